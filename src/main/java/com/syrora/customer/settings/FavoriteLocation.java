/*
 * onCreate injects prefs, binds the views, attaches FavAdapter to locationCustomList, and draws
 * empty placeholders. onResume registers with EventBus and calls getFavoriteLocation, whose
 * response refills the home, work and custom lists in place before showLocations redraws them.
 * Tapping a row stores the location type in the shared static AppConstant.FAVORITE_LOCATION_TYPE
 * before starting the next screen. While the screen is visible it also handles the trip-accepted
 * and invalid-secret socket events, and onDestroy cancels a load still running.
 */
package com.syrora.customer.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.syrora.customer.R;
import com.syrora.customer.adapter.FavAdapter;
import com.syrora.customer.bean.FavLocDetail;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.home.EditLocation;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Saved places: the home and work entries and the custom list. A saved entry opens EditLocation
 * (rename, move, delete); a missing home or work entry opens ChooseLocation to pick it; "Add
 * location" names a new custom entry in AddLocation. The list is reloaded on every resume, so
 * changes made on those screens show on return.
 */
public class FavoriteLocation extends AppCompatActivity {

    /**
     * Injected in onCreate before keyComponents reads the stored user from it.
     */
    @Inject
    Prefs prefs;
    /**
     * Null when no user is stored; no load is sent, so home and work keep showing ph_add_location.
     */
    User applicationUser;
    /**
     * Holds the newest load, since each resume overwrites it; onDestroy cancels that one.
     */
    Subscription mSubscription;

    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtTitle;
    SfUiDisplayRegularTextView txtFavHomeAddress;
    SfUiDisplayRegularTextView txtFavWorkAddress;
    SfUiDisplaySemiboldTextView txtFavCustomHeader;
    RecyclerView rvFavoriteLocations;

    /**
     * Home and work each show and open only their first entry; any further entries are ignored.
     */
    List<FavLocDetail> locationHomeList = new ArrayList<>();
    List<FavLocDetail> locationWorkList = new ArrayList<>();
    /**
     * The adapter keeps this list instance, so reloads clear and refill it.
     */
    List<FavLocDetail> locationCustomList = new ArrayList<>();
    FavAdapter favAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_favorite_location);
        ((CustomerApp) getApplication()).component().inject(this);
        ivLeftBack = findViewById(R.id.ivLeftBack);
        txtTitle = findViewById(R.id.txtTitle);
        txtFavHomeAddress = findViewById(R.id.txtFavHomeAddress);
        txtFavWorkAddress = findViewById(R.id.txtFavWorkAddress);
        txtFavCustomHeader = findViewById(R.id.txtFavCustomHeader);
        rvFavoriteLocations = findViewById(R.id.rvFavoriteLocations);
        ivLeftBack.setOnClickListener(v -> performBackAction());
        findViewById(R.id.rlFavHome).setOnClickListener(v -> performHomeLocationAction());
        findViewById(R.id.rlFavWork).setOnClickListener(v -> performWorkLocationAction());
        findViewById(R.id.rlFavAddLocation).setOnClickListener(v -> performAddLocationAction());
        // keyComponents needs the views found above, so it runs after them.
        keyComponents();
    }

    private void keyComponents() {
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        ivLeftBack.setVisibility(View.VISIBLE);
        txtTitle.setText(R.string.ph_saved_places);
        rvFavoriteLocations.setLayoutManager(new LinearLayoutManager(this));
        rvFavoriteLocations.setNestedScrollingEnabled(false);
        favAdapter = new FavAdapter(this, locationCustomList, true);
        rvFavoriteLocations.setAdapter(favAdapter);
        // Called before any data arrives: both fixed rows show ph_add_location, and the custom
        // header stays hidden.
        showLocations();
    }

    private void showLocations() {
        // Example: an empty home list shows ph_add_location, while a list with one entry shows
        // that entry's flocaddress.
        txtFavHomeAddress.setText(locationHomeList.isEmpty() ? getString(R.string.ph_add_location) : locationHomeList.get(0).getFlocaddress());
        txtFavWorkAddress.setText(locationWorkList.isEmpty() ? getString(R.string.ph_add_location) : locationWorkList.get(0).getFlocaddress());
        txtFavCustomHeader.setVisibility(locationCustomList.isEmpty() ? View.GONE : View.VISIBLE);
        // A full notifyDataSetChanged is used because refill replaced the adapter list's contents
        // without any finer change events.
        favAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the three lists with getFavoriteLocation, parsed as SearchLocationActivity does.
     */
    private void processGetFavoriteLocation() {
        // Without a stored user there are no credentials to send, so the lists stay as they are.
        if (applicationUser == null) {
            return;
        }
        // When offline only an alert is shown, and the previously loaded places stay on screen.
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            L.progressDialogShow(this);
            RestApi apiService = NetworkRequest.getInstance();
            Map<String, Object> params = L.getCommonRequestMap(applicationUser);
            // The request runs on the io scheduler and is delivered on the main thread, where the
            // lists and views are changed.
            mSubscription = apiService.getFavoriteLocation(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            L.progressDialogHide();
                            L.generalOkAlert(FavoriteLocation.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String response) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> GET FAVORITE LOCATION LIST RESPONSE::-> " + response);
                            try {
                                JSONObject object = new JSONObject(response);
                                boolean status = object.getBoolean("status");
                                String msg = object.getString("msg");
                                if (status) {
                                    // The whole response, not only a record field, is parsed into
                                    // the bean class of the same simple name, hence the fully
                                    // qualified name.
                                    com.syrora.customer.bean.FavoriteLocation favoriteLocation = LoganSquare.parse(response, com.syrora.customer.bean.FavoriteLocation.class);
                                    // Each list is refilled even when the response lacks it, so a
                                    // removed home or work entry reverts to ph_add_location.
                                    refill(locationHomeList, favoriteLocation.getLocationOfHome());
                                    refill(locationWorkList, favoriteLocation.getLocationOfWork());
                                    refill(locationCustomList, favoriteLocation.getLocationOfCustom());
                                    showLocations();
                                } else if (object.getBoolean("invalidSecretStatus")) {
                                    L.logout(FavoriteLocation.this);
                                } else {
                                    L.generalOkAlert(FavoriteLocation.this, msg);
                                }
                            } catch (Exception e) {
                                // Unlike a transport error, a bad response body also leaves the
                                // lists unchanged.
                                e.printStackTrace();
                                L.generalOkAlert(FavoriteLocation.this, getResources().getString(R.string.alert_response_error));
                            }
                        }
                    });
        }
    }

    /**
     * Clears target and copies source into it, keeping the same list instance the adapter holds. A
     * null source leaves target empty; for example, a null custom list hides the custom header.
     */
    private static void refill(List<FavLocDetail> target, List<FavLocDetail> source) {
        target.clear();
        if (source != null)
            target.addAll(source);
    }

    public void performHomeLocationAction() {
        openFixedLocation(locationHomeList, getString(R.string.ph_home), getString(R.string.str_floctype_home));
    }

    public void performWorkLocationAction() {
        openFixedLocation(locationWorkList, getString(R.string.ph_work), getString(R.string.str_floctype_work));
    }

    /**
     * Home and work carry fixed titles (EditLocation locks those names). A saved one opens
     * EditLocation with the extras FavAdapter sends; a missing one goes straight to ChooseLocation
     * under that title.
     */
    private void openFixedLocation(List<FavLocDetail> list, String title, String floctype) {
        // The type travels as a shared static set before the next screen starts, not as an intent
        // extra.
        AppConstant.FAVORITE_LOCATION_TYPE = floctype;
        Intent intent;
        // With no saved entry there is nothing to edit, so ChooseLocation gets the edit flag
        // false, an empty id and the from-favorites flag.
        if (list.isEmpty()) {
            intent = new Intent(this, ChooseLocation.class);
            intent.putExtra(getString(R.string.extra_location_title), title);
            intent.putExtra(getString(R.string.extra_edit_location), false);
            intent.putExtra(getString(R.string.extra_location_id), "");
            intent.putExtra(getString(R.string.extra_from_favorites), true);
        } else {
            // Only the first saved entry is edited; its id, address and coordinates go along so
            // EditLocation can show and update it.
            FavLocDetail detail = list.get(0);
            intent = new Intent(this, EditLocation.class);
            intent.putExtra(getString(R.string.extra_location_title), detail.getFloctitle());
            intent.putExtra(getString(R.string.extra_edit_location), true);
            intent.putExtra(getString(R.string.extra_location_id), detail.getPkflocid());
            intent.putExtra(getString(R.string.extra_location_address), detail.getFlocaddress());
            intent.putExtra(getString(R.string.extra_location_latitude), detail.getFloclatitude());
            intent.putExtra(getString(R.string.extra_location_longitude), detail.getFloclongitude());
        }
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    /**
     * A new custom place: AddLocation asks for its name, then ChooseLocation for the place.
     */
    public void performAddLocationAction() {
        // Marks the type as custom before AddLocation starts.
        AppConstant.FAVORITE_LOCATION_TYPE = getString(R.string.str_custom);
        Intent intent = new Intent(this, AddLocation.class);
        // An empty title, the edit flag false and an empty id mark a new entry that is not yet
        // saved.
        intent.putExtra(getString(R.string.extra_location_title), "");
        intent.putExtra(getString(R.string.extra_edit_location), false);
        intent.putExtra(getString(R.string.extra_location_id), "");
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    public void performBackAction() {
        onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent event) {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + FavoriteLocation.class.getName());
        try {
            JSONObject object = new JSONObject(event.getData());
            boolean status = object.getBoolean("status");
            String msg = object.getString("msg");
            if (status) {
                SendAcceptRejectFromDriver acceptRejectFromDriver = LoganSquare.parse(object.getString("record"), SendAcceptRejectFromDriver.class);
                Session.getInstance().setSendAcceptRejectFromDriver(acceptRejectFromDriver);
                L.playRequestAcceptedSound(FavoriteLocation.this);
                prefs.save(getString(R.string.pref_payment_fail), false);
                startActivity(new Intent(FavoriteLocation.this, TripRequestedActivity.class));
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            } else {
                L.generalInsufficientBalance(FavoriteLocation.this, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent event) {
        L.logout(FavoriteLocation.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws on a second registration of the same subscriber, so registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reloading on every resume is what brings back edits made on EditLocation, ChooseLocation
        // or AddLocation.
        processGetFavoriteLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume, so socket events are handled only while this screen is in front.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // The slide-right transition reverses the slide-left used when screens open from here.
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // Null when no load was ever started, for example when no user is stored.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
