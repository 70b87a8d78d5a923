/*
 * Hosts the invite-a-friend screen, which is a two-tab TabLayout above a child fragment container,
 * and fetches the user's referral data. onCreateView binds the views, loads the stored user,
 * builds the tabs, shows InviteAFriendFragment in the container and then requests referral records
 * for that user off the main thread. A successful response is grouped by join date into inviteKey
 * and inviteMap and posted, together with the raw list, as an InviteTabChangeEvent on the default
 * EventBus. Each tab switch posts the same shared data under the selected tab's title. The
 * subscription is kept so that onDestroy can cancel it.
 */
package com.syrora.customer.inviteafriend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.Lists;
import com.syrora.customer.R;
import com.syrora.customer.bean.InviteAfriend;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.InviteTabChangeEvent;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InviteFragment extends Fragment implements TabLayout.OnTabSelectedListener {

  /**
   * Assigned by ButterKnife.bind in onCreateView and null before that call.
   */
  @Bind(R.id.tabInvite) TabLayout tabInvite;

  /**
   * Filled in onCreate through the application component; later methods read it, so onCreate must
   * run first.
   */
  @Inject Prefs prefs;

  /**
   * Kept so that onDestroy can unsubscribe a request still in flight.
   */
  Subscription subscriptionReferralUser;
  User applicationUser;
  List<InviteAfriend> inviteAfriendList = Lists.newArrayList();
  /**
   * Holds join-date keys in the order each was first seen, since inviteMap keeps no order of its
   * own.
   */
  List<String> inviteKey = Lists.newArrayList();
  HashMap<String, List<InviteAfriend>> inviteMap = new HashMap<>();

  private String referraltaxiride;

  /**
   * Sent with tab-change events; it stays "0" until a response carries the field.
   */
  String referralUSDEarnedPerOneUSDSpent = "0";

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((CustomerApp) getActivity().getApplication()).component().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.main_invite_friend, container, false);
    ButterKnife.bind(this,v);
    // keyComponents must run before processGetReferralUser, because it loads applicationUser,
    // which the request reads for its parameters.
    keyComponents();
    replaceFragment(new InviteAFriendFragment());
    processGetReferralUser();
    return v;
  }

  /**
   * Without a network connection only an alert is shown and no request is made. Otherwise a
   * progress dialog opens and is hidden in both onNext and onError. The call runs on an io thread
   * and its callbacks arrive on the main thread, where they can update dialogs.
   */
  private void processGetReferralUser() {
    if (!L.isNetworkAvailable(getActivity())
    ) {
      L.networkAlert(getActivity());
    } else {
      L.progressDialogShow(getActivity());

      RestApi mService = NetworkRequest.getInstance();

      Map<String, Object> callMap = new HashMap<>();
      callMap.put("pkappuid", applicationUser.getPkappuid());
      callMap.put("secret", applicationUser.getSecret());
      L.appendTimeZoneObject(callMap);
      subscriptionReferralUser =
          mService.getReferralUser(callMap).observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {
              e.printStackTrace();
              L.progressDialogHide();
              L.generalOkAlert(getActivity(), getResources().getString(R.string.alert_response_error));
            }

            @Override public void onNext(String response) {
              L.progressDialogHide();

              L.print("RESPONSE : ~> REFERRAL USER RESPONSE ::-> " + response);
              try {

                JSONObject resp = new JSONObject(response);
                boolean status = resp.getBoolean("status");
                String msg = resp.getString("msg");

                // All three collections are cleared before the status check, so a failed response
                // also drops any previously grouped data.
                if (inviteAfriendList != null) {
                  inviteAfriendList.clear();
                }
                inviteKey.clear();
                inviteMap.clear();

                if (status) {
                  if (resp.has("referralUSDEarnedPerOneUSDSpent")) {
                    referralUSDEarnedPerOneUSDSpent =
                        resp.getString("referralUSDEarnedPerOneUSDSpent");
                  }

                  // Replaces the list with a new one parsed from the record array; a missing
                  // record key throws and lands in the catch below.
                  inviteAfriendList = LoganSquare.parseList(
                      resp.getJSONArray("record").toString(), InviteAfriend.class);

                  // group referrals by their join date
                  for (InviteAfriend afriend : inviteAfriendList) {
                    // Example: earn dates mapping to keys A, A, B give inviteKey [A, B], with A
                    // holding two entries in inviteMap and B holding one.
                    String key = L.GetJoinDate(afriend.getEarndate());
                    if (inviteMap.get(key) != null) {
                      List<InviteAfriend> value = inviteMap.get(key);
                      value.add(afriend);
                    } else {
                      List<InviteAfriend> value = Lists.newArrayList();
                      value.add(afriend);
                      inviteKey.add(key);
                      inviteMap.put(key, value);
                    }
                  }


                  // The points value is saved in prefs, and the event below reads it back from
                  // prefs, so a response without points reuses the last saved value, or an empty
                  // string if none was ever saved.
                  if (resp.has("points")) {
                    JSONObject ob = resp.getJSONObject("points");
                    referraltaxiride = ob.getString("referraltaxiride");
                    prefs.save(getString(R.string.pref_points), referraltaxiride);
                    L.print("It is an Referral Code Point :-->" + referraltaxiride);
                  }

                  // Posted with the summary title whichever tab is currently selected.
                  EventBus.getDefault().post(
                      new InviteTabChangeEvent(getString(R.string.ph_summary), inviteKey, inviteMap,
                          inviteAfriendList, prefs.getString(getString(R.string.pref_points), "")));
                } else {
                  // getBoolean throws if the key is absent. The catch below then shows the
                  // response error alert.
                  if (resp.getBoolean("invalidSecretStatus")) {
                    L.logout(getActivity());
                  } else {
                    L.generalOkAlert(getActivity(), msg);
                  }
                }
              } catch (Exception e) {
                e.printStackTrace();
                L.generalOkAlert(getActivity(), getResources().getString(R.string.alert_response_error));
              }
            }
          });
    }
  }

  private void keyComponents() {

    prefs.save(getString(R.string.pref_summary), true);
    prefs.save(getString(R.string.pref_achievement), true);

    applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);

    // The listener is registered before the tabs are added, so selecting the first tab on add
    // calls onTabSelected with whatever data is held at that moment, before the referral response
    // arrives.
    tabInvite.addOnTabSelectedListener(this);
    SfUiDisplaySemiboldTextView tv1 = (SfUiDisplaySemiboldTextView) LayoutInflater.from(getActivity())
        .inflate(R.layout.custom_tab, null);
    tv1.setText(getString(R.string.ph_summary));
    // The tag records the tab's index: 0 for summary and 1 for achievements.
    tabInvite.addTab(tabInvite.newTab().setCustomView(tv1).setTag(0));

    SfUiDisplaySemiboldTextView tv2 =
        (SfUiDisplaySemiboldTextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
    tv2.setText(getString(R.string.ph_achievements));
    tabInvite.addTab(tabInvite.newTab().setCustomView(tv2).setTag(1));

    tabInvite.setSelectedTabIndicatorColor(
        ContextCompat.getColor(getActivity(), R.color.colorThemGreen)
    );
  }

  /**
   * Uses the child fragment manager, so the nested fragment belongs to this fragment and fills
   * frameInvite inside its view; commit applies the change asynchronously.
   */
  private void replaceFragment(Fragment fragment) {
    FragmentManager manager = getChildFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    transaction.replace(R.id.frameInvite, fragment);
    transaction.commit();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  @Override public void onDestroy() {
    // Unsubscribing here keeps pending callbacks, which use the activity and resources, from
    // running after the fragment is destroyed.
    if (subscriptionReferralUser != null) {
      subscriptionReferralUser.unsubscribe();
    }
    super.onDestroy();
  }

  @Override public void onTabSelected(TabLayout.Tab tab) {
    // The position is compared with the integer resource arraylength: a match posts the summary
    // title and any other position posts the achievements title. Both events carry the same shared
    // collections and referralUSDEarnedPerOneUSDSpent.
    if (tab.getPosition() == getResources().getInteger(R.integer.arraylength)) {
      EventBus.getDefault()
          .post(new InviteTabChangeEvent(getString(R.string.ph_summary), inviteKey, inviteMap,
              inviteAfriendList, referralUSDEarnedPerOneUSDSpent));
    } else {
      EventBus.getDefault()
          .post(new InviteTabChangeEvent(getString(R.string.ph_achievements), inviteKey, inviteMap,
              inviteAfriendList, referralUSDEarnedPerOneUSDSpent));
    }
  }

  /**
   * Unselecting and reselecting a tab need no action.
   */
  @Override public void onTabUnselected(TabLayout.Tab tab) {

  }

  @Override public void onTabReselected(TabLayout.Tab tab) {

  }



}
