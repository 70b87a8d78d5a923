/*
 * Base screen that asks the socket for the user's current trip on every resume. When the reply
 * arrives on the EventBus, it stores the trip in Session and prefs, plays a status sound and opens
 * the trip-completed or trip-requested screen. The activity is registered with EventBus from
 * onStart to onStop. The reply handler unregisters it before navigating, so one registration
 * produces at most one redirect. All play methods share one MediaPlayer field and release any
 * previous player first, and several subscriber methods here have empty bodies.
 */
package com.syrora.customer.scheduledtrips;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.bluelinelabs.logansquare.LoganSquare;
import com.syrora.customer.R;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.TripPaymentSuccessToUser;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.CompleteRateEvent;
import com.syrora.customer.event.DropAddressEvent;
import com.syrora.customer.event.DropLocationEvent;
import com.syrora.customer.event.GetCurrentTripByUserEvent;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.PickupAddressEvent;
import com.syrora.customer.event.PickupLocationEvent;
import com.syrora.customer.event.ScheduleSuccessEvent;
import com.syrora.customer.home.TripCompletedActivity;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.socket.GeneralSocket;
import com.syrora.customer.socket.SendDriverSocket;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;

import java.io.IOException;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TripByHourBaseActivity extends AppCompatActivity {
    /**
     * The one player shared by every play method; it is null when nothing has been created yet or
     * after stop() has released it.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Filled by the members injector during the component inject call in onCreate. It is read in
     * onResume to load the stored User and in the trip reply handler to save the payment-fail
     * flag.
     */
    @Inject
    Prefs prefs;




    /**
     * Injects prefs through the application's component right after the superclass call, so prefs
     * stays null until this method has run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        ((CustomerApp) this.getApplication()).component().inject(this);


    }

    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered guard stops a repeated onStart from registering the same subscriber
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }


    @Override
    protected void onStop() {
        // Guarded because onGetCurrentTripByUserEvent may already have unregistered this activity
        // before starting another screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Without a network, only the alert is shown and no socket request is sent.
        if (L.isNetworkAvailable(this)) {
            L.hideAllStatusNotification(this);
            User mUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
            // The status request needs a stored user, but the getCurrentTripByUser request below
            // is sent whether or not mUser was found.
            if (mUser != null) {
                GeneralSocket.getStatus(true);
            }
            // Requests the user's current trip by the getCurrentTripByUser action name.
            SendDriverSocket.applicationSocket(mUser, "getCurrentTripByUser");
        } else {
            L.networkAlert(this);
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Checks three length fields in a fixed order: tripNotRatedLength, then
     * recordLengthTripNotPayed, then recordLength. It acts only on the first one present whose
     * value exceeds the arraylength integer resource. Each branch parses its JSON string with
     * LoganSquare, stores it in Session, writes the payment-fail pref and navigates. A
     * JSONException leaves the screen as it is. An IOException from parsing skips the unregister
     * and navigation, so the activity stays registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCurrentTripByUserEvent(GetCurrentTripByUserEvent event) {
        L.print("SOCKET : ~> CURRENT TRIP TRIP REQUESTED SCREEN ::->HOME FRAGMENT:" + event.getData().toString());
        try {

            JSONObject checkResponse = event.getData();


            if (checkResponse.has("tripNotRatedLength")
                    && checkResponse.getInt("tripNotRatedLength") > getResources().getInteger(R.integer.arraylength)) {

                try {


                    // The sound starts before the record is parsed, so it still plays when parsing
                    // then fails.
                    playTripCompletedSound();
                    String tripPaymentse = checkResponse.getString("tripNotRated");

                    TripPaymentSuccessToUser getResponse = LoganSquare.parse(tripPaymentse, TripPaymentSuccessToUser.class);

                    Session.getInstance().setTripPaymentSuccessToUser(getResponse);
                    // Stored false here; only the recordTripNotPayed branch below stores true.
                    prefs.save(getString(R.string.pref_payment_fail), false);


                    // Unregistering before startActivity keeps later current-trip replies from
                    // redirecting again while this activity is still alive.
                    EventBus.getDefault().unregister(this);
                    startActivity(new Intent(this, TripCompletedActivity.class));


                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (checkResponse.has("recordLengthTripNotPayed")
                    && checkResponse.getInt("recordLengthTripNotPayed") > getResources().getInteger(R.integer.arraylength)) {

                try {


                    String accept = checkResponse.getString("recordTripNotPayed");
                    SendAcceptRejectFromDriver getResponse = LoganSquare.parse(accept, SendAcceptRejectFromDriver.class);
                    Session.getInstance().setSendAcceptRejectFromDriver(getResponse);
                    // This is the only branch that marks the payment as failed.
                    prefs.save(getString(R.string.pref_payment_fail), true);

                    // An empty istripstart checks the driver-arrived value. Empty or
                    // condition_zero plays the accepted sound, and condition_one plays the arrival
                    // sound. For example, an empty istripstart with arrived equal to condition_one
                    // plays the arrival sound. An arrived value matching neither condition plays
                    // nothing.
                    if (TextUtils.isEmpty(getResponse.getIstripstart())) {
                        if (TextUtils.isEmpty(getResponse.getIsdriverarrivedatpickuplocation())) {
                            playRequestAcceptedSound();

                        } else if (getResponse.getIsdriverarrivedatpickuplocation().equals(getString(R.string.condition_zero))) {


                            playRequestAcceptedSound();

                        } else if (getResponse.getIsdriverarrivedatpickuplocation().equals(getString(R.string.condition_one))) {


                            playDriverArriveSound();

                        }


                    } else if (getResponse.getIstripstart().equalsIgnoreCase(getString(R.string.condition_one))) {


                        // Chosen when istripstart equals condition_one ignoring case; the
                        // driver-arrived value is not consulted then.
                        playTripStartedSound();

                    } else {
                        // Any other non-empty istripstart repeats the same driver-arrived check as
                        // the empty case.
                        if (TextUtils.isEmpty(getResponse.getIsdriverarrivedatpickuplocation())) {
                            playRequestAcceptedSound();

                        } else if (getResponse.getIsdriverarrivedatpickuplocation().equals(getString(R.string.condition_zero))) {


                            playRequestAcceptedSound();

                        } else if (getResponse.getIsdriverarrivedatpickuplocation().equals(getString(R.string.condition_one))) {


                            playDriverArriveSound();

                        }

                    }
                    EventBus.getDefault().unregister(this);
                    // Unlike the record branch, this path does not set
                    // AppConstant.IS_TRIP_RUNNING_AND_CLOSED_APP.
                    startActivity(new Intent(TripByHourBaseActivity.this, TripRequestedActivity.class));
                    // Applies the slide-left animation to the transition into the screen just
                    // started.
                    overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);


                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (checkResponse.has("recordLength")
                    && checkResponse.getInt("recordLength") > getResources().getInteger(R.integer.arraylength)) {

                try {


                    // Same parsing and sound choice as the not-paid branch, but the payment-fail
                    // pref is stored false.
                    String accept = checkResponse.getString("record");
                    SendAcceptRejectFromDriver getResponse = LoganSquare.parse(accept, SendAcceptRejectFromDriver.class);
                    Session.getInstance().setSendAcceptRejectFromDriver(getResponse);
                    prefs.save(getString(R.string.pref_payment_fail), false);

                    if (TextUtils.isEmpty(getResponse.getIstripstart())) {
                        if (TextUtils.isEmpty(getResponse.getIsdriverarrivedatpickuplocation())) {
                            playRequestAcceptedSound();

                        } else if (getResponse.getIsdriverarrivedatpickuplocation().equals(getString(R.string.condition_zero))) {


                            playRequestAcceptedSound();

                        } else if (getResponse.getIsdriverarrivedatpickuplocation().equals(getString(R.string.condition_one))) {


                            playDriverArriveSound();

                        }


                    } else if (getResponse.getIstripstart().equalsIgnoreCase(getString(R.string.condition_one))) {


                        playTripStartedSound();

                    } else {
                        if (TextUtils.isEmpty(getResponse.getIsdriverarrivedatpickuplocation())) {
                            playRequestAcceptedSound();

                        } else if (getResponse.getIsdriverarrivedatpickuplocation().equals(getString(R.string.condition_zero))) {


                            playRequestAcceptedSound();

                        } else if (getResponse.getIsdriverarrivedatpickuplocation().equals(getString(R.string.condition_one))) {


                            playDriverArriveSound();

                        }

                    }


                    EventBus.getDefault().unregister(this);
                    // Only this branch sets the global running flag, and it does so just before
                    // the requested-trip screen starts.
                    AppConstant.IS_TRIP_RUNNING_AND_CLOSED_APP = true;
                    startActivity(new Intent(TripByHourBaseActivity.this, TripRequestedActivity.class));
                    overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);


                } catch (IOException e) {
                    e.printStackTrace();
                }

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent event) {
        // An InvalidSocketResponseEvent logs the user out through L.logout.
        L.logout(this);


    }

    /**
     * Releasing frees the native player, not just playback. Nulling the field lets a later play
     * method or a repeated stop() call find nothing left to release.
     */
    public void stop() {
        // S'il y a un son en cours de lecture, on l'arrête
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Every play method follows the same order: it releases any current player, creates one for
     * its raw resource, registers stop() as the completion listener so the player is released when
     * the clip ends, and starts it.
     */
    public void playTripCompletedSound() {
        stop();
        mMediaPlayer = MediaPlayer.create(this, R.raw.trip_completed);
        mMediaPlayer.setOnCompletionListener(media -> stop());
        mMediaPlayer.start();
    }


    public void playDriverArriveSound() {


        stop();
        // Only the raw resource differs from playTripCompletedSound.
        mMediaPlayer = MediaPlayer.create(this, R.raw.arrive_driver);
        mMediaPlayer.setOnCompletionListener(media -> stop());
        mMediaPlayer.start();
    }

    public void playRequestAcceptedSound() {


        stop();
        // Also used when the driver-arrived value is empty or condition_zero.
        mMediaPlayer = MediaPlayer.create(this, R.raw.request_accept);
        mMediaPlayer.setOnCompletionListener(media -> stop());
        mMediaPlayer.start();
    }

    public void playTripStartedSound() {

        stop();
        // Calling stop() first cuts off any sound still playing, so only one clip is heard at a
        // time.
        mMediaPlayer = MediaPlayer.create(this, R.raw.trip_start);
        mMediaPlayer.setOnCompletionListener(media -> stop());
        mMediaPlayer.start();
    }




    /**
     * These subscribers receive their events while the activity is registered but do nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDropAddressChangeByUserEvent(DropAddressEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDropLocationChangeByUserEvent(DropLocationEvent event) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickupAddressChangeByUserEvent(PickupAddressEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickupLocationChangeByUserEvent(PickupLocationEvent event) {
    }


    /**
     * Empty here, like the location and address handlers above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScheduleTripSuccessEvent(ScheduleSuccessEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripCompleteRateEvent(CompleteRateEvent event) {

    }

}
