/*
 * Runs the email and password sign-in screen. performSignIn checks the input, then processLogin
 * posts it on an IO thread and reads the JSON reply on the main thread: a verified user is stored
 * in Prefs and either shown a welcome screen or passed to processGetAllCarType, an unverified one
 * goes to verification, and a login held on another device can be cleared through a dialog and
 * processOtherDeviceLogOut, which retries the login. The car step saves car types and resets the
 * sockets; a SocketConnectEvent, received only while resumed, then finishes the screen with
 * RESULT_OK. applicationUser, set on login, is shared by these steps.
 */
package com.syrora.customer.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.facebook.FacebookSdk;
import com.google.common.collect.Lists;
import com.syrora.customer.R;
import com.syrora.customer.bean.Car;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.SocketConnectEvent;
import com.syrora.customer.models.CarModel;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.socket.GeneralSocket;
import com.syrora.customer.socket.SendDriverSocket;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldEditText;

import java.util.HashMap;
import java.util.List;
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

public class LoginActivity extends AppCompatActivity {
    /**
     * Request code for the verification screen; onActivityResult matches it so that only that
     * screen's OK result closes this one.
     */
    private static final int REQ_VERIFICATION = 5869;

    // Views are bound by LoginActivity$$ViewBinder
    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtTitle;
    ImageView ivRightBack;
    SfUiDisplaySemiboldEditText edtEmail;
    SfUiDisplaySemiboldEditText edtPassword;
    RelativeLayout btnNext;
    RelativeLayout btnNextAnim;
    RelativeLayout rl1;
    RelativeLayout rl2;
    RelativeLayout rl3;

    Animation btnActive;
    Animation btnDeActive, animCenter, animLeft, animRight;

    /**
     * Null until a verified login reply is parsed; processGetAllCarType sends nothing while it is
     * null, and onSocketConnectEvent reads it.
     */
    User applicationUser;
    /**
     * Kept so onDestroy can cancel requests still in flight; subscriptionUserLogin holds whichever
     * of the login or other-device logout request started last.
     */
    Subscription subscriptionUserLogin, subGetAllCar;

    /**
     * Filled by processGetAllCarType from the reply's record array and then copied into CarModel
     * rows.
     */
    List<Car> carList = Lists.newArrayList();

    /**
     * Set by LoginActivity_MembersInjector during the inject call in onCreate, so it is null
     * before that call.
     */
    @Inject
    Prefs prefs;
    /**
     * True when the launching intent carries EXTRAS_INTENT set to true; it sends a verified login
     * straight to the car-type step, skipping the first-time-login check.
     */
    boolean isFromSelectVehicleScreen = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.screen_login);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);

        // Views are bound before injection and keyComponents runs after both, because it touches
        // the views and reads prefs; running it earlier would hit null fields.
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);

        keyComponents();

        if (getIntent() != null) {
            if (getIntent().hasExtra("EXTRAS_INTENT"))
                isFromSelectVehicleScreen = getIntent().getBooleanExtra("EXTRAS_INTENT", false);
        }

        btnActive = AnimationUtils.loadAnimation(
                this,
                R.anim.view_visible_bottom);
        btnDeActive = AnimationUtils.loadAnimation(
                this,
                R.anim.view_gone_bottom);
        animCenter = AnimationUtils.loadAnimation(
                this,
                R.anim.move);
        animLeft = AnimationUtils.loadAnimation(
                this,
                R.anim.move_left);
        animRight = AnimationUtils.loadAnimation(
                this,
                R.anim.move_right);
    }

    /**
     * Fetches every car type for the logged-in user and caches it locally. The request carries the
     * user's id and secret plus the time zone fields appended by L. It opens no progress dialog of
     * its own; it runs while the one shown by processLogin is still up, and on the success path
     * that dialog stays open until onSocketConnectEvent hides it.
     */
    private void processGetAllCarType() {
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            RestApi restApi = NetworkRequest.getInstance();
            // Without a user no request is made and nothing is shown, so the call just returns.
            if (applicationUser != null) {
                Map<String, Object> mapAllCar = new HashMap<>();
                mapAllCar.put("pkappuid", applicationUser.getPkappuid());
                mapAllCar.put("secret", applicationUser.getSecret());
                L.appendTimeZoneObject(mapAllCar);

                subGetAllCar = restApi.getAllCarType(mapAllCar)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(final Throwable e) {
                                e.printStackTrace();
                                L.progressDialogHide();
                                L.generalOkAlert(LoginActivity.this, getResources().getString(R.string.alert_response_error));
                            }

                            @Override
                            public void onNext(final String rs) {
                                L.print("RESPONSE : ~> GET ALL CAR RESPONSE ::-> " + rs);
                                try {
                                    JSONObject j = new JSONObject(rs);
                                    boolean status = j.getBoolean("status");
                                    String msg = j.getString("msg");
                                    if (status) {
                                        // Parsed cars are appended to whatever carList already
                                        // holds.
                                        carList.addAll(LoganSquare.parseList(j.getString("record"), Car.class));

                                        // The cache is rebuilt only when the list is longer than
                                        // the R.integer.arraylength value; otherwise the dialog is
                                        // hidden and the flow stops here without finishing the
                                        // screen.
                                        if (carList.size() > getResources().getInteger(R.integer.arraylength)) {
                                            // Existing rows are deleted first so the table then
                                            // holds only the car types from this list.
                                            CarModel.deleteAllCars();
                                            for (Car car : carList) {
                                                CarModel carModel = new CarModel();
                                                carModel.pkctid = car.getPkctid();
                                                carModel.cartype = car.getCartype();
                                                carModel.pricepermile = car.getPricepermile();
                                                carModel.base_distance = car.getBase_distance();
                                                carModel.base_price = car.getBase_price();
                                                carModel.fare_estimate_extra_price = car.getFare_estimate_extra_price();
                                                carModel.minfare = car.getMinfare();
                                                carModel.maxpeople = car.getMaxpeople();
                                                carModel.priority = car.getPriority();
                                                carModel.createdt = car.getCreatedt();
                                                carModel.updatedt = car.getUpdatedt();
                                                carModel.save();
                                            }

                                            // The application id and secret are registered, the
                                            // socket is sent userDisconnect for this user, and the
                                            // socket status is switched off and then on, in that
                                            // order.
                                            L.insertApplicationId(String.valueOf(applicationUser.getPkappuid()), applicationUser.getSecret());
                                            SendDriverSocket.applicationSocket(applicationUser, "userDisconnect");
                                            GeneralSocket.getStatus(false);
                                            GeneralSocket.getStatus(true);
                                        } else {
                                            L.progressDialogHide();
                                        }
                                    } else {
                                        L.progressDialogHide();
                                        // When invalidSecretStatus is true the user is logged out,
                                        // otherwise the server's msg is shown. If the key is
                                        // missing, getBoolean throws and the catch below only
                                        // prints the trace, so the dialog is already hidden but no
                                        // alert appears.
                                        boolean isInvalidSecret = j.getBoolean("invalidSecretStatus");
                                        if (isInvalidSecret) {
                                            L.logout(LoginActivity.this);
                                        } else {
                                            L.generalOkAlert(LoginActivity.this, msg);
                                        }
                                    }
                                } catch (Exception e) {
                                    // Parse errors on this path are only printed; unlike
                                    // processLogin, no alert is shown.
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Sends the typed email and password with the app's regtype and the time zone fields. It shows
     * a progress dialog that each branch below either hides or leaves to a later step. It is also
     * called again by processOtherDeviceLogOut once the other device has been logged out.
     */
    public void processLogin() {
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            L.progressDialogShow(this);
            RestApi restApi = NetworkRequest.getInstance();
            Map<String, Object> mapLogin = new HashMap<>();
            mapLogin.put("email", edtEmail.getText().toString());
            mapLogin.put("password", edtPassword.getText().toString());
            mapLogin.put("regtype", getString(R.string.str_app));
            L.appendTimeZoneObject(mapLogin);

            subscriptionUserLogin = restApi.userLogin(mapLogin)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(final Throwable e) {
                            e.printStackTrace();
                            L.progressDialogHide();
                            L.generalOkAlert(LoginActivity.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(final String rs) {
                            L.print("RESPONSE : ~> LOGIN RESPONSE ::-> " + rs);
                            try {
                                JSONObject j = new JSONObject(rs);
                                boolean status = j.getBoolean("status");
                                String msg = j.getString("msg");
                                if (status) {
                                    // verified is read only when status is true; a missing key
                                    // throws and lands in the catch, which hides the dialog and
                                    // shows the generic error.
                                    boolean verified = j.getBoolean("verified");
                                    if (verified) {
                                        applicationUser = LoganSquare.parse(j.getString("record"), User.class);
                                        // The parsed user, the typed password and the user's email
                                        // are stored; keyComponents reads pref_username to prefill
                                        // the email on the next visit.
                                        prefs.save(getString(R.string.pref_user_data), applicationUser);
                                        prefs.save(getString(R.string.pref_password), L.getEditText(edtPassword));
                                        prefs.save(getString(R.string.pref_username), applicationUser.getEmail());

                                        // Car types are fetched when coming from the vehicle
                                        // selection screen or when pref_first_time_login is true;
                                        // otherwise the welcome screen opens with the user
                                        // attached, and this activity is not finished.
                                        if (isFromSelectVehicleScreen) {
                                            processGetAllCarType();
                                        } else {
                                            if (prefs.getBoolean(getString(R.string.pref_first_time_login), false)) {
                                                processGetAllCarType();
                                            } else {
                                                L.progressDialogHide();
                                                Intent mIntent = new Intent(LoginActivity.this, WelcomeKeyActivity.class);
                                                mIntent.putExtra(getString(R.string.extra_user), applicationUser);
                                                startActivity(mIntent);
                                                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                                            }
                                        }
                                    } else {
                                        // Phone is optional in the reply and is passed on as an
                                        // empty string when absent.
                                        String phone = j.has("phone") ? j.getString("phone") : "";
                                        L.progressDialogHide();
                                        Intent intent = new Intent(LoginActivity.this, VerificationActivity.class);
                                        intent.putExtra(getString(R.string.extra_email), L.getEditText(edtEmail));
                                        intent.putExtra(getString(R.string.extra_screen), getString(R.string.str_login));
                                        intent.putExtra(getString(R.string.extra_mobile_number), phone);
                                        // Started for a result so that a successful verification
                                        // closes this screen too, as handled in onActivityResult.
                                        startActivityForResult(intent, REQ_VERIFICATION);
                                        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                                    }
                                } else {
                                    // When isLogedInOtherDevice is present, only a true value
                                    // opens the dialog, which hides the progress dialog itself;
                                    // msg is shown only when that key is absent.
                                    if (j.has("isLogedInOtherDevice")) {
                                        if (j.getBoolean("isLogedInOtherDevice")) {
                                            dialogOtherDeviceLogin();
                                        }
                                    } else {
                                        L.progressDialogHide();
                                        L.generalOkAlert(LoginActivity.this, msg);
                                    }
                                }
                            } catch (Exception e) {
                                // Any JSON or parsing failure is reported with the same generic
                                // alert as a network error.
                                e.printStackTrace();
                                L.progressDialogHide();
                                L.generalOkAlert(LoginActivity.this, getResources().getString(R.string.alert_response_error));
                            }
                        }
                    });
        }
    }

    /**
     * Asks the server to end the session on the other device using the same typed credentials,
     * sent under loginType instead of regtype. On success it calls processLogin, which shows its
     * own progress dialog and sends the login again; when the reply's status is false, the
     * server's msg is shown.
     */
    private void processOtherDeviceLogOut() {
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            L.progressDialogShow(this);
            RestApi restApi = NetworkRequest.getInstance();
            Map<String, Object> mapLogin = new HashMap<>();
            mapLogin.put("email", edtEmail.getText().toString());
            mapLogin.put("password", edtPassword.getText().toString());
            mapLogin.put("loginType", getString(R.string.str_app));
            L.appendTimeZoneObject(mapLogin);

            // Stored in subscriptionUserLogin, replacing the login subscription, so onDestroy
            // cancels this request instead.
            subscriptionUserLogin = restApi.logoutOtherDevice(mapLogin)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(final Throwable e) {
                            e.printStackTrace();
                            L.progressDialogHide();
                            L.generalOkAlert(LoginActivity.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(final String rs) {
                            L.print("RESPONSE : ~> LOGOUT FORM ANOTHER RESPONSE ::-> " + rs);
                            try {
                                JSONObject j = new JSONObject(rs);
                                boolean status = j.getBoolean("status");
                                String msg = j.getString("msg");
                                if (status) {
                                    processLogin();
                                } else {
                                    L.progressDialogHide();
                                    L.generalOkAlert(LoginActivity.this, msg);
                                }
                            } catch (Exception e) {
                                // Parse errors here are only printed, with no alert.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Reports success to the caller and closes, the same outcome as a successful verification in
     * onActivityResult.
     */
    private void gotoNavigationHome() {
        setResult(RESULT_OK);
        finish();
    }

    private void clearShineAnimation() {
        rl1.clearAnimation();
        rl2.clearAnimation();
        rl2.clearAnimation();
    }

    /**
     * Returns true only when the email passes L.isValidEmail and the password length lies between
     * R.integer.password_min and password_max, both inclusive. Otherwise it shows one alert,
     * checking the email first, and returns false; for example, a valid email with a password one
     * character shorter than password_min gets only the length alert.
     */
    public boolean checkValidation() {
        boolean hasCheck = false;
        if (!L.isValidEmail(L.getEditText(edtEmail))) {
            L.generalOkAlert(LoginActivity.this, getResources().getString(R.string.alert_valid_email));
        } else if (L.getEditText(edtPassword).length() < getResources().getInteger(R.integer.password_min)
                || L.getEditText(edtPassword).length() > getResources().getInteger(R.integer.password_max)) {
            L.generalOkAlert(LoginActivity.this, getResources().getString(R.string.alert_password_length));
        } else {
            hasCheck = true;
        }
        return hasCheck;
    }

    /**
     * Sets up the header so that only the left back arrow shows and the title reads the sign-in
     * string. If a username was saved by an earlier login, it is put in the email field and the
     * password is blanked.
     */
    private void keyComponents() {
        ivRightBack.setVisibility(View.INVISIBLE);
        ivLeftBack.setVisibility(View.VISIBLE);

        txtTitle.setText(getString(R.string.ph_sign_in));

        if (!TextUtils.isEmpty(prefs.getString(getString(R.string.pref_username), ""))) {
            edtEmail.setText(prefs.getString(getString(R.string.pref_username), ""));
            edtPassword.setText("");
        }
    }

    /**
     * Hides the keyboard before leaving so it does not stay open over the previous screen.
     */
    public void performBackAction() {
        L.hideKeyboard(this);
        onBackPressed();
    }

    /**
     * Shown when the server reports the account as logged in on another device. The progress
     * dialog is hidden first. The dialog is not cancelable, so the user must pick No, which only
     * closes it, or Yes, which closes it and starts processOtherDeviceLogOut.
     */
    private void dialogOtherDeviceLogin() {
        L.progressDialogHide();
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_other_logout);
        dialog.setCancelable(false);

        SfUiDisplayBoldTextView btnNo = dialog.findViewById(R.id.btnNo);
        SfUiDisplayBoldTextView btnYes = dialog.findViewById(R.id.btnYes);

        btnNo.setOnClickListener(v -> dialog.dismiss());
        btnYes.setOnClickListener(v -> {
            dialog.dismiss();
            processOtherDeviceLogOut();
        });

        dialog.show();
    }

    /**
     * Runs on the sign-in click. Nothing happens, and no alert is shown, unless both fields are
     * longer than the R.integer.arraylength value; only then are the detailed checks run and the
     * login sent.
     */
    public void performSignIn() {
        if (L.getEditText(edtEmail).length() > getResources().getInteger(R.integer.arraylength) && L.getEditText(edtPassword).length() > getResources().getInteger(R.integer.arraylength)) {
            if (checkValidation()) {
                processLogin();
            }
        }
    }

    /**
     * Opens the forgot-password screen with the same forward slide used elsewhere; this screen is
     * not finished and stays beneath it.
     */
    public void performForgetPassword() {
        Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    /**
     * Last step of the car-type path: it sends userLogin for the stored user over the socket,
     * hides the progress dialog, saves the email again and closes with RESULT_OK. It runs on the
     * main thread, and only while this screen is resumed, since registration happens in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketConnectEvent(SocketConnectEvent e) {
        //send user login socket
        SendDriverSocket.applicationSocket(applicationUser, "userLogin");
        L.progressDialogHide();
        prefs.save(getString(R.string.pref_username), applicationUser.getEmail());
        gotoNavigationHome();
    }

    /**
     * An invalid-secret socket reply received while this screen is resumed logs the user out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent e) {
        L.logout(LoginActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because of this unregister, socket events that arrive while another screen such as
        // verification or welcome is on top are not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // The reverse slide is set after super so it replaces the default exit transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // Cancels requests still running so their callbacks, which refer to this activity, do not
        // run after it is destroyed; the null checks cover requests that were never started.
        if (subscriptionUserLogin != null)
            subscriptionUserLogin.unsubscribe();

        if (subGetAllCar != null)
            subGetAllCar.unsubscribe();

        super.onDestroy();
    }

    /**
     * Hides the keyboard when a touch lifts or moves outside the focused EditText; the event is
     * always passed on to super afterwards. Views whose class name starts with the str_web_kit
     * string are skipped.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = this.getCurrentFocus();
        if (v != null &&
                (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith(getString(R.string.str_web_kit))) {
            int[] scrcoords = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the screen touch point into the coordinate space of the view's parent, the
            // same space as getLeft and getTop. Example: a view at left 20 in its parent and at
            // screen x 100, touched at raw x 50, gives x = 50 + 20 - 100 = -30, which is below 20,
            // so the touch is outside and the keyboard hides.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                L.hideKeyboard(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful verification closes this screen with RESULT_OK; any other result
        // leaves the user here to try again.
        if (requestCode == REQ_VERIFICATION && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
