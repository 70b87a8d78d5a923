/*
 * Shows the customer's trip history as a paged, pull-to-refresh list, with an empty-state panel
 * and a row that opens the trip request screen. onCreate injects prefs. onCreateView reads the
 * stored user, builds the adapter and loads the first page. Pulling down or scrolling to the end
 * calls processGetHistory again with a new offset in mPage. Each response's rows are appended to
 * historyList, which the adapter shares, followed by a null footer entry. While resumed, the
 * fragment also listens on the event bus for a driver's answer to a trip request and for
 * invalid-secret events.
 */
package com.syrora.customer.helpsupport;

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
import com.syrora.customer.adapter.HelpSupportAdapter;
import com.syrora.customer.bean.History;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.home.TripRequestedActivity;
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

public class HelpSupportFragment extends Fragment {

    RecyclerView rvHelpSupport;
    SwipeRefreshLayout srRefresh;
    RelativeLayout relEmptyHelpTopic;

    /**
     * Offset sent with each request: 0 for the first page or a refresh, grown by history_offset on
     * load-more, and set to the arraylength integer once a refreshed response arrives.
     */
    int mPage = 0;
    HelpSupportAdapter helpSupportAdapter;
    /**
     * The adapter holds this same instance, so the list is changed in place and then announced
     * through notify calls rather than reassigned.
     */
    List<History> historyList = Lists.newArrayList();
    /**
     * Set in keyComponents; its pkappuid and secret go into every history request.
     */
    User applicationUser;

    @Inject Prefs prefs;
    /**
     * Kept so that a pull refresh or onDestroy can cancel the request still in flight.
     */
    Subscription subGetHistory;

    public HelpSupportFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CustomerApp)getActivity().getApplication()).component().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_fragment_help_support, container, false);
        ButterKnife.bind(this, view);

        // Runs first because processGetHistory needs applicationUser and the adapter, and the
        // load-more listener below is attached to that adapter.
        keyComponents();
        // Only this first load shows the progress dialog; refresh and load-more rely on their own
        // indicators.
        processGetHistory(true);

        srRefresh.setOnRefreshListener(() -> {

            // Cancelling first keeps a late page from an older request from landing in the list
            // after it has been cleared.
            if (subGetHistory != null) {
                subGetHistory.unsubscribe();
            }

            // This stored flag tells onNext to clear historyList before adding rows; the error and
            // no-network paths reset it to false.
            prefs.save(getString(R.string.pref_pull_refresh), true);

            mPage = 0;
            processGetHistory(false);
        });

        // The request is posted to run later on the main thread, and the isMoreDataAvailable check
        // stops paging after a short page.
        helpSupportAdapter.setOnLoadMoreListener(() -> rvHelpSupport.post(() -> {

            if(helpSupportAdapter.isMoreDataAvailable) {
                // With a page size of 10, say, the offsets go 0, 10, 20.
                mPage += getResources().getInteger(R.integer.history_offset);
                processGetHistory(false);
            }
        }));

        return view;
    }

    private void processGetHistory(boolean isLoadingVisible) {

        if(L.isNetworkAvailable(getActivity()))
        {
            if (isLoadingVisible) {
                L.progressDialogShow(getActivity());
            }

            RestApi apiService = NetworkRequest.getInstance();

            Map<String, Object> data = new HashMap<>();
            data.put("pkappuid", applicationUser.getPkappuid());
            data.put("secret", applicationUser.getSecret());
            // limit reads the same resource that load-more adds to mPage, so each offset starts
            // exactly one page after the previous one.
            data.put("offset", mPage);
            data.put("limit", getResources().getInteger(R.integer.history_offset));
            L.appendTimeZoneObject(data);

            // The network call runs on the io scheduler and the callbacks run on the main thread,
            // since they touch views.
            subGetHistory = apiService.getHistoryData(data).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            L.progressDialogHide();
                            // Clearing the flag keeps a failed refresh from wiping the list on the
                            // next successful response.
                            prefs.save(getString(R.string.pref_pull_refresh), false);
                            srRefresh.setRefreshing(false);
                            L.generalOkAlert(getActivity(), getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String response) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> HELP SUPPORT RESPONSE :::--> " + response);
                            try {

                                // A pending pull refresh discards the old rows here, not when the
                                // pull starts.
                                if(prefs.getBoolean(getString(R.string.pref_pull_refresh), false)) {
                                    prefs.save(getString(R.string.pref_pull_refresh), false);
                                    mPage = getResources().getInteger(R.integer.arraylength);
                                    historyList.clear();
                                }

                                // When the list holds more entries than the arraylength integer,
                                // the last entry is dropped. After a loaded page, that entry is
                                // the null footer, so the new rows follow the last real row.
                                if(historyList.size() > getResources().getInteger(R.integer.arraylength)) {
                                    historyList.remove(historyList.size() - 1);
                                    helpSupportAdapter.notifyItemRemoved(historyList.size());
                                }

                                JSONObject object = new JSONObject(response);
                                boolean status = object.getBoolean("status");
                                String message = object.getString("msg");
                                if (status) {
                                    // recordLength is compared as a string with the condition_zero
                                    // resource; any other value takes the branch that parses the
                                    // record array.
                                    if (!object.getString("recordLength").equals(getString(R.string.condition_zero))) {
                                        relEmptyHelpTopic.setVisibility(View.GONE);
                                        srRefresh.setVisibility(View.VISIBLE);

                                        List<History> list = LoganSquare.parseList(object.getJSONArray("record").toString(), History.class);

                                        // A page shorter than history_offset ends paging. With a
                                        // limit of 10, 7 rows set the flag false and 10 rows set
                                        // it true.
                                        helpSupportAdapter.setMoreDataAvailable((list.size() >= getResources().getInteger(R.integer.history_offset)) ? true : false);

                                        historyList.addAll(list);
                                        helpSupportAdapter.notifyDataChanged();
                                        srRefresh.setRefreshing(false);

                                        // The null added after the rows is the footer entry. The
                                        // next response removes it before appending.
                                        historyList.add(null);
                                        helpSupportAdapter.notifyItemInserted(historyList.size() - 1);
                                    } else {
                                        // The empty panel replaces the list only when nothing has
                                        // been loaded; an empty later page just stops paging.
                                        if (historyList.isEmpty()) {
                                            relEmptyHelpTopic.setVisibility(View.VISIBLE);
                                            srRefresh.setVisibility(View.GONE);
                                        }
                                        srRefresh.setRefreshing(false);
                                        helpSupportAdapter.setMoreDataAvailable(false);
                                    }
                                } else {
                                    // On a false status, invalidSecretStatus decides between
                                    // logging out and showing the server's msg.
                                    boolean invalidSecretStatus = object.getBoolean("invalidSecretStatus");
                                    if (invalidSecretStatus) L.logout(getActivity());
                                    else L.generalOkAlert(getActivity(), message);

                                }
                            } catch (Exception e) {
                                // JSON and parse errors are printed; the list view is resynced.
                                e.printStackTrace();
                                helpSupportAdapter.notifyDataSetChanged();
                                srRefresh.setRefreshing(false);
                            }

                        }
                    });

        } else {

            prefs.save(getString(R.string.pref_pull_refresh), false);
            srRefresh.setRefreshing(false);
            L.networkAlert(getActivity());
        }
    }

    private void keyComponents() {
        // The RecyclerView and the adapter share historyList.
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);

        rvHelpSupport.setLayoutManager(new LinearLayoutManager(getActivity()));
        helpSupportAdapter = new HelpSupportAdapter(getActivity(), historyList);
        rvHelpSupport.setAdapter(helpSupportAdapter);
    }

    public void performMakeRequestAction() {
        Intent intent = new Intent(getActivity(), TripByHour.class);
        // CLEAR_TASK with NEW_TASK clears the current task, this fragment's host included, before
        // TripByHour starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        getActivity().overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent sendAcceptRejectFromDriverEvent) {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + HelpSupportFragment.class.getName());

        try {
            // The event carries raw JSON. When status is true, its record is parsed and stored in
            // the Session before TripRequestedActivity opens.
            JSONObject object = new JSONObject(sendAcceptRejectFromDriverEvent.getData());
            boolean status = object.getBoolean("status");
            String message = object.getString("msg");
            if (status) {
                SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(object.getString("record"),
                        SendAcceptRejectFromDriver.class);

                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                L.playRequestAcceptedSound(getActivity());

                // The stored payment-failure flag is cleared before the trip screen opens.
                prefs.save(getString(R.string.pref_payment_fail), false);
                startActivity(new Intent(getActivity(), TripRequestedActivity.class));
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            } else {
                /*
                    if user has insufficient balance to make a trip
                */
                L.generalInsufficientBalance(getActivity(), message);
            }
        } catch (Exception e){
            // Parse errors are only printed, and the screen stays as it is.
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent invalidSocketResponseEvent) {
        // Any invalid socket response logs the user out.
        L.logout(getActivity());
    }

    @Override
    public void onResume() {
        ((TripByHour)getActivity()).setCustomActionBar(getString(R.string.ph_help));
        super.onResume();

        // The isRegistered check prevents a second registration; onPause unregisters, so bus
        // events reach this fragment only while it is resumed.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Cancels a pending request so that its callbacks cannot touch the views of a destroyed
        // fragment.
        if(subGetHistory != null) {
            subGetHistory.unsubscribe();
        }

        super.onDestroy();
    }
}
