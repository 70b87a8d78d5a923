/*
 * Collects a free-text complaint and checks the input, the network and the stored user, in that
 * order. It then posts the complaint to the profile backend's givefeedback call. The request runs
 * on an io thread and its callbacks run on the main thread, and the progress dialog shown before
 * the call is hidden first in both onError and onNext. The trip id comes from Session, read from a
 * different object depending on whether the trip was completed or cancelled. The single
 * Subscription is kept so that onDestroy can drop the callbacks.
 */
package com.syrora.customer.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrora.customer.R;
import com.syrora.customer.bean.User;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The "other reason" row of LowRateFeedbackFroClientActivity: the customer types what went wrong,
 * and it is sent with givefeedback as otherreason (no reason ids). The launch extra
 * extra_completed_cancelled says whether the trip was completed or cancelled, as on that screen,
 * and success goes where that screen goes.
 */
public class OtherFeedback extends AppCompatActivity {

    @Inject
    Prefs prefs;
    TextView txtTitle;
    EditText edtOtherReason;
    User applicationUser;
    Subscription subSendFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_feedback);
        ((CustomerApp) getApplication()).component().inject(this);
        // Null when no user is stored; the send path checks for this before it reads pkappuid and
        // secret.
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        txtTitle = findViewById(R.id.txtTitle);
        edtOtherReason = findViewById(R.id.edtOtherReason);
        txtTitle.setText(getString(R.string.ph_what_went_wrong));
        findViewById(R.id.ivLeftBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btnSendFeedback).setOnClickListener(v -> processSendOtherFeedback());
    }

    private boolean isCompletedTrip() {
        // The constant is on the left of equals, so a missing extra gives null, which compares
        // false, and the trip is then treated as cancelled.
        return getString(R.string.str_completed).equals(getIntent().getStringExtra(getString(R.string.extra_completed_cancelled)));
    }

    public void processSendOtherFeedback() {
        String reason = L.getEditText(edtOtherReason).trim();
        if (TextUtils.isEmpty(reason)) {
            L.generalOkAlert(this, getString(R.string.alert_enter_other_reason));
            return;
        }
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
            return;
        }
        if (applicationUser == null) {
            L.logout(this);
            return;
        }
        L.hideKeyboard(this);
        L.progressDialogShow(this);
        RestApi apiInterface = NetworkRequest.getInstanceProfile();
        Map<String, Object> map = new HashMap<>();
        map.put("pkappuid", applicationUser.getPkappuid());
        map.put("secret", applicationUser.getSecret());
        map.put("reasons", "");
        map.put("otherreason", reason);
        if (isCompletedTrip()) {
            // The sent status uses str_complete and str_cancel, which are different resources from
            // str_completed, the value compared in isCompletedTrip.
            map.put("tripstatus", getString(R.string.str_complete));
            // A completed trip takes its id from the payment record; a cancelled one takes it from
            // the driver's accept or reject record.
            map.put("pktripid", Session.getInstance().getTripPaymentSuccessToUser().getPktripid());
        } else {
            map.put("tripstatus", getString(R.string.str_cancel));
            map.put("pktripid", Session.getInstance().getSendAcceptRejectFromDriver().getPktripid());
        }
        L.appendTimeZoneObject(map);
        // subscribeOn affects the whole chain wherever it appears, so the request runs on io while
        // observeOn delivers the callbacks on the main thread.
        subSendFeedback = apiInterface.givefeedback(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                L.progressDialogHide();
                L.generalOkAlert(OtherFeedback.this, getResources().getString(R.string.alert_response_error));
            }

            @Override
            public void onNext(String response) {
                // The dialog is hidden before parsing, so a malformed reply, which is caught below
                // and only printed, does not leave it on screen.
                L.progressDialogHide();
                L.print("RESPONSE : ~> OTHER FEEDBACK RESPONSE ::-> " + response);
                try {
                    JSONObject responseOBJ = new JSONObject(response);
                    // getBoolean throws when status is missing, which lands in the catch; the
                    // optBoolean below treats a missing invalidSecretStatus as false.
                    if (responseOBJ.getBoolean("status")) {
                        // Clears the notification flag once the feedback has been accepted.
                        if (prefs.getBoolean(getString(R.string.pref_is_from_notification), false)) {
                            prefs.save(getString(R.string.pref_is_from_notification), false);
                        }
                        Intent intent = new Intent(OtherFeedback.this, NavigationMenuActivity.class);
                        // CLEAR_TASK finishes every activity already in the task, this one
                        // included, so no finish call is needed.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
                    } else if (responseOBJ.optBoolean("invalidSecretStatus")) {
                        L.logout(OtherFeedback.this);
                    } else {
                        L.generalOkAlert(OtherFeedback.this, responseOBJ.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so that the exit slide applies to this screen's closing.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // Null until the first send; unsubscribing stops onNext or onError from touching a
        // destroyed activity.
        if (subSendFeedback != null) {
            subSendFeedback.unsubscribe();
        }
        super.onDestroy();
    }
}
