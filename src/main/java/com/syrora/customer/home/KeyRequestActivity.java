/*
 * Runs the screen where a rider confirms a ride request, either for now or as a reservation picked
 * on date and time wheels. It reads the pending Request, the stored user and the nearby drivers
 * from Session and prefs, then fills the pickup, drop, fare, payment and promo views. Confirm
 * starts a chain: a reward-point check, an optional redeem dialog, then either a favourite-driver
 * and nearby check followed by a socket trip request, or a server-clock check followed by the
 * add-future-trip REST call. Once a socket request is acknowledged, a pulsing requesting overlay
 * is shown and the outcome arrives through EventBus subscribers, which open the trip screens or a
 * no-driver dialog. Back is ignored while that overlay is visible, and onDestroy releases the REST
 * subscriptions, posted runnables and the EventBus registration.
 */
package com.syrora.customer.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.common.collect.Lists;
import com.syrora.customer.R;
import com.syrora.customer.adapter.MyWheelAdapter;
import com.syrora.customer.bean.CarTypes;
import com.syrora.customer.bean.Driver;
import com.syrora.customer.bean.FareEstimate;
import com.syrora.customer.bean.FareEstimateDetail;
import com.syrora.customer.bean.Payment;
import com.syrora.customer.bean.PromoCode;
import com.syrora.customer.bean.Request;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.TripPaymentSuccessToUser;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.AddMessageEvent;
import com.syrora.customer.event.CreatingReservationEvent;
import com.syrora.customer.event.DropAddressEvent;
import com.syrora.customer.event.DropLocationEvent;
import com.syrora.customer.event.GetCurrentTripByUserEvent;
import com.syrora.customer.event.GpsConnectionEvent;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.NetworkConnectionEvent;
import com.syrora.customer.event.NoDriverFoundEvent;
import com.syrora.customer.event.PickupComment;
import com.syrora.customer.event.PromoCodeEvent;
import com.syrora.customer.event.ReturnCancelUserEvent;
import com.syrora.customer.event.ReturnSendRequestFromAppUserEvent;
import com.syrora.customer.event.ScheduleSuccessEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.event.SocketConnectEvent;
import com.syrora.customer.main.SearchLocationActivity;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.paymentmethod.CardTypeActivity;
import com.syrora.customer.paymentmethod.SelectPaymentActivity;
import com.syrora.customer.socket.GeneralSocket;
import com.syrora.customer.socket.SendDriverSocket;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayMediumTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.wx.wheelview.widget.WheelView;

import io.socket.client.Ack;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.json.JSONException;
import org.json.JSONObject;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

import retrofit2.Response;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements OnMapReadyCallback for a static pickup map, and OnGlobalLayoutListener to measure the
 * header and bottom panels after layout so the map padding keeps the pin clear of them.
 */
public class KeyRequestActivity extends AppCompatActivity implements OnMapReadyCallback, ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = "KeyRequestActivity";
    @BindView(R.id.txtFareAmount)
    SfUiDisplayMediumTextView txtFareAmount;

    @BindView(R.id.tvCarType)
    SfUiDisplayMediumTextView tvCarType;

    /**
     * Looked up by id in onCreate rather than bound, because it is a fragment; the map it loads
     * arrives in onMapReady.
     */
    SupportMapFragment supportMapFragment;

    /**
     * Request-detail panel; hidden while a fare estimate or reservation call is in flight and
     * shown again when the estimate arrives or the call fails.
     */
    @BindView(R.id.rl_request_detail)
    RelativeLayout rlRequestDeatil;
    @BindView(R.id.ll_bottom_section)
    LinearLayout llBottomSection;
    @BindView(R.id.tvDetailPickUpTo)
    SfUiDisplayRegularTextView tvDetailPickUpTo;

    @BindView(R.id.tvDetailPickUpFrom)
    SfUiDisplayRegularTextView tvDetailPickUpFrom;

    @BindView(R.id.tvDetailPickUpPromocode)
    SfUiDisplayRegularTextView tvDetailPickUpPromocode;

    @BindView(R.id.tvDetailFareEstimate)
    SfUiDisplayRegularTextView tvDetailFareEstimate;

    @BindView(R.id.tvDetailCarType)
    SfUiDisplayRegularTextView tvDetailCarType;

    @BindView(R.id.tvRequestDetails)
    SfUiDisplayBoldTextView tvRequestDetails;

    /**
     * Bottom bar of the requesting overlay; its height becomes the bottom map padding while that
     * overlay is visible.
     */
    @BindView(R.id.ll_request_cancel)
    LinearLayout llRequestCancel;

    /**
     * Date and time pickers used only for reservation trips; setupData fills and styles them and
     * setDefaultSchedule reseeds them on resume.
     */
    @BindView(R.id.wheelDate)
    WheelView wheelDate;
    @BindView(R.id.wheelTime)
    WheelView wheelTime;

    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.viewBuleLine)
    View viewBuleLine;

    /**
     * Shown only for current trips, where txtMinute carries the estimated driver arrival.
     */
    @BindView(R.id.rlArrivalTime)
    RelativeLayout rlArrivalTime;

    @BindView(R.id.tvDetailPickUpTime)
    SfUiDisplayRegularTextView tvDetailPickUpTime;

    @BindView(R.id.lblFareEstimate)
    SfUiDisplayMediumTextView lblFareEstimate;

    @BindView(R.id.rrPaymentType)
    RelativeLayout rrPaymentType;
    @BindView(R.id.rl_home_top)
    RelativeLayout relative_home_top;

    /**
     * Its text doubles as state: once changeRequestDetailView sets it to "done",
     * performConfirmAction closes the screen instead of starting another request.
     */
    @BindView(R.id.BtnConfirm)
    SfUiDisplayBoldTextView btnConfirm;

    @BindView(R.id.txtPickupLocationAddress)
    SfUiDisplayMediumTextView txtPickupLocationAddress;

    @BindView(R.id.txtDropLocationAddress)
    SfUiDisplayMediumTextView txtDropLocationAddress;

    @BindView(R.id.rl_pickup_txt_location)
    RelativeLayout rrToLocation;
    @BindView(R.id.rrPromocode)
    RelativeLayout rrPromocode;

    @BindView(R.id.txtPromoCode)
    SfUiDisplayMediumTextView txtPromoCode;

    /*Request Detail*/
    @BindView(R.id.tvDetailPayment)
    SfUiDisplayRegularTextView tvDetailPayment;
    @BindView(R.id.rlDriverInfo)
    RelativeLayout rlDriverDetail;
    @BindView(R.id.llReservartionSection)
    RelativeLayout llReservationSection;

    @BindView(R.id.lineTwo)
    View hLine1;

    @BindView(R.id.llCreateReservation)
    LinearLayout liCreateReservation;

    /**
     * Shows the selected payment's icon, either the PayPal icon or a card icon looked up from the
     * card brand name.
     */
    @BindView(R.id.img_payment_type)
    ImageView ivMasterCard;

    @BindView(R.id.txtCardNumber)
    SfUiDisplayMediumTextView txtCardNumber;

    @BindView(R.id.rlKeyMain)
    RelativeLayout relKeyMain;

    /*Dialog*/
    @BindView(R.id.img_dialog_animation_close)
    ImageView ivCloseIcon;
    @BindView(R.id.Rl1)
    RelativeLayout rl1;
    @BindView(R.id.Rl2)
    RelativeLayout rl2;
    @BindView(R.id.Rl3)
    RelativeLayout rl3;
    /**
     * Requesting overlay; its visibility is the screen's main state flag, read by onBackPressed,
     * addMarker, onGlobalLayout, onResume and onSocketConnectEvent.
     */
    @BindView(R.id.Rl_Requesting)
    RelativeLayout mRelativeRequesting;

    @BindView(R.id.pulsator_pickup_icon)
    PulsatorLayout mPulsatorPickupDetail;

    @BindView(R.id.txt_home_chat)
    SfUiDisplayMediumTextView txt_home_chat;
    /**
     * Header of the requesting overlay, measured for the top map padding.
     */
    @BindView(R.id.rlHeader)
    RelativeLayout relHeaderRequesting;

    /**
     * Injected in onCreate before keyComponents reads the stored user from it, so any earlier use
     * would find it null.
     */
    @Inject
    Prefs prefs;
    @BindView(R.id.txtMinute)
    SfUiDisplayMediumTextView txtMinute;


    /**
     * Stored user; its secret and pkappuid go into the reward, payment, schedule, area, nearby and
     * fare requests, and a null value makes ProcessNearByCar log out.
     */
    User applicationUser;
    /**
     * Both are set only by a successful fare estimate; setFareEstimateDialog reads
     * fareEstimateDetail.
     */
    FareEstimate fareEstimate;
    FareEstimateDetail fareEstimateDetail;
    /**
     * Map padding measured in onGlobalLayout; kept in fields so onMapReady can still apply them
     * when the map becomes ready after layout.
     */
    int topHeight = 0, bottomHeight = 0;
    /**
     * One handle per REST call type; a new call overwrites its handle, and onDestroy unsubscribes
     * whatever each one holds last.
     */
    Subscription subscriptionGeocode, subPaymentType, subscriptionAddScheduleTrip, subFareEstimate, subscriptionNewAreaService;
    Subscription subscriptionNearBy, subscriptionRewardPoint;
    String toLocation = null;
    GoogleMap mTripMap;
    /**
     * The initial empty list is replaced in keyComponents by the Session list, which addMarker
     * draws while the requesting overlay is hidden.
     */
    List<Driver> listDriver = Lists.newArrayList();
    /**
     * Unformatted time labels, cleared and refilled by getTimeList; setDefaultSchedule and the
     * date-wheel listener search and slice this list, not the display copy getTimeList returns.
     */
    private ArrayList<String> listTime = Lists.newArrayList();
    /**
     * Day labels refilled by getDateList, which returns this same list object as wheel data.
     */
    private ArrayList<String> listDay = Lists.newArrayList();
    /**
     * Earliest reservable instant rounded to the time step, set by setDefaultSchedule; the
     * date-wheel listener compares the chosen day against its day.
     */
    private Calendar mainCalendar;
    /**
     * Indexes of that rounded instant in listDay and listTime.
     */
    private int selectionDatePosition, selectionTimePosition;
    /**
     * Drop coordinates and address last chosen by the user, also copied into request.
     */
    LatLng toLatLng;
    /**
     * Pending trip taken from Session; drop edits, the send path and the schedule path all read or
     * write it.
     */
    Request request;
    /**
     * Last payment applied to the views; passed to TripRequestedActivity when non-null.
     */
    private Payment selectedPayment = null;
    /**
     * finalDate is the "year day time" text GetSelectedTimeMile parses, and scheduledDate is what
     * it sends as tripdatetime.
     */
    private String finalDate = "";
    private String scheduledDate = "";
    /**
     * Wheel picks; both stay empty until a wheel fires, and GetSelectedTimeMile uses them only
     * when both are set.
     */
    private String selectedDate = "";
    private String selectedTime = "";
    /**
     * Picked reservation instant in milliseconds, compared with the earliest allowed instant in
     * processCheckCurrentDateTime.
     */
    long finalTimeMile;

    /*Dialog*/
    Dialog dialogNoDialogFound;

    /**
     * At most one player lives at a time: each play method releases the previous one through stop
     * before creating the next.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Text flag sent as favoriteDriverAreaRange; set from the user's choice after a successful
     * nearby call, or to the str_false string when no favourite driver is online.
     */
    String setFavoriteDriverAreaRange;

    /*Runnable*/
    private Handler driverHandler, requestHandler;
    /**
     * Each post overwrites these, so onDestroy can remove only the last runnable posted on each
     * handler.
     */
    private Runnable driverRunnable, requestRunnable;
    /**
     * Latest driver message from AddMessageEvent, handed back to the message screen when it is
     * opened again.
     */
    private String requestMessage = "";
    /**
     * Shared by the alerts built in this class; hideOkAlert dismisses it before a new one is
     * shown, so only one of them stays open.
     */
    private Dialog dialogOkAlert;
    Dialog dialogRedeemPoints;

    /**
     * Order matters: views are bound and prefs injected before keyComponents and setupData read
     * and fill them. The isRegistered check keeps a second register call away from EventBus, which
     * rejects double registration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_key_request);
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        keyComponents();
        setupData();

        // Initialization errors are only printed; the map fragment is still looked up and asked
        // for its map.
        try {
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_requesting);
        supportMapFragment.getMapAsync(this);
        // Measures the panels after the first layout pass; onGlobalLayout removes the listener
        // after one run.
        relKeyMain.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    // Process Get Reward Point
    private void processGetRewardPoints() {
        // First step after Confirm. Fetches the user's key points; with a true status and a
        // keypoints field, it either offers redemption when the points reach the pin_off_int
        // resource or continues the request at once with the arraylength flag. A true status
        // without keypoints ends the chain with nothing further.
        if (!L.isNetworkAvailable(KeyRequestActivity.this)) {
            L.networkAlert(KeyRequestActivity.this);
        } else {
            L.progressDialogShow(KeyRequestActivity.this);
            RestApi mRestApi = NetworkRequest.getInstance();
            Map<String, Object> request = new HashMap<>();
            request.put("secret", applicationUser.getSecret());
            request.put("pkappuid", applicationUser.getPkappuid());
            L.appendTimeZoneObject(request);
            // Network work runs on the io scheduler and callbacks on the main thread, so views can
            // be touched directly in onNext and onError.
            subscriptionRewardPoint = mRestApi.getRewardPoint(request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            L.progressDialogHide();
                            L.generalOkAlert(KeyRequestActivity.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String response) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> REWARD POINT RESPONSE ::-> " + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean status = jsonObject.getBoolean("status");
                                String msg = jsonObject.getString("msg");
                                if (status) {
                                    if (jsonObject.has("keypoints")) {
                                        String testpoints = jsonObject.getString("keypoints");
                                        String testusd = jsonObject.getString("keyUSD");
                                        // keypoints is read twice: as text for the dialog title
                                        // and as an int for the threshold test.
                                        if (jsonObject.getInt("keypoints") >= getResources()
                                                .getInteger(R.integer.pin_off_int)) {
                                            dialogRedeemPoints(testpoints, testusd);
                                        } else {
                                            sendRequestForReservationOrCurrent(getResources().getInteger(R.integer.arraylength));
                                        }
                                    }
                                } else {
                                    // invalidSecretStatus is read only on a false status; if the
                                    // key is absent, getBoolean throws into the catch below and no
                                    // alert is shown.
                                    if (jsonObject.getBoolean("invalidSecretStatus")) {
                                        L.logout(KeyRequestActivity.this);
                                    } else {
                                        L.generalOkAlert(KeyRequestActivity.this, msg);
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
        }
    }

    // Process Get paymentType
    public void processPaymentType() {
        // setupData calls this only when no payment is cached in prefs. Every record whose
        // paydefault equals the arraylength_one resource is applied in turn, so with several
        // matches the last one wins.
        if (!L.isNetworkAvailable(KeyRequestActivity.this)) {
            L.networkAlert(KeyRequestActivity.this);
        } else {
            RestApi mRestApi = NetworkRequest.getInstance();
            Map<String, Object> request = new HashMap<>();
            request.put("secret", applicationUser.getSecret());
            request.put("pkappuid", applicationUser.getPkappuid());
            L.appendTimeZoneObject(request);
            subPaymentType = mRestApi.getPaymentTypeByfkappuid(request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            L.generalOkAlert(KeyRequestActivity.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String response) {
                            L.print("RESPONSE : ~> GET PAYMENT TYPE RESPONSE ::-> " + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean status = jsonObject.getBoolean("status");
                                String msg = jsonObject.getString("msg");
                                if (status) {
                                    List<Payment> listPayment = LoganSquare.parseList(jsonObject.getString("record"), Payment.class);
                                    for (Payment payment : listPayment) {
                                        if (payment.getPaydefault() == getResources().getInteger(R.integer.arraylength_one)) {
                                            setSelectedPaymentTypeValue(payment);
                                        }
                                    }
                                } else {
                                    if (jsonObject.getBoolean("invalidSecretStatus")) {
                                        L.logout(KeyRequestActivity.this);
                                    } else {
                                        // Uses this class's generalOkAlert, whose button opens
                                        // CardTypeActivity in a cleared task, rather than the L
                                        // alert used in the other branches.
                                        generalOkAlert(msg);
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                    });
        }
    }

    /*add schedule trip*/
    public void processAddScheduleTrip(final int iskeypointsredeem) {
        // Last step of the reservation path, reached from processCheckCurrentDateTime after the
        // picked time passes its checks. It swaps the detail panel for the creating-reservation
        // bar, sends the trip with scheduledDate as tripdatetime, and on success restores the
        // panel and switches it into its scheduled state.
        if (!L.isNetworkAvailable(KeyRequestActivity.this)) {
            L.networkAlert(KeyRequestActivity.this);
        } else {
            rlRequestDeatil.setVisibility(View.GONE);
            liCreateReservation.setVisibility(View.VISIBLE);
            // Posting defers the animation to a later message on the looper; the width passed in
            // is only logged by animationCreateReserVation.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    animationCreateReserVation(viewLine.getWidth());
                }
            });
            // Posted with false now and with true once the call succeeds or hits a network error.
            EventBus.getDefault().post(new CreatingReservationEvent(false));
            RestApi mRestApi = NetworkRequest.getInstance();
            Map<String, Object> request1 = new HashMap<>();
            request1.put("secret", applicationUser.getSecret());
            request1.put("pkappuid", String.valueOf(applicationUser.getPkappuid()));
            request1.put("fromlatitude", String.valueOf(request.getFromlatitude()));
            request1.put("fromlongitude", String.valueOf(request.getFromlongitude()));
            request1.put("tolatitude", String.valueOf(request.getTolatitude()));
            request1.put("tolongitude", String.valueOf(request.getTolongitude()));
            request1.put("fromaddress", request.getFromaddress());
            request1.put("toaddress", request.getToaddress());
            // scheduledDate comes from the last successful GetSelectedTimeMile run.
            request1.put("tripdatetime", scheduledDate);
            request1.put("fkctid", request.getFkctid());
            request1.put("iskeypointsredeem", String.valueOf(iskeypointsredeem));
            // The promo code is attached only with the arraylength flag, the value used when the
            // redeem dialog is closed or the points fall short.
            if (iskeypointsredeem == getResources().getInteger(R.integer.arraylength) && Session.getInstance().getPromoCode() != null) {
                request1.put("pkpcid", String.valueOf(Session.getInstance().getPromoCode().getPkpcid()));
            }
            // Passenger count is fixed to the condition_one string and the friend fields are sent
            // empty.
            request1.put("noofpassengers", getString(R.string.condition_one));
            request1.put("frndname", "");
            request1.put("frndphone", "");
            if (TextUtils.isEmpty(Session.getInstance().getComment())) {
                request1.put("requestcomment", "");
            } else {
                request1.put("requestcomment", Session.getInstance().getComment());
            }
            // Passes the reservation time zone saved under pref_reservation_timezone, or an empty
            // string when none was saved.
            L.appendTimeZoneStringForReservation(request1, prefs.getString(getString(R.string.pref_reservation_timezone), ""));
            subscriptionAddScheduleTrip = mRestApi.addFutureTrip(request1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            rlRequestDeatil.setVisibility(View.VISIBLE);
                            liCreateReservation.setVisibility(View.GONE);
                            EventBus.getDefault().post(new CreatingReservationEvent(true));
                            L.generalOkAlert(KeyRequestActivity.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String response) {
                            L.print("RESPONSE : ~> ADD SCHEDULE TRIP RESPONSE ::-> " + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean status = jsonObject.getBoolean("status");
                                String msg = jsonObject.getString("msg");
                                if (status) {
                                    rlRequestDeatil.setVisibility(View.VISIBLE);
                                    liCreateReservation.setVisibility(View.GONE);
                                    EventBus.getDefault().post(new CreatingReservationEvent(true));
                                    changeRequestDetailView();
                                } else {
                                    // isCityServiceAvailable splits failures: present and true
                                    // leads to a secret check and then an alert whose OK backs
                                    // out; present and false opens the key-not-available dialog;
                                    // absent leads to a secret check and a plain alert that
                                    // restores the detail panel.
                                    if (jsonObject.has("isCityServiceAvailable")) {
                                        if (jsonObject.getBoolean("isCityServiceAvailable")) {
                                            if (jsonObject.getBoolean("invalidSecretStatus")) {
                                                L.logout(KeyRequestActivity.this);
                                            } else {
                                                final DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                                                    switch (which) {
                                                        case DialogInterface.BUTTON_POSITIVE:
                                                            dialog.dismiss();
                                                            onBackPressed();
                                                            break;
                                                    }
                                                };

                                                AlertDialog.Builder builder = new AlertDialog.Builder(KeyRequestActivity.this);
                                                dialogOkAlert = builder.setMessage(msg)
                                                        .setPositiveButton(KeyRequestActivity.this.getResources().getString(R.string.button_cap_ok), dialogClickListener)
                                                        .setTitle(KeyRequestActivity.this.getResources().getString(R.string.app_name))
                                                        .show();
                                            }
                                        } else {
                                            setKeyNotAvailableDialog();
                                        }
                                    } else {
                                        if (jsonObject.getBoolean("invalidSecretStatus")) {
                                            L.logout(KeyRequestActivity.this);
                                        } else {
                                            rlRequestDeatil.setVisibility(View.VISIBLE);
                                            liCreateReservation.setVisibility(View.GONE);
                                            L.generalOkAlert(KeyRequestActivity.this, msg);
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Animates the blue line as a ping-pong: a 700 ms grow from 5% to full width, then a 700 ms
     * shrink back, both pivoting on the horizontal centre, each end listener starting the other.
     * The cycle keeps going until the view's animation is replaced or cleared.
     */
    private void animationCreateReserVation(int width) {
        Log.d(TAG, "animationCreateReserVation() called with: width = [" + width + "]");
        Animation animation = new ScaleAnimation(1f, 0.05f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setFillAfter(true);
        animation.setDuration(700);

        final Animation animation1 = new ScaleAnimation(0.05f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
        animation1.setFillAfter(true);
        animation1.setDuration(700);
        animation1.setRepeatMode(ScaleAnimation.INFINITE);
        viewBuleLine.startAnimation(animation1);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation endedAnimation) {
                // The parameter is named apart from the outer shrink animation, so this line
                // starts the shrink rather than the grow that just ended.
                viewBuleLine.startAnimation(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Here the parameter shadows the outer name, but animation1 is referenced
                // directly, so the grow runs next.
                viewBuleLine.startAnimation(animation1);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Puts the panel into its scheduled state: title and button text change, the close icon hides,
     * and the promo, payment and drop rows stop taking taps. A promo label still showing the add
     * placeholder becomes a dash.
     */
    private void changeRequestDetailView() {
        tvRequestDetails.setText("Trip Scheduled!");
        btnConfirm.setText("done");
        ivCloseIcon.setVisibility(View.GONE);
        rrPromocode.setEnabled(false);
        rrPaymentType.setEnabled(false);
        rrToLocation.setEnabled(false);
        if (tvDetailPickUpPromocode.getText().toString().
                equalsIgnoreCase(getString(R.string.add_promo_code))) {
            tvDetailPickUpPromocode.setText("-");
        }
    }

    /* Process Want to New Area of service*/
    public void processWantNewAreaOfService() {
        // Asks the server to note the pickup area and car type, reading the Session request rather
        // than the field; a true status backs out of the screen.
        if (!L.isNetworkAvailable(KeyRequestActivity.this)) {
            L.networkAlert(KeyRequestActivity.this);
        } else {
            L.progressDialogShow(KeyRequestActivity.this);
            RestApi mRestApi = NetworkRequest.getInstance();
            Request request = Session.getInstance().getRequest();
            Map<String, String> request1 = new HashMap<>();
            request1.put("secret", applicationUser.getSecret());
            request1.put("pkappuid", String.valueOf(applicationUser.getPkappuid()));
            request1.put("fromlatitude", String.valueOf(request.getFromlatitude()));
            request1.put("fromlongitude", String.valueOf(request.getFromlongitude()));
            request1.put("fromaddress", request.getFromaddress());
            request1.put("pkctid", request.getFkctid());
            L.appendTimeZoneString(request1);
            subscriptionNewAreaService = mRestApi.wantNewAreaOfService(request1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            L.progressDialogHide();
                            L.generalOkAlert(KeyRequestActivity.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String response) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> AREA OF SERVICE RESPONSE ::-> " + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean status = jsonObject.getBoolean("status");
                                String msg = jsonObject.getString("msg");
                                if (status) {
                                    onBackPressed();
                                } else {
                                    if (jsonObject.getBoolean("invalidSecretStatus")) {
                                        L.logout(KeyRequestActivity.this);
                                    } else {
                                        L.generalOkAlert(KeyRequestActivity.this, msg);
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
        }
    }

    // Process Nearby service
    public void ProcessNearByCar(String favState, final int iskeypointsredeem) {
        // Reached from the favourite-driver dialog with favState as the str_true or str_false
        // string. Only a true status stores favState and sends the trip request; a false status
        // alerts or logs out, and a network error is only printed.
        if (!L.isNetworkAvailable(KeyRequestActivity.this)) {
            L.networkAlert(KeyRequestActivity.this);
        } else {
            // Checked after the network test, so without a network this user check is never
            // reached.
            if (applicationUser == null) {
                L.logout(KeyRequestActivity.this);
                return;
            }
            RestApi mRestApi = NetworkRequest.getInstance();
            Map<String, Object> request1 = new HashMap<>();
            request1.put("secret", applicationUser.getSecret());
            request1.put("pkappuid", applicationUser.getPkappuid());
            request1.put("latitude", request.getFromlatitude());
            request1.put("longitude", request.getFromlongitude());
            request1.put("favoriteDriverAreaRange", favState);
            request1.put("pkctid", request.getPkCtId());
            L.appendTimeZoneObject(request1);
            subscriptionNearBy = mRestApi.getnearbyproviders(request1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(String response) {
                            L.print("RESPONSE : ~> NEARBY RESPONSE ::-> " + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean status = jsonObject.getBoolean("status");
                                String msg = jsonObject.getString("msg");
                                if (status) {
                                    // The range is stored only after the nearby check passes, so
                                    // processSendRequest sends the choice the user just made.
                                    setFavoriteDriverAreaRange = favState;
                                    processSendRequest(iskeypointsredeem);
                                } else {
                                    if (jsonObject.getBoolean("invalidSecretStatus")) {
                                        L.logout(KeyRequestActivity.this);
                                    } else {
                                        L.generalOkAlert(KeyRequestActivity.this, msg);
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
        }
    }


    // Process get FareEstimate
    public void proccessGetFareEstimate() {
        // Fetches the fare range for the current pickup, drop and car type. Success stores both
        // estimate objects, switches the fare label to the estimate title, which
        // performFareEstimateAction later tests, and shows the detail panel; a false status shows
        // an alert whose OK backs out.
        if (!L.isNetworkAvailable(KeyRequestActivity.this)) {
            L.networkAlert(KeyRequestActivity.this);
        } else {
            L.progressDialogShow(KeyRequestActivity.this);
            RestApi mRestApi = NetworkRequest.getInstance();
            if (applicationUser != null) {
                Map<String, Object> request1 = new HashMap<>();
                request1.put("pkappuid", applicationUser.getPkappuid());
                request1.put("secret", applicationUser.getSecret());
                request1.put("pkctid", request.getPkCtId());
                request1.put("fromlatitude", request.getFromlatitude());
                request1.put("fromlongitude", request.getFromlongitude());
                request1.put("tolatitude", request.getTolatitude());
                request1.put("tolongitude", request.getTolongitude());
                L.appendTimeZoneObject(request1);
                subFareEstimate = mRestApi.getFareEstimate(request1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                L.progressDialogHide();
                                L.generalOkAlert(KeyRequestActivity.this, getResources().getString(R.string.alert_response_error));
                            }

                            @Override
                            public void onNext(String response) {
                                L.print("RESPONSE : ~> FARE ESTIMATE RESPONSE ::-> " + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    boolean status = jsonObject.getBoolean("status");
                                    String msg = jsonObject.getString("msg");
                                    if (status) {
                                        fareEstimate = LoganSquare.parse(jsonObject.getString("record"), FareEstimate.class);
                                        fareEstimateDetail = LoganSquare.parse(jsonObject.getString("keyfaredetail"), FareEstimateDetail.class);
                                        lblFareEstimate.setText(getString(R.string.ph_fare_estimate_colon));
                                        // Each bound is cut to an int before widening to float, so
                                        // a lower bound of 12.75 is passed to the format as 12.0f.
                                        txtFareAmount.setText(String.format(Locale.ENGLISH, getString(R.string.fare_estimate_format), (float) fareEstimate.getFareestimatefrom().intValue(), (float) fareEstimate.getFareestimateto().intValue()));
                                        tvDetailFareEstimate.setText(String.format(Locale.ENGLISH, getString(R.string.fare_estimate_format), (float) fareEstimate.getFareestimatefrom().intValue(), (float) fareEstimate.getFareestimateto().intValue()));
                                        rlRequestDeatil.setVisibility(View.VISIBLE);
                                        L.progressDialogHide();
                                    } else {
                                        L.progressDialogHide();
                                        if (jsonObject.getBoolean("invalidSecretStatus")) {
                                            L.logout(KeyRequestActivity.this);
                                        } else {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(KeyRequestActivity.this);
                                            dialogOkAlert = builder.setMessage(msg)
                                                    .setPositiveButton(KeyRequestActivity.this.getResources().getString(R.string.button_cap_ok), new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(final DialogInterface dialog, final int which) {
                                                            dialog.dismiss();
                                                            onBackPressed();
                                                        }

                                                    })
                                                    .setTitle(KeyRequestActivity.this.getResources().getString(R.string.app_name))
                                                    .show();
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Checks a reservation against server time before scheduling. The HTTP Date header of a server
     * response is parsed as UTC and compared with the device clock; a large gap blocks the
     * reservation. Otherwise the earliest allowed instant is built as now plus getFutureTripMin
     * minutes, shifted by the reservation-zone offset, and scheduling goes ahead only if
     * finalTimeMile is strictly later.
     */
    public void processCheckCurrentDateTime(final int iskeypointsredeem) {
        L.progressDialogShow(KeyRequestActivity.this);
        subscriptionGeocode = NetworkRequest.getInstanceGeocode()
                .getServerTimeStamp()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call only hides the progress; no alert is shown and nothing is
                        // scheduled.
                        e.printStackTrace();
                        L.progressDialogHide();
                    }

                    @Override
                    public void onNext(Response<String> newtworkResponse) {
                        L.progressDialogHide();
                        Headers headers = newtworkResponse.headers();
                        L.print("RESPONSE : ~> GET ACTUAL TIME RESPONSE ::-> " + headers.get("Date"));
                        // A Date header that does not match the pattern below throws
                        // ParseException, which is only printed, so neither an alert nor
                        // scheduling follows.
                        String timeServer = headers.get("Date");
                        SimpleDateFormat httpDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH);
                        httpDateFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
                        try {
                            Date myDate = httpDateFormat.parse(timeServer);
                            final long timeMILLI = myDate.getTime();
                            L.print("onNext: timeServer " + myDate.toString() + " " + timeMILLI);
                            Date dateNow = new Date();
                            long myDateTime = dateNow.getTime();
                            L.print("onNext: myDate " + dateNow.toString() + " " + myDateTime);
                            // Whole seconds between the two clocks in either direction; a server
                            // time of 10:00:00 against a device time of 12:30:00 gives 9000.
                            long difference = Math.abs(timeMILLI - myDateTime) / 1000;
                            L.print("onNext: difference " + difference);
                            // device clock more than two hours away from server time
                            if (difference > 2 * 60 * 60) {
                                L.generalOkAlert(KeyRequestActivity.this,
                                        KeyRequestActivity.this.getString(R.string.alert_reservation));

                            } else {
                                // A local calendar; the mainCalendar field used by the wheels is
                                // left untouched.
                                Calendar mainCalendar = Calendar.getInstance();
                                long timeDifference = 0L;
                                // An empty stored zone leaves the offset at zero, so the check
                                // uses the device clock alone.
                                String timeZoneId = prefs.getString(KeyRequestActivity.this.getString(R.string.pref_reservation_timezone), "");
                                if (!timeZoneId.equals("")) {
                                    TimeZone reservationTimeZone = TimeZone.getTimeZone(timeZoneId);
                                    TimeZone deviceTimeZone = Calendar.getInstance().getTimeZone();
                                    // Offset of the reservation zone relative to the device zone.
                                    // For example, a zone at raw -5 h with 1 h DST against a
                                    // device at UTC with no DST gives -4 h while DST is in effect.
                                    // getOffset counts DST only when it applies at the current
                                    // instant.
                                    long nowMillis = System.currentTimeMillis();
                                    timeDifference =
                                            reservationTimeZone.getOffset(nowMillis) - deviceTimeZone.getOffset(nowMillis);
                                    Log.d(TAG, "getDateList:timeDifference 1 " + timeDifference);
                                } else {
                                    Log.d(TAG, "getDateList:timeDifference 1 else");
                                }

                                // Worked example: a device time of 14:00, getFutureTripMin of 30
                                // and an offset of -4 h give 10:30 as device-zone millis.
                                // finalTimeMile is the picked wall-clock text parsed in the device
                                // zone, so both sides are compared as wall-clock readings.
                                mainCalendar.add(Calendar.MINUTE, request.getFutureTripMin());
                                mainCalendar.setTimeInMillis(mainCalendar.getTimeInMillis() + timeDifference);

                                long currentTime = mainCalendar.getTimeInMillis();
                                // A local long that shadows the selectedTime text field.
                                long selectedTime = KeyRequestActivity.this.finalTimeMile;
                                Log.d(TAG, "onNext: currentTime " + currentTime);
                                Log.d(TAG, "onNext: selectedTime " + selectedTime);
                                DateTime currentDateTime = new DateTime(currentTime);
                                DateTime selectedDateTime = new DateTime(selectedTime);

                                // Equal instants fail isAfter and lead to the lead-time alert with
                                // getFutureTripMin in its text.
                                if (selectedDateTime.isAfter(currentDateTime)) {
                                    processAddScheduleTrip(iskeypointsredeem);
                                } else {
                                    L.generalOkAlert(KeyRequestActivity.this,
                                            KeyRequestActivity.this.getString(R.string.alert_other_date)
                                                    + " " + request.getFutureTripMin() + " " + KeyRequestActivity.this.getString(R.string.alert_other_date2));
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // Dialog for Redeem Point
    public void dialogRedeemPoints(String testpoints, String testusd) {
        // Offers to spend key points on this trip. The dialog ignores back and outside taps, so
        // one of its two buttons must be chosen; Redeem continues with the arraylength_one flag
        // and Close with the arraylength flag, both through sendRequestForReservationOrCurrent.
        dismissRedeemDialog();
        dialogRedeemPoints = new Dialog(KeyRequestActivity.this, R.style.DialogTheme);
        dialogRedeemPoints.setContentView(R.layout.dialog_request_reedem_point);
        dialogRedeemPoints.setCancelable(false);
        SfUiDisplayBoldTextView txtTitle = dialogRedeemPoints.findViewById(R.id.txtAchieveTitle);
        SfUiDisplayBoldTextView txtClose = dialogRedeemPoints.findViewById(R.id.txtClose);
        SfUiDisplayBoldTextView btn_redeem = dialogRedeemPoints.findViewById(R.id.txtRedeem);
        SfUiDisplayRegularTextView txtContent = dialogRedeemPoints.findViewById(R.id.txtAchievementContent);

        txtTitle.setText(String.format(Locale.ENGLISH, getString(R.string.redeem_point_format), testpoints));
        // testusd is parsed as a float for the format, while the title uses the points text as
        // received.
        txtContent.setText(String.format(Locale.ENGLISH, KeyRequestActivity.this.getString(R.string.str_redeem), Float.valueOf(testusd)));

        txtClose.setOnClickListener(view -> dialogRedeemPoints.dismiss());

        // Replaces the listener set on the line above, so Close both dismisses and continues the
        // request.
        txtClose.setOnClickListener(view -> {
            dialogRedeemPoints.dismiss();
            sendRequestForReservationOrCurrent(getResources().getInteger(R.integer.arraylength));

        });
        btn_redeem.setOnClickListener(view -> {
            dialogRedeemPoints.dismiss();
            sendRequestForReservationOrCurrent(getResources().getInteger(R.integer.arraylength_one));
        });
        dialogRedeemPoints.show();
    }

    // Hide Redeem Dialog
    public void dismissRedeemDialog() {
        // Called before building a new redeem dialog so two never stack.
        if (dialogRedeemPoints != null && dialogRedeemPoints.isShowing()) {
            dialogRedeemPoints.dismiss();
        }
    }

    /**
     * Common sink for both drop-location events. Coordinates arrive as text and are parsed with
     * Double.parseDouble, which throws on malformed input. Both address labels, the fields and the
     * request are updated, then the fare is fetched again so the estimate matches the new drop.
     */
    private void setDropLocationByUser(String lat, String lon, String locAdress) {
        LatLng latLan = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        txtDropLocationAddress.setText(locAdress);
        tvDetailPickUpTo.setText(locAdress);
        toLatLng = latLan;
        toLocation = locAdress;
        request.setTolatitude(toLatLng.latitude);
        request.setTolongitude(toLatLng.longitude);
        request.setToaddress(toLocation);
        proccessGetFareEstimate();
    }

    /**
     * Handles the socket acknowledgement of a trip request. The detail panel is hidden first and
     * shown again only when the status is false, together with an alert.
     */
    private void driverRequestHandle(JSONObject jsonObject) {
        rlRequestDeatil.setVisibility(View.GONE);
        try {
            // On success the three slide animations and pulsator start, the overlay shows, the
            // layout listener is registered again so padding is remeasured for the overlay's
            // header and cancel bar, and the camera recentres.
            if (jsonObject.getBoolean("status")) {
                Animation animFadein = AnimationUtils.loadAnimation(KeyRequestActivity.this, R.anim.move);
                Animation animFadein1 = AnimationUtils.loadAnimation(KeyRequestActivity.this, R.anim.move_left);
                Animation animFadein2 = AnimationUtils.loadAnimation(KeyRequestActivity.this, R.anim.move_right);
                rl1.startAnimation(animFadein);
                rl2.startAnimation(animFadein1);
                rl3.startAnimation(animFadein2);
                mRelativeRequesting.setVisibility(View.VISIBLE);
                mPulsatorPickupDetail.start();
                relKeyMain.getViewTreeObserver().addOnGlobalLayoutListener(this);
                setCurrentLocation();
            } else {
                L.generalOkAlert(KeyRequestActivity.this, jsonObject.getString("msg"));
                rlRequestDeatil.setVisibility(View.VISIBLE);
                liCreateReservation.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the map, then drops the pickup pin at the request's from-coordinates. Driver markers
     * are added only while the requesting overlay is hidden and the list is longer than the
     * arraylength resource.
     */
    public void addMarker() {
        mTripMap.clear();
        if (mRelativeRequesting.getVisibility() == View.VISIBLE) {
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(new LatLng(request.getFromlatitude(), request.getFromlongitude()))
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.pin_requesting));
            mTripMap.addMarker(markerOptions);
        } else {
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(new LatLng(request.getFromlatitude(), request.getFromlongitude()))
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.pin_requesting));
            mTripMap.addMarker(markerOptions);
            if (listDriver.size() > getResources().getInteger(R.integer.arraylength)) {
                for (Driver mDriver : listDriver) {
                    // Each driver gets its own handler and post, so the markers appear after this
                    // method returns.
                    driverHandler = new Handler(getMainLooper());
                    driverHandler.post(driverRunnable = () -> addDriverMarker(mDriver));
                }
            }
        }
    }

    /**
     * Adds the driver marker hidden, then finds the driver's actualpkctid among the car types
     * cached in prefs and loads that type's image; the marker becomes visible only when the bitmap
     * is ready. With no cached types, no matching type or no loaded bitmap, it stays invisible.
     * The cached list is parsed again on every call.
     */
    public void addDriverMarker(Driver mDriver) {
        final Marker marker = mTripMap.addMarker(new MarkerOptions()
                .position(new LatLng(Double.parseDouble(mDriver.getLatitude()),
                        Double.parseDouble(mDriver.getLongitude())))
                .anchor(0.5f, 0.5f).visible(false));
        String carTypes = prefs.getString(getString(R.string.pref_car_types), "");
        if (!TextUtils.isEmpty(carTypes)) {
            try {
                List<CarTypes> carTypesList = LoganSquare.parseList(carTypes, CarTypes.class);
                for (CarTypes carType : carTypesList) {
                    if (carType.getPkctid().equals(mDriver.getActualpkctid())) {
                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        String carImagePath = carType.getCartypeimageandroidpath();
                        // Picks an image path by screen density: medium uses image1, high and
                        // xhigh image2, xxhigh image3 and xxxhigh image4; any other density keeps
                        // the default android path.
                        switch (metrics.densityDpi) {
                            case DisplayMetrics.DENSITY_HIGH:
                                carImagePath = carType.getCartypeimage2androidpath();
                                break;
                            case DisplayMetrics.DENSITY_MEDIUM:
                                carImagePath = carType.getCartypeimage1androidpath();
                                break;

                            case DisplayMetrics.DENSITY_XHIGH:
                                carImagePath = carType.getCartypeimage2androidpath();
                                break;

                            case DisplayMetrics.DENSITY_XXHIGH:
                                carImagePath = carType.getCartypeimage3androidpath();
                                break;

                            case DisplayMetrics.DENSITY_XXXHIGH:
                                carImagePath = carType.getCartypeimage4androidpath();
                                break;
                        }
                        // Glide 3 style request: asBitmap after load, delivered to a SimpleTarget
                        // on the main thread.
                        Glide.with(KeyRequestActivity.this).load(carImagePath).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                marker.setVisible(true);
                                marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                            }
                        });
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /* General Insufficient Balance*/
    private void generalInsufficientBalance(final Context mContext, String alertMsg) {
        // Non-cancellable alert used when the driver response has a false status; its OK backs
        // out, which works because the caller hides the requesting overlay first.
        hideOkAlert();
        final DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    onBackPressed();
                    break;
            }
        };
        dialogOkAlert = new AlertDialog.Builder(mContext)
                .setMessage(alertMsg)
                .setPositiveButton(mContext.getResources().getString(R.string.button_cap_ok), dialogClickListener)
                .setTitle(mContext.getResources().getString(R.string.app_name))
                .setCancelable(false)
                .show();
    }

    private void hideOkAlert() {
        if (dialogOkAlert != null && dialogOkAlert.isShowing()) {
            dialogOkAlert.dismiss();
        }
    }

    /**
     * Non-cancellable alert for a failed payment-type fetch; its only button opens
     * CardTypeActivity with the sign-up extra false.
     */
    private void generalOkAlert(String alertMsg) {
        hideOkAlert();
        final DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    Intent intent = new Intent(KeyRequestActivity.this, CardTypeActivity.class);
                    // NEW_TASK with CLEAR_TASK drops the current task, this screen included,
                    // before CardTypeActivity starts.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra(getString(R.string.extra_is_sign_up), false);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
                    break;
            }
        };
        dialogOkAlert = new AlertDialog.Builder(KeyRequestActivity.this)
                .setMessage(alertMsg)
                .setPositiveButton(getString(R.string.button_add_payment_method), dialogClickListener)
                .setTitle(getString(R.string.app_name)).setCancelable(false).show();
    }

    // SetFareEstimate Dialog
    public void setFareEstimateDialog() {
        // Shows the fare breakdown from fareEstimateDetail; performFareEstimateAction opens it
        // only when the fare label shows the estimate title, which the estimate's success path
        // sets.
        Dialog fareDialog = new Dialog(KeyRequestActivity.this, R.style.DialogTheme);
        fareDialog.setContentView(R.layout.dialog_fare_estimate);
        SfUiDisplayBoldTextView cartTitle = (SfUiDisplayBoldTextView) fareDialog.findViewById(R.id.txtTitle);
        SfUiDisplayMediumTextView minFare = (SfUiDisplayMediumTextView) fareDialog.findViewById(R.id.txtMinFare);
        SfUiDisplayMediumTextView passanger = (SfUiDisplayMediumTextView) fareDialog.findViewById(R.id.txtPassengar);
        SfUiDisplayMediumTextView Timefare = (SfUiDisplayMediumTextView) fareDialog.findViewById(R.id.txtTimeFare);
        SfUiDisplayMediumTextView distance = (SfUiDisplayMediumTextView) fareDialog.findViewById(R.id.txtDistance);
        cartTitle.setText(fareEstimateDetail.getCartype());
        minFare.setText(String.format(Locale.ENGLISH, getString(R.string.ph_usd), fareEstimateDetail.getMinfare()));
        passanger.setText(String.format(Locale.ENGLISH, getString(R.string.ph_people_max), fareEstimateDetail.getMaxpeople()));
        Timefare.setText(String.format(Locale.ENGLISH, getString(R.string.ph_per_minutes), fareEstimateDetail.getPriceperminute()));
        distance.setText(String.format(Locale.ENGLISH, getString(R.string.ph_per_mile), fareEstimateDetail.getPricepermile()));
        ImageView btnClose = (ImageView) fareDialog.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(view -> fareDialog.dismiss());
        fareDialog.show();
    }

    /**
     * Loads the stored user, clears any comment left in Session, and takes the driver list and
     * pending request from Session; it must run before setupData, which dereferences request.
     */
    private void keyComponents() {
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        Session.getInstance().setComment("");
        listDriver = Session.getInstance().getListDriver();
        request = Session.getInstance().getRequest();
    }

    /**
     * Stores the payment and renders it. paytype is trimmed and compared with the paypal and card
     * strings; any other type is stored without touching the views.
     */
    public void setSelectedPaymentTypeValue(Payment selectedPayment) {
        this.selectedPayment = selectedPayment;
        if (selectedPayment.getPaytype().trim().equals(getString(R.string.str_paypal))) {
            ivMasterCard.setImageResource(R.mipmap.paypal_icon);
            txtCardNumber.setText(getString(R.string.ph_paypal));
            tvDetailPayment.setText(getString(R.string.ph_paypal));
        } else if (selectedPayment.getPaytype().trim().equals(getString(R.string.str_card))) {
            // Cards read "<brand> ending with <number>", and the icon is the mipmap named
            // "<brand>_small" with the brand lowercased.
            tvDetailPayment.setText(selectedPayment.getCardicon().toLowerCase().trim() + " ending with " + selectedPayment.getCardnumber());
            txtCardNumber.setText(selectedPayment.getCardnumber());
            ivMasterCard.setImageResource(L.getMipmapResId(getApplicationContext(), selectedPayment.getCardicon().toLowerCase().trim() + "_small"));
        }
    }

    /**
     * Fills the views from the request and Session. A non-empty drop triggers a fare estimate, a
     * cached payment is rendered or one is fetched, and the trip status chooses between the
     * arrival row for current trips and the date and time wheels for reservations.
     */
    public void setupData() {
        if (Session.getInstance().getPromoCode() != null) {
            txtPromoCode.setText(Session.getInstance().getPromoCode().getPromocode().toUpperCase());
        } else {
            txtPromoCode.setText(getString(R.string.ph_add_promo_code));
        }

        if (request.getDriverDistance() != null) {
            // ETA is driverDistance times three, cut to an int and floored at 2 minutes: "0.5"
            // gives 1 and shows 2, "4.2" gives 12.
            int driverETA = (int) (Double.valueOf(request.getDriverDistance()) * 3);
            txtMinute.setText(String.format(Locale.ENGLISH, getString(R.string.ph_per_min), driverETA <= 2 ? 2 : driverETA));
        }

        txtPickupLocationAddress.setText(request.getFromaddress());
        tvDetailPickUpFrom.setText(request.getFromaddress());
        tvDetailPickUpTime.setText(request.getDateTime());
        tvCarType.setText(request.getCartype());
        tvDetailCarType.setText(request.getCartype());
        // Any dateTime other than "now" is parsed at once, so finalTimeMile and scheduledDate are
        // set even if the wheels never move.
        if (!request.getDateTime().equalsIgnoreCase("now")) {
            GetSelectedTimeMile();
        }
        // An empty drop shows the empty-fare placeholders; the drop placeholder text is what
        // performConfirmAction later tests.
        if (TextUtils.isEmpty(request.getToaddress())) {
            lblFareEstimate.setText(getString(R.string.ph_empty_fare_title));
            txtFareAmount.setText(getString(R.string.ph_empty_fare_text));
            txtDropLocationAddress.setText(getString(R.string.ph_drop_location));
            tvDetailFareEstimate.setText(getString(R.string.ph_empty_fare_title));
        } else {
            txtDropLocationAddress.setText(request.getToaddress());
            tvDetailPickUpTo.setText(request.getToaddress());
            rlRequestDeatil.setVisibility(View.GONE);
            proccessGetFareEstimate();
        }
        // A payment cached in prefs avoids the network fetch.
        Payment paymentRecord = prefs.getObject(getString(R.string.pref_payment), Payment.class);
        if (paymentRecord != null) {
            setSelectedPaymentTypeValue(paymentRecord);
        } else {
            processPaymentType();
        }

        // Any status other than str_current_trip is treated as a reservation here.
        if (request.getTripStatus().equals(getString(R.string.str_current_trip))) {
            hLine1.setVisibility(View.VISIBLE);
            rlArrivalTime.setVisibility(View.VISIBLE);
            llReservationSection.setVisibility(View.GONE);
        } else {
            hLine1.setVisibility(View.GONE);
            rlArrivalTime.setVisibility(View.GONE);
            llReservationSection.setVisibility(View.VISIBLE);
            WheelView.WheelViewStyle wheel2Style = new WheelView.WheelViewStyle();
            wheel2Style.backgroundColor = ContextCompat.getColor(KeyRequestActivity.this, R.color.colorDarkBlack);
            wheel2Style.textColor = Color.WHITE;
            wheel2Style.textSize = 14;
            wheel2Style.selectedTextColor = ContextCompat.getColor(KeyRequestActivity.this, R.color.colorThemGreen);
            wheel2Style.isFromDOB = false;

            wheelDate.setWheelAdapter(new MyWheelAdapter(KeyRequestActivity.this));
            // Three visible rows, starting on index 1, without looping.
            wheelDate.setWheelSize(3);
            wheelDate.setSkin(WheelView.Skin.None);
            // Starts the date list today; setDefaultSchedule later rebuilds it from the earliest
            // reservable day.
            wheelDate.setWheelData(getDateList(System.currentTimeMillis()));
            wheelDate.setSelection(1);
            wheelDate.setLoop(false);
            wheelDate.setStyle(wheel2Style);

            wheelTime.setWheelAdapter(new MyWheelAdapter(KeyRequestActivity.this));
            wheelTime.setWheelSize(3);
            wheelTime.setSkin(WheelView.Skin.None);
            wheelTime.setWheelData(getTimeList());
            wheelTime.setSelection(1);
            wheelTime.setLoop(false);
            wheelTime.setStyle(wheel2Style);

            // Fills selectedTime from the time wheel if still empty, so GetSelectedTimeMile has
            // both parts. When the chosen day is mainCalendar's day, the time list starts at the
            // earliest reservable slot; other days get the full list.
            wheelDate.setOnWheelItemSelectedListener((position, o) -> {

                if (TextUtils.isEmpty(selectedTime))
                    selectedTime = wheelTime.getAdapter().getItem(wheelTime.getCurrentPosition()).toString();
                selectedDate = o.toString();
                GetSelectedTimeMile();
                // mainCalendar comes from setDefaultSchedule, so this comparison needs that method
                // to have run.
                if (o.equals(L.getReservationMonthList(new LocalDate(mainCalendar.getTimeInMillis()).toString()))) {
                    wheelTime.setWheelData(listTime.subList(selectionTimePosition, listTime.size()));
                } else {
                    wheelTime.setWheelData(getTimeList());
                }
            });

            wheelTime.setOnWheelItemSelectedListener((position, o) -> {
                // Fills selectedDate from listDay at the date wheel's current position if still
                // empty.
                if (TextUtils.isEmpty(selectedDate))
                    selectedDate = listDay.get(wheelDate.getCurrentPosition());
                selectedTime = o.toString();
                GetSelectedTimeMile();
            });
        }

    }

    /**
     * Seeds the reservation wheels with the earliest slot: now plus getFutureTripMin minutes,
     * rounded up to the next multiple of the minutes resource. The date list then starts on that
     * day and the time list starts at the matching slot.
     */
    private void setDefaultSchedule() {
        mainCalendar = Calendar.getInstance();
        mainCalendar.add(Calendar.MINUTE, request.getFutureTripMin());

        final long timeMILLI = mainCalendar.getTimeInMillis();

        DateTime startDate = new DateTime(timeMILLI);
        L.print("This is Start Date: Round Date -->" + startDate + "--MINUTE--" + request.getFutureTripMin());
        // The remainder is subtracted from a full step, so a time already on a step boundary still
        // moves forward by one whole step.
        int minutes = startDate.getMinuteOfHour() % getResources().getInteger(R.integer.minutes);
        mainCalendar.add(Calendar.MINUTE, getResources().getInteger(R.integer.minutes) - minutes);
        wheelDate.setWheelAdapter(new MyWheelAdapter(this));
        wheelDate.setWheelData(getDateList(mainCalendar.getTimeInMillis()));


        DateTime dt = new DateTime(mainCalendar);
        L.print("This is Start Date: Round Date -->" + dt + "--RETURN-->" + dt.toString("hh:mm a"));

        // Labels are formatted in English as "hh:mm a" and "MMMM d" so they match entries in
        // listTime and listDay.
        selectionTimePosition = listTime.indexOf(dt.toString("hh:mm a", Locale.ENGLISH));
        selectionDatePosition = listDay.indexOf(dt.toString("MMMM d", Locale.ENGLISH));
        wheelTime.setWheelAdapter(new MyWheelAdapter(this));
        wheelTime.setWheelData(listTime.subList(selectionTimePosition, listTime.size()));
        wheelTime.setSelection(0);
        wheelDate.setSelection(selectionDatePosition);
    }

    /**
     * Rebuilds the reservation instant from the wheel selection, or from the Session request's
     * dateTime text until both wheels are set. Either has the
     * form "<day label>,<time>". The text is turned into "<current year> <day label> <time>" and
     * parsed with "yyyy MMMM d hh:mm a". The day label "later today" is replaced with today's
     * label. Exceptions are swallowed, and finalTimeMile and scheduledDate then keep their
     * previous values.
     */
    public void GetSelectedTimeMile() {
        try {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            String dateTime = Session.getInstance().getRequest().getDateTime();
            if (!TextUtils.isEmpty(selectedDate) && !TextUtils.isEmpty(selectedTime)) {
                dateTime = selectedDate + "," + selectedTime;
            }
            finalDate = String.valueOf(year) + " " +
                    (dateTime
                            .substring(0, dateTime.lastIndexOf(","))
                            .equalsIgnoreCase("later today") ?
                            L.getReservationMonthList(
                                    new LocalDate(System.currentTimeMillis()).toString()) :
                            dateTime
                                    .substring(0, dateTime.lastIndexOf(","))
                    ) +
                    " " + dateTime
                    .substring(dateTime.lastIndexOf(",") + 1);

            L.print("This is FinalDate :->" + finalDate);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy MMMM d hh:mm a", Locale.ENGLISH);
            Date date = null;
            try {
                date = dateFormat.parse(finalDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            finalTimeMile = date.getTime();
            try {
                scheduledDate = L.getScheduledDate(finalDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds listDay from the day of timeMillis through the same day next month inclusive,
     * because the end bound is one month plus a day from today and the loop stops before it. A
     * start on or after that bound yields an empty list.
     */
    public List getDateList(long timeMillis) {
        listDay.clear();
        LocalDate startDate = new LocalDate(timeMillis);
        L.print("Start Date :--->" + startDate);
        LocalDate endDate = new LocalDate(System.currentTimeMillis()).plusMonths(1).plusDays(1);

        while (startDate.isBefore(endDate)) {
            listDay.add(L.getReservationMonthList(startDate.toString()));
            startDate = startDate.plusDays(1);
        }
        return listDay;
    }

    /**
     * Walks a day in steps of the minutes resource, filling listTime with raw labels and returning
     * a separate display copy.
     */
    public List getTimeList() {
        listTime.clear();
        ArrayList<String> newTimeList = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            for (int mins = 0; mins < 60; mins += getResources().getInteger(R.integer.minutes)) {
                try {
                    listTime.add(L.getReservationTimeList(hour + ":" + mins));
                    // The display copy turns "a.", "p." and "m." into "A", "P" and "M"; a slot
                    // whose label call throws ParseException is left out of both lists.
                    newTimeList.add(L.getReservationTimeList(hour + ":" + mins).replace("a."
                            , "A")
                            .replace("p.", "P").replace("m.", "M"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return newTimeList;
    }

    /**
     * Does nothing until onMapReady sets mTripMap, which happens only when a location permission
     * is held.
     */
    public void setCurrentLocation() {
        if (mTripMap == null) {
            return;
        }
        LatLng currentLocation = new LatLng(request.getFromlatitude(), request.getFromlongitude());
        mTripMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 13));
    }

    /**
     * Final step of the current-trip path: fills in the request, stores it in Session and reads it
     * back, then emits it over the driver socket.
     */
    public void processSendRequest(int iskeypointsredeem) {
        L.progressDialogShow(KeyRequestActivity.this);
        // Empty friend and comment fields are sent as empty strings.
        if (TextUtils.isEmpty(request.getFrndname())) {
            request.setFrndname("");
        }
        if (TextUtils.isEmpty(request.getFrndphone())) {
            request.setFrndphone("");
        }
        if (TextUtils.isEmpty(Session.getInstance().getComment())) {
            request.setRequestcomment("");
        } else {
            request.setRequestcomment(Session.getInstance().getComment());
        }
        // The promo code is attached only with the arraylength flag, as in processAddScheduleTrip.
        if (iskeypointsredeem == getResources().getInteger(R.integer.arraylength) && Session.getInstance().getPromoCode() != null) {
            request.setPkpcid(String.valueOf(Session.getInstance().getPromoCode().getPkpcid()));
        }
        request.setFavoriteDriverAreaRange(setFavoriteDriverAreaRange);
        request.setIskeypointsredeem(String.valueOf(iskeypointsredeem));
        Session.getInstance().setRequest(request);
        if (L.isNetworkAvailable(KeyRequestActivity.this)) {
            request = Session.getInstance().getRequest();
            SendDriverSocket.sendTripRequestToDriver(request, new Ack() {
                @Override
                public void call(final Object... args) {
                    // The acknowledgement arrives off the main thread, so its handling moves to
                    // the UI thread; a response failing isValidSocketResponse only hides the
                    // progress.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            L.progressDialogHide();
                            if (GeneralSocket.isValidSocketResponse(args)) {
                                JSONObject jsonObject = (JSONObject) args[0];
                                L.print("sendTripRequestToDriver Ack :~> " + jsonObject);
                                driverRequestHandle(jsonObject);
                            }
                        }
                    });
                }
            });
        } else {
            L.progressDialogHide();
            L.networkAlert(KeyRequestActivity.this);
        }
    }

    /**
     * Calls super.onBackPressed directly, skipping this class's check on the requesting overlay.
     */
    public void setScheduleSuccessDialog() {
        final Dialog successDialog = new Dialog(KeyRequestActivity.this, R.style.DialogTheme);
        successDialog.setContentView(R.layout.dialog_schedule_success);
        SfUiDisplayBoldTextView btnConfirm = (SfUiDisplayBoldTextView) successDialog.findViewById(R.id.btn_ok);
        btnConfirm.setOnClickListener(view -> {
            successDialog.dismiss();
            KeyRequestActivity.super.onBackPressed();
            overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
        });
        successDialog.show();
    }

    /**
     * Shown when the schedule call reports the city as unserved. Yes asks for the area to be
     * added, and the screen closes on that call's success; No posts ScheduleSuccessEvent and
     * leaves through super.onBackPressed.
     */
    public void setKeyNotAvailableDialog() {
        final Dialog keyNotAvailableDialog = new Dialog(KeyRequestActivity.this, R.style.DialogTheme);
        keyNotAvailableDialog.setContentView(R.layout.dialog_key_not_available);
        SfUiDisplayBoldTextView btnYes = keyNotAvailableDialog.findViewById(R.id.btn_dialog_key_not_yes);
        SfUiDisplayBoldTextView btnNo = keyNotAvailableDialog.findViewById(R.id.btn_dialog_key_not_no);
        btnYes.setOnClickListener(view -> {
            keyNotAvailableDialog.dismiss();
            processWantNewAreaOfService();
        });
        btnNo.setOnClickListener(view -> {
            keyNotAvailableDialog.dismiss();
            EventBus.getDefault().post(new ScheduleSuccessEvent());
            KeyRequestActivity.super.onBackPressed();
        });
        keyNotAvailableDialog.show();
    }

    /**
     * Asks whether to wait for the online favourite driver or take any driver; each button runs
     * ProcessNearByCar with the matching str_true or str_false flag.
     */
    public void FavouriteDialog(final int iskeypointsredeem) {
        L.progressDialogHide();
        final Dialog alertdialog = new Dialog(KeyRequestActivity.this, R.style.DialogTheme);
        alertdialog.setContentView(R.layout.dilog_fav_driver);
        Button btnWait = (Button) alertdialog.findViewById(R.id.btn_wait_favourite);
        Button btnContinue = (Button) alertdialog.findViewById(R.id.btn_continue_other_driver);
        SfUiDisplayMediumTextView txtTag = (SfUiDisplayMediumTextView) alertdialog.findViewById(R.id.txtTagDialog);
        // Minutes are the saved favourite distance times 1.6 times 3: "10" gives 48 and reads as
        // minutes, floored at 2; "15" gives 72 and reads as 1 hour and 12 minutes.
        int favDriverDistance = (int) (Double.valueOf(prefs.getString(getString(R.string.pref_fav_driver_distance), "")) * 1.6 * 3);
        int hours = favDriverDistance / 60; //since both are ints, you get an int
        int minutes = favDriverDistance % 60;
        if (favDriverDistance < 60) {
            txtTag.setText(String.format(Locale.ENGLISH, getString(R.string.ph_favorite_driver_title), favDriverDistance <= 2 ? 2 : favDriverDistance));
        } else {
            txtTag.setText("Favorite Driver is " + hours + " Hour and " + minutes + " Minute Away");
        }

        btnWait.setOnClickListener(view -> {
            ProcessNearByCar(getString(R.string.str_true), iskeypointsredeem);
            alertdialog.dismiss();
        });
        btnContinue.setOnClickListener(view -> {
            ProcessNearByCar(getString(R.string.str_false), iskeypointsredeem);
            alertdialog.dismiss();
        });
        alertdialog.show();
    }

    /**
     * Each play method stops any current sound first and releases its own player on completion.
     */
    public void playDriverArriveSound() {
        stop();
        mMediaPlayer = MediaPlayer.create(KeyRequestActivity.this, R.raw.arrive_driver);
        mMediaPlayer.setOnCompletionListener(mp -> stop());
        mMediaPlayer.start();
    }

    public void playRequestAcceptedSound() {
        stop();
        mMediaPlayer = MediaPlayer.create(KeyRequestActivity.this, R.raw.request_accept);
        mMediaPlayer.setOnCompletionListener(mp -> stop());
        mMediaPlayer.start();
    }

    public void playTripCompletedSound() {
        stop();
        mMediaPlayer = MediaPlayer.create(KeyRequestActivity.this, R.raw.trip_completed);
        mMediaPlayer.setOnCompletionListener(mp -> stop());
        mMediaPlayer.start();
    }

    public void playTripStartedSound() {
        stop();
        mMediaPlayer = MediaPlayer.create(KeyRequestActivity.this, R.raw.trip_start);
        mMediaPlayer.setOnCompletionListener(mp -> stop());
        mMediaPlayer.start();
    }

    /**
     * Releases and nulls the player, so a later stop finds nothing to release.
     */
    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Non-cancellable; its button backs out, which works only because each caller here hides the
     * requesting overlay first.
     */
    public void setNoDriverFoundDialog() {
        if (dialogNoDialogFound != null && dialogNoDialogFound.isShowing()) {
            dialogNoDialogFound.dismiss();
        }
        dialogNoDialogFound = new Dialog(KeyRequestActivity.this, R.style.DialogTheme);
        dialogNoDialogFound.setContentView(R.layout.dialog_no_driver_found);
        dialogNoDialogFound.setCancelable(false);
        SfUiDisplayBoldTextView btn = (SfUiDisplayBoldTextView) dialogNoDialogFound.findViewById(R.id.btn_ok);
        SfUiDisplayMediumTextView txtTag = (SfUiDisplayMediumTextView) dialogNoDialogFound.findViewById(R.id.txtTag);
        txtTag.setText(String.format(Locale.ENGLISH, getResources().getString(R.string.ph_all_driver_busy), request.getCartype().toLowerCase()));

        btn.setOnClickListener(view -> {
            dialogNoDialogFound.dismiss();
            onBackPressed();
        });
        dialogNoDialogFound.show();
    }

    /**
     * Stops the three slide animations started in driverRequestHandle.
     */
    private void clearShineAnimation() {
        rl1.clearAnimation();
        rl2.clearAnimation();
        rl3.clearAnimation();
    }

    /**
     * Branches on trip status: a current trip with an online favourite goes to FavouriteDialog,
     * one without sends at once with the false range, and a reservation goes to the server-time
     * check. Any other status does nothing.
     */
    private void sendRequestForReservationOrCurrent(int isRedeem) {
        requestHandler = new Handler(getMainLooper());
        // Posted to the main looper rather than run inline; the runnable is kept so onDestroy can
        // remove it.
        requestHandler.post(requestRunnable = () -> {
            boolean favouriteDriverOnline = request.isFavDriver();
            if (request.getTripStatus().equals(getString(R.string.str_current_trip))) {
                if (favouriteDriverOnline) {
                    FavouriteDialog(isRedeem);
                } else {
                    setFavoriteDriverAreaRange = getString(R.string.str_false);
                    processSendRequest(isRedeem);
                }
            } else if (request.getTripStatus().equals(getString(R.string.str_reservation_trip))) {
                L.progressDialogHide();
                processCheckCurrentDateTime(isRedeem);
            }
        });
    }

    @OnClick(R.id.rl_fareestimate_loc)
    public void performFareEstimateAction() {
        // The label shows the estimate title only after a successful estimate; before that, the
        // same tap opens the drop search.
        if (lblFareEstimate.getText().toString().trim().equals(getString(R.string.ph_fare_estimate_colon))) {
            setFareEstimateDialog();
        } else {
            if (L.isNetworkAvailable(KeyRequestActivity.this)) {
                AppConstant.IS_ADD_MESSAGE = false;
                Intent pickupIntent = new Intent(KeyRequestActivity.this, SearchLocationActivity.class);
                pickupIntent.putExtra(getString(R.string.extra_address), getString(R.string.str_drop));
                startActivity(pickupIntent);
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            } else {
                L.networkAlert(KeyRequestActivity.this);
            }
        }
    }

    @OnClick(R.id.img_dialog_animation_close)
    public void performTripCancelAction() {
        onBackPressed();
    }

    /**
     * Second tap after scheduling closes the screen; otherwise the drop is validated before the
     * reward-point step.
     */
    @OnClick(R.id.BtnConfirm)
    public void performConfirmAction() {
        if (btnConfirm.getText().toString().equalsIgnoreCase("done")) {
            finishActivityThis();

        } else {
            // Blocks a request when the drop label is still the placeholder or the detail drop
            // text is empty.
            if (txtDropLocationAddress.getText().toString().trim().equals(getString(R.string.ph_drop_location)) || tvDetailPickUpTo.getText().toString().trim().length() == 0) {
                L.generalOkAlert(KeyRequestActivity.this, getString(R.string.alert_enter_drop_location));
            } else if (L.getTextView(txtPickupLocationAddress).equals(L.getTextView(txtDropLocationAddress))) {
                L.generalOkAlert(KeyRequestActivity.this, getString(R.string.alert_change_drop_location));
            } else {
                processGetRewardPoints();
            }
        }
    }

    /**
     * Returns RESULT_OK with an empty intent and finishes with no transition.
     */
    private void finishActivityThis() {
        setResult(RESULT_OK, new Intent());
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Only emits the cancel over the socket; the overlay is closed by
     * onReturnCancelRequestByUserEvent when the server answers with a true status.
     */
    @OnClick(R.id.btnCancelRequest)
    public void performRequestingCancelRequest() {
        if (L.isNetworkAvailable(KeyRequestActivity.this)) {
            SendDriverSocket.applicationSocket(applicationUser, "cancelRequestingKey");
        } else {
            L.networkAlert(KeyRequestActivity.this);
        }
    }

    /**
     * IS_ADD_MESSAGE is cleared before each child screen so onResume does not reset the
     * reservation wheels when the user comes back.
     */
    @OnClick(R.id.rr_home_chat)
    public void performChatAction() {
        AppConstant.IS_ADD_MESSAGE = false;
        Intent addMessageIntent = new Intent(KeyRequestActivity.this, AddMessageActivity.class);
        addMessageIntent.putExtra(getString(R.string.extra_add_message), requestMessage);
        startActivity(addMessageIntent);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    @OnClick(R.id.rlPaymentType)
    public void performChangePaymentAction() {
        AppConstant.IS_ADD_MESSAGE = false;
        // Marks the payment screen as not opened from the menu; onSelectedPaymentEvent applies any
        // Payment posted on the bus.
        prefs.save(getString(R.string.pref_menu_payment), false);
        AppConstant.IS_FROM_MENU = false;
        startActivity(new Intent(KeyRequestActivity.this, SelectPaymentActivity.class));
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    /**
     * Both promo rows open the same screen; onPromoCodeEvent refreshes the labels from Session.
     */
    @OnClick(R.id.rrPromo)
    public void performPromoCodeAction() {
        AppConstant.IS_ADD_MESSAGE = false;
        startActivity(new Intent(KeyRequestActivity.this, AddPromoCodeActivity.class));
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    @OnClick(R.id.rrPromocode)
    public void performrrPromocodeAction() {
        AppConstant.IS_ADD_MESSAGE = false;
        startActivity(new Intent(KeyRequestActivity.this, AddPromoCodeActivity.class));
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    /**
     * Opens the drop search with the str_drop extra; the result comes back as a drop event handled
     * by setDropLocationByUser.
     */
    @OnClick(R.id.rl_pickup_txt_location)
    public void performDropLocationAction() {
        if (L.isNetworkAvailable(KeyRequestActivity.this)) {
            AppConstant.IS_ADD_MESSAGE = false;
            Intent pickupIntent = new Intent(KeyRequestActivity.this, SearchLocationActivity.class);
            pickupIntent.putExtra(getString(R.string.extra_address), getString(R.string.str_drop));
            startActivity(pickupIntent);
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        } else {
            L.networkAlert(KeyRequestActivity.this);
        }
    }

    /**
     * Shows or hides the network alert as connectivity changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectionEvent(NetworkConnectionEvent networkConnectionEvent) {
        if (networkConnectionEvent.isNetworkMode()) {
            L.hideNetworkAlert();
        } else {
            L.networkAlert(KeyRequestActivity.this);
        }
    }

    /**
     * Alerts only when both the GPS and network location providers are off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGpsConnectionEvent(GpsConnectionEvent gpsConnectionEvent) {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!isGPSEnabled && !isNetworkEnabled) {
            L.gpsAlert(KeyRequestActivity.this);
        } else {
            L.hideGPSAlert();
        }
    }

    /**
     * After a socket connect while requesting, asks for the current trip so a result missed during
     * the outage still reaches onGetCurrentTripByUserEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketConnectEvent(SocketConnectEvent socketConnectEvent) {
        L.print("SOCKET : ~> Connect Socket");
        if (mRelativeRequesting.getVisibility() == View.VISIBLE) {
            L.print("SOCKET : ~> VISIBLE Socket");
            if (L.isNetworkAvailable(KeyRequestActivity.this)) {
                L.hideAllStatusNotification(KeyRequestActivity.this);
                SendDriverSocket.applicationSocket(applicationUser, "getCurrentTripByUser");
            } else {
                L.networkAlert(KeyRequestActivity.this);
            }
        }
    }

    /**
     * Resolves the requesting state from the server snapshot, checked in this order: an unrated
     * trip, an unpaid trip, then the current record once no request is in process.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCurrentTripByUserEvent(GetCurrentTripByUserEvent getCurrentTripByUserEvent) {
        L.print("SOCKET : ~> CURRENT TRIP TRIP REQUESTED SCREEN ::->KEY REQUESTED SCREEN:" + getCurrentTripByUserEvent.getData());
        try {
            JSONObject socketJsonObject = getCurrentTripByUserEvent.getData();
            // isRequestInProcess is required; if absent, getBoolean throws and the whole snapshot
            // is ignored.
            boolean isRequestInProcess = socketJsonObject.getBoolean("isRequestInProcess");
            // An unrated trip clears pref_payment_fail and opens TripCompletedActivity.
            if (socketJsonObject.has("tripNotRatedLength")
                    && socketJsonObject.getInt("tripNotRatedLength") > getResources().getInteger(R.integer.arraylength)) {
                try {
                    mPulsatorPickupDetail.stop();
                    mRelativeRequesting.setVisibility(View.GONE);
                    clearShineAnimation();
                    TripPaymentSuccessToUser tripPaymentSuccessToUser = LoganSquare.parse(socketJsonObject.getString("tripNotRated"), TripPaymentSuccessToUser.class);
                    Session.getInstance().setTripPaymentSuccessToUser(tripPaymentSuccessToUser);
                    prefs.save(getString(R.string.pref_payment_fail), false);
                    playTripCompletedSound();
                    // Unregistering before leaving stops further bus events reaching this
                    // finishing screen.
                    EventBus.getDefault().unregister(this);
                    startActivity(new Intent(KeyRequestActivity.this, TripCompletedActivity.class));
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (socketJsonObject.has("recordLengthTripNotPayed")
                    && socketJsonObject.getInt("recordLengthTripNotPayed") > getResources().getInteger(R.integer.arraylength)) {
                try {
                    mPulsatorPickupDetail.stop();
                    mRelativeRequesting.setVisibility(View.GONE);
                    clearShineAnimation();
                    SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(socketJsonObject.getString("recordTripNotPayed"), SendAcceptRejectFromDriver.class);
                    Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                    prefs.save(getString(R.string.pref_payment_fail), true);
                    // The sound follows the trip stage: started plays trip-started, arrived at
                    // pickup plays driver-arrive, otherwise request-accepted; a flag matching
                    // neither condition string plays nothing.
                    if (TextUtils.isEmpty(sendAcceptRejectFromDriver.getIstripstart())) {
                        if (TextUtils.isEmpty(sendAcceptRejectFromDriver.getIsdriverarrivedatpickuplocation())) {
                            playRequestAcceptedSound();
                        } else if (sendAcceptRejectFromDriver.getIsdriverarrivedatpickuplocation().equals(getString(R.string.condition_zero))) {
                            playRequestAcceptedSound();
                        } else if (sendAcceptRejectFromDriver.getIsdriverarrivedatpickuplocation().equals(getString(R.string.condition_one))) {
                            playDriverArriveSound();
                        }
                    } else if (sendAcceptRejectFromDriver.getIstripstart().equalsIgnoreCase(getString(R.string.condition_one))) {
                        playTripStartedSound();
                    } else if (TextUtils.isEmpty(sendAcceptRejectFromDriver.getIsdriverarrivedatpickuplocation())) {
                        playRequestAcceptedSound();
                    } else if (sendAcceptRejectFromDriver.getIsdriverarrivedatpickuplocation().equals(getString(R.string.condition_zero))) {
                        playRequestAcceptedSound();
                    } else if (sendAcceptRejectFromDriver.getIsdriverarrivedatpickuplocation().equals(getString(R.string.condition_one))) {
                        playDriverArriveSound();
                    }

                    EventBus.getDefault().unregister(this);
                    Intent tripRequestedIntent = new Intent(KeyRequestActivity.this, TripRequestedActivity.class);
                    if (selectedPayment != null) {
                        tripRequestedIntent.putExtra(getString(R.string.extra_selected_payment), selectedPayment);
                    }
                    startActivity(tripRequestedIntent);
                    overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                    finish();

                } catch (IOException e) {
                    e.printStackTrace();


                }
            } else if (socketJsonObject.has("recordLength")) {
                int recordLength = socketJsonObject.getInt("recordLength");
                // While a request is still in process, nothing changes and the overlay keeps
                // pulsing.
                if (!isRequestInProcess) {
                    if (recordLength > getResources().getInteger(R.integer.arraylength)) {
                        try {
                            mPulsatorPickupDetail.stop();
                            mRelativeRequesting.setVisibility(View.GONE);
                            clearShineAnimation();
                            SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(socketJsonObject.getString("record"), SendAcceptRejectFromDriver.class);
                            Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                            // Unlike the unpaid branch, an arrived flag equal to condition_one
                            // plays no sound here.
                            if (TextUtils.isEmpty(sendAcceptRejectFromDriver.getIstripstart())) {
                                if (TextUtils.isEmpty(sendAcceptRejectFromDriver.getIsdriverarrivedatpickuplocation())) {
                                    playRequestAcceptedSound();
                                } else if (sendAcceptRejectFromDriver.getIsdriverarrivedatpickuplocation().equals(getString(R.string.condition_zero))) {
                                    playRequestAcceptedSound();
                                }
                            } else if (sendAcceptRejectFromDriver.getIstripstart().equalsIgnoreCase(getString(R.string.condition_one))) {
                                playTripStartedSound();
                            } else if (TextUtils.isEmpty(sendAcceptRejectFromDriver.getIsdriverarrivedatpickuplocation())) {
                                playRequestAcceptedSound();
                            } else if (sendAcceptRejectFromDriver.getIsdriverarrivedatpickuplocation().equals(getString(R.string.condition_zero))) {
                                playRequestAcceptedSound();
                            }
                            prefs.save(getString(R.string.pref_payment_fail), false);
                            EventBus.getDefault().unregister(this);
                            Intent tripRequestedIntent = new Intent(KeyRequestActivity.this, TripRequestedActivity.class);
                            if (selectedPayment != null) {
                                tripRequestedIntent.putExtra(getString(R.string.extra_selected_payment), selectedPayment);
                            }
                            startActivity(tripRequestedIntent);
                            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                            finish();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A finished request with no record ends the overlay and shows the
                        // no-driver dialog.
                        mPulsatorPickupDetail.stop();
                        mRelativeRequesting.setVisibility(View.GONE);
                        clearShineAnimation();
                        setNoDriverFoundDialog();
                    }
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPromoCodeEvent(PromoCodeEvent promoCodeEvent) {
        // Refreshes both promo labels from Session; ignored when Session holds no code.
        if (Session.getInstance().getPromoCode() != null) {
            PromoCode promoCode = Session.getInstance().getPromoCode();
            txtPromoCode.setText(promoCode.getPromocode().toUpperCase());
            tvDetailPickUpPromocode.setText(promoCode.getPromocode().toUpperCase());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent invalidSocketResponseEvent) {
        L.logout(KeyRequestActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReturnCancelRequestByUserEvent(ReturnCancelUserEvent returnCancelRequestByUserEvent) {
        try {
            JSONObject jsonObject = new JSONObject(returnCancelRequestByUserEvent.getmData());
            String msg = jsonObject.getString("msg");
            // The overlay is hidden before onBackPressed, since back is ignored while it is
            // visible.
            if (jsonObject.getBoolean("status")) {
                mPulsatorPickupDetail.stop();
                mRelativeRequesting.setVisibility(View.GONE);
                clearShineAnimation();
                onBackPressed();
            } else {
                L.generalOkAlert(KeyRequestActivity.this, msg);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * An empty message resets the label and clears the comment stored in Session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddMessageEvent(AddMessageEvent addMessageEvent) {
        requestMessage = addMessageEvent.getMessage();
        Session.getInstance().setComment(addMessageEvent.getMessage());
        if (TextUtils.isEmpty(addMessageEvent.getMessage())) {
            txt_home_chat.setText(getString(R.string.ph_driver_message));
        } else {
            txt_home_chat.setText(addMessageEvent.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickupCommentEvent(PickupComment pickupComment) {
        // Only a true isComment flag shows the pickup-comment alert.
        if (pickupComment.isComment) {
            L.generalOkAlert(KeyRequestActivity.this, getResources().getString(R.string.alert_pickup_comment));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReturnRequestByDriverEvent(ReturnSendRequestFromAppUserEvent returnSendRequestFromAppUserEvent) {
        // Only logs the echoed request.
        L.print("EVENT:~> ReturnSendRequestFromAppUserEvent :::->" + returnSendRequestFromAppUserEvent.getJsonObject().toString());
    }

    /**
     * Driver response to the request. A true status stores the record, plays the accepted sound,
     * clears pref_payment_fail and opens TripRequestedActivity; a false status hides the overlay
     * and shows the message in an alert whose OK backs out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent sendAcceptRejectFromDriverEvent) {
        try {
            L.print("TRIP STATUS STAGE RESPONSE ::->" + sendAcceptRejectFromDriverEvent.getData());
            JSONObject jsonObject = new JSONObject(sendAcceptRejectFromDriverEvent.getData());
            boolean status = jsonObject.getBoolean("status");
            String msg = jsonObject.getString("msg");
            if (status) {
                L.progressDialogHide();
                mPulsatorPickupDetail.stop();
                mRelativeRequesting.setVisibility(View.GONE);
                clearShineAnimation();
                SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(jsonObject.getString("record"), SendAcceptRejectFromDriver.class);
                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                playRequestAcceptedSound();
                L.print("ride type in socket accept reject ==> " + sendAcceptRejectFromDriver.getRidetype());
                prefs.save(getString(R.string.pref_payment_fail), false);
                EventBus.getDefault().unregister(this);
                Intent tripRequestedIntent = new Intent(KeyRequestActivity.this, TripRequestedActivity.class);
                if (selectedPayment != null) {
                    tripRequestedIntent.putExtra(getString(R.string.extra_selected_payment), selectedPayment);
                }
                startActivity(tripRequestedIntent);
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                finish();
            } else {
                L.progressDialogHide();
                mPulsatorPickupDetail.stop();
                mRelativeRequesting.setVisibility(View.GONE);
                clearShineAnimation();
                generalInsufficientBalance(KeyRequestActivity.this, msg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoDriverFoundEvent(NoDriverFoundEvent noDriverFoundEvent) {
        L.print("Driver Not Found :::");
        try {
            mPulsatorPickupDetail.stop();
            mRelativeRequesting.setVisibility(View.GONE);
            clearShineAnimation();
            setNoDriverFoundDialog();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedPaymentEvent(Payment payment) {
        setSelectedPaymentTypeValue(payment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDropAddressChangeByUserEvent(DropAddressEvent onDropAddressChangeByUserEvent) {
        setDropLocationByUser(onDropAddressChangeByUserEvent.getFavLocDetail().getFloclatitude(),
                onDropAddressChangeByUserEvent.getFavLocDetail().getFloclongitude(),
                onDropAddressChangeByUserEvent.getFavLocDetail().getFlocaddress());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDropLocationChangeByUserEvent(final DropLocationEvent onDropLocationChangeByUserEvent) {
        setDropLocationByUser(onDropLocationChangeByUserEvent.getData().getmResult().getGeometry().getLocation().getLatitude(),
                onDropLocationChangeByUserEvent.getData().getmResult().getGeometry().getLocation().getLongitude(),
                onDropLocationChangeByUserEvent.getData().getmAddress());
    }

    /**
     * Measures the panels the map must not sit under and applies them as top and bottom padding,
     * then removes itself so it runs once per registration; driverRequestHandle registers it
     * again.
     */
    @Override
    public void onGlobalLayout() {
        L.print("This is on Global ::::::::::::");
        if (mRelativeRequesting.getVisibility() == View.VISIBLE) {
            topHeight = relHeaderRequesting.getHeight();
            bottomHeight = llRequestCancel.getHeight();
        } else {
            topHeight = relative_home_top.getHeight();
            // Reservations add the reservation section to the bottom height.
            if (request.getTripStatus().equals(getString(R.string.str_current_trip))) {
                bottomHeight = rlDriverDetail.getHeight() + llBottomSection.getHeight();
            } else {
                bottomHeight = rlDriverDetail.getHeight() + llBottomSection.getHeight() + llReservationSection.getHeight();
            }
        }
        // If the map is not ready yet, onMapReady applies the stored heights.
        if (mTripMap != null) {
            mTripMap.setPadding(0, topHeight, 0, bottomHeight);
        }
        relKeyMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        L.print("this is on map Ready :::::");
        // The map is kept only when a location permission is held; otherwise mTripMap stays null
        // and setCurrentLocation and onGlobalLayout skip it. Gestures, toolbar and my-location are
        // turned off, so the map is static.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mTripMap = null;
            mTripMap = googleMap;
            mTripMap.getUiSettings().setMyLocationButtonEnabled(false);
            mTripMap.setMyLocationEnabled(false);
            mTripMap.getUiSettings().setMapToolbarEnabled(false);
            mTripMap.getUiSettings().setAllGesturesEnabled(false);
            mTripMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(KeyRequestActivity.this, R.raw.style_json));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            L.print("Top Bottom Height ::->" + topHeight + "-IF-" + bottomHeight);
            mTripMap.setPadding(0, topHeight, 0, bottomHeight);
            // Returning true consumes the tap, so no info window opens and the camera does not
            // move.
            mTripMap.setOnMarkerClickListener(marker -> true);
            addMarker();
            setCurrentLocation();
        }
    }

    /**
     * Checks the location providers, rebuilds the default reservation slot unless a child screen
     * cleared IS_ADD_MESSAGE, then sets the flag again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!isGPSEnabled && !isNetworkEnabled) {
            L.gpsAlert(KeyRequestActivity.this);
        }
        if (AppConstant.IS_ADD_MESSAGE && request.getTripStatus().equals(getString(R.string.str_reservation_trip))) {
            setDefaultSchedule();
        }
        AppConstant.IS_ADD_MESSAGE = true;
        // While requesting, asks the socket for the current trip so changes during the pause are
        // picked up.
        if (mRelativeRequesting.getVisibility() == View.VISIBLE) {
            if (L.isNetworkAvailable(KeyRequestActivity.this)) {
                L.hideAllStatusNotification(KeyRequestActivity.this);
                L.print("Resume Current Trip ::->");
                SendDriverSocket.applicationSocket(applicationUser, "getCurrentTripByUser");
            } else {
                L.networkAlert(KeyRequestActivity.this);
            }
        }
    }

    /**
     * Ignored while the requesting overlay is visible; leaving then needs the cancel button or a
     * result event that hides the overlay first.
     */
    @Override
    public void onBackPressed() {
        if (mRelativeRequesting.getVisibility() == View.VISIBLE) {
            /*Disabled*/
        } else {
            super.onBackPressed();
            overridePendingTransition(0, 0);

        }
    }

    /**
     * Unsubscribes each REST call, removes the last posted runnables and unregisters from
     * EventBus, so these calls and bus events no longer reach the destroyed views.
     */
    @Override
    protected void onDestroy() {
        L.hideOkAlert();
        if (mTripMap != null) {
            mTripMap = null;
        }
        if (subscriptionGeocode != null) {
            subscriptionGeocode.unsubscribe();
        }
        if (subPaymentType != null) {
            subPaymentType.unsubscribe();
        }
        if (subscriptionAddScheduleTrip != null) {
            subscriptionAddScheduleTrip.unsubscribe();
        }
        if (subscriptionNewAreaService != null) {
            subscriptionNewAreaService.unsubscribe();
        }
        if (subscriptionNearBy != null) {
            subscriptionNearBy.unsubscribe();
        }
        if (subFareEstimate != null) {
            subFareEstimate.unsubscribe();
        }
        if (subscriptionRewardPoint != null) {
            subscriptionRewardPoint.unsubscribe();
        }
        if (driverHandler != null) {
            if (driverRunnable != null) {
                driverHandler.removeCallbacks(driverRunnable);
            }
        }
        if (requestHandler != null) {
            if (requestRunnable != null) {
                requestHandler.removeCallbacks(requestRunnable);
            }
        }
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }
}
