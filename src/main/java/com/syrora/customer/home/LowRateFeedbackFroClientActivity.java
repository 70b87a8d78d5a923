/*
 * Shows a tappable list of feedback reasons fetched from the server, then posts the reasons the
 * rider taps back to the server as feedback. onCreate loads the stored user, builds an adapter
 * over arrFeedbackReason and starts the fetch. The fetch fills that same list and appends a local
 * "other" entry at its end. Each tap on an ordinary reason flips its selected flag and sends every
 * selected id. The last entry instead opens a separate screen. The completed-or-cancelled intent
 * extra picks the reason type fetched and the trip status and id sent. While resumed, the screen
 * listens on EventBus for driver accept/reject and invalid-secret events.
 */
package com.syrora.customer.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.syrora.customer.R;
import com.syrora.customer.adapter.RateReasonAdapter;
import com.syrora.customer.bean.FeedbackReason;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.main.NavigationMenuActivity;
import com.syrora.customer.main.OtherFeedback;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

public class LowRateFeedbackFroClientActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Points at the most recently created instance; set in keyComponents and cleared by its
     * onDestroy.
     */
    public static Activity activity;
    /**
     * Read from prefs in keyComponents. Its pkappuid and secret go into both requests, so it must
     * be loaded before either request runs.
     */
    User applicationUser;
    RateReasonAdapter adpRateReason;
    /**
     * The adapter is built over this same list, so changes here show after notifyDataSetChanged.
     * It holds the server's reasons followed by one local "other" entry.
     */
    List<FeedbackReason> arrFeedbackReason = new ArrayList<>();

    ListView listFeedbackReason;
    SfUiDisplayRegularTextView txtTitle;
    @Inject
    Prefs prefs;

    /**
     * Kept so that onDestroy can unsubscribe the in-flight fetch and send calls.
     */
    Subscription subGetReason, subSendFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.low_rate_feedback_fro_client);
        // bind comes right after setContentView so the list and title fields exist. inject must
        // come before keyComponents, because keyComponents reads prefs.
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);

        keyComponents();
        // The cast succeeds because the field is created as an ArrayList.
        adpRateReason = new RateReasonAdapter(LowRateFeedbackFroClientActivity.this, (ArrayList<FeedbackReason>) arrFeedbackReason);
        listFeedbackReason.setAdapter(adpRateReason);
        listFeedbackReason.setOnItemClickListener(this);

        processGetFeedbackReason();
    }


    /**
     * Posts the user's credentials, a reason type and time zone data. On success the parsed
     * records are added to arrFeedbackReason without clearing it, so each successful call appends
     * to what is already listed.
     */
    public void processGetFeedbackReason() {
        if (!L.isNetworkAvailable(LowRateFeedbackFroClientActivity.this)) {
            L.networkAlert(LowRateFeedbackFroClientActivity.this);
        } else {
            L.progressDialogShow(LowRateFeedbackFroClientActivity.this);
            RestApi apiInterface = NetworkRequest.getInstance();
            Map<String, Object> map = new HashMap<>();
            map.put("pkappuid", applicationUser.getPkappuid());
            map.put("secret", applicationUser.getSecret());
            // A completed trip asks for completion reasons. Any other extra value asks for
            // cancellation reasons.
            if (getIntent().getStringExtra(getString(R.string.extra_completed_cancelled)).equals(getString(R.string.str_completed))) {
                map.put("reasontype", getString(R.string.str_complete));
            } else {
                map.put("reasontype", getString(R.string.str_cancel));
            }

            L.appendTimeZoneObject(map);
            // The request runs on an IO thread and the callbacks run on the main thread, so onNext
            // can touch the list and the adapter.
            subGetReason = apiInterface.getFeedbackReasons(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    L.progressDialogHide();
                    L.generalOkAlert(LowRateFeedbackFroClientActivity.this, getResources().getString(R.string.alert_response_error));
                }

                @Override
                public void onNext(String response) {
                    L.progressDialogHide();
                    L.print("RESPONSE : ~> FEEDBACK RESPONSE ::-> " + response);
                    try {
                        JSONObject responseOBJ = new JSONObject(response);
                        boolean status = responseOBJ.getBoolean("status");
                        String msg = responseOBJ.getString("msg");
                        if (status) {
                            List<FeedbackReason> temp = LoganSquare.parseList(responseOBJ.getJSONArray("record").toString(), FeedbackReason.class);
                            arrFeedbackReason.addAll(temp);
                            // This synthetic entry carries only its label and is added last.
                            // onItemClick treats the last position as this entry.
                            FeedbackReason otherStr = new FeedbackReason();
                            otherStr.setReason(getString(R.string.ph_other));
                            arrFeedbackReason.add(otherStr);
                            adpRateReason.notifyDataSetChanged();
                        } else {
                            // A false status with invalidSecretStatus set logs the user out;
                            // otherwise the server's msg is shown. A missing key throws inside the
                            // try, and the exception is only printed.
                            if (responseOBJ.getBoolean("invalidSecretStatus")) {
                                L.logout(LowRateFeedbackFroClientActivity.this);
                            } else {
                                L.generalOkAlert(LowRateFeedbackFroClientActivity.this, msg);
                            }
                        }
                    } catch (Exception n) {
                        n.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Collects the pkfbrid of every selected reason, joins them with joinList and posts them with
     * the trip status and trip id. With no network, only the network alert is shown.
     */
    public void processSendFeedbackReason() {
        if (L.isNetworkAvailable(LowRateFeedbackFroClientActivity.this)) {
            List<String> selectedFeedback = new ArrayList<>();
            for (int k = 0; k < arrFeedbackReason.size(); k++) {
                FeedbackReason obj = arrFeedbackReason.get(k);
                if (obj.isSelected()) {
                    selectedFeedback.add(obj.getPkfbrid());
                }
            }

            // When the joined ids' length equals the arraylength resource value, the user is asked
            // to pick a reason and nothing is sent.
            if (joinList(selectedFeedback, ",").trim().length() == getResources().getInteger(R.integer.arraylength)) {
                L.generalOkAlert(LowRateFeedbackFroClientActivity.this, getResources().getString(R.string.alert_select_reason));
            } else {
                L.progressDialogShow(LowRateFeedbackFroClientActivity.this);
                RestApi apiInterface = NetworkRequest.getInstanceProfile();
                Map<String, Object> map = new HashMap<>();
                map.put("pkappuid", applicationUser.getPkappuid());
                map.put("secret", applicationUser.getSecret());
                map.put("reasons", joinList(selectedFeedback, ","));
                // otherreason is always sent empty from this screen.
                map.put("otherreason", "");
                if (getIntent().getStringExtra(getString(R.string.extra_completed_cancelled)).equals(getString(R.string.str_completed))) {
                    map.put("tripstatus", getString(R.string.str_complete));
                    // The trip id comes from a different Session object in each case: the
                    // payment-success record for completed trips, and the driver accept/reject
                    // record otherwise.
                    map.put("pktripid", Session.getInstance().getTripPaymentSuccessToUser().getPktripid());
                } else {
                    map.put("tripstatus", getString(R.string.str_cancel));
                    map.put("pktripid", Session.getInstance().getSendAcceptRejectFromDriver().getPktripid());
                }

                L.appendTimeZoneObject(map);
                // Log the request without the session secret
                Map<String, Object> logMap = new HashMap<>(map);
                logMap.remove("secret");
                L.print("Map Feedback :-->" + logMap.toString());
                subSendFeedback = apiInterface.givefeedback(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        L.progressDialogHide();
                        L.generalOkAlert(LowRateFeedbackFroClientActivity.this, getResources().getString(R.string.alert_response_error));
                    }

                    @Override
                    public void onNext(String response) {
                        L.progressDialogHide();
                        L.print("RESPONSE : ~> FEEDBACK RESPONSE ::-> " + response);
                        try {
                            JSONObject responseOBJ = new JSONObject(response);
                            boolean status = responseOBJ.getBoolean("status");
                            String msg = responseOBJ.getString("msg");
                            if (status) {
                                // On success the from-notification flag is cleared before going to
                                // the home screen.
                                if (prefs.getBoolean(getString(R.string.pref_is_from_notification), false)) {
                                    prefs.save(getString(R.string.pref_is_from_notification), false);
                                }
                                Intent intent = new Intent(LowRateFeedbackFroClientActivity.this, NavigationMenuActivity.class);
                                // NEW_TASK together with CLEAR_TASK starts the home screen in a
                                // fresh task, which removes this screen from the back stack.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
                            } else {
                                if (responseOBJ.getBoolean("invalidSecretStatus")) {
                                    L.logout(LowRateFeedbackFroClientActivity.this);
                                } else {
                                    L.generalOkAlert(LowRateFeedbackFroClientActivity.this, msg);
                                }
                            }
                        } catch (Exception n) {
                            n.printStackTrace();
                        }
                    }
                });
            }
        } else {
            L.networkAlert(LowRateFeedbackFroClientActivity.this);
        }
    }


    /**
     * Must run before processGetFeedbackReason, which reads applicationUser. It also publishes
     * this instance through the static activity field.
     */
    private void keyComponents() {
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        activity = LowRateFeedbackFroClientActivity.this;
        txtTitle.setText(getString(R.string.ph_what_went_wrong));
    }


    // Joins the list items with the delimiter, stripping brackets, dots, plus signs and whitespace
    public static String joinList(List list, String delemiter) {
        // Example: for ids ["12", "7"], toString gives "[12, 7]". The comma swap leaves it
        // unchanged, and the character class strips brackets, dots, plus signs and whitespace,
        // giving "12,7". An empty list yields "". Dots or plus signs inside an item, or whitespace
        // in the delimiter, are stripped as well.
        String str = list.toString();
        return str.replaceAll(",", delemiter).replaceAll("[\\[.\\].\\s+]", "");
    }


    /**
     * Back presses do nothing, so the system back action never closes this screen.
     */
    @Override
    public void onBackPressed() {
    }


    /**
     * Delivered on the main thread while the screen is registered. On a true status, the record is
     * stored in Session, a sound plays, the payment-fail flag is reset and TripRequestedActivity
     * opens. A false status shows the insufficient-balance dialog with msg.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent eventResponse) {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + LowRateFeedbackFroClientActivity.class.getName());
        try {
            JSONObject response = new JSONObject(eventResponse.getData());
            boolean status = response.getBoolean("status");
            String msg = response.getString("msg");

            if (status) {
                SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(response.getString("record"), SendAcceptRejectFromDriver.class);
                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                L.playRequestAcceptedSound(LowRateFeedbackFroClientActivity.this);
                prefs.save(getString(R.string.pref_payment_fail), false);
                startActivity(new Intent(LowRateFeedbackFroClientActivity.this, TripRequestedActivity.class));
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            } else {
                L.generalInsufficientBalance(LowRateFeedbackFroClientActivity.this, msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent eventResponse) {
        L.logout(LowRateFeedbackFroClientActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering only when not already registered avoids EventBus rejecting a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because of this, events posted while the screen is paused are not delivered here.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last position is the appended "other" entry. Tapping it opens OtherFeedback with the
        // same completed-or-cancelled extra instead of toggling a reason.
        if (position == arrFeedbackReason.size() - 1) {
            Intent otherFeedbackIntent = new Intent(LowRateFeedbackFroClientActivity.this, OtherFeedback.class);
            String tripType = getIntent().getStringExtra(getString(R.string.extra_completed_cancelled));
            otherFeedbackIntent.putExtra(getString(R.string.extra_completed_cancelled), tripType);
            startActivity(otherFeedbackIntent);
        } else {
            FeedbackReason feedbackReason = arrFeedbackReason.get(position);
            // Every tap toggles the reason and sends at once, so a second tap on the same reason
            // sends the selected set without it.
            feedbackReason.setSelected(!feedbackReason.isSelected());
            adpRateReason.notifyDataSetChanged();
            processSendFeedbackReason();
        }
    }

    @Override
    protected void onDestroy() {
        if (subGetReason != null) {
            subGetReason.unsubscribe();
        }
        if (subSendFeedback != null) {
            subSendFeedback.unsubscribe();
        }
        // Cleared only if the static field still points at this instance, so a newer instance's
        // reference is kept.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }
}
