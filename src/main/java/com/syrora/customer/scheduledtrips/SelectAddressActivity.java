/*
 * Screen where the user picks a pickup or drop address; the static AppConstant.ADDRESS_TYPE
 * decides the title and which location event is posted. Typed text is debounced for 200 ms on a
 * background HandlerThread, sent to the location adapter's place lookup, and the results are
 * handed back to the UI thread for display. On every resume the recent list is reloaded from
 * RecentLocationModel and the favorites are fetched from the server. The current-location row
 * reverse-geocodes the GPS fix, posts the address on EventBus and closes the screen. While resumed
 * it also listens for trip events from the driver and shows snackbars or dialogs for them.
 */
package com.syrora.customer.scheduledtrips;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.androidadvance.topsnackbar.TSnackbar;
import com.bluelinelabs.logansquare.LoganSquare;
import com.google.common.collect.Lists;
import com.syrora.customer.R;
import com.syrora.customer.adapter.FavAdapter;
import com.syrora.customer.adapter.LocationAdapter;
import com.syrora.customer.adapter.RecentHomeAdapter;
import com.syrora.customer.bean.AutoLocation;
import com.syrora.customer.bean.FavLocDetail;
import com.syrora.customer.bean.Location;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.ActualDateTimeEvent;
import com.syrora.customer.event.DropLocationEvent;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.OtDriverArriveEvent;
import com.syrora.customer.event.OtDriverCancelTripEvent;
import com.syrora.customer.event.OtDropLocationChangedEvent;
import com.syrora.customer.event.OtPaymentFailEvent;
import com.syrora.customer.event.OtStartTrip;
import com.syrora.customer.event.PickupLocationEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.gps.GPSManager;
import com.syrora.customer.gps.GPSTracker2;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.models.RecentLocationModel;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.paymentmethod.SelectPaymentActivity;
import com.syrora.customer.service.GPSTracker;
import com.syrora.customer.settings.ChooseLocation;
import com.syrora.customer.settings.FavoriteLocation;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.CheckActualTime;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayRegularAutoCompleteTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectAddressActivity extends AppCompatActivity implements TextWatcher {

    private final static int REQ_SELECT_ON_MAP = 1003;

    /**
     * Used by currentLocation for the geocode coordinates; gpsTracker below supplies the
     * coordinates for autocomplete. keyComponents creates both.
     */
    GPSTracker gps;
    @Inject
    Prefs prefs;
    /**
     * Read from prefs in keyComponents; processGetLocation takes its secret and pkappuid from it.
     */
    User applicationUser;
    /**
     * At most one payment-fail dialog is shown, because dialogPaymentFail() dismisses the previous
     * one before creating a new one.
     */
    Dialog dialogPaymentFail;
    SfUiDisplayRegularAutoCompleteTextView etSearch;
    ImageView ivCancel;
    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtTitle;
    SfUiDisplayRegularTextView txtRightText;
    RecyclerView rvFavorites;
    RecyclerView rvRecent;
    RecyclerView rvSearchLocation;
    RelativeLayout relSectionLineTwo;
    RelativeLayout rlCustom;
    RelativeLayout rlRecent;
    RelativeLayout relSearchView;
    RelativeLayout searchMain;

    /**
     * Shared by reference with recentLocationAdapter; onResume refills this same list in place, so
     * the adapter sees the new items without being rebuilt.
     */
    List<RecentLocationModel> recentLocationModelList = Lists.newArrayList();
    /**
     * mSubscription tracks the favorites request and subscriptionGeocode the reverse geocode;
     * onDestroy unsubscribes both.
     */
    Subscription mSubscription, subscriptionGeocode;
    GPSTracker gpsTracker;
    /**
     * The background looper thread and its handler are created in the constructor and shut down in
     * onDestroy.
     */
    HandlerThread mHandlerThread;
    Handler mThreadHandler;
    LocationAdapter mLocationAdapter;
    RecentHomeAdapter recentLocationAdapter;
    /**
     * keyComponents sets these to empty and false, and onCreate passes them to LocationAdapter
     * after that, so the adapter always receives "", false, "", false.
     */
    String mTitle, mLocationId;
    boolean isEdit, isFromFavorites;

    private GPSManager gpsManager;
    TSnackbar snackbar;
    @Inject
    CheckActualTime checkActualTime;

    /**
     * Starts a background-priority looper thread per activity instance, so autocomplete lookups
     * posted from onTextChanged run off the main thread.
     */
    public SelectAddressActivity() {
        super();
        if (mThreadHandler == null) {
            mHandlerThread = new HandlerThread("TEST", Process.THREAD_PRIORITY_BACKGROUND);
            mHandlerThread.start();
            mThreadHandler = new Handler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Runs on the background thread; only a message whose what equals the
                    // arraylength_one resource leads to a refresh, posted to the UI thread because
                    // adapter updates must happen there.
                    if (msg.what == getResources().getInteger(R.integer.arraylength_one)) {
                        runOnUiThread(() -> {
                            if (mLocationAdapter.resultList != null && mLocationAdapter.resultList
                                    .size() > getResources().getInteger(R.integer.arraylength)) {
                                mLocationAdapter.notifyDataSetChanged();
                            } else {
                                mLocationAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            };
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the required views exist. Injection
        // must also come before keyComponents, which reads prefs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);

        // Keeps the soft keyboard closed when the screen opens, even though the search field is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        keyComponents();

        // Created after keyComponents has set the title, edit and favorites values; the background
        // handler and the text callbacks both dereference this adapter.
        mLocationAdapter = new LocationAdapter(this, mTitle, isEdit, mLocationId, isFromFavorites, SelectAddressActivity.class.getSimpleName());
        rvSearchLocation.setAdapter(mLocationAdapter);

        // Selecting a suggestion in the search field only shows its text in a toast; the cast
        // assumes the adapter items are Strings.
        etSearch.setOnItemClickListener((adapterView, view, position, id) -> Toast
                .makeText(SelectAddressActivity.this, (String) adapterView.getItemAtPosition
                        (position), Toast.LENGTH_SHORT).show());
        // From API 23 location permissions must be requested at runtime. RxPermissions.request
        // emits true only when every requested permission is granted.
        if (Build.VERSION.SDK_INT >= 23) {               //check current android version is greater than or equals to 6
            //Check Runtime Permission
            RxPermissions rxPermissions = new RxPermissions(SelectAddressActivity.this);
            rxPermissions
                    .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(granted -> {
                        if (granted) {
                            gpsManager = GPSManager.getInstance(SelectAddressActivity.this);
                            // When the user turns GPS on, GPSTracker2 is stopped and started again
                            // so it picks up the new provider state; turning it off has no effect
                            // here.
                            gpsManager.handleGps(new GPSManager.GPSCallBack() {
                                public void gpsObByUser() {
                                    GPSTracker2.stopGPSTracker(SelectAddressActivity.this);
                                    GPSTracker2.startGPSTracker(SelectAddressActivity.this);
                                }

                                public void gpsOffByUser() {

                                }
                            }, true);
                        } else {
                            // Oups permission denied
                            L.generalOkAlert(SelectAddressActivity.this, getString(R.string.alert_permission_check));
                        }
                    });
        } else {
            // Below API 23 the permissions come with installation, so GPS handling starts
            // directly.
            gpsManager = GPSManager.getInstance(SelectAddressActivity.this);
            gpsManager.handleGps(new GPSManager.GPSCallBack() {
                public void gpsObByUser() {
                    GPSTracker2.stopGPSTracker(SelectAddressActivity.this);
                    GPSTracker2.startGPSTracker(SelectAddressActivity.this);
                }

                public void gpsOffByUser() {

                }
            }, true);
        }
    }

    /**
     * Dismisses any visible snackbar first so only one is shown at a time. Then it builds a new
     * one anchored to searchMain, with a dark background and white text.
     */
    private void notifyTripAction(String msg) {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        snackbar = TSnackbar.make(searchMain, msg, TSnackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.setIconLeft(R.mipmap.ic_launcher, getResources().getInteger(R.integer.snack_icon));
        snackbar.setIconPadding(getResources().getInteger(R.integer.snack_padding));
        snackbar.setMaxWidth(getResources().getInteger(R.integer.notification_duration));
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorLightBlack));
        // The text view is looked up by the library's own id, because the snackbar offers no
        // direct setter for its text color.
        TextView textView = snackbarView.findViewById(com.androidadvance.topsnackbar.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * Non-cancelable, so the button is the only way out. The button closes the dialog, saves false
     * for the menu-payment preference and the static IS_FROM_MENU flag, then opens
     * SelectPaymentActivity.
     */
    public void dialogPaymentFail() {
        dismissDialogPaymentFail();
        dialogPaymentFail = new Dialog(this, R.style.DialogTheme);
        dialogPaymentFail.setContentView(R.layout.dialog_payment_fail);
        dialogPaymentFail.setCancelable(false);
        SfUiDisplayBoldTextView btnPaymentMethod = (SfUiDisplayBoldTextView) dialogPaymentFail.findViewById(R.id.btn_payment_method);
        dialogPaymentFail.show();
        btnPaymentMethod.setOnClickListener(v -> {
            dialogPaymentFail.dismiss();
            prefs.save(this.getString(R.string.pref_menu_payment), false);
            com.syrora.customer.utils.AppConstant.IS_FROM_MENU = false;
            startActivity(new Intent(this, SelectPaymentActivity.class));
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        });
    }
    /**
     * Null-safe: does nothing before the first dialog exists or when it is already hidden.
     */
    public void dismissDialogPaymentFail() {
        if (dialogPaymentFail != null) {
            if (dialogPaymentFail.isShowing()) {
                dialogPaymentFail.dismiss();
            }
        }
    }

    /**
     * Sets the title from the static ADDRESS_TYPE; if it matches neither pickup nor drop, the
     * title keeps its layout text. ADDRESS_TYPE must be non-null, or the equals call throws.
     */
    private void keyComponents() {
        if (com.syrora.customer.utils.AppConstant.ADDRESS_TYPE.equals(this.getString(R.string.str_pickup))) {
            txtTitle.setText(this.getString(R.string.ph_pickup_location));
            L.print("Address tYpe ==> if " + com.syrora.customer.utils.AppConstant.ADDRESS_TYPE);
        } else if (com.syrora.customer.utils.AppConstant.ADDRESS_TYPE.equals(this.getString(R.string.str_drop))) {
            txtTitle.setText(this.getString(R.string.ph_drop_location));
            L.print("Address tYpe ==> else " + com.syrora.customer.utils.AppConstant.ADDRESS_TYPE);
        }
        gps = new GPSTracker(this);
        applicationUser = prefs.getObject(this.getString(R.string.pref_user_data), User.class);
        gpsTracker = new GPSTracker(this);
        ivLeftBack.setVisibility(View.VISIBLE);
        // The right-hand text is hidden here even though its label is set and onViewClicked
        // handles its click.
        txtRightText.setVisibility(View.GONE);
        txtRightText.setText(this.getString(R.string.button_edit_favorite));
        etSearch.addTextChangedListener(this);
        rvSearchLocation.setLayoutManager(new LinearLayoutManager(this));
        rvFavorites.setLayoutManager(new LinearLayoutManager(this));
        rvRecent.setLayoutManager(new LinearLayoutManager(this));
        // On a fresh instance the list is still the empty one from the field initializer, so this
        // only compares an empty list with the arraylength resource. onResume later sets rlRecent
        // and rvRecent from the loaded list but leaves relSectionLineTwo as set here.
        if (recentLocationModelList.size() > getResources().getInteger(R.integer.arraylength)) {
            relSectionLineTwo.setVisibility(View.VISIBLE);
            rvRecent.setVisibility(View.VISIBLE);
        } else {
            relSectionLineTwo.setVisibility(View.GONE);
            rvRecent.setVisibility(View.GONE);
        }
        // The adapter keeps this list reference, which is why onResume clears and refills it
        // instead of replacing it.
        recentLocationAdapter = new RecentHomeAdapter(this, recentLocationModelList, false, SelectAddressActivity.class.getName());
        rvRecent.setAdapter(recentLocationAdapter);
        mTitle = "";
        isEdit = (false);
        mLocationId = "";
        isFromFavorites = (false);
    }

    /**
     * Opens ChooseLocation prefilled with the recent entry's name as a plain, non-favorite search,
     * then finishes this screen. pos must be a valid index into recentLocationModelList, or get
     * throws.
     */
    public void ChooseLocation( int pos) {
        Intent intent = new Intent(this, ChooseLocation.class);
        intent.putExtra(this.getString(R.string.extra_location_title), "");
        intent.putExtra(this.getString(R.string.extra_edit_location), false);
        intent.putExtra(this.getString(R.string.extra_location_id), "");
        intent.putExtra(this.getString(R.string.extra_from_favorites), false);
        intent.putExtra(this.getString(R.string.extra_favorite_search_text), recentLocationModelList.get(pos).recentName);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        finish();
    }

    /**
     * Offline, it only shows the network alert. Online, it requests favorites with the user's
     * secret, pkappuid and time zone, doing the work on the io scheduler and handling the
     * callbacks on the main thread so they can touch views.
     */
    public void processGetLocation() {
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("secret", applicationUser.getSecret());
            params.put("pkappuid", applicationUser.getPkappuid());
            L.appendTimeZoneObject(params);
            mSubscription = NetworkRequest.getInstance().getFavoriteLocation(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            L.generalOkAlert(SelectAddressActivity.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                // Three outcomes. status true shows the custom favorites, or hides
                                // their section when the list is no larger than the arraylength
                                // resource. invalidSecretStatus true logs out. Otherwise the
                                // server msg is shown. A missing key throws JSONException, which
                                // the catch below swallows, leaving the UI unchanged.
                                if (object.getBoolean("status")) {
                                    List<FavLocDetail> custom = LoganSquare.parse(response, com.syrora.customer.bean.FavoriteLocation.class).getLocationOfCustom();
                                    if (custom.size() > getResources().getInteger(R.integer.arraylength)) {
                                        rlCustom.setVisibility(View.VISIBLE);
                                        rvFavorites.setAdapter(new FavAdapter(SelectAddressActivity.this, custom, false));
                                    } else {
                                        rlCustom.setVisibility(View.GONE);
                                    }
                                } else if (object.getBoolean("invalidSecretStatus")) {
                                    L.logout(SelectAddressActivity.this);
                                } else {
                                    L.generalOkAlert(SelectAddressActivity.this, object.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Single click handler for every view the binder wires up, told apart by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCancel:
                L.hideKeyboard(this);
                // Clearing the text calls onTextChanged with an empty value, which hides the
                // cancel icon and the results list and shows relSearchView again.
                etSearch.setText("");
                break;
            case R.id.ivLeftBack:
                L.hideKeyboard(this);
                onBackPressed();
                break;
            case R.id.txtRightText:
                startActivity(new Intent(this, FavoriteLocation.class));
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                break;
            case R.id.llHomeLocation:
                currentLocation();
                break;
            case R.id.relNextClick:
                // Same extras as ChooseLocation(int), but with an empty search text; this screen
                // finishes afterwards.
                Intent intent = new Intent(this, ChooseLocation.class);
                intent.putExtra(this.getString(R.string.extra_location_title), "");
                intent.putExtra(this.getString(R.string.extra_edit_location), false);
                intent.putExtra(this.getString(R.string.extra_location_id), "");
                intent.putExtra(this.getString(R.string.extra_from_favorites), false);
                intent.putExtra(this.getString(R.string.extra_favorite_search_text), "");
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                finish();
                break;
            case R.id.llSelectOnMap:
                startActivity(new Intent(this, MapLocationActivity.class));
                finish();
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                break;
        }
    }

    /**
     * Reverse-geocodes the current GPS fix. For latitude 12.97 and longitude 77.59 the query
     * string is "12.97,77.59". A previous lookup still in flight is cancelled first, and a
     * progress dialog stays up until a callback hides it.
     */
    private void currentLocation() {

        try {
            if (!L.isNetworkAvailable(SelectAddressActivity.this)) {
                L.networkAlert(SelectAddressActivity.this);
            } else {
                if (subscriptionGeocode != null) {
                    subscriptionGeocode.unsubscribe();
                }
                RestApi mRestApi = NetworkRequest.getInstanceGeocode();
                L.progressDialogShow(this);
                subscriptionGeocode = mRestApi.getGeocode(gps.getLatitude() + "," + gps.getLongitude(), "YOUR_GOOGLE_API_KEY")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<String>() {
                            // Hides the progress dialog on completion, which also covers a
                            // response whose result list is too short.
                            @Override
                            public void onCompleted() {
                                if (subscriptionGeocode != null) {
                                    subscriptionGeocode.unsubscribe();
                                }
                                L.progressDialogHide();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                L.progressDialogHide();
                                // On failure the dialog is hidden and
                                // checkActualTime.processGetCurrentTime() is called; the address
                                // is not posted.
                                checkActualTime.processGetCurrentTime();
                            }

                            @Override
                            public void onNext(String s) {
                                try {
                                    Location location = LoganSquare.parse(s, Location.class);
                                    // Only when the result list is larger than the arraylength
                                    // resource is the first result used. The location is posted as
                                    // a pickup or drop event before onBackPressed closes the
                                    // screen.
                                    if (location.getmResultList().size() > getResources().getInteger(R.integer.arraylength)) {
                                        location.setmAddress(location.getmResultList().get(0).getFormattedAddress());
                                        location.setmResult(location.getmResultList().get(0));

                                        if (AppConstant.ADDRESS_TYPE.equals(getString(R.string.str_pickup))) {
                                            EventBus.getDefault().post(new PickupLocationEvent(location));
                                        } else if (AppConstant.ADDRESS_TYPE.equals(getString(R.string.str_drop))) {
                                            EventBus.getDefault().post(new DropLocationEvent(location));
                                        }
                                        L.progressDialogHide();
                                        onBackPressed();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    L.progressDialogHide();
                                }
                            }
                        });
            }
        } catch (Exception ex) {
            // Catches exceptions thrown while setting up the request; failures during the request
            // itself reach onError instead.
            ex.printStackTrace();
        }

    }

    /**
     * Cancel trip by driver
     *
     * @param onDriverCancelTripEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelTripByDriverEvent(OtDriverCancelTripEvent onDriverCancelTripEvent) {
        // Closes any open OK alert and plays the cancel sound. It then shows a non-cancelable
        // dialog whose OK opens TripByHour as a new, cleared task, so Back cannot return to this
        // screen.
        L.hideOkAlert();
        L.playDriverCancelSound(this);
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    Intent intent = new Intent(this, TripByHour.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        };

        AlertDialog.Builder builderDialog = new AlertDialog.Builder(this);
        builderDialog.setTitle(getResources().getString(R.string.app_name));
        builderDialog.setMessage(getResources().getString(R.string.ph_trip_cancelled_by_driver));
        builderDialog.setPositiveButton(getResources().getString(R.string.button_cap_ok),
                dialogClickListener);
        builderDialog.setCancelable(false);
        builderDialog.show();
    }

    /**
     * onTripStartByDriverEvent
     *
     * @param onStartTrip
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripStartByDriverEvent(OtStartTrip onStartTrip) {
        // Shows the trip-started message as a top snackbar; the event payload is not read.
        notifyTripAction(getString(R.string.ph_trip_started));
    }


    /**
     * onDriverArriveByDriverEvent
     *
     * @param onDriverArriveEvent
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDriverArriveByDriverEvent(OtDriverArriveEvent onDriverArriveEvent) {

        // Same snackbar path as above, with the driver-arrived text.
        notifyTripAction(getString(R.string.ph_driver_arrived));
    }


    /**
     * onDropLocationChangedByDriverEvent
     *
     * @param onDropLocationChangedEvent
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDropLocationChangedByDriverEvent(OtDropLocationChangedEvent onDropLocationChangedEvent) {
        // Same snackbar path, with the drop-location-changed text.
        notifyTripAction(getString(R.string.ph_drop_location_changed));
    }

    /**
     * onPaymentFailByDriverEvent
     *
     * @param onPaymentFailEvent
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentFailByDriverEvent(OtPaymentFailEvent onPaymentFailEvent) {
        // Copies pkdrid and pktripid from the event JSON into the session's driver record, saves
        // true for the payment-fail preference and shows the payment-fail dialog. Only
        // JSONException is caught, so a missing key leaves the preference and dialog untouched.
        SendAcceptRejectFromDriver sendAcceptRejectFromDriver = Session.getInstance().getSendAcceptRejectFromDriver();
        try {
            JSONObject jsonObject = new JSONObject(onPaymentFailEvent.getData());
            int pkDrId = jsonObject.getInt("pkdrid");
            int pkTripId = jsonObject.getInt("pktripid");

            sendAcceptRejectFromDriver.setPkdrid(pkDrId);
            sendAcceptRejectFromDriver.setPktripid(pkTripId);

            Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
            L.progressDialogHide();
            L.hideOkAlert();
            prefs.save(this.getString(R.string.pref_payment_fail), true);
            dialogPaymentFail();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get trip stage from driver event.
     *
     * @param sendAcceptRejectFromDriverEvent the user event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent sendAcceptRejectFromDriverEvent) {
        // Parses the driver's reply to the trip request. msg is read before the status branch, so
        // a reply without msg throws even when status is true, and the catch ignores the event.
        L.print("TRIP STATUS STAGE RESPONSE ::->" + SelectAddressActivity.class.getName());
        try {
            JSONObject jsonObject = new JSONObject(sendAcceptRejectFromDriverEvent.getData());
            boolean status = jsonObject.getBoolean("status");
            String msg = jsonObject.getString("msg");
            if (status) {
                // On success the record becomes the session's driver record and the payment-fail
                // preference is cleared before TripRequestedActivity opens.
                SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(jsonObject.getString("record"), SendAcceptRejectFromDriver.class);
                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                L.playRequestAcceptedSound(this);
                prefs.save(this.getString(R.string.pref_payment_fail), false);
                startActivity(new Intent(this, TripRequestedActivity.class));
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);

            } else {
                L.generalInsufficientBalance(this, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Syncs the device date and time when the actual date time event arrives.
     *
     * @param actualDateTimeEvent the event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActualDateTimeEvent(ActualDateTimeEvent actualDateTimeEvent) {
        // Runs on the main thread because of the subscription mode.
        L.setActualDatetimeDevice(this);
    }

    /**
     * Logs the user out when the socket reports an invalid secret.
     *
     * @param invalidSocketResponseEvent the event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent invalidSocketResponseEvent) {
        L.logout(this);
    }

    /**
     * Registers only if not already registered, because EventBus throws when an object registers
     * twice. Registration is paired with the unregister in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Refills the shared list in place, so recentLocationAdapter sees the new items. Favorites
        // are fetched again on every resume, whichever branch runs.
        recentLocationModelList.clear();
        recentLocationModelList.addAll(RecentLocationModel.getAllRecents());
        if (recentLocationModelList.size() > getResources().getInteger(R.integer.arraylength)) {
            rlRecent.setVisibility(View.VISIBLE);
            rvRecent.setVisibility(View.VISIBLE);
            recentLocationAdapter.notifyDataSetChanged();
            processGetLocation();
        } else {
            rlRecent.setVisibility(View.GONE);
            processGetLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Trip events are therefore handled only while this screen is in the foreground.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Offline, every keystroke shows the network alert and nothing else changes. Online, the list
     * views switch between the idle section and the results list depending on whether the text is
     * empty.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        final String s;
        if (L.isNetworkAvailable(this)) {
            if (TextUtils.isEmpty(String.valueOf(charSequence))) {
                ivCancel.setVisibility(View.GONE);
                relSearchView.setVisibility(View.VISIBLE);
                rvSearchLocation.setVisibility(View.GONE);
            } else {
                ivCancel.setVisibility(View.VISIBLE);
                relSearchView.setVisibility(View.GONE);
                rvSearchLocation.setVisibility(View.VISIBLE);
            }
            // The text is stored in both the final local captured by the lambda and the static
            // AppConstant.LOCATION_SEARCH_VALUE, which other code can read.
            s = AppConstant.LOCATION_SEARCH_VALUE = charSequence.toString();
            // Removing the pending lookup before posting a new one debounces typing. For example,
            // "a" posted at 0 ms and "ab" at 100 ms cancel the first, so one lookup runs for "ab"
            // at 300 ms.
            mThreadHandler.removeCallbacksAndMessages(null);
            mThreadHandler.postDelayed(() -> {
                // The autocomplete call runs on the background thread. Its result is assigned to
                // the adapter only on the UI thread, so the adapter never changes off the main
                // thread.
                final ArrayList<AutoLocation> results = mLocationAdapter.mPlaceAPI.autocomplete(s, gpsTracker.getLatitude(), gpsTracker.getLongitude());
                runOnUiThread(() -> {
                    mLocationAdapter.resultList = results;
                    mLocationAdapter.notifyDataSetChanged();
                });
                mThreadHandler.sendEmptyMessage(1);
            }, 200);
        } else {
            L.networkAlert(this);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Refreshes the suggestions after each edit; the new results arrive later through the
        // posted lookup.
        mLocationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen. The keyboard is hidden and the slide-right transition
        // applied afterwards, on every exit through this method, including the geocode success
        // path.
        super.onBackPressed();
        L.hideKeyboard(this);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // Stops pending network callbacks from touching views after the screen is gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }

        if (subscriptionGeocode != null) {
            subscriptionGeocode.unsubscribe();
        }

        // Drops any queued lookup before quitting the looper. quit lets a lookup that is already
        // running finish, but nothing queued behind it runs.
        mThreadHandler.removeCallbacksAndMessages(null);
        mHandlerThread.quit();

        super.onDestroy();
    }
}
