/*
 * Two EventBus subscribers work side by side. A nested PaymentAddedListener, registered from
 * onCreate to onDestroy, flags a saved payment method. The activity itself is registered only
 * between onResume and onPause, to take trip-acceptance and invalid-secret events. Tapping a row
 * starts either AddCardActivity, with the sign-up flag, or PaypalActivity. When the screen comes
 * back with the flag set, onResume calls leave(), which starts TripByHour in a cleared task if
 * this screen is the task root and then finishes; the back button takes the same path.
 */
package com.syrora.customer.paymentmethod;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bluelinelabs.logansquare.LoganSquare;
import com.syrora.customer.R;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.SelectPaymentEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.scheduledtrips.TripByHour;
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

/**
 * Chooses the kind of payment method to add: a card (AddCardActivity) or a PayPal account
 * (PaypalActivity). extra_is_sign_up is passed on to AddCardActivity. KeyRequestActivity opens
 * this screen as the root of a fresh task, so leaving it, or adding a method, then goes to the
 * home screen; opened from the payment list it simply closes.
 */
public class CardTypeActivity extends AppCompatActivity {

    @Inject
    Prefs prefs;

    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtTitle;

    /**
     * Stays false when the intent has no extras; Bundle.getBoolean also returns false for a
     * missing key.
     */
    boolean isSignUp = false;
    /**
     * Registered for the whole life of the screen, because the add screens post SelectPaymentEvent
     * while this one is paused; the other events are taken only while it is in front.
     */
    final PaymentAddedListener paymentAddedListener = new PaymentAddedListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_card_type);
        ((CustomerApp) getApplication()).component().inject(this);
        ivLeftBack = findViewById(R.id.ivLeftBack);
        txtTitle = findViewById(R.id.txtTitle);
        ivLeftBack.setOnClickListener(v -> performBackAction());
        findViewById(R.id.rlCardTypeCard).setOnClickListener(v -> performCardAction());
        findViewById(R.id.rlCardTypePaypal).setOnClickListener(v -> performPaypalAction());
        // Registered before any add screen can be started, so an event posted while this screen is
        // paused is still recorded.
        EventBus.getDefault().register(paymentAddedListener);
        keyComponents();
    }

    private void keyComponents() {
        if (getIntent().getExtras() != null) {
            isSignUp = getIntent().getExtras().getBoolean(getString(R.string.extra_is_sign_up));
        }
        ivLeftBack.setVisibility(View.VISIBLE);
        txtTitle.setText(R.string.button_add_payment_method);
    }

    public void performCardAction() {
        Intent addCard = new Intent(this, AddCardActivity.class);
        addCard.putExtra(getString(R.string.extra_is_sign_up), isSignUp);
        startActivity(addCard);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    public void performPaypalAction() {
        startActivity(new Intent(this, PaypalActivity.class));
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    public void performBackAction() {
        onBackPressed();
    }

    /**
     * Notes the SelectPaymentEvent that AddCardActivity and PaypalActivity post after a method was
     * saved.
     */
    public static class PaymentAddedListener {
        /**
         * Written on the posting thread and read in onResume; nothing in this class clears it, so
         * every later resume leaves.
         */
        boolean added;

        @Subscribe
        public void onPaymentAddedEvent(SelectPaymentEvent event) {
            added = true;
        }
    }

    private void leave() {
        // True when this is the first activity of its task; TripByHour then replaces the whole
        // task, otherwise finishing returns to the screen below.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, TripByHour.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent event) {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + CardTypeActivity.class.getName());
        try {
            // msg is read with getString before status is tested, so a reply without msg fails
            // even on success and is only printed in the catch.
            JSONObject responseObject = new JSONObject(event.getData());
            boolean status = responseObject.getBoolean("status");
            String msg = responseObject.getString("msg");
            if (status) {
                // Stored in Session, the object OtherFeedback reads the trip id from for a
                // cancelled trip.
                SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(responseObject.getString("record"), SendAcceptRejectFromDriver.class);
                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                L.playRequestAcceptedSound(CardTypeActivity.this);
                // Resets pref_payment_fail before moving on to TripRequestedActivity.
                prefs.save(getString(R.string.pref_payment_fail), false);
                startActivity(new Intent(CardTypeActivity.this, TripRequestedActivity.class));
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
        // Checked before registering, so a screen that is about to finish never subscribes the
        // activity itself.
        if (paymentAddedListener.added) {
            leave();
            return;
        }
        // EventBus throws when an object is registered twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, because leave() finishes the screen itself and routes through
        // TripByHour when this is the task root.
        leave();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate; the activity's own registration was already dropped
        // in onPause.
        EventBus.getDefault().unregister(paymentAddedListener);
        super.onDestroy();
    }
}
