/*
 * Shows the customer's referral screen with two panes. The summary pane lists invited users
 * grouped under join-date titles in a RecyclerView, and the achievement pane shows five threshold
 * progress rows. Pulling to refresh calls the referral-user endpoint. It then refills inviteKey
 * and inviteMap, which the SummaryAdapter shares by reference, and stores the returned points in
 * Prefs. EventBus tab-change events switch the panes. They can also load data the event carries,
 * and they fire one-time achievement dialogs whose shown-state lives in Prefs flags. The fragment
 * receives events only between onResume and onPause, and the network subscription is cancelled in
 * onDestroy.
 */
package com.syrora.customer.inviteafriend;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.common.collect.Lists;
import com.syrora.customer.R;
import com.syrora.customer.adapter.SummaryAdapter;
import com.syrora.customer.bean.InviteAfriend;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.InviteTabChangeEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.main.NavigationMenuActivity;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.scheduledtrips.TripByHour;
import com.syrora.customer.utils.CustomTypefaceSpan;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

import java.util.HashMap;
import java.util.List;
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

public class InviteAFriendFragment extends Fragment implements SummaryAdapter.InviteFriendButtonClickListener {

    /**
     * The single achievement dialog currently open, if any; each new one replaces it, and
     * onDestroyView dismisses it.
     */
    Dialog dialogAchievement;
    /**
     * Last referraltaxiride value read from the response's points object, also persisted under
     * pref_points.
     */
    private String referraltaxiride;
    @Inject
    Prefs prefs;
    @Bind(R.id.summary)
    RelativeLayout summary;
    /**
     * Last tab mode received from InviteTabChangeEvent; it selects the visible pane.
     */
    String tabMode;
    @Bind(R.id.achievement)
    RelativeLayout achievement;
    @Bind(R.id.rvReferralUser)
    RecyclerView rvReferralUser;
    /**
     * Built in keyComponents over inviteMap and inviteKey, so it renders whatever those two
     * collections hold when notified.
     */
    SummaryAdapter summaryAdapter;
    /**
     * Logged-in user read from Prefs; its pkappuid and secret authenticate the referral request.
     */
    User applicationUser;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    // SWIPE TO REFRESH LAYOUT // SWIPE TO REFRESH LAYOUT
    List<InviteAfriend> inviteAfriendList = Lists.newArrayList();
    // NORMAL Titles
    List<String> inviteKey = Lists.newArrayList();
    /**
     * Maps each join-date title to the invites under it; inviteKey keeps the titles in first-seen
     * order for the adapter. Both are only mutated in place, never reassigned, because the adapter
     * holds these same instances.
     */
    HashMap<String, List<InviteAfriend>> inviteMap = new HashMap<>();
    /**
     * Kept so that onDestroy can cancel an in-flight referral request.
     */
    Subscription subscriptionReferralUser;
    /**
     * Defaults to "0" and is overwritten by the response's value when that key is present.
     */
    String referralUSDEarnedPerOneUSDSpent = "0";
    @Bind(R.id.numberProgress1)
    NumberProgressBar numberProgress1;
    @Bind(R.id.txtMinValue1)
    SfUiDisplayRegularTextView txtMinValue1;
    @Bind(R.id.txtMiddleValue1)
    SfUiDisplayRegularTextView txtMiddleValue1;
    @Bind(R.id.numberProgress2)
    NumberProgressBar numberProgress2;
    @Bind(R.id.txtMinValue2)
    SfUiDisplayRegularTextView txtMinValue2;
    @Bind(R.id.txtMiddleValue2)
    SfUiDisplayRegularTextView txtMiddleValue2;
    @Bind(R.id.numberProgress3)
    NumberProgressBar numberProgress3;
    @Bind(R.id.txtMinValue3)
    SfUiDisplayRegularTextView txtMinValue3;
    @Bind(R.id.txtMiddleValue3)
    SfUiDisplayRegularTextView txtMiddleValue3;
    @Bind(R.id.numberProgress4)
    NumberProgressBar numberProgress4;
    @Bind(R.id.txtMinValue4)
    SfUiDisplayRegularTextView txtMinValue4;
    @Bind(R.id.txtMiddleValue4)
    SfUiDisplayRegularTextView txtMiddleValue4;
    @Bind(R.id.numberProgress5)
    NumberProgressBar numberProgress5;
    @Bind(R.id.txtMinValue5)
    SfUiDisplayRegularTextView txtMinValue5;
    @Bind(R.id.txtMiddleValue5)
    SfUiDisplayRegularTextView txtMiddleValue5;
    @Bind(R.id.txtTag1)
    SfUiDisplayRegularTextView txtTag1;
    @Bind(R.id.txtTag2)
    SfUiDisplayRegularTextView txtTag2;
    @Bind(R.id.txtTag3)
    SfUiDisplayRegularTextView txtTag3;
    @Bind(R.id.txtTag4)
    SfUiDisplayRegularTextView txtTag4;
    @Bind(R.id.txtTag5)
    SfUiDisplayRegularTextView txtTag5;

    /**
     * Injection happens here, before onCreateView, because keyComponents reads prefs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CustomerApp) getActivity().getApplication()).component().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and ButterKnife.bind must come before keyComponents, which uses
        // rvReferralUser, and before the refresh listener is attached to mSwipeRefreshLayout.
        View rootView = inflater.inflate(R.layout.invite_a_friend, container, false);
        ButterKnife.bind(this, rootView);

        keyComponents();

        // SWIPE TO REFRESH CODE // SWIPE TO REFRESH CODE
        mSwipeRefreshLayout.setOnRefreshListener(() -> processGetReferralUser(false));
        // SWIPE TO REFRESH CODE // SWIPE TO REFRESH CODE

        return rootView;
    }

    // Process getReferral user Details
    private void processGetReferralUser(boolean isProgressShow) {

        // With no network, the method alerts and returns before any request is made or any list is
        // cleared.
        if (!L.isNetworkAvailable(getActivity())) {
            L.networkAlert(getActivity());
            return;
        }
        if (isProgressShow)
            L.progressDialogShow(getActivity());

        // The request carries pkappuid, secret and the time-zone fields added by
        // L.appendTimeZoneObject. Work runs on the io scheduler and results arrive on the main
        // thread, so the callbacks may touch views.
        RestApi apiService = NetworkRequest.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("pkappuid", applicationUser.getPkappuid());
        params.put("secret", applicationUser.getSecret());

        L.appendTimeZoneObject(params);
        subscriptionReferralUser = apiService.getReferralUser(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            // On a transport failure, the progress dialog and the refresh spinner are both stopped
            // before the generic error alert appears.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                L.progressDialogHide();
                mSwipeRefreshLayout.setRefreshing(false);
                L.generalOkAlert(getActivity(), getResources().getString(R.string.alert_response_error));
            }

            @Override
            public void onNext(String response) {
                L.progressDialogHide();
                mSwipeRefreshLayout.setRefreshing(false);
                L.print("RESPONSE : ~> REFERRAL USER RESPONSE ::-> " + response);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("status");
                    String msg = jsonObject.getString("msg");

                    // Old data is cleared and the adapter notified before status is checked. As a
                    // result, a response with status false still leaves the list empty.
                    if (inviteAfriendList != null) {
                        inviteAfriendList.clear();
                        inviteKey.clear();
                        inviteMap.clear();
                        summaryAdapter.notifyDataSetChanged();
                    }

                    if (status) {

                        if (jsonObject.has("referralUSDEarnedPerOneUSDSpent")) {
                            referralUSDEarnedPerOneUSDSpent = jsonObject.getString("referralUSDEarnedPerOneUSDSpent");
                        }

                        // inviteAfriendList is replaced by a new parsed list; only inviteMap and
                        // inviteKey feed the adapter.
                        inviteAfriendList = LoganSquare.parseList(jsonObject.getJSONArray("record").toString(), InviteAfriend.class);

                        // Group the invites by their join date title
                        for (InviteAfriend invite : inviteAfriendList) {

                            // Grouping works by title. The first invite with a new title creates
                            // its list and appends the title to inviteKey; later ones join that
                            // list. Example: titles A, B, A give inviteKey [A, B], with two
                            // invites under A and one under B.
                            String title = L.GetJoinDate(invite.getEarndate());

                            if (inviteMap.get(title) != null) {
                                inviteMap.get(title).add(invite);
                            } else {
                                List<InviteAfriend> inviteAfriends = Lists.newArrayList();
                                inviteAfriends.add(invite);
                                inviteKey.add(title);
                                inviteMap.put(title, inviteAfriends);
                            }
                        }

                        summaryAdapter.notifyDataSetChanged();

                        // SWIPE TO REFRESH CODE // SWIPE TO REFRESH CODE
                        mSwipeRefreshLayout.setRefreshing(false);
                        // SWIPE TO REFRESH CODE // SWIPE TO REFRESH CODE

                        if (jsonObject.has("points")) {
                            JSONObject jPoints = jsonObject.getJSONObject("points");
                            referraltaxiride = jPoints.getString("referraltaxiride");
                            L.print("It is an Referral Code Point :-->" + referraltaxiride);
                            prefs.save(getString(R.string.pref_points), referraltaxiride);
                        }
                    } else {
                        /* Invalid secret status */
                        if (jsonObject.getBoolean("invalidSecretStatus")) {
                            L.logout(getActivity());
                        } else {
                            L.generalOkAlert(getActivity(), msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each of the five thresholds is checked on its own. A level's dialog opens only once its
     * count is reached and its Prefs flag is still false, and the flag is saved first so it never
     * opens again. When one count clears several levels at once, each call dismisses the previous
     * dialog. Example: passing levels 1 to 3 together sets all three flags and leaves only the
     * level 3 dialog visible.
     */
    private void showAchievementDialog(int count, String points) {
        if (count >= getResources().getInteger(R.integer.achievement1) && !prefs.getBoolean(getString(R.string.pref_achieve_1), false)) {
            prefs.save(getString(R.string.pref_achieve_1), true);
            dialogAchievemnts(1, count, points);
        }
        if (count >= getResources().getInteger(R.integer.achievement2) && !prefs.getBoolean(getString(R.string.pref_achieve_2), false)) {
            prefs.save(getString(R.string.pref_achieve_2), true);
            dialogAchievemnts(2, count, points);
        }
        if (count >= getResources().getInteger(R.integer.achievement3) && !prefs.getBoolean(getString(R.string.pref_achieve_3), false)) {
            prefs.save(getString(R.string.pref_achieve_3), true);
            dialogAchievemnts(3, count, points);
        }
        if (count >= getResources().getInteger(R.integer.achievement4) && !prefs.getBoolean(getString(R.string.pref_achieve_4), false)) {
            prefs.save(getString(R.string.pref_achieve_4), true);
            dialogAchievemnts(4, count, points);
        }
        if (count >= getResources().getInteger(R.integer.achievement5) && !prefs.getBoolean(getString(R.string.pref_achieve_5), false)) {
            prefs.save(getString(R.string.pref_achieve_5), true);
            dialogAchievemnts(5, count, points);
        }
    }

    /**
     * Builds a non-cancellable dialog, so only its two buttons close it; any dialog already open
     * is dismissed first.
     */
    public void dialogAchievemnts(int level, int count, String points) {

        dismissAchievement();

        dialogAchievement = new Dialog(getActivity(), R.style.DialogTheme);
        dialogAchievement.setContentView(R.layout.dialog_achievement);
        dialogAchievement.setCancelable(false);

        ImageView imgAchievement = dialogAchievement.findViewById(R.id.ivAchievementImg);
        SfUiDisplayBoldTextView txtAchieveTitle = dialogAchievement.findViewById(R.id.txtAchieveTitle);
        SfUiDisplayRegularTextView txtAchievementContent = dialogAchievement.findViewById(R.id.txtAchievementContent);
        SfUiDisplayRegularTextView txtClose = dialogAchievement.findViewById(R.id.txtClose);
        SfUiDisplayBoldTextView txtView = dialogAchievement.findViewById(R.id.txtView);

        // The content string receives count and points. The bold spans below then locate words
        // inside the formatted text.
        txtAchievementContent.setText(String.format(Locale.ENGLISH, getString(R.string.str_content_achievement_common), String.valueOf(count), points));
        String contentText = txtAchievementContent.getText().toString();

        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/sf-ui-display-semibold.ttf");
        Spannable spannable = new SpannableString(contentText);
        // Both spans end at a word's index plus 7, six letters plus one character. So the text
        // must contain "Riders", "earned" and "Points", with at least one character after "Riders"
        // and "Points". The second span starts just past "earned" and its following character.
        spannable.setSpan(new CustomTypefaceSpan("", tf), 0, contentText.indexOf("Riders") + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new CustomTypefaceSpan("", tf), contentText.indexOf("earned") + 7, contentText.indexOf("Points") + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtAchievementContent.setText(spannable);

        // The first branch compares level with the integer resource arraylength_one, while the
        // others compare with the literals 2 to 5. A level matching none keeps the layout's
        // default image and title.
        if (level == getResources().getInteger(R.integer.arraylength_one)) {
            imgAchievement.setImageResource(R.mipmap.achieve_img_1);
            txtAchieveTitle.setText(getString(R.string.str_achievement1));

        } else if (level == 2) {
            imgAchievement.setImageResource(R.mipmap.achieve_img_2);
            txtAchieveTitle.setText(getString(R.string.str_achievement2));

        } else if (level == 3) {
            imgAchievement.setImageResource(R.mipmap.achieve_img_3);
            txtAchieveTitle.setText(getString(R.string.str_achievement3));

        } else if (level == 4) {
            imgAchievement.setImageResource(R.mipmap.achieve_img_4);
            txtAchieveTitle.setText(getString(R.string.str_achievement4));

        } else if (level == 5) {
            imgAchievement.setImageResource(R.mipmap.achieve_img_5);
            txtAchieveTitle.setText(getString(R.string.str_achievement5));
        }

        // Both buttons only dismiss the dialog; neither opens another screen.
        txtClose.setOnClickListener(v -> dialogAchievement.dismiss());
        txtView.setOnClickListener(v -> dialogAchievement.dismiss());

        dialogAchievement.show();
    }

    /**
     * Does nothing when no dialog was created or it is already hidden, so lifecycle code can call
     * it at any time.
     */
    public void dismissAchievement() {
        if (dialogAchievement != null && dialogAchievement.isShowing()) {
            dialogAchievement.dismiss();
        }
    }

    /**
     * Reads the stored user and wires the RecyclerView. The adapter receives inviteMap and
     * inviteKey themselves, so later in-place changes plus notifyDataSetChanged are enough to
     * refresh it.
     */
    private void keyComponents() {

        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        rvReferralUser.setLayoutManager(new LinearLayoutManager(getActivity()));
        summaryAdapter = new SummaryAdapter(getActivity(), inviteMap, inviteKey, this);
        rvReferralUser.setAdapter(summaryAdapter);

    }

    /**
     * The tag passed to show comes from a fragment that is not yet added, so it is null at that
     * point.
     */
    public void bottomSheetDialog() {
        BottomSheetDialogFragment bottomSheetDialogFragment = FragmentBottomSheet.newInstance("Modal Bottom Sheet");
        bottomSheetDialogFragment.show(getFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    //region Subscribe Methods
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(final SendAcceptRejectFromDriverEvent response) {

        // When a trip request succeeds, the parsed record is stored in Session, a sound plays,
        // pref_payment_fail is reset to false, and TripRequestedActivity opens with a slide
        // transition. A false status shows msg through the insufficient-balance alert.
        L.print("TRIP STATUS STAGE RESPONSE ::->" + InviteAFriendFragment.class.getName());
        JSONObject jsonObject;

        try {

            jsonObject = new JSONObject(response.getData());
            boolean status = jsonObject.getBoolean("status");
            String msg = jsonObject.getString("msg");

            if (status) {

                // record arrives as a JSON string and is parsed into SendAcceptRejectFromDriver
                // before being handed to the Session singleton.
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
     * Any InvalidSocketResponseEvent logs the user out at once, without checking its contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(final InvalidSocketResponseEvent event) {
        L.logout(getActivity());
    }

    /**
     * Switches panes by tab mode: the summary string picks the summary pane, and every other value
     * picks achievements. The loading work in each branch runs only while its Prefs flag is true,
     * and the flag is cleared first, so each flag loads data at most once.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteTabChangeEvent(final InviteTabChangeEvent event) {
        L.print("This is InviteTabChangeEvent ");
        tabMode = event.getTabMode();
        if (tabMode.equals(getString(R.string.ph_summary))) {
            summary.setVisibility(View.VISIBLE);
            achievement.setVisibility(View.GONE);
            if (prefs.getBoolean(getString(R.string.pref_summary), false)) {
                prefs.save(getString(R.string.pref_summary), false);
                // Event data is appended to the shared collections, not put in place of them, so
                // existing titles remain and putAll overwrites lists for repeated titles.
                inviteKey.addAll(event.getInviteKey());
                inviteMap.putAll(event.getInviteMap());
                summaryAdapter.notifyDataSetChanged();
            }
        } else {
            achievement.setVisibility(View.VISIBLE);
            summary.setVisibility(View.GONE);
            if (prefs.getBoolean(getString(R.string.pref_achievement), false)) {
                prefs.save(getString(R.string.pref_achievement), false);

                // The first tag comes straight from a resource; the other four use one format
                // string with the fixed numbers 5.0, 15.0, 50.0 and 100.0.
                txtTag1.setText(getString(R.string.tag_achievement1));
                txtTag2.setText(String.format(Locale.ENGLISH, getString(R.string.achievement_tag_format), 5.0));
                txtTag3.setText(String.format(Locale.ENGLISH, getString(R.string.achievement_tag_format), 15.0));
                txtTag4.setText(String.format(Locale.ENGLISH, getString(R.string.achievement_tag_format), 50.0));
                txtTag5.setText(String.format(Locale.ENGLISH, getString(R.string.achievement_tag_format), 100.0));

                // The achievement count is the number of invites carried by the event, not the
                // fragment's own list.
                int size = event.getInviteAfriendList().size();

                // Passes the points saved by the referral response, or "" when none was stored.
                showAchievementDialog(size, prefs.getString(getString(R.string.pref_points), ""));

                // Each row has two cases. When reached, including size equal to the threshold, the
                // bar is capped at the threshold and marked completed. Otherwise the bar shows
                // size, and the middle text shows the remaining count. Example: size 3 with
                // threshold 10 gives "-7", the "-" is stripped, and 7.0 is formatted. The other
                // four rows repeat this with their own resources.
                if (size >= getResources().getInteger(R.integer.achievement1)) {
                    numberProgress1.setProgress(getResources().getInteger(R.integer.achievement1));
                    txtMiddleValue1.setText(getString(R.string.button_completed));
                    txtMinValue1.setText(String.valueOf(getResources().getInteger(R.integer.achievement1)));
                } else {
                    String text = size - getResources().getInteger(R.integer.achievement1) + "";
                    numberProgress1.setProgress(size);
                    txtMiddleValue1.setText(String.format(Locale.ENGLISH, getString(R.string.achievement_left_format), Float.parseFloat(text.replace("-", ""))));
                    txtMinValue1.setText(String.valueOf(size));
                }

                if (size >= getResources().getInteger(R.integer.achievement2)) {
                    numberProgress2.setProgress(getResources().getInteger(R.integer.achievement2));
                    txtMiddleValue2.setText(getString(R.string.button_completed));
                    txtMinValue2.setText(String.valueOf(getResources().getInteger(R.integer.achievement2)));
                } else {
                    String text = size - getResources().getInteger(R.integer.achievement2) + "";
                    numberProgress2.setProgress(size);
                    txtMiddleValue2.setText(String.format(Locale.ENGLISH, getString(R.string.achievement_left_format), Float.parseFloat(text.replace("-", ""))));
                    txtMinValue2.setText(String.valueOf(size));
                }

                if (size >= getResources().getInteger(R.integer.achievement3)) {
                    numberProgress3.setProgress(getResources().getInteger(R.integer.achievement3));
                    txtMiddleValue3.setText(getString(R.string.button_completed));
                    txtMinValue3.setText(String.valueOf(getResources().getInteger(R.integer.achievement3)));
                } else {
                    String text = size - getResources().getInteger(R.integer.achievement3) + "";
                    numberProgress3.setProgress(size);
                    txtMiddleValue3.setText(String.format(Locale.ENGLISH, getString(R.string.achievement_left_format), Float.parseFloat(text.replace("-", ""))));
                    txtMinValue3.setText(String.valueOf(size));
                }

                if (size >= getResources().getInteger(R.integer.achievement4)) {
                    numberProgress4.setProgress(getResources().getInteger(R.integer.achievement4));
                    txtMiddleValue4.setText(getString(R.string.button_completed));
                    txtMinValue4.setText(String.valueOf(getResources().getInteger(R.integer.achievement4)));
                } else {
                    String text = size - getResources().getInteger(R.integer.achievement4) + "";
                    numberProgress4.setProgress(size);
                    txtMiddleValue4.setText(String.format(Locale.ENGLISH, getString(R.string.achievement_left_format), Float.parseFloat(text.replace("-", ""))));
                    txtMinValue4.setText(String.valueOf(size));
                }

                if (size >= getResources().getInteger(R.integer.achievement5)) {
                    numberProgress5.setProgress(getResources().getInteger(R.integer.achievement5));
                    txtMiddleValue5.setText(getString(R.string.button_completed));
                    txtMinValue5.setText(String.valueOf(getResources().getInteger(R.integer.achievement5)));
                } else {
                    String text = size - getResources().getInteger(R.integer.achievement5) + "";
                    numberProgress5.setProgress(size);
                    txtMiddleValue5.setText(String.format(Locale.ENGLISH, getString(R.string.achievement_left_format), Float.parseFloat(text.replace("-", ""))));
                    txtMinValue5.setText(String.valueOf(size));
                }
            }
        }
    }
    //endregion

    //region Life cycle methods
    @Override
    public void onResume() {
        // The host must be NavigationMenuActivity or TripByHour; any other activity fails the cast
        // in the else branch.
        if (getActivity() instanceof NavigationMenuActivity) {
            ((NavigationMenuActivity) getActivity()).setCustomActionBar(getString(R.string.ph_invite_a_friends));
        } else {
            ((TripByHour) getActivity()).setCustomActionBar(getString(R.string.ph_invite_a_friends));
        }
        super.onResume();
        // The isRegistered check matters because EventBus rejects registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        L.print("This is :: onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here means tab, trip and logout events reach the fragment only while it is
        // resumed.
        EventBus.getDefault().unregister(this);
        L.print("This is :: onPause");
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed while the fragment's activity and views still exist.
        dismissAchievement();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        // UNSUBSCRIPTIONS
        if (subscriptionReferralUser != null) {
            // Cancelling the subscription stops onNext or onError from running against a destroyed
            // fragment.
            subscriptionReferralUser.unsubscribe();
        }
        // UNSUBSCRIPTIONS

        super.onDestroy();
    }

    /**
     * SummaryAdapter calls this when its invite button is tapped.
     */
    @Override
    public void onInviteFriendButtonClick() {
        bottomSheetDialog();
    }
    //endregion
}
