/*
 * Lists place suggestions and, when a row is tapped, turns the chosen place into coordinates and
 * hands it back to the screen that opened the list. The holder's click calls
 * processGetLatitudeLongitude. That method asks the place-details endpoint about the place id and
 * records the place among recent locations. It then does one of three things: saves the place in
 * prefs for a favourite edit, posts it as a new favourite through processAddFavouriteLocation, or
 * posts a pickup or drop event and closes the calling activity. Both requests store their handle
 * in mSubscription, so starting one cancels any request still pending.
 */
package com.syrora.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.syrora.customer.R;
import com.syrora.customer.bean.AutoLocation;
import com.syrora.customer.bean.Location;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.DropLocationEvent;
import com.syrora.customer.event.PickupLocationEvent;
import com.syrora.customer.main.SearchLocationActivity;
import com.syrora.customer.models.RecentLocationModel;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.PlaceApi;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.scheduledtrips.SelectAddressActivity;
import com.syrora.customer.settings.AddLocation;
import com.syrora.customer.settings.ChooseLocation;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Rows are bound only from resultList. Nothing here fills that list, so the owner must set its
 * contents and call the RecyclerView notify methods.
 */
public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must keep the same entries while a request is pending, because the callbacks read the tapped
     * row again by its position when the response arrives.
     */
    public ArrayList<AutoLocation> resultList = new ArrayList<>();
    public PlaceApi mPlaceAPI = new PlaceApi();


    private Context mContext;
    /**
     * screenName holds the simple class name of the opening activity and decides which activity
     * type mContext is cast to for closing. mTitle is sent as floctitle when a favourite is added.
     */
    private String screenName,mTitle;
    /**
     * Together with isEdit, decides what a picked place becomes: an edited favourite, a newly
     * added favourite, or a pickup or drop selection.
     */
    private boolean isFromFavorites;
    private boolean isEdit;

    /**
     * Holds the one request in flight. Each new request unsubscribes it first, so a late response
     * to an earlier tap is dropped.
     */
    private Subscription mSubscription;
    /**
     * Read once at construction. It supplies the secret and pkappuid sent with the add-favourite
     * request.
     */
    private User applicationUser;

    /**
     * Null until the component's inject call in the constructor fills it.
     */
    @Inject
    Prefs prefs;

    /**
     * context must give a CustomerApp from getApplicationContext. It must also be the activity
     * type that the closing casts below expect.
     */
    public LocationAdapter(Context context, String title,boolean edit,String s, boolean isFromFavorite, String name) {
        mContext = context;
        mTitle = title;
        isEdit = edit;
        isFromFavorites = isFromFavorite;
        screenName = name;
        ((CustomerApp) context.getApplicationContext()).component().inject(this);
        // prefs is only set by the inject call just above, so this read has to come after it.
        applicationUser = prefs.getObject(mContext.getString(R.string.pref_user_data), User.class);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent to get its layout params without attaching the row, because
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_location_address, parent, false);
        return new LocationHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocationHolder personViewHolder = (LocationHolder) holder;
        // Shows name and address separately. The same pair joined with a comma is what gets saved
        // and sent once the row is picked.
        personViewHolder.tvName.setText(resultList.get(position).getmName());
        personViewHolder.tvAddress.setText(resultList.get(position).getmAddress());

    }


    @Override
    public int getItemCount() {
        return resultList.size();
    }

    /**
     * ButterKnife.bind in the constructor fills tvName and tvAddress and wires the row click to
     * performOnItemAction.
     */
    class LocationHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvAddress;

        LocationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void performOnItemAction() {
            // A row that is being removed or is not yet laid out reports NO_POSITION. Ignoring
            // that tap keeps -1 from being used as an index into resultList.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            processGetLatitudeLongitude(mContext, getAdapterPosition(), isFromFavorites);

        }
    }

    // fetches place details (coordinates) for the selected suggestion
    private void processGetLatitudeLongitude(final Context mContext, final int position, final boolean isFromFavorites) {

        // Cancelling before the new request starts means only the latest tap's response drives the
        // saves and screen changes below.
        if (mSubscription != null)
            mSubscription.unsubscribe();

        if (!L.isNetworkAvailable(mContext)) {
            L.networkAlert(mContext);
        } else {
            L.progressDialogShow(mContext);

            // The request runs on the io scheduler and its callbacks run on the main thread, which
            // the dialogs, prefs writes and activity calls inside them need.
            mSubscription = NetworkRequest.
                    getInstanceLatitudeLongitude().
                    getLatitudeLongitude(resultList.get(position).getPlaceId(),"YOUR_PLACES_API_KEY").

                    observeOn(AndroidSchedulers.mainThread()).
                    subscribeOn(Schedulers.io()).

                    subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        // Transport failures arrive here instead of onNext. No recent entry is
                        // saved, no event is posted and the screen stays open.
                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            L.progressDialogHide();
                            L.generalOkAlert(mContext, mContext.getResources().getString(R.string.alert_response_error));

                        }

                        @Override
                        public void onNext(String response) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> GET LAT LNG RESPONSE ::-> " + response);

                            try {
                                // A parse failure or a missing result or geometry field lands in
                                // the catch below. The dialog is already hidden, and the screen
                                // stays open with an error alert.
                                Location location = LoganSquare.parse(response, Location.class);
                                L.print("GET LAT LNG RESPONSE ::->"+resultList.get(position).getPlaceId());

                                // Example: name "Central Park" and address "New York, NY" give
                                // "Central Park, New York, NY". This text is the key looked up
                                // among recents.
                                String data = resultList.get(position).getmName() + ", " + resultList.get(position).getmAddress();
                                RecentLocationModel recentLocationModel = RecentLocationModel.getRecent(data);
                                // A null from getRecent means no entry exists for this text. Only
                                // then is a new entry saved, carrying the response's latitude and
                                // longitude.
                                if (recentLocationModel == null) {
                                    recentLocationModel = new RecentLocationModel(resultList.get(position).getmName() + ", " + resultList.get(position).getmAddress(), L.getTimestamp(), location.getmResult().getGeometry().getLocation().getLatitude(), location.getmResult().getGeometry().getLocation().getLongitude());
                                    recentLocationModel.save();
                                }


                                // Checked once per pick. With recent_length 10, a count of 11
                                // after a new save calls DeleteMinValue a single time.
                                if (RecentLocationModel.getAllRecents().size() > mContext.getResources().getInteger(R.integer.recent_length)) {
                                    RecentLocationModel.DeleteMinValue();
                                }


                                // Editing a favourite stores the place in prefs and returns.
                                // Adding a favourite starts a second request. Any other use posts
                                // the place as a pickup or drop.
                                if (isFromFavorites) {
                                    if (isEdit) {
                                        // Written before onBackPressed, so the values are already
                                        // in prefs when ChooseLocation closes.
                                        prefs.save(mContext.getString(R.string.pref_latitude), location.getmResult().getGeometry().getLocation().getLatitude());
                                        prefs.save(mContext.getString(R.string.pref_longitude), location.getmResult().getGeometry().getLocation().getLongitude());
                                        prefs.save(mContext.getString(R.string.pref_address), resultList.get(position).getmName() + ", " + resultList.get(position).getmAddress());
                                        ((ChooseLocation) mContext).onBackPressed();
                                    } else {
                                        // The coordinates go on as the strings taken from the
                                        // response, and the same row position is reused for the
                                        // address.
                                        processAddFavouriteLocation(mContext, location.getmResult().getGeometry().getLocation().getLatitude(), location.getmResult().getGeometry().getLocation().getLongitude(), position);
                                    }
                                } else {
                                    // Replaces the address on the parsed result with the row's
                                    // joined name and address, so event receivers get the text the
                                    // user picked.
                                    location.setmAddress(resultList.get(position).getmName() + ", " + resultList.get(position).getmAddress());
                                    L.print("This is Screen Name :-->"+screenName);
                                    // When ADDRESS_TYPE matches neither the pickup string nor the
                                    // drop string, no event is posted, but the screen below still
                                    // closes.
                                    if (AppConstant.ADDRESS_TYPE.equals(mContext.getString(R.string.str_pickup))) {
                                        //pickup location
                                        EventBus.getDefault().post(new PickupLocationEvent(location));
                                    } else if (AppConstant.ADDRESS_TYPE.equals(mContext.getString(R.string.str_drop))) {
                                        //drop location
                                        EventBus.getDefault().post(new DropLocationEvent(location));
                                    }

                                    // Any screenName other than these two activities falls through
                                    // to ChooseLocation. If mContext is not that type, the cast
                                    // throws and the catch shows the error alert.
                                    if (screenName.equals(SearchLocationActivity.class.getSimpleName())) {
                                    ((SearchLocationActivity) mContext).onBackPressed();
                                    }    else if (screenName.equals(SelectAddressActivity.class.getSimpleName())) {
                                        ((SelectAddressActivity) mContext).onBackPressed();
                                    }  else {
                                        ((ChooseLocation) mContext).onBackPressed();
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                L.generalOkAlert(mContext, mContext.getResources().getString(R.string.alert_response_error));
                            }

                        }

    });
        }

        }

    /**
     * Posts the picked place as a favourite titled mTitle, identified by the user's secret and
     * pkappuid. On success it closes ChooseLocation and AddLocation as the flags allow.
     */
    private void processAddFavouriteLocation(final Context mContext, String latitude, String longitude, int position) {

        if (mSubscription != null)
            mSubscription.unsubscribe();

        if (!L.isNetworkAvailable(mContext)) {
            L.networkAlert(mContext);
        } else {
            L.progressDialogShow(mContext);

            RestApi restApi = NetworkRequest.getInstance();

            // The keys are the server's field names. flocaddress uses the same comma join of name
            // and address as the recents entry.
            Map<String, Object> params = new HashMap<>();
            params.put("secret", applicationUser.getSecret());
            params.put("pkappuid", applicationUser.getPkappuid());
            params.put("floctitle", mTitle);
            params.put("floclatitude", latitude);
            params.put("floclongitude", longitude);
            params.put("flocaddress", resultList.get(position).getmName() + ", " + resultList.get(position).getmAddress());
            params.put("floctype", AppConstant.FAVORITE_LOCATION_TYPE);
            L.appendTimeZoneObject(params);

            // Stored in the same mSubscription field, so tapping another place cancels this
            // request as well.
            mSubscription = restApi.addFavoriteLocation(params).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribeOn(Schedulers.io()).

                    subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            L.progressDialogHide();
                            L.generalOkAlert(mContext, mContext.getResources().getString(R.string.alert_response_error));

                        }

                        @Override
                        public void onNext(String response) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> ADD FAVORITE LOCATION RESPONSE ::-> " + response);

                            try {
                                JSONObject json = new JSONObject(response);
                                // status and msg are both required. A response missing either one
                                // throws into the catch before any screen is closed.
                                boolean status = json.getBoolean("status");
                                String msg = json.getString("msg");

                                // When status is false, invalidSecretStatus decides between logout
                                // and showing msg. getBoolean throws if that key is absent, which
                                // falls into the catch and its alert.
                                if (status) {
                                    if(isFromFavorites)
                                    {
                                        ((ChooseLocation) mContext).onBackPressed();

                                    }
                                    // Closes the AddLocation screen through its static reference.
                                    // When coming from favourites, ChooseLocation is closed first.
                                    // Home and work from FavoriteLocation open no AddLocation.
                                    if (AddLocation.activity != null)
                                        AddLocation.activity.finish();

                                } else if (json.getBoolean("invalidSecretStatus")) {
                                    L.logout(mContext);
                                } else {
                                    L.generalOkAlert(mContext, msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                L.generalOkAlert(mContext, mContext.getResources().getString(R.string.alert_response_error));
                            }

                        }
                    });
        }
    }
}
