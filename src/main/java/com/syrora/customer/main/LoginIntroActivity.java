/*
 * Runs the entry screen where a customer picks email sign-in, sign-up or Facebook login, and then
 * sends a finished login either to the home menu or back to the caller. Facebook login goes from
 * the LoginButton callback to a Graph "me" request that fills a FacebookDetail.
 * processFacebookRegister then posts that data and, depending on the returned user, opens
 * verification or profile completion, or stores the user and loads car types. After the car types
 * are cached the sockets are reset, and a later SocketConnectEvent from EventBus completes the
 * login, but only while isPresentScreen is true. A server answer that the account is in use on
 * another device opens a confirm dialog whose Yes button logs that device out and retries the
 * register call. Child screens report success through onActivityResult under REQ_CHECK_LOGIN.
 */
package com.syrora.customer.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.collect.Lists;
import com.syrora.customer.R;
import com.syrora.customer.bean.Car;
import com.syrora.customer.bean.FacebookDetail;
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

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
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

public class LoginIntroActivity extends AppCompatActivity {


    /**
     * Request code shared by every child screen started here (login, sign-up, verification and
     * Facebook profile completion). onActivityResult treats RESULT_OK under this code as a
     * finished login.
     */
    private static final int REQ_CHECK_LOGIN = 1909;
    private static final String TAG = "LoginIntroActivity";
    private static final int REQ_REG = 1235;
    private boolean isFirstTimeReveal = true;
    @Inject
    Prefs prefs;
    /**
     * Facebook SDK login button, clicked in code through performClick from the Facebook action and
     * from the snackbar retry. Its result callback is registered in onCreate.
     */
    LoginButton btnFbLogin;
    RelativeLayout relIntroMain;
    RelativeLayout relLoaderIntro;
    ImageView ivLoader;
    /**
     * Holds whichever was started last, the register request or the other-device logout request,
     * because both assign it. onDestroy unsubscribes it.
     */
    Subscription subscriptionFBRegister;
    /**
     * Filled by the Graph callback. processFacebookRegister and processOtherDeviceLogOut read it
     * without a null check, so they must run only after that callback.
     */
    FacebookDetail facebook;
    CallbackManager callbackManager;
    ProfileTracker profileTracker;
    /**
     * Reused buffer for the latest car-type response; it is cleared before each fill.
     */
    List<Car> carList = Lists.newArrayList();
    Subscription subGetAllCar;
    /**
     * Parsed from the register response's userRecord. The car-type request and the socket login
     * event both read it, so both depend on a successful register having happened first.
     */
    User applicationUser;
    /**
     * Set true in onResume and cleared when the sign-in or sign-up screen is launched or when the
     * socket login completes. It gates both EventBus handlers, so socket events that arrive after
     * those screens are launched are ignored until this screen resumes.
     */
    private boolean isPresentScreen;
    private Handler loginIntroHandler;
    private Runnable loginIntroRunnable;
    private View.OnLayoutChangeListener layoutChangeListener;
    /**
     * When true, a finished login returns RESULT_OK to the caller instead of opening
     * NavigationMenuActivity. The value is also passed on to the login and sign-up screens.
     */
    boolean isFromSelectVehicleScreen = false;
    Dialog dialogOkAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized before the layout is inflated, ahead of binding the LoginButton
        // and creating the CallbackManager.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_loginintro);
        // Fills btnFbLogin and the other view fields and attaches the click handlers; every later
        // use of those fields depends on this call running first.
        ButterKnife.bind(this);

        ((CustomerApp) getApplication()).component().inject(this);
        // Only the exact extra value SelectVehicleType turns on return-to-caller mode; without the
        // extra the flag stays false.
        if(getIntent() != null && getIntent().hasExtra("from_screen")){
            isFromSelectVehicleScreen = getIntent().getStringExtra("from_screen").equals("SelectVehicleType");
        }
        // The flag is cleared right after the notice is shown, so the notice appears once each
        // time the flag is set.
        if(prefs.getBoolean(getString(R.string.pref_other_login), false)){
            DialogInterface.OnClickListener onClickListener = (dialog, whichButton) -> {
                switch (whichButton) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            };
            dialogOkAlert= new AlertDialog.Builder(this).setMessage(getString(R.string.ph_other_device))
                    .setPositiveButton(getResources().getString(R.string.button_cap_ok), onClickListener)
                    .show();
            // Applied after show, this still takes effect: back presses and outside taps are
            // ignored, and only OK closes the dialog.
            dialogOkAlert.setCancelable(false);
            prefs.save(getString(R.string.pref_other_login), false);
        }

        // Logs a Base64 SHA digest of each of the package's signing certificates, the key hash
        // form used when registering an app for Facebook login. Nothing reads the value, and a
        // failure only prints a stack trace.
        try {
            String packageName = getApplicationContext().getPackageName();
            PackageInfo info = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                L.print("KeyHash:->" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Receives login results through onActivityResult, which forwards every result to it
        // before checking REQ_CHECK_LOGIN.
        callbackManager = CallbackManager.Factory.create();
        // The profile-change handler is empty; onDestroy stops this tracker.
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {

            }
        };
        // On success the access token is used for a Graph me request, and only that request's
        // callback moves on to processFacebookRegister. Cancel and error only hide the progress
        // dialog shown by performFacebookLoginAction.
        btnFbLogin.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (me, response) -> {
                    L.print("FACEBOOK RESPONSE ::->" + String.valueOf(response));
                    facebook = new FacebookDetail();
                    try {
                        // id is required. If it is missing, getString throws a JSONException,
                        // which is caught and printed, and processFacebookRegister is not called.
                        facebook.setId(me.getString("id"));
                        // The other fields are copied only when present in the response, so an
                        // absent field stays null in FacebookDetail.
                        if (me.has("birthday")) {
                            facebook.setBirthday(me.getString("birthday"));
                        }
                        if (me.has("gender")) {
                            facebook.setGender(me.getString("gender"));
                        }
                        if (me.has("email")) {
                            facebook.setEmail(me.getString("email"));
                        }
                        if (me.has("name")) {
                            facebook.setName(me.getString("name"));
                        }
                        L.print("Birthday : " + facebook.getBirthday());
                        L.print("Gender : " + facebook.getGender());
                        L.print("Email : " + facebook.getEmail());
                        L.print("Name : " + facebook.getName());

                        processFacebookRegister();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });

                Bundle parameters = new Bundle();
                // Graph returns only the fields named in this list, which matches the set the
                // callback reads.
                parameters.putString("fields", "id,name,email,gender,birthday"); // Parameters that you want to get like gender, date of birth
                request.setParameters(parameters);
                // Asynchronous; the callback above runs when the response arrives.
                request.executeAsync();

            }

            @Override
            public void onCancel() {
                L.print("this is Cancel :-->");
                L.progressDialogHide();

            }

            @Override
            public void onError(FacebookException exception) {
                exception.printStackTrace();
                L.progressDialogHide();

            }
        });



        relLoaderIntro.setVisibility(View.GONE);
        relIntroMain.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches car types for applicationUser and replaces the local CarModel table with them. It
     * then stores the app id and restarts the general socket, and the login finishes later in
     * onSocketConnectEvent. When applicationUser is null, no request is sent and no callback
     * fires.
     */
    private void processGetAllCarType() {
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            RestApi restApi = NetworkRequest.getInstance();
            final Map<String, Object> map = new HashMap<>();
            if (applicationUser != null) {
                map.put("pkappuid", applicationUser.getPkappuid());
                map.put("secret", applicationUser.getSecret());
                L.appendTimeZoneObject(map);
                // The request runs on the io scheduler and results are delivered on the main
                // thread, so the handlers can touch dialogs and views.
                subGetAllCar = restApi.getAllCarType(map)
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
                                L.generalOkAlert(LoginIntroActivity.this, getResources().getString(R.string.alert_response_error));
                            }

                            @Override
                            public void onNext(String stringResponse) {
                                L.print("RESPONSE : ~> GET ALL CAR RESPONSE ::-> " + stringResponse);
                                try {
                                    JSONObject mainResponse = new JSONObject(stringResponse);
                                    Boolean status = mainResponse.getBoolean("status");
                                    String msg = mainResponse.getString("msg");
                                    if (status) {
                                        carList.clear();
                                        carList.addAll(LoganSquare.parseList(mainResponse.getString("record"), Car.class));
                                        // The table is replaced only when the list is longer than
                                        // the arraylength integer resource. Otherwise the progress
                                        // dialog is hidden, and the stored cars and the sockets
                                        // are left as they are.
                                        if (carList.size() > getResources().getInteger(R.integer.arraylength)) {
                                            // Deleting before inserting keeps the stored set equal
                                            // to the latest response, with no rows left over from
                                            // earlier lists.
                                            CarModel.deleteAllCars();
                                            for (Car bean : carList) {
                                                CarModel model = new CarModel();
                                                model.pkctid = bean.getPkctid();
                                                model.cartype = bean.getCartype();
                                                model.pricepermile = bean.getPricepermile();
                                                model.base_distance = bean.getBase_distance();
                                                model.base_price = bean.getBase_price();
                                                model.fare_estimate_extra_price = bean.getFare_estimate_extra_price();
                                                model.minfare = bean.getMinfare();
                                                model.maxpeople = bean.getMaxpeople();
                                                model.priority = bean.getPriority();
                                                model.createdt = bean.getCreatedt();
                                                model.updatedt = bean.getUpdatedt();
                                                model.save();
                                            }
                                            // The progress dialog is not hidden on this branch;
                                            // onSocketConnectEvent hides it when the socket
                                            // connects.
                                            L.insertApplicationId(String.valueOf(applicationUser.getPkappuid()), applicationUser.getSecret());
                                            SendDriverSocket.applicationSocket(applicationUser, "userDisconnect");
                                            GeneralSocket.getStatus(false);
                                            GeneralSocket.getStatus(true);
                                        } else{
                                            L.progressDialogHide();
                                        }
                                    } else {
                                        L.progressDialogHide();
                                        // On a false status, invalidSecretStatus true logs the
                                        // user out, and any other failure shows the server's msg.
                                        // A response without that key throws, and the exception is
                                        // only printed.
                                        boolean isInvalidSecrate = mainResponse.getBoolean("invalidSecretStatus");
                                        if (isInvalidSecrate) {
                                            L.logout(LoginIntroActivity.this);
                                        } else {
                                            L.generalOkAlert(LoginIntroActivity.this, msg);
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
     * Posts the Graph data to the Facebook login endpoint and routes on the result. A complete and
     * verified profile is saved, and then the car types are loaded. A complete but unverified
     * profile opens VerificationActivity, and an incomplete profile opens CreateFBAccountActivity.
     * An other-device conflict opens the confirm dialog. The progress dialog shown here stays up
     * on the car-type path.
     */
    public void processFacebookRegister() {
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            L.progressDialogShow(this);
            RestApi restApi = NetworkRequest.getInstance();
            final Map<String, Object> map = new HashMap<>();
            // Email is sent only when it is longer than the arraylength resource and is otherwise
            // left out. dob, by contrast, is always sent, as an empty string when it is too short.
            if ((facebook.getEmail() != null) && (facebook.getEmail().length() > getResources().getInteger(R.integer.arraylength))) {
                map.put("email", facebook.getEmail());
            }
            map.put("fbid", facebook.getId());
            // The name is split on single spaces: the first token becomes fname, and the second
            // becomes lname only if it is non-empty. For example, "Jo Ann Lee" sends fname Jo and
            // lname Ann and drops Lee, while "Jo  Lee" with two spaces gives an empty second
            // token, so no lname is sent.
            if (facebook.getName().length() > 0) {
                map.put("fname", facebook.getName().split(" ")[0]);
                if(facebook.getName().split(" ").length > 1 && facebook.getName().split(" ")[1].length() > 0){
                    map.put("lname", facebook.getName().split(" ")[1]);
                }
            }
            if ((facebook.getBirthday() != null) && (facebook.getBirthday().length() > getResources().getInteger(R.integer.arraylength))) {
                map.put("dob", facebook.getBirthday());
            } else {
                map.put("dob", "");
            }
            // devicetype comes from a string resource, as does loginType in the other-device
            // logout request.
            map.put("devicetype", getString(R.string.str_device));
            L.appendTimeZoneObject(map);
            subscriptionFBRegister = restApi.loginWithFB(map)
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
                            L.generalOkAlert(LoginIntroActivity.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String stringResponse) {
                            L.print("RESPONSE : ~> FACEBOOK REGISTER RESPONSE ::-> " + stringResponse);
                            try {
                                JSONObject mainResponse = new JSONObject(stringResponse);
                                final Boolean status = mainResponse.getBoolean("status");
                                String msg = mainResponse.getString("msg");
                                if (status) {
                                    applicationUser = LoganSquare.parse(mainResponse.getString("userRecord"), User.class);
                                    // The profile counts as complete only when email, phone and
                                    // dob are each non-null and, after trimming, longer than the
                                    // arraylength resource. Otherwise CreateFBAccountActivity
                                    // receives the parsed User so the user can finish the profile.
                                    if ((applicationUser.getEmail() != null) && (applicationUser.getEmail().trim().length() > getResources().getInteger(R.integer.arraylength))
                                            && (applicationUser.getPhone() != null) && (applicationUser.getPhone().trim().length() > getResources().getInteger(R.integer.arraylength))
                                            && (applicationUser.getDob() != null) && (applicationUser.getDob().trim().length() > getResources().getInteger(R.integer.arraylength))
                                            ) {
                                        // A varifystatus equal to the arraylength_one resource
                                        // means verified. Only then is the user saved to prefs,
                                        // before processGetAllCarType reads applicationUser.
                                        if (mainResponse.getInt("varifystatus") == getResources().getInteger(R.integer.arraylength_one)) {
                                            prefs.save(getString(R.string.pref_user_data), applicationUser);
                                            processGetAllCarType();
                                        } else {
                                            L.progressDialogHide();
                                            // The verification screen reports back under
                                            // REQ_CHECK_LOGIN, so a RESULT_OK from it completes
                                            // the login in onActivityResult.
                                            Intent intent = new Intent(LoginIntroActivity.this, VerificationActivity.class);
                                            intent.putExtra(getString(R.string.extra_email), applicationUser.getEmail());
                                            intent.putExtra(getString(R.string.extra_screen), getString(R.string.str_terms_condition));
                                            startActivityForResult(intent, REQ_CHECK_LOGIN);
                                            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                                        }
                                    } else {
                                        L.progressDialogHide();
                                        Intent intent = new Intent(LoginIntroActivity.this, CreateFBAccountActivity.class);
                                        intent.putExtra(getString(R.string.extra_user), applicationUser);
                                        startActivityForResult(intent, REQ_CHECK_LOGIN);
                                        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                                    }
                                } else {
                                    // Only a true isLogedInOtherDevice opens the confirm dialog.
                                    // When the key is absent, the progress dialog is hidden and
                                    // the server's msg is shown.
                                    if(mainResponse.has("isLogedInOtherDevice")){
                                        if(mainResponse.getBoolean("isLogedInOtherDevice")){
                                            dialogOtherDeviceLogin();
                                        }
                                    }else {
                                        L.progressDialogHide();
                                        L.generalOkAlert(LoginIntroActivity.this, msg);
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
     * Asks the server to end the session on the other device for this Facebook id. On success it
     * calls processFacebookRegister again, which repeats the whole register flow with the same
     * facebook data. It reuses subscriptionFBRegister, so onDestroy cancels whichever of the two
     * calls is newer.
     */
    private void processOtherDeviceLogOut() {
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            L.progressDialogShow(this);
            RestApi restApi = NetworkRequest.getInstance();
            final Map<String, Object> map = new HashMap<>();
            map.put("loginType", getString(R.string.str_fb));
            map.put("fbid", facebook.getId());
            L.appendTimeZoneObject(map);
            subscriptionFBRegister = restApi.logoutOtherDevice(map)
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
                            L.generalOkAlert(LoginIntroActivity.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String stringResponse) {
                            L.print("RESPONSE : ~> LOGOUT FORM ANOTHER RESPONSE ::-> " + stringResponse);
                            try {
                                JSONObject mainResponse = new JSONObject(stringResponse);
                                final Boolean status = mainResponse.getBoolean("status");
                                String msg = mainResponse.getString("msg");
                                if (status) {
                                    processFacebookRegister();
                                } else {
                                    L.progressDialogHide();
                                    L.generalOkAlert(LoginIntroActivity.this, msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Same routing as the RESULT_OK branch in onActivityResult: return RESULT_OK to the caller, or
     * open NavigationMenuActivity. In both cases this screen finishes, so back does not return to
     * it.
     */
    private void gotoNavigationHome() {
        if (isFromSelectVehicleScreen) {
            setResult(RESULT_OK);
            finish();
        } else {
            Intent intent = new Intent(LoginIntroActivity.this, NavigationMenuActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            finish();
        }
    }



    /**
     * Circular reveal of relIntroMain from its center, growing from radius 0 to half its larger
     * side over the splash_time resource. For a 1080x1920 view the center is (540, 960) and the
     * final radius is 960. The view must already be measured, because before layout every size
     * here is 0. The loader image is hidden as the animation starts.
     */
    public void enterReveal() {
        final View myView = findViewById(R.id.relIntroMain);

        // get the center for the clipping circle
        int cx = (myView.getMeasuredWidth()) / 2;
        int cy = (myView.getMeasuredHeight()) / 2;

        // get the final radius for the clipping circle
        int finalRadius = Math.max(myView.getWidth(), myView.getHeight()) / 2;

        // create the animator for this view (the start radius is zero)
        Animator anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, finalRadius);

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ivLoader.setVisibility(View.GONE);
            }
        });

        // make the view visible and start the animation
        myView.setVisibility(View.VISIBLE);
        anim.setDuration(getResources().getInteger(R.integer.splash_time));
        anim.start();
    }

    /**
     * Shows a long snackbar whose Retry action repeats the Facebook action. When online, Retry
     * logs out of the SDK, clicks the login button and shows progress. When still offline, it
     * calls this method again on the action's view, so each failed retry shows a fresh snackbar.
     */
    private void getSnackRetry(View view, String value) {
        Snackbar snackbar = Snackbar.make(view, value, Snackbar.LENGTH_LONG)
                .setActionTextColor(ContextCompat.getColor(this, R.color.colorThemGreen))
                .setAction("Retry", retryview -> {
                    if (L.isNetworkAvailable(LoginIntroActivity.this)) {
                        LoginManager.getInstance().logOut();
                        btnFbLogin.performClick();
                        L.progressDialogShow(this);
                    } else {
                        getSnackRetry(retryview, getString(R.string.alert_no_internet_connection));
                    }

                });
        // This second call replaces the green color set in the builder, so the action text ends up
        // silver.
        snackbar.setActionTextColor(ContextCompat.getColor(LoginIntroActivity.this, R.color.colorSilver));
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorLightBlack));
        snackbar.show();
    }

    /**
     * Non-cancelable yes/no dialog: No only closes it, and Yes closes it and starts
     * processOtherDeviceLogOut. The progress dialog is hidden first because the register call left
     * it showing on this branch.
     */
    private void dialogOtherDeviceLogin() {
        L.progressDialogHide();
        Dialog logoutDialog = new Dialog(this, R.style.DialogTheme);
        logoutDialog.setContentView(R.layout.dialog_other_logout);
        logoutDialog.setCancelable(false);
        SfUiDisplayBoldTextView btnNo = (SfUiDisplayBoldTextView) logoutDialog.findViewById(R.id.btnNo);
        SfUiDisplayBoldTextView btnYes = (SfUiDisplayBoldTextView) logoutDialog.findViewById(R.id.btnYes);
        btnNo.setOnClickListener(view -> logoutDialog.dismiss());
        btnYes.setOnClickListener(view -> {
            logoutDialog.dismiss();
            processOtherDeviceLogOut();
        });
        logoutDialog.show();
    }

    /**
     * Clearing isPresentScreen makes the socket handlers ignore events while the login screen
     * runs; onResume sets it again. Return-to-caller mode is passed on as EXTRAS_INTENT.
     */
    public void performSignInAction() {
        isPresentScreen = false;
        Intent intentLogin = new Intent(LoginIntroActivity.this, LoginActivity.class);
        intentLogin.putExtra("EXTRAS_INTENT", isFromSelectVehicleScreen);
        startActivityForResult(intentLogin, REQ_CHECK_LOGIN);
    }

    /**
     * The SDK session is logged out first, so the button's click starts a new login instead of
     * acting on a current session.
     */
    public void performFacebookLoginAction(View view) {
        if (L.isNetworkAvailable(this)) {
            LoginManager.getInstance().logOut();
            btnFbLogin.performClick();
            L.progressDialogShow(this);
        } else {
            getSnackRetry(view, getString(R.string.alert_no_internet_connection));
        }
    }

    /**
     * Same flag handling and request code as sign-in; a RESULT_OK from sign-up also completes the
     * login in onActivityResult.
     */
    public void performSignUpAction() {
        isPresentScreen = false;
        Intent intentLogin = new Intent(LoginIntroActivity.this, CreateAccountActivity.class);
        intentLogin.putExtra("EXTRAS_INTENT", isFromSelectVehicleScreen);
        startActivityForResult(intentLogin, REQ_CHECK_LOGIN);
    }

    /**
     * Completes the login once the socket connects: it sends userLogin for applicationUser, hides
     * the progress dialog and routes onward. Because isPresentScreen is cleared first, a second
     * connect event does nothing.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketConnectEvent(SocketConnectEvent socketConnectEvent) {
        if (isPresentScreen) {
            isPresentScreen = false;
            SendDriverSocket.applicationSocket(applicationUser, "userLogin");
            L.progressDialogHide();
            gotoNavigationHome();
        }
    }

    /**
     * Logs out on an invalid-secret socket response, but only while this screen is current.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent invalidSocketResponseEvent) {
        if (isPresentScreen) {
            L.logout(LoginIntroActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPresentScreen = true;
        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(LoginIntroActivity.this)) {
            EventBus.getDefault().register(LoginIntroActivity.this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so events posted while the screen is paused are not delivered to
        // these handlers.
        EventBus.getDefault().unregister(LoginIntroActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: ");
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the callback manager first, so the Facebook login result reaches
        // btnFbLogin's callback. After that, only a RESULT_OK under REQ_CHECK_LOGIN routes onward.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if ((resultCode == RESULT_OK) && (requestCode == REQ_CHECK_LOGIN)) {
            if (isFromSelectVehicleScreen) {
                setResult(RESULT_OK);
                finish();
            } else {
                Intent intent = new Intent(LoginIntroActivity.this, NavigationMenuActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing keeps pending network callbacks from running against this destroyed
        // activity.
        if (subscriptionFBRegister != null) {
            subscriptionFBRegister.unsubscribe();
        }
        if (subGetAllCar != null) {
            subGetAllCar.unsubscribe();
        }
        if (loginIntroHandler != null && loginIntroRunnable != null) {
            loginIntroHandler.removeCallbacks(loginIntroRunnable);
        }
        if (profileTracker != null) {
            profileTracker.stopTracking();
        }
        super.onDestroy();
    }
}
