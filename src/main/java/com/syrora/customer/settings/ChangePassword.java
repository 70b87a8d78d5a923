/*
 * Runs the change-password screen: it validates two entered passwords and posts the change to the
 * server. `onCreate` binds the views and injects `prefs`, then `keyComponents` loads the saved
 * user and stored password from `prefs`. The save click passes through `performSaveAction` and
 * `checkValidation` to `processChangePassword`. On success the new password is written back to
 * `prefs` and a dialog closes the screen. While the activity is resumed, it also listens on
 * EventBus for a trip-accepted event and an invalid-secret event. Touches outside a focused text
 * field hide the keyboard.
 */
package com.syrora.customer.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.syrora.customer.R;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.User;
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

public class ChangePassword extends AppCompatActivity{

    EditText tvPassword;
    EditText tvConfirmPassword;

    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtTitle;
    SfUiDisplayRegularTextView txtRightText;

    User applicationUser;

    @Inject
    Prefs prefs;
    /**
     * Kept so `onDestroy` can cancel an in-flight request.
     */
    Subscription subscriptionUserLogin;

    /**
     * Sent as the current password and refreshed from `prefs` after each successful change.
     */
    String mCurrentPassword;

    Dialog dialogOkAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        // Views are bound and `prefs` injected before `keyComponents`, which reads both; reversing
        // the order would hit null fields.
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);
        keyComponents();
    }

    private void processChangePassword() {
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            // Every path through `onError` and `onNext` hides this progress dialog.
            L.progressDialogShow(ChangePassword.this);
            RestApi myApi = NetworkRequest.getInstance();
            Map<String, Object> bodyParams = new HashMap<>();
            bodyParams.put("pkappuid", applicationUser.getPkappuid());
            bodyParams.put("secret", applicationUser.getSecret());
            bodyParams.put("currentpassword", mCurrentPassword);
            // The new password is taken from the confirm field; `checkValidation` has already
            // required it to equal the first field.
            bodyParams.put("newpassword", L.getEditText(tvConfirmPassword));
            L.appendTimeZoneObject(bodyParams);
            // The request runs on an IO thread, while its callbacks run on the main thread, where
            // they may touch views and dialogs.
            subscriptionUserLogin = myApi.changePassword(bodyParams)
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
                            L.generalOkAlert(ChangePassword.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String dataObject) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> CHANGE PASSWORD RESPONSE ::-> " + dataObject);
                            try {
                                // `getBoolean` and `getString` throw when a key is missing. So a
                                // failed response without `invalidSecretStatus` lands in the catch
                                // and shows the generic error, not `msg`.
                                JSONObject responseObject = new JSONObject(dataObject);
                                boolean status = responseObject.getBoolean("status");
                                String msg = responseObject.getString("msg");
                                if (status) {
                                    // Storing the new password keeps the next change on this
                                    // screen, and anything else reading `pref_password`, in step
                                    // with the server.
                                    prefs.save(getString(R.string.pref_password), L.getEditText(tvPassword));
                                    mCurrentPassword = prefs.getString(getString(R.string.pref_password), "");
                                    tvPassword.setText("");
                                    tvConfirmPassword.setText("");
                                    generalOkAlert(msg);
                                } else if (responseObject.getBoolean("invalidSecretStatus")) {
                                    L.logout(ChangePassword.this);
                                } else {
                                    L.generalOkAlert(ChangePassword.this, msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                L.generalOkAlert(ChangePassword.this, getResources().getString(R.string.alert_response_error));
                            }
                        }
                    });

        }
    }

    /**
     * The dialog cannot be cancelled, so only OK closes it; OK then leaves the screen via
     * `onBackPressed`.
     */
    private void generalOkAlert(String message) {
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                dialog.dismiss();
                onBackPressed();
            }
        };
        dialogOkAlert = new AlertDialog.Builder(ChangePassword.this).setMessage(message)
                .setPositiveButton(getString(R.string.button_cap_ok), dialogClickListener).setTitle(getString(R.string.app_name)).setCancelable(false).show();
    }

    private void keyComponents() {
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        mCurrentPassword = prefs.getString(getString(R.string.pref_password), "");
        ivLeftBack.setVisibility(View.VISIBLE);
        txtRightText.setVisibility(View.VISIBLE);
        txtRightText.setText(R.string.button_save);
        txtTitle.setText(R.string.button_change_password);
    }

    public boolean checkValidation() {
        boolean answer = false;
        // Both lengths must lie within `password_min`..`password_max` inclusive and the texts must
        // match. Only the first failing check shows an alert.
        if (L.getEditText(tvPassword).length() < getResources().getInteger(R.integer.password_min) || L.getEditText(tvPassword).length() > getResources().getInteger(R.integer.password_max))
            L.generalOkAlert(this, getResources().getString(R.string.alert_password_length));
        else if (L.getEditText(tvConfirmPassword).length() < getResources().getInteger(R.integer.password_min) || L.getEditText(tvConfirmPassword).length() > getResources().getInteger(R.integer.password_max))
            L.generalOkAlert(this, getResources().getString(R.string.alert_confirm_password_length));
        else if (!L.getEditText(tvPassword).equals(L.getEditText(tvConfirmPassword)))
            L.generalOkAlert(this, getResources().getString(R.string.alert_miss_match));
        else
            answer = true;
        return answer;
    }

    public void performSaveAction() {
        // If either field is not longer than the `arraylength` integer, the tap does nothing and
        // shows no alert. Otherwise `checkValidation` decides, showing its own alerts.
        if (L.getEditText(tvPassword).length() > getResources().getInteger(R.integer.arraylength) && L.getEditText(tvConfirmPassword).length() > getResources().getInteger(R.integer.arraylength) && checkValidation())
            processChangePassword();
    }

    public void performBackAction() {
        L.hideKeyboard(this);
        onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent event) {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + ChangePassword.class.getName());
        try {
            // On status true, the `record` is stored in `Session`, a sound plays and
            // `TripRequestedActivity` opens. Otherwise `msg` is shown as an insufficient-balance
            // alert. Parse failures are only printed.
            JSONObject responseObject = new JSONObject(event.getData());
            boolean status = responseObject.getBoolean("status");
            String msg = responseObject.getString("msg");
            if (status) {
                SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(responseObject.getString("record"), SendAcceptRejectFromDriver.class);
                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                L.playRequestAcceptedSound(ChangePassword.this);
                prefs.save(getString(R.string.pref_payment_fail), false);
                startActivity(new Intent(ChangePassword.this, TripRequestedActivity.class));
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
        // EventBus throws when an already registered subscriber registers again, so the check
        // guards repeated resumes.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Events are received only between resume and pause.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-right animation mirrors the slide-left one used when the screen opens.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

	@Override
    protected void onDestroy() {
        // Cancelling stops a late response from updating views or showing dialogs on a destroyed
        // activity.
        if (subscriptionUserLogin != null)
            subscriptionUserLogin.unsubscribe();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();
        // Only taps or moves while an `EditText` has focus are checked. Views whose class name
        // starts with the `str_web_kit` string are skipped.
        if (view != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith(getString(R.string.str_web_kit))) {
            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Converts raw screen coordinates into the view's parent coordinates. Example: a view
            // at screen x 100 with left 20, touched at raw x 50, gives x = 50 + 20 − 100 = −30.
            // That is below left 20, so the keyboard hides.
            float x = ev.getRawX() + view.getLeft() - scrcoords[0];
            float y = ev.getRawY() + view.getTop() - scrcoords[1];
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
                L.hideKeyboard(this);
        }
        return super.dispatchTouchEvent(ev);
    }
}
