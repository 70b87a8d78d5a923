/*
 * Shows a verification-failed screen whose try-again action clears the saved user data and
 * restarts at LoginIntroActivity in a fresh task. Views are bound and Prefs injected in onCreate.
 * The activity registers with EventBus in onResume and unregisters in onPause, so driver trip
 * events and logout events reach it only while it is in the foreground.
 */
package com.syrora.customer.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.syrora.customer.R;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class VerificationFail extends AppCompatActivity {

    ImageView ivLeftBack;

    SfUiDisplayRegularTextView txtTitle;

    @Inject
    Prefs prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_verification_fail);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        // Binding must come before keyComponents, which dereferences ivLeftBack and txtTitle.
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);
        keyComponents();
    }

    private void keyComponents() {
        ivLeftBack.setVisibility(View.VISIBLE);
        txtTitle.setText(getString(R.string.ph_error));
    }

    /*==============================================
     * Activity needed Methods
     *=============================================*/

    public void performTryAgain() {
        // Writing an empty string over pref_user_data drops the stored user before the login flow
        // starts again.
        prefs.save(getString(R.string.pref_user_data), "");
        Intent intent = new Intent(this, LoginIntroActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, this one
        // included, so going back from login does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void performBackAction() {
        onBackPressed();
    }

    /*==============================================
     * Eventbus call
     *=============================================*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent response) {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + VerificationFail.class.getName());
        try {
            JSONObject jsonObject = new JSONObject(response.getData());
            boolean status = jsonObject.getBoolean("status");
            final String msg = jsonObject.getString("msg");
            // Same handling as in VerificationChangeMobile but with no resume flag; unregistering
            // in onPause already stops delivery while paused. Missing keys or a record that cannot
            // be parsed are only printed.
            if (status) {
                SendAcceptRejectFromDriver driverData = LoganSquare.parse(jsonObject.getString("record"), SendAcceptRejectFromDriver.class);
                Session.getInstance().setSendAcceptRejectFromDriver(driverData);
                L.playRequestAcceptedSound(VerificationFail.this);
                prefs.save(getString(R.string.pref_payment_fail), false);
                startActivity(new Intent(this, TripRequestedActivity.class));
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            } else {
                L.generalInsufficientBalance(this, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent response) {
        L.logout(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check keeps a repeated onResume from registering a second time.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so events posted while paused are not delivered
        // here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }
}
