/*
 * Shows the detail of one past trip. The History passed in the starting Intent fills the
 * addresses, driver photo, miles, minutes and fare breakdown, and for one-way rides the trip route
 * is fetched and drawn on a Google Map. The map and the route arrive asynchronously in either
 * order; isRoutePending lets whichever arrives last trigger addMarker. Favourite, unfavourite and
 * email receipt are RxJava requests whose Subscriptions are cancelled in onDestroy. EventBus
 * events for driver replies and invalid secrets are received only between onResume and onPause.
 */
package com.syrora.customer.history;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.syrora.customer.R;
import com.syrora.customer.bean.History;
import com.syrora.customer.bean.RouteList;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.helpsupport.HelpSupportDetail;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.service.GPSTracker;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayMediumTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * History View Route
 */
public class HistoryViewRouteActivity extends AppCompatActivity implements OnMapReadyCallback, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Upper zoom limit applied in onMapReady through setMaxZoomPreference, so no camera move in
     * this class goes past level 14, including the bounds fits.
     */
    public static final int MAP_CAMERA_ZOOM = 14;

    /**
     * Injected by the application component in onCreate. It must be filled before keyComponents
     * reads the saved user and before the driver-reply handler saves the payment flag.
     */
    @Inject
    Prefs prefs;

    /**
     * Saved logged-in user whose pkappuid and secret go into every request body. The favourite and
     * unfavourite requests are only built when it is non-null.
     */
    User applicationUser;
    GPSTracker gps;
    /**
     * The trip being shown. keyComponents takes it from the Intent, nearly every method reads it,
     * and nothing else assigns it.
     */
    History history;
    GoogleMap mMapViewRoute;
    /**
     * Route points in server order: the first becomes the pickup marker, the last the drop marker,
     * and the whole list the polyline. Points are only appended, never cleared, so the list
     * assumes one route fetch per activity.
     */
    List<LatLng> arrList = Lists.newArrayList();

    Marker markerDropAddress;
    MarkerOptions markerOptionsPickupAddress;
    Marker markerPickupAddress;
    MarkerOptions markerOptionsDropAddress;
    /**
     * Polyline returned by drawPathFromLatLong. addMarker's clear() removes it from the map before
     * any redraw.
     */
    Polyline line;

    /**
     * for route points
     */
    List<RouteList> mRouteList = Lists.newArrayList();
    /**
     * Mirrors the server's favourite flag. setInnerData sets it from the History, and it changes
     * only after a successful favourite or unfavourite response. performFavUnFaveDriverAction uses
     * it to pick which of the two requests to send.
     */
    boolean isFavouriteDriver;

    SupportMapFragment mapFragment;

    /**
     * true when the route arrived before the map was ready and still has to be drawn
     */
    boolean isRoutePending;

    /**
     * Minute counts kept as strings and produced by setMinutes. The time rows print them, so
     * setMinutes must run before setInnerData. Each stays "0" when its dates are missing or no
     * branch assigns it.
     */
    String currentMin = "0";
    String futureMin = "0";

    /**
     * Route request subscription, unsubscribed in onDestroy so a late response does not reach a
     * finished activity.
     */
    Subscription subscriptionRoute;

    /**
     * butterknife object
     */
    CircleImageView ivProfileImage;
    SfUiDisplayMediumTextView txtPickupAddress;
    SfUiDisplayMediumTextView txtDropAddress;
    SfUiDisplayRegularTextView txtCarType;
    SfUiDisplayRegularTextView txtTripType;
    RelativeLayout rlFavoriteDriver;
    SfUiDisplayBoldTextView txtAmount;
    SfUiDisplayRegularTextView txtVisa;
    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtTitle;
    SfUiDisplayRegularTextView txtRightText;
    SfUiDisplayMediumTextView txtFavDriver;
    RelativeLayout rlMainHistoryView;
    //----------------------------------------------------
    SfUiDisplayRegularTextView txtBookingFeeAmount;
    SfUiDisplayRegularTextView txtDurationFareAmount;
    SfUiDisplayRegularTextView txtWaitingFareAmount;
    SfUiDisplayRegularTextView txtExtraHourFareAmount;
    SfUiDisplayRegularTextView txtCancellationFeeAmount;
    SfUiDisplayRegularTextView txtBaseFareAmount;
    SfUiDisplayRegularTextView txtDistanceAmount;
    SfUiDisplayRegularTextView txtDistanceMile;
    SfUiDisplayRegularTextView txtPickupDistanceMile;
    SfUiDisplayRegularTextView txtTimeAmount;
    SfUiDisplayRegularTextView txtPickupTimeMin;
    SfUiDisplayRegularTextView txtTimeMin;
    SfUiDisplayRegularTextView txtTipAmount;
    SfUiDisplayRegularTextView txtCouponAmount;
    SfUiDisplayRegularTextView txtCouponLbl;
    SfUiDisplayRegularTextView txtCouponName;
    SfUiDisplaySemiboldTextView txtMiles;
    SfUiDisplaySemiboldTextView txtMinutes;
    RelativeLayout relCalculation;
    RelativeLayout relTotalAmount;
    RelativeLayout rlEmailReceipt;
    RelativeLayout relBottomSection;
    RelativeLayout relMap;
    ImageView ivCardIcon;
    SfUiDisplayRegularTextView txtTotalAmount;
    SfUiDisplayRegularTextView txtMinFareAmount;
    SfUiDisplayRegularTextView txtPickupTimeAmount;
    SfUiDisplayRegularTextView txtPickupDistanceAmount;
    SfUiDisplayRegularTextView txtKeyPointAmount;
    SfUiDisplayRegularTextView txtKeyPoints;
    SfUiDisplayRegularTextView txtVisaTip;
    //--------------------------relative layout---------------------------
    RelativeLayout relativeBooking;
    RelativeLayout relativeCancellation;
    RelativeLayout relativeExtraHourFare;
    RelativeLayout relativeWaitingFare;
    RelativeLayout relativeDurationFare;
    RelativeLayout relativeBase;
    RelativeLayout relativeDistance;
    RelativeLayout relativeReservationDistance;
    RelativeLayout relativeTime;
    RelativeLayout relativeReservationTime;
    RelativeLayout relativeTotal;
    RelativeLayout relativeMinFare;
    RelativeLayout relativeTip;
    RelativeLayout relativeCoupon;
    RelativeLayout relativeKeyPoint;
    View vLineBase;
    View vLineTotal;
    View vLineTime;
    View vLineMinFare;
    View vLineCoupon;
    /**
     * Subscriptions for the favourite, unfavourite and receipt requests. Each new call replaces
     * the field, and onDestroy unsubscribes only the latest one.
     */
    Subscription subFavorite;
    Subscription subunFavorite;
    Subscription subEmailReceipt;


    //----------------------------------------------------------------------------------------------------------------
    // Activity Life Cycle
    //----------------------------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_view_route);
        overridePendingTransition(R.anim.start_in, R.anim.start_out);
        // Must follow setContentView so the binder finds the inflated views. It must also come
        // before keyComponents, which writes to bound views.
        ButterKnife.bind(this);

        ((CustomerApp) getApplication()).

                component().

                inject(this);

        // Order matters: keyComponents sets history and applicationUser, which setData and the
        // route request both read.
        keyComponents();
        setData();
        // Only map setup and the route request are inside the try. An exception there is printed,
        // and the screen keeps its filled data with no route drawn.
        try {
            initiliazeMap();
            // get route detail for one way rides
            if (history.getRidetype().equalsIgnoreCase(Session.RIDE_TYPE_ONE_WAY)) {
                // Only one-way rides fetch a route. For other rides the map shows no route;
                // onMapReady still moves the camera to the current location when location
                // permission is granted.
                processGetRouteDetail();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //----------------------------------------------------------------------------------------------------------------
    // WEB SERVICES
    // 1) Route Detail
    // 2) Favourite Driver
    // 3) Email Receipt
    //----------------------------------------------------------------------------------------------------------------
    //------------------------------------------
    // 1) Route Detail
    //------------------------------------------
    private void processGetRouteDetail() {
        // When L.isNetworkAvailable returns false, only L.networkAlert runs; no progress dialog
        // and no request are started.
        if (!L.isNetworkAvailable(HistoryViewRouteActivity.this)) {
            L.networkAlert(HistoryViewRouteActivity.this);
        } else {
            L.progressDialogShow(HistoryViewRouteActivity.this);
            RestApi api = NetworkRequest.getInstance();
            // The request body carries the user id, the secret and the trip id, plus whatever
            // L.appendTimeZoneObject adds to the same map.
            Map<String, Object> mapTripRoute = new HashMap<>();
            mapTripRoute.

                    put("pkappuid", applicationUser.getPkappuid());

            mapTripRoute.

                    put("secret", applicationUser.getSecret());

            mapTripRoute.

                    put("pktripid", history.getPktripid());

            L.appendTimeZoneObject(mapTripRoute);

            // subscribeOn runs the call on the io scheduler, and observeOn delivers onNext and
            // onError on the main thread, which the view and map updates below require.
            subscriptionRoute = api.getTripRoute(mapTripRoute).observeOn(AndroidSchedulers.mainThread()).

                    subscribeOn(Schedulers.io()).

                    subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            L.progressDialogHide();
                            // Any transport or server error only hides the dialog and shows a
                            // generic alert; the map is left without a route.
                            L.generalOkAlert(HistoryViewRouteActivity.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String response) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> TRIP ROUTE RESPONSE ::-> " + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // The response is a JSON object with status and msg. A missing key
                                // makes getBoolean or getString throw, and the catch below only
                                // prints it, without an alert.
                                boolean status = jsonObject.getBoolean("status");
                                String message = jsonObject.getString("msg");
                                if (status) {
                                    int recordLength = jsonObject.getInt("recordLength");
                                    // Records are parsed only when recordLength exceeds the
                                    // arraylength integer resource. Otherwise addMarker still
                                    // runs, with arrList unchanged.
                                    if (recordLength > getResources().getInteger(R.integer.arraylength)) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("record");
                                        // LoganSquare maps each record to a RouteList. The loop
                                        // then converts the string coordinates into LatLng points
                                        // appended to arrList.
                                        mRouteList = LoganSquare.parseList(jsonArray.toString(), RouteList.class);
                                        for (int i = 0; i < mRouteList.size(); i++) {
                                            RouteList routeList = mRouteList.get(i);
                                            // Latitude and longitude arrive as strings. A value
                                            // Double.parseDouble cannot read throws, stops the
                                            // loop, and skips addMarker through the catch.
                                            LatLng latLng = new LatLng(Double.parseDouble(routeList.getLatitude()), Double.parseDouble(routeList.getLongitude()));
                                            arrList.add(latLng);
                                        }
                                        // addMarker reads mMapViewRoute, which only onMapReady
                                        // sets. If the response arrives before the map is ready,
                                        // the drawing waits for onMapReady.
                                        addMarker(arrList);
                                    } else {
                                        addMarker(arrList);
                                    }
                                } else {
                                    // invalidSecretStatus is read only when status is false. If it
                                    // is true the session ends through L.logout; otherwise the
                                    // server message is shown.
                                    boolean invalidSecret = jsonObject.getBoolean("invalidSecretStatus");
                                    if (invalidSecret) {
                                        L.logout(HistoryViewRouteActivity.this);
                                    } else {
                                        L.generalOkAlert(HistoryViewRouteActivity.this, message);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    });
        }
    }

    //-------------------------------------------
    // 2) Favourite Driver
    //-------------------------------------------
    private void processFavouriteDriver() {
        // Same network gate as the route request, checked on every tap of the favourite button.
        if (!L.isNetworkAvailable(HistoryViewRouteActivity.this)) {
            L.networkAlert(HistoryViewRouteActivity.this);
        } else {
            L.progressDialogShow(HistoryViewRouteActivity.this);

            if (applicationUser != null) {
                RestApi api = NetworkRequest.getInstance();
                Map<String, Object> mapAdsLogo = new HashMap<>();
                mapAdsLogo.

                        put("pkappuid", applicationUser.getPkappuid());

                mapAdsLogo.

                        put("secret", applicationUser.getSecret());

                // The body adds the driver id pkdrid, so the favourite applies to this trip's
                // driver rather than to the trip.
                mapAdsLogo.

                        put("pkdrid", history.getPkdrid());

                L.appendTimeZoneObject(mapAdsLogo);

                subFavorite = api.

                        FavouriteDriver(mapAdsLogo).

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
                                L.generalOkAlert(HistoryViewRouteActivity.this,
                                        getResources().getString(R.string.alert_response_error));
                            }

                            @Override
                            public void onNext(String response) {
                                L.progressDialogHide();
                                L.print("RESPONSE : ~> DO FAVORITE DRIVER RESPONSE ::-> " + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    boolean status = jsonObject.getBoolean("status");
                                    String message = jsonObject.getString("msg");
                                    if (status) {
                                        // The state changes only after the server confirms, so a
                                        // failed or lost request leaves isFavouriteDriver as it
                                        // was.
                                        isFavouriteDriver = true;
                                        rlFavoriteDriver.setBackgroundResource(R.drawable.rounded_active_driver);
                                        txtFavDriver.setText(getString(R.string.button_favourite_driver));
                                    } else {
                                        // On a refused request the button is reset to the
                                        // not-favourite look, which matches isFavouriteDriver: it
                                        // is still false, since only that state sends this
                                        // request.
                                        rlFavoriteDriver.setBackgroundResource(R.drawable.half_round_white);
                                        txtFavDriver.setText(getString(R.string.button_add_as_favourite_driver));
                                        L.generalOkAlert(HistoryViewRouteActivity.this, message);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }

    //---------------------------------------------
    // un-favorite driver
    //---------------------------------------------
    private void processUnFavouriteDriver() {
        if (!L.isNetworkAvailable(HistoryViewRouteActivity.this)) {
            L.networkAlert(HistoryViewRouteActivity.this);
        } else {
            L.progressDialogShow(HistoryViewRouteActivity.this);
            if (applicationUser != null) {
                RestApi api = NetworkRequest.getInstance();
                Map<String, Object> mapAdsLogo = new HashMap<>();
                mapAdsLogo.

                        put("pkappuid", applicationUser.getPkappuid());

                mapAdsLogo.

                        put("secret", applicationUser.getSecret());

                mapAdsLogo.

                        put("pkdrid", history.getPkdrid());

                L.appendTimeZoneObject(mapAdsLogo);

                subunFavorite = api.

                        UnFavouriteDriver(mapAdsLogo).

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
                                L.generalOkAlert(HistoryViewRouteActivity.this,
                                        getResources().getString(R.string.alert_response_error));
                            }

                            @Override
                            public void onNext(String response) {
                                L.progressDialogHide();
                                L.print("RESPONSE : ~> DO UNFAVORITE DRIVER RESPONSE ::-> " + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    boolean status = jsonObject.getBoolean("status");
                                    String message = jsonObject.getString("msg");
                                    if (status) {
                                        // Success clears the flag, so the next tap sends the
                                        // favourite request instead.
                                        isFavouriteDriver = false;
                                        rlFavoriteDriver.setBackgroundResource(R.drawable.half_round_white);
                                        txtFavDriver.setText(getString(R.string.button_add_as_favourite_driver));
                                    } else {
                                        // On refusal the button returns to the favourite look,
                                        // since isFavouriteDriver is still true on this path.
                                        rlFavoriteDriver.setBackgroundResource(R.drawable.rounded_active_driver);
                                        txtFavDriver.setText(getString(R.string.button_favourite_driver));
                                        L.generalOkAlert(HistoryViewRouteActivity.this, message);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
            }
        }
    }


    //-------------------------------------------
    // 3) Email Receipt
    //-------------------------------------------
    private void processSendEmailReceiptBill() {
        if (!L.isNetworkAvailable(HistoryViewRouteActivity.this)) {
            L.networkAlert(HistoryViewRouteActivity.this);
        } else {
            L.progressDialogShow(HistoryViewRouteActivity.this);
            // The receipt goes through the profile API instance, not the instance the route and
            // favourite requests use.
            RestApi apiProfile = NetworkRequest.getInstanceProfile();
            Map<String, Object> mapEmailReceipt = new HashMap<>();
            mapEmailReceipt.

                    put("pkappuid", applicationUser.getPkappuid());

            mapEmailReceipt.

                    put("secret", applicationUser.getSecret());

            mapEmailReceipt.

                    put("pktripid", history.getPktripid());

            // Only the trip id identifies the receipt. No email address is added to the body here.
            L.appendTimeZoneObject(mapEmailReceipt);

            subEmailReceipt = apiProfile.

                    sendTripEmailReceipt(mapEmailReceipt).

                    observeOn(AndroidSchedulers.mainThread()).

                    subscribeOn(Schedulers.io()).

                    subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            // This is the only request that also hides the dialog on completion.
                            // onNext hides it first, and onCompleted calls hide again after it.
                            L.progressDialogHide();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            L.progressDialogHide();
                            L.generalOkAlert(HistoryViewRouteActivity.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String response) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> EMAIL RECEIPT RESPONSE ::-> " + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean status = jsonObject.getBoolean("status");
                                String message = jsonObject.getString("msg");
                                if (status) {
                                    // On success the server's msg text is shown as the
                                    // confirmation.
                                    L.generalOkAlert(HistoryViewRouteActivity.this, message);
                                } else {
                                    // A refused receipt follows the same secret rule as the route
                                    // request: logout on an invalid secret, otherwise the server
                                    // message.
                                    boolean invalidSecret = jsonObject.getBoolean("invalidSecretStatus");
                                    if (invalidSecret) {
                                        L.logout(HistoryViewRouteActivity.this);
                                    } else {
                                        L.generalOkAlert(HistoryViewRouteActivity.this, message);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    //----------------------------------------------------------------------------------------------------------------
    // Google Map
    //----------------------------------------------------------------------------------------------------------------
    public void setCurrentLocation() {
            // move camera to current location
            gps = new GPSTracker(HistoryViewRouteActivity.this);
            // Coordinates come from static GPSTracker getters after a tracker is created. The zoom
            // is the map_camera_zoom integer resource, still capped by MAP_CAMERA_ZOOM.
            // mMapViewRoute must be non-null; this holds because onMapReady calls this method
            // after assigning the map.
            LatLng currentLocation = new LatLng(GPSTracker.getLatitude(), GPSTracker.getLongitude());
            mMapViewRoute.moveCamera(CameraUpdateFactory
                    .newLatLngZoom(currentLocation, getResources().getInteger(R.integer.map_camera_zoom)));
    }


    //----------------------------------------------------------------------------------------------------------------
    // User Defined Method
    //----------------------------------------------------------------------------------------------------------------

    /**
     * Method to manage Ui which are not required even if value is not there
     *
     * @param visibleTrue if true visible otherwise gone
     */
    private void manageUi(boolean visibleTrue)
    {
        // true shows the fare calculation, the total and the email receipt sections. false hides
        // them and registers this activity as a global layout listener, so onGlobalLayout can grow
        // the map into the freed space.
        if (visibleTrue)
        {
            relCalculation.setVisibility(View.VISIBLE);
            relTotalAmount.setVisibility(View.VISIBLE);
            rlEmailReceipt.setVisibility(View.VISIBLE);
        }
        else
        {
            relCalculation.setVisibility(View.GONE);
            relTotalAmount.setVisibility(View.GONE);
            rlEmailReceipt.setVisibility(View.GONE);
            // The listener is added only in the hiding branch, so the map pane is resized only for
            // trips that show no fare summary.
            rlMainHistoryView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

    }

    /**
     * amount time and distance
     */
    private void setTimeAmountAndDistanceAmount()
    {
        //region remaining distance amount
        if (TextUtils.isEmpty(history.getAmountofremaindistance()))
        {
            relativeDistance.setVisibility(View.GONE);
        }
        else
        {
            // A value is hidden when it is empty or exactly equal to the condition_zero string.
            // The match is textual, so any other spelling of zero still shows the row and is
            // parsed.
            if (history.getAmountofremaindistance().equals(getString(R.string.condition_zero)))
            {
                relativeDistance.setVisibility(View.GONE);
            }
            else
            {
                relativeDistance.setVisibility(View.VISIBLE);
                // Amounts use the amount_format pattern with Locale.ENGLISH, so the decimal mark
                // does not follow the device locale. A non-numeric value makes Float.parseFloat
                // throw NumberFormatException.
                txtDistanceAmount.setText(String.format(Locale.ENGLISH, getString(R.string.amount_format) , Float.parseFloat(history.getAmountofremaindistance())));
                // The miles in brackets come from distancemiles, a different field from the amount
                // tested above, so it must also be numeric whenever the amount row is shown.
                txtDistanceMile.setText(String.format(Locale.ENGLISH,getString(R.string.mile_inside_format), Float.parseFloat(history.getDistancemiles())));
            }
        }
        //endregion
        //region amount of time
        if (TextUtils.isEmpty(history.getAmountoftime()))
        {
            // The time row uses the same empty-or-zero rule, applied to amountoftime.
            relativeTime.setVisibility(View.GONE);
        }
        else
        {
            if (history.getAmountoftime().equals(getString(R.string.condition_zero)))
            {
                relativeTime.setVisibility(View.GONE);
            }
            else
            {
                relativeTime.setVisibility(View.VISIBLE);
                txtTimeAmount.setText(String.format(Locale.ENGLISH, getString(R.string.amount_format) , Float.parseFloat(history.getAmountoftime())));
                // currentMin was set by setMinutes, which setData calls before setInnerData
                // reaches this method.
                txtTimeMin.setText(String.format(Locale.ENGLISH, getString(R.string.minute_inside_format), currentMin));
            }
        }
        //endregion
    }


    /**
     * favourite true false
     * total amount
     */
    private void setInnerData()
    {
        // Called only from setData, when it finds an amount worth summarising, so the three
        // summary sections are made visible first.
        manageUi(true);

        // Any value other than condition_zero counts as a favourite driver. This initial state
        // decides which request the favourite button sends first.
        if (history.getIsfavoritedriver().equals(getString(R.string.condition_zero)))
        {
            isFavouriteDriver = false;
            rlFavoriteDriver.setBackgroundResource(R.drawable.half_round_white);
            txtFavDriver.setText(getString(R.string.button_add_as_favourite_driver));
        }
        else
        {
            isFavouriteDriver = true;
            rlFavoriteDriver.setBackgroundResource(R.drawable.rounded_active_driver);
            txtFavDriver.setText(getString(R.string.button_favourite_driver));
        }


        // A cash payment (ispaybycash equal to condition_one) only labels the payment. Otherwise
        // the icon and text depend on paytype; when paytype is empty both become invisible, not
        // gone, so the row keeps its space.
        if (history.getIspaybycash().equals(getString(R.string.condition_one)))
        {
            txtVisa.setText(getString(R.string.ph_cash_pay));
        }
        else
        {
            if (!TextUtils.isEmpty(history.getPaytype()))
            {
                ivCardIcon.setVisibility(View.VISIBLE);
                txtVisa.setVisibility(View.VISIBLE);

                // paytype is trimmed before the comparison. A value that matches neither
                // str_paypal nor str_card leaves the icon and text as the layout set them, apart
                // from being made visible.
                if (history.getPaytype().trim().equals(getString(R.string.str_paypal)))
                {
                    ivCardIcon.setImageResource(R.mipmap.paypal_icon);
                    txtVisa.setText(history.getPaypalemail());
                }
                else if (history.getPaytype().trim().equals(getString(R.string.str_card)))
                {
                    // The icon resource name is built from cardicon: for example " ABC " becomes
                    // abc_small, and L.getMipmapResId then looks that name up.
                    ivCardIcon.setImageResource(L.getMipmapResId(getApplicationContext(),
                            history.getCardicon().toLowerCase().trim() + "_small"));
                    // The stored card number is shown after four bullet characters and a space.
                    txtVisa.setText("\u2022\u2022\u2022\u2022 " + history.getCardnumber());
                }
            }
            else
            {
                ivCardIcon.setVisibility(View.INVISIBLE);
                txtVisa.setVisibility(View.INVISIBLE);
            }

        }


        // calculation label


        //region booking fee
        if (TextUtils.isEmpty(history.getBookingfee()))
        {
            relativeBooking.setVisibility(View.GONE);
        }
        else
        {
            if (history.getBookingfee().equals(getString(R.string.condition_zero)))
            {
                relativeBooking.setVisibility(View.GONE);
            }
            else
            {
                relativeBooking.setVisibility(View.VISIBLE);
                // Every fare row below follows the same rule: hidden when empty or equal to
                // condition_zero, otherwise shown with the value formatted by amount_format.
                txtBookingFeeAmount.setText(String.format(Locale.ENGLISH, getString(R.string.amount_format) , Float.parseFloat(history.getBookingfee())));
            }

        }
        //endregion

        //region duration fare
        if (TextUtils.isEmpty(history.getDurationfare()))
        {
            relativeDurationFare.setVisibility(View.GONE);
        }
        else
        {
            if (history.getDurationfare().equals(getString(R.string.condition_zero)))
            {
                relativeDurationFare.setVisibility(View.GONE);
            }
            else
            {
                relativeDurationFare.setVisibility(View.VISIBLE);
                txtDurationFareAmount.setText(String.format(Locale.ENGLISH, getString(R.string.amount_format) , Float.parseFloat(history.getDurationfare())));
            }
        }
        //endregion

        //region waiting fare
        if (TextUtils.isEmpty(history.getWaitingfare()))
        {
            relativeWaitingFare.setVisibility(View.GONE);
        }
        else
        {
            if (history.getWaitingfare().equals(getString(R.string.condition_zero)))
            {
                relativeWaitingFare.setVisibility(View.GONE);
            }
            else
            {
                relativeWaitingFare.setVisibility(View.VISIBLE);
                txtWaitingFareAmount.setText(String.format(Locale.ENGLISH, getString(R.string.amount_format) , Float.parseFloat(history.getWaitingfare())));
            }
        }
        //endregion

        //region extra hour fare
        if (TextUtils.isEmpty(history.getExtrahourfare()))
        {
            relativeExtraHourFare.setVisibility(View.GONE);
        }
        else
        {
            if (history.getExtrahourfare().equals(getString(R.string.condition_zero)))
            {
                relativeExtraHourFare.setVisibility(View.GONE);
            }
            else
            {
                relativeExtraHourFare.setVisibility(View.VISIBLE);
                txtExtraHourFareAmount.setText(String.format(Locale.ENGLISH, getString(R.string.amount_format) , Float.parseFloat(history.getExtrahourfare())));
            }
        }
        //endregion

        //region cancellation fare
        if (TextUtils.isEmpty(history.getCancellationfee()))
        {
            relativeCancellation.setVisibility(View.GONE);
        }
        else
        {
            if (history.getCancellationfee().equals(getString(R.string.condition_zero)))
            {
                relativeCancellation.setVisibility(View.GONE);
            }
            else
            {
                relativeCancellation.setVisibility(View.VISIBLE);
                txtCancellationFeeAmount.setText(String.format(Locale.ENGLISH, getString(R.string.amount_format) , Float.parseFloat(history.getCancellationfee())));
            }
        }
        //endregion

        //region base fare
        if (TextUtils.isEmpty(history.getAmountofbaseprice()))
        {
            relativeBase.setVisibility(View.GONE);
        }
        else
        {
            if (history.getAmountofbaseprice().equals(getString(R.string.condition_zero)))
            {
                relativeBase.setVisibility(View.GONE);
            }
            else
            {
                relativeBase.setVisibility(View.VISIBLE);
                txtBaseFareAmount.setText(String.format(Locale.ENGLISH, getString(R.string.amount_format) , Float.parseFloat(history.getAmountofbaseprice())));
            }
        }
        //endregion

        //region current and future trip
        if (history.getType().equals(getString(R.string.str_current_trip)))
        {
            relativeReservationDistance.setVisibility(View.GONE);
            relativeReservationTime.setVisibility(View.GONE);
            // The ride distance and time rows are filled the same way for both trip types.
            setTimeAmountAndDistanceAmount();
        }
        else
        {
            relativeReservationDistance.setVisibility(View.VISIBLE);
            relativeReservationTime.setVisibility(View.VISIBLE);
            setTimeAmountAndDistanceAmount();
            //region future minute amount
            if (TextUtils.isEmpty(history.getFuturetripminuteamount()))
            {
                // The reservation time row prints futureMin, which setMinutes computed from the
                // acceptance time.
                relativeReservationTime.setVisibility(View.GONE);
            }
            else
            {
                if (history.getFuturetripminuteamount().equals(getString(R.string.condition_zero)))
                {
                    relativeReservationTime.setVisibility(View.GONE);
                }
                else
                {
                    relativeReservationTime.setVisibility(View.VISIBLE);
                    txtPickupTimeAmount.setText(String.format(Locale.ENGLISH, getString(R.string.amount_format) , Float.parseFloat(history.getFuturetripminuteamount())));
                    txtPickupTimeMin.setText(String.format(Locale.ENGLISH, getString(R.string.minute_inside_format) , futureMin));
                }
            }
            //endregion


            //region future mile amount
            if (TextUtils.isEmpty(history.getFuturetripmileamount()))
            {
                relativeReservationDistance.setVisibility(View.GONE);
            }
            else
            {
                if (history.getFuturetripmileamount().equals(getString(R.string.condition_zero)))
                {
                    relativeReservationDistance.setVisibility(View.GONE);
                }
                else
                {
                    relativeReservationDistance.setVisibility(View.VISIBLE);
                    txtPickupDistanceAmount.setText(String.format(Locale.ENGLISH, getString(R.string.amount_format) , Float.parseFloat(history.getFuturetripmileamount())));
                    // Pickup miles come from futuretripmile, which must also be numeric whenever
                    // the mile amount is shown.
                    txtPickupDistanceMile.setText(String.format(Locale.ENGLISH, getString(R.string.mile_inside_format) , Float.parseFloat(history.getFuturetripmile())));
                }
            }
            //endregion
        }
        //endregion
       //region total cost
        float totalAmount;
        // The total is summed from the parts rather than read from the History. For a current trip
        // only five fields count, e.g. booking 1.5 + cancellation 0 + base 3 + distance 4.25 +
        // time 2 = 10.75. Other trips also add the two future amounts and the duration, waiting
        // and extra hour fares. Every summed field must parse as a float.
        if (history.getType().equals(getString(R.string.str_current_trip)))
        {
            totalAmount = Float.parseFloat(history.getBookingfee()) +
                    Float.parseFloat(history.getCancellationfee()) +
                    Float.parseFloat(history.getAmountofbaseprice()) +
                    Float.parseFloat(history.getAmountofremaindistance()) +
                    Float.parseFloat(history.getAmountoftime());
        }
        else
        {
            totalAmount = Float.parseFloat(history.getBookingfee()) +
                    Float.parseFloat(history.getCancellationfee()) +
                    Float.parseFloat(history.getAmountofbaseprice()) +
                    Float.parseFloat(history.getAmountofremaindistance()) +
                    Float.parseFloat(history.getAmountoftime()) +
                    Float.parseFloat(history.getFuturetripminuteamount()) +
                    Float.parseFloat(history.getFuturetripmileamount()) +
                    Float.parseFloat(history.getDurationfare()) +
                    Float.parseFloat(history.getWaitingfare()) +
                    Float.parseFloat(history.getExtrahourfare());
        }


        // A sum of zero or less shows the str_default_amount text instead of a formatted number.
        if (totalAmount > 0.0f)
        {
            txtTotalAmount.setText(String.format(Locale.ENGLISH, getString(R.string.amount_format) , totalAmount));
        }
        else
        {
            txtTotalAmount.setText(getString(R.string.str_default_amount));
        }
        //endregion

        //region minimum fare
        // minimum fare is hidden when cancel trip payment is required
        if (history.getIscanceltrippaymentrequire().equals(getString(R.string.condition_one)))
        {
            relativeMinFare.setVisibility(View.GONE);
        }
        else
        {
            if (TextUtils.isEmpty(history.getMinfare()))
            {
                relativeMinFare.setVisibility(View.GONE);
            }
            else
            {
                if (history.getMinfare().equals(getString(R.string.condition_zero)))
                {
                    relativeMinFare.setVisibility(View.GONE);
                }
                else
                {
                    relativeMinFare.setVisibility(View.VISIBLE);
                    txtMinFareAmount.setText(String.format(Locale.ENGLISH, getString(R.string.amount_format) , Float.parseFloat(history.getMinfare())));
                }
            }
        }
        //endregion

        //region tip fare
        if (TextUtils.isEmpty(history.getTipamount()))
        {
            relativeTip.setVisibility(View.GONE);
        }
        else
        {
            if (history.getTipamount().equals(getString(R.string.condition_zero)))
            {
                relativeTip.setVisibility(View.GONE);
            }
            else
            {
                relativeTip.setVisibility(View.VISIBLE);
                txtTipAmount.setText(String.format(Locale.ENGLISH, getString(R.string.amount_format) , Float.parseFloat(history.getTipamount())));
            }
        }
        //endregion

        //region Coupon fare
        if (TextUtils.isEmpty(history.getPromodiscount()))
        {
            relativeCoupon.setVisibility(View.GONE);
        }
        else
        {
            if (history.getPromodiscount().equals(getString(R.string.condition_zero)))
            {
                relativeCoupon.setVisibility(View.GONE);
            }
            else
            {
                relativeCoupon.setVisibility(View.VISIBLE);
                // Both branches set the same label. The coupon name is written only when a promo
                // code exists: it is upper-cased, e.g. save10 becomes SAVE10, then formatted with
                // key_point_format.
                if (TextUtils.isEmpty(history.getPromocode()))
                {
                    txtCouponLbl.setText(getString(R.string.ph_coupon_code));
                }
                else
                {
                    txtCouponLbl.setText(getString(R.string.ph_coupon_code));
                    txtCouponName.setText(String.format(Locale.ENGLISH, getString(R.string.key_point_format) , history.getPromocode().toUpperCase()));
                }
                // The discount uses amount_minus_format, the same pattern as the key point
                // discount below.
                txtCouponAmount.setText(String.format(Locale.ENGLISH, getString(R.string.amount_minus_format) , Float.parseFloat(history.getPromodiscount())));
            }
        }
        //endregion


        //region KEYPOINTDISCOUNT fare
        if (TextUtils.isEmpty(history.getKeypointsdiscountamount()))
        {
            relativeKeyPoint.setVisibility(View.GONE);
        }
        else
        {
            if (history.getKeypointsdiscountamount() != null)
            {
                if (history.getKeypointsdiscountamount().equals(getString(R.string.condition_zero)))
                {
                    relativeKeyPoint.setVisibility(View.GONE);
                }
                else
                {
                    relativeKeyPoint.setVisibility(View.VISIBLE);
                    txtKeyPointAmount.setText(String.format(Locale.ENGLISH, getString(R.string.amount_minus_format) , Float.parseFloat(history.getKeypointsdiscountamount())));
                    // keypointsused is passed to key_point_format as it is, without parsing.
                    txtKeyPoints.setText(String.format(Locale.ENGLISH, getString(R.string.key_point_format), history.getKeypointsused()));
                    // The tip payment label is filled only inside the key point branch, using the
                    // same paypal or bullet-masked card rules as the main payment.
                    if (!TextUtils.isEmpty(history.getTippaytype()))
                    {
                        if (history.getTippaytype().trim().equals(getString(R.string.str_paypal)))
                        {
                            txtVisaTip.setText(history.getTippaypalemail());
                        }
                        else if (history.getTippaytype().trim().equals(getString(R.string.str_card)))
                        {
                            txtVisaTip.setText("\u2022\u2022\u2022\u2022 " + history.getTipcardnumber());
                        }
                    }
                }
            }
            else
            {
                relativeKeyPoint.setVisibility(View.GONE);
            }

        }
        //endregion

        //region total amount
        if (TextUtils.isEmpty(history.getTipTripAmount()))
        {
            txtAmount.setText(getString(R.string.str_default_amount));
        }
        else
        {
            if (history.getTipTripAmount().equals(getString(R.string.condition_zero)))
            {
                txtAmount.setText(getString(R.string.str_default_amount));
            }
            else
            {
                txtAmount.setText(String.format(Locale.ENGLISH, getString(R.string.amount_format) , Float.parseFloat(history.getTipTripAmount())));
            }
        }
        //endregion
    }


    /**
     * set minutes as per rules
     *
     * @param type trip type
     */
    private void setMinutes(String type)
    {
        /*
         * current ==> endtime-starttime
         * future ==> not started: endtime-requestacceptrejectdt
         *            otherwise (endtime-starttime)+(driverarrivedatpickuplocationdt-requestacceptrejectdt)
         */
        if (type.equals(getString(R.string.str_current_trip)))
        {
            L.print("CURRENT ::::->current");
            // A start or end time equal to the empty_date string counts as missing and gives 0
            // minutes.
            if (!history.getStarttime().equalsIgnoreCase(getString(R.string.empty_date)) &&
                    !history.getEndtime().equalsIgnoreCase(getString(R.string.empty_date)))
            {
                // L.printDifference returns the gap as a string, which is stored as it is and
                // printed later.
                String difference = L.printDifference(history.getStarttime(), history.getEndtime());
                currentMin = difference;
            }
            else
            {
                currentMin = "0";
            }

            // A current trip shows only the ride minutes; futureMin is not used on this path.
            txtMinutes.setText(String.format(Locale.ENGLISH, getString(R.string.minute_format), currentMin));
        }
        else
        // future type
        {
            L.print("CURRENT ::::->future");

            // start equal to condition_zero means the trip never started. Only the time from
            // acceptance to end is counted, and currentMin keeps its previous value, "0" unless
            // something else set it.
            if (history.getStart().equals(getString(R.string.condition_zero)))
            {
                // trip not started
                String future = L.printDifference(history.getRequestacceptrejectdt(), history.getEndtime());
                futureMin = future;
            }
            else
            {
                // started trip: ride time and pickup time
                String current = L.printDifference(history.getStarttime(), history.getEndtime());
                currentMin = current;
                // A started reservation adds the wait from acceptance until the driver arrived at
                // pickup to the ride time.
                String future = L.printDifference(history.getRequestacceptrejectdt(), history.getDriverarrivedatpickuplocationdt());
                futureMin = future;
            }
            // Both strings must parse as integers. For example, currentMin "12" and futureMin "5"
            // show 17 minutes. A non-integer string makes Integer.parseInt throw
            // NumberFormatException.
            int sum = Integer.parseInt(currentMin) + Integer.parseInt(futureMin);
            txtMinutes.setText(String.format(Locale.ENGLISH, getString(R.string.minute_format), String.valueOf(sum)));
        }

    }

    /**
     * set mile as per rules
     *
     * @param type trip type
     */

    private void setMiles(String type)
    {
        // Current trips show distancemiles alone; other trips add futuretripmile.
        if (type.equals(getString(R.string.str_current_trip)))
        {
            if (TextUtils.isEmpty(history.getDistancemiles()))
            {
                txtMiles.setText(getString(R.string.str_default_miles));
            }
            else
            {
                if (history.getDistancemiles().equals(getString(R.string.condition_zero)))
                {
                    txtMiles.setText(getString(R.string.str_default_miles));
                }
                else
                {
                    txtMiles.setText(String.format(Locale.ENGLISH, getString(R.string.mile_format), Float.parseFloat(history.getDistancemiles())));
                }
            }
        }
        else
        {
            // The default text is used only when both values are empty or both equal
            // condition_zero. A mix, such as one empty and one set, goes on to the sum below.
            if (TextUtils.isEmpty(history.getDistancemiles()) &&
                    TextUtils.isEmpty(history.getFuturetripmile()))
            {
                txtMiles.setText(getString(R.string.str_default_miles));
            }
            else
            {
                if (history.getDistancemiles().equals(getString(R.string.condition_zero)) &&
                        history.getFuturetripmile().equals(getString(R.string.condition_zero)))
                {
                    txtMiles.setText(getString(R.string.str_default_miles));
                }
                else
                {
                    // For example, 3.5 ride miles and 1.2 pickup miles give 4.7, formatted with
                    // mile_format.
                    float totalMiles = Float.parseFloat(history.getDistancemiles()) + Float.parseFloat(history.getFuturetripmile());
                    txtMiles.setText(String.format(Locale.ENGLISH, getString(R.string.mile_format), totalMiles));
                }
            }

        }
    }
    /**
     * DP point null or not set location dp
     *
     * @param isDPdata if true set data
     */

    private void setDPLocation(boolean isDPdata)
    {
        // The pickup address is always shown. The drop address appears only when the caller passes
        // true; otherwise it shows str_na.
        txtPickupAddress.setText(history.getPickUpAddress());
        if (isDPdata)
        {

            txtDropAddress.setText(history.getDropAddress());
        }
        else
        {
            txtDropAddress.setText(getString(R.string.str_na));
        }
    }

    /**
     * to set data in custom view
     */

    private void setData()
    {

        /*
        * start =1  && iscomplete = 1 then pickup->drop
        * start =1  && iscomplete = 0 then pickup->drop
        * otherwise pickup only
        * */
        if (history.getStart().equals(getString(R.string.condition_one)) && history.getIsTripComplete().equals(getString(R.string.condition_one)))
        {
            // set dp
            setDPLocation(true);
        }
        else if (history.getStart().equals(getString(R.string.condition_one)) && history.getIsTripComplete().equals(getString(R.string.condition_zero)))
        {
            // set dp
            setDPLocation(true);
        }
        else
        {
            setDPLocation(false);
        }
        //region profile image
        if (TextUtils.isEmpty(history.getDroriginalimg()))
        {
            // With no image URL, Picasso loads the bundled default avatar.
            Picasso.with(this)
                    .load(R.mipmap.profile_default_image)
                    .into(ivProfileImage);
        }
        else
        {
            Picasso.with(this)
                    .load(history.getDroriginalimg())
                    .into(ivProfileImage, new Callback() {
                        @Override
                        public void onSuccess()
                        {

                        }

                        // A failed download falls back to the same default avatar instead of
                        // leaving the previous content.
                        @Override
                        public void onError()
                        {
                            Picasso.with(HistoryViewRouteActivity.this)
                                    .load(R.mipmap.profile_default_image)
                                    .into(ivProfileImage);
                        }
                    });

        }
        //endregion
        txtCarType.setText(history.getCartype());

        // setMiles and setMinutes run before the fare section below because setInnerData prints
        // currentMin and futureMin.
        setMiles(history.getType());

        setMinutes(history.getType());

        txtCarType.setText(history.getCartype());


        // trip type

        if (history.getStart().equals(getString(R.string.condition_one))
                && history.getIsTripComplete().equals(getString(R.string.condition_one)))
        {
            txtTripType.setTextColor(ContextCompat.getColor(this, R.color.colorSearchBorder));
            if (!TextUtils.isEmpty(history.getType()))
            {
                if (history.getType().equals(getString(R.string.str_current_trip)))
                {
                    txtTripType.setText(getString(R.string.ph_on_demand));
                }
                else
                {
                    txtTripType.setText(getString(R.string.ph_on_reservation));
                }
            }
        }
        else
        {
            txtTripType.setTextColor(ContextCompat.getColor(this, R.color.colorCouponText));
            txtTripType.setText(getString(R.string.button_cancelled));
        }


        // COMMON View
        if (TextUtils.isEmpty(history.getTipTripAmount()) && TextUtils.isEmpty(history.getKeypointsdiscountamount()))
        {
            manageUi(false);

        }
        else
        {
            if (history.getKeypointsdiscountamount() != null)
            {
                if (history.getTipTripAmount().equals(getString(R.string.condition_zero)) &&
                        history.getKeypointsdiscountamount().equals(getString(R.string.condition_zero)) &&
                        history.getPromodiscount().equals(getString(R.string.condition_zero)))
                {
                    manageUi(false);
                }
                else
                {
                    setInnerData();
                }
            }
            else
            {
                if (history.getTipTripAmount().equals(getString(R.string.condition_zero)))
                {
                    manageUi(false);
                }
                else
                {
                    setInnerData();
                }
            }

        }


        // Divider lines are decided last because they read the row visibilities set above. A
        // divider is hidden only when every row in its group is gone; for example vLineBase is
        // hidden when the booking, cancellation and base rows are all gone.
        if (relativeBooking.getVisibility() == View.GONE && relativeCancellation.getVisibility() == View.GONE && relativeBase.getVisibility() == View.GONE)
        {
            vLineBase.setVisibility(View.GONE);
        }
        else
        {
            vLineBase.setVisibility(View.VISIBLE);
        }

        if (relativeReservationTime.getVisibility() == View.GONE && relativeReservationDistance.getVisibility() == View.GONE)
        {
            vLineTotal.setVisibility(View.GONE);
        }
        else
        {
            vLineTotal.setVisibility(View.VISIBLE);
        }


        if (relativeDistance.getVisibility() == View.GONE && relativeTime.getVisibility() == View.GONE)
        {
            vLineTime.setVisibility(View.GONE);
        }
        else
        {
            vLineTime.setVisibility(View.VISIBLE);
        }
        if (relativeTotal.getVisibility() == View.GONE && relativeMinFare.getVisibility() == View.GONE)
        {
            vLineMinFare.setVisibility(View.GONE);
        }
        else
        {
            vLineMinFare.setVisibility(View.VISIBLE);
        }
        if (relativeTip.getVisibility() == View.GONE && relativeCoupon.getVisibility() == View.GONE && relativeKeyPoint.getVisibility() == View.GONE)
        {
            vLineCoupon.setVisibility(View.GONE);
        }
        else
        {
            vLineCoupon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Initialize activity components
     */
    private void keyComponents()
    {

        // The user is read from the injected Prefs, so injection in onCreate must come before this
        // call.
        applicationUser = prefs.getObject(
                getString(R.string.pref_user_data), User.class);

        // The History arrives as a Serializable extra under the extra_help_support_detail key.
        // performNeedHelpAction passes it on to the help screen under the same key.
        history = (History) getIntent().
                getSerializableExtra(getString(R.string.extra_help_support_detail));
        L.print("Single History :--> " + new Gson().toJson(history));

        ivLeftBack.setVisibility(View.VISIBLE);

        // The right header text is made visible and labelled as help. It is the same view the
        // binder wired to performNeedHelpAction.
        txtRightText.setVisibility(View.VISIBLE);
        txtRightText.setText(getString(R.string.ph_help));

        // trip end date as title
        txtTitle.setText(L.formatToYesterdayOrToday(history.getEndtime()));
    }

    /**
     * Initialize google map object
     */
    private void initiliazeMap()
    {
        // The map is requested only while mMapViewRoute is unset. getMapAsync calls onMapReady
        // later on the main thread, and drawing becomes possible only then.
        if (mMapViewRoute == null)
        {
            mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_history_view_route));
            // findFragmentById returns null if the layout lacks the fragment, and the call on it
            // then fails inside onCreate's try block.
            mapFragment.getMapAsync(this);
        }
    }

    /**
     * add pickup and drop markers for the route
     *
     * @param coordinates route points
     */
    public void addMarker(List<LatLng> coordinates)
    {
        // Called by the route response and by onMapReady. Whichever call happens while the map is
        // still null only sets isRoutePending, and onMapReady later calls back here with arrList.
        if (mMapViewRoute == null)
        {
            isRoutePending = true;
            return;
        }
        isRoutePending = false;
        // Clearing first removes earlier markers and the polyline, so a repeated call draws the
        // route once, not twice.
        mMapViewRoute.clear();
        // A point count equal to the arraylength resource falls back to the History pickup
        // coordinates, parsed from strings, with no drop marker and no polyline.
        if (coordinates.size() == getResources().getInteger(R.integer.arraylength))
        {
            // pickup marker
            markerOptionsPickupAddress = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(new LatLng(Double.valueOf(history.getPickUpLatitude()), Double.valueOf(history.getPickUpLongitude())))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_green_history));
            markerPickupAddress = mMapViewRoute.addMarker(markerOptionsPickupAddress);

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(new LatLng(Double.valueOf(history.getPickUpLatitude()), Double.valueOf(history.getPickUpLongitude())));

            // The first move fits the bounds, using the map_camera_zoom integer as padding. The
            // second re-centres on the centre of the bounds and keeps the zoom the first move set,
            // which MAP_CAMERA_ZOOM caps.
            mMapViewRoute.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), getResources().getInteger(R.integer.map_camera_zoom)));
            mMapViewRoute.moveCamera(CameraUpdateFactory.newLatLng(builder.build().getCenter()));

        }
        else
        {
            // pickup marker
            markerOptionsPickupAddress = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(new LatLng(coordinates.get(0).latitude, coordinates.get(0).longitude))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_green_history));
            markerPickupAddress = mMapViewRoute.addMarker(markerOptionsPickupAddress);
            // drop marker
            if (coordinates.size() > 1)
            {
                markerOptionsDropAddress = new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(new LatLng(coordinates.get(coordinates.size() - 1).latitude, coordinates.get(coordinates.size() - 1).longitude))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_red_history));
                markerDropAddress = mMapViewRoute.addMarker(markerOptionsDropAddress);
            }

            // polyline
            drawPathFromLatLong();
        }
    }

    /**
     * draw route path on map
     */

    private void drawPathFromLatLong()
    {
        line = mMapViewRoute.addPolyline(new PolylineOptions()
                .addAll(arrList)
                .width(10)
                .color(ContextCompat.getColor(this, R.color.colorBlack)));

        setMapCameraPosition();
    }


    /**
     * fit camera to route points
     */

    public void setMapCameraPosition()
    {
        // The camera is fitted only when there are more points than the arraylength resource.
        // Otherwise it stays where addMarker or setCurrentLocation left it.
        if (arrList != null && arrList.size() > getResources().getInteger(R.integer.arraylength))
        {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < arrList.size(); i++)
            {
                builder.include(arrList.get(i));
            }
            // Same two-step move as the pickup-only case: fit all route points with padding, then
            // centre on them.
            mMapViewRoute.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), getResources().getInteger(R.integer.map_camera_zoom)));
            mMapViewRoute.moveCamera(CameraUpdateFactory.newLatLng(builder.build().getCenter()));
        }
    }

    //----------------------------------------------------------------------------------------------------------------
    // OnClick
    //----------------------------------------------------------------------------------------------------------------
    /**
     * back button click
     */
    public void performBackAction()
    {
        // Delegates to onBackPressed, so the back arrow plays the same slide-right transition as
        // the system back key.
        onBackPressed();
    }

    /**
     * need help button click
     */
    public void performNeedHelpAction()
    {
        // Opens the help screen with the whole History, under the same extra key this activity
        // reads it from.
        Intent intentHelp = new Intent(HistoryViewRouteActivity.this, HelpSupportDetail.class);
        intentHelp.putExtra(getString(R.string.extra_help_support_detail), history);
        startActivity(intentHelp);
    }

    /**
     * favourite / unfavourite driver click
     */

    public void performFavUnFaveDriverAction()
    {
        // The branch follows the last confirmed server state in isFavouriteDriver, which only the
        // request responses and setInnerData change.
        if (isFavouriteDriver)// then user want to set unfavourite
        {
            processUnFavouriteDriver();
        }
        else
        {
            processFavouriteDriver();
        }
    }

    /*
     *           Email Receipt Button Click
     */
    public void performEmailReceiptAction()
    {
        processSendEmailReceiptBill();
    }

    //----------------------------------------------------------------------------------------------------------------
    // EVENT BUS
    //----------------------------------------------------------------------------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent event)
    {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + HistoryViewRouteActivity.class.getName());
        try {
            // event.getData() is parsed as JSON with status and msg. Any parse failure is printed
            // and otherwise ignored.
            JSONObject jsonObject = new JSONObject(event.getData());
            boolean status = jsonObject.getBoolean("status");
            String message = jsonObject.getString("msg");
            if (status) {
                // On success the driver's record goes into the Session singleton. A sound is
                // played, the payment fail preference is saved as false, and TripRequestedActivity
                // opens with a slide-left transition.
                SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(jsonObject.getString("record"), SendAcceptRejectFromDriver.class);
                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                L.playRequestAcceptedSound(HistoryViewRouteActivity.this);
                prefs.save(getString(R.string.pref_payment_fail), false);
                startActivity(new Intent(HistoryViewRouteActivity.this, TripRequestedActivity.class));
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            } else {
                // A refused reply shows the server message through L.generalInsufficientBalance.
                L.generalInsufficientBalance(this, message);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent event)
    {
        // Any invalid socket response event logs the user out without reading the event's
        // contents.
        L.logout(HistoryViewRouteActivity.this);
    }

    //----------------------------------------------------------------------------------------------------------------
    // Override
    //----------------------------------------------------------------------------------------------------------------
    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        // Storing the map first is what lets addMarker draw. Before this line, addMarker only
        // marks the route as pending.
        mMapViewRoute = googleMap;
        mMapViewRoute.getUiSettings().setMyLocationButtonEnabled(false);
        mMapViewRoute.setMyLocationEnabled(false);
        mMapViewRoute.getUiSettings().setMapToolbarEnabled(false);
        // All gestures and the location and toolbar controls are disabled, so only code moves the
        // camera.
        mMapViewRoute.getUiSettings().setAllGesturesEnabled(false);
        mMapViewRoute.setMaxZoomPreference(MAP_CAMERA_ZOOM);
        mMapViewRoute.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));
        // The padding shifts the usable map area, 130 pixels at the bottom and 15 elsewhere, and
        // every later camera fit respects it.
        mMapViewRoute.setPadding(15, 15, 15, 130);
        // without location permission the camera is not moved to the current location
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // On API 23 or later, when neither fine nor coarse location is granted,
            // setCurrentLocation is skipped. A pending route is still drawn before returning.
            if (ActivityCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                if (isRoutePending)
                {
                    addMarker(arrList);
                }
                return;

            }
        }
        // May run before or after the route response. A route that arrived first is drawn here,
        // so its fit ends up as the final camera position.
        setCurrentLocation();
        if (isRoutePending)
        {
            addMarker(arrList);
        }
    }

    //----------------------------------------------------------------------------------------------------------------
    // Activity Life Cycle
    // EventBus
    // Destroy
    //----------------------------------------------------------------------------------------------------------------
    @Override
    protected void onResume()
    {
        super.onResume();
        // EventBus throws when a subscriber registers twice, so registration is guarded. onPause
        // unregisters on every pause, which keeps the pair balanced.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // The transition is set after super.onBackPressed so it applies to the finish that call
        // triggers.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onDestroy()
    {

        // Each request is unsubscribed only if it was started. This stops pending responses from
        // being delivered to views after the activity is destroyed.
        if (subscriptionRoute != null)
        {
            subscriptionRoute.unsubscribe();
        }

        if (subunFavorite != null)
        {
            subunFavorite.unsubscribe();
        }

        if (subFavorite != null)
        {
            subFavorite.unsubscribe();
        }

        if (subEmailReceipt != null)
        {
            subEmailReceipt.unsubscribe();
        }
        super.onDestroy();
    }
    @Override
    public void onGlobalLayout() {
        // The map pane gets whatever height the root has left after the bottom section, e.g. 1800
        // - 600 = 1200 pixels. This runs on every layout pass once manageUi(false) has registered
        // the listener.
        int paneHeight = rlMainHistoryView.getHeight()-relBottomSection.getHeight();
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) relMap.getLayoutParams();
        // Only a changed height is set: setting it always would request a layout on every pass.
        if (relativeParams.height != paneHeight) {
            relativeParams.height = paneHeight;
            relMap.setLayoutParams(relativeParams);
        }

    }
}
