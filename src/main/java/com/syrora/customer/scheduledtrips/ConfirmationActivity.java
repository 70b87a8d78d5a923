/*
 * Shows a summary of a trip being booked, read from the Session singleton, lets the user pick a
 * payment card and a promo code, and submits the booking. onCreate binds the views, injects prefs
 * and loads the stored user before init fills the summary. Each time the screen returns, onResume
 * refreshes the default card and the promo code. Submitting first fetches reward points and may
 * offer to redeem them. It then books through processAddScheduleTrip for one-way rides or
 * tripByHour otherwise; success resets Session and leads to the TripByHour screen. Every request
 * joins compositeSubscription, which onDestroy clears.
 */
package com.syrora.customer.scheduledtrips;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.syrora.customer.R;
import com.syrora.customer.bean.Payment;
import com.syrora.customer.bean.PromoCode;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.CreatingReservationEvent;
import com.syrora.customer.home.AddPromoCodeActivity;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.paymentmethod.AddCardActivity;
import com.syrora.customer.paymentmethod.SelectPaymentActivity;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.DateUtils;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.MaisonSemiboldTextView;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayMediumTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ConfirmationActivity extends AppCompatActivity {

    private static final String TAG = "ConfirmationActivity";
    ImageView ivLeftBack, ivRightBack, cardImage, icCarImage;
    SfUiDisplayRegularTextView txtLeftText, txtTitle, txtRightText;
    RelativeLayout relLeftButton, relRightButton;
    MaisonSemiboldTextView tvNoCard, tvPaymentAddChange, tvPickupLocation, tvDropLocation, tvDuration,
            couponCode, tvAddCouponCode, tvPickupDate, tvTime;
    SfUiDisplayRegularTextView tvCardText1;
    LinearLayout llpayment, selectDate, selectTime, choosePickupLocation, chooseDropOffLocation, chooseDuration;
    MaisonSemiboldTextView tvCardText2;
    Button btnSubmit;
    /**
     * Only setpaymentLayout sets this, and it decides whether tapping the payment row opens card
     * selection or card entry; it starts false, so a tap before the first payment response goes to
     * card entry.
     */
    boolean isDefaultCardAvailable = false;
    /**
     * Filled by the application component's inject call in onCreate and null before that call.
     */
    @Inject
    Prefs prefs;
    User applicationUser;
    RestApi restApi;
    /**
     * Holds every request this screen starts so they can be cancelled together; it is created with
     * the field and so is never null.
     */
    CompositeSubscription compositeSubscription = new CompositeSubscription();
    SfUiDisplayMediumTextView tvCarDescription, tvCarMaxLuggeje, tvCarMaxPassenger;
    SfUiDisplayBoldTextView tvCarType, tvCarRate, tvRate;
    /**
     * At most one redeem dialog is kept here, because dialogRedeemPoints dismisses the previous
     * one before building a new one.
     */
    private Dialog dialogRedeemPoints = null;

    /**
     * The order matters: views must be bound before init writes to them, and prefs must be
     * injected before the stored user is read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_confirmation);
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);
        // applicationUser supplies the secret and pkappuid that every request on this screen
        // sends.
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        init();
    }

    /**
     * Runs on first show and again on each return from the payment or promo screens, so the card
     * row and coupon text reflect changes made there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDefaultPaymentMethod();
        // A promo code chosen elsewhere is read from Session and shown upper-cased, with the link
        // label switched to Change; with no code the existing text is left as it is.
        if (Session.getInstance().getPromoCode() != null) {
            PromoCode promoCode = Session.getInstance().getPromoCode();
            couponCode.setText(promoCode.getPromocode().toUpperCase());
            tvAddCouponCode.setText("Change");
        }
    }

    /**
     * Fills the summary from Session, so car type, pickup location and ride type must already be
     * set there; a null in any of them throws here.
     */
    private void init() {
        txtTitle.setText("Confirmation Details");

        Session session = Session.getInstance();
        tvCarType.setText(session.getCarTypeDetail().getCartype());
        tvCarDescription.setText(session.getCarTypeDetail().getDescription());
        tvCarMaxLuggeje.setText(String.format("Luggage: Max %d", session.getCarTypeDetail().getMaxluggage()));
        tvCarMaxPassenger.setText(String.format("%d Passengers Max.", session.getCarTypeDetail().getMaxpeople()));
        // Both views show the same fare estimate; the second always uses two decimals, so 42.5
        // shows as $42.50 USD.
        tvCarRate.setText(String.format(getString(R.string.amount_format), session.getCarTypeDetail().getFareestimate()));
        tvRate.setText(String.format("$%.2f USD", session.getCarTypeDetail().getFareestimate()));
        tvPickupDate.setText(session.getTripDate());
        tvTime.setText(session.getTime());
        tvPickupLocation.setText(session.getPickupLocation().getmAddress());
        tvPickupDate.setText(session.getPickupDate());
        // By-the-hour rides show the duration row and hide drop-off; any other ride type shows the
        // drop-off row and needs a drop location in Session.
        if (session.getRidetype().equals(Session.RIDE_TYPE_BY_THE_HOUR)) {
            tvDuration.setText(session.getDuration());
            chooseDuration.setVisibility(View.VISIBLE);
            chooseDropOffLocation.setVisibility(View.GONE);
        } else {
            tvDropLocation.setText(session.getDropLocation().getmAddress());
            chooseDropOffLocation.setVisibility(View.VISIBLE);

            chooseDuration.setVisibility(View.GONE);

        }

        // If the car picture fails to load, the bundled sample car image is shown instead; a
        // successful load needs no further step.
        Picasso.with(this).load(session.getCarTypeDetail().getCartypepicturepath()).into(icCarImage, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                Picasso.with(ConfirmationActivity.this).load(R.mipmap.ic_car_sample)
                        .into(icCarImage);
            }
        });

        // This replaces the debounced listener that the view binder attached to ivLeftBack,
        // because init runs after binding, so the back arrow never reaches onViewClicked.
        ivLeftBack.setOnClickListener(view -> {
            onBackPressed();
            overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    /**
     * Asks the server for the default card and redraws the payment row from the reply.
     */
    private void getDefaultPaymentMethod() {
        compositeSubscription.add(NetworkRequest.getInstance().getDefaultPayment(L.getCommonRequestMap(applicationUser))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("status");
                        String message = jsonObject.getString("msg");
                        // When status is false and invalidSecretStatus is true, the user is logged
                        // out. A missing key throws JSONException and lands in the catch, which
                        // shows the no-card state; a false status with no invalidSecretStatus ends
                        // there, for example.
                        if (status) {
                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                            JSONObject jsonObjectCard = jsonObjectData.getJSONObject("paymentMethod");
                            Payment payment = LoganSquare.parse(jsonObjectCard.toString(), Payment.class);
                            setpaymentLayout(payment);
                        } else if (jsonObject.getBoolean("invalidSecretStatus")) {
                            L.logout(ConfirmationActivity.this);
                        }
                    } catch (Exception e) {
                        setpaymentLayout(null);
                        isDefaultCardAvailable = false;
                    }
                }, throwable -> {


                }));
    }

    /**
     * A non-null payment shows the card type and number, plus an icon found through
     * L.getMipmapResId from the lowercased, trimmed icon name, and marks a default card as
     * available. Null hides the card views, shows the no-card text and labels the link Add.
     */
    private void setpaymentLayout(Payment payment) {
        if (payment != null) {
            tvCardText1.setVisibility(View.VISIBLE);
            tvCardText2.setVisibility(View.VISIBLE);
            cardImage.setVisibility(View.VISIBLE);
            tvPaymentAddChange.setText("Change");
            tvNoCard.setVisibility(View.GONE);
            llpayment.setBackground(getResources().getDrawable(R.drawable.bg_round_white_05));
            tvCardText2.setText(payment.getCardtype() + " " + payment.getCardnumber());
            cardImage.setImageResource(L.getMipmapResId(this, payment.getCardicon().toLowerCase().trim()));
            isDefaultCardAvailable = true;
        } else {
            tvCardText1.setVisibility(View.GONE);
            tvCardText2.setVisibility(View.GONE);
            cardImage.setVisibility(View.GONE);
            tvPaymentAddChange.setText("Add");
            tvNoCard.setVisibility(View.VISIBLE);
            isDefaultCardAvailable = false;
        }
    }

    /**
     * Shared click handler for the bound views, dispatched on view id; only submit, the payment
     * row and the coupon link have cases, and any other id falls through with no action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                submitTrip();
                break;
            case R.id.llpayment:
                // With a default card, the two AppConstant flags and the saved menu-payment
                // preference are set false before card selection opens. Without one, card entry
                // opens with the sign-up extra set to false. Either way, onResume fetches the
                // default card again on return.
                if (isDefaultCardAvailable) {
                    AppConstant.IS_ADD_MESSAGE = false;
                    prefs.save(getString(R.string.pref_menu_payment), false);
                    AppConstant.IS_FROM_MENU = false;
                    startActivity(new Intent(this, SelectPaymentActivity.class));
                    overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                } else {
                    Intent intent = new Intent(this, AddCardActivity.class);
                    intent.putExtra(getString(R.string.extra_is_sign_up), false);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                }
                break;

            case R.id.tvAddCouponCode:
                Intent intent = new Intent(this, AddPromoCodeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                break;
        }
    }

    /**
     * Any ride type other than one-way goes through the by-the-hour booking path.
     */
    private void submitTrip() {
        //Check the user has set the  points on pending or not
        if (Session.getInstance().getRidetype().equals(Session.RIDE_TYPE_ONE_WAY)) {
            processGetRewardPoints(true);
        } else {
            processGetRewardPoints(false);
        }
    }


    private void tripByOneWay() {
        processAddScheduleTrip(1);
    }

    /**
     * Books a one-way trip. isRedeem is sent as the string "1" or "0", and a promo code id is
     * added only when it is 0, so points and a promo code are never sent together.
     */
    public void processAddScheduleTrip(int isRedeem) {
        // CreatingReservationEvent(false) is posted before the request, and
        // CreatingReservationEvent(true) is posted only from onError.
        EventBus.getDefault().post(new CreatingReservationEvent(false));
        //send request to server
        RestApi restApi = NetworkRequest.getInstance();
        Map<String, Object> requestBody = L.getCommonRequestMap(applicationUser);
        requestBody.put("fromlatitude", Session.getInstance().getPickupLatitude());
        requestBody.put("fromlongitude", Session.getInstance().getPickupLongitude());
        requestBody.put("tolatitude", Session.getInstance().getDropLatitude());
        requestBody.put("tolongitude", Session.getInstance().getDropLongitude());
        requestBody.put("fromaddress", Session.getInstance().getPickupLocation().getmAddress());
        requestBody.put("toaddress", Session.getInstance().getDropLocation().getmAddress());

        // getDate joins the Session date and time into the single string the server receives.
        requestBody.put("tripdatetime", getDate());
        requestBody.put("fkctid", Session.getInstance().getCarTypeDetail().getPkctid());
        requestBody.put("noofpassengers", getString(R.string.condition_one));
        requestBody.put("iskeypointsredeem", String.valueOf(isRedeem));
        if (Session.getInstance().getPromoCode() != null && isRedeem == 0) {
            requestBody.put("pkpcid", Session.getInstance().getPromoCode().getPkpcid());
        }
        L.print("ConfirmationActivity", "processAddScheduleTrip: " + requestBody.toString());
        compositeSubscription.add(restApi.
                addFutureTrip(requestBody)
                .compose(NetworkRequest.applySchedulers(this))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        EventBus.getDefault().post(new CreatingReservationEvent(true));
                        L.generalOkAlert(ConfirmationActivity.this, getResources().getString(R.string.alert_response_error));
                    }

                    @Override
                    public void onNext(String response) {
                        L.print("RESPONSE : ~> ADD SCHEDULE TRIP RESPONSE ::-> " + response);
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            boolean status = jsonObject.getBoolean("status");
                            String message = jsonObject.getString("msg");

                            // Success clears Session and shows this screen's own alert, whose OK
                            // button moves on to TripByHour.
                            if (status) {
                                Session.reset();
                                generalOkAlert(message);
                            } else {

                                // When isCityServiceAvailable is present and false, the message
                                // goes to a plain alert. Otherwise an invalid secret logs the user
                                // out, and any other failure shows the server message. An absent
                                // key read with getBoolean throws JSONException, and the catch
                                // then shows the generic response error instead.
                                if (jsonObject.has("isCityServiceAvailable")) {
                                    boolean isServiceAvailable = jsonObject.getBoolean("isCityServiceAvailable");
                                    if (isServiceAvailable) {
                                        if (jsonObject.getBoolean("invalidSecretStatus")) {
                                            L.logout(ConfirmationActivity.this);
                                        } else {
                                            android.content.DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {

                                                switch (which) {
                                                    case DialogInterface.BUTTON_POSITIVE:
                                                        dialog.dismiss();
                                                        break;
                                                }
                                            };
                                            AlertDialog.Builder builder = new AlertDialog.Builder(ConfirmationActivity.this);
                                            builder.setMessage(message).setPositiveButton(getResources().getString(R.string.button_cap_ok), dialogClickListener).
                                                    setTitle(getResources().getString(R.string.app_name)).show();
                                        }
                                    } else {
                                        L.generalOkAlert(ConfirmationActivity.this, message);
                                    }
                                } else {

                                    if (jsonObject.getBoolean("invalidSecretStatus")) {
                                        L.logout(ConfirmationActivity.this);
                                    } else {
                                        L.generalOkAlert(ConfirmationActivity.this, message);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            L.generalOkAlert(ConfirmationActivity.this, getResources().getString(R.string.alert_response_error));
                        }
                    }
                }));
    }

    /**
     * Unlike L.generalOkAlert, OK here also starts TripByHour with a slide animation; it is
     * reached only after a successful booking.
     */
    private void generalOkAlert(String message) {
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {

            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    startActivity(TripByHour.getIntentWithoutAnimation(ConfirmationActivity.this));
                    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
                    break;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message).setPositiveButton(getResources().getString(R.string.button_cap_ok), dialogClickListener).
                setTitle(getResources().getString(R.string.app_name)).show();
    }


    /**
     * Pickup coordinates come from the geocode result, not from the Session latitude and longitude
     * fields used for one-way trips. The Object-valued map lets those values be non-String.
     */
    private void tripByHour(int isRedeem) {
        // Assigns the restApi field, whereas processAddScheduleTrip uses a local variable.
        restApi = NetworkRequest.getInstance();
        Map<String, Object> map = L.getCommonRequestMap(applicationUser);
        map.put("pkctid", Session.getInstance().getCarTypeDetail().getPkctid());
        map.put("fromlatitude", Session.getInstance().getPickupLocation().getmResult().getGeometry().getLocation().getLatitude());
        map.put("fromlongitude", Session.getInstance().getPickupLocation().getmResult().getGeometry().getLocation().getLongitude());
        map.put("fromaddress", Session.getInstance().getPickupLocation().getmAddress());
        map.put("tripdatetime", getDate());
        // Sends the text before the first space of the duration, so "3 hours" becomes "3"; a
        // duration with no space is sent whole.
        map.put("ridebookingdurationhours", Session.getInstance().getDuration().split(" ")[0]);
        map.put("iskeypointsredeem", String.valueOf(isRedeem));
        if (Session.getInstance().getPromoCode() != null && isRedeem == 0) {
            map.put("pkpcid", Session.getInstance().getPromoCode().getPkpcid());
        }
        L.print(TAG, "tripByHour: parameter ==> " + map);
        compositeSubscription.add(restApi.addTripByHour(map)
                .compose(NetworkRequest.applySchedulers(this))
                .subscribe(response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String message = jsonObject.getString("msg");
                        // Success follows the same path as one-way. On failure, a missing
                        // invalidSecretStatus throws JSONException, which is only printed, so no
                        // dialog appears.
                        if (jsonObject.getBoolean("status")) {
                            Session.reset();
                            generalOkAlert(message);
                        } else {
                            if (jsonObject.getBoolean("invalidSecretStatus")) {
                                L.logout(ConfirmationActivity.this);
                            } else {
                                android.content.DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {

                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            dialog.dismiss();
                                            break;
                                    }
                                };
                                AlertDialog.Builder builder = new AlertDialog.Builder(ConfirmationActivity.this);
                                builder.setMessage(message).setPositiveButton(getResources().getString(R.string.button_cap_ok), dialogClickListener)
                                        .setTitle(getResources().getString(R.string.app_name)).show();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    // Network errors show the generic error alert; unlike the one-way path, no
                    // CreatingReservationEvent is posted.
                    throwable.printStackTrace();
                    L.generalOkAlert(ConfirmationActivity.this, getResources().getString(R.string.alert_response_error));
                }));
    }

    /**
     * Produces the Session day as yyyy-MM-dd, then a space, then the 12-hour Session time
     * converted to 24-hour, so 02:30 PM becomes 14:30:00; the time text must match hh:mm a.
     */
    public String getDate() {
        String date = DateUtils.getStringFromDate(Session.getInstance().getDate(), "yyyy-MM-dd") + " " +
                DateUtils.getFormatedDateFromString(Session.getInstance().getTime(), "hh:mm a", "HH:mm:ss");
        return date;
    }

    /**
     * Asks whether to spend reward points on this trip. The dialog is not cancelable, so it closes
     * only through its buttons, and each button dismisses it and books through the path chosen by
     * isOneWay.
     */
    public void dialogRedeemPoints(String points, boolean isOneWay, String usd) {
        dismissRedeemDialog();
        dialogRedeemPoints = new Dialog(this, R.style.DialogTheme);
        dialogRedeemPoints.setContentView(R.layout.dialog_request_reedem_point);
        dialogRedeemPoints.setCancelable(false);
        SfUiDisplayBoldTextView txtTitle = (SfUiDisplayBoldTextView) dialogRedeemPoints.findViewById(R.id.txtAchieveTitle);
        SfUiDisplayBoldTextView txtClose = (SfUiDisplayBoldTextView) dialogRedeemPoints.findViewById(R.id.txtClose);
        SfUiDisplayBoldTextView redeem = (SfUiDisplayBoldTextView) dialogRedeemPoints.findViewById(R.id.txtRedeem);
        SfUiDisplayRegularTextView contentText = (SfUiDisplayRegularTextView) dialogRedeemPoints.findViewById(R.id.txtAchievementContent);

        // Locale.ENGLISH fixes the digits and the decimal point whatever the device locale is; usd
        // must parse as a float, or this throws NumberFormatException.
        txtTitle.setText(String.format(Locale.ENGLISH, getString(R.string.redeem_point_format), points));
        contentText.setText(String.format(Locale.ENGLISH, getString(R.string.str_redeem), Float.parseFloat(usd)));

        txtClose.setOnClickListener(view -> {
            dialogRedeemPoints.dismiss();
        });

        // Closing the dialog books the trip without redemption, sending 0.
        txtClose.setOnClickListener(view -> {
            dialogRedeemPoints.dismiss();
            if (isOneWay) {
                processAddScheduleTrip(0);
            } else {
                tripByHour(0);
            }
        });

        // Redeem books with 1, which also leaves the promo code out of the request.
        redeem.setOnClickListener(view -> {
            dialogRedeemPoints.dismiss();
            if (isOneWay) {
                processAddScheduleTrip(1);
            } else {
                tripByHour(1);
            }
        });
        dialogRedeemPoints.show();

    }

    /**
     * Does nothing when no dialog has been built yet or the dialog is already hidden.
     */
    public void dismissRedeemDialog() {
        if (dialogRedeemPoints != null && dialogRedeemPoints.isShowing())
            dialogRedeemPoints.dismiss();

    }

    /**
     * Only request code 1234 with RESULT_OK and a promo_code extra updates the coupon text and
     * link label; any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1234) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (data.hasExtra("promo_code")) {
                        couponCode.setText(data.getStringExtra("promo_code"));
                        tvAddCouponCode.setText("Change");
                    }
                }
            }
        }
    }

    /**
     * Cancels the requests added to compositeSubscription, so their callbacks stop after destroy.
     */
    @Override
    protected void onDestroy() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
        super.onDestroy();
    }


    /**
     * First step of submit: fetch the user's reward points, then either offer redemption or book
     * directly.
     */
    private void processGetRewardPoints(boolean isOneWay) {

        // Without a network, only an alert is shown and no booking starts.
        if (!L.isNetworkAvailable(this)) {

            L.networkAlert(this);
        } else {
            // The progress dialog is hidden at the start of both onNext and onError, before any
            // other dialog appears.
            L.progressDialogShow(this);

            RestApi restApi = NetworkRequest.getInstance();

            // This body is built by hand rather than with L.getCommonRequestMap, and holds only
            // secret, pkappuid and whatever L.appendTimeZoneObject adds.
            Map<String, Object> requestBody = new HashMap<>();

            requestBody.put("secret", applicationUser.getSecret());
            requestBody.put("pkappuid", applicationUser.getPkappuid());
            L.appendTimeZoneObject(requestBody);

            compositeSubscription.add(restApi.getRewardPoint(requestBody)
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
                            L.generalOkAlert(ConfirmationActivity.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String response) {

                            L.progressDialogHide();

                            L.print("RESPONSE : ~> REWARD POINT RESPONSE ::-> " + response);

                            try {

                                JSONObject jsonObject = new JSONObject(response);
                                boolean status = jsonObject.getBoolean("status");
                                String message = jsonObject.getString("msg");
                                if (status) {
                                    // keypoints is read twice, as a string for the dialog text and
                                    // as an int for the comparison. A count at or above the
                                    // pin_off_int resource opens the redeem dialog, and a lower
                                    // count books with 0. A true status without keypoints starts
                                    // no booking.
                                    if (jsonObject.has("keypoints")) {
                                        String points = jsonObject.getString("keypoints");
                                        String usd = jsonObject.getString("keyUSD");
                                        int pointInt = jsonObject.getInt("keypoints");
                                        if (pointInt >= getResources().getInteger(R.integer.pin_off_int)) {
                                            dialogRedeemPoints(points, isOneWay, usd);
                                        } else {
                                            if (isOneWay) {
                                                processAddScheduleTrip(0);
                                            } else {
                                                tripByHour(0);
                                            }
                                        }
                                    }

                                } else if (jsonObject.getBoolean("invalidSecretStatus")) {
                                    L.logout(ConfirmationActivity.this);
                                } else {
                                    L.generalOkAlert(ConfirmationActivity.this, message);
                                }
                            } catch (Exception e) {
                                // Parse errors, including a keypoints value that is not an
                                // integer, are only printed; the progress dialog is already hidden
                                // at this point.
                                e.printStackTrace();
                            }
                        }
                    }));
        }
    }
}
