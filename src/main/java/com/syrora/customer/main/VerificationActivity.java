/*
 * Screen where the user enters a verification code for the email passed in the launching intent.
 * Filling every code cell posts the email and code to the server. On success, the returned user is
 * stored in prefs, car types are fetched and cached in CarModel, and the sockets are reset.
 * onSocketConnectEvent then sends userLogin and finishes with RESULT_OK. A rejected code turns the
 * input red until the user edits it. Resending a code and changing the mobile number run through
 * the same screen. applicationUser is null until verification succeeds and gates the later steps,
 * while isAnyWhereFutureTrip limits trip-accept handling to the time the screen is in the
 * foreground.
 */
package com.syrora.customer.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.common.collect.Lists;
import com.syrora.customer.R;
import com.syrora.customer.bean.Car;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.event.SocketConnectEvent;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.models.CarModel;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.socket.GeneralSocket;
import com.syrora.customer.socket.SendDriverSocket;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.verificationview.VerificationAction;
import com.syrora.customer.verificationview.VerificationCodeEditText;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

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

public class VerificationActivity extends AppCompatActivity {

    /**
     * Filled by the app component in onCreate. It is used only inside request callbacks and event
     * handlers, which run after injection.
     */
    @Inject
    Prefs prefs;

    /**
     * email and screen come from the launching intent. mobileNumber comes from the intent and is
     * replaced by the number returned from the change-mobile screen.
     */
    String email, mobileNumber, screen;

    // Views are bound by VerificationActivity$$ViewBinder
    SfUiDisplayRegularTextView txtTitle;

    /**
     * Shown after the server rejects a code and hidden again after a successful resend.
     */
    SfUiDisplayRegularTextView labelInvalid;

    VerificationCodeEditText edtVerificationCode;

    SfUiDisplaySemiboldTextView txtMobile;

    /**
     * Null until processVerifyEmail parses the server record. processGetAllCarType and
     * onSocketConnectEvent do nothing while it is null.
     */
    User applicationUser;
    /**
     * Cleared before each successful car-type reply is added, so it holds only the newest list.
     */
    List<Car> carList = Lists.newArrayList();

    /**
     * True only between onResume and onPause, so trip-accept events reaching a paused instance are
     * ignored.
     */
    private boolean isAnyWhereFutureTrip;

    /**
     * Held so onDestroy can cancel requests still in flight. Each field is overwritten by the next
     * call of its method.
     */
    Subscription subscriptionVerifyEmail, subscriptionResendVerifyCode, subGetAllCar;

    /**
     * Request code for the change-mobile screen; onActivityResult reads the new number only for
     * this code.
     */
    private int REQUEST_CODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_verification);
        // EventBus throws if the same subscriber registers twice, so registration is guarded. It
        // happens before any request can finish and post a result.
        if (!EventBus.getDefault().isRegistered(this))  EventBus.getDefault().register(this);
        // Binding must come before keyComponents, which writes to txtTitle and txtMobile.
        ButterKnife.bind(this);
        ((CustomerApp)this.getApplication()).component().inject(this);


        // Reads the intent extras and may start a resend request, so it runs only after the views
        // and prefs are in place.
        keyComponents();

        edtVerificationCode.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
                // Once the user edits the code after a rejection, the red error background returns
                // to green.
                if(edtVerificationCode.getSelectedBackgroundDrawableResource() == R.drawable.verify_red) {
                    edtVerificationCode.setSelectedBackgroundDrawable(R.drawable.verify_green);
                }
            }

            @Override
            public void onInputCompleted(CharSequence s) {
                // Verification starts as soon as the last cell is filled; there is no separate
                // submit action.
                processVerifyEmail();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            default:
                // Other request codes, and results other than RESULT_OK such as a cancel, leave
                // the shown number unchanged.
                if ((requestCode == REQUEST_CODE) && (resultCode == RESULT_OK)) {
                    mobileNumber = data.getStringExtra(getString(R.string.result_extra_mobile_number));
                    L.print("HERE ::----->" + mobileNumber);
                    txtMobile.setText(mobileNumber);
                }
                break;

        }
    }



    /**
     * Runs only after a successful verification. A status-true reply with more cars than
     * R.integer.arraylength replaces the local CarModel rows, stores the application id and
     * secret, and sends userDisconnect. It then switches GeneralSocket status off and on;
     * onSocketConnectEvent, not this method, finishes the screen. A status-false reply either logs
     * out on an invalid secret or shows the server message.
     */
    private void processGetAllCarType() {
        if(!L.isNetworkAvailable(VerificationActivity.this)){
            L.networkAlert(VerificationActivity.this);
        }
        else{
            RestApi restApi = NetworkRequest.getInstance();
            // Without a verified user there are no credentials to send, and the call does nothing.
            if (applicationUser != null) {
                final Map<String, Object> dataMap = new HashMap<>();
                dataMap.put("pkappuid", applicationUser.getPkappuid());
                dataMap.put("secret", applicationUser.getSecret());

                L.appendTimeZoneObject(dataMap);

                subGetAllCar = restApi.getAllCarType(dataMap)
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
                                L.generalOkAlert(VerificationActivity.this, VerificationActivity.this.getResources().getString(R.string.alert_response_error));
                            }

                            @Override
                            public void onNext(String response) {
                                L.print("RESPONSE : ~> GET ALL CAR RESPONSE ::-> " + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    boolean status = jsonObject.getBoolean("status");
                                    String msg = jsonObject.getString("msg");
                                    if (status) {
                                        // Clearing first means a repeated reply replaces the list
                                        // instead of appending to it.
                                        carList.clear();
                                        carList.addAll(LoganSquare.parseList(jsonObject.getString("record"), Car.class));
                                        // Only a list longer than the integer resource replaces
                                        // the cache. For example, with a limit of 0, a single car
                                        // is enough, while an empty list keeps the old rows and
                                        // only hides the dialog.
                                        if (carList.size() > VerificationActivity.this.getResources().getInteger(R.integer.arraylength)) {
                                            // Old rows are deleted before saving so the table
                                            // holds exactly this reply's cars, in reply order.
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
                                            L.insertApplicationId(String.valueOf(applicationUser.getPkappuid()), applicationUser.getSecret());
                                            // The status is set false before true, so the socket
                                            // goes through an off-then-on cycle instead of staying
                                            // in its current state.
                                            SendDriverSocket.applicationSocket(applicationUser, "userDisconnect");
                                            GeneralSocket.getStatus(false);
                                            GeneralSocket.getStatus(true);
                                        } else {
                                            L.progressDialogHide();
                                        }
                                    } else {
                                        L.progressDialogHide();
                                        // getBoolean throws when the key is absent. The catch
                                        // below then swallows it, and no alert is shown.
                                        boolean invalidSecretStatus = jsonObject.getBoolean("invalidSecretStatus");
                                        if (invalidSecretStatus) {
                                            L.logout(VerificationActivity.this);
                                        } else {
                                            L.generalOkAlert(VerificationActivity.this, msg);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }








    /**
     * Sends the email and the typed code. A transport error opens VerificationFail rather than
     * marking the code invalid. A status-true reply stores the user and starts
     * processGetAllCarType. A status-false reply shows labelInvalid and turns the input red. A
     * malformed reply is only logged.
     */
    public void processVerifyEmail() {
        if(!L.isNetworkAvailable(VerificationActivity.this)){
            L.networkAlert(VerificationActivity.this);
        }
        else{
            L.progressDialogShow(VerificationActivity.this);
            RestApi restApi = NetworkRequest.getInstance();
            Map<String,Object> dataMap = new HashMap<>();
            dataMap.put("email",email);
            dataMap.put("verifycode",L.getEditText(edtVerificationCode));


            L.appendTimeZoneObject(dataMap);

            L.print("This is an Register Map :-->processVerifyEmail"+dataMap.toString());

            subscriptionVerifyEmail = restApi.verifyEmail(dataMap)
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
                            // Only network or transport failures reach this path; a wrong code
                            // arrives through onNext with status false.
                            Intent intent = new Intent(VerificationActivity.this,VerificationFail.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);

                        }

                        @Override
                        public void onNext(String response) {
                            L.print("RESPONSE : ~> OTP CODE VERIFICATION RESPONSE ::-> " +response);

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean status = jsonObject.getBoolean("status");
                                String msg = jsonObject.getString("msg");
                                if(status)
                                {
                                    L.hideKeyboard(VerificationActivity.this);
                                    // Setting applicationUser here is what unlocks
                                    // processGetAllCarType and onSocketConnectEvent.
                                    applicationUser = LoganSquare.parse(jsonObject.getString("record"),User.class);
                                    // The user is saved before the car fetch, so it stays stored
                                    // even if that later step fails.
                                    prefs.save(getString(R.string.pref_user_data),applicationUser);
                                    prefs.save(getString(R.string.pref_username),applicationUser.getEmail());

                                    L.toast(VerificationActivity.this,msg);
                                    processGetAllCarType();

                                }else {
                                    L.progressDialogHide();
                                    labelInvalid.setVisibility(View.VISIBLE);
                                    edtVerificationCode.setSelectedBackgroundDrawable(R.drawable.verify_red);
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                            // Runs after either branch and after a caught exception, so the dialog
                            // never stays open once a reply arrives.
                            L.progressDialogHide();
                        }
                    });
        }
    }


    /**
     * Asks the server to send a new code for email. A status-true reply clears the error state and
     * the typed code so the new one can be entered. The server's msg is shown in either case.
     */
    public void processResendVerifyCode() {
        if(!L.isNetworkAvailable(VerificationActivity.this)){
            L.networkAlert(VerificationActivity.this);
        }
        else{
            L.progressDialogShow(VerificationActivity.this);
            RestApi restApi = NetworkRequest.getInstance();
            Map<String,Object> dataMap = new HashMap<>();
            dataMap.put("email",email);

            L.appendTimeZoneObject(dataMap);

            L.print("This is an Register Map :-->processResendVerifyCode"+dataMap.toString());

            subscriptionResendVerifyCode = restApi.resendVerifyCode(dataMap)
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
                            L.generalOkAlert(VerificationActivity.this,VerificationActivity.this.getResources().getString(R.string.alert_response_error));

                        }

                        @Override
                        public void onNext(String response) {
                            // Hidden first because every reply ends in an alert dialog.
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> RESEND OTP RESPONSE ::-> " +response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean status = jsonObject.getBoolean("status");
                                if(status){
                                    labelInvalid.setVisibility(View.INVISIBLE);
                                    edtVerificationCode.setSelectedBackgroundDrawable(R.drawable.verify_green);
                                    // Emptying the input lets the user type the new code from the
                                    // first cell.
                                    edtVerificationCode.setText("");
                                }
                                // The message is shown for both success and failure replies.
                                String  msg = jsonObject.getString("msg");
                                L.generalOkAlert(VerificationActivity.this,msg);

                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    });
        }
    }


    /**
     * The only caller is onSocketConnectEvent, so RESULT_OK is returned only after verification,
     * the car cache and the socket login have all happened.
     */
    private void gotoNavigationHome(){
        setResult(RESULT_OK);
        finish();
    }


    private void keyComponents() {

        email = getIntent().getStringExtra(getString(R.string.extra_email));
        screen = getIntent().getStringExtra(getString(R.string.extra_screen));
        // Without the extra, mobileNumber stays null, and TextView.setText(null) shows an empty
        // field.
        if(getIntent().hasExtra(getString(R.string.extra_mobile_number))){
            mobileNumber = getIntent().getStringExtra(getString(R.string.extra_mobile_number));
        }
        // A new code is requested right away only when the screen extra equals SplashActivity's
        // class name; other callers rely on a code already sent.
        if(screen!=null && screen.equals(SplashActivity.class.getName())){
            processResendVerifyCode();
        }
        txtTitle.setText(getString(R.string.ph_verify_number));
        txtMobile.setText(mobileNumber);
    }


    /**
     * Routes through onBackPressed, which this class leaves empty, so the back arrow does not
     * leave the screen.
     */
    public void performBack() {
        onBackPressed();
    }


    public void performSendAgain() {
        processResendVerifyCode();
    }


    public void performChangeMobileAction() {
        Intent intent = new Intent(VerificationActivity.this, VerificationChangeMobile.class);
        intent.putExtra(getString(R.string.extra_email), email);
        // Passes the number currently shown, which may already be one returned by an earlier
        // change.
        intent.putExtra(getString(R.string.result_extra_mobile_number), L.getTextView(txtMobile));
        // The new number comes back through onActivityResult under REQUEST_CODE.
        startActivityForResult(intent, REQUEST_CODE);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    /**
     * The empty body stops the system back key from finishing the screen. It is left only through
     * gotoNavigationHome, logout, or the screens it starts.
     */
    @Override
    public void onBackPressed() {

    }



    /**
     * Ignored until a successful verification sets applicationUser, since userLogin is sent for
     * that user; a reconnect before then leaves the screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketConnectEvent(SocketConnectEvent event){
        if (applicationUser == null) {
            return;
        }
        // userLogin is sent for the verified user before the screen finishes and returns
        // RESULT_OK.
        SendDriverSocket.applicationSocket(applicationUser, "userLogin");
        L.progressDialogHide();
        gotoNavigationHome();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent event){
        // The socket reported that the stored secret is invalid, so the session ends regardless of
        // where verification stands.
        L.logout(VerificationActivity.this);
    }





    /**
     * Handles a driver's reply to a trip request, but only while the screen is in the foreground.
     * On status true it stores the parsed record in the Session singleton, plays the accepted
     * sound and clears the payment-fail flag. It then opens TripRequestedActivity. On status false
     * it shows the server's message through the insufficient-balance dialog, and parse errors are
     * only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent event){

        L.print("TRIP STATUS STAGE RESPONSE ::->" + VerificationActivity.class.getName());
        if(isAnyWhereFutureTrip){
            try {

                JSONObject jsonObject = new JSONObject(event.getData());
                boolean status = jsonObject.getBoolean("status");
                String msg = jsonObject.getString("msg");
                if(status){
                    SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(jsonObject.getString("record"),SendAcceptRejectFromDriver.class);
                    Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                    L.playRequestAcceptedSound(VerificationActivity.this);
                    prefs.save(getString(R.string.pref_payment_fail),false);
                    startActivity(new Intent(this,TripRequestedActivity.class));
                    overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);

                }else{
                    L.generalInsufficientBalance(VerificationActivity.this,msg);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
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

    /**
     * Cancelling pending requests stops their callbacks from touching the views of a destroyed
     * screen. Unregistering stops EventBus from holding and calling this instance.
     */
    @Override
    protected void onDestroy() {
        if (subscriptionVerifyEmail != null) subscriptionVerifyEmail.unsubscribe();
        if (subscriptionResendVerifyCode != null) subscriptionResendVerifyCode.unsubscribe();
        if (subGetAllCar != null) subGetAllCar.unsubscribe();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }



    /**
     * Hides the keyboard when an up or move touch lands outside the focused EditText. Focused
     * views whose class name starts with the str_web_kit string are excluded.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = this.getCurrentFocus();
        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith(this.getString(R.string.str_web_kit))) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts screen coordinates into the view's parent space. For example, raw x 300,
            // on-screen left 100 and getLeft 40 give 300 + 40 - 100 = 240, which is then checked
            // against getLeft and getRight.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                L.hideKeyboard(this);
        }
        // The event is always passed on, so hiding the keyboard does not swallow the touch.
        return super.dispatchTouchEvent(ev);
    }
}
