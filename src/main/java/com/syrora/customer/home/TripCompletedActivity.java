/*
 * Shows the fare of a finished trip and lets the customer pick a tip, rate the driver, toggle trip
 * privacy and favourite the driver, then submits the tip and rating. onCreate binds the views,
 * reads the user from Prefs and the trip from Session in keyComponents, and fills the screen in
 * setData, which ends by preselecting the no-tip tile. Tip taps set tripPercentage and tip, and a
 * like or dislike sets likeDislike and enables the continue button. performContinue sends these
 * through processPaymentByCard, whose response picks the next screen. Each network call runs on
 * the io scheduler, reports on the main thread and keeps its Subscription so onDestroy can cancel
 * it.
 */
package com.syrora.customer.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.syrora.customer.R;
import com.syrora.customer.bean.Request;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.TipData;
import com.syrora.customer.bean.TripPaymentSuccessToUser;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.CompleteRateEvent;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.paymentmethod.SelectPaymentActivity;
import com.syrora.customer.scheduledtrips.TripByHour;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;
import com.skyfishjy.library.RippleBackground;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Locale;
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
 * Trip completed activity shows the trip total, lets the customer give a tip and rate the driver
 */
@SuppressWarnings({"FieldCanBeLocal", "Convert2Lambda"})
public class TripCompletedActivity extends AppCompatActivity {

    // Set in keyComponents to the current instance so that other code can reach this screen;
    // onDestroy clears it while it still holds this instance.
    public static Activity activity;
    // Loaded in setData and swapped by the tip handlers: bold marks the selected tip label and
    // regular the others.
    Typeface SF_BOLD, SF_REGULAR;
    // Changed only when the private-trip request succeeds; performPrivateTripAction reads it to
    // ask for the opposite state.
    boolean isPrivateTrip = false;
    // Sent as tippersent. The tip tiles set it to 5, 10 or 15, and the no-tip tile sets it to the
    // arraylength integer resource.
    int tripPercentage = 0;
    // Slide time in milliseconds for rlMoveFrame when it moves between tip tiles that are already
    // showing.
    int duration = 500;
    @Inject
    Prefs prefs;
    ImageView ivRightBack, ivLike, ivDisLike;
    TextView mTxtTripCompletedHour;
    TextView mTxtTripCompletedDate;
    ImageView mImgTripCompletedDriver;
    TextView mTxtTripCompletedTotalAmount;
    RelativeLayout rlFavoriteDriver;
    RelativeLayout rlAddFavoriteDriver;
    SfUiDisplayRegularTextView txtTitle;
    SfUiDisplaySemiboldTextView btn_trip_completed_continue;
    RippleBackground rplLike;
    RippleBackground rpDisLike;
    RelativeLayout rlMoveFrame;
    RelativeLayout rlFirstTip;
    RelativeLayout rlSecondTip;
    RelativeLayout rlThirdTip;
    RelativeLayout rlFourTip;
    TextView txtNoTip;
    TextView txtFiveTip;
    TextView txtTenTip;
    TextView txtFifteenTip;
    RippleBackground rplNoTip;
    RippleBackground rplFiveTip;
    RippleBackground rplTenTip;
    RippleBackground rplFifteenTip;
    User applicationUser;
    Request request;
    // likeDislike stays null until a like or dislike tap, and performContinue refuses to go on
    // while it is empty; note is copied from Session in keyComponents.
    String likeDislike, note;
    TripPaymentSuccessToUser tripPaymentSuccessToUser;
    // Kept so onDestroy can cancel pending requests; each one is overwritten when the same request
    // is made again.
    Subscription subscriptionRate, subPrivateTrip, subFavDriver, subUnFavDriver;
    // Filled with the same user, trip, rating, note and percentage values as the request map in
    // processPaymentByCard.
    TipData mTip = new TipData();
    Dialog dialogPaymentFail;
    Animation animFadeIn, animFadeOut;
    // Set only by the favourite and unfavourite responses, before their animations start; the fade
    // listeners read it to decide which view to show or hide.
    boolean isFavouriteDriver;
    // Tip amount in trip currency for the selected percentage. It feeds the displayed total and
    // the small-tip check in performContinue but is not put in any request.
    float tip = 0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_completed);
        // Binding and injection must come before keyComponents and setData: both use the bound
        // views, keyComponents reads prefs, and setData simulates a tile click that needs the
        // bound listener.
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);
        // keyComponents loads tripPaymentSuccessToUser from Session, and setData dereferences it,
        // so these two calls cannot be swapped.
        keyComponents();
        setData();
        // Both favourite views use these two fade animations. Their listeners choose the view from
        // isFavouriteDriver, so the flag must be updated before either animation starts.
        animFadeIn = AnimationUtils.loadAnimation(this, R.anim.button_fade_in);
        animFadeOut = AnimationUtils.loadAnimation(this, R.anim.button_fade_out);
        animFadeIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Fade-in makes the view for the new state visible as it starts, so the fade can
                // be seen.
                if (isFavouriteDriver)
                    rlFavoriteDriver.setVisibility(View.VISIBLE);
                else
                    rlAddFavoriteDriver.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isFavouriteDriver)
                    rlFavoriteDriver.clearAnimation();
                else
                    rlAddFavoriteDriver.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animFadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Fade-out hides the view for the old state when it ends. Example: after a
                // successful favourite request isFavouriteDriver is true, so rlAddFavoriteDriver
                // ends GONE while fade-in has already made rlFavoriteDriver VISIBLE.
                if (isFavouriteDriver) {
                    rlAddFavoriteDriver.setVisibility(View.GONE);
                    rlAddFavoriteDriver.clearAnimation();
                } else {
                    rlFavoriteDriver.setVisibility(View.GONE);
                    rlFavoriteDriver.clearAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Process private trip
     */
    public void processPrivateTrip(String privateStatus) {
        // Without network only an alert is shown and neither the flag nor the icon changes.
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            L.progressDialogShow(this);
            RestApi api = NetworkRequest.getInstance();
            // The request body holds the user id and secret from Prefs, the trip id from the
            // Session trip, the requested privacy value, and the time-zone fields added by
            // L.appendTimeZoneObject.
            Map<String, Object> map = new HashMap<>();
            map.put("pkappuid", applicationUser.getPkappuid());
            map.put("secret", applicationUser.getSecret());
            map.put("pktripid", tripPaymentSuccessToUser.getPktripid());
            map.put("privateStatus", privateStatus);
            L.appendTimeZoneObject(map);
            // Work runs on the io scheduler and results arrive on the main thread, so the handlers
            // can update views directly; the progress dialog is hidden in onError and onNext, not
            // in onCompleted.
            subPrivateTrip = api.privateTrip(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    L.progressDialogHide();
                    L.generalOkAlert(TripCompletedActivity.this, getResources().getString(R.string.alert_response_error));
                }

                @Override
                public void onNext(String response) {
                    L.progressDialogHide();
                    L.print("RESPONSE : ~> PRIVATE TRIP RESPONSE ::-> " + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("status");
                        String msg = jsonObject.getString("msg");
                        // On success the local flag is flipped instead of being read from the
                        // response. Turning privacy on also shows the explanation dialog and the
                        // active eye icon.
                        if (status) {
                            if (isPrivateTrip) {
                                isPrivateTrip = false;
                                ivRightBack.setImageResource(R.mipmap.icon_eye_deactive);
                            } else {
                                isPrivateTrip = true;
                                dialogPrivateTrip();
                                ivRightBack.setImageResource(R.mipmap.icon_eye_active);
                            }
                        } else {
                            // When the status fails and invalidSecretStatus is true, the user is
                            // logged out. getBoolean throws if that key is missing, and the catch
                            // below only prints the error, so no alert appears.
                            boolean invalidSecretStatus = jsonObject.getBoolean("invalidSecretStatus");
                            if (invalidSecretStatus) {
                                L.logout(TripCompletedActivity.this);
                            } else {
                                L.generalOkAlert(TripCompletedActivity.this, msg);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Process payment by card methods
     */
    public void processPaymentByCard() {
        // Without network nothing is submitted; performContinue also checks this before calling
        // here.
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            L.progressDialogShow(this);
            RestApi api = NetworkRequest.getInstance();
            Map<String, Object> map = new HashMap<>();
            map.put("pkappuid", applicationUser.getPkappuid());
            map.put("secret", applicationUser.getSecret());
            map.put("pktripid", tripPaymentSuccessToUser.getPktripid());
            map.put("rate", likeDislike);
            // The emptiness check uses the note copied in keyComponents, while the value sent is
            // read again from Session.
            if (!TextUtils.isEmpty(note)) {
                map.put("note", Session.getInstance().getComment());
            }
            // tippersent carries the selected percentage, not the tip amount; the server is sent
            // no tip amount.
            map.put("tippersent", tripPercentage);
            // paybycash is set to the condition_zero string in every call of this method.
            map.put("paybycash", getString(R.string.condition_zero));
            L.appendTimeZoneObject(map);
            mTip.setPkappuid(applicationUser.getPkappuid());
            mTip.setSecret(applicationUser.getSecret());
            mTip.setPktripid(tripPaymentSuccessToUser.getPktripid());
            mTip.setRate(likeDislike);
            if (!TextUtils.isEmpty(note)) {
                mTip.setNote(Session.getInstance().getComment());
            }
            mTip.setTippersent(tripPercentage);
            subscriptionRate = api.tipPayment(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    L.progressDialogHide();
                    L.generalOkAlert(TripCompletedActivity.this, getResources().getString(R.string.alert_response_error));
                }

                @Override
                public void onNext(String response) {
                    L.progressDialogHide();
                    L.print("RESPONSE : ~> TRIP PAYMENT RESPONSE ::-> " + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("status");
                        // isTipPaymentFail is optional in the response and stays false when the
                        // key is absent.
                        boolean isTipPaymentFail = false;
                        if (jsonObject.has("isTipPaymentFail"))
                            isTipPaymentFail = jsonObject.getBoolean("isTipPaymentFail");
                        String msg = jsonObject.getString("msg");
                        if (status) {
                            // A failed tip charge keeps this screen open and shows the payment-fail
                            // dialog. Otherwise a dislike goes on to the low-rating feedback screen
                            // and closes this one, and a like clears the whole task and starts
                            // TripByHour as its new root.
                            if (isTipPaymentFail) {
                                dialogPaymentFail();
                            } else if (likeDislike.equals(getString(R.string.str_dislike))) {
                                Intent intent = new Intent(TripCompletedActivity.this, LowRateFeedbackFroClientActivity.class);
                                intent.putExtra(getString(R.string.extra_completed_cancelled), getString(R.string.str_completed));
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                                finish();
                            } else {
                                if (prefs.getBoolean(getString(R.string.pref_is_from_notification), false)) {
                                    prefs.save(getString(R.string.pref_is_from_notification), false);
                                }
                                Intent intent = new Intent(TripCompletedActivity.this, TripByHour.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
                            }

                            // Posted for every successful status, including the tip-failure case
                            // where this screen stays open.
                            EventBus.getDefault().post(new CompleteRateEvent());
                        } else {
                            // invalidSecretStatus is read before anything else, so a failed
                            // response without that key throws into the catch and neither the
                            // payment-fail dialog nor an alert is shown. Otherwise a tip failure
                            // takes priority over an invalid secret, and any other failure shows
                            // the server message.
                            boolean invalidSecretStatus = jsonObject.getBoolean("invalidSecretStatus");
                            if (isTipPaymentFail)
                                dialogPaymentFail();
                            else if (invalidSecretStatus)
                                L.logout(TripCompletedActivity.this);
                            else {
                                L.generalOkAlert(TripCompletedActivity.this, msg);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    // Asks the server to mark the trip's driver (pkdrid) as a favourite. On success it sets
    // isFavouriteDriver and cross-fades rlAddFavoriteDriver out and rlFavoriteDriver in. No
    // request is made when no user was loaded from Prefs. It is called from
    // performDriverUnFavoriteAction, the click handler of the add-favourite view.
    private void processFavouriteDriver() {
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            L.progressDialogShow(this);
            if (applicationUser != null) {
                RestApi api = NetworkRequest.getInstance();
                Map<String, Object> map = new HashMap<>();
                map.put("pkappuid", applicationUser.getPkappuid());
                map.put("secret", applicationUser.getSecret());
                map.put("pkdrid", tripPaymentSuccessToUser.getPkdrid());
                L.appendTimeZoneObject(map);
                subFavDriver = api.FavouriteDriver(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        L.progressDialogHide();
                        L.generalOkAlert(TripCompletedActivity.this, getResources().getString(R.string.alert_response_error));
                    }

                    @Override
                    public void onNext(String response) {
                        L.progressDialogHide();
                        L.print("RESPONSE : ~> DO FAVORITE DRIVER RESPONSE ::-> " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean status = jsonObject.getBoolean("status");
                            String msg = jsonObject.getString("msg");
                            if (status) {
                                // The flag is set before startAnimation because the fade listeners
                                // read it while the animations run.
                                isFavouriteDriver = true;
                                rlAddFavoriteDriver.startAnimation(animFadeOut);
                                rlFavoriteDriver.startAnimation(animFadeIn);
                            } else {
                                L.generalOkAlert(TripCompletedActivity.this, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    // Mirror of processFavouriteDriver: it removes the driver from favourites and, on success,
    // clears isFavouriteDriver and cross-fades rlFavoriteDriver out and rlAddFavoriteDriver in.
    private void processUnFavouriteDriver() {
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            L.progressDialogShow(this);
            if (applicationUser != null) {
                RestApi api = NetworkRequest.getInstance();
                Map<String, Object> map = new HashMap<>();
                map.put("pkappuid", applicationUser.getPkappuid());
                map.put("secret", applicationUser.getSecret());
                map.put("pkdrid", tripPaymentSuccessToUser.getPkdrid());
                L.appendTimeZoneObject(map);
                subUnFavDriver = api.UnFavouriteDriver(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        L.progressDialogHide();
                        L.generalOkAlert(TripCompletedActivity.this, getResources().getString(R.string.alert_response_error));
                    }

                    @Override
                    public void onNext(String response) {
                        L.progressDialogHide();
                        L.print("RESPONSE : ~> DO UNFAVORITE DRIVER RESPONSE ::-> " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean status = jsonObject.getBoolean("status");
                            String msg = jsonObject.getString("msg");
                            if (status) {
                                isFavouriteDriver = false;
                                rlFavoriteDriver.startAnimation(animFadeOut);
                                rlAddFavoriteDriver.startAnimation(animFadeIn);
                            } else {
                                L.generalOkAlert(TripCompletedActivity.this, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    // Confirms a tip below the small-tip threshold. Yes submits through processPaymentByCard, and
    // No only closes the dialog so another tip can be picked.
    private void dialogTipcondition() {
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    processPaymentByCard();
                    dialog.dismiss();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.str_low_tip)).setPositiveButton(getResources().getString(R.string.button_yes), dialogClickListener).setNegativeButton(getResources().getString(R.string.button_no), dialogClickListener).setTitle(getResources().getString(R.string.app_name)).show();
    }

    // Shows the private-trip information dialog. setCancelable(false) blocks back and outside
    // touches, so only its close icon dismisses it.
    public void dialogPrivateTrip() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_private_trip);
        dialog.setCancelable(false);

        ImageView btn_close = dialog.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Function to key components
     */
    private void keyComponents() {
        // The user object comes from Prefs, and request, note and the completed-trip data come
        // from the Session singleton. setData dereferences tripPaymentSuccessToUser, so Session
        // must hold it before this screen starts.
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        request = Session.getInstance().getRequest();
        note = Session.getInstance().getComment();
        tripPaymentSuccessToUser = Session.getInstance().getTripPaymentSuccessToUser();
        activity = TripCompletedActivity.this;
        L.hideKeyboard(this);
        ivRightBack.setVisibility(View.VISIBLE);
        // The eye icon starts inactive, matching the initial false of isPrivateTrip.
        ivRightBack.setImageResource(R.mipmap.icon_eye_deactive);
        txtTitle.setText(getString(R.string.ph_trips_completed));
    }

    /**
     * Function to set data
     */
    private void setData() {
        // Continue stays disabled until performLikeAction or performDisLikeAction enables it.
        btn_trip_completed_continue.setEnabled(false);
        // The favourite view shown first follows the server's isfavoritedriver value. A value
        // equal to the condition_zero string shows the add view and anything else shows the
        // favourite view; isFavouriteDriver itself is not set here.
        if (tripPaymentSuccessToUser.getIsfavoritedriver().equals(getString(R.string.condition_zero))) {
            rlAddFavoriteDriver.setVisibility(View.VISIBLE);
            rlFavoriteDriver.setVisibility(View.GONE);
        } else {
            rlAddFavoriteDriver.setVisibility(View.GONE);
            rlFavoriteDriver.setVisibility(View.VISIBLE);
        }
        // The am and pm markers from the time formatter are upper-cased for display.
        mTxtTripCompletedHour.setText(L.getTripCompletedTime(tripPaymentSuccessToUser.getEndtime()).replace("am", "AM").replace("pm", "PM"));
        mTxtTripCompletedDate.setText(L.getTripCompletedDate(tripPaymentSuccessToUser.getEndtime()));
        // An empty image URL loads the bundled default picture, and a URL that fails to load falls
        // back to the same picture in onError.
        if (TextUtils.isEmpty(tripPaymentSuccessToUser.getDrlargeimg())) {
            Picasso.with(getApplicationContext()).load(R.mipmap.profile_default_image).into(mImgTripCompletedDriver);
        } else {
            Picasso.with(getApplicationContext()).load(tripPaymentSuccessToUser.getDrlargeimg()).into(mImgTripCompletedDriver, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    Picasso.with(getApplicationContext()).load(R.mipmap.profile_default_image).into(mImgTripCompletedDriver);
                }
            });
        }
        // actualtripamount must be a numeric string, since Float.parseFloat throws for anything
        // else. Locale.ENGLISH keeps a dot as the decimal separator in the formatted total.
        mTxtTripCompletedTotalAmount.setText(String.format(Locale.ENGLISH, getString(R.string.amount_format), Float.parseFloat(tripPaymentSuccessToUser.getActualtripamount())));
        // The typefaces are loaded before rlFirstTip.performClick below, because the tip handlers
        // apply SF_BOLD and SF_REGULAR, which are null until these lines run.
        SF_REGULAR = Typeface.createFromAsset(getAssets(), "fonts/sf-ui-display-regular.otf");
        SF_BOLD = Typeface.createFromAsset(getAssets(), "fonts/sf-ui-display-bold.ttf");
        txtNoTip.setTypeface(SF_REGULAR);
        txtNoTip.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        txtFiveTip.setTypeface(SF_REGULAR);
        txtFiveTip.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        txtTenTip.setTypeface(SF_REGULAR);
        txtTenTip.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        txtFifteenTip.setTypeface(SF_REGULAR);
        txtFifteenTip.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        // Simulates a tap on the no-tip tile through the listener attached by ButterKnife.bind, so
        // the screen opens with no tip selected, tripPercentage set and the highlight frame
        // placed.
        rlFirstTip.performClick();
    }

    /**
     * Show Payment Failed Dailog
     */
    public void dialogPaymentFail() {
        // Each call builds a new non-cancellable dialog and stores it in dialogPaymentFail, which
        // the button handlers use to dismiss it.
        dialogPaymentFail = new Dialog(this, R.style.DialogTheme);
        dialogPaymentFail.setContentView(R.layout.dialog_payment_fail_tip);
        dialogPaymentFail.setCancelable(false);
        SfUiDisplayBoldTextView btnPaymentMethod = dialogPaymentFail.findViewById(R.id.btn_payment_method);
        SfUiDisplayBoldTextView btnPaymentMethodOk = dialogPaymentFail.findViewById(R.id.btn_payment_method_ok);
        // Changing the payment method opens SelectPaymentActivity with the current tip percentage,
        // rating and note as extras, after recording that it was not opened from the menu. This
        // screen is not finished and stays below it.
        btnPaymentMethod.setOnClickListener(v -> {
            prefs.save(getString(R.string.pref_menu_payment), false);
            AppConstant.IS_FROM_MENU = false;
            dialogPaymentFail.dismiss();
            Intent paymentIntent = new Intent(TripCompletedActivity.this, SelectPaymentActivity.class);
            paymentIntent.putExtra(getString(R.string.extra_tip), true);
            paymentIntent.putExtra(getString(R.string.extra_tip_percentage), tripPercentage);
            paymentIntent.putExtra(getString(R.string.extra_tip_likedislike), likeDislike);
            paymentIntent.putExtra(getString(R.string.extra_tip_note), note);
            startActivity(paymentIntent);
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        });
        btnPaymentMethodOk.setOnClickListener(v -> dialogPaymentFail.dismiss());
        if (!dialogPaymentFail.isShowing()) {
            dialogPaymentFail.show();
        }
    }

    /**
     * Perform actions for On No Tip Click
     */
    public void performNoTipAction() {
        // Stopping the ripple before starting it makes it replay from the beginning on every tap.
        rplNoTip.stopRippleAnimation();
        rplNoTip.startRippleAnimation();
        // If the highlight frame is already showing, it slides to the tapped tile. The first time,
        // it is placed with zero duration and then made visible, so it does not slide in from its
        // layout position.
        if (rlMoveFrame.getVisibility() == View.VISIBLE) {
            rlMoveFrame.animate().x(rlFirstTip.getX()).setDuration(duration);
        } else {
            rlMoveFrame.animate().x(rlFirstTip.getX()).setDuration(0);
            rlMoveFrame.setVisibility(View.VISIBLE);
        }
        tip = 0.0f;
        // No tip sends the arraylength integer resource as the percentage, and the total shown is
        // the plain trip amount.
        tripPercentage = getResources().getInteger(R.integer.arraylength);
        mTxtTripCompletedTotalAmount.setText(String.format(Locale.ENGLISH, getString(R.string.amount_format), Float.parseFloat(tripPaymentSuccessToUser.getActualtripamount())));
        // Only the selected label turns bold and theme green; the other three are reset so that
        // exactly one tile looks selected.
        txtNoTip.setTypeface(SF_BOLD);
        txtNoTip.setTextColor(ContextCompat.getColor(this, R.color.colorThemGreen));
        txtFiveTip.setTypeface(SF_REGULAR);
        txtFiveTip.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        txtTenTip.setTypeface(SF_REGULAR);
        txtTenTip.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        txtFifteenTip.setTypeface(SF_REGULAR);
        txtFifteenTip.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
    }

    /**
     * Perform actions for On Five Tip Click
     */
    public void performFiveTipAction() {
        rplFiveTip.stopRippleAnimation();
        rplFiveTip.startRippleAnimation();
        if (rlMoveFrame.getVisibility() == View.VISIBLE) {
            rlMoveFrame.animate().x(rlSecondTip.getX()).setDuration(duration);
        } else {
            rlMoveFrame.animate().x(rlSecondTip.getX()).setDuration(0);
            rlMoveFrame.setVisibility(View.VISIBLE);
        }
        tripPercentage = 5;
        // Example: an amount of 20.00 gives tip = 20.00 * 5 / 100 = 1.00, and the total shown is
        // 21.00, formatted with amount_format.
        tip = (Float.parseFloat(tripPaymentSuccessToUser.getActualtripamount()) * (5) / 100);
        mTxtTripCompletedTotalAmount.setText(String.format(Locale.ENGLISH, getString(R.string.amount_format), (Float.parseFloat(tripPaymentSuccessToUser.getActualtripamount())) + (tip)));
        txtFiveTip.setTypeface(SF_BOLD);
        txtFiveTip.setTextColor(ContextCompat.getColor(this, R.color.colorThemGreen));
        txtNoTip.setTypeface(SF_REGULAR);
        txtNoTip.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        txtTenTip.setTypeface(SF_REGULAR);
        txtTenTip.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        txtFifteenTip.setTypeface(SF_REGULAR);
        txtFifteenTip.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
    }

    /**
     * Perform actions for On Ten Tip Click
     */
    public void performTenTipAction() {
        rplTenTip.stopRippleAnimation();
        rplTenTip.startRippleAnimation();
        if (rlMoveFrame.getVisibility() == View.VISIBLE) {
            rlMoveFrame.animate().x(rlThirdTip.getX()).setDuration(duration);
        } else {
            rlMoveFrame.animate().x(rlThirdTip.getX()).setDuration(0);
            rlMoveFrame.setVisibility(View.VISIBLE);
        }
        tripPercentage = 10;
        // Example: 8.00 at 10% gives a tip of 0.80, which is above the small-tip threshold in
        // performContinue.
        tip = (Float.parseFloat(tripPaymentSuccessToUser.getActualtripamount()) * 10 / 100);
        mTxtTripCompletedTotalAmount.setText(String.format(Locale.ENGLISH, getString(R.string.amount_format), (Float.parseFloat(tripPaymentSuccessToUser.getActualtripamount())) + tip));
        txtTenTip.setTypeface(SF_BOLD);
        txtTenTip.setTextColor(ContextCompat.getColor(this, R.color.colorThemGreen));
        txtNoTip.setTypeface(SF_REGULAR);
        txtNoTip.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        txtFiveTip.setTypeface(SF_REGULAR);
        txtFiveTip.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        txtFifteenTip.setTypeface(SF_REGULAR);
        txtFifteenTip.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
    }

    /**
     * Perform actions for On Fifteen Tip Click
     */
    public void performFifteenTipAction() {
        rplFifteenTip.stopRippleAnimation();
        rplFifteenTip.startRippleAnimation();
        if (rlMoveFrame.getVisibility() == View.VISIBLE) {
            rlMoveFrame.animate().x(rlFourTip.getX()).setDuration(duration);
        } else {
            rlMoveFrame.animate().x(rlFourTip.getX()).setDuration(0);
            rlMoveFrame.setVisibility(View.VISIBLE);
        }
        tripPercentage = 15;
        // Example: 3.00 at 15% gives a tip of 0.45, so performContinue asks for confirmation
        // before submitting.
        tip = (Float.parseFloat(tripPaymentSuccessToUser.getActualtripamount()) * 15 / 100);
        mTxtTripCompletedTotalAmount.setText(String.format(Locale.ENGLISH, getString(R.string.amount_format), (Float.parseFloat(tripPaymentSuccessToUser.getActualtripamount())) + tip));
        txtFifteenTip.setTypeface(SF_BOLD);
        txtFifteenTip.setTextColor(ContextCompat.getColor(this, R.color.colorThemGreen));
        txtNoTip.setTypeface(SF_REGULAR);
        txtNoTip.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        txtFiveTip.setTypeface(SF_REGULAR);
        txtFiveTip.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        txtTenTip.setTypeface(SF_REGULAR);
        txtTenTip.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
    }

    /**
     * Perform actions for on private trip click
     */
    public void performPrivateTripAction() {
        // Asks for the opposite of the current state; the flag itself changes only when the server
        // reports success.
        if (isPrivateTrip)
            processPrivateTrip(getString(R.string.str_false));
        else
            processPrivateTrip(getString(R.string.str_true));
    }

    /**
     * Perform actions for on driver faorite click
     */
    public void performDriverFavoriteAction() {
        // rlFavoriteDriver is shown for a driver who is already a favourite, so tapping it removes
        // the favourite.
        processUnFavouriteDriver();
    }

    /**
     * Perform actions for on driver unfaorite click
     */
    public void performDriverUnFavoriteAction() {
        // rlAddFavoriteDriver is shown for a driver who is not a favourite, so tapping it adds the
        // favourite.
        processFavouriteDriver();
    }

    /**
     * Perform actions for on continue click
     */
    public void performContinue() {
        // Network is checked first and then a rating is required; the tip check runs only once
        // both pass.
        if (L.isNetworkAvailable(this)) {
            if (TextUtils.isEmpty(likeDislike)) {
                L.generalOkAlert(TripCompletedActivity.this, getResources().getString(R.string.alert_trip_review));
            } else {
                L.print("This is Tip:--->" + tip);
                // A tip strictly between 0 and 0.50 needs confirmation first. Example: 8.00 at 5%
                // gives 0.40 and opens dialogTipcondition, while no tip (0) or a tip of 1.00 goes
                // straight to processPaymentByCard.
                if (tip < .50 && tip > 0.0f) {
                    dialogTipcondition();
                } else {
                    processPaymentByCard();
                }
            }
        } else {
            L.networkAlert(TripCompletedActivity.this);
        }
    }

    /**
     * Perform actions for like driver
     */
    public void performLikeAction() {
        rplLike.stopRippleAnimation();
        rplLike.startRippleAnimation();
        // Setting likeDislike is what lets performContinue go on; the icon swap shows which choice
        // is active.
        likeDislike = getString(R.string.str_like);
        ivLike.setImageResource(R.mipmap.active_like);
        ivDisLike.setImageResource(R.mipmap.dislike);
        btn_trip_completed_continue.setBackgroundResource(R.drawable.rounded_green);
        btn_trip_completed_continue.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        btn_trip_completed_continue.setEnabled(true);
    }

    /**
     * Perform actions for dislike driver
     */
    public void performDisLikeAction() {
        rpDisLike.stopRippleAnimation();
        rpDisLike.startRippleAnimation();
        // With a dislike, a successful submission opens the low-rating feedback screen instead of
        // TripByHour.
        likeDislike = getString(R.string.str_dislike);
        ivDisLike.setImageResource(R.mipmap.active_dislike);
        ivLike.setImageResource(R.mipmap.like);
        btn_trip_completed_continue.setBackgroundResource(R.drawable.rounded_green);
        btn_trip_completed_continue.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        btn_trip_completed_continue.setEnabled(true);
    }

    // Event bus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent event) {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + TripCompletedActivity.class.getName());
        // Handles a driver's reply to a trip request. On success the record is parsed into
        // Session, the payment-fail pref is cleared and TripRequestedActivity opens on top of this
        // screen without finishing it. On failure the message is shown as an insufficient-balance
        // alert, and parse errors are only printed.
        try {
            JSONObject json = new JSONObject(event.getData());
            boolean status = json.getBoolean("status");
            String msg = json.getString("msg");
            if (status) {
                SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(json.getString("record"), SendAcceptRejectFromDriver.class);
                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                L.playRequestAcceptedSound(this);
                prefs.save(getString(R.string.pref_payment_fail), false);
                startActivity(new Intent(TripCompletedActivity.this, TripRequestedActivity.class));
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            } else {
                L.generalInsufficientBalance(this, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent event) {
        // Any invalid-secret event received while this screen is registered logs the user out.
        L.logout(this);
    }

    // The back press is consumed without calling super, so back does not close this screen.
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        super.onResume();
        L.hideKeyboard(TripCompletedActivity.this);
        // Registering here and unregistering in onPause means events arrive only while the screen
        // is resumed. The isRegistered check matters because EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling pending requests stops their callbacks from touching views or showing dialogs
        // for a destroyed activity.
        if (subscriptionRate != null) {
            subscriptionRate.unsubscribe();
        }
        if (subPrivateTrip != null) {
            subPrivateTrip.unsubscribe();
        }
        if (subFavDriver != null) {
            subFavDriver.unsubscribe();
        }
        if (subUnFavDriver != null) {
            subUnFavDriver.unsubscribe();
        }
        // The static reference is cleared only if it still points here, because a newer instance
        // may have replaced it.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }
}
