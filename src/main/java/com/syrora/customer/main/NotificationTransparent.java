package com.syrora.customer.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bluelinelabs.logansquare.LoganSquare;
import com.syrora.customer.R;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.TripPaymentSuccessToUser;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.GetCurrentTripByUserEvent;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.SocketConnectEvent;
import com.syrora.customer.home.TripCompletedActivity;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.scheduledtrips.TripByHour;
import com.syrora.customer.socket.GeneralSocket;
import com.syrora.customer.socket.SendDriverSocket;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Tap target of the trip pushes (MyFirebaseMessagingService). It has no layout (transparent
 * theme): it asks the socket for the user's current trip and opens the screen that the trip's
 * state calls for, on top of TripByHour, then finishes. The order is that of
 * TripByHourBaseActivity: unrated trip, unpaid trip, running trip, else home.
 */
public class NotificationTransparent extends AppCompatActivity {

    @Inject
    Prefs prefs;
    User applicationUser;
    private boolean isRouted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CustomerApp) getApplication()).component().inject(this);
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        if (applicationUser == null) {
            // Logged out since the push was sent: the normal start.
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            return;
        }
        // Read by the rating and feedback screens, which clear it.
        prefs.save(getString(R.string.pref_is_from_notification), true);
        EventBus.getDefault().register(this);
        if (!L.isNetworkAvailable(this)) {
            route(null);
            return;
        }
        L.progressDialogShow(this);
        if (GeneralSocket.mSocket != null && GeneralSocket.isSocketConnected) {
            SendDriverSocket.applicationSocket(applicationUser, "getCurrentTripByUser");
        } else {
            // The app was closed: connect first, the request follows on SocketConnectEvent.
            GeneralSocket.getStatus(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketConnectEvent(SocketConnectEvent event) {
        if (!isRouted) {
            SendDriverSocket.applicationSocket(applicationUser, "userLogin");
            SendDriverSocket.applicationSocket(applicationUser, "getCurrentTripByUser");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCurrentTripByUserEvent(GetCurrentTripByUserEvent event) {
        route(event.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent event) {
        isRouted = true;
        L.progressDialogHide();
        L.logout(this);
        finish();
    }

    /**
     * Opens TripByHour and, above it, the trip screen for this state. A null or unreadable answer
     * opens TripByHour alone.
     */
    private void route(JSONObject trip) {
        if (isRouted) {
            return;
        }
        isRouted = true;
        L.progressDialogHide();
        Intent home = new Intent(this, TripByHour.class);
        Intent next = null;
        int none = getResources().getInteger(R.integer.arraylength);
        try {
            if (trip != null && trip.optInt("tripNotRatedLength") > none) {
                Session.getInstance().setTripPaymentSuccessToUser(LoganSquare.parse(trip.getString("tripNotRated"), TripPaymentSuccessToUser.class));
                prefs.save(getString(R.string.pref_payment_fail), false);
                next = new Intent(this, TripCompletedActivity.class);
            } else if (trip != null && trip.optInt("recordLengthTripNotPayed") > none) {
                Session.getInstance().setSendAcceptRejectFromDriver(LoganSquare.parse(trip.getString("recordTripNotPayed"), SendAcceptRejectFromDriver.class));
                prefs.save(getString(R.string.pref_payment_fail), true);
                next = new Intent(this, TripRequestedActivity.class);
            } else if (trip != null && trip.optInt("recordLength") > none) {
                Session.getInstance().setSendAcceptRejectFromDriver(LoganSquare.parse(trip.getString("record"), SendAcceptRejectFromDriver.class));
                prefs.save(getString(R.string.pref_payment_fail), false);
                AppConstant.IS_TRIP_RUNNING_AND_CLOSED_APP = true;
                next = new Intent(this, TripRequestedActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            next = null;
        }
        if (next == null) {
            // No trip left to show: the notice only reaches home, so its flag is not kept.
            prefs.save(getString(R.string.pref_is_from_notification), false);
            startActivity(home);
        } else {
            startActivities(new Intent[]{home, next});
        }
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
