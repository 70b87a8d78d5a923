/*
 * Runs the customer launch screen: when a network-up event arrives while the screen is resumed, it
 * checks Google Play services, asks for fine location on API 23 and above, plays a splash video,
 * and when the clip ends asks the server whether this app version must be updated. With no update
 * required it forwards to WelcomeKeyActivity or TripByHour, based on a saved first-login flag, and
 * finishes itself. The EventBus handlers act only while isPresentScreen is true, which onResume
 * sets. processGetAllCarType replaces the locally stored car types and resets socket state for the
 * saved user.
 */
package com.syrora.customer.main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.common.collect.Lists;
import com.syrora.customer.R;
import com.syrora.customer.bean.Car;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.NetworkConnectionEvent;
import com.syrora.customer.event.SocketConnectEvent;
import com.syrora.customer.models.CarModel;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.scheduledtrips.TripByHour;
import com.syrora.customer.socket.GeneralSocket;
import com.syrora.customer.socket.SendDriverSocket;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.tbruyelle.rxpermissions.RxPermissions;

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

/**
 * Implements the global layout listener so the video view's measured size can be recorded once
 * layout has run.
 */
public class SplashActivity extends AppCompatActivity implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = "SplashActivity";
    @Bind(R.id.ivLoaderShow)
    ImageView ivLoaderShow;
    /**
     * Request code handed to the Play services error dialog and matched again in onActivityResult
     * to re-run the check.
     */
    final int RQS_GooglePlayServices = 1;
    @Bind(R.id.videoLoader)
    VideoView videoLoader;
    @Inject
    Prefs prefs;
    /**
     * Read once in onCreate from prefs; if no user was saved it stays null and
     * processGetAllCarType sends no request.
     */
    User applicationUser;
    /**
     * Never cleared, so each successful car-type response adds to whatever earlier responses
     * already put here.
     */
    List<Car> carList = Lists.newArrayList();
    /**
     * Set true on every onResume; only onSocketConnectEvent sets it back to false, so the socket
     * navigation runs at most once per resume.
     */
    private boolean isPresentScreen;
    Subscription subGetAllCar;
    /**
     * The only subscription cancelled in onDestroy.
     */
    Subscription subscriptionForce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Views must be bound and prefs injected before keyComponents runs, because it reads prefs
        // and later steps touch the bound views.
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);
        keyComponents();
        L.hideAllStatusNotification(this);
        prefs.save(getString(R.string.pref_is_video_animation), true);
        // The listener is never removed here, so onGlobalLayout fires on every layout pass and
        // overwrites the stored size each time.
        videoLoader.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Reached when the splash video completes; with no network it shows the network alert and
     * stops, leaving the user on the splash screen.
     */
    public void proccessIsVersionForceUpdate() {
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            RestApi service = NetworkRequest.getInstance();
            Map<String, Object> mapReq = new HashMap<>();
            mapReq.put("versionno", L.getAppVersionName(this));
            mapReq.put("devicetype", getString(R.string.str_device));
            L.appendTimeZoneObject(mapReq);

            // The request runs on the io scheduler, and the callbacks run on the main thread, so
            // they can safely show dialogs and start activities.
            subscriptionForce = service.isVersionForceUpdateAvailable(mapReq)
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
                            L.generalOkAlert(SplashActivity.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String response) {
                            L.print("RESPONSE : ~> UPDATE VERSION RESPONSE ::-> " + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean status = jsonObject.getBoolean("status");
                                // msg is read before status is checked, so a response without msg
                                // throws here even on success; the catch below only prints it and
                                // neither navigates nor alerts.
                                String msg = jsonObject.getString("msg");

                                // Example:
                                // {"status":true,"isVersionUpdateRequired":false,"msg":"ok"} leads
                                // to loadFirstScree; with true for the update flag the update
                                // dialog is shown instead and the activity stays open.
                                if (status) {
                                    boolean isVersionUpdateRequired = jsonObject.getBoolean("isVersionUpdateRequired");
                                    if (isVersionUpdateRequired) {
                                        generalUpdateAlert(msg);
                                    } else {
                                        loadFirstScree();
                                    }

                                } else {
                                    L.generalOkAlert(SplashActivity.this, msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }


    /**
     * Posts the saved user's id and secret to fetch every car type, then rebuilds the local car
     * table from the reply.
     */
    private void processGetAllCarType() {
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            RestApi service = NetworkRequest.getInstance();
            if (applicationUser != null) {
                Map<String, Object> mapReq = new HashMap<>();
                mapReq.put("pkappuid", applicationUser.getPkappuid());
                mapReq.put("secret", applicationUser.getSecret());
                L.appendTimeZoneObject(mapReq);

                subGetAllCar = service.getAllCarType(mapReq)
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
                                L.generalOkAlert(SplashActivity.this, getResources().getString(R.string.alert_response_error));
                            }

                            @Override
                            public void onNext(String response) {
                                L.print("RESPONSE : ~> GET ALL CAR RESPONSE ::-> " + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    boolean status = jsonObject.getBoolean("status");
                                    String msg = jsonObject.getString("msg");

                                    if (status) {
                                        String record = jsonObject.getString("record");
                                        // The record field holds a JSON array that LoganSquare
                                        // parses into Car objects.
                                        carList.addAll(LoganSquare.parseList(record, Car.class));

                                        // Only when the accumulated list is longer than the
                                        // arraylength integer resource are the table and sockets
                                        // touched; at or below that length the response changes
                                        // nothing stored.
                                        if (carList.size() > getResources().getInteger(R.integer.arraylength)) {
                                            // Delete all cars from the ORM and store the fresh list
                                            CarModel.deleteAllCars();
                                            // Each Car is copied field by field into a new
                                            // CarModel row and saved on its own.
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
                                            // The userDisconnect message is sent first, then
                                            // getStatus is called with false and after that with
                                            // true, in this order.
                                            SendDriverSocket.applicationSocket(applicationUser, "userDisconnect");
                                            GeneralSocket.getStatus(false);
                                            GeneralSocket.getStatus(true);
                                        }
                                    } else {
                                        // On failure the reply must carry invalidSecretStatus; if
                                        // it is missing, the JSONException is caught and only
                                        // printed.
                                        boolean invalidSecretStatus = jsonObject.getBoolean("invalidSecretStatus");
                                        if (invalidSecretStatus) {
                                            L.logout(SplashActivity.this);
                                        } else {
                                            L.generalOkAlert(SplashActivity.this, msg);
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
     * Routes the same way as loadFirstScree, but is reached from the socket-connect event rather
     * than from the version check.
     */
    private void gotoNavigationHome() {
        boolean logFlag = prefs.getBoolean(getString(R.string.pref_first_time_login), false);
        // A missing flag reads as false, so a fresh install goes to WelcomeKeyActivity with the
        // user as an extra; finish removes the splash from the back stack on both branches.
        if (!logFlag) {
            L.progressDialogHide();
            Intent intent = new Intent(SplashActivity.this, WelcomeKeyActivity.class);
            intent.putExtra(getString(R.string.extra_user), applicationUser);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            finish();
        } else {
            startActivity(new Intent(SplashActivity.this, TripByHour.class));
            overridePendingTransition(0, 0);
            finish();
        }
    }

    private void keyComponents() {
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
    }

    public void loadFirstScree() {
        boolean logFlag = prefs.getBoolean(getString(R.string.pref_first_time_login), false);
        if (!logFlag) {
            L.progressDialogHide();
            Intent intent = new Intent(SplashActivity.this, WelcomeKeyActivity.class);
            intent.putExtra(getString(R.string.extra_user), applicationUser);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            finish();
        } else {
            startActivity(new Intent(SplashActivity.this, TripByHour.class));
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * On success it starts the permission and video steps; a recoverable error shows Google's fix
     * dialog, whose result comes back through onActivityResult; any other code gets a plain alert.
     * The returned value is false on every path.
     */
    private boolean checkGooglePlayService() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if (ConnectionResult.SUCCESS == resultCode) {
            startProcess();
        } else if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, this, RQS_GooglePlayServices);
            if (errorDialog != null) {
                errorDialog.show();
            }
        } else {
            L.generalOkAlert(this, "Google play services not available: " + GooglePlayServicesUtil.getErrorString(resultCode));
        }
        return false;
    }


    /**
     * The placeholder image is swapped for the video view, and the version check is tied to
     * playback completion, so the network request starts only after the clip ends.
     */
    public void getStart() {
        ivLoaderShow.setVisibility(View.GONE);
        videoLoader.setVisibility(View.VISIBLE);
        // Builds an android.resource URI from the package name and a fixed numeric segment to pick
        // the clip that plays.
        String uriPath = "android.resource://" + getPackageName() + "/2131755014";
        Uri uri = Uri.parse(uriPath);
        videoLoader.setVideoURI(uri);
        videoLoader.start();
        videoLoader.setOnCompletionListener(mp -> proccessIsVersionForceUpdate());
    }

    public void startProcess() {
        // Below API 23 permissions are granted at install, so playback starts directly; from API
        // 23 a denial shows an alert and the flow stops there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new RxPermissions(this)
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(permission -> {
                        if (permission) {
                            getStart();
                        } else {
                            L.generalOkAlert(this, getString(R.string.alert_permission_check));
                        }
                    });
        } else {
            getStart();
        }
    }


    /**
     * Only the positive button is handled: it dismisses the dialog and opens the app's Play Store
     * page. The activity is not finished, so returning leaves the user on the splash screen.
     */
    public void generalUpdateAlert(String message) {
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                dialog.dismiss();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(i);
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setPositiveButton(getResources().getString(R.string.ph_update), onClickListener)
                .show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketConnectEvent(SocketConnectEvent socketConnectEvent) {
        // Clearing the flag before navigating keeps a repeated connect event from sending a second
        // userLogin or starting a second activity.
        if (isPresentScreen) {
            isPresentScreen = false;
            SendDriverSocket.applicationSocket(applicationUser, "userLogin");
            gotoNavigationHome();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectionEvent(NetworkConnectionEvent networkConnectionEvent) {
        if (isPresentScreen) {
            // When the network returns, the whole start sequence restarts from the Play services
            // check; when it is lost, the static image is shown again in place of the video.
            if (networkConnectionEvent.isNetworkMode()) {
                L.hideNetworkAlert();
                checkGooglePlayService();
            } else {
                L.networkAlert(this);
                ivLoaderShow.setVisibility(View.VISIBLE);
                videoLoader.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent invalidSocketResponseEvent) {
        if (isPresentScreen) {
            L.logout(SplashActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus rejects registering the same subscriber twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(SplashActivity.this))
            EventBus.getDefault().register(this);
        isPresentScreen = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(SplashActivity.this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the user leaves the Play services fix dialog, the check runs again and may show
        // the dialog again.
        if (requestCode == RQS_GooglePlayServices)
            checkGooglePlayService();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a late version-check response from calling back into a destroyed
        // activity.
        if (subscriptionForce != null) {
            subscriptionForce.unsubscribe();
        }
        super.onDestroy();
    }


    @Override
    public void onGlobalLayout() {
        // The size is stored in static AppConstant fields, where it outlives this activity.
        AppConstant.videoHeight = videoLoader.getHeight();
        AppConstant.videoWidth = videoLoader.getWidth();
        Log.d(TAG, "onGlobalLayout: "+videoLoader.getHeight());
        Log.d(TAG, "onGlobalLayout: "+videoLoader.getWidth());
    }
}
