/*
 * Shows the terms-and-conditions page from the app assets and, when the user taps next, posts the
 * registration details carried in from the previous screen through RestApi.register. onCreate must
 * bind the views and read the Register extra before performAgree can run, because processRegister
 * reads both. A true status opens VerificationActivity for a result, and when that returns
 * RESULT_OK this screen passes RESULT_OK back and finishes. A false status shows the server
 * message in a dialog whose OK button finishes the activity, and onDestroy unsubscribes any
 * pending request.
 */
package com.syrora.customer.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.syrora.customer.R;
import com.syrora.customer.bean.Register;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateTermsConditionActivity extends AppCompatActivity {
    RelativeLayout rl1;
    RelativeLayout rl2;
    RelativeLayout rl3;
    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtTitle;

    @Inject
    Prefs prefs;

    Animation animRight;
    Animation animLeft;
    Animation animCenter;
    /**
     * Filled from the launching intent in onCreate. processRegister and getVerificationScreen read
     * it with no null check, so the intent must carry the extra_register_detail extra.
     */
    Register register;
    WebView mWebViewCreateTermsCondition;
    /**
     * Handle for the register request, kept so onDestroy can unsubscribe it.
     */
    Subscription subscriptionRegister;
    /**
     * Request code that links the VerificationActivity launch in getVerificationScreen to the
     * check in onActivityResult.
     */
    private static final int RES_REQ = 4582;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_terms_condition);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        // Binding must come before keyComponents and the WebView calls below, because those fields
        // stay null until ButterKnife fills them. The inject call then sets prefs.
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);
        keyComponents();
        register = (Register) getIntent().getSerializableExtra(getString(R.string.extra_register_detail));
        mWebViewCreateTermsCondition.loadUrl("file:///android_asset/html/TermsAndConditionSetting.html");
        // Color 0 is fully transparent ARGB, so whatever lies behind the WebView shows through the
        // page.
        mWebViewCreateTermsCondition.setBackgroundColor(0);
        mWebViewCreateTermsCondition.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The transparent background is set again each time a page finishes loading.
                mWebViewCreateTermsCondition.setBackgroundColor(0);
            }
        });
        animCenter = AnimationUtils.loadAnimation(this, R.anim.move);
        animLeft = AnimationUtils.loadAnimation(this, R.anim.move_left);
        animRight = AnimationUtils.loadAnimation(this, R.anim.move_right);
        // Each of the three layouts starts its own animation. Nothing in this class clears them.
        rl1.startAnimation(animCenter);
        rl2.startAnimation(animLeft);
        rl3.startAnimation(animRight);
    }

    /*Start Rest Apis */
    public void processRegister() {
        // When offline, only L.networkAlert runs and no request is made. Otherwise
        // L.progressDialogShow is called before the request, and both onNext and onError call
        // L.progressDialogHide first to pair with it.
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            L.progressDialogShow(this);
            RestApi mRestApi = NetworkRequest.getInstance();
            Map<String, Object> postParam = new HashMap<>();
            postParam.put("fname", register.getName());
            postParam.put("lname", register.getLastname());
            postParam.put("email", register.getEmail());
            postParam.put("password", register.getPassword());
            // phone joins the country code and the number with +, while onlyphoneno and
            // countrycode send the two parts separately.
            postParam.put("phone", register.getCountryCode() + register.getPhone());
            postParam.put("onlyphoneno", register.getPhone());
            postParam.put("countrycode", register.getCountryCode());
            postParam.put("phonecode", register.getFlag());
            postParam.put("dob", register.getBirthdate());
            postParam.put("devicetype", getString(R.string.str_device));
            // The referral key is added only for a non-empty code, so a null or "" code leaves it
            // out of the request.
            if (!TextUtils.isEmpty(register.getReferralCode())) {
                postParam.put("referalcode", register.getReferralCode());
            }
            L.appendTimeZoneObject(postParam);
            // Only the map's key set is passed to L.print, so values such as the password are not
            // part of that string.
            L.print("This is an Register Map :-->processRegister:-> " + postParam.keySet().toString());
            // subscribeOn(io) runs the request off the UI thread, and observeOn(mainThread)
            // delivers onNext and onError on it, so they can show dialogs.
            subscriptionRegister = mRestApi.register(postParam)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                            L.progressDialogHide();
                            L.generalOkAlert(CreateTermsConditionActivity.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String result) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> REGISTER RESPONSE ::->" + result);
                            try {
                                // The response must hold a boolean "status" and a string "msg". If
                                // it is not JSON or either key is missing, the exception is
                                // printed and an error alert is shown.
                                JSONObject jRegister = new JSONObject(result);
                                boolean status = jRegister.getBoolean("status");
                                String msg = jRegister.getString("msg");
                                // Only a true status moves on to verification. Every dialog shown
                                // in the false branch finishes this activity when OK is tapped.
                                if (status) {
                                    getVerificationScreen();
                                } else {
                                    // When both flags are present, a dialog appears only when
                                    // alreadyregister equals arraylength_one and varifystatus
                                    // equals arraylength or arraylength_one. Other combinations
                                    // show nothing.
                                    if (jRegister.has("alreadyregister") && jRegister.has("varifystatus")) {
                                        int alreadyregister = jRegister.getInt("alreadyregister");
                                        int verifystatus = jRegister.getInt("varifystatus");
                                        if (alreadyregister == getResources().getInteger(R.integer.arraylength_one) && verifystatus == getResources().getInteger(R.integer.arraylength)) {
                                            generalOkAlertWithActivityFinish(CreateTermsConditionActivity.this, msg);
                                        } else if (alreadyregister == getResources().getInteger(R.integer.arraylength_one) && verifystatus == getResources().getInteger(R.integer.arraylength_one)) {
                                            generalOkAlertWithActivityFinish(CreateTermsConditionActivity.this, msg);
                                        }
                                    } else if (jRegister.has("referalstatus")) {
                                        generalOkAlertWithActivityFinish(CreateTermsConditionActivity.this, msg);
                                    } else {
                                        generalOkAlertWithActivityFinish(CreateTermsConditionActivity.this, msg);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                L.generalOkAlert(CreateTermsConditionActivity.this, getResources().getString(R.string.alert_response_error));
                            }
                        }
                    });
        }
    }

    /*This method rediret to verification activity when we get register success.*/
    private void getVerificationScreen() {
        // Passes the email, a screen marker taken from str_terms_condition, and the country code
        // joined with the phone.
        Intent mIntent = new Intent(CreateTermsConditionActivity.this, VerificationActivity.class);
        mIntent.putExtra(getString(R.string.extra_email), register.getEmail());
        mIntent.putExtra(getString(R.string.extra_screen), getString(R.string.str_terms_condition));
        mIntent.putExtra(getString(R.string.extra_mobile_number), register.getCountryCode() + register.getPhone());
        // Launched for a result with RES_REQ, so onActivityResult can close this screen after
        // verification succeeds.
        startActivityForResult(mIntent, RES_REQ);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);

    }

    /*Start Alert*/
    public void generalOkAlertWithActivityFinish(Context mContext, String msg) {
        // Only the positive button finishes the activity. The dialog is left cancelable, so
        // dismissing it with back keeps this screen open.
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                dialog.dismiss();
                finish();
            }
        };
        new AlertDialog.Builder(mContext)
                .setMessage(msg)
                .setPositiveButton(mContext.getResources().getString(R.string.button_cap_ok), onClickListener)
                .show();
    }

    /*Start Used for Ui Component of the Activity*/
    private void keyComponents() {
        // Runs right after binding in onCreate. The back icon's click reaches performBack through
        // the view binder.
        ivLeftBack.setVisibility(View.VISIBLE);
        txtTitle.setText(getString(R.string.ph_terms_and_conditions));
    }
    /*End Used for Ui Component of the Activity*/

    /*Start Used For Performing Action */
    public void performBack() {
        onBackPressed();
    }

    public void performAgree() {
        // Every tap that gets past the binder's debouncing listener starts a new register request
        // and replaces subscriptionRegister.
        processRegister();
    }
    /*End*/


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sets the slide-right transition after the base class starts finishing, the reverse of
        // the slide-left pair set in onCreate.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onDestroy() {
        if (subscriptionRegister != null) {
            // Unsubscribing keeps onNext and onError from running after the activity is destroyed.
            subscriptionRegister.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK on RES_REQ closes this screen and forwards RESULT_OK to its caller. Any
        // other result leaves the user on the terms page.
        if (resultCode == RESULT_OK && requestCode == RES_REQ) {
            setResult(RESULT_OK);
            finish();
        }

    }
}
