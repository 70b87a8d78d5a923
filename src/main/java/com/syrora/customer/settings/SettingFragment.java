/*
 * Shows the settings list inside its host activity, which onResume treats as either
 * NavigationMenuActivity or TripByHour. onCreate injects prefs from the application component, and
 * onCreateView binds the rows. Each onResume retitles the host, refreshes its avatar, reloads the
 * stored user into the profile row and registers on the EventBus; onPause unregisters. The log-out
 * row sends one request, and its subscription is kept so onDestroy can cancel it. Two bus handlers
 * react to a driver's answer to a trip request and to an invalid socket secret.
 */
package com.syrora.customer.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.bluelinelabs.logansquare.LoganSquare;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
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
import com.syrora.customer.view.SfUiDisplayMediumTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

import de.hdodenhof.circleimageview.CircleImageView;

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
 * Settings page of both drawers: the profile row opens MyAccount, the other rows open saved
 * places, ChangePassword and AboutKey, and the last row logs out the way the drawer's log-out
 * row does.
 */
public class SettingFragment extends Fragment {

    /**
     * Set in onCreate from the application component and read by keyComponents and the accept
     * handler, so it is null before onCreate.
     */
    @Inject
    Prefs prefs;
    /**
     * Reloaded from pref_user_data on every resume. processLogOut does nothing while it is null,
     * so no request goes out before a user is stored.
     */
    User applicationUser;
    /**
     * Holds the most recent log-out request so onDestroy can cancel a reply that is still pending.
     */
    Subscription subscriptionLogOut;

    CircleImageView ivSettingProfile;
    SfUiDisplaySemiboldTextView txtSettingName;
    SfUiDisplayMediumTextView txtSettingEmail;
    RelativeLayout rlSettingChangePassword;

    /**
     * Injection runs here so prefs is set before onResume calls keyComponents. The cast requires
     * the application to be CustomerApp.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CustomerApp) getActivity().getApplication()).component().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_fragment_setting, container, false);
        ivSettingProfile = view.findViewById(R.id.ivSettingProfile);
        txtSettingName = view.findViewById(R.id.txtSettingName);
        txtSettingEmail = view.findViewById(R.id.txtSettingEmail);
        // Kept as a field because keyComponents shows or hides it on each resume.
        rlSettingChangePassword = view.findViewById(R.id.rlSettingChangePassword);
        view.findViewById(R.id.rlSettingProfile).setOnClickListener(v -> openScreen(MyAccount.class));
        view.findViewById(R.id.rlSettingFavoriteLocation).setOnClickListener(v -> openScreen(FavoriteLocation.class));
        rlSettingChangePassword.setOnClickListener(v -> openScreen(ChangePassword.class));
        view.findViewById(R.id.rlSettingAbout).setOnClickListener(v -> openScreen(AboutKey.class));
        // Log out is the only row that stays on this screen instead of opening another one.
        view.findViewById(R.id.rlSettingLogOut).setOnClickListener(v -> processLogOut());
        return view;
    }

    /**
     * Every row that opens a screen uses the same slide-in and slide-out animation pair.
     */
    private void openScreen(Class<?> screen) {
        startActivity(new Intent(getActivity(), screen));
        getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    /**
     * Fills the profile row from the stored user. ChangePassword sends the password saved at login
     * as the current one, so the row is hidden when none is stored (Facebook sign-in).
     */
    private void keyComponents() {
        // getObject returns null for a missing or unparseable user, and the method then returns
        // early, leaving the row's views unchanged.
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        if (applicationUser == null) {
            return;
        }
        txtSettingName.setText(applicationUser.getFname() + getString(R.string.str_white_space) + applicationUser.getLname());
        txtSettingEmail.setText(applicationUser.getEmail());
        // A missing or empty pref_password gives GONE; any stored text gives VISIBLE.
        rlSettingChangePassword.setVisibility(TextUtils.isEmpty(prefs.getString(getString(R.string.pref_password), ""))
                ? View.GONE : View.VISIBLE);
        // An empty image URL loads the bundled default image and makes no network request.
        if (TextUtils.isEmpty(applicationUser.getMediumimg())) {
            Picasso.with(getActivity()).load(R.mipmap.profile_default_image).into(ivSettingProfile);
        } else {
            Picasso.with(getActivity()).load(applicationUser.getMediumimg()).into(ivSettingProfile, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                    // The failed load can report after the fragment is detached, when getActivity
                    // would be null; isAdded guards that case.
                    if (isAdded()) {
                        Picasso.with(getActivity()).load(R.mipmap.profile_default_image).into(ivSettingProfile);
                    }
                }
            });
        }
    }

    /**
     * Same request as the drawer's log-out row: success runs L.logoutSetting, a rejected secret
     * runs L.logout, any other failure shows the server's msg.
     */
    private void processLogOut() {
        if (applicationUser == null) {
            return;
        }
        // Offline, only the network alert appears: no progress dialog is shown and no request is
        // sent.
        if (!L.isNetworkAvailable(getActivity())) {
            L.networkAlert(getActivity());
        } else {
            // The dialog is shown before the request, and both onError and onNext hide it.
            L.progressDialogShow(getActivity());
            RestApi restApi = NetworkRequest.getInstance();
            Map<String, Object> param = L.getCommonRequestMap(applicationUser);
            // The request runs on the io scheduler, and callbacks arrive on the main thread so
            // they can touch dialogs and views.
            subscriptionLogOut = restApi.logout(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // The dialog is hidden even when the fragment is detached. The alert
                            // needs getResources, so it is shown only while attached.
                            L.progressDialogHide();
                            if (isAdded()) {
                                L.generalOkAlert(getActivity(), getResources().getString(R.string.alert_response_error));
                            }
                        }

                        @Override
                        public void onNext(String response) {
                            // Hiding comes before the isAdded check, so the dialog is closed even
                            // if the fragment has left.
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> SETTING LOGOUT RESPONSE ::-> " + response);
                            if (!isAdded()) {
                                return;
                            }
                            try {
                                JSONObject jsonResponse = new JSONObject(response);
                                // A missing status or msg key throws JSONException. The catch
                                // below only prints it, so no alert is shown in that case.
                                boolean status = jsonResponse.getBoolean("status");
                                String msg = jsonResponse.getString("msg");
                                if (status) {
                                    L.logoutSetting(getActivity());
                                } else if (jsonResponse.getBoolean("invalidSecretStatus")) {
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

    /**
     * Called on the main thread, and only while registered, which is from onResume to onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent event) {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + SettingFragment.class.getName());
        try {
            // The event data is JSON text with status and msg, plus a record object when status is
            // true.
            JSONObject jsonObject = new JSONObject(event.getData());
            boolean status = jsonObject.getBoolean("status");
            String msg = jsonObject.getString("msg");
            if (status) {
                // The driver's answer is parsed with LoganSquare and stored in the shared Session
                // before the trip screen starts.
                SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(jsonObject.getString("record"), SendAcceptRejectFromDriver.class);
                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                L.playRequestAcceptedSound(getActivity());
                // pref_payment_fail is reset to false before TripRequestedActivity opens.
                prefs.save(getString(R.string.pref_payment_fail), false);
                startActivity(new Intent(getActivity(), TripRequestedActivity.class));
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            } else {
                // A false status shows the server's msg through the insufficient-balance dialog.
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
     * Coming back from MyAccount or ImageCropActivity, the row and the drawer avatar are refreshed
     * from the user those screens saved.
     */
    @Override
    public void onResume() {
        // Precondition: the host must be one of these two classes, because any host other than
        // NavigationMenuActivity is cast to TripByHour.
        if (getActivity() instanceof NavigationMenuActivity) {
            ((NavigationMenuActivity) getActivity()).setCustomActionBar(getString(R.string.button_setting));
            ((NavigationMenuActivity) getActivity()).changeProfilePicture();
        } else {
            ((TripByHour) getActivity()).setCustomActionBar(getString(R.string.button_setting));
            ((TripByHour) getActivity()).changeProfilePicture();
        }
        super.onResume();
        // Runs on every resume, so details and a new avatar saved by another screen appear on
        // return.
        keyComponents();
        // EventBus throws if the same subscriber registers twice, so it registers only when not
        // already registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on pause means events that arrive while another screen is in front are not
        // handled here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Null when log out was never tapped.
        if (subscriptionLogOut != null)
            subscriptionLogOut.unsubscribe();
        super.onDestroy();
    }
}
