/*
 * Shows an about screen with the app's version name and the last-modified date of its installed
 * package file. It can open PrivacyPolicy for either the privacy text or the terms of use.
 * onCreate sets the layout, binds views, injects Prefs, then fills the header and the data. While
 * resumed, the activity listens on the default EventBus. An accepted driver response stores the
 * parsed record in Session, clears the payment-failure preference and opens TripRequestedActivity.
 * An invalid socket response logs the user out.
 */
package com.syrora.customer.settings;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AboutKey extends AppCompatActivity {


    TextView tvVersion;
    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtTitle;
    SfUiDisplayRegularTextView tvUpdate;

    @Inject
    Prefs prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binder finds every view
        // inside it.
        setContentView(R.layout.about_key);

        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);

        keyComponents();
        setData();
    }


    private void setData() {
        PackageManager manager = getPackageManager();
        ApplicationInfo ai = null;
        PackageInfo info = null;

        try {
            info = manager.getPackageInfo(getPackageName(), 0);
            ai = manager.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String lastUpdate;

        // The version text is the str_version resource followed directly by versionName.
        String version = info.versionName;
        tvVersion.setText(getString(R.string.str_version) + version);

        String appFile = ai.sourceDir;
        // The APK file's modification time serves as the update date; File.lastModified gives 0
        // when the file cannot be read.
        long installed = new File(appFile).lastModified();

        // The pattern starts with a space, which separates the ph_update_on prefix from the
        // formatted date.
        lastUpdate = L.getAppModifyDate(installed, " MMMM dd, yyyy");
        tvUpdate.setText(getString(R.string.ph_update_on)+ lastUpdate);



    }


    private void keyComponents() {
        ivLeftBack.setVisibility(View.VISIBLE);
        txtTitle.setText(getString(R.string.ph_about));

    }

    public void performBackAction() {
        onBackPressed();
    }

    /**
     * Both terms actions open PrivacyPolicy with the same animation. Only the value of the title
     * extra differs: extra_about_privacy here and str_use for terms of use.
     */
    public void performTermsAction() {

        Intent intent =new Intent(AboutKey.this, PrivacyPolicy.class);
        intent.putExtra(getString(R.string.extra_about_title),getString(R.string.extra_about_privacy));
        startActivity(intent);

        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);

    }

    public void performTermsUseAction() {

        Intent intent =new Intent(AboutKey.this, PrivacyPolicy.class);
        intent.putExtra(getString(R.string.extra_about_title),getString(R.string.str_use));
        startActivity(intent);

        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);

    }

    /**
     * Expects a JSON payload with status, msg and record. msg is read before status is checked, so
     * a payload without msg lands in the catch block even when status is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent sendAcceptRejectFromDriverEvent) {

        L.print("TRIP STATUS STAGE RESPONSE ::->" + AboutKey.class.getName());
        try {
            JSONObject jsonObject = new JSONObject(sendAcceptRejectFromDriverEvent.getData());
            boolean status = jsonObject.getBoolean("status");
            String msg = jsonObject.getString("msg");
            if (status) {
                // record is a JSON string nested inside the payload, parsed by LoganSquare into
                // the bean that Session keeps for the next screen.
                SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(jsonObject.getString("record"), SendAcceptRejectFromDriver.class);
                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);

                L.playRequestAcceptedSound(AboutKey.this);

                // The payment-failure flag is cleared before TripRequestedActivity starts.
                prefs.save(getString(R.string.pref_payment_fail), false);

                startActivity(new Intent(AboutKey.this, TripRequestedActivity.class));
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);

            } else {
                L.generalInsufficientBalance(AboutKey.this, msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent invalidSocketResponseEvent) {
        L.logout(AboutKey.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws if an object registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering in onPause pairs with onResume, so events posted while this screen is
        // paused are not delivered to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The right-slide animation reverses the left-slide used when screens are opened from
        // here.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }
}
