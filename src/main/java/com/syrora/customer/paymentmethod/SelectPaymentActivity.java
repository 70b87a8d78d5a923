/*
 * Shows the user's saved payment methods and, when opened after a failed card charge or from a tip
 * screen, charges the card and moves on to the next trip screen. onResume marks the screen active
 * and loads the list; the response refills the list the adapter shows. Depending on prefs and the
 * tip extras read in keyComponents, it then chains into processTipPaymentByCard,
 * processTripPayment or a back navigation. The pref_payment_fail flag links these steps: failed
 * charges and driver payment-fail events set it, while paymentSuccess and accepted driver requests
 * clear it. EventBus handlers mostly act only while isOtPayment is true, between onResume and
 * onPause.
 */
package com.syrora.customer.paymentmethod;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.androidadvance.topsnackbar.TSnackbar;
import com.bluelinelabs.logansquare.LoganSquare;
import com.syrora.customer.R;
import com.syrora.customer.adapter.PaymentAdapter;
import com.syrora.customer.bean.Payment;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.TipData;
import com.syrora.customer.bean.TripPaymentSuccessToUser;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.CompleteRateEvent;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.OtDriverArriveEvent;
import com.syrora.customer.event.OtDriverCancelTripEvent;
import com.syrora.customer.event.OtDropLocationChangedEvent;
import com.syrora.customer.event.OtPaymentFailEvent;
import com.syrora.customer.event.OtStartTrip;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.home.LowRateFeedbackFroClientActivity;
import com.syrora.customer.home.TripCompletedActivity;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.scheduledtrips.TripByHour;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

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

public class SelectPaymentActivity extends AppCompatActivity {
    /**
     * Holds the latest instance so other screens can finish it; reassigned on every onCreate and
     * cleared by its onDestroy.
     */
    public static Activity activity;
    /**
     * Filled by the component injection in onCreate; keyComponents reads it right after, so
     * injection must come first.
     */
    @Inject
    Prefs prefs;
    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtTitle;
    ImageView ivRightBack;
    RecyclerView mRecycleSelectPayment;
    LinearLayout relMain;

    /**
     * Cached copy of pref_payment_fail; the list responses re-read the pref just before deciding
     * on a retry, so a save made meanwhile is honoured.
     */
    boolean isPaymentFail = false;
    User applicationUser;
    private MediaPlayer mMediaPlayer;
    /**
     * Snapshot of the Session's trip record taken in keyComponents. processTripPayment checks its
     * istripstart, and onPaymentFailByDriverEvent updates it and writes it back to Session.
     */
    SendAcceptRejectFromDriver sendAcceptRejectFromDriver;
    Dialog dialogPaymentFail;
    PaymentAdapter mPaymentAdapter;
    /**
     * The same list instance is handed to the adapter; responses clear and refill it in place, so
     * assigning a new list here would leave the adapter showing the old one.
     */
    List<Payment> listPayment = new ArrayList<>();
    /**
     * Kept so onDestroy can cut off pending network callbacks before they touch a finished
     * activity.
     */
    Subscription subscriptionPaymentList, subscriptionTripPayment, subscriptionRate, subscriptionPaymentOption;
    TSnackbar snackbar;

    /**
     * Set from the pkdrid and pktripid of the latest payment-fail event.
     */
    private int driverId, tripId;
    /**
     * True only while the screen is resumed; gates the trip-event handlers so a paused instance
     * does not pop dialogs or snackbars.
     */
    boolean isOtPayment;
    /**
     * Set together with tripPercentage, likeDislike and note in keyComponents, and only when the
     * intent carries all four tip extras.
     */
    boolean isTipPayment = false;
    /**
     * Sent as tippersent in the tip request; stays 0 when the tip extras are absent.
     */
    int tripPercentage = 0;
    TipData mTip = new TipData();
    String likeDislike, note;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_select_payment);
        // Binding must come before keyComponents, which changes visibility and images on
        // ivLeftBack and ivRightBack.
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);

        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        keyComponents();
        // The list is loaded in onResume rather than here, so it is refreshed every time the
        // screen becomes visible.
        mRecycleSelectPayment.setHasFixedSize(true);
        mRecycleSelectPayment.setLayoutManager(new LinearLayoutManager(this));

        mPaymentAdapter = new PaymentAdapter(this, listPayment);
        mRecycleSelectPayment.setAdapter(mPaymentAdapter);
    }

    //Process for List of Payment
    public void processPaymentList() {
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(SelectPaymentActivity.this);
        } else {
            L.progressDialogShow(this);
            RestApi restApi = NetworkRequest.getInstance();

            Map<String, Object> stringObjectMap = new HashMap<>();
            stringObjectMap.put("secret", applicationUser.getSecret());
            stringObjectMap.put("pkappuid", applicationUser.getPkappuid());
            L.appendTimeZoneObject(stringObjectMap);
            // subscribeOn runs the request on the io scheduler, and observeOn delivers the
            // callbacks on the main thread, where the adapter and dialogs may be touched.
            subscriptionPaymentList = restApi.getPaymentTypeByfkappuid(stringObjectMap)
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
                            L.generalOkAlert(SelectPaymentActivity.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String response) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> GET PAYMENT TYPE RESPONSE ::->MENU " + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean status = jsonObject.getBoolean("status");
                                // msg is read before the status check, so a response without it
                                // throws into the catch below and nothing on screen changes.
                                String responseMessage = jsonObject.getString("msg");
                                if (status) {
                                    List<Payment> listPaymentStatus = LoganSquare.parseList(jsonObject.getString("record"), Payment.class);
                                    listPayment.clear();
                                    listPayment.addAll(listPaymentStatus);
                                    mPaymentAdapter.notifyDataSetChanged();

                                    // Without this pref the call only refreshes the list and the
                                    // user stays on the screen.
                                    if (prefs.getBoolean(getString(R.string.pref_menu_payment), false)) {
                                        if (isTipPayment) {
                                            processTipPaymentByCard();
                                        } else {
                                            // Re-read here instead of trusting the field, since a
                                            // charge or a driver event may have saved a new value
                                            // since onCreate.
                                            isPaymentFail = prefs.getBoolean(getString(R.string.pref_payment_fail), false);
                                            if (isPaymentFail) {
                                                processTripPayment();
                                            } else {
                                                onBackPressed();
                                            }
                                        }
                                    }
                                } else {
                                    // A false status needs invalidSecretStatus in the body; if it
                                    // is missing, getBoolean throws and the error goes unreported
                                    // to the user.
                                    if (jsonObject.getBoolean("invalidSecretStatus"))
                                        L.logout(SelectPaymentActivity.this);
                                    else
                                        L.generalOkAlert(SelectPaymentActivity.this, responseMessage);
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    });
        }
    }

    //Process for List of Payment to use at dialog
    public void processPaymentOption() {
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(SelectPaymentActivity.this);
        } else {
            L.progressDialogShow(this);
            RestApi restApi = NetworkRequest.getInstance();

            Map<String, Object> stringObjectMap = new HashMap<>();
            stringObjectMap.put("secret", applicationUser.getSecret());
            stringObjectMap.put("pkappuid", applicationUser.getPkappuid());
            L.appendTimeZoneObject(stringObjectMap);
            subscriptionPaymentOption = restApi.getPaymentTypeByfkappuid(stringObjectMap)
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
                            L.generalOkAlert(SelectPaymentActivity.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String response) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> GET PAYMENT MENU LIST TYPE RESPONSE ::-> " + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean status = jsonObject.getBoolean("status");
                                String responseMessage = jsonObject.getString("msg");
                                if (status) {
                                    List<Payment> listPaymentStatus = LoganSquare.parseList(jsonObject.getString("record"), Payment.class);
                                    listPayment.clear();
                                    listPayment.addAll(listPaymentStatus);
                                    mPaymentAdapter.notifyDataSetChanged();
                                    if (isTipPayment) {
                                        processTipPaymentByCard();
                                    } else {
                                        isPaymentFail = prefs.getBoolean(getString(R.string.pref_payment_fail), false);
                                        if (isPaymentFail) {
                                            processTripPayment();
                                        } else {
                                            onBackPressed();
                                        }
                                    }
                                } else {
                                    if (jsonObject.getBoolean("invalidSecretStatus"))
                                        L.logout(SelectPaymentActivity.this);
                                    else
                                        L.generalOkAlert(SelectPaymentActivity.this, responseMessage);
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    });
        }
    }

    //Process for card payment
    public void processTripPayment() {
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(SelectPaymentActivity.this);
        } else {
            L.progressDialogShow(this);
            RestApi restApi = NetworkRequest.getInstance();

            Map<String, Object> stringObjectMap = new HashMap<>();
            stringObjectMap.put("secret", applicationUser.getSecret());
            stringObjectMap.put("pkappuid", applicationUser.getPkappuid());
            stringObjectMap.put("pktripid", Session.getInstance().getSendAcceptRejectFromDriver().getPktripid());
            stringObjectMap.put("paybycash", getString(R.string.condition_zero));
            L.appendTimeZoneObject(stringObjectMap);
            subscriptionTripPayment = restApi.tripPayment(stringObjectMap)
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
                            L.generalOkAlert(SelectPaymentActivity.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String response) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> TRIP PAYMENT RESPONSE ::-> " + response);

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean status = jsonObject.getBoolean("status");
                                String responseMessage = jsonObject.getString("msg");
                                if (status) {
                                    // The whole response object, not just a record field, is
                                    // parsed into TripPaymentSuccessToUser and stored for the next
                                    // screens.
                                    TripPaymentSuccessToUser tripPaymentSuccessToUser = LoganSquare.parse(jsonObject.toString(), TripPaymentSuccessToUser.class);
                                    Session.getInstance().setTripPaymentSuccessToUser(tripPaymentSuccessToUser);
                                    // A started trip goes to the completed-trip screen through
                                    // paymentSuccess; a trip not yet started closes the
                                    // requested-trip screen and this one, returning to whatever
                                    // lies beneath.
                                    if (sendAcceptRejectFromDriver.getIstripstart().equals(getString(R.string.condition_one))) {
                                        paymentSuccess(jsonObject);
                                    } else {
                                        TripRequestedActivity.activity.finish();
                                        onBackPressed();
                                    }
                                } else {
                                    // When the body reports ispaymentsuccess true despite a false
                                    // status, it is handled as an ordinary error. Only
                                    // ispaymentsuccess false counts as a failed charge.
                                    if (jsonObject.getBoolean("ispaymentsuccess")) {
                                        if (jsonObject.getBoolean("invalidSecretStatus"))
                                            L.logout(SelectPaymentActivity.this);
                                        else
                                            L.generalOkAlert(SelectPaymentActivity.this, responseMessage);
                                    } else {
                                        // Saving the flag makes the next list load (onResume, or
                                        // processPaymentOption) retry processTripPayment after the
                                        // user changes cards.
                                        prefs.save(getString(R.string.pref_payment_fail), true);
                                        dialogPaymentFail();
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Charges a tip for the current trip. The request carries the rating from likeDislike, the
     * percentage as tippersent and paybycash. A note is added only when the intent's note extra is
     * non-empty, and its value is taken from the Session comment. On success it routes by rating,
     * and it posts CompleteRateEvent whenever status is true.
     */
    public void processTipPaymentByCard() {
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(SelectPaymentActivity.this);
        } else {
            L.progressDialogShow(this);
            RestApi restApi = NetworkRequest.getInstance();

            Map<String, Object> stringObjectMap = new HashMap<>();
            stringObjectMap.put("pkappuid", applicationUser.getPkappuid());
            stringObjectMap.put("secret", applicationUser.getSecret());
            stringObjectMap.put("pktripid", Session.getInstance().getSendAcceptRejectFromDriver().getPktripid());
            stringObjectMap.put("rate", likeDislike);
            if (!TextUtils.isEmpty(note)) {
                stringObjectMap.put("note", Session.getInstance().getComment());
            }
            stringObjectMap.put("tippersent", tripPercentage);
            stringObjectMap.put("paybycash", getString(R.string.condition_zero));
            L.appendTimeZoneObject(stringObjectMap);

            // mTip is filled with the same values as the request map; the request itself is built
            // only from stringObjectMap.
            mTip.setPkappuid(applicationUser.getPkappuid());
            mTip.setSecret(applicationUser.getSecret());
            mTip.setPktripid(Session.getInstance().getSendAcceptRejectFromDriver().getPktripid());
            mTip.setRate(likeDislike);
            if (!TextUtils.isEmpty(note)) {
                mTip.setNote(Session.getInstance().getComment());
            }
            mTip.setTippersent(tripPercentage);

            subscriptionRate = restApi.tipPayment(stringObjectMap)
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
                            L.generalOkAlert(SelectPaymentActivity.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String response) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> TRIP PAYMENT RESPONSE ::-> " + response);

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean status = jsonObject.getBoolean("status");
                                // Defaults to failed when the key is absent. Example:
                                // {"status":true,"msg":"ok"} with no isTipPaymentFail shows the
                                // tip-fail dialog rather than leaving the screen.
                                boolean isTipPaymentFail = true;
                                if (jsonObject.has("isTipPaymentFail")){
                                    isTipPaymentFail = jsonObject.getBoolean("isTipPaymentFail");
                                }
                                String responseMessage = jsonObject.getString("msg");
                                if (status) {
                                    // A failed tip keeps this screen open with its dialog. A
                                    // dislike routes to the low-rating feedback screen instead
                                    // of going back.
                                    if (isTipPaymentFail) {
                                        dialogPaymentFailTip();
                                    } else if (likeDislike.equals(getString(R.string.str_dislike))) {
                                        Intent intent = new Intent(SelectPaymentActivity.this, LowRateFeedbackFroClientActivity.class);
                                        intent.putExtra(getString(R.string.extra_completed_cancelled), getString(R.string.str_completed));
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                                        finish();
                                    } else {
                                        // When the flow began from a notification, the flag is
                                        // consumed and the task is reset to TripByHour; otherwise
                                        // the trip-completed screen, if alive, is finished and
                                        // this one goes back.
                                        if (prefs.getBoolean(getString(R.string.pref_is_from_notification), false)) {
                                            prefs.save(getString(R.string.pref_is_from_notification), false);
                                            gotoNavigationHome();
                                        } else {
                                            if (TripCompletedActivity.activity != null)
                                                TripCompletedActivity.activity.finish();
                                            onBackPressed();
                                        }
                                    }
                                    // Posted after every status-true branch, including the one
                                    // that only shows the tip-fail dialog.
                                    EventBus.getDefault().post(new CompleteRateEvent());
                                } else {
                                    // Read before the branch below, so a failure body without
                                    // invalidSecretStatus throws into the catch even when
                                    // isTipPaymentFail is set.
                                    boolean invalidSecretStatus = jsonObject.getBoolean("invalidSecretStatus");
                                        // A failed tip takes precedence over an invalid secret, so
                                        // the user sees the fail dialog instead of being logged
                                        // out.
                                        if (isTipPaymentFail) {
                                            dialogPaymentFailTip();
                                        } else if (invalidSecretStatus)
                                            L.logout(SelectPaymentActivity.this);
                                        else {
                                            L.generalOkAlert(SelectPaymentActivity.this, responseMessage);
                                        }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    });
        }
    }

    private void gotoNavigationHome() {
        // Navigate and clear stack
        Intent intent = new Intent(this, TripByHour.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so back from
        // TripByHour cannot return to any payment or trip screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    /**
     * Replaces any visible snackbar with a new one anchored to relMain, so quick trip updates do
     * not stack; styling comes from colour and integer resources.
     */
    private void notifyTripAction(String message) {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        snackbar = TSnackbar.make(relMain, message, TSnackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.setIconLeft(R.mipmap.ic_launcher, getResources().getInteger(R.integer.snack_icon));
        snackbar.setIconPadding(getResources().getInteger(R.integer.snack_padding));
        snackbar.setMaxWidth(getResources().getInteger(R.integer.notification_duration));

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorLightBlack));
        // Looks up the library's own snackbar_text view to force white text on the dark
        // background.
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    //Process for refresh list payment option
    public void refreshPaymentOption() {
        processPaymentOption();
    }

    /**
     * Reloads through processPaymentList, which only continues into a charge when
     * pref_menu_payment is set.
     */
    public void deletePaymentOption() {
        processPaymentList();
    }

    /**
     * Dismisses any earlier fail dialog first, since both dialog kinds share the dialogPaymentFail
     * field. The dialog cannot be cancelled, so its button is the only way out. The button just
     * closes it; the retry comes from the saved flag on the next list load.
     */
    public void dialogPaymentFail() {
        dismissDialogPaymentFail();
        dialogPaymentFail = new Dialog(this, R.style.DialogTheme);
        dialogPaymentFail.setContentView(R.layout.dialog_payment_fail);
        dialogPaymentFail.setCancelable(false);
        SfUiDisplayBoldTextView btnPaymentMethod = dialogPaymentFail.findViewById(R.id.btn_payment_method);
        dialogPaymentFail.show();

        btnPaymentMethod.setOnClickListener(v -> dialogPaymentFail.dismiss());
    }

    /**
     * Tip-fail variant with two buttons, both of which just dismiss; it reuses the
     * dialogPaymentFail field so dismissDialogPaymentFail covers it too.
     */
    public void dialogPaymentFailTip() {
        dismissDialogPaymentFail();
        dialogPaymentFail = new Dialog(this, R.style.DialogTheme);
        dialogPaymentFail.setContentView(R.layout.dialog_payment_fail_tip);
        dialogPaymentFail.setCancelable(false);
        SfUiDisplayBoldTextView btnPaymentMethod = dialogPaymentFail.findViewById(R.id.btn_payment_method);
        SfUiDisplayBoldTextView btnPaymentMethodOk = dialogPaymentFail.findViewById(R.id.btn_payment_method_ok);

        btnPaymentMethod.setOnClickListener(v -> dialogPaymentFail.dismiss());
        btnPaymentMethodOk.setOnClickListener(v -> dialogPaymentFail.dismiss());
        if (!dialogPaymentFail.isShowing()) {
            dialogPaymentFail.show();
        }
    }

    /**
     * Null-safe, so dialog builders can call it before any dialog has been created.
     */
    public void dismissDialogPaymentFail() {
        if (dialogPaymentFail != null && dialogPaymentFail.isShowing()) {
            dialogPaymentFail.dismiss();
        }
    }

    /**
     * Must run after binding and injection: it reads prefs and Session into fields, publishes this
     * instance in the static activity, sets the header and reads the tip extras. When IS_FROM_MENU
     * is false, both header icons are shown with plus and back images.
     */
    private void keyComponents() {
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        isPaymentFail = prefs.getBoolean(getString(R.string.pref_payment_fail), false);
        sendAcceptRejectFromDriver = Session.getInstance().getSendAcceptRejectFromDriver();
        activity = this;
        if (!AppConstant.IS_FROM_MENU) {
            ivRightBack.setVisibility(View.VISIBLE);
            ivRightBack.setImageResource(R.mipmap.icon_plus);

            ivLeftBack.setVisibility(View.VISIBLE);
            ivLeftBack.setImageResource(R.mipmap.icon_back);
        }

        txtTitle.setText(getString(R.string.button_payment_method));

        // All four extras must be present. Example: an intent with tip, percentage and
        // like/dislike but no note leaves isTipPayment false, so a list response takes the
        // trip-charge path instead.
        if (getIntent().hasExtra(getString(R.string.extra_tip)) && getIntent().hasExtra(getString(R.string.extra_tip_percentage)) && getIntent().hasExtra(getString(R.string.extra_tip_likedislike)) && getIntent().hasExtra(getString(R.string.extra_tip_note))) {
            isTipPayment = getIntent().getExtras().getBoolean(getString(R.string.extra_tip));
            tripPercentage = getIntent().getExtras().getInt(getString(R.string.extra_tip_percentage));
            likeDislike = getIntent().getExtras().getString(getString(R.string.extra_tip_likedislike));
            note = getIntent().getExtras().getString(getString(R.string.extra_tip_note));
        }
    }

    /**
     * Releasing and nulling the player lets playTripCompletedSound call this unconditionally and
     * lets the completion listener free the player when playback ends.
     */
    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void playTripCompletedSound() {
        // Releases any player still playing before a new one is created, so repeated calls do not
        // leak players.
        stop();
        mMediaPlayer = MediaPlayer.create(this, R.raw.trip_completed);
        mMediaPlayer.setOnCompletionListener(mp -> stop());
        mMediaPlayer.start();
    }

    /**
     * Clears the saved failure flag, plays the completion sound and stores the parsed payment
     * result in Session, again from the same response. It then opens the completed-trip screen,
     * finishing the requested-trip screen and this one. Any exception is only printed, leaving the
     * user on the current screen.
     */
    private void paymentSuccess(JSONObject response) {
        try {
            prefs.save(getString(R.string.pref_payment_fail), false);
            playTripCompletedSound();
            TripPaymentSuccessToUser tripPaymentSuccessToUser = LoganSquare.parse(response.toString(), TripPaymentSuccessToUser.class);
            Session.getInstance().setTripPaymentSuccessToUser(tripPaymentSuccessToUser);
            Intent intent = new Intent(this, TripCompletedActivity.class);
            startActivity(intent);
            TripRequestedActivity.activity.finish();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void performMenu() {
        onBackPressed();
    }

    public void performAddPaymentAction() {
        Intent addCard = new Intent(this, AddCardActivity.class);
        // Passing false for extra_is_sign_up opens the add-card screen in its non-sign-up mode;
        // returning to this screen triggers onResume, which reloads the list.
        addCard.putExtra((getString(R.string.extra_is_sign_up)), false);
        startActivity(addCard);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelTripByDriverEvent(OtDriverCancelTripEvent otDriverCancelTripEvent) {

        // Shows a non-cancellable alert whose OK button resets the task to TripByHour.
        if (isOtPayment) {
            L.hideOkAlert();
            L.playDriverCancelSound(this);
            DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                // Only the positive button is handled; the alert offers no other buttons.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        gotoNavigationHome();
                        break;
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(getResources().getString(R.string.ph_trip_cancelled_by_driver));
            builder.setPositiveButton(getResources().getString(R.string.button_cap_ok), dialogClickListener);
            builder.setCancelable(false);
            builder.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripStartByDriverEvent(OtStartTrip otStartTrip) {
        if (isOtPayment) {
            notifyTripAction(getString(R.string.ph_trip_started));
        }
    }

    /**
     * Not gated by isOtPayment, so even a paused instance logs out on this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent invalidSocketResponseEvent) {
        L.logout(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDriverArriveByDriverEvent(OtDriverArriveEvent otDriverArriveEvent) {
        L.print("Driver Arrived at Pickup Location :Gotttaaa");
        // Only the log line runs while paused.
        if (isOtPayment) {
            notifyTripAction(getString(R.string.ph_driver_arrived));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDropLocationChangedByDriverEvent(OtDropLocationChangedEvent otDropLocationChangedEvent) {
        if (isOtPayment) {
            notifyTripAction(getString(R.string.ph_drop_location_changed));
        } else {
            // The paused branch only logs, with a message copied from the arrival handler.
            L.print("Driver Arrived at Pickup Location :Gotttaaa");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentFailByDriverEvent(OtPaymentFailEvent otPaymentFailEvent) {
        // Takes the driver and trip ids from the event, writes them into the Session trip record,
        // saves the failure flag and shows the fail dialog. The Session update makes the next
        // processTripPayment charge this trip.
        if (isOtPayment) {
            L.progressDialogHide();
            try {
                // A body missing pkdrid or pktripid throws before anything is saved, so no dialog
                // appears.
                JSONObject jsonObject = new JSONObject(otPaymentFailEvent.getData());
                driverId = jsonObject.getInt("pkdrid");
                tripId = jsonObject.getInt("pktripid");

                sendAcceptRejectFromDriver.setPkdrid(driverId);
                sendAcceptRejectFromDriver.setPktripid(tripId);
                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);

                prefs.save(getString(R.string.pref_payment_fail), true);
                L.hideOkAlert();
                dialogPaymentFail();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent sendAcceptRejectRequestEvent) {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + SelectPaymentActivity.class.getName());
        // On a true status, stores the new trip record in Session, clears the failure flag and
        // opens the requested-trip screen. Otherwise the server message is passed to the
        // insufficient-balance alert.
        if (isOtPayment) {
            try {
                JSONObject jsonObject = new JSONObject(sendAcceptRejectRequestEvent.getData());
                boolean status = jsonObject.getBoolean("status");
                String responseMessage = jsonObject.getString("msg");
                if (status) {
                    SendAcceptRejectFromDriver requestMap = LoganSquare.parse(jsonObject.getString("record"), SendAcceptRejectFromDriver.class);
                    Session.getInstance().setSendAcceptRejectFromDriver(requestMap);
                    L.playRequestAcceptedSound(this);
                    prefs.save(getString(R.string.pref_payment_fail), false);
                    Intent tripRequestedIntent = new Intent(this, TripRequestedActivity.class);
                    startActivity(tripRequestedIntent);
                    overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                } else {
                    L.generalInsufficientBalance(this, responseMessage);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Setting the flag before loading lets driver events be shown while the request is in flight.
     * Example: returning from the add-card screen reloads the list and, with pref_menu_payment
     * set, retries the pending charge.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isOtPayment = true;
        processPaymentList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here until the next onResume, the trip-event handlers ignore their events, except
        // invalid-secret logouts.
        isOtPayment = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the right-slide transition to every exit that goes through onBackPressed,
        // including those from the network callbacks and performMenu.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // Another instance may already have replaced the static reference in its onCreate;
        // clearing it only when it is still this one keeps the newer screen reachable.
        if (activity == this) {
            activity = null;
        }
        // Unsubscribing stops pending callbacks from showing dialogs or starting screens from a
        // destroyed activity.
        if (subscriptionTripPayment != null) {
            subscriptionTripPayment.unsubscribe();
        }

        if (subscriptionPaymentList != null) {
            subscriptionPaymentList.unsubscribe();
        }
        if (subscriptionRate != null) {
            subscriptionRate.unsubscribe();
        }

        // Pairs with the register in onCreate so EventBus no longer delivers events to this
        // destroyed instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
