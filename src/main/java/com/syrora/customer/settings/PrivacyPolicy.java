/*
 * Shows either the privacy policy or the terms of use from bundled HTML assets in a WebView,
 * chosen by a title string passed as an intent extra. onCreate binds the views, injects prefs,
 * reads the extra and then calls setData, which needs both the views and mTitle already set. While
 * resumed, the activity is registered on the default EventBus, so a driver accept/reject event can
 * open the trip screen and an invalid-socket event logs out.
 */
package com.syrora.customer.settings;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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

public class PrivacyPolicy extends AppCompatActivity {

    // Views are bound by PrivacyPolicy$$ViewBinder
    WebView webPolicy;
    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtTitle;
    @Inject
    Prefs prefs;
    String mTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);
        // getExtras() is dereferenced directly, so starting this activity without extras throws. A
        // missing title key leaves mTitle null, and setData then throws on equals.
        mTitle = getIntent().getExtras().getString(getString(R.string.extra_about_title));
        setData();
    }

    private void setData() {
        ivLeftBack.setVisibility(View.VISIBLE);
        webPolicy.setVerticalScrollBarEnabled(true);
        webPolicy.setScrollbarFadingEnabled(true);

        // Only an exact match with the privacy extra value shows the policy; every other title
        // falls through to the terms of use page.
        if (mTitle.equals(getString(R.string.extra_about_privacy))) {
            txtTitle.setText(R.string.ph_privacy_policy);
            webPolicy.loadUrl("file:///android_asset/html/KeyPrivacyPolicy.html");
            // The background turns black only once the page has finished loading.
            webPolicy.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    webPolicy.setBackgroundColor(Color.BLACK);
                }
            });
        } else {
            txtTitle.setText(R.string.ph_terms_of_use);
            webPolicy.loadUrl("file:///android_asset/html/TermsAndConditionSetting.html");
            webPolicy.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    webPolicy.setBackgroundColor(Color.BLACK);
                }
            });
        }
    }

    public void performBackAction() {
        onBackPressed();
    }


    /**
     * Runs on the main thread because it shows UI and starts an activity. Expects JSON with a
     * boolean status and a msg. When status is true, the record string is parsed into the session,
     * the payment-fail flag is cleared and the trip screen opens; when false, msg is shown. Any
     * parse or missing-key error is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent eventClass) {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + PrivacyPolicy.class.getName());
        JSONObject obj;
        boolean status;
        String msg;

        try {
            obj = new JSONObject(eventClass.getData());
            status = obj.getBoolean("status");
            msg = obj.getString("msg");

            if (status) {
                SendAcceptRejectFromDriver sendAcceptRejectDriver = LoganSquare.parse(obj.getString("record"), SendAcceptRejectFromDriver.class);
                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectDriver);
                L.playRequestAcceptedSound(this);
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

    /**
     * Any invalid-socket event received while this screen is resumed logs the user out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent eventClass) {
        L.logout(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because of this, events posted while the screen is paused are not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after finishing, so the exit uses the right-slide animation pair.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

}
