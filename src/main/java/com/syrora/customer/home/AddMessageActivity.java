/*
 * Lets the user edit a free-text message that is prefilled from the launching intent, then hands
 * the text back by posting an AddMessageEvent on the default EventBus and closing the screen.
 * onCreate binds the views, then injects Prefs, then calls keyComponents, so keyComponents can
 * rely on both. While resumed, the screen listens for a driver's accept/reject response and opens
 * TripRequestedActivity on success. It also listens for an invalid-socket event and logs out when
 * one arrives. Touches outside a focused text field hide the keyboard.
 */
package com.syrora.customer.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.syrora.customer.R;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.event.AddMessageEvent;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayRegularEditText;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AddMessageActivity extends AppCompatActivity {

    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtTitle;
    SfUiDisplayRegularTextView txtRightText;
    SfUiDisplayRegularTextView txtHelpTitleTag;
    SfUiDisplayRegularEditText edtComment;

    @Inject Prefs prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_add_message);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. It must come before keyComponents, which dereferences the bound fields.
        ButterKnife.bind(this);
        ((CustomerApp)getApplication()).component().inject(this);
        keyComponents();
    }


    private void keyComponents(){
        //BIND PROPERTIES
        txtHelpTitleTag.setVisibility(View.GONE);

        // The caller must supply extras. getExtras returns null when the intent carries none, and
        // data.getString would then throw.
        Intent sender = getIntent();
        Bundle data = sender.getExtras();
        String defaultMessage = data.getString(getString(R.string.extra_add_message));

        ivLeftBack.setVisibility(View.VISIBLE);
        txtRightText.setVisibility(View.VISIBLE);
        //Set major title
        txtRightText.setText(getString(R.string.button_done));
        txtRightText.setTextColor(ContextCompat.getColor(this,R.color.colorThemGreen));
        txtTitle.setText(getString(R.string.ph_message_title));

        //Set comment
        edtComment.setText(defaultMessage);
        // Moves the cursor to the end of the prefilled text so typing appends to it. A null
        // message leaves the field empty, and the selection is then 0.
        edtComment.setSelection(edtComment.getText().length());
        edtComment.setFocusable(true);
        edtComment.requestFocus();

    }


    //Perform Back Action


    public void performBackAction(){
        L.hideKeyboard(this);
        onBackPressed();
    }


    /**
     * The edited text leaves this screen only through the posted AddMessageEvent; no activity
     * result is set. The event is posted before the screen closes.
     */
    public void performSendDescriptionAction(){
        L.hideKeyboard(this);
        EventBus.getDefault().post(new AddMessageEvent(L.getEditText(edtComment)));
        onBackPressed();
    }


    //////////////EVENTS ////////////////


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent event){
        // The payload must be JSON with a boolean status and a string msg, and, when status is
        // true, a record string parsed into SendAcceptRejectFromDriver. Malformed JSON or a
        // missing key ends in the catch, and nothing else happens.
        L.print("TRIP STATUS STAGE RESPONSE ::->"+ AddMessageActivity.class.getName());
        try {
            JSONObject jsonResponse = new JSONObject(event.getData());
            boolean status = jsonResponse.getBoolean("status");
            String message = jsonResponse.getString("msg");
            if(status) {
                SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(jsonResponse.getString("record"), SendAcceptRejectFromDriver.class);
                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                L.playRequestAcceptedSound(this);
                // Clears the stored payment-failure flag before switching to the trip screen.
                prefs.save(getString(R.string.pref_payment_fail), false);
                startActivity(new Intent(this,TripRequestedActivity.class));
                overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);
            }else{
                L.generalInsufficientBalance(this,message);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Any InvalidSocketResponseEvent received while this screen is registered logs the user out,
     * whatever the event contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent event){
        L.logout(this);
    }



        //Resume the event bus
    @Override
    protected void onResume() {
        super.onResume();
        // onResume can run many times. The guard avoids registering twice, which EventBus rejects
        // with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    //Pause the event bus
    @Override
    protected void onPause() {
        // The screen unregisters on every pause, so events posted while another screen is in front
        // are not delivered here.
        super.onPause();
        //Unregistering the bus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Every exit path gets the slide-right transition, because both the back icon and the send
        // action finish through onBackPressed.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        View v = getCurrentFocus();
        // Only up and move touches count, and only while an EditText has focus and its class name
        // does not start with the web-kit prefix string.
        if ( v != null &&
                (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith(getString(R.string.str_web_kit))) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Raw screen coordinates minus the view's screen origin give a point local to the
            // view; adding getLeft/getTop moves it into the parent frame used by the bounds test.
            // Example: view at screen x 100 with left 20, touch at raw x 90, so x = 90 + 20 - 100
            // = 10, which is below 20, so the touch is outside.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                L.hideKeyboard(this);
        }
        // The touch is always passed on, so hiding the keyboard never consumes the event.
        return super.dispatchTouchEvent(ev);
    }
}
