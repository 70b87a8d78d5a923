/*
 * Lets a user enter a new phone number with a country code and sends it to the server as a change
 * request. onCreate binds the views, registers with EventBus, injects Prefs and sets a default
 * country. Tapping the flag image opens a country picker, and its result replaces that country.
 * Save checks the entered length, then processChangePhoneNumber posts the number on an IO thread.
 * On a true status it shows a dialog whose OK returns the full number to the caller as the
 * activity result. Driver trip events are acted on only between onResume and onPause, while the
 * logout event is handled the whole time the activity is registered.
 */
package com.syrora.customer.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.syrora.customer.R;
import com.syrora.customer.bean.CountryCodeDetail;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldEditText;

import java.util.HashMap;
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

public class VerificationChangeMobile extends AppCompatActivity {
    /**
     * The same code is used to launch CountryActivity and to match its answer in onActivityResult.
     */
    final int REQUEST_COUNTRY = 0;

    SfUiDisplayRegularTextView txtTitle;

    ImageView mImgCreateAccountFlag;

    SfUiDisplaySemiboldEditText edtPhone;

    ImageView ivLeftBack;

    ImageView ivRightBack;

    /**
     * Read from the launching intent in keyComponents and sent with the change request; it is null
     * if the caller supplied no such extra.
     */
    private String email;

    /**
     * Its dial code is put in front of the typed number. It starts as the default set in onCreate
     * and is replaced by the picker's result.
     */
    CountryCodeDetail mSelectedCountry;

    @Inject
    Prefs prefs;

    /**
     * True only while the activity is resumed, so onSendAcceptRejectRequestEvent ignores trip
     * responses that arrive before the first resume or while paused.
     */
    private boolean isAnyWhereFutureTrip;

    /**
     * Holds the latest change request only. A second save replaces the reference, so onDestroy
     * unsubscribes just the newest one.
     */
    Subscription subChangePhone;

    Dialog dialogOkAlert;

    // ============================================
    // Activity Component Methods
    // ============================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_mobile);
        // Binding must come before keyComponents, which dereferences the bound views.
        ButterKnife.bind(this);

        // Registration lasts until onDestroy. The check avoids EventBus rejecting a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        ((CustomerApp) getApplication()).component().inject(this);
        keyComponents();

        // Default used until the picker returns a country; without it, performChooseCountryAction
        // and processChangePhoneNumber would dereference null.
        mSelectedCountry = new CountryCodeDetail();
        mSelectedCountry.setName("United States");
        mSelectedCountry.setPhonecode("+1");
        mSelectedCountry.setIso("US");
    }

    @Override
    protected void onResume() {
        super.onResume();
        isAnyWhereFutureTrip = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isAnyWhereFutureTrip = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previous country and flag as they were. The flag drawable
        // is looked up by name: the ISO code followed by the str_flag string.
        if (requestCode == REQUEST_COUNTRY && resultCode == RESULT_OK) {
            mSelectedCountry = (CountryCodeDetail) data.getSerializableExtra(getString(R.string.extra_result));
            String code = mSelectedCountry.getIso()+getString(R.string.str_flag);
            mImgCreateAccountFlag.setImageResource(L.getDrawableResId(this,code));
        }
    }

    // ============================================
    // Build UI Methods
    // ============================================

    private void keyComponents() {
        ivRightBack.setVisibility(View.INVISIBLE);
        ivLeftBack.setVisibility(View.VISIBLE);
        // Must run after the views are bound, since the title and icons are set on them here.
        email = getIntent().getStringExtra(getString(R.string.extra_email));

        txtTitle.setText(getString(R.string.ph_verify_number_change));

    }


    // ============================================
    // Required Helper Methods
    // ============================================

    /**
     * <h1>processChangePhoneNumber</h1>
     * <p>
     * Process request call to change phone number
     */
    public void processChangePhoneNumber() {
        // With no network only an alert is shown and no request is made.
        if(!L.isNetworkAvailable(this))
            L.networkAlert(this);
        else {
            // The progress dialog shown here is hidden again in both onError and onNext.
            L.progressDialogShow(this);
            RestApi api = NetworkRequest.getInstance();
            Map<String, String> params = new HashMap<>();
            params.put("email", email);
            // phone joins the dial code and the typed digits, so +1 with 5551234567 gives
            // +15551234567, while onlyphoneno and countrycode send the two parts separately.
            params.put("phone", mSelectedCountry.getPhonecode() + L.getEditText(edtPhone));
            params.put("phonecode", mSelectedCountry.getIso());
            params.put("onlyphoneno", L.getEditText(edtPhone));
            params.put("countrycode",mSelectedCountry.getPhonecode());

            // The same map is handed over, so anything this call adds goes out with the request.
            L.appendTimeZoneString(params);

            // The call runs on an IO thread and results arrive on the main thread, so the
            // callbacks can touch views and dialogs directly.
            subChangePhone = api.changePhoneNumber(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any transport or server error ends in a generic alert, and the typed
                            // number stays in the field for another try.
                            e.printStackTrace();
                            L.progressDialogHide();
                            L.generalOkAlert(VerificationChangeMobile.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String response) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> CHANGE PHONE NUMBER RESPONSE ::-> " + response);
                            try {
                                // The response must be JSON with a boolean status and a string
                                // msg. If either is missing or the text is not JSON, the exception
                                // is only printed and no alert appears, though the progress dialog
                                // is already hidden.
                                JSONObject adminResponse = new JSONObject(response);
                                boolean status = adminResponse.getBoolean("status");
                                final String msg = adminResponse.getString("msg");

                                // Success opens the local dialog that finishes with a result;
                                // failure shows the server's message in a plain alert and leaves
                                // the screen open.
                                if (status) {
                                    generalOkAlert(msg);
                                } else {
                                    L.generalOkAlert(VerificationChangeMobile.this, msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }


    /**
     * Shows a dialog that cannot be cancelled, so the result is delivered only through its OK
     * button.
     */
    private void generalOkAlert(String message) {
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                dialog.dismiss();
                L.hideKeyboard(VerificationChangeMobile.this);
                Intent intent = new Intent();
                // The returned number is rebuilt from the field and the country at the moment of
                // the tap, in the same dial-code-plus-digits form that was sent.
                intent.putExtra(getString(R.string.result_extra_mobile_number), mSelectedCountry.getPhonecode() + L.getEditText(edtPhone));
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
                onBackPressed();
            }
        };
        dialogOkAlert = new AlertDialog.Builder(this).setMessage(message).setPositiveButton(getString(R.string.button_cap_ok),
                onClickListener).setTitle(getString(R.string.app_name)).setCancelable(false).show();
    }


    // ============================================
    // Click Events Methods
    // ============================================

    public void performBack() {
        onBackPressed();
    }

    public void performChooseCountryAction() {
        Intent intent = new Intent(this, CountryActivity.class);
        // The current country is passed in so the picker can show it; the answer comes back
        // through onActivityResult under REQUEST_COUNTRY.
        intent.putExtra(getString(R.string.extra_country), mSelectedCountry);
        startActivityForResult(intent, REQUEST_COUNTRY);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    public void performSaveAction() {
        // Checks run in order: empty text first, then its length against the min and max integer
        // resources, both bounds inclusive. If they were 7 and 15, then 6 characters fails while 7
        // or 15 pass, and only then is the request sent.
        if (TextUtils.isEmpty(L.getEditText(edtPhone))) {
            L.generalOkAlert(this, getString(R.string.alert_phone));
            return;
        }
        if (L.getEditText(edtPhone).length() < getResources().getInteger(R.integer.phone_min_length) ||
                L.getEditText(edtPhone).length() > getResources().getInteger(R.integer.phone_max_length)) {
            L.generalOkAlert(this, getResources().getString(R.string.alert_phone_length));
        } else
            processChangePhoneNumber();
    }

    /*==============================================
     * Eventbus call
     *=============================================*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent response) {
        // No resume check here, so this handler runs even while the activity is paused.
        L.logout(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent response) {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + VerificationActivity.class.getName());
        // A true status stores the parsed record in Session before TripRequestedActivity opens. A
        // false one shows msg through L.generalInsufficientBalance. Missing keys or a record that
        // cannot be parsed are caught and only printed.
        if (isAnyWhereFutureTrip) {
            try {
                JSONObject jsonObject = new JSONObject(response.getData());
                boolean status = jsonObject.getBoolean("status");
                final String msg = jsonObject.getString("msg");
                if (status) {
                    SendAcceptRejectFromDriver driverData = LoganSquare.parse(jsonObject.getString("record"), SendAcceptRejectFromDriver.class);
                    Session.getInstance().setSendAcceptRejectFromDriver(driverData);
                    L.playRequestAcceptedSound(VerificationChangeMobile.this);
                    prefs.save(getString(R.string.pref_payment_fail), false);
                    startActivity(new Intent(this, TripRequestedActivity.class));
                    overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                } else {
                    L.generalInsufficientBalance(this, msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ============================================
    // Other Overridden Methods
    // ============================================

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Adds the slide-right transition to every back navigation, including the one performBack
        // triggers.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }


    @Override
    protected void onDestroy() {
        // Null until the first save. Unsubscribing keeps a pending response from reaching this
        // activity after it is destroyed.
        if (subChangePhone != null)
            subChangePhone.unsubscribe();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
