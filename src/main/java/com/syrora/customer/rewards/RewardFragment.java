/*
 * Shows the signed-in user's reward points and an achievement label, and forwards invite taps to
 * the hosting activity. onCreate injects prefs; onCreateView then binds the views, loads the
 * stored User and sends the reward request, whose response fills the two text views. While the
 * fragment is resumed, it listens on the default EventBus. A driver accept/reject event stores the
 * trip in Session and opens TripRequestedActivity, and an invalid-secret event logs the user out.
 * onDestroy cancels a pending request.
 */
package com.syrora.customer.rewards;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.syrora.customer.R;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.main.NavigationMenuActivity;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.scheduledtrips.TripByHour;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

import java.util.HashMap;
import java.util.Locale;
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

/**
 * A simple {@link Fragment} subclass.
 */
public class RewardFragment extends Fragment {

    /**
     * Injected User preference
     */
    @Inject
    Prefs prefs;

    /**
     * UI references
     */
    SfUiDisplaySemiboldTextView txtTotalPoint;
    SfUiDisplaySemiboldTextView txtAchievement;

    /**
     * Variable Declaration
     */
    User applicationUser;

    /**
     * Observable
     */
    Subscription subscriptionUserLogin;

    /**
     * Empty public constructor so the framework can re-create the fragment.
     */
    public RewardFragment() {
    }

    /**
     * Injection happens here, before onCreateView, because keyComponents reads prefs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CustomerApp) getActivity().getApplication()).component()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View layoutView = inflater.inflate(R.layout.main_reward_screen, container, false);
        // Binding must come before the request, since its response handler writes into
        // txtTotalPoint and txtAchievement.
        ButterKnife.bind(this, layoutView);
        // applicationUser must be loaded first, because the request reads its secret and pkappuid.
        keyComponents();
        processGetRewardPoints();
        return layoutView;
    }

    /**
     * Call Api to fetch Reward Points::-> Invite User Screen
     */
    private void processGetRewardPoints() {
        // When offline, only an alert is shown and no request is made, so the text views keep
        // their layout defaults and the subscription stays null.
        if (!L.isNetworkAvailable(getActivity())) {
            L.networkAlert(getActivity());
        } else {
            // The progress dialog opened here is closed in both onError and onNext.
            L.progressDialogShow(getActivity());
            RestApi apiService = NetworkRequest.getInstance();

            Map<String, Object> params = new HashMap<>();
            params.put("secret", applicationUser.getSecret());
            params.put("pkappuid", applicationUser.getPkappuid());
            L.appendTimeZoneObject(params);

            // The call runs on an IO thread and delivers results on the main thread, so onNext may
            // touch views directly. The Subscription is kept so that onDestroy can cancel it.
            subscriptionUserLogin = apiService.getRewardPoint(params).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            L.progressDialogHide();
                            L.generalOkAlert(getActivity(), getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String responseBody) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> REWARD POINT RESPONSE ::-> " + responseBody);
                            try {

                                // Parse Json Data
                                JSONObject jObj = new JSONObject(responseBody);
                                // A missing status or msg key throws a JSONException, which lands
                                // in the catch below; the catch only prints the trace.
                                boolean Status = jObj.getBoolean("status");
                                String Msg = jObj.getString("msg");

                                if (Status) {
                                    // Both keys must be present; otherwise a successful response
                                    // leaves the screen unchanged.
                                    if (jObj.has("keypoints") && jObj.has("userReferralCount")) {

                                        String getKeyPoints = jObj.getString("keypoints");
                                        int getUserAchievement = jObj.getInt("userReferralCount");

                                        // keypoints is read as a string and inserted into the
                                        // reward_format pattern.
                                        txtTotalPoint.setText(String.format(Locale.ENGLISH,getString(R.string.reward_format),getKeyPoints));
                                        // This is the default label. It remains when the count
                                        // reaches none of the thresholds below.
                                        txtAchievement.setText(getString(R.string.str_achievement1));

                                        // A count equal to the arraylength integer resource shows
                                        // str_achievement0 instead of running the tier checks.
                                        if (getUserAchievement == getResources().getInteger(R.integer.arraylength)) {
                                            txtAchievement.setText(getString(R.string.str_achievement0));
                                        } else {
                                            // The checks are not chained with else, so each one
                                            // can overwrite the label and the last threshold
                                            // reached wins. With thresholds 1, 5 and 10, a count
                                            // of 7 passes the first two and ends on
                                            // str_achievement2.
                                            if (getUserAchievement >= getResources().getInteger(R.integer.achievement1))
                                                txtAchievement.setText(getString(R.string.str_achievement1));
                                            if (getUserAchievement >= getResources().getInteger(R.integer.achievement2))
                                                txtAchievement.setText(getString(R.string.str_achievement2));
                                            if (getUserAchievement >= getResources().getInteger(R.integer.achievement3))
                                                txtAchievement.setText(getString(R.string.str_achievement3));
                                            if (getUserAchievement >= getResources().getInteger(R.integer.achievement4))
                                                txtAchievement.setText(getString(R.string.str_achievement4));
                                            if (getUserAchievement >= getResources().getInteger(R.integer.achievement5))
                                                txtAchievement.setText(getString(R.string.str_achievement5));
                                        }

                                    }
                                } else {

                                    // Check if Invalid Secret
                                    if (jObj.getBoolean("invalidSecretStatus")) {
                                        // A failed response with invalidSecretStatus true ends the
                                        // session; any other failure shows the server's msg.
                                        L.logout(getActivity());
                                    } else {

                                        // Show general Alert Dialog
                                        L.generalOkAlert(getActivity(), Msg);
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
     * Key Components
     */
    private void keyComponents() {

        /**
         * GetObject from Preference the user login data
         */
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
    }

    /**
     * Perform invitation action
     */
    public void performInviteaFriendAction() {
        // Delegates to whichever of the two known host activities holds the fragment; under any
        // other host the tap does nothing.
        if (getActivity() instanceof NavigationMenuActivity) {
            ((NavigationMenuActivity) getActivity()).setInvitation();
        } else if (getActivity() instanceof TripByHour) {
            ((TripByHour) getActivity()).setInvitation();
        }
    }

    /**
     * Trip Accept or rejected from DRIVER
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent event) {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + RewardFragment.class.getName());
        try {

            // Parse Json Data
            JSONObject jObj = new JSONObject(event.getData());

            // Is status true
            boolean Status = jObj.getBoolean("status");
            String Msg = jObj.getString("msg");
            if (Status) {
                // The record field is parsed separately into SendAcceptRejectFromDriver and stored
                // in the Session singleton before the trip screen starts.
                SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(jObj.getString("record"), SendAcceptRejectFromDriver.class);

                // Store the accept/reject data in the session
                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);

                // Play Ride Accept Tone
                L.playRequestAcceptedSound(getActivity());
                // Clears the stored payment-fail flag before opening TripRequestedActivity.
                prefs.save(getString(R.string.pref_payment_fail), false);
                Intent intent = new Intent(getActivity(), TripRequestedActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            } else {
                // A false status is reported through the insufficient-balance alert, using the
                // server's msg.
                L.generalInsufficientBalance(getActivity(), Msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listener for Invalid Secret Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent event) {

        // Logout from device
        L.logout(getActivity());
    }

    @Override
    public void onResume() {
        // Any host other than NavigationMenuActivity is cast to TripByHour, so the fragment must
        // live in one of those two activities or this cast throws ClassCastException.
        if (getActivity() instanceof NavigationMenuActivity) {
            ((NavigationMenuActivity) getActivity()).setCustomActionBar(getString(R.string.navigation_rewards));
        } else {
            ((TripByHour) getActivity()).setCustomActionBar(getString(R.string.navigation_rewards));
        }
        super.onResume();
        // The isRegistered check prevents EventBus from throwing when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with the register in onResume, so both event handlers run only while the
        // fragment is resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // The subscription is null when no request was sent, for example when the device was
        // offline at view creation.
        if (subscriptionUserLogin != null)
            subscriptionUserLogin.unsubscribe();
        super.onDestroy();
    }
}
