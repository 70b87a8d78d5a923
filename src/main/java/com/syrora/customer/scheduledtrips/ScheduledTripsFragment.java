/*
 * Shows the signed-in customer's future trips in a pull-to-refresh list, with an empty-state panel
 * when the server reports too few records. onCreate injects prefs. onCreateView binds the views,
 * reads the stored user and attaches an adapter over the shared scheduleList, then fetches once
 * with a progress dialog; each swipe clears the list and fetches again without one. The fetch runs
 * on an IO thread and its JSON reply is handled on the main thread. While resumed, the fragment
 * listens on the EventBus for a driver's accept/reject reply and for an invalid-secret signal.
 */
package com.syrora.customer.scheduledtrips;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.common.collect.Lists;
import com.syrora.customer.R;
import com.syrora.customer.adapter.ScheduledTripsAdapter;
import com.syrora.customer.bean.Schedule;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.main.NavigationMenuActivity;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;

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

public class ScheduledTripsFragment extends Fragment {

    /**
     * Package-visible so the generated view binder can assign them during ButterKnife.bind.
     */
    RelativeLayout rlEmptyScheduled;
    RecyclerView rvSchedule;
    SwipeRefreshLayout swipeRefreshLayout;

    @Inject
    Prefs prefs;
    /**
     * Loaded in keyComponents; processGetFutureTrip reads its secret and pkappuid, so
     * keyComponents must run before any fetch.
     */
    User applicationUser;
    /**
     * Held so onDestroyView can cancel a fetch that is still running.
     */
    Subscription subscriptionGetFutureTrip;
    /**
     * The adapter is given this same list object, so clearing or appending here and then calling
     * notifyDataSetChanged is how the shown rows change.
     */
    public List<Schedule> scheduleList = Lists.newArrayList();
    ScheduledTripsAdapter scheduledTripsAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection follows super.onCreate and precedes onCreateView, where keyComponents first
        // reads prefs.
        super.onCreate(savedInstanceState);
        ((CustomerApp) getActivity().getApplication()).component().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_fragment_scheduled_trips, container, false);
        // Binding must come before keyComponents and the refresh listener, which both use the
        // bound views.
        ButterKnife.bind(this, view);
        keyComponents();
        // Fetched records are appended to the list, so a refresh clears it first to avoid
        // duplicate rows; the swipe spinner is the only progress indicator here.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            scheduleList.clear();
            scheduledTripsAdapter.notifyDataSetChanged();
            processGetFutureTrip(false);
        });
        processGetFutureTrip(true);
        return view;
    }

    /**
     * showProgress adds a blocking dialog for the first load; every outcome below hides it or
     * stops the spinner before showing any alert.
     */
    public void processGetFutureTrip(boolean showProgress) {
        // When offline nothing is requested and the list is left as it is, which is empty after a
        // swipe.
        if (!L.isNetworkAvailable(getActivity())) {
            swipeRefreshLayout.setRefreshing(false);
            L.networkAlert(getActivity());
        } else {
            if (showProgress) L.progressDialogShow(getActivity());
            RestApi api = NetworkRequest.getInstance();
            Map<String, String> params = new HashMap<>();
            params.put("secret", applicationUser.getSecret());
            params.put("pkappuid", String.valueOf(applicationUser.getPkappuid()));
            L.appendTimeZoneString(params);
            // The request runs on an IO thread while the callbacks are delivered on the main
            // thread, since they update views.
            subscriptionGetFutureTrip = api.getFutureTripForUser(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        // Network or HTTP failures end here, without changing the list or the
                        // panels.
                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            L.progressDialogHide();
                            swipeRefreshLayout.setRefreshing(false);
                            L.generalOkAlert(getActivity(), getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String response) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> SCHEDULED TRIP RESPONSE ::-> " + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean status = jsonObject.getBoolean("status");
                                String msg = jsonObject.getString("msg");
                                if (status) {
                                    int recordLength = jsonObject.getInt("recordLength");
                                    // Only a count strictly greater than the arraylength resource
                                    // shows the list; an equal or smaller count shows the empty
                                    // panel.
                                    if (recordLength > getResources().getInteger(R.integer.arraylength)) {
                                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                                        rlEmptyScheduled.setVisibility(View.GONE);
                                        // The record array is parsed into Schedule objects and
                                        // appended to the shared list.
                                        scheduleList.addAll(LoganSquare.parseList(jsonObject.getString("record"), Schedule.class));
                                        scheduledTripsAdapter.notifyDataSetChanged();
                                        swipeRefreshLayout.setRefreshing(false);
                                    } else {
                                        swipeRefreshLayout.setVisibility(View.GONE);
                                        swipeRefreshLayout.setRefreshing(false);
                                        rlEmptyScheduled.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // A reply missing this key throws and is caught below; a true
                                    // value signs the user out, and otherwise the server's msg is
                                    // shown.
                                    if (jsonObject.getBoolean("invalidSecretStatus")) {
                                        L.logout(getActivity());
                                    } else {
                                        L.generalOkAlert(getActivity(), msg);
                                    }
                                }
                            } catch (Exception e) {
                                // A missing key or bad JSON lands here. The spinner is stopped and
                                // an error alert is shown.
                                e.printStackTrace();
                                swipeRefreshLayout.setRefreshing(false);
                                L.generalOkAlert(getActivity(), getResources().getString(R.string.alert_response_error));
                            }
                        }
                    });
        }
    }

    /**
     * Starts with the list visible and the empty panel hidden, and hands the adapter this fragment
     * together with the shared list.
     */
    private void keyComponents() {
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        rvSchedule.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlEmptyScheduled.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        scheduledTripsAdapter = new ScheduledTripsAdapter(getActivity(), this, scheduleList);
        rvSchedule.setAdapter(scheduledTripsAdapter);
    }

    public void performMakeRequestAction() {
        // The flags start the activity in a new task and clear the existing one, so the host
        // activity stack is dropped.
        Intent getByHour = new Intent(getActivity(), TripByHour.class);
        getByHour.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(getByHour);
        getActivity().overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    /**
     * Delivered on the main thread while the fragment is resumed. On success it stores the parsed
     * driver reply in Session, plays a sound, resets the payment-fail preference and opens the
     * trip screen. A false status shows msg in the insufficient-balance dialog. Parse errors are
     * only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent event) {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + ScheduledTripsFragment.class.getName());

        try {
            JSONObject jsonObject = new JSONObject(event.getData());
            boolean status = jsonObject.getBoolean("status");
            String msg = jsonObject.getString("msg");
            if (status) {
                SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(jsonObject.getString("record"), SendAcceptRejectFromDriver.class);
                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                L.playRequestAcceptedSound(getActivity());
                prefs.save(getString(R.string.pref_payment_fail), false);
                startActivity(new Intent(getActivity(), TripRequestedActivity.class));
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            } else {
                L.generalInsufficientBalance(getActivity(), msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signs the user out whenever the socket layer posts an invalid-secret event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent event) {
        L.logout(getActivity());
    }

    @Override
    public void onResume() {
        // The fragment must be hosted by NavigationMenuActivity or TripByHour; any other host
        // fails the cast in the else branch.
        if (getActivity() instanceof NavigationMenuActivity) {
            ((NavigationMenuActivity) getActivity()).setCustomActionBar(getString(R.string.navigation_scheduled_trips));
        } else {
            ((TripByHour) getActivity()).setCustomActionBar(getString(R.string.navigation_scheduled_trips));
        }
        super.onResume();
        // EventBus rejects a second registration of the same subscriber, hence the check; onPause
        // unregisters, so events reach this fragment only while it is resumed.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Cancelling keeps a late reply from reaching views that are no longer attached.
        if (subscriptionGetFutureTrip != null && !subscriptionGetFutureTrip.isUnsubscribed())
            subscriptionGetFutureTrip.unsubscribe();
        super.onDestroyView();
    }
}
