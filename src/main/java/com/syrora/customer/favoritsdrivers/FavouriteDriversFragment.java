/*
 * onCreate injects prefs before onCreateView reads the stored user and builds the tabs, and that
 * order must hold. Each onResume registers on the event bus and reloads the driver list from the
 * server. A successful reply refills allDriverList in place and reposts the sticky tab event,
 * which is also reposted on every tab selection. While the fragment is visible it also reacts to
 * socket events: an accepted trip request opens TripRequestedActivity, and an invalid secret logs
 * the user out. onDestroy cancels the request and clears the sticky event.
 */
package com.syrora.customer.favoritsdrivers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.material.tabs.TabLayout;
import com.syrora.customer.R;
import com.syrora.customer.bean.FavoriteDriver;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.FavoriteDriverEvent;
import com.syrora.customer.event.FavoriteDriverTabChangeEvent;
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

import java.util.ArrayList;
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

/**
 * Drawer page for favourite drivers: a "Favourites" and an "All drivers" tab over one
 * DriversFragment. It loads every driver the rider has ridden with (each flagged
 * isfavoritedriver) and hands the list with the selected tab to DriversFragment as a sticky
 * FavoriteDriverTabChangeEvent. After FavoriteDriverAdapter adds or removes a favourite
 * (FavoriteDriverEvent) the list is loaded again.
 */
public class FavouriteDriversFragment extends Fragment {

    @Inject
    Prefs prefs;
    /**
     * Read once from prefs in keyComponents; when it is absent, processGetFavouriteDriverList does
     * nothing.
     */
    User applicationUser;
    /**
     * Kept so that onDestroy can cancel a request still in flight.
     */
    Subscription subscriptionDriverList;

    TabLayout tabFavouriteDrivers;
    /**
     * Tag of the selected tab, starting as the favourites tab; DriversFragment compares it with
     * that same string to choose its mode.
     */
    String mTab;
    /**
     * Sent by reference in every tab event; reloads replace its content.
     */
    List<FavoriteDriver> allDriverList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CustomerApp) getActivity().getApplication()).component().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_fragment_favourite_drivers, container, false);
        tabFavouriteDrivers = view.findViewById(R.id.tabFavouriteDrivers);
        keyComponents();
        return view;
    }

    private void keyComponents() {
        // prefs must already be injected here, which onCreate does before the view is created.
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        mTab = getString(R.string.tab_favourite_drivers);
        // The tag, not the shown text, is what the listener copies into mTab. This tab is selected
        // before the listener is added, so no tab event is posted yet; the first one follows the
        // server reply.
        tabFavouriteDrivers.addTab(tabFavouriteDrivers.newTab().setText(R.string.tab_favourite_drivers).setTag(getString(R.string.tab_favourite_drivers)), true);
        tabFavouriteDrivers.addTab(tabFavouriteDrivers.newTab().setText(R.string.tab_all_drivers).setTag(getString(R.string.tab_all_drivers)));
        tabFavouriteDrivers.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mTab = (String) tab.getTag();
                postTabChange();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the current tab again posts nothing, since neither the tab nor the list has
            // changed.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // After re-creation the child fragment manager restores DriversFragment on its own; adding
        // another here would stack a second copy.
        if (getChildFragmentManager().findFragmentById(R.id.favourite_drivers_content) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.favourite_drivers_content, new DriversFragment())
                    .commit();
        }
    }

    private void postTabChange() {
        // Sticky, so a DriversFragment that registers later still gets the latest tab and list;
        // the list is passed by reference, not copied.
        EventBus.getDefault().postSticky(new FavoriteDriverTabChangeEvent(mTab, allDriverList));
    }

    public void processGetFavouriteDriverList() {
        // Without a user there are no request parameters, so nothing is loaded and no dialog is
        // shown.
        if (applicationUser == null) {
            return;
        }
        if (!L.isNetworkAvailable(getActivity())) {
            // With no network an alert is shown and the list already loaded stays as it is.
            L.networkAlert(getActivity());
        } else {
            L.progressDialogShow(getActivity());
            RestApi restApi = NetworkRequest.getInstance();
            // Only the common parameters built from the user are sent; no tab goes with the
            // request, since both tabs filter the same list locally.
            Map<String, Object> params = L.getCommonRequestMap(applicationUser);
            subscriptionDriverList = restApi.getFavouriteDriverList(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            L.progressDialogHide();
                            // The fragment may have been detached while the request ran, and
                            // getResources would then throw.
                            if (isAdded())
                                L.generalOkAlert(getActivity(), getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String response) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> FAVOURITE DRIVER LIST RESPONSE ::-> " + response);
                            // Same guard: once the dialog is hidden, the reply is dropped if the
                            // fragment is no longer attached.
                            if (!isAdded()) {
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // getBoolean and getString throw when a key is missing, which
                                // falls into the catch and shows the generic error.
                                boolean status = jsonObject.getBoolean("status");
                                String msg = jsonObject.getString("msg");
                                if (status) {
                                    // record must be a JSON array of drivers; an empty array gives
                                    // an empty list, and each tab then shows its empty-list text.
                                    List<FavoriteDriver> drivers = LoganSquare.parseList(jsonObject.getString("record"), FavoriteDriver.class);
                                    // Refilled in place rather than replaced, because earlier tab
                                    // events hold this same instance.
                                    allDriverList.clear();
                                    allDriverList.addAll(drivers);
                                    postTabChange();
                                } else if (jsonObject.getBoolean("invalidSecretStatus")) {
                                    L.logout(getActivity());
                                } else {
                                    L.generalOkAlert(getActivity(), msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                L.generalOkAlert(getActivity(), getResources().getString(R.string.alert_response_error));
                            }
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoriteDriverEvent(FavoriteDriverEvent event) {
        // The full list is fetched again rather than patched locally, so both tabs show the
        // server's current flags.
        processGetFavouriteDriverList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent event) {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + FavouriteDriversFragment.class.getName());
        try {
            // The socket payload is JSON text; parse errors here are only printed.
            JSONObject jsonObject = new JSONObject(event.getData());
            boolean status = jsonObject.getBoolean("status");
            String msg = jsonObject.getString("msg");
            if (status) {
                SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(jsonObject.getString("record"), SendAcceptRejectFromDriver.class);
                // Stored before startActivity so that it is in place when the next screen opens.
                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                L.playRequestAcceptedSound(getActivity());
                // An accepted request resets the payment-fail flag to false.
                prefs.save(getString(R.string.pref_payment_fail), false);
                startActivity(new Intent(getActivity(), TripRequestedActivity.class));
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            } else {
                // A false status is shown with the server's msg through the insufficient-balance
                // alert.
                L.generalInsufficientBalance(getActivity(), msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent event) {
        L.logout(getActivity());
    }

    @Override
    public void onResume() {
        // The title is set through whichever of the two host activities holds this fragment.
        if (getActivity() instanceof NavigationMenuActivity) {
            ((NavigationMenuActivity) getActivity()).setCustomActionBar(getString(R.string.button_favourite_driver));
        } else {
            ((TripByHour) getActivity()).setCustomActionBar(getString(R.string.button_favourite_driver));
        }
        super.onResume();
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The list reloads on every resume, so coming back to the page refreshes both tabs.
        processGetFavouriteDriverList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused the fragment is unregistered, so socket events that arrive then are not
        // handled here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        if (subscriptionDriverList != null)
            subscriptionDriverList.unsubscribe();
        // Otherwise the last tab event would stay sticky and reach the next DriversFragment that
        // registers, carrying old drivers.
        EventBus.getDefault().removeStickyEvent(FavoriteDriverTabChangeEvent.class);
        super.onDestroy();
    }
}
