/*
 * onCreate inflates the layout, injects prefs, binds the views and calls keyComponents, which
 * titles the screen and pre-fills the email with the stored user's address. Save validates that
 * email, then posts it with the common request map to addPayment. A successful response records
 * through pref_menu_payment whether the flow started from the menu, posts SelectPaymentEvent and
 * goes back. EventBus registration covers onResume to onPause for the trip-accepted and
 * invalid-secret events. dispatchTouchEvent hides the keyboard when a touch leaves the focused
 * field.
 */
package com.syrora.customer.paymentmethod;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bluelinelabs.logansquare.LoganSquare;
import com.syrora.customer.R;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.SelectPaymentEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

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
 * Adds a PayPal account, given by its email, as a pay type through addPayment (paytype
 * str_paypal). On success it leaves the same state AddCardActivity leaves after a card: the
 * pref_menu_payment flag, a SelectPaymentEvent, and back.
 */
public class PaypalActivity extends AppCompatActivity {

    /**
     * Injected in onCreate after setContentView and before keyComponents, which reads the user
     * from it.
     */
    @Inject
    Prefs prefs;
    /**
     * Null when no user is stored; the email field then starts empty and a valid save still sends
     * nothing.
     */
    User applicationUser;
    /**
     * Kept so onDestroy can cancel an addPayment call that is still running.
     */
    Subscription subscriptionAddPayment;

    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtTitle;
    SfUiDisplayRegularTextView txtRightText;
    EditText edtPaypalEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_paypal);
        ((CustomerApp) getApplication()).component().inject(this);
        ivLeftBack = findViewById(R.id.ivLeftBack);
        txtTitle = findViewById(R.id.txtTitle);
        txtRightText = findViewById(R.id.txtRightText);
        edtPaypalEmail = findViewById(R.id.edtPaypalEmail);
        ivLeftBack.setOnClickListener(v -> performBackAction());
        txtRightText.setOnClickListener(v -> performSaveAction());
        // Runs last, since it needs both the bound views and the injected prefs.
        keyComponents();
    }

    private void keyComponents() {
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        ivLeftBack.setVisibility(View.VISIBLE);
        txtRightText.setVisibility(View.VISIBLE);
        txtRightText.setText(R.string.button_save);
        txtTitle.setText(R.string.ph_paypal);
        // The account email is only a starting value; the field's text at save time is what gets
        // sent.
        if (applicationUser != null)
            edtPaypalEmail.setText(applicationUser.getEmail());
    }

    public void performSaveAction() {
        L.hideKeyboard(this);
        // Checks run in order: an empty field shows alert_email, a malformed address shows
        // alert_valid_email, and only a well-formed address with a stored user reaches the network
        // call.
        if (TextUtils.isEmpty(L.getEditText(edtPaypalEmail)))
            L.generalOkAlert(this, getString(R.string.alert_email));
        else if (!L.isValidEmail(L.getEditText(edtPaypalEmail)))
            L.generalOkAlert(this, getString(R.string.alert_valid_email));
        else if (applicationUser != null)
            processAddPaypal();
    }

    private void processAddPaypal() {
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            L.progressDialogShow(this);
            RestApi restApi = NetworkRequest.getInstance();
            // The common credentials come first; the three PayPal fields are added to the same
            // map.
            Map<String, Object> params = L.getCommonRequestMap(applicationUser);
            params.put("paytype", getString(R.string.str_paypal));
            params.put("paypalemail", L.getEditText(edtPaypalEmail));
            params.put("paydefault", getString(R.string.condition_one));
            // Network work runs on the io scheduler and the callbacks on the main thread, so they
            // may show dialogs and finish the screen.
            subscriptionAddPayment = restApi.addPayment(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            L.progressDialogHide();
                            // Any transport or HTTP failure ends in the same generic
                            // response-error alert.
                            L.generalOkAlert(PaypalActivity.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String response) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> ADD PAYPAL RESPONSE ::-> " + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean status = jsonObject.getBoolean("status");
                                String msg = jsonObject.getString("msg");
                                if (status) {
                                    // The flag stores the inverse of IS_FROM_MENU: coming from the
                                    // menu saves false, and coming from anywhere else saves true.
                                    if (AppConstant.IS_FROM_MENU)
                                        prefs.save(getString(R.string.pref_menu_payment), false);
                                    else
                                        prefs.save(getString(R.string.pref_menu_payment), true);
                                    // Posted before onBackPressed closes this screen, so any
                                    // registered subscriber learns of the new method first.
                                    EventBus.getDefault().post(new SelectPaymentEvent());
                                    onBackPressed();
                                } else if (jsonObject.has("invalidSecretStatus") && jsonObject.getBoolean("invalidSecretStatus")) {
                                    L.logout(PaypalActivity.this);
                                } else {
                                    L.generalOkAlert(PaypalActivity.this, msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    public void performBackAction() {
        L.hideKeyboard(this);
        onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent event) {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + PaypalActivity.class.getName());
        try {
            JSONObject responseObject = new JSONObject(event.getData());
            boolean status = responseObject.getBoolean("status");
            String msg = responseObject.getString("msg");
            if (status) {
                SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(responseObject.getString("record"), SendAcceptRejectFromDriver.class);
                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                L.playRequestAcceptedSound(PaypalActivity.this);
                prefs.save(getString(R.string.pref_payment_fail), false);
                startActivity(new Intent(PaypalActivity.this, TripRequestedActivity.class));
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            } else {
                L.generalInsufficientBalance(this, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent invalidSecretEvent) {
        L.logout(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume, so events are handled only while this screen is in front.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // The slide-right transition reverses the slide-left used when the screen opened.
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // Null if save never reached the network call.
        if (subscriptionAddPayment != null)
            subscriptionAddPayment.unsubscribe();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();
        if (view != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith(getString(R.string.str_web_kit))) {
            int[] scrcoords = new int[2];
            view.getLocationOnScreen(scrcoords);
            float x = ev.getRawX() + view.getLeft() - scrcoords[0];
            float y = ev.getRawY() + view.getTop() - scrcoords[1];
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
                L.hideKeyboard(this);
        }
        // The event is always passed on, so the touch still reaches whatever it landed on.
        return super.dispatchTouchEvent(ev);
    }
}
