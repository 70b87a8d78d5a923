/*
 * Follows a trip a driver has already accepted, from the driver's approach to the payment.
 * onCreate takes the trip from Session, fills the driver, car, address and payment views, and asks
 * for the map; onMapReady then places the pickup and driver markers and frames them. After that,
 * socket events arriving over EventBus change the trip's fields, hand the trip back to Session,
 * refresh the arrival line, driver marker and drop address, and re-post Ot* events for the screens
 * opened on top. Cancel, stop and drop changes go out through SendDriverSocket, and their outcome
 * is handled in the matching return events. The screen stays registered from its first onResume
 * until onDestroy, and isPresentScreen decides whether this screen shows dialogs itself.
 */
package com.syrora.customer.home;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.syrora.customer.R;
import com.syrora.customer.bean.CarTypes;
import com.syrora.customer.bean.ChangeDriverLocationToUserNew;
import com.syrora.customer.bean.LocationNew;
import com.syrora.customer.bean.Payment;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.TripPaymentSuccessToUser;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.CancelTripToUserEvent;
import com.syrora.customer.event.ChangeDriverLocationToUserEvent;
import com.syrora.customer.event.DriverArriveTimeEvent;
import com.syrora.customer.event.DriverArrivedAtPickUpLocationToUser;
import com.syrora.customer.event.DropAddressEvent;
import com.syrora.customer.event.DropLocationChangeToUserEvent;
import com.syrora.customer.event.DropLocationEvent;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.OtDriverArriveEvent;
import com.syrora.customer.event.OtDriverCancelTripEvent;
import com.syrora.customer.event.OtDropLocationChangedEvent;
import com.syrora.customer.event.OtPaymentFailEvent;
import com.syrora.customer.event.OtStartTrip;
import com.syrora.customer.event.ReturnCancelTripFormUserEvent;
import com.syrora.customer.event.ReturnDropLocationEvent;
import com.syrora.customer.event.ReturnStopTripFormUserEvent;
import com.syrora.customer.event.StartTripToUserEvent;
import com.syrora.customer.event.TripPaymentFailToUserEvent;
import com.syrora.customer.event.TripPaymentSuccessToUserEvent;
import com.syrora.customer.main.SearchLocationActivity;
import com.syrora.customer.paymentmethod.SelectPaymentActivity;
import com.syrora.customer.scheduledtrips.TripByHour;
import com.syrora.customer.socket.SendDriverSocket;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * The live trip, from the driver's accept to the payment: driver, car and a moving driver marker,
 * call/SMS/share, drop change, cancel (before the start) or stop (after it), and payment. It is the
 * only subscriber of the trip socket events and re-posts the Ot* notices that the screens opened on
 * top of it (payment, location search) show. The trip itself is Session's SendAcceptRejectFromDriver.
 */
public class TripRequestedActivity extends AppCompatActivity implements OnMapReadyCallback {

    // The running instance; SelectPaymentActivity finishes it after a paid trip.
    public static Activity activity;
    /**
     * Filled by the component injection in onCreate; nothing may read it before that call.
     */
    @Inject
    Prefs prefs;
    /**
     * These views are expected to be set by ButterKnife.bind in onCreate, which runs before
     * setData reads any of them.
     */
    TextView txtPickupLocationAddress;
    TextView txtDropLocationAddress;
    TextView txtDriverArrive;
    TextView txtDriverName;
    TextView txtCarType;
    TextView txtCarName;
    TextView txtCarNumber;
    LinearLayout llDriverArrive;
    TextView txtCardNumber;
    ImageView ivMasterCard;
    ImageView ivProfileImage;
    RelativeLayout relative_home_top;
    PulsatorLayout pulseTrip;
    RelativeLayout relMainItem;
    RelativeLayout rlMainBottom;
    RelativeLayout rlAnimation;
    // Set by DriverMarkerTarget once the car icon has loaded.
    Marker driverMarker;
    /**
     * Null until onMapReady; moveDriverMarker and performCurrentLocationAction return early while
     * it is null.
     */
    GoogleMap mGoogleMap;
    /**
     * Read once in onCreate and passed to each socket call this screen makes.
     */
    User applicationUser;
    /**
     * Handlers change this trip's fields and then hand it back to Session, so that Session holds
     * the changed fields too.
     */
    SendAcceptRejectFromDriver trip;
    /**
     * Holds at most one player: playSound releases the previous one before it creates the next.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Kept so that a repeated failure replaces the dialog and onDestroy can dismiss it.
     */
    private Dialog dialogPaymentFail;
    /**
     * True while the drop search opened from here is on screen, so only the drop picked there is
     * sent to the driver.
     */
    private boolean isDropSearch;
    // Drop sent with changeDropLocationByUser and not yet confirmed: lat, lng, address.
    private String[] pendingDrop;
    // True between onResume and onPause.
    private boolean isPresentScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_requested);
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);
        activity = this;
        // Depends on the injection on the line above; without it, prefs would still be null here.
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        trip = Session.getInstance().getSendAcceptRejectFromDriver();
        if (trip == null) {
            // Nothing to follow (the app was restarted): the home screens resume the trip.
            finish();
            return;
        }
        // Comes after the null check because every line in setData reads the trip.
        setData();
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_trip_requested)).getMapAsync(this);
        // A trip resumed as unpaid asks for another payment method straight away.
        if (prefs.getBoolean(getString(R.string.pref_payment_fail), false)) {
            dialogPaymentFail();
        }
    }

    /**
     * Driver, car, addresses, payment method and trip state from the accepted trip.
     */
    private void setData() {
        // An absent part becomes empty, and trim removes the spare space; for example, first name
        // "Jo" with no last name gives "Jo " and then "Jo".
        txtDriverName.setText(String.format("%s %s", nonNull(trip.getFname()), nonNull(trip.getLname())).trim());
        // The car's own name is preferred; without it, make and model are joined the same way the
        // driver name is.
        txtCarName.setText(!TextUtils.isEmpty(trip.getCarname()) ? trip.getCarname() : String.format("%s %s", nonNull(trip.getCarmake()), nonNull(trip.getCarmodel())).trim());
        txtCarNumber.setText(nonNull(trip.getCarno()));
        txtCarType.setText(nonNull(trip.getCartype()));
        txtPickupLocationAddress.setText(nonNull(trip.getFromaddress()));
        // A trip without a drop shows the placeholder text instead of an empty line.
        txtDropLocationAddress.setText(TextUtils.isEmpty(trip.getToaddress()) ? getString(R.string.ph_drop_location) : trip.getToaddress());
        // Without an image URL, the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(trip.getDrmediumimg())) {
            Picasso.with(getApplicationContext()).load(trip.getDrmediumimg()).placeholder(R.mipmap.profile_default_image).into(ivProfileImage);
        }
        // With no saved payment, the payment row is left as the layout shows it.
        Payment payment = prefs.getObject(getString(R.string.pref_payment), Payment.class);
        if (payment != null) {
            setSelectedPaymentTypeValue(payment);
        }
        // Runs last so that the arrival line reflects the trip flags just read.
        updateTripState();
    }

    /**
     * Keeps setText and String.format from writing the word "null" for absent fields, because "%s"
     * formats null as "null".
     */
    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * The started flag is compared without regard to case, while the arrived flag in
     * isDriverArrived must match exactly.
     */
    private boolean isTripStarted() {
        return getString(R.string.condition_one).equalsIgnoreCase(trip.getIstripstart());
    }

    private boolean isDriverArrived() {
        return getString(R.string.condition_one).equals(trip.getIsdriverarrivedatpickuplocation());
    }

    /**
     * Arrival line and pulse: pulsing while the driver is on the way, a fixed text once arrived or
     * started.
     */
    private void updateTripState() {
        // Started is tested first, so a trip flagged as both started and arrived shows the started
        // text.
        if (isTripStarted()) {
            txtDriverArrive.setText(getString(R.string.ph_trip_started));
            pulseTrip.stop();
        } else if (isDriverArrived()) {
            txtDriverArrive.setText(getString(R.string.ph_driver_arrived));
            pulseTrip.stop();
        } else {
            // Uses the last journey duration stored on the trip, for example by
            // onDriverArriveTimeEvent, and falls back to a generic on-the-way text.
            if (!TextUtils.isEmpty(trip.getJourneyDuration())) {
                txtDriverArrive.setText(String.format(getString(R.string.ph_driver_arriving_in), trip.getJourneyDuration()));
            } else {
                txtDriverArrive.setText(getString(R.string.ph_driver_on_the_way));
            }
            pulseTrip.start();
        }
        // Shown in every branch, so the row is visible once any state has been applied.
        llDriverArrive.setVisibility(View.VISIBLE);
    }

    public void setSelectedPaymentTypeValue(Payment selectedPayment) {
        // A payment without a type changes nothing on screen.
        if (selectedPayment.getPaytype() == null) {
            return;
        }
        // Types are compared after trimming; a card without an icon, or any other type, leaves the
        // current icon and text as they are.
        if (selectedPayment.getPaytype().trim().equals(getString(R.string.str_paypal))) {
            ivMasterCard.setImageResource(R.mipmap.paypal_icon);
            txtCardNumber.setText(getString(R.string.ph_paypal));
        } else if (selectedPayment.getPaytype().trim().equals(getString(R.string.str_card)) && selectedPayment.getCardicon() != null) {
            txtCardNumber.setText(selectedPayment.getCardnumber());
            // The resource name is built from the icon name, lowercased and trimmed, plus
            // "_small"; for example, " Visa " gives "visa_small".
            ivMasterCard.setImageResource(L.getMipmapResId(getApplicationContext(), selectedPayment.getCardicon().toLowerCase().trim() + "_small"));
        }
    }

    /**
     * Returns null when either string is null or not a number, since parseDouble throws in both
     * cases; callers treat null as "no point known".
     */
    private static LatLng latLng(String lat, String lng) {
        try {
            return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // The map toolbar and my-location button are switched off, so the only camera changes come
        // from this screen's own framing.
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));
        LatLng pickup = latLng(trip.getFromlatitude(), trip.getFromlongitude());
        if (pickup != null) {
            // The pickup uses the plain default marker; only the driver gets a custom icon.
            mGoogleMap.addMarker(new MarkerOptions().position(pickup));
        }
        LatLng driver = latLng(trip.getDrlatitude(), trip.getDrlongitude());
        if (driver != null) {
            // Hidden until its car icon is loaded (DriverMarkerTarget), like the home map.
            driverMarker = mGoogleMap.addMarker(new MarkerOptions().position(driver).anchor(0.5f, 0.5f).visible(false));
            // The saved heading turns the marker; a value that is not a number is logged and the
            // marker stays unrotated.
            if (!TextUtils.isEmpty(trip.getDrheading())) {
                try {
                    driverMarker.setRotation(Float.parseFloat(trip.getDrheading()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Called only after the marker exists, because loadDriverIcon makes driverMarker
            // visible directly.
            loadDriverIcon();
        }
        // Framing runs after the markers are added, because it reads the driver marker's position.
        performCurrentLocationAction();
    }

    /**
     * The car-type icon saved from the notification count call, matched on the trip's actual car
     * type. Without one the default marker is shown.
     */
    private void loadDriverIcon() {
        // If several car types share the trip's id, the last one in the list wins, since the loop
        // does not stop at a match.
        String carImage = null;
        try {
            String carTypeText = prefs.getString(getString(R.string.pref_car_types), "");
            if (!TextUtils.isEmpty(carTypeText)) {
                for (CarTypes carTypes : LoganSquare.parseList(carTypeText, CarTypes.class)) {
                    if (carTypes.getPkctid() != null && carTypes.getPkctid().equals(trip.getActualpkctid())) {
                        carImage = carTypes.getCartypeimageandroidpath();
                    }
                }
            }
        } catch (Exception e) {
            // A broken car-type list is treated like a missing icon, so the default marker is
            // shown.
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(carImage)) {
            // With no icon to load, the hidden marker is shown with the map's default pin.
            driverMarker.setVisible(true);
        } else {
            Glide.with(this).load(carImage).asBitmap().into(new DriverMarkerTarget(this));
        }
    }

    /**
     * Slides the driver marker to a new position over 500 ms and turns it to the heading.
     */
    private void moveDriverMarker(LatLng to, float heading) {
        if (mGoogleMap == null) {
            return;
        }
        // On the first fix after the map is ready, a hidden marker is created at that position
        // with no animation, and the icon load then reveals it.
        if (driverMarker == null) {
            driverMarker = mGoogleMap.addMarker(new MarkerOptions().position(to).anchor(0.5f, 0.5f).visible(false));
            loadDriverIcon();
            return;
        }
        // The start point is taken once, so each animation runs from where the marker stood when
        // the fix arrived.
        final LatLng from = driverMarker.getPosition();
        // The heading turns at once; only the position is animated.
        driverMarker.setRotation(heading);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            float t = animation.getAnimatedFraction();
            if (driverMarker != null) {
                // This is a linear blend of the two points; for example, from (10, 20) to (12, 24)
                // at t = 0.5 it places the marker at (11, 22).
                driverMarker.setPosition(new LatLng(t * to.latitude + (1 - t) * from.latitude, t * to.longitude + (1 - t) * from.longitude));
            }
        });
        animator.start();
    }

    /**
     * Plays one of the trip cue sounds, releasing any earlier one.
     */
    private void playSound(int rawId) {
        stopSound();
        // MediaPlayer.create returns null when the sound cannot be prepared; in that case no sound
        // plays and nothing is kept.
        mMediaPlayer = MediaPlayer.create(this, rawId);
        if (mMediaPlayer != null) {
            // Releases the player when playback ends, so a finished cue does not keep holding its
            // player.
            mMediaPlayer.setOnCompletionListener(mp -> stopSound());
            mMediaPlayer.start();
        }
    }

    private void stopSound() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void gotoNavigationHome() {
        Intent intent = new Intent(this, TripByHour.class);
        // Clearing the task closes this screen and every screen above it, leaving TripByHour as
        // the only one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    /**
     * Same dialog as the other screens' payment-fail path: its button opens SelectPaymentActivity,
     * which retries tripPayment with the chosen method because pref_payment_fail is set.
     */
    public void dialogPaymentFail() {
        // Dismisses an earlier dialog first, so repeated failures leave one dialog on screen, not
        // a stack of them.
        if (dialogPaymentFail != null && dialogPaymentFail.isShowing()) {
            dialogPaymentFail.dismiss();
        }
        dialogPaymentFail = new Dialog(this, R.style.DialogTheme);
        dialogPaymentFail.setContentView(R.layout.dialog_payment_fail);
        // Not cancelable, so the payment-method button is the only way to close it.
        dialogPaymentFail.setCancelable(false);
        View btnPaymentMethod = dialogPaymentFail.findViewById(R.id.btn_payment_method);
        btnPaymentMethod.setOnClickListener(v -> {
            dialogPaymentFail.dismiss();
            // Sets the same two flags as performChangePaymentAction before SelectPaymentActivity
            // starts and reads them.
            prefs.save(getString(R.string.pref_menu_payment), false);
            AppConstant.IS_FROM_MENU = false;
            startActivity(new Intent(this, SelectPaymentActivity.class));
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        });
        dialogPaymentFail.show();
    }

    //region clicks (TripRequestedActivity$$ViewBinder)
    public void performBottomAnimationAction() {
        // The profile image opens and closes the action rows (call, SMS, share, cancel, ...).
        rlAnimation.setVisibility(rlAnimation.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Frames the driver and the point they are heading for: the pickup before the start, the drop
     * after it.
     */
    public void performCurrentLocationAction() {
        if (mGoogleMap == null) {
            return;
        }
        // Before the start the target is the pickup; after it, the drop. A trip with no drop
        // coordinates therefore has no target after the start.
        LatLng target = isTripStarted() ? latLng(trip.getTolatitude(), trip.getTolongitude()) : latLng(trip.getFromlatitude(), trip.getFromlongitude());
        LatLng driver = driverMarker != null ? driverMarker.getPosition() : null;
        if (target != null && driver != null) {
            LatLngBounds bounds = new LatLngBounds.Builder().include(target).include(driver).build();
            // Both points are fitted into a box the width of the screen and half its height, with
            // 150 pixels of padding.
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels / 2, 150));
        } else if (target != null || driver != null) {
            // When only one point is known, the camera zooms on it; for example, with a pickup but
            // no driver marker yet, it centres on the pickup. With neither, the camera stays where
            // it is.
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target != null ? target : driver, getResources().getInteger(R.integer.map_camera_zoom)));
        }
    }

    public void performDriverCallAction() {
        if (TextUtils.isEmpty(trip.getPhone())) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + trip.getPhone()));
        startActivity(callIntent);
    }

    public void performDriverSMSAction() {
        if (TextUtils.isEmpty(trip.getPhone())) {
            return;
        }
        // The smsto URI opens a new message to the driver's phone in the user's SMS app.
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + trip.getPhone())));
    }

    /**
     * Shares the trip's live map link, or the driver's position when the trip has none.
     */
    public void performShareLocationAction() {
        String link = trip.getTripmapviewurl();
        if (TextUtils.isEmpty(link) && driverMarker != null) {
            LatLng position = driverMarker.getPosition();
            // Locale.ENGLISH keeps a dot as the decimal mark, and %f prints six decimals; for
            // example, 12.5 and 77.25 give "geo:12.500000,77.250000".
            link = String.format(Locale.ENGLISH, "geo:%f,%f", position.latitude, position.longitude);
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // When there is neither a map link nor a driver marker, the link part of the text is
        // empty.
        share.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.ph_share_trip_text), txtDriverName.getText(), txtCarName.getText(), txtCarNumber.getText(), nonNull(link)));
        startActivity(Intent.createChooser(share, getString(R.string.ph_share_location)));
    }

    /**
     * Cancels before the trip starts (cancelTripFromUser) and stops it after (stopTripFromUser),
     * each after a confirmation. The answer comes back as ReturnCancel/ReturnStopTripFormUserEvent.
     */
    public void performCancelTripRequest() {
        // Captured when the dialog is built, so the choice between stop and cancel does not change
        // if the trip starts while the dialog is open.
        final boolean isStop = isTripStarted();
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            // Only the positive button sends anything; the negative button only closes the dialog.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                if (!L.isNetworkAvailable(this)) {
                    L.networkAlert(this);
                    return;
                }
                L.progressDialogShow(this);
                // The event name picks the action, and the server answers on the matching return
                // event handled below.
                SendDriverSocket.stopOrCancelTripByUserSocket(applicationUser, trip, isStop ? "stopTripFromUser" : "cancelTripFromUser");
            }
            dialog.dismiss();
        };
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(isStop ? R.string.alert_stop_trip : R.string.alert_cancel_trip))
                .setPositiveButton(getString(R.string.button_yes), listener)
                .setNegativeButton(getString(R.string.button_cap_no), listener)
                .setCancelable(false)
                .show();
    }

    public void performDropLocationAction() {
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
            return;
        }
        // The search must post its pick while it is still in front: onResume clears this flag, so
        // a pick delivered after this screen comes back is ignored.
        isDropSearch = true;
        Intent intent = new Intent(this, SearchLocationActivity.class);
        intent.putExtra(getString(R.string.extra_address), getString(R.string.str_drop));
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    public void performChangePaymentAction() {
        prefs.save(getString(R.string.pref_menu_payment), false);
        AppConstant.IS_FROM_MENU = false;
        startActivity(new Intent(this, SelectPaymentActivity.class));
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    /**
     * There is no split-fare call in the backend, so the fare is split by inviting the other riders
     * with the trip details through any messaging app.
     */
    public void performSplitFareAction() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // Absent pickup, drop or map link fields appear as empty strings in the message.
        share.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.ph_split_fare_text), nonNull(trip.getFromaddress()), nonNull(trip.getToaddress()), nonNull(trip.getTripmapviewurl())));
        startActivity(Intent.createChooser(share, getString(R.string.ph_split_fare)));
    }
    //endregion

    /**
     * Sends a drop chosen in the search screen to the driver; it is applied on the server's answer.
     */
    private void sendDropLocation(String lat, String lng, String address) {
        // Only one pick is sent per search opened from this screen; picks from other searches
        // arrive here too and are dropped.
        if (!isDropSearch) {
            return;
        }
        isDropSearch = false;
        // Kept until onReturnDropLocationEvent, which applies it only if the server accepts the
        // change.
        pendingDrop = new String[]{lat, lng, address};
        SendDriverSocket.sendDropLocationToDriverSocket(lat, lng, address, applicationUser, trip);
    }

    private void applyDrop(String lat, String lng, String address) {
        // Updates the trip and then Session, so a screen or restart that reads Session sees the
        // new drop.
        trip.setTolatitude(lat);
        trip.setTolongitude(lng);
        trip.setToaddress(address);
        Session.getInstance().setSendAcceptRejectFromDriver(trip);
        // An empty address shows the placeholder, as in setData.
        txtDropLocationAddress.setText(TextUtils.isEmpty(address) ? getString(R.string.ph_drop_location) : address);
    }

    //region events
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDropLocationChangeByUserEvent(DropLocationEvent event) {
        // Coordinates come from the place result's geometry, and the address comes from the event
        // itself.
        sendDropLocation(event.getData().getmResult().getGeometry().getLocation().getLatitude(), event.getData().getmResult().getGeometry().getLocation().getLongitude(), event.getData().getmAddress());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDropAddressChangeByUserEvent(DropAddressEvent event) {
        // A saved favourite location supplies the coordinates and address directly.
        sendDropLocation(event.getFavLocDetail().getFloclatitude(), event.getFavLocDetail().getFloclongitude(), event.getFavLocDetail().getFlocaddress());
    }

    /**
     * Server answer to changeDropLocationByUser.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReturnDropLocationEvent(ReturnDropLocationEvent event) {
        JSONObject data = event.getData();
        L.print("SOCKET : ~> RETURN DROP LOCATION ::-> " + data);
        // A success with a pending drop applies it; a failure shows the server message. A missing
        // "status" counts as a failure because optBoolean returns false. A success with nothing
        // pending changes nothing.
        if (data.optBoolean("status") && pendingDrop != null) {
            applyDrop(pendingDrop[0], pendingDrop[1], pendingDrop[2]);
        } else if (!data.optBoolean("status")) {
            L.generalOkAlert(this, data.optString("msg"));
        }
        // Cleared in every case, so a later answer cannot apply the same drop again.
        pendingDrop = null;
    }

    /**
     * The driver changed the drop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDropLocationChangeToUserEvent(DropLocationChangeToUserEvent event) {
        try {
            JSONObject data = new JSONObject(event.getData());
            // The payload may wrap the fields in a "record" object or carry them at the top level;
            // both forms are read.
            JSONObject record = data.optJSONObject("record") != null ? data.getJSONObject("record") : data;
            // Without "toaddress" the drop stays as it is.
            if (record.has("toaddress")) {
                applyDrop(record.optString("tolatitude"), record.optString("tolongitude"), record.optString("toaddress"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted even when the payload could not be parsed, so the screens on top are told in
        // every case.
        EventBus.getDefault().post(new OtDropLocationChangedEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeDriverLocationEvent(ChangeDriverLocationToUserEvent event) {
        try {
            ChangeDriverLocationToUserNew location = LoganSquare.parse(event.getData(), ChangeDriverLocationToUserNew.class);
            List<LocationNew> points = location.getLocation();
            if (points != null && !points.isEmpty()) {
                // Only the last point of the batch is used; the earlier points are skipped.
                LocationNew last = points.get(points.size() - 1);
                LatLng to = latLng(last.getLatitude(), last.getLongitude());
                if (to != null) {
                    // Stored on the trip even before the map is ready, so onMapReady places the
                    // marker at the latest position.
                    trip.setDrlatitude(String.valueOf(to.latitude));
                    trip.setDrlongitude(String.valueOf(to.longitude));
                    // Without a heading in the update, the marker keeps its current rotation, or 0
                    // when there is no marker yet.
                    float heading = driverMarker != null ? driverMarker.getRotation() : 0f;
                    if (!TextUtils.isEmpty(last.getHeading())) {
                        heading = Float.parseFloat(last.getHeading());
                    }
                    moveDriverMarker(to, heading);
                }
            }
            // Same ETA rule as the request screen: distance × 3 minutes, at least 2.
            if (!isTripStarted() && !isDriverArrived() && !TextUtils.isEmpty(location.getDistance())) {
                // The distance times 3 is cut to whole minutes with a floor of 2; for example,
                // "1.7" gives 5.1 and so 5 minutes, while "0.4" gives 1.2, then 1, and so 2. A
                // heading or distance that is not a number jumps to the catch and skips this text.
                int minutes = (int) (Double.parseDouble(location.getDistance()) * 3);
                txtDriverArrive.setText(String.format(Locale.ENGLISH, getString(R.string.ph_driver_arriving_in), String.format(Locale.ENGLISH, getString(R.string.ph_per_min), Math.max(minutes, 2))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDriverArriveTimeEvent(DriverArriveTimeEvent event) {
        // Ignored once the driver has arrived or the trip has started, so an estimate arriving
        // late cannot overwrite those texts.
        if (!isTripStarted() && !isDriverArrived() && !TextUtils.isEmpty(event.getJourneyDuration())) {
            // Stored on the trip so that a later updateTripState shows the same estimate.
            trip.setJourneyDuration(event.getJourneyDuration());
            txtDriverArrive.setText(String.format(getString(R.string.ph_driver_arriving_in), event.getJourneyDuration()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDriverArrivedEvent(DriverArrivedAtPickUpLocationToUser event) {
        // The flag is set and saved before updateTripState, which reads it to stop the pulse and
        // show the arrived text.
        trip.setIsdriverarrivedatpickuplocation(getString(R.string.condition_one));
        Session.getInstance().setSendAcceptRejectFromDriver(trip);
        playSound(R.raw.arrive_driver);
        updateTripState();
        EventBus.getDefault().post(new OtDriverArriveEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartTripToUserEvent(StartTripToUserEvent event) {
        trip.setIstripstart(getString(R.string.condition_one));
        Session.getInstance().setSendAcceptRejectFromDriver(trip);
        playSound(R.raw.trip_start);
        updateTripState();
        // Reframes the map now that the target has changed from the pickup to the drop.
        performCurrentLocationAction();
        EventBus.getDefault().post(new OtStartTrip());
    }

    /**
     * The driver cancelled the trip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelTripToUserEvent(CancelTripToUserEvent event) {
        // Posted before the isPresentScreen check, so the screens on top are told whether or not
        // this one is in front.
        EventBus.getDefault().post(new OtDriverCancelTripEvent());
        L.progressDialogHide();
        if (!isPresentScreen) {
            // The screen on top shows the notice and goes home, which closes this one.
            return;
        }
        L.hideOkAlert();
        L.playDriverCancelSound(this);
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            dialog.dismiss();
            // Leaving clears the task, so this screen closes along with any screen above it.
            gotoNavigationHome();
        };
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.ph_trip_cancelled_by_driver))
                .setPositiveButton(getString(R.string.button_cap_ok), listener)
                .setCancelable(false)
                .show();
    }

    /**
     * Answer to the user's cancel: on success the cancel-reason feedback screen follows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReturnCancelTripEvent(ReturnCancelTripFormUserEvent event) {
        L.progressDialogHide();
        try {
            JSONObject data = new JSONObject(event.getData());
            // A payload without "status" throws, the exception is logged, and nothing else
            // happens.
            if (data.getBoolean("status")) {
                playSound(R.raw.trip_cancel);
                Intent intent = new Intent(this, LowRateFeedbackFroClientActivity.class);
                intent.putExtra(getString(R.string.extra_completed_cancelled), getString(R.string.str_cancel));
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                // Finishes so that Back from the feedback screen does not return to the cancelled
                // trip.
                finish();
            } else {
                L.generalOkAlert(this, data.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Answer to the user's stop: the charge follows as tripPaymentSuccessToUser/FailedToUser.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReturnStopTripEvent(ReturnStopTripFormUserEvent event) {
        try {
            JSONObject data = new JSONObject(event.getData());
            // On success nothing is done here, and the wait goes on until one of the payment
            // handlers below.
            if (!data.getBoolean("status")) {
                L.progressDialogHide();
                L.generalOkAlert(this, data.optString("msg"));
            }
        } catch (Exception e) {
            L.progressDialogHide();
            e.printStackTrace();
        }
    }

    /**
     * Paid: as SelectPaymentActivity.paymentSuccess, on to the completed trip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripPaymentSuccessEvent(TripPaymentSuccessToUserEvent event) {
        L.progressDialogHide();
        try {
            TripPaymentSuccessToUser tripPaymentSuccessToUser = LoganSquare.parse(event.getData(), TripPaymentSuccessToUser.class);
            // Stored in Session before the completed-trip screen opens.
            Session.getInstance().setTripPaymentSuccessToUser(tripPaymentSuccessToUser);
            // Cleared so that reopening this screen does not show the payment-fail dialog from
            // onCreate.
            prefs.save(getString(R.string.pref_payment_fail), false);
            playSound(R.raw.trip_completed);
            startActivity(new Intent(this, TripCompletedActivity.class));
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            // If parsing fails, the exception is logged and the screen stays where it is.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The charge failed: the screens on top get OtPaymentFailEvent; here the failed trip is stored
     * and, when in front, the payment-fail dialog is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripPaymentFailEvent(TripPaymentFailToUserEvent event) {
        L.progressDialogHide();
        // Re-posted first, so the screens on top are told whatever happens to the parsing below.
        EventBus.getDefault().post(new OtPaymentFailEvent(event.getData()));
        try {
            JSONObject data = new JSONObject(event.getData());
            // The ids change only when both are present; getInt throws on a value that is not a
            // number, which is logged.
            if (data.has("pkdrid") && data.has("pktripid")) {
                trip.setPkdrid(data.getInt("pkdrid"));
                trip.setPktripid(data.getInt("pktripid"));
                Session.getInstance().setSendAcceptRejectFromDriver(trip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Saved even when the payload could not be read; onCreate reads this flag to ask for a
        // payment method again.
        prefs.save(getString(R.string.pref_payment_fail), true);
        // When another screen is in front, it shows the notice from OtPaymentFailEvent, so this
        // dialog is skipped.
        if (isPresentScreen) {
            dialogPaymentFail();
        }
    }

    // Posted by PaymentAdapter for the default method.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedPaymentEvent(Payment payment) {
        // Reuses the same rules as setData; a payment without a type changes nothing.
        setSelectedPaymentTypeValue(payment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent event) {
        L.logout(this);
    }
    //endregion

    // Back leaves the trip running; the home screens resume it through getCurrentTripByUser.
    @Override
    public void onBackPressed() {
        // Finishes as normal; only the slide animation is changed.
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the screen as in front, so the driver-cancel and payment-fail handlers show their
        // dialogs here.
        isPresentScreen = true;
        // Clears any drop search left over from before this screen returned; see
        // performDropLocationAction.
        isDropSearch = false;
        // Registered until onDestroy, not onPause: the trip events must still arrive while the
        // payment or search screen is on top, so that the Ot* notices reach it.
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws when an object registers twice, and onResume runs on every return to
            // this screen, hence the check.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, dialogs from the cancel and payment-fail events are left to the screen in
        // front.
        isPresentScreen = false;
    }

    @Override
    protected void onDestroy() {
        // Stops event delivery before the views and sound are torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Releases a cue that may still be playing, for example the completion sound started just
        // before finish.
        stopSound();
        // Dismisses a dialog still showing so it is not left attached to a destroyed activity.
        if (dialogPaymentFail != null && dialogPaymentFail.isShowing()) {
            dialogPaymentFail.dismiss();
        }
        super.onDestroy();
    }
}
