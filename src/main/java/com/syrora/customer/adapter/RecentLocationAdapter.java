/*
 * Lists recent locations in a RecyclerView with one header row ahead of the items. A tap on an
 * item either hands that location back to the ChooseLocation screen or posts it to the server as a
 * favorite. The constructor injects Prefs and then reads the stored user, whose secret and id go
 * into the request. Adapter positions map to list indexes by subtracting one, both in
 * onBindViewHolder and in the click handler. Taps arrive at performRecentNameAction through the
 * generated view binder, and the request subscribes on the io scheduler while its results are
 * handled on the main thread.
 */
package com.syrora.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.syrora.customer.R;
import com.syrora.customer.bean.User;
import com.syrora.customer.models.RecentLocationModel;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.settings.AddLocation;
import com.syrora.customer.settings.ChooseLocation;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecentLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; the header
     * position gets TYPE_HEADER and every other position gets TYPE_ITEM.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    @Inject Prefs prefs;

    private List<RecentLocationModel> recentLocationModelList;
    private Context mContext;
    /**
     * When false, item taps do nothing at all. When true, the context must be a ChooseLocation,
     * because both the click path and the network path cast it.
     */
    private boolean isFromFavorites;

    public RecentLocationAdapter(Context context, List<RecentLocationModel> searchLocationList, boolean isFromFavorites) {
        mContext = context;
        this.recentLocationModelList = searchLocationList;
        this.isFromFavorites = isFromFavorites;
        ((CustomerApp) context.getApplicationContext()).component().inject(this);
        applicationUser = prefs.getObject(context.getString(R.string.pref_user_data), User.class);
    }

    /**
     * Any view type other than the two constants yields null; getItemViewType only ever returns
     * those two.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recent_header, parent, false);
            return new HeaderViewHolder(v);
        } else if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recent_location, parent, false);
            return new FavoriteHolder(v);
        }
        return null;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FavoriteHolder) {
            FavoriteHolder favoriteHolder = (FavoriteHolder) holder;
            // Subtracts one because the header takes an adapter position, so adapter position 3,
            // for example, shows list entry 2.
            RecentLocationModel dataItem = getItemLocation(position - 1);
            favoriteHolder.txtRecentName.setText(dataItem.recentName);
        }
    }

    @Override public int getItemCount() {
        // Either branch of the conditional gives the same sum, the list size plus the
        // arraylength_one integer resource, so the count does not depend on the comparison.
        return recentLocationModelList.size() == mContext.getResources().getInteger(R.integer.arraylength) ?
            recentLocationModelList.size() + mContext.getResources().getInteger(R.integer.arraylength_one) :
            recentLocationModelList.size() + mContext.getResources().getInteger(R.integer.arraylength_one);
    }

    @Override public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    /**
     * Only the position equal to the arraylength integer resource is treated as the header; all
     * other positions are items.
     */
    private boolean isPositionHeader(int position) {
        return position == mContext.getResources().getInteger(R.integer.arraylength);
    }

    private RecentLocationModel getItemLocation(int position) {
        return recentLocationModelList.get(position);
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class FavoriteHolder extends RecyclerView.ViewHolder {
        SfUiDisplaySemiboldTextView txtRecentName;

        FavoriteHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The list index is getAdapterPosition() minus one, matching onBindViewHolder. In edit
         * mode the chosen latitude, longitude and address are saved to prefs before onBackPressed
         * closes the screen; otherwise the location is posted as a favorite.
         */
        void performRecentNameAction() {

            if (isFromFavorites) {
                if (((ChooseLocation) mContext).isEdit) {

                    prefs.save(mContext.getString(R.string.pref_latitude), recentLocationModelList.get
                        (getAdapterPosition() - 1).latitude);
                    prefs.save(mContext.getString(R.string.pref_longitude), recentLocationModelList.get
                        (getAdapterPosition() - 1).longitude);
                    prefs.save(mContext.getString(R.string.pref_address), recentLocationModelList.get
                        (getAdapterPosition() - 1).recentName);
                    ((ChooseLocation) mContext).onBackPressed();
                } else {
                    processAddFavouriteLocation(mContext, getAdapterPosition() - 1);
                }
            }

        }
    }

    /**
     * Holds the add-favorite request so that a later tap can unsubscribe it before starting
     * another.
     */
    private Subscription mSubscription;
    /**
     * Read once in the constructor; its secret and pkappuid go into every request this adapter
     * sends.
     */
    private User applicationUser;

    private void processAddFavouriteLocation(final Context context, int position) {


        // Cancelling the earlier request first means at most one add-favorite call stays
        // subscribed, so an older response no longer reaches the callbacks.
        if (mSubscription != null)
            mSubscription.unsubscribe();

        // Without a connection only the network alert shows; no progress dialog opens and no
        // request is made.
        if (!L.isNetworkAvailable(context))
            L.networkAlert(context);
        else {
            L.progressDialogShow(context);

            RestApi api = NetworkRequest.getInstance();
            Map<String, Object> map = new HashMap<>();
            // The body carries the user's secret and id, the title held by ChooseLocation, the
            // item's coordinates and address, and the favorite type.
            map.put("secret", applicationUser.getSecret());
            map.put("pkappuid", applicationUser.getPkappuid());

            map.put("floctitle", ((ChooseLocation) context).mTitle);
            map.put("floclatitude", recentLocationModelList.get(position).latitude);
            map.put("floclongitude", recentLocationModelList.get(position).longitude);
            map.put("flocaddress", recentLocationModelList.get(position).recentName);
            map.put("floctype", AppConstant.FAVORITE_LOCATION_TYPE);
            L.appendTimeZoneObject(map);

            //api call
            mSubscription = api.addFavoriteLocation(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<String>() {
                    // Left empty, since the progress dialog is already hidden in onNext or
                    // onError.
                    @Override public void onCompleted() {
                    }

                    // Transport or server errors hide the progress dialog and show the general
                    // response error; prefs and the screen stay as they were.
                    @Override public void onError(Throwable error) {
                        error.printStackTrace();
                        L.progressDialogHide();
                        L.generalOkAlert(context,
                            context.getResources().getString(R.string.alert_response_error));
                    }

                    // The progress dialog is hidden before parsing, so a parse failure leaves it
                    // hidden and shows the general response error.
                    @Override public void onNext(String response) {
                        L.progressDialogHide();
                        L.print("RESPONSE : ~> ADD FAVORITE LOCATION RESPONSE ::-> " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            boolean status = object.getBoolean("status");
                            String msg = object.getString("msg");
                            if (status) {
                                if (isFromFavorites) {
                                    ((ChooseLocation) context).onBackPressed();
                                }
                                // AddLocation.activity is a static field read at callback time,
                                // after onBackPressed has already run. Home and work from
                                // FavoriteLocation open no AddLocation.
                                if (AddLocation.activity != null)
                                    AddLocation.activity.finish();
                            } else {
                                // Read only when status is false. A missing key makes getBoolean
                                // throw JSONException, which the catch below reports.
                                boolean invalidSecretStatus = object.getBoolean("invalidSecretStatus");
                                // A rejected secret logs the user out, and any other failure shows
                                // the server's msg text.
                                if (invalidSecretStatus)
                                    L.logout(context);
                                else
                                    L.generalOkAlert(context, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            L.generalOkAlert(context,
                                context.getResources().getString(R.string.alert_response_error));
                        }
                    }
                });
        }
    }
}
