/*
 * Collects a promo code and checks it with the server. On success it stores the parsed PromoCode
 * in Session, posts a PromoCodeEvent, and returns the entered code as the activity result under
 * "promo_code". onCreate binds the views, injects Prefs, and then keyComponents loads the stored
 * user; that user's secret and pkappuid sign every request, so processSendPromoCode depends on it
 * being loaded first. The request runs on the io scheduler and its results arrive on the main
 * thread; onDestroy releases the subscription. While resumed, it handles driver accept/reject and
 * invalid-secret events the same way the message screen does.
 */
package com.syrora.customer.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.syrora.customer.R;
import com.syrora.customer.bean.PromoCode;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.PromoCodeEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldEditText;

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

public class AddPromoCodeActivity extends AppCompatActivity {


    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtTitle;
    SfUiDisplayRegularTextView txtRightText;
    SfUiDisplaySemiboldEditText edtPromoCode;

    @Inject Prefs prefs;

    //Application User
    User applicationUser;

    //Add Promo code subscriber
    Subscription subscriptionPromoCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_add_promocode);
        ButterKnife.bind(this);
        ((CustomerApp)getApplication()).component().inject(this);
        keyComponents();
    }


    /**
     * Needs applicationUser from keyComponents. Without a network connection, only an alert is
     * shown and no request starts.
     */
    public void processSendPromoCode() {
        if(!L.isNetworkAvailable(this)){
            L.networkAlert(this);
        }else{
            // The dialog shown here is hidden in onNext or onError; onCompleted does nothing, so a
            // stream that completes without a value would leave it showing.
            L.progressDialogShow(this);

            //Build the request form data
            RestApi restApi = NetworkRequest.getInstance();
            // The form carries secret, pkappuid and the promo code text, plus whatever time-zone
            // entries L.appendTimeZoneObject adds to the same map.
            Map<String,Object> formData = new HashMap<>();
            formData.put("secret",applicationUser.getSecret());
            formData.put("pkappuid",applicationUser.getPkappuid());
            formData.put("promocode",L.getEditText(edtPromoCode));
            L.appendTimeZoneObject(formData);

            // subscribeOn io keeps the network call off the UI thread, and observeOn main lets
            // onNext touch views and show alerts. The stored Subscription lets onDestroy stop
            // delivery after the screen is gone.
            subscriptionPromoCode = restApi.checkPromoCode(formData).observeOn(AndroidSchedulers.mainThread()).
                    subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A failed request closes the dialog but shows the user no message.
                    e.printStackTrace();
                    L.progressDialogHide();
                }

                @Override
                public void onNext(String response) {

                    L.progressDialogHide();
                    L.print("RESPONSE : ~> PROMOCODE RESPONSE ::-> "+response);
                    try {

                        // On success, record holds the PromoCode JSON. On failure,
                        // invalidSecretStatus decides between logging out and showing msg. A
                        // missing key throws into the catch, and no alert appears.
                        JSONObject jsonResponse = new JSONObject(response);
                        boolean status = jsonResponse.getBoolean("status");
                        String message = jsonResponse.getString("msg");
                        if(status){
                            //Save the session
                            PromoCode promoCode = LoganSquare.parse(jsonResponse.getString("record"), PromoCode.class);
                            // The code is stored in Session before PromoCodeEvent is posted, so
                            // any subscriber can read it from there when the event arrives.
                            Session.getInstance().setPromoCode(promoCode);
                            EventBus.getDefault().post(new PromoCodeEvent());
                            Intent sendPromo = new Intent();
                            // Returns the text exactly as held in the field, which the AllCaps
                            // filter has already uppercased as it was typed.
                            sendPromo.putExtra("promo_code",edtPromoCode.getText().toString());
                            setResult(RESULT_OK, sendPromo);
                            // The screen finishes after setResult, so the caller receives
                            // RESULT_OK together with the extra.
                            onBackPressed();
                        }else{
                            boolean invalidSecret = jsonResponse.getBoolean("invalidSecretStatus");
                            if(invalidSecret){
                                L.logout(AddPromoCodeActivity.this);
                            }else{
                                L.generalOkAlert(AddPromoCodeActivity.this,message);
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
     * Loads the user saved under pref_user_data, which every promo-code request needs. It also
     * installs an AllCaps input filter, so typing "save10" leaves "SAVE10" in the field.
     */
    private void keyComponents(){
        //Get Application User
        applicationUser = prefs.getObject(getString(R.string.pref_user_data),User.class);
        ivLeftBack.setVisibility(View.VISIBLE);
        txtRightText.setVisibility(View.VISIBLE);
        //Set major title
        txtRightText.setText(getString(R.string.button_add));
        txtRightText.setTextColor(ContextCompat.getColor(this,R.color.colorThemGreen));
        txtTitle.setText(getString(R.string.ph_promo_code_title));

        //Set Input Filter
        edtPromoCode.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
    }


    //Perform Back Action


    public void performBackAction(){
        L.hideKeyboard(this);
        onBackPressed();
    }


    /**
     * TextUtils.isEmpty catches only null or zero-length text. Whitespace such as "  " is not
     * empty and still goes to the server.
     */
    public void performSendDescriptionAction(){
        L.hideKeyboard(this);
        if(TextUtils.isEmpty(L.getEditText(edtPromoCode))){
            L.generalOkAlert(this,getResources().getString(R.string.alert_empty_promo_code));
        }else{
            //Process the event
            processSendPromoCode();
        }
    }


    //////////////EVENTS ////////////////


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent event){
        L.print("TRIP STATUS STAGE RESPONSE ::->"+ AddPromoCodeActivity.class.getName());
        try {
            // Same payload shape as the message screen: status, msg, and on success a record
            // parsed into SendAcceptRejectFromDriver. Any parse failure is only printed.
            JSONObject jsonResponse = new JSONObject(event.getData());
            boolean status = jsonResponse.getBoolean("status");
            String message = jsonResponse.getString("msg");
            if(status) {
                SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(jsonResponse.getString("record"), SendAcceptRejectFromDriver.class);
                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                L.playRequestAcceptedSound(this);
                // Clears the stored payment-failure flag before opening TripRequestedActivity.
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent event){
        L.logout(this);
    }



    //Resume the event bus
    @Override
    protected void onResume() {
        super.onResume();
        // The guard prevents a second registration on repeated resumes, which EventBus would
        // reject.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    //Pause the event bus
    @Override
    protected void onPause() {
        // Unregisters on each pause, so driver events arriving while another screen is in front
        // are not handled here.
        super.onPause();
        //Unregistering the bus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }



    @Override
    protected void onDestroy() {
        //Hide the keyboard
        L.hideKeyboard(this);


        //Promo code request
        if(subscriptionPromoCode != null){
            // Cancels a pending check so onNext cannot run against the destroyed activity. The
            // null check covers a screen where no request was ever made.
            subscriptionPromoCode.unsubscribe();
        }


        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        View v = getCurrentFocus();
        if ( v != null &&
                (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith(getString(R.string.str_web_kit))) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the raw touch into the parent frame of the focused view. Example: screen
            // origin 100, left 20, raw 90 gives x = 10, outside the left bound of 20, so the
            // keyboard hides.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                L.hideKeyboard(this);
        }
        // The touch always continues to normal dispatch.
        return super.dispatchTouchEvent(ev);
    }
}
