/*
 * Hosts a drawer-based screen whose content area swaps between fragments, starting with
 * TripByHourFragment. Drawer picks, header buttons and back presses lead to replaceFragment, and
 * drawer picks usually go through a delayed post held in menuHandler/menuRunnable so the drawer
 * can close first. previousId records which menu entry is showing, so that picking it again only
 * closes the drawer. setCustomActionBar decides from the title string which right-side header
 * control appears, and performRightAction and performRightImageAction later read that same text or
 * icon to choose their action. Logout is a REST call whose JSON reply picks between full logout,
 * forced logout and an alert.
 */
package com.syrora.customer.scheduledtrips;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.syrora.customer.R;
import com.syrora.customer.bean.User;
import com.syrora.customer.favoritsdrivers.FavouriteDriversFragment;
import com.syrora.customer.helpsupport.HelpSupportFragment;
import com.syrora.customer.history.HistoryFragment;
import com.syrora.customer.inviteafriend.InviteFragment;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.paymentmethod.AddCardActivity;
import com.syrora.customer.paymentmethod.PaymentMethodsFragment;
import com.syrora.customer.rewards.RewardFragment;
import com.syrora.customer.settings.SettingFragment;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayMediumTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.codetail.widget.RevealFrameLayout;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TripByHour extends TripByHourBaseActivity {

    private static final String TAG = "TripByHour";
    /**
     * Holds the circular reveal animator that enterReveal creates; it stays null when the reveal
     * path is skipped.
     */
    Animator anim;
    /**
     * Filled by the injection in onCreate, so any read of prefs must come after that call.
     */
    @Inject
    Prefs prefs;
    /**
     * Public, and set by the view binder during ButterKnife.bind, like the other view fields
     * below.
     */
    public DrawerLayout drawer;
    NavigationView navigationView;

    ImageView ivLeftBack;
    ImageView ivRightBack;
    ImageView ivMiddleImage;
    SfUiDisplayRegularTextView txtTitle;
    SfUiDisplayRegularTextView txtRightText;
    RevealFrameLayout relRevealFrame;
    RelativeLayout relLoader;
    ImageView ivLoader;
    RelativeLayout relHomeMain;

    CircleImageView ivInviteFriends;
    SfUiDisplaySemiboldTextView tv_userName;
    SfUiDisplayMediumTextView tv_userNumber;
    SfUiDisplayMediumTextView tvSelectedCarNameHeader;
    LinearLayout llSelectCarView;
    RelativeLayout rlHeader;

    /**
     * Kept in a field so the lambda can remove itself from relHomeMain after its first run.
     */
    private View.OnLayoutChangeListener layoutChangeListener;
    /**
     * Layout-change callbacks can fire many times; this flag makes sure the reveal is scheduled
     * only once.
     */
    private boolean isFirstTimeReveal = true;
    /**
     * Holds the id of the menu entry on screen; the menu listener treats a pick equal to it as a
     * no-op. It starts at 0, which matches no entry.
     */
    private int previousId = 0;
    /**
     * menuHandler and menuRunnable hold the most recent delayed fragment swap, so later paths and
     * onDestroy can cancel it with removeCallbacks.
     */
    private Handler menuHandler;
    private Runnable menuRunnable;
    User applicationUser;
    /**
     * mHandler and runnable hold the pending call to enterReveal so onPause can cancel it.
     */
    Handler mHandler;
    Runnable runnable;
    /**
     * Starts true and is overridden only when the launching intent carries the allowAnimation
     * extra.
     */
    boolean allowRevailAnimation = true;
    Dialog dialogScheduleFare;
    /**
     * Kept so onDestroy can unsubscribe from an unfinished logout request.
     */
    Subscription subscriptionLogOut;
    Dialog dialogOkAlert;

    /**
     * Builds an intent whose allowAnimation extra is false, which skips the splash reveal in
     * onCreate. CLEAR_TOP finishes any activities above an existing instance in the task, and
     * NEW_TASK allows the intent to start from a non-activity context.
     */
    public static Intent getIntentWithoutAnimation(Context context) {
        Intent intent = new Intent(context, TripByHour.class);
        intent.putExtra("allowAnimation", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        setContentView(R.layout.trip_by_hour_navigation_activity);
        // Binding has to follow setContentView so the views exist, and injection has to precede
        // the prefs reads below, or prefs would be null.
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);

        // Without the extra, the default of true is kept, so an ordinary launch may show the
        // reveal.
        if (getIntent() != null && getIntent().hasExtra("allowAnimation")) {
            allowRevailAnimation = getIntent().getBooleanExtra("allowAnimation", true);
        }

        // previousId is set to the map entry only when a user is stored. With no user it stays 0,
        // so picking Map later rebuilds the fragment instead of just closing the drawer.
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        if (applicationUser != null)
            previousId = R.id.view_map;
        // The map screen has no custom header, so rlHeader is hidden along with the first
        // fragment.
        replaceFragment(new TripByHourFragment());
        rlHeader.setVisibility(View.GONE);
        // The reveal runs only when the stored video-animation flag is true and the intent allows
        // it; each other case shows relHomeMain at once.
        if (prefs.getBoolean(getString(R.string.pref_is_video_animation), false) && allowRevailAnimation) {
            // Avoid Reveal animation for insufficient SDK
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                relRevealFrame.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlack));
                relLoader.setVisibility(View.VISIBLE);

                // The loader takes the video size only when both dimensions exceed the arraylength
                // integer; otherwise the layout's own size is kept.
                if (AppConstant.videoHeight > getResources().getInteger(R.integer.arraylength) && AppConstant.videoWidth > getResources().getInteger(R.integer.arraylength)) {
                    ivLoader.getLayoutParams().height = AppConstant.videoHeight;
                    ivLoader.getLayoutParams().width = AppConstant.videoWidth;
                }
                // Set Listener to get View Main Properly
                relHomeMain.addOnLayoutChangeListener(layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                    if (isFirstTimeReveal) {
                        mHandler = new Handler(getMainLooper());
                        // The reveal starts after splash_video_duration milliseconds; the runnable
                        // is kept so onPause can cancel it.
                        mHandler.postDelayed(runnable = this::enterReveal, getResources().getInteger(R.integer.splash_video_duration));
                        isFirstTimeReveal = false;
                        relHomeMain.removeOnLayoutChangeListener(layoutChangeListener);
                    }
                });
            } else {
                // Below Lollipop, createCircularReveal is unavailable, so the main view is shown
                // at once on the lighter background.
                relLoader.setVisibility(View.GONE);
                relHomeMain.setVisibility(View.VISIBLE);
                relRevealFrame.setBackgroundColor(ContextCompat.getColor(this, R.color.colorLightBlack));
            }
        } else {
            relLoader.setVisibility(View.GONE);
            relHomeMain.setVisibility(View.VISIBLE);
            relRevealFrame.setBackgroundColor(ContextCompat.getColor(this, R.color.colorLightBlack));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The user is re-read on each resume, so name, phone and photo edits made on other screens
        // show in the drawer header.
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);

        // A stored user unlocks the drawer; with none, the else branch locks it closed, so swiping
        // cannot open it.
        if (applicationUser != null) {
            this.lockDrawer(false);
            // setting user name, mobile number and profile pic to drawer
            tv_userName.setText(applicationUser.getFname() + getString(R.string.str_white_space) + applicationUser.getLname());
            tv_userNumber.setText(applicationUser.getPhone());
            // TextUtils.isEmpty is true for both null and "", and in either case the bundled
            // default picture is shown instead of a network load.
            if (TextUtils.isEmpty(applicationUser.getMediumimg()))
                Picasso.with(this).load(R.mipmap.profile_default_image).into(ivInviteFriends);
            else
                Picasso.with(this).load(applicationUser.getMediumimg()).into(ivInviteFriends, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        // A failed download falls back to the default picture, so the header never
                        // keeps a broken image.
                        Picasso.with(TripByHour.this).load(R.mipmap.profile_default_image).into(ivInviteFriends);
                    }
                });
        } else
            this.lockDrawer(true);
    }

    /**
     * Shows a non-cancelable confirm dialog. OK calls the superclass's onBackPressed, not this
     * class's override, which would only reopen the same dialog while IS_HOME_TO_BACK is set.
     * Cancel just closes it.
     */
    public void generalOkAlert(String msg) {
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    super.onBackPressed();
                    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }
        };
        dialogOkAlert = new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton(getString(R.string.button_cap_ok), listener)
                .setNegativeButton(getString(R.string.button_cap_cancel), listener)
                .setTitle(getString(R.string.app_name))
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(false)
                .show();
    }


    /**
     * method to show reveal animation
     */
    public void enterReveal() {
        // previously invisible view
        View myView = relHomeMain;
        // get the center for the clipping circle
        int cx = myView.getMeasuredWidth() / 2;
        int cy = myView.getMeasuredHeight() / 2;
        // get the final radius for the clipping circle
        int finalRadius = Math.max(myView.getWidth(), myView.getHeight()) / 2;
        // create the animator for this view (the start radius is zero)
        anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, finalRadius);
        // make the view visible and start the animation
        myView.setVisibility(View.VISIBLE);
        // The duration comes from the splash_time integer resource in milliseconds; the view is
        // made visible first so the clip is seen as it grows.
        anim.setDuration(getResources().getInteger(R.integer.splash_time));
        anim.start();
    }

    /**
     * Opens the payment methods screen as if it was picked from the drawer menu
     */
    public void setPaymentMethod() {
        // Marks Payment as the current entry and resets the two payment flags, the same as the
        // drawer path does. Any pending swap is cancelled first, so an earlier delayed pick cannot
        // overwrite the payment screen.
        previousId = R.id.payment_methods;
        drawer.closeDrawers();
        prefs.save(getString(R.string.pref_menu_payment), false);
        prefs.save(getString(R.string.pref_payment_fail), false);
        AppConstant.IS_FROM_MENU = true;
        if (menuHandler != null && menuRunnable != null) {
            menuHandler.removeCallbacks(menuRunnable);
        }
        menuHandler = new Handler(getMainLooper());
        // The delay of navigation_duration milliseconds lets the drawer finish closing before the
        // fragment is replaced.
        menuHandler.postDelayed(menuRunnable = () -> replaceFragment(new PaymentMethodsFragment()), getResources().getInteger(R.integer.navigation_duration));
    }

    /**
     * @param view Each item click events of navigation drawer
     */

    public void onNavigationViewsItemsClicks(final View view) {
        // Handles the custom drawer rows wired by the view binder. Unlike the menu listener in
        // initNavigationDrawer, this path neither checks nor updates previousId, so tapping the
        // row of the screen already shown builds that fragment again.
        switch (view.getId()) {
            case R.id.nav_home:
                drawer.closeDrawers();
                // The header is hidden for the map screen, matching onCreate and onBackPressed.
                rlHeader.setVisibility(View.GONE);
                menuHandler = new Handler(getMainLooper());
                menuHandler.postDelayed(menuRunnable = () -> replaceFragment(new TripByHourFragment()), getResources().getInteger(R.integer.navigation_duration));
                break;
            case R.id.nav_payment:
                drawer.closeDrawers();
                // Both payment flags are cleared and IS_FROM_MENU is set before
                // PaymentMethodsFragment is created by the delayed runnable.
                prefs.save(getString(R.string.pref_menu_payment), false);
                prefs.save(getString(R.string.pref_payment_fail), false);
                AppConstant.IS_FROM_MENU = true;
                menuHandler = new Handler(getMainLooper());
                menuHandler.postDelayed(menuRunnable = () -> replaceFragment(new PaymentMethodsFragment()), getResources().getInteger(R.integer.navigation_duration));
                break;

            case R.id.nav_history:
                drawer.closeDrawers();
                menuHandler = new Handler(getMainLooper());
                menuHandler.postDelayed(menuRunnable = () -> replaceFragment(new HistoryFragment()), getResources().getInteger(R.integer.navigation_duration));
                break;

            case R.id.nav_reservation:
                drawer.closeDrawers();
                menuHandler = new Handler(getMainLooper());
                menuHandler.postDelayed(menuRunnable = () -> replaceFragment(new ScheduledTripsFragment()), getResources().getInteger(R.integer.navigation_duration));
                break;
            case R.id.nav_fav_driver:
                drawer.closeDrawers();
                menuHandler = new Handler(getMainLooper());
                menuHandler.postDelayed(menuRunnable = () -> replaceFragment(new FavouriteDriversFragment()), getResources().getInteger(R.integer.navigation_duration));
                break;

            case R.id.nav_rewards:
                drawer.closeDrawers();
                menuHandler = new Handler(getMainLooper());
                menuHandler.postDelayed(menuRunnable = () -> replaceFragment(new RewardFragment()), getResources().getInteger(R.integer.navigation_duration));
                break;

            case R.id.nav_help_support:
                drawer.closeDrawers();
                menuHandler = new Handler(getMainLooper());
                menuHandler.postDelayed(menuRunnable = () -> replaceFragment(new HelpSupportFragment()), getResources().getInteger(R.integer.navigation_duration));
                break;
            case R.id.nav_invite_friend:
                drawer.closeDrawers();
                menuHandler = new Handler(getMainLooper());
                menuHandler.postDelayed(menuRunnable = () -> replaceFragment(new InviteFragment()), getResources().getInteger(R.integer.navigation_duration));
                break;

            case R.id.nav_setting:
                drawer.closeDrawers();
                menuHandler = new Handler(getMainLooper());
                menuHandler.postDelayed(menuRunnable = () -> replaceFragment(new SettingFragment()), getResources().getInteger(R.integer.navigation_duration));
                break;

            // Logout neither closes the drawer nor waits; it starts at once.
            case R.id.rlbtnLogOut:
                processLogOut();
                break;
        }
    }

    /**
     * method to do logout process
     */
    private void processLogOut() {
        // With no network, only an alert is shown and nothing is sent. Otherwise the progress
        // dialog stays up until onError or onNext hides it.
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            L.progressDialogShow(TripByHour.this);
            RestApi restApi = NetworkRequest.getInstance();
            Map<String, Object> param = new HashMap<>();
            // Reads applicationUser without a null check, so this needs a stored user; onResume
            // locks the drawer closed when there is none.
            param.put("secret", applicationUser.getSecret());
            param.put("pkappuid", applicationUser.getPkappuid());
            // L.appendTimeZoneObject adds its entries to the same map before the request is built.
            L.appendTimeZoneObject(param);
            // subscribeOn runs the request on the IO scheduler and observeOn delivers results on
            // the main thread, where the dialogs and alerts below have to run.
            subscriptionLogOut = restApi.logout(param)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any transport or parsing failure inside RxJava hides the progress
                            // dialog and shows the generic response-error alert.
                            e.printStackTrace();
                            L.progressDialogHide();
                            L.generalOkAlert(TripByHour.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String response) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> LOGOUT RESPONSE ::-> " + response);
                            try {
                                // A reply such as
                                // {"status":false,"invalidSecretStatus":false,"msg":"x"} shows
                                // "x". With status true, logoutSetting runs. With status false and
                                // invalidSecretStatus true, L.logout runs. The "msg" key is read
                                // before the branch, so a reply without it falls to the catch even
                                // when status is true.
                                JSONObject jsonResponse = new JSONObject(response);
                                boolean status = jsonResponse.getBoolean("status");
                                String msg = jsonResponse.getString("msg");
                                if (status) {
                                    L.logoutSetting(TripByHour.this);

                                } else {
                                    boolean invalidSecretStatus = jsonResponse.getBoolean("invalidSecretStatus");
                                    if (invalidSecretStatus) {
                                        L.logout(TripByHour.this);
                                    } else {
                                        L.generalOkAlert(TripByHour.this, msg);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Malformed JSON or a missing key ends here with the generic error
                                // alert instead of a crash.
                                L.generalOkAlert(TripByHour.this, getResources().getString(R.string.alert_response_error));
                            }
                        }
                    });
        }
    }


    /**
     * Method to initialize the initially menu item selected
     */
    public void initNavigationDrawer() {
        // Any swap still pending is cancelled first, so quick successive picks show only the last
        // one. A pick equal to previousId only closes the drawer; any other pick becomes
        // previousId and swaps its fragment after navigation_duration milliseconds.
        navigationView.setNavigationItemSelectedListener(menuItem -> {
            // Handling all the click event of navigation drawer
            if (menuHandler != null && menuRunnable != null) {
                menuHandler.removeCallbacks(menuRunnable);
            }
            int id = menuItem.getItemId();
            if (id == previousId) {
                drawer.closeDrawers();
                return true;
            } else {
                previousId = id;
            }
            switch (id) {
                case R.id.view_map:
                    drawer.closeDrawers();
                    rlHeader.setVisibility(View.GONE);
                    menuHandler = new Handler(getMainLooper());
                    menuHandler.postDelayed(menuRunnable = () -> replaceFragment(new TripByHourFragment()), getResources().getInteger(R.integer.navigation_duration));
                    break;

                case R.id.payment_methods:
                    drawer.closeDrawers();
                    prefs.save(getString(R.string.pref_menu_payment), false);
                    prefs.save(getString(R.string.pref_payment_fail), false);
                    AppConstant.IS_FROM_MENU = true;
                    menuHandler = new Handler(getMainLooper());
                    menuHandler.postDelayed(menuRunnable = () -> replaceFragment(new PaymentMethodsFragment()), getResources().getInteger(R.integer.navigation_duration));
                    break;

                case R.id.history:
                    drawer.closeDrawers();
                    menuHandler = new Handler(getMainLooper());
                    menuHandler.postDelayed(menuRunnable = () -> replaceFragment(new HistoryFragment()), getResources().getInteger(R.integer.navigation_duration));
                    break;

                case R.id.scheduled_trips:
                    drawer.closeDrawers();
                    menuHandler = new Handler(getMainLooper());
                    menuHandler.postDelayed(menuRunnable = () -> replaceFragment(new ScheduledTripsFragment()), getResources().getInteger(R.integer.navigation_duration));
                    break;

                case R.id.favourite_drivers:
                    drawer.closeDrawers();
                    menuHandler = new Handler(getMainLooper());
                    menuHandler.postDelayed(menuRunnable = () -> replaceFragment(new FavouriteDriversFragment()), getResources().getInteger(R.integer.navigation_duration));
                    break;

                case R.id.rewards:
                    drawer.closeDrawers();
                    menuHandler = new Handler(getMainLooper());
                    menuHandler.postDelayed(menuRunnable = () -> replaceFragment(new RewardFragment()), getResources().getInteger(R.integer.navigation_duration));
                    break;

                case R.id.help_support:
                    drawer.closeDrawers();
                    menuHandler = new Handler(getMainLooper());
                    menuHandler.postDelayed(menuRunnable = () -> replaceFragment(new HelpSupportFragment()), getResources().getInteger(R.integer.navigation_duration));
                    break;

                case R.id.invite_friend:
                    drawer.closeDrawers();
                    menuHandler = new Handler(getMainLooper());
                    menuHandler.postDelayed(menuRunnable = () -> replaceFragment(new InviteFragment()), getResources().getInteger(R.integer.navigation_duration));
                    break;

                case R.id.settings:
                    drawer.closeDrawers();
                    menuHandler = new Handler(getMainLooper());
                    menuHandler.postDelayed(menuRunnable = () -> replaceFragment(new SettingFragment()), getResources().getInteger(R.integer.navigation_duration));
                    break;

            }
            return true; // return true if the menu item should be display as the selected item
        });
    }

    public void setInvitation() {
        // Uses relInviteFriend as previousId rather than the invite_friend menu id, and replaces
        // the fragment at once without the drawer delay.
        previousId = R.id.relInviteFriend;
        replaceFragment(new InviteFragment());
    }


    /**
     * method to set the new header for this activity
     *
     * @param headerName actionBar header name to be changed
     */
    public void setCustomActionBar(String headerName) {
        // Every right-side control is first set INVISIBLE, which keeps its space, and then at most
        // one is enabled by exact equality with a string resource. For example, the
        // scheduled-trips title shows the info icon, and the home title swaps the title for the
        // car selector. The icon or text chosen here is what performRightImageAction and
        // performRightAction test later.
        rlHeader.setVisibility(View.VISIBLE);
        txtTitle.setText(headerName);
        txtTitle.setVisibility(View.VISIBLE);
        ivLeftBack.setVisibility(View.VISIBLE);

        ivRightBack.setVisibility(View.INVISIBLE);
        ivMiddleImage.setVisibility(View.INVISIBLE);
        txtRightText.setVisibility(View.INVISIBLE);
        llSelectCarView.setVisibility(View.INVISIBLE);

        if (headerName.equals(getString(R.string.navigation_scheduled_trips))) {
            ivRightBack.setVisibility(View.VISIBLE);
            ivRightBack.setImageResource(R.mipmap.icon_right_info);
        } else if (headerName.equals(getString(R.string.navigation_payment_methods))) {
            ivRightBack.setVisibility(View.VISIBLE);
            ivRightBack.setImageResource(R.mipmap.icon_plus);
        } else if (headerName.equals(getString(R.string.ph_help))) {
            txtRightText.setVisibility(View.VISIBLE);
            txtRightText.setText(getString(R.string.button_call_support));
        } else if (headerName.equals(getString(R.string.ph_home))) {
            llSelectCarView.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.INVISIBLE);
        }
    }

    public void changeSelectedCarName(String carName) {
        // Setting a car name also reveals the selector block, even if the header had hidden it.
        tvSelectedCarNameHeader.setText(carName);
        llSelectCarView.setVisibility(View.VISIBLE);
    }

    public void hideCarNameBlock() {
        // GONE removes the block from layout, unlike the INVISIBLE used in setCustomActionBar, so
        // the space it took is freed.
        llSelectCarView.setVisibility(View.GONE);
    }

    /**
     * @param fragment Replacing the fragment at this activity's navigation content
     */
    private void replaceFragment(Fragment fragment) {
        // replace removes whatever fragment is in navigation_content. Nothing is added to the back
        // stack, so back presses reach onBackPressed here instead of popping fragments.
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        tr.replace(R.id.navigation_content, fragment);
        // commitAllowingStateLoss() is asynchronous. It does not throw if called after the
        // activity state has been saved.
        tr.commitAllowingStateLoss();
    }

    /**
     * method to change the profile pic od user when edit the settings
     */
    public void changeProfilePicture() {
        // Calls getMediumimg on the re-read user without a null check, so this requires a stored
        // user. The null check on ivInviteFriends only guards calls made before binding.
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        if (ivInviteFriends != null) {
            if (TextUtils.isEmpty(applicationUser.getMediumimg()))
                Picasso.with(this).load(R.mipmap.profile_default_image).into(ivInviteFriends);
            else
                Picasso.with(this).load(applicationUser.getMediumimg()).into(ivInviteFriends, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        Picasso.with(TripByHour.this).load(R.mipmap.profile_default_image).into(ivInviteFriends);
                    }
                });
        }
    }

    public void dialogScheduleFare() {
        // Any fare dialog already showing is dismissed first, so at most one stays on screen.
        dismissScheduleFare();
        dialogScheduleFare = new Dialog(this, R.style.DialogTheme);
        dialogScheduleFare.setContentView(R.layout.dialog_schedule_fare);
        // Non-cancelable, so the close text is the only way to dismiss it.
        dialogScheduleFare.setCancelable(false);
        SfUiDisplayBoldTextView txtClose = (SfUiDisplayBoldTextView) dialogScheduleFare.findViewById(R.id.txtClose);

        txtClose.setOnClickListener(view -> dialogScheduleFare.dismiss());
        txtClose.setOnClickListener(view -> dialogScheduleFare.dismiss());

        dialogScheduleFare.show();
    }

    public void dismissScheduleFare() {
        if (dialogScheduleFare != null && dialogScheduleFare.isShowing()) {
            dialogScheduleFare.dismiss();
        }
    }

    public void performDrawerAction() {
        // Toggles the start-side drawer: a press closes it when open and opens it otherwise.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
        } else {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    public void performRightAction() {
        // Acts only when the right text is the call-support label, which setCustomActionBar sets
        // for the help title; any other text makes the click do nothing.
        if (L.getTextView(txtRightText).equals(getString(R.string.button_call_support))) {
            // Call to Help Support Center
            // Request permission if required as per the android OS

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                new RxPermissions(TripByHour.this).
                        request(Manifest.permission.CALL_PHONE)
                        .subscribe(granted -> {
                            if (granted) {
                                // ACTION_DIAL opens the dialer with the number filled in; the user
                                // still has to place the call.
                                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                callIntent.setData(Uri.parse("tel:" + "+15555550100"));
                                startActivity(callIntent);
                                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                            } else {
                                L.generalOkAlert(TripByHour.this, getString(R.string.alert_permission_check));
                            }
                        });
            } else {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + "+15555550100"));
                startActivity(callIntent);
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);

            }
        }
    }

    public void performRightImageAction() {
        // Drawables are compared by constant state to tell which icon setCustomActionBar set. The
        // plus icon opens AddCardActivity with the sign-up extra false, the info icon opens the
        // fare dialog, and any other image does nothing.
        if (ivRightBack.getDrawable().getConstantState().equals(ContextCompat.getDrawable(this, R.mipmap.icon_plus).getConstantState())) {
            Intent addCard = new Intent(TripByHour.this, AddCardActivity.class);
            addCard.putExtra(getString(R.string.extra_is_sign_up), false);
            startActivity(addCard);
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        } else if (ivRightBack.getDrawable().getConstantState().equals(ContextCompat.getDrawable(this, R.mipmap.icon_right_info).getConstantState())) {
            dialogScheduleFare();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request 1001 acts. It clears the two stored wheel positions,
        // cancels any pending swap, marks scheduled trips as current and shows
        // ScheduledTripsFragment after the drawer delay.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                prefs.remove("SELECTED_WEELDATEPosition");
                prefs.remove("SELECTED_WEELTIMEPosition");
                if (menuHandler != null && menuRunnable != null) {
                    menuHandler.removeCallbacks(menuRunnable);
                }
                previousId = R.id.scheduled_trips;
                drawer.closeDrawers();
                menuHandler = new Handler(getMainLooper());
                menuHandler.postDelayed(menuRunnable = () -> replaceFragment(new ScheduledTripsFragment()), getResources().getInteger(R.integer.navigation_duration));

            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a reveal that has not started yet, so enterReveal does not run while the
        // activity is paused.
        if (mHandler != null)
            if (runnable != null)
                mHandler.removeCallbacks(runnable);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise, while IS_HOME_TO_BACK is set, it asks to
        // confirm exit; in every other case it returns to the map fragment and resets previousId
        // and the header to match.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
        } else if (AppConstant.IS_HOME_TO_BACK) {
            generalOkAlert(getString(R.string.alert_app_exit));
        } else {
            previousId = R.id.view_map;
            rlHeader.setVisibility(View.GONE);
            replaceFragment(new TripByHourFragment());
        }
    }

    @Override
    protected void onDestroy() {
        // The last delayed swap and an unfinished logout are cancelled before super.onDestroy, so
        // neither callback reaches a destroyed activity.
        if (menuHandler != null && menuRunnable != null) {
            menuHandler.removeCallbacks(menuRunnable);
        }
        if (subscriptionLogOut != null && !subscriptionLogOut.isUnsubscribed()) {
            subscriptionLogOut.unsubscribe();
        }
        super.onDestroy();
    }

    public void lockDrawer(boolean isLock) {
        // LOCK_MODE_LOCKED_CLOSED keeps the drawer shut against swipes; UNLOCKED restores normal
        // swipe behaviour.
        if (isLock)
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        else
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

    }
}
