/*
 * Loads the signed-in user's payment methods from getPaymentTypeByfkappuid into listPayment, the
 * list PaymentAdapter renders. The order matters: onCreate injects prefs, onCreateView binds the
 * views and reads the stored user in keyComponents, and onResume sets the host title, registers
 * with EventBus and starts the load. Responses arrive on the main thread and refill listPayment in
 * place. While the page is visible it also handles a trip-accepted socket event by opening
 * TripRequestedActivity, and logs out on an invalid-secret event. onPause unregisters from
 * EventBus, and onDestroy cancels a request still in flight.
 */
package com.syrora.customer.paymentmethod;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.syrora.customer.R;
import com.syrora.customer.adapter.PaymentAdapter;
import com.syrora.customer.bean.Payment;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.main.NavigationMenuActivity;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.scheduledtrips.TripByHour;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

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
 * Drawer page listing the saved payment methods with PaymentAdapter (menu mode: the adapter calls
 * RefreshPayment after a change of default or a delete). The host header's "+" adds a card; the
 * "Add payment method" row offers card or PayPal through CardTypeActivity. The list is reloaded on
 * every resume, so a method added on those screens shows on return.
 */
public class PaymentMethodsFragment extends Fragment {

    /**
     * Set by the component in onCreate, which runs before onCreateView reads the user from it.
     */
    @Inject
    Prefs prefs;
    /**
     * Null when no user is stored under pref_user_data; processPaymentList then returns without a
     * request.
     */
    User applicationUser;
    /**
     * Holds only the newest request, because each reload overwrites it; onDestroy cancels that
     * one.
     */
    Subscription subscriptionPaymentList;

    RecyclerView rvPaymentMethods;
    SfUiDisplayRegularTextView txtNoPaymentMethod;

    /**
     * The adapter keeps this list instance, so refreshes clear and refill it.
     */
    List<Payment> listPayment = new ArrayList<>();
    PaymentAdapter mPaymentAdapter;

    /**
     * Injection runs here rather than in onCreateView because keyComponents needs prefs as soon as
     * the views exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CustomerApp) getActivity().getApplication()).component().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_fragment_payment_methods, container, false);
        rvPaymentMethods = view.findViewById(R.id.rvPaymentMethods);
        txtNoPaymentMethod = view.findViewById(R.id.txtNoPaymentMethod);
        view.findViewById(R.id.rlAddPaymentMethod).setOnClickListener(v -> performAddPaymentMethodAction());
        // Must come after the findViewById calls, since keyComponents configures rvPaymentMethods
        // and txtNoPaymentMethod.
        keyComponents();
        return view;
    }

    private void keyComponents() {
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        rvPaymentMethods.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPaymentAdapter = new PaymentAdapter(getActivity(), this, listPayment);
        rvPaymentMethods.setAdapter(mPaymentAdapter);
        // Hidden until a successful response shows that the list is empty.
        txtNoPaymentMethod.setVisibility(View.GONE);
    }

    /**
     * Reloads the list; PaymentAdapter calls it after it changed the default or deleted a method.
     */
    public void RefreshPayment() {
        processPaymentList();
    }

    private void processPaymentList() {
        // No stored user means there are no credentials for getCommonRequestMap, so nothing is
        // requested.
        if (applicationUser == null) {
            return;
        }
        // When offline only an alert is shown; the list keeps whatever it showed before.
        if (!L.isNetworkAvailable(getActivity())) {
            L.networkAlert(getActivity());
        } else {
            L.progressDialogShow(getActivity());
            RestApi restApi = NetworkRequest.getInstance();
            Map<String, Object> params = L.getCommonRequestMap(applicationUser);
            // The request runs on the io scheduler and its callbacks run on the main thread, so
            // they may touch the adapter and views directly.
            subscriptionPaymentList = restApi.getPaymentTypeByfkappuid(params)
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
                            // The fragment may have been detached while the request ran;
                            // getResources on a detached fragment throws, so the alert is skipped.
                            if (isAdded())
                                L.generalOkAlert(getActivity(), getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String response) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> GET PAYMENT TYPE RESPONSE ::->MENU FRAGMENT " + response);
                            // The isAdded check is also needed on success, because the adapter and
                            // views may belong to a destroyed view.
                            if (!isAdded()) {
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean status = jsonObject.getBoolean("status");
                                String msg = jsonObject.getString("msg");
                                if (status) {
                                    // The "record" string is parsed as a JSON array of Payment,
                                    // then copied into the list the adapter already holds.
                                    List<Payment> payments = LoganSquare.parseList(jsonObject.getString("record"), Payment.class);
                                    listPayment.clear();
                                    listPayment.addAll(payments);
                                    mPaymentAdapter.notifyDataSetChanged();
                                    // For example, a record of "[]" leaves the list empty, which
                                    // shows the "no payment method" label.
                                    txtNoPaymentMethod.setVisibility(listPayment.isEmpty() ? View.VISIBLE : View.GONE);
                                } else if (jsonObject.getBoolean("invalidSecretStatus")) {
                                    L.logout(getActivity());
                                } else {
                                    L.generalOkAlert(getActivity(), msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    public void performAddPaymentMethodAction() {
        Intent intent = new Intent(getActivity(), CardTypeActivity.class);
        // The false sign-up flag tells CardTypeActivity it is being opened from this page and not
        // during registration.
        intent.putExtra(getString(R.string.extra_is_sign_up), false);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    /**
     * Status true stores the parsed driver record in Session, resets pref_payment_fail to false
     * and opens TripRequestedActivity; status false shows msg as an insufficient-balance alert.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent event) {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + PaymentMethodsFragment.class.getName());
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent event) {
        L.logout(getActivity());
    }

    /**
     * The title must be navigation_payment_methods: the hosts show their "+" (add card) for it.
     * PaymentAdapter picks its refresh path by IS_FROM_MENU, which a payment screen opened from a
     * trip may have cleared, so it is set again here.
     */
    @Override
    public void onResume() {
        // Only the two known hosts are handled; under any other activity the cast throws
        // ClassCastException.
        if (getActivity() instanceof NavigationMenuActivity) {
            ((NavigationMenuActivity) getActivity()).setCustomActionBar(getString(R.string.navigation_payment_methods));
        } else {
            ((TripByHour) getActivity()).setCustomActionBar(getString(R.string.navigation_payment_methods));
        }
        super.onResume();
        AppConstant.IS_FROM_MENU = true;
        // EventBus throws if a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Runs after the user was read in onCreateView, so a stored user always has its list
        // requested here.
        processPaymentList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register in onResume, so socket events reach this page only while it is
        // in the foreground.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // The subscription is still null when no request was ever made, for example when no user
        // was stored.
        if (subscriptionPaymentList != null)
            subscriptionPaymentList.unsubscribe();
        super.onDestroy();
    }
}
