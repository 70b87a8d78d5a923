/*
 * Lets the user describe a problem with a trip and send it to the server. onCreate binds the views
 * and injects prefs, then keyComponents reads the saved user and the trip, topic and tag extras
 * and fills the header. Tapping Send calls processSubmitIssue, which posts the text on an IO
 * thread and handles the reply on the main thread, going back on success. While resumed, the
 * screen also listens on EventBus for a driver's accept or reject and for an invalid secret, which
 * logs the user out.
 */
package com.syrora.customer.helpsupport;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.syrora.customer.bean.User;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayRegularEditText;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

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

public class TripIssueActivity extends AppCompatActivity implements TextWatcher {
    /**
     * These are filled by the view binder during ButterKnife.bind in onCreate and nulled when it
     * unbinds.
     */
    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtTitle;
    SfUiDisplayRegularTextView txtRightText;
    SfUiDisplayBoldTextView txtHelpTitle;
    SfUiDisplayRegularTextView txtHelpTitleTag;
    SfUiDisplayRegularEditText edtComment;

    @Inject
    Prefs prefs;

    /**
     * The user's pkappuid and secret sign the submit request. The strings after it come from
     * intent extras and are null when an extra is missing.
     */
    User applicationUser;
    String helpTripId;
    String helpTitle;
    String pkTitId;
    String helpTagTitle;
    String helpTag;
    /**
     * Both are kept so that onDestroy can cancel a request still in flight and close a showing
     * alert.
     */
    Subscription subSubmitHelpTopic;
    Dialog dialogOkAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_trip_issue);
        overridePendingTransition(R.anim.start_in, R.anim.start_out);
        // The views must exist from setContentView before binding, and prefs must be injected
        // before keyComponents reads the user from it.
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);
        keyComponents();
    }

    private void processSubmitIssue() {

        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(TripIssueActivity.this);
        } else {

            L.progressDialogShow(TripIssueActivity.this);

            RestApi restApi = NetworkRequest.getInstance();

            // The body holds the user's id and secret, the topic and trip ids from the extras, the
            // typed text, and the time zone entries that L appends.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("pkappuid", applicationUser.getPkappuid());
            map.put("secret", applicationUser.getSecret());
            map.put("pktitid", pkTitId);
            map.put("pktripid", helpTripId);
            map.put("description", L.getEditText(edtComment));
            L.appendTimeZoneObject(map);

            // The request runs on an IO thread and its callbacks run on the main thread, so they
            // may touch views.
            subSubmitHelpTopic = restApi.addTripIssue(map)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            L.progressDialogHide();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            L.progressDialogHide();
                            L.generalOkAlert(TripIssueActivity.this, getResources().getString(R.string.alert_response_error));

                        }

                        @Override
                        public void onNext(String stringRespons) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> ADD TRIP STATUS RESPONSE ::-> " + stringRespons);
                            try {
                                // getBoolean and getString throw when a key is missing or has the
                                // wrong type, which lands in the catch below. For example, a false
                                // status without invalidSecretStatus shows the generic error
                                // rather than msg.
                                JSONObject jsonObject_ = new JSONObject(stringRespons);
                                boolean status = jsonObject_.getBoolean("status");
                                String message = jsonObject_.getString("msg");
                                if (status) {
                                    // On success the local alert is used, and its OK button also
                                    // leaves the screen.
                                    generalOkAlert(message);
                                } else {
                                    boolean invalidSecretStatus = jsonObject_.getBoolean("invalidSecretStatus");
                                    if (invalidSecretStatus) {
                                        L.logout(TripIssueActivity.this);
                                    } else {
                                        L.generalOkAlert(TripIssueActivity.this, message);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                L.generalOkAlert(TripIssueActivity.this, getResources().getString(R.string.alert_response_error));
                            }
                        }
                    });

        }
    }

    /**
     * The dialog can't be cancelled, so only OK closes it. OK dismisses it and then goes back
     * through onBackPressed, so a successful submit always ends this screen.
     */
    private void generalOkAlert(String message) {
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    onBackPressed();
                    break;
                default:
                    break;
            }
        };
        dialogOkAlert = new AlertDialog.Builder(TripIssueActivity.this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.button_cap_ok), onClickListener)
                .setTitle(getString(R.string.app_name))
                .setCancelable(false)
                .show();
    }

    private void keyComponents() {
        // processSubmitIssue dereferences this user, so the prefs key must hold one before the
        // screen opens.
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        helpTripId = getIntent().getStringExtra(getString(R.string.extra_topics_trip_id));
        helpTitle = getIntent().getStringExtra(getString(R.string.extra_topics_title));
        pkTitId = getIntent().getStringExtra(getString(R.string.extra_topics_pktitid));
        helpTagTitle = getIntent().getStringExtra(getString(R.string.extra_help_tag_title));
        helpTag = getIntent().getStringExtra(getString(R.string.extra_help_tag));
        ivLeftBack.setVisibility(View.VISIBLE);
        txtRightText.setVisibility(View.VISIBLE);
        edtComment.addTextChangedListener(this);
        txtRightText.setText(getString(R.string.button_send));
        // Send starts in the hint color because the comment is empty; onTextChanged turns it green
        // once text is typed.
        txtRightText.setTextColor(ContextCompat.getColor(this, R.color.colorTextHint));
        txtTitle.setText(L.formatToYesterdayOrToday(helpTitle));
        txtHelpTitle.setText(helpTagTitle);
        txtHelpTitleTag.setText(helpTag);
    }

    public void performBackAction() {
        L.hideKeyboard(this);
        onBackPressed();
    }

    public void performSendDescriptionAction() {
        // The text must be strictly longer than the arraylength integer resource, so anything that
        // length or shorter is ignored with no message. The green color only means the text is not
        // empty.
        if (L.getEditText(edtComment).length() > getResources().getInteger(R.integer.arraylength)) {
            processSubmitIssue();
        }
    }

    /**
     * This runs on the main thread only between onResume and onPause. A true status parses the
     * record into the shared Session, plays a sound, saves the payment-fail flag as false and
     * opens the trip screen. A false status shows msg as an insufficient-balance alert. Parse
     * errors are only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent sendAcceptReject) {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + TripIssueActivity.class.getName());
        try {
            JSONObject jsonObject = new JSONObject(sendAcceptReject.getData());
            boolean status = jsonObject.getBoolean("status");
            String message = jsonObject.getString("msg");

            if (status) {
                SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(jsonObject.getString("record"), SendAcceptRejectFromDriver.class);
                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                L.playRequestAcceptedSound(TripIssueActivity.this);
                prefs.save(getString(R.string.pref_payment_fail), false);
                Intent intent = new Intent(TripIssueActivity.this, TripRequestedActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);

            } else {
                L.generalInsufficientBalance(TripIssueActivity.this, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent invalidSocketResponse) {
        L.logout(TripIssueActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check keeps a second register from failing when the activity is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Events that arrive while another screen is in front are not handled here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            txtRightText.setTextColor(ContextCompat.getColor(this, R.color.colorTextHint));
        } else {
            txtRightText.setTextColor(ContextCompat.getColor(this, R.color.colorThemGreen));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-right animation is added to every back exit, including the one after the
        // success alert.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing keeps callbacks from touching views or showing dialogs after destruction.
        if (subSubmitHelpTopic != null) {
            subSubmitHelpTopic.unsubscribe();
        }
        if (dialogOkAlert != null && dialogOkAlert.isShowing()) {
            dialogOkAlert.dismiss();
        }
        super.onDestroy();
    }

    // Hides the keyboard when a touch lands outside the focused edit text.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        final View view_ = getCurrentFocus();

        // Only UP and MOVE events count, and only while an EditText has focus. Classes whose name
        // starts with the str_web_kit string are skipped.
        if (view_ != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && view_ instanceof EditText && !view_.getClass().getName().startsWith(getString(R.string.str_web_kit))) {
            int scrcoords[] = new int[2];
            view_.getLocationOnScreen(scrcoords);
            // The raw screen point is moved into parent coordinates: with the view at screen x 100
            // and left 20, a touch at raw x 90 gives 90 + 20 − 100 = 10, which is less than 20, so
            // the keyboard hides.
            float x = ev.getRawX() + view_.getLeft() - scrcoords[0];
            float y = ev.getRawY() + view_.getTop() - scrcoords[1];
            if (x < view_.getLeft() || x > view_.getRight() || y < view_.getTop() || y > view_.getBottom())
                L.hideKeyboard(this);
        }
        // The event is always passed on, so the touch still reaches the views.
        return super.dispatchTouchEvent(ev);
    }
}
