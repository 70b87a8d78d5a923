/*
 * Shows the signed-in customer's trip history as a paged list, with pull-to-refresh, load-more and
 * an empty view. onResume resets paging and calls processGetHistory, which sends the user's
 * credentials, offset and page size to the history endpoint on an IO thread and handles the reply
 * on the main thread. The pref_pull_refresh flag saved in Prefs tells the reply handler whether to
 * clear the list first. historyList is shared with the adapter, and each loaded page ends with a
 * null placeholder that the next reply removes. While resumed, the fragment also listens on
 * EventBus for driver-accept and invalid-secret events.
 */
package com.syrora.customer.history;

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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.common.collect.Lists;
import com.syrora.customer.R;
import com.syrora.customer.adapter.HistoryListAdapter;
import com.syrora.customer.bean.History;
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

public class HistoryFragment extends Fragment {

    @Inject
    Prefs prefs;
    HistoryListAdapter historyListAdapter;
    /**
     * Offset sent to the server; it is reset on resume and refresh, and raised by the
     * history_offset resource on each load-more.
     */
    int mPage = 0;
    User applicationUser;
    /**
     * The same list instance is handed to the adapter, so changing it here and then notifying the
     * adapter is what updates the screen.
     */
    List<History> historyList = Lists.newArrayList();
    @Bind(R.id.relEmptyHistory)
    RelativeLayout relEmptyHistory;
    @Bind(R.id.rvHistory)
    RecyclerView rvHistory;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The request in flight, kept so that refresh and onDestroy can cancel it.
     */
    Subscription subGetHistory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CustomerApp) getActivity().getApplication()).component().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootViews = inflater.inflate(R.layout.screen_fragment_history, container, false);
        ButterKnife.bind(this, rootViews);
        // Runs after binding because it sets the layout manager on rvHistory, and it loads
        // applicationUser, which every request needs.
        keyComponents();

        // Setup History Adapter
        historyListAdapter = new HistoryListAdapter(getActivity(), historyList);
        rvHistory.setAdapter(historyListAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Cancelling the pending request keeps an older reply from being appended after the
            // list is cleared for the refresh.
            if (subGetHistory != null) {
                subGetHistory.unsubscribe();
            }
            // Now Just page equal to ZERO
            prefs.save(getString(R.string.pref_pull_refresh), true);
            mPage = 0;
            processGetHistory(false);
        });

        historyListAdapter.setOnLoadMoreListener(() -> {
            // Posting defers the check and the page advance until after the adapter's callback
            // returns. It only fetches when the last reply reported a full page.
            rvHistory.post(() -> {
                if (historyListAdapter.isMoreDataAvailable) {
                    mPage = mPage + getResources().getInteger(R.integer.history_offset);
                    processGetHistory(false);
                }
            });
        });
        return rootViews;
    }

    private void processGetHistory(boolean isLoader) {
        // With no connection, no request is sent, and the refresh flag and spinner are reset so
        // the next attempt starts clean.
        if (!L.isNetworkAvailable(getActivity())) {
            prefs.save(getString(R.string.pref_pull_refresh), false);
            mSwipeRefreshLayout.setRefreshing(false);
            L.networkAlert(getActivity());
        } else {
            if (isLoader) {
                L.progressDialogShow(getActivity());
            }

            // Get History
            RestApi getMyHistory = NetworkRequest.getInstance();

            // History Parameter
            Map<String, Object> historyRequest = new HashMap<>();
            historyRequest.put("pkappuid", applicationUser.getPkappuid());
            historyRequest.put("secret", applicationUser.getSecret());
            // offset is mPage and limit is the history_offset resource; each load-more raises
            // mPage by that same limit, so pages follow on without overlap.
            historyRequest.put("offset", mPage);
            historyRequest.put("limit", getResources().getInteger(R.integer.history_offset));
            L.appendTimeZoneObject(historyRequest);
            L.print("This is History Map :-->  <---Page----> " + mPage);

            // subscribeOn moves the network call to the IO scheduler, and observeOn delivers
            // onNext and onError on the main thread, where the views are touched.
            subGetHistory = getMyHistory.getHistoryData(historyRequest)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {

                            // The list is left unchanged on error; the pull-to-refresh state
                            // is reset.
                            e.printStackTrace();
                            L.progressDialogHide();
                            prefs.save(getString(R.string.pref_pull_refresh), false);
                            mSwipeRefreshLayout.setRefreshing(false);
                            L.generalOkAlert(getActivity(), e.getMessage());
                        }

                        @Override
                        public void onNext(String response) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> HISTORY RESPONSE :::--> " + response);

                            try {

                                // Check For Pull Refresh
                                if (prefs.getBoolean(getString(R.string.pref_pull_refresh), false)) {
                                    prefs.save(getString(R.string.pref_pull_refresh), false);
                                    mPage = getResources().getInteger(R.integer.arraylength);
                                    historyList.clear();
                                }

                                //  Check for progress
                                if (historyList.size() > getResources().getInteger(R.integer.arraylength)) {
                                    historyList.remove(historyList.size() - 1);
                                    int scrollPosition = historyList.size();
                                    historyListAdapter.notifyItemRemoved(scrollPosition);
                                }

                                // A reply without status or msg throws here and is caught below,
                                // and the placeholder removal or list clearing already done stays
                                // in place.
                                JSONObject historyObject = new JSONObject(response);
                                boolean historyStatus = historyObject.getBoolean("status");
                                String historyMessage = historyObject.getString("msg");
                                if (historyStatus) {
                                    String getRecordLength = historyObject.getString("recordLength");
                                    // recordLength is compared as text with the condition_zero
                                    // string to tell an empty page from a filled one.
                                    if (!getRecordLength.equals(getString(R.string.condition_zero))) {
                                        // A non-empty page shows the list, then keeps load-more on
                                        // only when the page is full. For example, with a limit of
                                        // 10, a page of 10 records keeps it on and a page of 7
                                        // turns it off.
                                        relEmptyHistory.setVisibility(View.GONE);
                                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);

                                        // Get Type List of History
                                        List<History> historyLists = LoganSquare.parseList(historyObject.getJSONArray("record").toString(), History.class);
                                        // Set History Adapter
                                        historyListAdapter.setMoreDataAvailable(historyLists.size() >= getResources().getInteger(R.integer.history_offset));
                                        historyList.addAll(historyLists);
                                        historyListAdapter.notifyDataChanged();
                                        mSwipeRefreshLayout.setRefreshing(false);
                                        // The trailing null is the placeholder the adapter shows
                                        // at the end of the list, and the next reply removes it.
                                        historyList.add(null);
                                        historyListAdapter.notifyItemInserted(historyList.size() - 1);
                                    } else {

                                        // The empty view replaces the list only when no earlier
                                        // page was loaded.
                                        if (historyList.isEmpty()) {
                                            relEmptyHistory.setVisibility(View.VISIBLE);
                                            mSwipeRefreshLayout.setVisibility(View.GONE);
                                        }
                                        mSwipeRefreshLayout.setRefreshing(false);
                                        // An empty page ends paging, so the load-more listener
                                        // stops requesting.
                                        historyListAdapter.setMoreDataAvailable(false);
                                    }
                                } else {
                                    // invalidSecretStatus true means the stored secret was
                                    // refused, and the user is logged out; any other failure shows
                                    // the server's msg.
                                    if (historyObject.getBoolean("invalidSecretStatus")) {
                                        // Logout
                                        L.logout(getActivity());
                                    } else {
                                        L.generalOkAlert(getActivity(), historyMessage);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    private void keyComponents() {

        // Reads the stored user object; processGetHistory reads its pkappuid and secret for every
        // request.
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        rvHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @OnClick(R.id.relMakeRequest)
    public void performMakeRequestAction() {
        Intent intent = new Intent(getActivity(), NavigationMenuActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the current activities, so
        // NavigationMenuActivity starts as the only one in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }


    // Accept Reject Event Response

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent event) {

        // EventBus delivers this on the main thread, and only while the fragment is registered,
        // between onResume and onPause.
        L.print("TRIP STATUS STAGE RESPONSE ::->" + HistoryFragment.class.getName());
        try {
            JSONObject jsonObject = new JSONObject(event.getData());
            boolean status = jsonObject.getBoolean("status");
            String message = jsonObject.getString("msg");
            // On success, the parsed record is stored in the Session singleton before
            // TripRequestedActivity starts, so that screen can read it there, and the payment-fail
            // flag is cleared first.
            if (status) {
                SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(jsonObject.getString("record"), SendAcceptRejectFromDriver.class);
                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                // Play Request Accepted Sound
                L.playRequestAcceptedSound(getActivity());
                // Payment Fail or not
                prefs.save(getString(R.string.pref_payment_fail), false);

                // Invoke With Trip Requested Activity
                startActivity(new Intent(getActivity(), TripRequestedActivity.class));
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);

            } else {
                // A false status shows msg through the insufficient-balance dialog.
                L.generalInsufficientBalance(getActivity(), message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //EventBus Listener

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent responseEvent) {
        // Logout
        L.logout(getActivity());
    }

    /**
     * The host must be NavigationMenuActivity or TripByHour; any other activity fails the cast in
     * the else branch.
     */
    @Override
    public void onResume() {

        // Change ActionBar
        if (getActivity() instanceof NavigationMenuActivity) {
            ((NavigationMenuActivity) getActivity()).setCustomActionBar(getString(R.string.navigation_history));
        } else {
            ((TripByHour) getActivity()).setCustomActionBar(getString(R.string.navigation_history));
        }

        super.onResume();
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Every resume reloads from the start: paging resets, the list is emptied and the adapter
        // told, and the first page loads with the progress dialog shown.
        mPage = getResources().getInteger(R.integer.arraylength);
        historyList.clear();
        historyListAdapter.notifyDataChanged();
        processGetHistory(true);
    }

    @Override
    public void onPause() {
        super.onPause();

        // This pairs with the registration in onResume, so events reach the fragment only while it
        // is resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {

        // Cancelling here stops a late reply from touching views and the activity after the
        // fragment is gone.
        if (subGetHistory != null)
            subGetHistory.unsubscribe();
        super.onDestroy();
    }
}
