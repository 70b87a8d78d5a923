/*
 * Lets the user request a password reset for an email address. A TextWatcher on the email field
 * slides btnNextAnim in or out as the text length crosses the arraylength resource. The end of the
 * slide-in starts the three rl animations, and clearShineAnimation stops them before a slide-out.
 * Tapping btnReset checks the email and posts it through RestApi.forgotPassword, and the server
 * message comes back in a non-cancelable dialog whose OK goes back. onDestroy unsubscribes the
 * request and dismisses that dialog if it is still showing.
 */
package com.syrora.customer.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.syrora.customer.R;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgotPasswordActivity extends AppCompatActivity {
    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtTitle;
    RelativeLayout rl1;
    RelativeLayout rl2;
    RelativeLayout rl3;
    EditText edtEmail;
    RelativeLayout btnNextAnim;
    RelativeLayout btnReset;
    /**
     * btnActive and btnDeActive play on btnNextAnim, and the listeners set below react to their
     * start and end.
     */
    Animation btnActive;
    Animation btnDeActive;
    Animation animLeft;
    Animation animCenter;
    Animation animRight;
    /**
     * Kept so onDestroy can dismiss a result dialog that is still showing when the activity is
     * destroyed.
     */
    Dialog dialogOkAlert;

    Subscription subscriptionForgot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);
        keyComponents();
        /*Start Aimation */
        btnActive = AnimationUtils.loadAnimation(this, R.anim.view_visible_bottom);
        btnDeActive = AnimationUtils.loadAnimation(this, R.anim.view_gone_bottom);
        animCenter = AnimationUtils.loadAnimation(this, R.anim.move);
        animLeft = AnimationUtils.loadAnimation(this, R.anim.move_left);
        animRight = AnimationUtils.loadAnimation(this, R.anim.move_right);
        /*End*/


        /*Once the reset button has slid in, start the shine animation*/
        btnActive.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // At the end of the slide-in, btnReset turns transparent, replacing the
                // colorLightGray set when a slide-out starts. btnNextAnim's finished animation is
                // cleared before the rl animations begin.
                btnReset.setBackgroundColor(ContextCompat.getColor(ForgotPasswordActivity.this, R.color.colorTransparent));
                btnNextAnim.clearAnimation();
                rl1.startAnimation(animCenter);
                rl2.startAnimation(animLeft);
                rl3.startAnimation(animRight);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        btnDeActive.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The gray color is applied as the slide-out starts, so the button looks inactive
                // while it leaves.
                btnReset.setBackgroundColor(ContextCompat.getColor(ForgotPasswordActivity.this, R.color.colorLightGray));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                btnNextAnim.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        /*Show the reset button while an email is entered, hide it when the field is empty*/
        edtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acts only when the length crosses the threshold. The visibility checks keep each
                // keystroke from restarting an animation: typing more characters while btnNextAnim
                // is already VISIBLE does nothing.
                if (s.length() > getResources().getInteger(R.integer.arraylength)) {
                    if (btnNextAnim.getVisibility() != View.VISIBLE) {
                        btnNextAnim.startAnimation(btnActive);
                        btnNextAnim.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (btnNextAnim.getVisibility() == View.VISIBLE) {
                        // The rl animations started by the slide-in are cleared before the
                        // slide-out begins.
                        clearShineAnimation();
                        btnNextAnim.startAnimation(btnDeActive);
                        btnNextAnim.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /*Start Rest Apis */
    public void processForgotPassword() {
        // When offline, only L.networkAlert runs. Otherwise L.progressDialogShow is paired with
        // the L.progressDialogHide calls at the top of onNext and onError.
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            L.progressDialogShow(this);
            RestApi mRestApi = NetworkRequest.getInstance();
            Map<String, Object> postParam = new HashMap<>();
            // Read through L.getEditText, the same accessor that checkValidation and
            // performResetAction use.
            postParam.put("email", L.getEditText(edtEmail));
            L.appendTimeZoneObject(postParam);
            // subscribeOn(io) runs the request off the UI thread, and observeOn(mainThread) brings
            // the callbacks back to it for the dialogs.
            subscriptionForgot = mRestApi.forgotPassword(postParam)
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
                            L.generalOkAlert(ForgotPasswordActivity.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String result) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> FORGOT PASSWORD RESPONSE ::-> " + result);
                            try {
                                // If either key is missing or the body is not JSON, the exception
                                // is printed and the response error alert is shown.
                                JSONObject jLogin = new JSONObject(result);
                                boolean status = jLogin.getBoolean("status");
                                String msg = jLogin.getString("msg");
                                // Both branches show msg in the same dialog. Only success clears
                                // the field first, and setText("") runs onTextChanged with the
                                // empty text.
                                if (status) {
                                    edtEmail.setText("");
                                    generalOkAlert(msg);
                                } else {
                                    generalOkAlert(msg);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                L.generalOkAlert(ForgotPasswordActivity.this, getResources().getString(R.string.alert_response_error));
                            }
                        }
                    });

        }
    }

    private void generalOkAlert(String msg) {
        // OK dismisses the dialog and then calls onBackPressed, leaving with the slide-right
        // transition. setCancelable(false) means OK is the only way to close the dialog.
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                dialog.dismiss();
                onBackPressed();
            }
        };
        dialogOkAlert = new AlertDialog.Builder(ForgotPasswordActivity.this)
                .setMessage(msg)
                .setPositiveButton(getString(R.string.button_cap_ok), onClickListener)
                .setTitle(getString(R.string.app_name))
                .setCancelable(false)
                .show();
        dialogOkAlert.setOnShowListener(dialogInterface -> {
        });
    }

    /*END Rest APIS */
    private void clearShineAnimation() {
        // Stops the three rl animations. The next slide-in end starts them again.
        rl1.clearAnimation();
        rl2.clearAnimation();
        rl3.clearAnimation();
    }

    private void keyComponents() {
        ivLeftBack.setVisibility(View.VISIBLE);
        txtTitle.setText(getString(R.string.ph_forgot_password));
    }


    /*Start Used for Checking the validation on form*/
    public boolean checkValidation() {
        // Returns false and shows alert_valid_email when L.isValidEmail rejects the text.
        // Otherwise it returns true with no alert.
        boolean valid = true;
        if (!L.isValidEmail(L.getEditText(edtEmail))) {
            L.generalOkAlert(this, getResources().getString(R.string.alert_valid_email));
            valid = false;
        }
        return valid;
    }

    /*Start Used for Performing Action */
    public void performResetAction() {
        // Uses the same length threshold as the TextWatcher, so a tap does nothing unless the text
        // is long enough to show btnNextAnim. Only then does validation run.
        if (L.getEditText(edtEmail).length() > getResources().getInteger(R.integer.arraylength)) {
            if (checkValidation()) {
                processForgotPassword();
            }
        }
    }

    public void performBackAction() {
        // The keyboard is hidden before the activity goes back.
        L.hideKeyboard(this);
        onBackPressed();
    }
    /*End*/


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // Stops the request's callbacks and dismisses a visible result dialog before the activity
        // goes away.
        if (subscriptionForgot != null) subscriptionForgot.unsubscribe();
        if (dialogOkAlert != null && dialogOkAlert.isShowing()) dialogOkAlert.dismiss();
        super.onDestroy();
    }

    /*Used For Hide Keyboard*/
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        // Acts only when a focused EditText exists, the action is ACTION_UP or ACTION_MOVE, and
        // the view's class name does not start with str_web_kit.
        if (v != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith(getString(R.string.str_web_kit))) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Raw screen coordinates minus the view's screen position, plus getLeft or getTop, put
            // the touch in the same frame as getLeft..getRight. For example, a view at screen x
            // 100 with left 20 and a touch at raw x 90 gives 90 + 20 - 100 = 10, which is below
            // 20, so L.hideKeyboard is called.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                L.hideKeyboard(this);
        }
        // The event is always passed on to the base class, so the keyboard check never consumes
        // the touch.
        return super.dispatchTouchEvent(event);
    }
}
