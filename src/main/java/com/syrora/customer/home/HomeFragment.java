/*
 * Runs the home map screen of the customer app: it centres a Google map on the device, treats the
 * camera centre as the pickup point, polls nearby drivers every six seconds for the selected car
 * type, draws and animates their markers, reverse-geocodes the pickup address and hands a now or
 * scheduled trip request to the next screen through Session. Camera-idle callbacks, the polling
 * runnable and the EventBus subscribers all write the same fields (fromLatLng, listDriver, the
 * marker maps, objCar). isPresentScreen makes the subscribers ignore events once another screen
 * has been launched from here. onResume registers with EventBus and starts polling, and onPause,
 * onDestroy and each screen hand-off undo that.
 */
package com.syrora.customer.home;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.common.collect.Lists;
import com.google.firebase.iid.FirebaseInstanceId;
import com.syrora.customer.R;
import com.syrora.customer.adapter.ChangeCarAdapter;
import com.syrora.customer.bean.CarTypes;
import com.syrora.customer.bean.Driver;
import com.syrora.customer.bean.Location;
import com.syrora.customer.bean.LocationResult;
import com.syrora.customer.bean.Request;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.TripPaymentSuccessToUser;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.ActualDateTimeEvent;
import com.syrora.customer.event.ChangeCarEvent;
import com.syrora.customer.event.CompleteRateEvent;
import com.syrora.customer.event.DropAddressEvent;
import com.syrora.customer.event.DropLocationEvent;
import com.syrora.customer.event.GetCurrentTripByUserEvent;
import com.syrora.customer.event.GpsConnectionEvent;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.NetworkConnectionEvent;
import com.syrora.customer.event.PickupAddressEvent;
import com.syrora.customer.event.PickupLocationEvent;
import com.syrora.customer.event.PinMinuteEvent;
import com.syrora.customer.event.ScheduleSuccessEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.event.TabChangeEvent;
import com.syrora.customer.main.NavigationMenuActivity;
import com.syrora.customer.main.SearchLocationActivity;
import com.syrora.customer.models.CarModel;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.service.GPSTracker;
import com.syrora.customer.socket.GeneralSocket;
import com.syrora.customer.socket.SendDriverSocket;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.CheckActualTime;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayMediumTextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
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

/**
 * Implements OnMapReadyCallback so that keyMapInitialisation can pass itself to getMapAsync.
 * Nothing map-related works until onMapReady has stored mGoogleMap, and every method that touches
 * the map assumes it has.
 */
public class HomeFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Views of the pickup and drop header, the bottom action bar and the pickup pin. The
     * nearby-driver response, the pin-minute event and the camera listeners toggle their
     * visibility and move them.
     */
    SfUiDisplayMediumTextView mTxtHomePickupAddress;
    SfUiDisplayMediumTextView mTxtHomeDropLocation;
    LinearLayout llBottomSection;
    RelativeLayout mRelativeHomeTop;
    LinearLayout llKeyNotAvailable;
    RelativeLayout rlBottomSection;
    RelativeLayout linear_home_drop_location;
    RelativeLayout relNow;
    RelativeLayout relLatter;
    RelativeLayout relHomeMainFlip;
    RelativeLayout relPinAnimation;
    RelativeLayout relMinutes;
    /**
     * Pin widgets: cvProgress and viewBlinking pulse while a nearby lookup is pending, and
     * txtPinMinutes with its label later shows the minutes to the nearest driver or the no-cars
     * text.
     */
    CircularProgressBar cvProgress;
    View viewBlinking;
    SfUiDisplayBoldTextView txtPinMinutes;
    SfUiDisplayBoldTextView txtPinMinutesLabel;
    RelativeLayout relPinAllAnimation;
    ImageView imgNoCar;
    RelativeLayout relPin;
    /**
     * Scheduled-trip row: tvPickUpTimeAndConfirm shows the chosen time and ivChangePickUpTime
     * appears only after a valid time has been picked.
     */
    LinearLayout llSetPickupTime;
    ImageView ivScheduleTimeAndConfirm;
    TextView tvPickUpTimeAndConfirm;
    ImageView ivChangePickUpTime;
    /**
     * Chosen pickup time for a scheduled trip; null until one is picked. It is sent in the request
     * as "MMMM d,hh:mm a" (the form KeyRequestActivity parses).
     */
    Calendar pickupTime;
    /**
     * Kept as a field so that onChangeCarEvent can dismiss the chooser once a car type is picked.
     */
    Dialog dialogChangeCar;
    /**
     * Read once in onCreate from prefs. When it is null, polling and trip requests stop and log
     * the user out instead of sending a request.
     */
    User applicationUser;
    /**
     * In-flight requests are kept so that a newer call or leaving the screen can cancel them.
     * Without this an old response could overwrite newer state.
     */
    Subscription subscriptionNearBy;
    Subscription subscriptionGeocode;
    Subscription subscriptionChangeToken;
    Subscription subscriptionNotificationCount;
    /**
     * Pin pulse animators. Each is cancelled before a new one starts, and in onPause and
     * onPinMinutesEvent, so at most one of each runs.
     */
    ObjectAnimator objectAnimatorBlink;
    ValueAnimator valueAnimatorProgress;
    @Inject
    CheckActualTime checkActualTime;
    @Inject
    Prefs prefs;
    /**
     * Holds the balance alert that is showing, so that hideOkAlert can close it before a new one
     * opens.
     */
    private Dialog dialogLowBalance;
    private Intent gpsService;
    /**
     * Plays one sound at a time. It is null when idle, because stop releases the player and clears
     * the field.
     */
    private MediaPlayer mMediaPlayer;
    /* CAR TYPES */
    CarModel objCar;
    /**
     * fromLatLng is the pickup point, taken from the camera target when the camera goes idle or
     * from a chosen pickup place. It is null until then, and both polling and
     * sendRequestForNowAndLatter do nothing while it is null. toLatLng is set only by the drop
     * events.
     */
    LatLng fromLatLng, toLatLng;
    /**
     * Address texts sent with the request. fromLocation is overwritten by each reverse geocode,
     * and toLocation by each drop choice.
     */
    String fromLocation, toLocation = null;
    /* GOOGLE MAP */
    GoogleMap mGoogleMap;
    /**
     * Drivers from the last nearby response, with the favourites appended. It drives the markers,
     * the busy check in performRequestAKey and the nearest-distance fallback in the request.
     */
    List<Driver> listDriver = Lists.newArrayList();
    List<Driver> listFavDriver = Lists.newArrayList();
    /**
     * Marker per driver id. Its size decides whether addMoveMarker redraws everything or updates
     * markers one by one, so it must be cleared together with mGoogleMap.clear and
     * listMarkerDriver.
     */
    Map<Integer, Marker> listMarker = new HashMap<>();
    /**
     * Last driver record drawn for each driver id. addMoveMarker compares its latitude and
     * longitude strings with fresh data to decide whether a marker should move.
     */
    Map<Integer, Driver> listMarkerDriver = new HashMap<>();
    /* DRIVER DETAILS */
    private int favDriverLength;
    /**
     * Counts from the last nearby response. They are compared against the integer resource
     * arraylength, in the same way as list sizes are elsewhere in this class.
     */
    private int driverLength;
    /**
     * Whether the last nearby response placed the pickup inside the service area. It chooses which
     * buttons show, and whether an empty driver list means the busy dialog.
     */
    boolean isGeoFancing;
    /**
     * Lead time in minutes required for a scheduled pickup, read from the nearby response. It
     * keeps the int default of 0 until the first successful response.
     */
    int futureMin;
    /* GET LOCATION AUTOMATIC */
    GPSTracker gps;
    /**
     * Created when the fragment is constructed, so it posts to the looper of that thread;
     * mHandlerTask runs on it.
     */
    Handler mHandler = new Handler();
    /**
     * Each handler is paired with the last runnable posted to it, so that removeAllHandler and
     * onDestroy can cancel pending work. Only the most recent runnable per handler is remembered.
     */
    private Handler gpsUpdateHandler, mapHandler, driverMarkerHandler, currentHandler;
    private Runnable gpsUpdateRunnable, mapRunnable, driverMarkerRunnable, currentRunnable;
    Animation animFadeOut, animZoomIn, animZooOut;
    /**
     * Polling loop. It reposts itself every 6000 ms even while fromLatLng is null, so polling
     * picks up as soon as a pickup point exists. Started at time 0, it polls at 0 s, 6 s, 12 s and
     * so on until stopRepeatingTask removes it.
     */
    Runnable mHandlerTask = new Runnable() {
        @Override
        public void run() {
            if (fromLatLng != null) {
                processNearByCar();
            }
            mHandler.postDelayed(mHandlerTask, 6000);
        }
    };
    /**
     * Stays false until the first successful nearby response, so the top and bottom bars only
     * slide on camera moves after that.
     */
    private boolean isAreaMove = false;
    /**
     * Gate for most EventBus handlers. It is cleared whenever this screen launches a trip screen
     * and set again in onResume.
     */
    private boolean isPresentScreen = true;
    /**
     * Cleared while the address search screen is open, so GPS events do not recenter the map;
     * onResume sets it again.
     */
    private boolean isPresentGPS = true;

    /**
     * Order matters here: injection has to run before prefs is read, and MapsInitializer has to
     * run before BitmapDescriptorFactory builds marker icons.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CustomerApp) getActivity().getApplication()).component().inject(this);
        MapsInitializer.initialize(getActivity());
        // NavigationMenuActivity passes no arguments: start with the first stored car type.
        objCar = getArguments() != null ? (CarModel) getArguments().getSerializable(getString(R.string.pref_car_id)) : null;
        if (objCar == null && !CarModel.getAllCarDetails().isEmpty())
            objCar = CarModel.getAllCarDetails().get(0);
        // Snapshot of the signed-in user. It is not read again later, so a change saved elsewhere
        // is not seen until the fragment is recreated.
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is bound before anything else, because every later call in this method and in
        // the map callbacks writes to the bound views.
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);
        gpsService = new Intent(getActivity(), GPSTracker.class);
        gps = new GPSTracker(getActivity());
        // Fetching this early stores the car types in prefs, which addDriverMarker reads later to
        // choose each marker's icon.
        processNotificationCount();
        // A failure while starting the map is only logged. In that case onMapReady never runs and
        // the screen shows no map.
        try {
            keyMapInitialisation();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rootView;
    }

    /**
     * Asks the server for drivers near fromLatLng for the selected car type, then updates the pin
     * minutes, the lists, the bottom buttons and the markers. The response is handled on the main
     * thread. Every error is logged and swallowed, so a failed poll leaves the previous state on
     * screen until the next cycle.
     */
    public void processNearByCar() {

        try {

            if (!L.isNetworkAvailable(getActivity())) {
                L.print(getString(R.string.alert_no_internet_connection));
            } else {
                // Drops the previous in-flight poll, so that a slow older response cannot
                // overwrite a newer one.
                if (subscriptionNearBy != null && !subscriptionNearBy.isUnsubscribed())
                    subscriptionNearBy.unsubscribe();


                // Without a user there is nothing to send, so polling stops for good and the
                // session ends.
                if (applicationUser == null) {
                    stopRepeatingTask();
                    L.logout(getContext());
                    return;
                }

                RestApi restApi = NetworkRequest.getInstance();
                // Request body: the user credentials, the pickup coordinates and the car type id.
                // L.appendTimeZoneObject then adds its own entries.
                Map<String, Object> map = new HashMap<>();
                map.put("secret", applicationUser.getSecret());
                map.put("pkappuid", applicationUser.getPkappuid());
                map.put("latitude", fromLatLng.latitude);
                map.put("longitude", fromLatLng.longitude);
                map.put("pkctid", objCar.pkctid);
                L.appendTimeZoneObject(map);
                L.print("This is an MAP :-->" + map.toString() + "<---->" + objCar.pkctid);

                subscriptionNearBy = restApi.getnearbyproviders(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String responseString) {
                        L.print("RESPONSE : ~> NEARBY RESPONSE ::-> " + responseString);
                        try {
                            JSONObject jsonObject = new JSONObject(responseString);
                            boolean status = jsonObject.getBoolean("status");
                            // Posted even when status is false. While this fragment is registered,
                            // onPinMinutesEvent turns an empty value into the no-cars pin and any
                            // other value into a minutes count.
                            if (jsonObject.has("nearByDriverMinutes")) {
                                String minutes = jsonObject.getString("nearByDriverMinutes");
                                if (TextUtils.isEmpty(minutes)) {
                                    EventBus.getDefault().post(new PinMinuteEvent(null, false));
                                } else {
                                    EventBus.getDefault().post(new PinMinuteEvent(minutes, true));
                                }
                            }
                            // Only a successful response updates the lists and the screen. A
                            // failed one only checks whether the secret was rejected.
                            if (status) {
                                isGeoFancing = jsonObject.getBoolean("checkIsLocInGeoFencing");
                                futureMin = jsonObject.getInt("futureMinuteFromReservationStart");
                                favDriverLength = jsonObject.getInt("favoriteDriverInAreaRangeLength");
                                driverLength = jsonObject.getInt("totalRecord");
                                /* Save Favorite driver Length */
                                prefs.save(getString(R.string.pref_favorite_length), favDriverLength);
                                // Both lists are emptied first. When a count does not exceed
                                // arraylength, the list therefore stays empty instead of keeping
                                // stale drivers.
                                listDriver.clear();
                                listFavDriver.clear();
                                if (driverLength > getResources().getInteger(R.integer.arraylength))
                                    listDriver = LoganSquare.parseList(jsonObject.getString("record"), Driver.class);
                                if (favDriverLength > getResources().getInteger(R.integer.arraylength)) {
                                    listFavDriver = LoganSquare.parseList(jsonObject.getString("favoriteDriverInAreaRange"), Driver.class);
                                    // The distance of the first favourite in server order is
                                    // stored. The request later sorts favourites itself before
                                    // picking the nearest one.
                                    prefs.save(getString(R.string.pref_fav_driver_distance), listFavDriver.get(0).getDistance());
                                    // Favourites are merged into listDriver, so the markers and
                                    // the busy check see them as ordinary drivers.
                                    listDriver.addAll(listFavDriver);
                                }
                                // Button matrix. Inside the service area, drop, now and later are
                                // shown whether or not drivers were found. Outside it with no
                                // drivers, only the not-available panel shows. Outside it with
                                // drivers, now is shown and later is hidden.
                                if (isGeoFancing) {
                                    if (driverLength <= getResources().getInteger(R.integer.arraylength) && favDriverLength <= getResources().getInteger(R.integer.arraylength)) {
                                        linear_home_drop_location.setVisibility(View.VISIBLE);
                                        llBottomSection.setVisibility(View.VISIBLE);
                                        relNow.setVisibility(View.VISIBLE);
                                        relLatter.setVisibility(View.VISIBLE);
                                        llKeyNotAvailable.setVisibility(View.GONE);
                                        isAreaMove = true;
                                    } else {
                                        linear_home_drop_location.setVisibility(View.VISIBLE);
                                        llBottomSection.setVisibility(View.VISIBLE);
                                        relLatter.setVisibility(View.VISIBLE);
                                        relNow.setVisibility(View.VISIBLE);
                                        llKeyNotAvailable.setVisibility(View.GONE);
                                        isAreaMove = true;
                                    }
                                } else {
                                    if (driverLength <= getResources().getInteger(R.integer.arraylength) && favDriverLength <= getResources().getInteger(R.integer.arraylength)) {
                                        llKeyNotAvailable.setVisibility(View.VISIBLE);
                                        llBottomSection.setVisibility(View.GONE);
                                        linear_home_drop_location.setVisibility(View.GONE);
                                        isAreaMove = true;
                                    } else {
                                        linear_home_drop_location.setVisibility(View.VISIBLE);
                                        llBottomSection.setVisibility(View.VISIBLE);
                                        relLatter.setVisibility(View.GONE);
                                        relNow.setVisibility(View.VISIBLE);
                                        llKeyNotAvailable.setVisibility(View.GONE);
                                        isAreaMove = true;
                                    }
                                }
                                // Marker updates are posted to the main looper and remembered, so
                                // that leaving the screen can cancel a refresh that has not run
                                // yet.
                                driverMarkerHandler = new Handler(getActivity().getMainLooper());
                                driverMarkerHandler.post(driverMarkerRunnable = () -> addMoveMarker());
                            } else {
                                // A rejected secret stops polling and ends the session. Any other
                                // failure leaves the screen as it is.
                                if (jsonObject.getBoolean("invalidSecretStatus")) {
                                    stopRepeatingTask();
                                    L.logout(getActivity());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the current Firebase token and device type to the server for this user.
     * processNotificationCount calls it only after it has saved a new or changed token to prefs.
     */
    public void proccessUpdateToken() {


        if (!L.isNetworkAvailable(getActivity())) {
            L.print(getString(R.string.alert_no_internet_connection));
        } else {
            RestApi restApi = NetworkRequest.getInstance();
            if (applicationUser != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("pkappuid", applicationUser.getPkappuid());
                map.put("secret", applicationUser.getSecret());
                map.put("devicetoken", FirebaseInstanceId.getInstance().getToken());
                map.put("devicetype", getString(R.string.str_device));
                L.appendTimeZoneObject(map);
                L.print("Push Token Map :-->" + map.toString());
                subscriptionChangeToken = restApi.changeDeviceTokenAndType(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String responseString) {
                        L.print("RESPONSE : ~> CHANGE DEVICE TOKEN RESPONSE ::-> " + responseString);
                        try {
                            JSONObject jsonObject = new JSONObject(responseString);
                            boolean status = jsonObject.getBoolean("status");
                            String message = jsonObject.getString("msg");
                            if (status) {
                                L.print("TOKEN CHANGED SUCCESSFULLY ::::");
                            } else {
                                // The same rule as the other calls: a rejected secret ends the
                                // session, and any other failure only logs the server message.
                                if (jsonObject.getBoolean("invalidSecretStatus")) {
                                    stopRepeatingTask();
                                    L.logout(getActivity());
                                } else {
                                    L.print(message);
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
     * Reverse-geocodes the given point and shows the first formatted address as the pickup text
     * and fromLocation. It is called after each camera idle and after a trip is rated.
     */
    public void processGetGeoCode(LatLng latLng) {

        try {

            if (!L.isNetworkAvailable(getActivity())) {
                L.networkAlert(getActivity());
            } else {
                // A new lookup cancels the previous one, so that only the address of the latest
                // camera position is shown.
                if (subscriptionGeocode != null)
                    subscriptionGeocode.unsubscribe();

                // The query is "latitude,longitude". For latitude 12.5 and longitude 77.25 the
                // string is "12.5,77.25".
                subscriptionGeocode = NetworkRequest.getInstanceGeocode().getGeocode(String.valueOf(latLng.latitude) + "," + String.valueOf(latLng.longitude), "YOUR_GOOGLE_GEOCODING_API_KEY").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                        if (subscriptionGeocode != null) {
                            subscriptionGeocode.unsubscribe();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the pickup text keeps its previous value, and the injected
                        // CheckActualTime is asked to process the current time.
                        checkActualTime.processGetCurrentTime();
                    }

                    @Override
                    public void onNext(String responseString) {
                        L.print("RESPONSE : ~> GET GEO CODE RESPONSE ::::-> " + responseString);
                        try {
                            Location location = LoganSquare.parse(responseString, Location.class);
                            // Only the first result is used. A response with no results above
                            // arraylength changes nothing.
                            if (location.getmResultList().size() > getResources().getInteger(R.integer.arraylength)) {
                                fromLocation = location.getmResultList().get(0).getFormattedAddress();
                                mTxtHomePickupAddress.setText(fromLocation);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels every pending posted runnable and the polling loop. It is used before leaving for
     * the request screen, so that nothing updates this screen while it is hidden.
     */
    private void removeAllHandler() {
        if (gpsUpdateHandler != null && gpsUpdateRunnable != null)
            gpsUpdateHandler.removeCallbacks(gpsUpdateRunnable);
        if (mapHandler != null && mapRunnable != null)
            mapHandler.removeCallbacks(mapRunnable);
        if (driverMarkerHandler != null && driverMarkerRunnable != null)
            driverMarkerHandler.removeCallbacks(driverMarkerRunnable);
        if (currentHandler != null && currentRunnable != null)
            currentHandler.removeCallbacks(currentRunnable);
        stopRepeatingTask();
    }

    /**
     * Despite its name, the shown handling stores the server's car type list in prefs and then
     * syncs the push token. addDriverMarker depends on the car types stored here to pick marker
     * icons.
     */
    public void processNotificationCount() {

        if (!L.isNetworkAvailable(getActivity())) {
            L.networkAlert(getActivity());
        } else {
            RestApi restApi = NetworkRequest.getInstance();
            if (applicationUser != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("pkappuid", applicationUser.getPkappuid());
                map.put("secret", applicationUser.getSecret());
                L.appendTimeZoneObject(map);
                subscriptionNotificationCount = restApi.getNotificationCount(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String responseString) {
                        L.print("RESPONSE : ~> NOTIFICATION COUNT RESPONSE ::-> " + responseString);
                        try {
                            JSONObject jsonObject = new JSONObject(responseString);
                            boolean status = jsonObject.getBoolean("status");
                            if (status) {
                                if (jsonObject.has("carTypes")) {
                                    List<CarTypes> carTypesList = LoganSquare.parseList(jsonObject.getString("carTypes"), CarTypes.class);
                                    prefs.save(getString(R.string.pref_car_types), carTypesList);
                                }
                            } else {
                                // A rejected secret ends the session, exactly as in the other
                                // calls.
                                if (jsonObject.getBoolean("invalidSecretStatus")) {
                                    stopRepeatingTask();
                                    L.logout(getActivity());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The token sync runs after the response is parsed, whether or not status
                        // was true. The token is saved and sent only when the stored one is empty
                        // or differs from the current Firebase token, so unchanged tokens are not
                        // sent again.
                        L.print("FireBase Token :-->" + FirebaseInstanceId.getInstance().getToken());
                        if (TextUtils.isEmpty(prefs.getString(getString(R.string.pref_token), ""))) {
                            prefs.save(getString(R.string.pref_token), FirebaseInstanceId.getInstance().getToken());
                            proccessUpdateToken();
                        } else {
                            if (!prefs.getString(getString(R.string.pref_token), "").equals(FirebaseInstanceId.getInstance().getToken())) {
                                prefs.save(getString(R.string.pref_token), FirebaseInstanceId.getInstance().getToken());
                                proccessUpdateToken();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Parses the latitude and longitude strings and stores the drop point and its text. A value
     * that is not numeric throws before any field changes.
     */
    private void setDropLocationByUser(String lat, String lng, String location) {
        LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        mTxtHomeDropLocation.setText(location);
        toLatLng = latLng;
        toLocation = location;
    }

    /**
     * Builds the trip Request from the current pickup, drop, car type and driver data, puts it in
     * Session and opens KeyRequestActivity. The type argument chooses between a current trip and a
     * reservation. It returns silently while no pickup point is known.
     */
    private void sendRequestForNowAndLatter(String type) {

        if (fromLatLng == null) {
            return;
        }

        if (applicationUser == null) {
            stopRepeatingTask();
            L.logout(getActivity());
            return;
        }

        Request request = new Request();
        request.setFkappuid(String.valueOf(applicationUser.getPkappuid()));
        request.setSecret(applicationUser.getSecret());
        request.setFromlatitude(fromLatLng.latitude);
        request.setFromlongitude(fromLatLng.longitude);
        request.setFromaddress(fromLocation);
        // The drop fields are filled only when the drop text differs from its placeholder and a
        // drop point exists. Otherwise the request goes out with no destination.
        if (!mTxtHomeDropLocation.getText().toString().trim().equals(getResources().getString(R.string.ph_drop_location))) {
            if (toLatLng != null) {
                request.setTolatitude(toLatLng.latitude);
                request.setTolongitude(toLatLng.longitude);
                request.setToaddress(toLocation);
            }
        }
        request.setType(getString(R.string.str_current_trip));
        // The socket id is read directly from the shared socket, so the socket has to exist when
        // this runs.
        request.setSocketid(GeneralSocket.mSocket.id());
        // Uses the favourite count saved by the last nearby response. When nothing was saved, the
        // default equals arraylength, so the flag is false.
        if (prefs.getInt(getString(R.string.pref_favorite_length), getResources().getInteger(R.integer.arraylength)) > getResources().getInteger(R.integer.arraylength)) {
            request.setFavDriver(true);
        } else {
            request.setFavDriver(false);
        }
        request.setPkCtId(Integer.parseInt(objCar.pkctid));
        request.setTripStatus(type);
        // A current trip, or a reservation without a chosen time, sends "now". Otherwise the time
        // is formatted as the full English month name, the day, a comma, then hh:mm and AM or PM.
        request.setDateTime(type.equals(getString(R.string.str_current_trip)) || pickupTime == null ? "now" : new SimpleDateFormat("MMMM d,hh:mm a", Locale.ENGLISH).format(pickupTime.getTime()));
        // Favourites take priority: their list is sorted by ascending distance and the nearest
        // one's distance is sent. For distances 3.2 and 1.5, 1.5 is sent. If there are no
        // favourites, the nearest of all drivers is used, and with no drivers at all no distance
        // is set.
        if (listFavDriver.size() > getResources().getInteger(R.integer.arraylength)) {
            Collections.sort(listFavDriver, (o1, o2) -> o1.getDistance().compareTo(o2.getDistance()));
            request.setDriverDistance(String.valueOf(listFavDriver.get(0).getDistance()));
        } else {
            if (listDriver.size() > getResources().getInteger(R.integer.arraylength)) {
                Collections.sort(listDriver, (o1, o2) -> o1.getDistance().compareTo(o2.getDistance()));
                request.setDriverDistance(String.valueOf(listDriver.get(0).getDistance()));
            }
        }
        request.setFutureTripMin(futureMin);
        request.setFkctid(String.valueOf(objCar.pkctid));
        request.setCartype(objCar.cartype);
        // Session carries the request, a cleared promo code and the driver list to the next
        // screen. The promo code is reset so that one from an earlier request is not reused.
        Session.getInstance().setRequest(request);
        Session.getInstance().setPromoCode(null);
        Session.getInstance().setListDriver(listDriver);
        // The screen is marked inactive, unsubscribed and its timers are stopped before the
        // activity starts, so that no event or poll can act on this screen while the next one is
        // shown.
        isPresentScreen = false;
        EventBus.getDefault().unregister(this);
        removeAllHandler();
        startActivity(new Intent(getActivity(), KeyRequestActivity.class));
        getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    /**
     * Shows a non-cancellable alert with the server message and a single OK button that dismisses
     * it. Any earlier alert is closed first, so only one is visible at a time.
     */
    private void generalInsufficientBalance(Context context, String message) {

        hideOkAlert();
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setPositiveButton(context.getResources().getString(R.string.button_cap_ok), dialogClickListener)
                .setTitle(context.getResources().getString(R.string.app_name))
                .setCancelable(false);
        dialogLowBalance = builder.show();
    }

    private void hideOkAlert() {
        if (dialogLowBalance != null && dialogLowBalance.isShowing()) {
            dialogLowBalance.dismiss();
        }
    }

    /**
     * Releases the current player and clears the field. It is safe to call when nothing is
     * playing.
     */
    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Each play method follows the same pattern: release any playing sound, create a player for
     * its raw resource, start it, and release it on completion. A new sound therefore cuts off the
     * one before it.
     */
    public void playTripCompletedSound() {
        stop();
        mMediaPlayer = MediaPlayer.create(getActivity(), R.raw.trip_completed);
        mMediaPlayer.setOnCompletionListener(mp -> stop());
        mMediaPlayer.start();
    }

    public void playDriverArriveSound() {
        stop();
        mMediaPlayer = MediaPlayer.create(getActivity(), R.raw.arrive_driver);
        mMediaPlayer.setOnCompletionListener(mp -> stop());
        mMediaPlayer.start();
    }

    public void playRequestAcceptedSound() {
        stop();
        mMediaPlayer = MediaPlayer.create(getActivity(), R.raw.request_accept);
        mMediaPlayer.setOnCompletionListener(mp -> stop());
        mMediaPlayer.start();
    }

    public void playTripStartedSound() {
        stop();
        mMediaPlayer = MediaPlayer.create(getActivity(), R.raw.trip_start);
        mMediaPlayer.setOnCompletionListener(mp -> stop());
        mMediaPlayer.start();
    }

    /**
     * Animates a driver marker in two phases on the main thread. First the rotation turns towards
     * the target heading over 400 ms. Then, after a 400 ms delay, so once the turn has finished,
     * the marker moves in a straight line to toPosition over 500 ms.
     */
    public void animateMarker(final Marker marker, final LatLng toPosition, final float rotation) {
        final Handler handler = new Handler();
        ValueAnimator valueAnimatorBlinking = ValueAnimator.ofFloat(0, 1);
        valueAnimatorBlinking.setDuration(400);
        valueAnimatorBlinking.setInterpolator(new LinearInterpolator());
        valueAnimatorBlinking.addUpdateListener(valueAnimator -> {
            try {
                // The start angle is read from the marker on every frame. Each step therefore
                // covers a fraction of the remaining turn, and the marker lands exactly on the
                // target when the fraction reaches 1.
                marker.setRotation(computeRotation(valueAnimator.getAnimatedFraction(), marker.getRotation(), rotation));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        valueAnimatorBlinking.start();
        final long duration = 500;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final long start = SystemClock.uptimeMillis();

                final Interpolator interpolator = new LinearInterpolator();
                final Projection projection = mGoogleMap.getProjection();
                final Point startPoint = projection.toScreenLocation(marker.getPosition());
                // The start is taken by converting the current position to screen pixels and back,
                // so the move begins from the on-screen point of the marker.
                final LatLng startLatLng = projection.fromScreenLocation(startPoint);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        long elapsed = SystemClock.uptimeMillis() - start;
                        // Linear progress by elapsed time. For example, at 250 ms of 500, t is 0.5
                        // and the marker sits halfway between the start and the target. A new
                        // frame is scheduled every 16 ms until t reaches 1.
                        float t = interpolator.getInterpolation((float) elapsed / duration);

                        double lng = t * toPosition.longitude + (1 - t) * startLatLng.longitude;
                        double lat = t * toPosition.latitude + (1 - t) * startLatLng.latitude;
                        marker.setPosition(new LatLng(lat, lng));
                        if (t < 1.0) {
                            handler.postDelayed(this, 16);
                        }
                    }
                });
            }
        }, 400);
    }

    /**
     * Asks the map fragment in the layout for the map only once. onMapReady receives it
     * asynchronously, and this throws if the layout has no R.id.map_home fragment.
     */
    private void keyMapInitialisation() {
        if (mGoogleMap == null) {
            SupportMapFragment mapFragment = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_home));
            mapFragment.getMapAsync(this);
        }
    }

    /**
     * Hides the pin overlay and moves the camera to the last GPSTracker fix at the configured
     * zoom. When the camera settles, the idle listener set in onMapReady takes that point as the
     * pickup and starts a poll and a reverse geocode.
     */
    public void setCurrentLocation() {
        relPinAllAnimation.setVisibility(View.GONE);
        LatLng lng = new LatLng(GPSTracker.getLatitude(), GPSTracker.getLongitude());
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lng, getResources().getInteger(R.integer.map_camera_zoom)));
    }

    /**
     * Syncs the markers with listDriver. With nothing tracked, it clears the map and adds every
     * driver. Otherwise it removes markers of drivers who have left, adds newcomers, and animates
     * only drivers whose latitude or longitude string changed.
     */
    public void addMoveMarker() {

        if (listMarker.size() <= getResources().getInteger(R.integer.arraylength)) {
            // Clearing the map also wipes anything else drawn on it. This is done only when no
            // markers are being tracked.
            mGoogleMap.clear();
            for (Driver driver : listDriver) {
                addDriverMarker(driver);
            }
        } else {

            removeMarker();

            for (Driver driver : listDriver) {
                Marker marker = listMarker.get(driver.getPkdrid());
                Driver driverAdded = listMarkerDriver.get(driver.getPkdrid());
                if (marker == null) {
                    addDriverMarker(driver);
                } else {
                    // Positions are compared as strings, so the same coordinate written
                    // differently still counts as a move. The stored record is replaced first, so
                    // the next comparison uses the new position.
                    if (!driverAdded.getLatitude().equals(driver.getLatitude()) || !driverAdded.getLongitude().equals(driver.getLongitude())) {
                        listMarkerDriver.put(driver.getPkdrid(), driver);
                        moveDriverMarker(marker, driver);
                    }
                }
            }
        }
    }

    /**
     * Adds an invisible marker at the driver's position and shows it only once its car-type icon
     * has loaded. It then animates it to the driver's heading and records it in both maps. If no
     * stored car type matches the driver's actualpkctid, the marker is tracked but stays
     * invisible.
     */
    public void addDriverMarker(Driver driver) {
        Marker marker = mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(driver.getLatitude()), Double.parseDouble(driver.getLongitude()))).anchor(0.5f, 0.5f).visible(false));
        try {
            String carTypeText = prefs.getString(getString(R.string.pref_car_types), "");
            if (!TextUtils.isEmpty(carTypeText)) {
                List<CarTypes> carTypesList = LoganSquare.parseList(carTypeText, CarTypes.class);
                for (CarTypes carTypes : carTypesList) {
                    if (carTypes.getPkctid().equals(driver.getActualpkctid())) {
                        DisplayMetrics metrics = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        String carTypeImage = carTypes.getCartypeimageandroidpath();
                        // The icon path is chosen by screen density: medium uses image1, high and
                        // xhigh use image2, xxhigh uses image3 and xxxhigh uses image4. Any other
                        // density keeps the default Android path.
                        switch (metrics.densityDpi) {
                            case DisplayMetrics.DENSITY_MEDIUM:
                                carTypeImage = carTypes.getCartypeimage1androidpath();
                                break;
                            case DisplayMetrics.DENSITY_HIGH:
                                carTypeImage = carTypes.getCartypeimage2androidpath();
                                break;
                            case DisplayMetrics.DENSITY_XHIGH:
                                carTypeImage = carTypes.getCartypeimage2androidpath();
                                break;
                            case DisplayMetrics.DENSITY_XXHIGH:
                                carTypeImage = carTypes.getCartypeimage3androidpath();
                                break;
                            case DisplayMetrics.DENSITY_XXXHIGH:
                                carTypeImage = carTypes.getCartypeimage4androidpath();
                                break;
                        }
                        // Glide loads the bitmap asynchronously, so the icon and visibility are
                        // set after this method has returned.
                        Glide.with(getActivity()).load(carTypeImage).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                marker.setVisible(true);
                                marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                            }
                        });
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The heading is parsed only when it is non-null and its trimmed length exceeds
        // arraylength. Otherwise the marker turns towards 0 degrees. A heading that is not numeric
        // throws here.
        animateMarker(marker, new LatLng(Double.parseDouble(driver.getLatitude()), Double.parseDouble(driver.getLongitude())), (driver.getHeading() != null && driver.getHeading().trim().length() > getResources().getInteger(R.integer.arraylength)) ? Float.parseFloat(driver.getHeading()) : 0);
        listMarker.put(driver.getPkdrid(), marker);
        listMarkerDriver.put(driver.getPkdrid(), driver);

    }

    public void moveDriverMarker(Marker marker, Driver driver) {
        animateMarker(marker, new LatLng(Double.parseDouble(driver.getLatitude()), Double.parseDouble(driver.getLongitude())), (driver.getHeading() != null && driver.getHeading().trim().length() > getResources().getInteger(R.integer.arraylength)) ? Float.parseFloat(driver.getHeading()) : 0);
    }

    /**
     * Removes the marker and map entry of every tracked driver id that no longer appears in
     * listDriver. It compares each marker with every driver, so the cost grows with markers times
     * drivers.
     */
    public void removeMarker() {
        Iterator<Map.Entry<Integer, Marker>> iterator = listMarker.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Marker> mapElement = iterator.next();
            boolean isContain = false;
            for (Driver driverNew : listDriver) {
                if (mapElement.getKey() == driverNew.getPkdrid()) {
                    isContain = true;
                }
            }
            if (!isContain) {
                mapElement.getValue().remove();
                // Removing through the iterator is what allows deletion while looping. Removing
                // from the map directly would throw ConcurrentModificationException.
                iterator.remove();
            }
        }
    }

    /**
     * Runs the first poll immediately and schedules the next ones. Calling it twice without
     * stopRepeatingTask in between would start two chains on the same handler.
     */
    public void startRepeatingTask() {
        mHandlerTask.run();
    }

    /**
     * Removes every pending post of the polling runnable, so one call stops every chain that is
     * running.
     */
    public void stopRepeatingTask() {
        mHandler.removeCallbacks(mHandlerTask);
    }

    /**
     * A plain dialog whose OK button only closes it. It is shown when the service area has no free
     * driver.
     */
    public void setDriverBusyDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_driver_busy);
        SfUiDisplayBoldTextView btnOk = (SfUiDisplayBoldTextView) dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Refreshes the GPS fix, then recenters on it. The recenter then triggers a new poll and a
     * reverse geocode through the idle listener.
     */
    public void performCurrentLocation() {
        gps.getLocation();
        setCurrentLocation();
    }

    /**
     * Handler for the now button. It requires network, and rejects a pickup text equal to the drop
     * text. It cancels the pending poll, geocode and GPS lookups, so that none of them change the
     * pickup while the request is built.
     */
    public void performRequestAKey() {

        if (L.isNetworkAvailable(getActivity())) {
            /* PICKUP AND DROP VALIDATION */
            if (L.getTextView(mTxtHomePickupAddress).equals(L.getTextView(mTxtHomeDropLocation))) {
                L.generalOkAlert(getActivity(), getString(R.string.alert_change_drop_location));
            } else {
                /* UNSUBSCRIBE ALL APIS CALL */
                if (subscriptionNearBy != null) {
                    subscriptionNearBy.unsubscribe();
                }

                if (subscriptionGeocode != null) {
                    subscriptionGeocode.unsubscribe();
                }

                if (gps.subscriptionGps != null) {
                    gps.subscriptionGps.unsubscribe();
                }

                // Inside the service area with a driver list whose size equals arraylength, the
                // busy dialog is shown instead of a request. Outside the area this check is
                // skipped.
                if (isGeoFancing && listDriver.size() == getResources().getInteger(R.integer.arraylength)) {
                    setDriverBusyDialog(getActivity());
                } else {
                    sendRequestForNowAndLatter(getString(R.string.str_current_trip));
                }
            }
        } else {
            L.networkAlert(getActivity());
        }
    }

    /**
     * Handler for the later button. Its checks run in this order: network, pending lookups
     * cancelled, pickup and drop differ, then either a pickup time is asked for or the reservation
     * is sent.
     */
    public void performLatterAction() {
        if (L.isNetworkAvailable(getActivity())) {
            /* UNSUBSCRIBE ALL APIS CALL */
            if (subscriptionNearBy != null) {
                subscriptionNearBy.unsubscribe();
            }

            if (subscriptionGeocode != null) {
                subscriptionGeocode.unsubscribe();
            }

            if (gps.subscriptionGps != null) {
                gps.subscriptionGps.unsubscribe();
            }

            /* PICKUP AND DROP VALIDATION */
            if (L.getTextView(mTxtHomePickupAddress).equals(L.getTextView(mTxtHomeDropLocation))) {
                L.generalOkAlert(getActivity(), getString(R.string.alert_change_drop_location));
            } else if (pickupTime == null) {
                // A scheduled trip needs its pickup time first.
                showPickupTimePicker();
            } else {
                sendRequestForNowAndLatter(getString(R.string.str_reservation_trip));
            }
        } else {
            L.networkAlert(getActivity());
        }
    }

    /**
     * The pickup-time row: picks a time first, and once one is shown, confirms the scheduled trip.
     */
    public void setPickupTime() {
        // The first tap asks for a time, and a later tap sends the reservation through
        // performLatterAction with all of that method's checks.
        if (pickupTime == null) {
            showPickupTimePicker();
        } else {
            performLatterAction();
        }
    }

    /**
     * Reopens the picker. Because the picker starts from the current pickupTime, the previous
     * choice is the default.
     */
    public void setPickupTimeAgain() {
        showPickupTimePicker();
    }

    /**
     * Date then time. The time must be at least futureMin minutes ahead (futureMin comes from the
     * last nearby response) and at most a month ahead, the range KeyRequestActivity offers.
     */
    private void showPickupTimePicker() {
        // The picker starts from the existing pickupTime or from now. chosen is a clone, so a
        // cancelled or rejected pick leaves pickupTime unchanged.
        Calendar now = Calendar.getInstance();
        Calendar chosen = pickupTime != null ? (Calendar) pickupTime.clone() : (Calendar) now.clone();
        DatePickerDialog datePicker = new DatePickerDialog(getActivity(), (view, year, month, day) -> {
            chosen.set(year, month, day);
            new TimePickerDialog(getActivity(), (view1, hour, minute) -> {
                chosen.set(Calendar.HOUR_OF_DAY, hour);
                chosen.set(Calendar.MINUTE, minute);
                // The earliest allowed time is measured when the time is confirmed. With futureMin
                // 30 and a confirmation at 10:00, 10:20 is rejected with an alert and 10:45 is
                // accepted.
                Calendar earliest = Calendar.getInstance();
                earliest.add(Calendar.MINUTE, futureMin);
                if (chosen.before(earliest)) {
                    L.generalOkAlert(getActivity(), String.format(Locale.ENGLISH, getString(R.string.alert_pickup_time_min), futureMin));
                } else {
                    pickupTime = chosen;
                    tvPickUpTimeAndConfirm.setText(String.format(getString(R.string.ph_pickup_time_confirm), new SimpleDateFormat("MMM d, hh:mm a", Locale.ENGLISH).format(chosen.getTime())));
                    ivChangePickUpTime.setVisibility(View.VISIBLE);
                }
            }, chosen.get(Calendar.HOUR_OF_DAY), chosen.get(Calendar.MINUTE), false).show();
        }, chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH));
        // The minimum date is set one second in the past, so today can still be selected.
        datePicker.getDatePicker().setMinDate(now.getTimeInMillis() - 1000);
        // The month is added after the minimum has been set from the same Calendar. The maximum
        // date is therefore one month after now.
        now.add(Calendar.MONTH, 1);
        datePicker.getDatePicker().setMaxDate(now.getTimeInMillis());
        datePicker.show();
    }

    /**
     * Car-type chooser for the header selector of NavigationMenuActivity; a pick arrives as
     * ChangeCarEvent.
     */
    public void changeCarPopUp() {
        // Finds the position of the selected car type, so the adapter can mark it. If several
        // entries share the id, the last match wins, and if none match the first entry is marked.
        List<CarModel> carList = CarModel.getAllCarDetails();
        int current = 0;
        for (int i = 0; i < carList.size(); i++) {
            if (objCar != null && carList.get(i).pkctid.equals(objCar.pkctid))
                current = i;
        }
        dialogChangeCar = new Dialog(getActivity(), R.style.DialogTheme);
        dialogChangeCar.setContentView(R.layout.dialog_change_car);
        RecyclerView rvChangeCar = dialogChangeCar.findViewById(R.id.rvChangeCar);
        rvChangeCar.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvChangeCar.setAdapter(new ChangeCarAdapter(carList, getActivity(), current));
        dialogChangeCar.show();
    }

    /**
     * Handles a pick from the car chooser: it closes the dialog and switches the car through the
     * same path as a tab change. It then shows the car's name in the NavigationMenuActivity
     * header, using objCar as onTabChangeEvent left it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCarEvent(ChangeCarEvent event) {
        if (dialogChangeCar != null && dialogChangeCar.isShowing())
            dialogChangeCar.dismiss();
        onTabChangeEvent(new TabChangeEvent(CarModel.getAllCarDetails().get(event.getPosition())));
        if (getActivity() instanceof NavigationMenuActivity)
            ((NavigationMenuActivity) getActivity()).changeSelectedCarName(objCar.cartype);
    }

    /**
     * Opens the address search for the pickup. Pending lookups are cancelled first, so they cannot
     * overwrite the address chosen there.
     */
    public void performPickupAddress() {
        if (L.isNetworkAvailable(getActivity())) {
            /* UNSUBSCRIBE ALL APIS CALL */
            if (subscriptionNearBy != null) {
                subscriptionNearBy.unsubscribe();
            }

            if (subscriptionGeocode != null) {
                subscriptionGeocode.unsubscribe();
            }

            if (gps.subscriptionGps != null) {
                gps.subscriptionGps.unsubscribe();
            }
            // Stays false until onResume, so GPS events that arrive while the search screen is
            // open are ignored.
            isPresentGPS = false;
            Intent intent = new Intent(getActivity(), SearchLocationActivity.class);
            intent.putExtra(getString(R.string.extra_address), getString(R.string.str_pickup));
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        } else {
            L.networkAlert(getActivity());
        }
    }

    /**
     * Same as performPickupAddress, but opens the search for the drop location.
     */
    public void performDropLocation() {
        if (L.isNetworkAvailable(getActivity())) {
            /* UNSUBSCRIBE ALL APIS CALL */
            if (subscriptionNearBy != null) {
                subscriptionNearBy.unsubscribe();
            }

            if (subscriptionGeocode != null) {
                subscriptionGeocode.unsubscribe();
            }

            if (gps.subscriptionGps != null) {
                gps.subscriptionGps.unsubscribe();
            }
            isPresentGPS = false;
            Intent intent = new Intent(getActivity(), SearchLocationActivity.class);
            intent.putExtra(getString(R.string.extra_address), getString(R.string.str_drop));
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        } else {
            L.networkAlert(getActivity());
        }
    }

    /**
     * Replaces the pulsing pin started by the camera idle listener with a result. It cancels both
     * pulse animators, then shows the minutes in green, or the no-cars text with the no-car image
     * in the no-cab colour.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPinMinutesEvent(PinMinuteEvent event) {
        if (isPresentScreen) {
            if (valueAnimatorProgress != null)
                valueAnimatorProgress.cancel();
            if (objectAnimatorBlink != null)
                objectAnimatorBlink.cancel();
            relMinutes.setVisibility(View.VISIBLE);
            imgNoCar.setVisibility(event.isAvailable() ? View.GONE : View.VISIBLE);
            if (event.isAvailable()) {
                txtPinMinutesLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorThemGreen));
                txtPinMinutes.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorThemGreen));
                viewBlinking.setAlpha(0.0f);
                cvProgress.setColor(ContextCompat.getColor(getActivity(), R.color.colorThemGreen));
                cvProgress.setProgress(getResources().getInteger(R.integer.pin_off_int));
                // The value shown is at least 2: "1" or "2" shows 2, and "5" shows 5. A value that
                // is not numeric throws here.
                if (Integer.parseInt(event.getmMinutes()) <= 2) {
                    txtPinMinutes.setText(String.valueOf(2));
                } else {
                    txtPinMinutes.setText(event.getmMinutes());
                }
                txtPinMinutesLabel.setText(getString(R.string.ph_minute));
            } else {
                txtPinMinutesLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorNoCab));
                txtPinMinutes.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorNoCab));
                viewBlinking.setAlpha(0.0f);
                cvProgress.setColor(ContextCompat.getColor(getActivity(), R.color.colorNoCab));
                cvProgress.setProgress(getResources().getInteger(R.integer.pin_off_int));
                txtPinMinutes.setText(getString(R.string.button_cap_no));
                txtPinMinutesLabel.setText(getString(R.string.button_cars));

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActualDateTimeEvent(ActualDateTimeEvent event) {
        L.setActualDatetimeDevice(getActivity());
    }

    /**
     * Switches the selected car type. The map and both marker maps are cleared together, so
     * addMoveMarker redraws from scratch. Recentering then starts a poll for the new car type
     * through the idle listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabChangeEvent(TabChangeEvent event) {
        if (isPresentScreen) {
            mGoogleMap.clear();
            objCar = event.getCarModel();
            listMarker.clear();
            listMarkerDriver.clear();
            setCurrentLocation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectionEvent(NetworkConnectionEvent event) {
        if (isPresentScreen) {
            if (event.isNetworkMode()) {
                L.hideNetworkAlert();
            } else {
                L.networkAlert(getActivity());
            }
        }
    }

    /**
     * When neither the GPS nor the network provider is enabled, it shows the GPS alert. Otherwise
     * it fetches a fix, shows a progress dialog for fetch_gps_duration, and then recenters on the
     * result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGpsConnectionEvent(GpsConnectionEvent event) {
        if (isPresentGPS) {
            LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            boolean isGps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetwork = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (!isGps && !isNetwork) {
                L.gpsAlert(getActivity());
            } else {
                gps.getLocation();
                L.hideGPSAlert();
                L.progressDialogShow(getActivity());
                gpsUpdateHandler = new Handler(getActivity().getMainLooper());
                gpsUpdateHandler.postDelayed(gpsUpdateRunnable = () -> {
                    L.progressDialogHide();
                    setCurrentLocation();
                }, getResources().getInteger(R.integer.fetch_gps_duration));
            }
        }
    }

    /**
     * Moves the camera to a saved pickup place and stores its coordinates and address. The pickup
     * text itself is filled by the reverse geocode that the camera idle listener starts, and that
     * geocode also replaces fromLocation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickupAddressChangeByUserEvent(PickupAddressEvent event) {
        if (isPresentScreen) {
            LatLng latLng = new LatLng(Double.parseDouble(event.getFavLocDetail().getFloclatitude()), Double.parseDouble(event.getFavLocDetail().getFloclongitude()));
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, getResources().getInteger(R.integer.map_camera_zoom)));
            fromLatLng = latLng;
            fromLocation = event.getFavLocDetail().getFlocaddress();
        }
    }

    /**
     * Same as the saved-place handler, but with coordinates from a place search result, which
     * arrive as strings and are parsed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickupLocationChangeByUserEvent(PickupLocationEvent event) {
        if (isPresentScreen) {
            LatLng latLng = new LatLng(Double.parseDouble(event.getData().getmResult().getGeometry().getLocation().getLatitude()), Double.parseDouble(event.getData().getmResult().getGeometry().getLocation().getLongitude()));
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, getResources().getInteger(R.integer.map_camera_zoom)));
            fromLatLng = latLng;
            fromLocation = event.getData().getmAddress();
        }
    }

    /**
     * Both drop handlers pass strings to setDropLocationByUser. The map is not moved, because the
     * camera centre always means the pickup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDropAddressChangeByUserEvent(DropAddressEvent event) {
        if (isPresentScreen) {
            setDropLocationByUser(event.getFavLocDetail().getFloclatitude(), event.getFavLocDetail().getFloclongitude(), event.getFavLocDetail().getFlocaddress());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDropLocationChangeByUserEvent(DropLocationEvent event) {
        if (isPresentScreen) {
            setDropLocationByUser(event.getData().getmResult().getGeometry().getLocation().getLatitude(), event.getData().getmResult().getGeometry().getLocation().getLongitude(), event.getData().getmAddress());
        }
    }

    /**
     * After a trip is scheduled, the car types are fetched again and the push token is synced
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScheduleTripSuccessEvent(ScheduleSuccessEvent event) {
        if (isPresentScreen) {
            processNotificationCount();
        }
    }

    /**
     * After rating a trip, the pickup address is refreshed for wherever the camera currently
     * points.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripCompleteRateEvent(CompleteRateEvent event) {
        if (isPresentScreen) {
            processGetGeoCode(mGoogleMap.getCameraPosition().target);
        }
    }

    /**
     * Routes the current-trip data from the socket to the right screen. An unrated trip comes
     * first and opens TripCompletedActivity. Next is an unpaid trip, which sets the payment-fail
     * flag to true, and then an active trip. Both of these open TripRequestedActivity after a
     * sound chosen from the trip's start and arrival fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCurrentTripByUserEvent(GetCurrentTripByUserEvent event) {
        if (isPresentScreen) {
            L.print("SOCKET : ~> CURRENT TRIP TRIP REQUESTED SCREEN ::->HOME FRAGMENT:" + event.getData().toString());
            try {
                JSONObject socketJsonObject = event.getData();
                if (socketJsonObject.has("tripNotRatedLength") && socketJsonObject.getInt("tripNotRatedLength") > getResources().getInteger(R.integer.arraylength)) {
                    try {
                        playTripCompletedSound();
                        TripPaymentSuccessToUser tripPaymentSuccessToUser = LoganSquare.parse(socketJsonObject.getString("tripNotRated"), TripPaymentSuccessToUser.class);
                        Session.getInstance().setTripPaymentSuccessToUser(tripPaymentSuccessToUser);
                        // The screen is marked inactive and unsubscribed before the activity
                        // starts, so that a second event cannot open another screen.
                        isPresentScreen = false;
                        prefs.save(getString(R.string.pref_payment_fail), false);
                        EventBus.getDefault().unregister(this);
                        startActivity(new Intent(getActivity(), TripCompletedActivity.class));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (socketJsonObject.has("recordLengthTripNotPayed") && socketJsonObject.getInt("recordLengthTripNotPayed") > getResources().getInteger(R.integer.arraylength)) {
                    try {
                        SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(socketJsonObject.getString("recordTripNotPayed"), SendAcceptRejectFromDriver.class);
                        Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                        isPresentScreen = false;
                        // The only branch that stores true. The other branches clear the
                        // payment-fail flag.
                        prefs.save(getString(R.string.pref_payment_fail), true);
                        // Sound rules: when the trip is started (condition_one, case ignored), the
                        // trip-started sound plays. Otherwise an empty or condition_zero arrival
                        // value plays request-accepted, and condition_one plays driver-arrived.
                        // Any other arrival value plays nothing.
                        if (TextUtils.isEmpty(sendAcceptRejectFromDriver.getIstripstart())) {
                            if (TextUtils.isEmpty(sendAcceptRejectFromDriver.getIsdriverarrivedatpickuplocation())) {
                                playRequestAcceptedSound();
                            } else {
                                if (sendAcceptRejectFromDriver.getIsdriverarrivedatpickuplocation().equals(getString(R.string.condition_zero))) {
                                    playRequestAcceptedSound();
                                } else if (sendAcceptRejectFromDriver.getIsdriverarrivedatpickuplocation().equals(getString(R.string.condition_one))) {
                                    playDriverArriveSound();
                                }
                            }
                        } else {
                            if (sendAcceptRejectFromDriver.getIstripstart().equalsIgnoreCase(getString(R.string.condition_one))) {
                                playTripStartedSound();
                            } else {
                                if (TextUtils.isEmpty(sendAcceptRejectFromDriver.getIsdriverarrivedatpickuplocation())) {
                                    playRequestAcceptedSound();
                                } else {
                                    if (sendAcceptRejectFromDriver.getIsdriverarrivedatpickuplocation().equals(getString(R.string.condition_zero))) {
                                        playRequestAcceptedSound();
                                    } else if (sendAcceptRejectFromDriver.getIsdriverarrivedatpickuplocation().equals(getString(R.string.condition_one))) {
                                        playDriverArriveSound();
                                    }
                                }
                            }
                        }
                        EventBus.getDefault().unregister(this);
                        startActivity(new Intent(getActivity(), TripRequestedActivity.class));
                        getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (socketJsonObject.has("recordLength") && socketJsonObject.getInt("recordLength") > getResources().getInteger(R.integer.arraylength)) {
                    try {
                        SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(socketJsonObject.getString("record"), SendAcceptRejectFromDriver.class);
                        Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                        isPresentScreen = false;
                        prefs.save(getString(R.string.pref_payment_fail), false);
                        if (TextUtils.isEmpty(sendAcceptRejectFromDriver.getIstripstart())) {
                            if (TextUtils.isEmpty(sendAcceptRejectFromDriver.getIsdriverarrivedatpickuplocation())) {
                                playRequestAcceptedSound();
                            } else {
                                if (sendAcceptRejectFromDriver.getIsdriverarrivedatpickuplocation().equals(getString(R.string.condition_zero))) {
                                    playRequestAcceptedSound();
                                } else if (sendAcceptRejectFromDriver.getIsdriverarrivedatpickuplocation().equals(getString(R.string.condition_one))) {
                                    playDriverArriveSound();
                                }
                            }
                        } else {
                            if (sendAcceptRejectFromDriver.getIstripstart().equalsIgnoreCase(getString(R.string.condition_one))) {
                                playTripStartedSound();
                            } else {
                                if (TextUtils.isEmpty(sendAcceptRejectFromDriver.getIsdriverarrivedatpickuplocation())) {
                                    playRequestAcceptedSound();
                                } else {
                                    if (sendAcceptRejectFromDriver.getIsdriverarrivedatpickuplocation().equals(getString(R.string.condition_zero))) {
                                        playRequestAcceptedSound();
                                    } else if (sendAcceptRejectFromDriver.getIsdriverarrivedatpickuplocation().equals(getString(R.string.condition_one))) {
                                        playDriverArriveSound();
                                    }
                                }
                            }
                        }
                        EventBus.getDefault().unregister(this);
                        startActivity(new Intent(getActivity(), TripRequestedActivity.class));
                        getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A driver's answer to a request. When status is true, the accepted trip goes into Session and
     * TripRequestedActivity opens. When status is false, the server message is shown in the
     * balance alert.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent event) {
        if (isPresentScreen) {
            L.print("TRIP STATUS STAGE RESPONSE ::->" + HomeFragment.class.getName());
            try {
                JSONObject socketJsonObject = new JSONObject(event.getData());
                boolean status = socketJsonObject.getBoolean("status");
                String message = socketJsonObject.getString("msg");
                if (status) {
                    SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(socketJsonObject.getString("record"), SendAcceptRejectFromDriver.class);
                    Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                    playRequestAcceptedSound();
                    prefs.save(getString(R.string.pref_payment_fail), false);
                    EventBus.getDefault().unregister(this);
                    startActivity(new Intent(getActivity(), TripRequestedActivity.class));
                    getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                } else {
                    generalInsufficientBalance(getActivity(), message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A rejected socket secret ends the session, but only while this screen is the active one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent event) {
        if (isPresentScreen) {
            L.logout(getActivity());
        }
    }

    /**
     * Stores the map, then wires the camera listeners and centres on the device. Without location
     * permission it returns early, before the style, the listeners and the first recenter. In that
     * case no pickup point is ever set and polling sends nothing.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mGoogleMap.setMyLocationEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.style_json));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        // A user drag slides the bars out of the way and hides the pin. Camera moves made by code
        // are ignored.
        mGoogleMap.setOnCameraMoveStartedListener(i -> {
            L.print("Camera Move Listener ::->setOnCameraMoveStartedListener");
            if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                if (isAreaMove && AppConstant.rlHomeTopSection != null) {
                    // The shared top section moves up by its own height and this fragment's top
                    // bar moves to y 0. The bottom section moves to the height of relHomeMainFlip,
                    // which puts it below the visible area.
                    AppConstant.rlHomeTopSection.animate().y(-AppConstant.rlHomeTopSection.getHeight());
                    mRelativeHomeTop.animate().y(0f).setDuration(getResources().getInteger(R.integer.home_screen_duration));
                    rlBottomSection.animate().y(relHomeMainFlip.getHeight()).setDuration(getResources().getInteger(R.integer.home_screen_duration));
                }
                relPinAnimation.clearAnimation();
                animFadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.pin_fade_out);
                animZooOut = AnimationUtils.loadAnimation(getActivity(), R.anim.pin_zoom_out);
                // Hiding is chained: the overlay fades out, and only when the fade ends does the
                // pin zoom out and disappear.
                relPinAllAnimation.startAnimation(animFadeOut);
                animFadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        relPinAllAnimation.setVisibility(View.GONE);
                        relPinAnimation.startAnimation(animZooOut);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                animZooOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        relPinAnimation.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });


        // Each time the camera settles, the bars return, the pin zooms back in and starts pulsing,
        // and the new camera centre becomes the pickup for a poll and a reverse geocode.
        mGoogleMap.setOnCameraIdleListener(() -> {
            L.print("Camera Move Listener ::->setOnCameraIdleListener");
            if (isAreaMove && AppConstant.rlHomeTopSection != null) {
                AppConstant.rlHomeTopSection.animate().y(0.0f);
                mRelativeHomeTop.animate().y(AppConstant.rlHomeTopSection.getHeight()).setDuration(getResources().getInteger(R.integer.home_screen_duration));
                // Puts the bottom section back flush with the bottom of relHomeMainFlip. For a
                // container of 1600 px and a section of 400 px, y is 1200.
                rlBottomSection.animate().y(relHomeMainFlip.getHeight() - rlBottomSection.getHeight()).setDuration(getResources().getInteger(R.integer.home_screen_duration));
            }
            relPinAllAnimation.clearAnimation();
            relPinAnimation.clearAnimation();
            relMinutes.setVisibility(View.INVISIBLE);
            animZoomIn = AnimationUtils.loadAnimation(getActivity(), R.anim.pin_zoom_in);
            cvProgress.setColor(ContextCompat.getColor(getActivity(), R.color.colorThemGreen));
            relPinAnimation.startAnimation(animZoomIn);
            relPinAnimation.setVisibility(View.VISIBLE);
            animZoomIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    L.print("Animation Start ::::::::::::::: onAnimationStart");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    relPinAnimation.setVisibility(View.VISIBLE);
                    relPinAllAnimation.setVisibility(View.VISIBLE);
                    relMinutes.setVisibility(View.GONE);
                    cvProgress.setColor(ContextCompat.getColor(getActivity(), R.color.colorThemGreen));
                    L.print("Animation Start ::::::::::::::: onAnimationEnd");
                    cvProgress.setVisibility(View.VISIBLE);
                    if (valueAnimatorProgress != null)
                        valueAnimatorProgress.cancel();
                    // Progress swings between arraylength and pin_off_int and reverses forever. It
                    // keeps going until onPinMinutesEvent, onPause or the next idle cancels it.
                    valueAnimatorProgress = ValueAnimator.ofInt(getResources().getInteger(R.integer.arraylength), getResources().getInteger(R.integer.pin_off_int));
                    valueAnimatorProgress.setDuration(getResources().getInteger(R.integer.map_pin_animation_duration));
                    valueAnimatorProgress.setRepeatMode(ValueAnimator.REVERSE);
                    valueAnimatorProgress.setRepeatCount(ValueAnimator.INFINITE);
                    valueAnimatorProgress.addUpdateListener(animation1 -> {
                        Integer value = (Integer) animation1.getAnimatedValue();
                        cvProgress.setProgress(value);
                    });
                    valueAnimatorProgress.start();
                    viewBlinking.setVisibility(View.VISIBLE);
                    if (objectAnimatorBlink != null)
                        objectAnimatorBlink.cancel();
                    // The blink is an infinite alpha swing from 0 to 0.8, on the same period as
                    // the progress swing.
                    objectAnimatorBlink = ObjectAnimator.ofFloat(viewBlinking, getString(R.string.str_alpha), 0.0f, 0.8f);
                    objectAnimatorBlink.setDuration(getResources().getInteger(R.integer.map_pin_animation_duration));
                    objectAnimatorBlink.setRepeatMode(ValueAnimator.REVERSE);
                    objectAnimatorBlink.setRepeatCount(ValueAnimator.INFINITE);
                    objectAnimatorBlink.start();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // Posted rather than run inline, and remembered, so that leaving the screen can cancel
            // a lookup that has not started yet.
            mapHandler = new Handler(getActivity().getMainLooper());
            mapHandler.post(mapRunnable = () -> {
                fromLatLng = mGoogleMap.getCameraPosition().target;
                processNearByCar();
                processGetGeoCode(fromLatLng);
            });
        });
        // The first recenter. Its idle callback sets the first pickup point and starts the first
        // lookup.
        setCurrentLocation();
    }

    /**
     * Stops the location service, the pin pulse and the polling loop while the screen is hidden.
     * The EventBus registration stays until a hand-off or onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().stopService(gpsService);
        if (valueAnimatorProgress != null)
            valueAnimatorProgress.cancel();
        if (objectAnimatorBlink != null)
            objectAnimatorBlink.cancel();
        AppConstant.IS_HOME_TO_BACK = false;
        stopRepeatingTask();
    }

    /**
     * Brings the screen back: the location service, EventBus, polling and both screen flags. It
     * registers with NavigationMenuActivity and refreshes its header. It also checks the location
     * providers and asks the socket for the user's current trip.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().startService(gpsService);
        AppConstant.IS_HOME_TO_BACK = true;
        // Unregistering first and then registering only when not registered leaves exactly one
        // registration, whatever happened before.
        EventBus.getDefault().unregister(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        startRepeatingTask();
        isPresentScreen = true;
        isPresentGPS = true;
        if (getActivity() instanceof NavigationMenuActivity) {
            NavigationMenuActivity host = (NavigationMenuActivity) getActivity();
            host.registerHomeFragment(this);
            host.setCustomActionBar(getString(R.string.ph_home));
            if (objCar != null)
                host.changeSelectedCarName(objCar.cartype);
        }

        LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean isGps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetwork = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!isGps && !isNetwork) {
            L.gpsAlert(getActivity());
        } else {
            // A pending GPS request saved in prefs is consumed once: the flag is cleared before
            // the fix is fetched, so a later resume does not repeat it.
            boolean isPendingGps = prefs.getBoolean(getString(R.string.pref_gps_call), false);
            if (isPendingGps) {
                prefs.save(getString(R.string.pref_gps_call), false);
                gps.getLocation();
                L.hideGPSAlert();
                L.progressDialogShow(getActivity());
                gpsUpdateHandler = new Handler(getActivity().getMainLooper());
                gpsUpdateHandler.postDelayed(gpsUpdateRunnable = () -> {
                    L.progressDialogHide();
                    setCurrentLocation();
                }, getResources().getInteger(R.integer.fetch_gps_duration));
            }
        }

        // The current-trip request goes out over the socket on the main looper, and only when the
        // network is available.
        if (L.isNetworkAvailable(getActivity())) {
            L.hideAllStatusNotification(getActivity());
            currentHandler = new Handler(getActivity().getMainLooper());
            currentHandler.post(currentRunnable = () -> SendDriverSocket.applicationSocket(applicationUser, "getCurrentTripByUser"));
        } else {
            L.networkAlert(getActivity());
        }
    }

    /**
     * Cancels every in-flight request and pending runnable, stops polling, leaves EventBus and
     * releases NavigationMenuActivity's reference, so that no callback reaches a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        L.hideOkAlert();
        /* UNSUBSCRIBE ALL APIS CALL */
        if (subscriptionNearBy != null) {
            subscriptionNearBy.unsubscribe();
        }

        if (subscriptionGeocode != null) {
            subscriptionGeocode.unsubscribe();
        }

        if (subscriptionChangeToken != null) {
            subscriptionChangeToken.unsubscribe();
        }

        if (subscriptionNotificationCount != null) {
            subscriptionNotificationCount.unsubscribe();
        }

        if (gpsUpdateHandler != null && gpsUpdateRunnable != null)
            gpsUpdateHandler.removeCallbacks(gpsUpdateRunnable);
        if (mapHandler != null && mapRunnable != null)
            mapHandler.removeCallbacks(mapRunnable);
        if (driverMarkerHandler != null && driverMarkerRunnable != null)
            driverMarkerHandler.removeCallbacks(driverMarkerRunnable);
        if (currentHandler != null && currentRunnable != null)
            currentHandler.removeCallbacks(currentRunnable);
        stopRepeatingTask();
        EventBus.getDefault().unregister(this);
        if (getActivity() instanceof NavigationMenuActivity)
            ((NavigationMenuActivity) getActivity()).unregisterHomeFragment();
        super.onDestroy();
    }

    /**
     * Returns the heading a fraction of the way from start to end, turning the short way round.
     * For start 350 and end 10, the gap is 20 clockwise, so fraction 0.5 gives (360 + 360) % 360 =
     * 0. For start 10 and end 350, the gap is 340, which is over 180, so it turns -20, and 0.5
     * gives 0.
     */
    private static float computeRotation(float fraction, float start, float end) {
        float normalizeEnd = end - start; // rotate start to 0
        float normalizedEndAbs = (normalizeEnd + 360) % 360;

        float direction = (normalizedEndAbs > 180) ? -1 : 1; // -1 = anticlockwise, 1 = clockwise
        float rotation;
        if (direction > 0) {
            rotation = normalizedEndAbs;
        } else {
            rotation = normalizedEndAbs - 360;
        }

        float result = fraction * rotation + start;
        return (result + 360) % 360;
    }
}
