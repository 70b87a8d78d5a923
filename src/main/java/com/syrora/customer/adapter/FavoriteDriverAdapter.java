/*
 * Lists favorite drivers in a RecyclerView and lets the user add or remove a driver as a favorite
 * from each row. Construction injects Prefs and then reads the stored user once; that user
 * supplies the id and secret sent with each request. A tap on a row's icon reaches the holder,
 * which either sends the favorite request directly or opens a confirm dialog whose Yes button
 * sends the unfavorite request. Both requests run on an IO thread, deliver on the main thread, and
 * on success post a FavoriteDriverEvent; the adapter never edits its own list.
 */
package com.syrora.customer.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.syrora.customer.R;
import com.syrora.customer.bean.FavoriteDriver;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.FavoriteDriverEvent;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FavoriteDriverAdapter extends RecyclerView.Adapter<FavoriteDriverAdapter.MyItemHolder> {

    /**
     * isAllDriver picks the row mode. When true, the list is mixed and each row shows add or
     * remove according to the driver's favorite flag. When false, every row is treated as already
     * a favorite. The list is held by reference, so the caller's later changes show after a notify
     * call.
     */
    public FavoriteDriverAdapter(Context mContext, List<FavoriteDriver> favoriteDriverList, boolean isAllDriver) {
        this.mContext = mContext;
        this.favoriteDriverList = favoriteDriverList;
        this.isAllDriver = isAllDriver;
        ((CustomerApp) mContext.getApplicationContext()).component().inject(this);
        // The user is read once here. If this is null, neither request method builds or sends a
        // request.
        applicationUser = prefs.getObject(mContext.getString(R.string.pref_user_data), User.class);
    }

    @Inject
    Prefs prefs;
    private Context mContext;
    private List<FavoriteDriver> favoriteDriverList;
    private User applicationUser;
    // Favorite driver & Un favorite driver subscription
    private Subscription subFavoriteDriver, subUnFavoriteDriver;

    private boolean isAllDriver;

    @Override
    public FavoriteDriverAdapter.MyItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_favorite_driver, parent, false);
        return new MyItemHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(final MyItemHolder holder, int position) {
        holder.txtName.setText(favoriteDriverList.get(position).getFname() + " " + favoriteDriverList.get(position).getLname());
        holder.txtCarType.setText(favoriteDriverList.get(position).getCartypes());
        // In favorites-only mode the remove icon keeps whatever image the layout gives it; only
        // the photo is loaded.
        if (!isAllDriver) {
            if (TextUtils.isEmpty(favoriteDriverList.get(position).getDrsmallimg())) {
                // TextUtils.isEmpty covers both null and empty, so either case loads the default
                // profile picture directly instead of asking Picasso for a URL.
                Picasso.with(mContext).load(R.mipmap.profile_default_image).into(holder.ivProfileImage);
            } else {
                Picasso.with(mContext).load(favoriteDriverList.get(position).getDrsmallimg()).into(holder.ivProfileImage, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                        // On a failed download the same default picture is loaded into the view,
                        // so a bad URL never leaves the photo blank.
                        Picasso.with(mContext).load(R.mipmap.profile_default_image).into(holder.ivProfileImage);
                    }
                });
            }
        } else {
            // The icon shows the action a tap will take: a remove sign for a current favorite and
            // a plus sign otherwise. This matches the branch in performRemoveReservationAction.
            if (favoriteDriverList.get(position).isfavoritedriver()) {
                holder.ivRemove.setImageResource(R.mipmap.icon_payment_remove);
            } else {
                holder.ivRemove.setImageResource(R.mipmap.icon_plus_add);
            }
            if (TextUtils.isEmpty(favoriteDriverList.get(position).getDrsmallimg())) {
                Picasso.with(mContext).load(R.mipmap.profile_default_image).into(holder.ivProfileImage);
            } else {
                Picasso.with(mContext).load(favoriteDriverList.get(position).getDrsmallimg()).into(holder.ivProfileImage, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                        Picasso.with(mContext).load(R.mipmap.profile_default_image).into(holder.ivProfileImage);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The item count follows the live list, so callers that change it must notify the adapter.
        return favoriteDriverList.size();
    }

    /**
     * Non-static so the holder can read the adapter's mode flag and list and call its request and
     * dialog methods.
     */
    class MyItemHolder extends RecyclerView.ViewHolder {

        SfUiDisplaySemiboldTextView txtName;
        SfUiDisplayRegularTextView txtCarType;
        CircleImageView ivProfileImage;
        ImageView ivRemove;
        Context mContext;

        MyItemHolder(View itemView, Context mContext) {
            super(itemView);
            this.mContext = mContext;
            ButterKnife.bind(this, itemView);
        }

        public void performRemoveReservationAction() {
            // NO_POSITION means the row was removed or not yet laid out after a data change;
            // acting then would index the list with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // In mixed mode a non-favorite row adds the driver at once with no confirm. A favorite
            // row, and every row in favorites-only mode, asks for confirmation before removing.
            if (isAllDriver) {
                if (favoriteDriverList.get(getAdapterPosition()).isfavoritedriver()) {
                    setDeleteFavoriteDriverDialog(mContext, getAdapterPosition());
                } else {
                    processFavouriteDriver(getAdapterPosition());
                }
            } else {
                setDeleteFavoriteDriverDialog(mContext, getAdapterPosition());
            }
        }
    }

    /**
     * To do call favourite driver
     */
    private void processFavouriteDriver(int position) {
        // With no network an alert is shown and no progress dialog is opened. Otherwise the
        // progress dialog stays up until onNext or onError hides it.
        if (!L.isNetworkAvailable(mContext)) {
            L.networkAlert(mContext);
        } else {
            L.progressDialogShow(mContext);
            if (applicationUser != null) {
                RestApi restApi = NetworkRequest.getInstance();
                // The request body holds the user's pkappuid and secret, the tapped row's pkdrid,
                // and the fields appendTimeZoneObject adds.
                Map<String, Object> mApp = new HashMap<>();
                mApp.put("pkappuid", applicationUser.getPkappuid());
                mApp.put("secret", applicationUser.getSecret());
                mApp.put("pkdrid", favoriteDriverList.get(position).getPkdrid());
                L.appendTimeZoneObject(mApp);
                // subscribeOn puts the network call on an IO thread, and observeOn delivers the
                // callbacks on the main thread, which the dialog, alert and event calls below
                // need.
                subFavoriteDriver = restApi.FavouriteDriver(mApp)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                // Unsubscribing after completion drops the field's hold on the
                                // request; the null check guards the case where the field was
                                // never assigned.
                                if (subFavoriteDriver != null) {
                                    subFavoriteDriver.unsubscribe();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Network or transport failures end here: the progress dialog is
                                // hidden, a generic error alert is shown, and the list is
                                // unchanged.
                                e.printStackTrace();
                                L.progressDialogHide();
                                L.generalOkAlert(mContext, mContext.getResources().getString(R.string.alert_response_error));
                            }

                            @Override
                            public void onNext(String s) {
                                L.progressDialogHide();
                                L.print("RESPONSE : ~> DO FAVORITE DRIVER RESPONSE ::-> " + s);
                                try {
                                    // The reply must be a JSON object with a boolean status and a
                                    // string msg. A missing key or a non-JSON body throws, lands
                                    // in the catch, and is only printed, with no alert.
                                    JSONObject response = new JSONObject(s);
                                    boolean status = response.getBoolean("status");
                                    String msg = response.getString("msg");
                                    if (status) {
                                        // Success only posts the event; the row's icon and the
                                        // list are not updated here.
                                        EventBus.getDefault().post(new FavoriteDriverEvent());
                                    } else {
                                        // invalidSecretStatus is read only on failure. True logs
                                        // the user out; false shows the server's msg.
                                        if (response.getBoolean("invalidSecretStatus")) {
                                            L.logout(mContext);
                                        } else {
                                            L.generalOkAlert(mContext, msg);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }

    /**
     * To do call unFavourite driver
     */
    private void processUnFavouriteDriver(final int position) {
        // Same flow as processFavouriteDriver, but against the unfavorite endpoint and with its
        // own subscription field.
        if (!L.isNetworkAvailable(mContext)) {
            L.networkAlert(mContext);
        } else {
            L.progressDialogShow(mContext);
            if (applicationUser != null) {
                RestApi restApi = NetworkRequest.getInstance();
                Map<String, Object> mApp = new HashMap<>();
                mApp.put("pkappuid", applicationUser.getPkappuid());
                mApp.put("secret", applicationUser.getSecret());
                // position is the adapter position captured when the row was tapped, before the
                // dialog was shown.
                mApp.put("pkdrid", favoriteDriverList.get(position).getPkdrid());
                L.appendTimeZoneObject(mApp);
                subUnFavoriteDriver = restApi.UnFavouriteDriver(mApp)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                if (subUnFavoriteDriver != null) {
                                    subUnFavoriteDriver.unsubscribe();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                L.progressDialogHide();
                                L.generalOkAlert(mContext, mContext.getResources().getString(R.string.alert_response_error));
                            }

                            @Override
                            public void onNext(String s) {
                                L.progressDialogHide();
                                L.print("RESPONSE : ~> DO UNFAVOURITE DRIVER RESPONSE ::-> " + s);
                                try {
                                    JSONObject response = new JSONObject(s);
                                    boolean status = response.getBoolean("status");
                                    String msg = response.getString("msg");
                                    if (status) {
                                        // Posts the same event type as the favorite call, so
                                        // listeners cannot tell an add from a remove by the event
                                        // alone.
                                        EventBus.getDefault().post(new FavoriteDriverEvent());
                                    } else {
                                        if (response.getBoolean("invalidSecretStatus")) {
                                            L.logout(mContext);
                                        } else {
                                            L.generalOkAlert(mContext, msg);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }

    /**
     * To set Delete Favorite driver dialog
     */
    private void setDeleteFavoriteDriverDialog(Context context, int position) {
        // A new dialog is built on every call and is not kept in a field.
        final Dialog dialogDeleteFavoriteDriver = new Dialog(context, R.style.DialogTheme);
        dialogDeleteFavoriteDriver.setContentView(R.layout.dialog_delete_driver);
        // findViewById returns null if an id is absent from dialog_delete_driver, and setting the
        // listener below would then throw.
        SfUiDisplayBoldTextView btnYes = dialogDeleteFavoriteDriver
                .findViewById(R.id.btn_dialog_delete_payment_yes);
        SfUiDisplayBoldTextView btnNo = dialogDeleteFavoriteDriver.findViewById(R.id.btn_dialog_delete_payment_no);

        btnYes.setOnClickListener(
                v -> {
                    // Dismissing first means the confirm dialog is gone before the progress dialog
                    // appears.
                    dialogDeleteFavoriteDriver.dismiss();
                    processUnFavouriteDriver(position);
                });
        btnNo.setOnClickListener(
                v -> dialogDeleteFavoriteDriver.dismiss());
        dialogDeleteFavoriteDriver.show();
    }
}
