/*
 * Hosts the customer's main screens in one activity and keeps a custom header in step with the
 * screen title. Fragment swaps from the drawer, setPaymentMethod and the scheduled-trip result all
 * use one Handler and Runnable pair. That pair is cancelled before each new post and on destroy,
 * so at most one delayed swap is pending. previousId records the screen last chosen and suppresses
 * reselecting it. The header's right icon and right text act as state: their click handlers check
 * what setCustomActionBar last showed to decide between adding a card, opening the schedule fare
 * dialog or dialing support.
 */
package com.syrora.customer.main;

import android.Manifest;
import android.animation.Animator;
import android.app.AlertDialog;
import android.app.Dialog;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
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
import com.syrora.customer.home.HomeFragment;
import com.syrora.customer.inviteafriend.InviteFragment;
import com.syrora.customer.paymentmethod.AddCardActivity;
import com.syrora.customer.paymentmethod.PaymentMethodsFragment;
import com.syrora.customer.rewards.RewardFragment;
import com.syrora.customer.scheduledtrips.ScheduledTripsFragment;
import com.syrora.customer.settings.SettingFragment;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayMediumTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.codetail.widget.RevealFrameLayout;

import javax.inject.Inject;

public class NavigationMenuActivity extends AppCompatActivity {
    private static final String TAG = "NavigationMenuActivity";
    DrawerLayout drawer;
    NavigationView navigationView;

    ImageView ivLeftBack;
    ImageView ivRightBack;
    ImageView ivMiddleImage;

    SfUiDisplayRegularTextView txtTitle;
    SfUiDisplayRegularTextView txtRightText;
    RevealFrameLayout relRevealFrame;
    RelativeLayout relHomeMain;
    SfUiDisplayMediumTextView tvSelectedCarNameHeader;
    LinearLayout llSelectCarView;
    RelativeLayout relInviteFriend;
    CircleImageView ivInviteFriends;

    /**
     * Filled by the injection call in onCreate. Every method that reads or writes preferences
     * depends on that call having run.
     */
    @Inject
    Prefs prefs;
    User applicationUser;
    Animator anim;
    /**
     * Menu item id of the screen last requested, or 0 before any choice. The drawer listener
     * ignores a tap on this id. setInvitation stores an id that is not a menu item, so any later
     * menu tap counts as new.
     */
    private int previousId = 0;
    private boolean isFirstTimeReveal = true;
    Dialog dialogScheduleFare, dialogOkAlert;
    Handler mHandler;
    Runnable runnable;
    /**
     * Every path that posts a new menuRunnable first cancels the old one, and onDestroy cancels it
     * last. This keeps at most one delayed swap queued.
     */
    private Handler menuHandler;
    private Runnable menuRunnable;

    /**
     * Set by registerHomeFragment so the header's car selector can reach the home screen. It is
     * null while no home fragment is registered.
     */
    private HomeFragment homeFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        // The layout must be inflated before ButterKnife.bind looks up its views. Injection must
        // come before initNavigationDrawer, which reads prefs.
        setContentView(R.layout.navigation_menu);

        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);
        initNavigationDrawer();
        // When the set-payment extra is present, the activity opens on payment methods (after the
        // navigation delay) instead of home. Only the extra's presence is checked, not its value.
        if (getIntent().hasExtra(getString(R.string.extra_set_payment))) {
            setCustomActionBar(getString(R.string.navigation_payment_methods));
            setPaymentMethod();
        } else {
            // Marking home as current means a later tap on the home menu item only closes the
            // drawer.
            previousId = R.id.view_map;
            replaceFragment(new HomeFragment());
        }

        // Locked closed, so user swipe gestures cannot open the drawer.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private View.OnLayoutChangeListener layoutChangeListener;

    public void generalOkAlert(String msg) {
        // OK dismisses the dialog and then runs the base class's back handling. super here is
        // AppCompatActivity's, so this class's override is skipped, and the right-slide transition
        // is applied explicitly. Cancel only dismisses. Because the dialog is not cancelable, the
        // user must press one of the two buttons.
        DialogInterface.OnClickListener handlerDialog = (dialog, which) -> {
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
                .setPositiveButton(getString(R.string.button_cap_ok), handlerDialog)
                .setNegativeButton(getString(R.string.button_cap_cancel), handlerDialog)
                .setTitle(getString(R.string.app_name))
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(false)
                .show();

    }


    /**
     * Grows relHomeMain from its centre with a circular reveal that lasts splash_time
     * milliseconds. Example: a 1080 by 1920 view gives centre (540, 960) and final radius
     * max(1080, 1920) / 2 = 960. The centre uses the measured size and the radius uses the
     * laid-out size, so the view must already be laid out. The animator is kept in anim.
     */
    public void enterReveal() {
        final RelativeLayout myView = relHomeMain;

        // get the center for the clipping circle
        int cx = myView.getMeasuredWidth() / 2;
        int cy = myView.getMeasuredHeight() / 2;

        // get the final radius for the clipping circle
        int finalRadius = Math.max(myView.getWidth(), myView.getHeight()) / 2;

        // create the animator for this view (the start radius is zero)
        anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, finalRadius);

        // make the view visible and start the animation
        myView.setVisibility(View.VISIBLE);
        anim.setDuration(getResources().getInteger(R.integer.splash_time));
        anim.start();
    }


    /**
     * Runs the same steps as the drawer's payment item without a menu tap. It marks payment as
     * current, resets the menu-payment and payment-fail flags to false, sets
     * AppConstant.IS_FROM_MENU, and then replaces any pending swap with a delayed
     * PaymentMethodsFragment swap.
     */
    public void setPaymentMethod() {
        previousId = R.id.payment_methods;
        drawer.closeDrawers();
        prefs.save(getString(R.string.pref_menu_payment), false);
        prefs.save(getString(R.string.pref_payment_fail), false);
        AppConstant.IS_FROM_MENU = true;
        if (menuHandler != null && menuRunnable != null)
            menuHandler.removeCallbacks(menuRunnable);
        // A new main-looper Handler is created each time. The previous one has already had its
        // runnable removed.
        menuHandler = new Handler(getMainLooper());
        menuRunnable = () -> replaceFragment(new PaymentMethodsFragment());
        menuHandler.postDelayed(menuRunnable, getResources().getInteger(R.integer.navigation_duration));
    }

    /**
     * Loads the stored user into applicationUser and installs the drawer's item listener. Every
     * selection first cancels a pending swap, so when the user makes two quick selections, the
     * second one wins.
     */
    public void initNavigationDrawer() {
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        navigationView.setNavigationItemSelectedListener(item -> {
            if (menuHandler != null && menuRunnable != null)
                menuHandler.removeCallbacks(menuRunnable);
            int itemId = item.getItemId();
            // the selected screen is already shown
            if (itemId == previousId) {
                drawer.closeDrawers();
                return true;
            }
            // previousId is recorded before the switch, so an id with no case still becomes
            // current even though nothing is swapped.
            previousId = itemId;
            switch (itemId) {
                // Each case closes the drawer and schedules its fragment after navigation_duration
                // milliseconds. The fragment object is only created when the runnable runs.
                case R.id.view_map:
                    drawer.closeDrawers();
                    menuHandler = new Handler(getMainLooper());
                    menuRunnable = () -> replaceFragment(new HomeFragment());
                    menuHandler.postDelayed(menuRunnable, getResources().getInteger(R.integer.navigation_duration));
                    break;
                case R.id.scheduled_trips:
                    drawer.closeDrawers();
                    menuHandler = new Handler(getMainLooper());
                    menuRunnable = () -> replaceFragment(new ScheduledTripsFragment());
                    menuHandler.postDelayed(menuRunnable, getResources().getInteger(R.integer.navigation_duration));
                    break;
                case R.id.history:
                    drawer.closeDrawers();
                    menuHandler = new Handler(getMainLooper());
                    menuRunnable = () -> replaceFragment(new HistoryFragment());
                    menuHandler.postDelayed(menuRunnable, getResources().getInteger(R.integer.navigation_duration));
                    break;
                // Before its swap, the payment case also clears the menu-payment and payment-fail
                // flags and sets IS_FROM_MENU, matching setPaymentMethod.
                case R.id.payment_methods:
                    drawer.closeDrawers();
                    prefs.save(getString(R.string.pref_menu_payment), false);
                    prefs.save(getString(R.string.pref_payment_fail), false);
                    AppConstant.IS_FROM_MENU = true;
                    menuHandler = new Handler(getMainLooper());
                    menuRunnable = () -> replaceFragment(new PaymentMethodsFragment());
                    menuHandler.postDelayed(menuRunnable, getResources().getInteger(R.integer.navigation_duration));
                    break;
                case R.id.favourite_drivers:
                    drawer.closeDrawers();
                    menuHandler = new Handler(getMainLooper());
                    menuRunnable = () -> replaceFragment(new FavouriteDriversFragment());
                    menuHandler.postDelayed(menuRunnable, getResources().getInteger(R.integer.navigation_duration));
                    break;
                case R.id.rewards:
                    drawer.closeDrawers();
                    menuHandler = new Handler(getMainLooper());
                    menuRunnable = () -> replaceFragment(new RewardFragment());
                    menuHandler.postDelayed(menuRunnable, getResources().getInteger(R.integer.navigation_duration));
                    break;
                case R.id.settings:
                    drawer.closeDrawers();
                    menuHandler = new Handler(getMainLooper());
                    menuRunnable = () -> replaceFragment(new SettingFragment());
                    menuHandler.postDelayed(menuRunnable, getResources().getInteger(R.integer.navigation_duration));
                    break;
                case R.id.help_support:
                    drawer.closeDrawers();
                    menuHandler = new Handler(getMainLooper());
                    menuRunnable = () -> replaceFragment(new HelpSupportFragment());
                    menuHandler.postDelayed(menuRunnable, getResources().getInteger(R.integer.navigation_duration));
                    break;
            }
            // Returning true for every id, handled or not, tells NavigationView to show the item
            // as selected.
            return true;
        });
    }

    /**
     * Swaps to the invite screen at once, without the navigation delay and without cancelling a
     * pending menu swap.
     */
    public void setInvitation() {
        previousId = R.id.relInviteFriend;
        replaceFragment(new InviteFragment());

    }

    /**
     * First resets the header to the title plus back arrow with every right-side item hidden. It
     * then enables extras by comparing the title with string resources, so the title must match
     * one exactly for its extras to appear. For example, the payment methods title shows the plus
     * icon, which performRightImageAction maps to AddCardActivity. The home title hides the text
     * title and shows the car selector instead.
     */
    public void setCustomActionBar(String toolBarTitle) {
        txtTitle.setText(toolBarTitle);
        txtTitle.setVisibility(View.VISIBLE);
        ivLeftBack.setVisibility(View.VISIBLE);
        ivRightBack.setVisibility(View.INVISIBLE);
        ivMiddleImage.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps each item's space in the header. hideCarNameBlock uses GONE, which
        // removes the car selector from the layout.
        txtRightText.setVisibility(View.INVISIBLE);
        llSelectCarView.setVisibility(View.INVISIBLE);
        if (toolBarTitle.equals(getString(R.string.navigation_scheduled_trips))) {
            ivRightBack.setVisibility(View.VISIBLE);
            ivRightBack.setImageResource(R.mipmap.icon_right_info);
        } else if (toolBarTitle.equals(getString(R.string.navigation_payment_methods))) {
            ivRightBack.setVisibility(View.VISIBLE);
            ivRightBack.setImageResource(R.mipmap.icon_plus);
        } else if (toolBarTitle.equals(getString(R.string.ph_help))) {
            txtRightText.setVisibility(View.VISIBLE);
            txtRightText.setText(getString(R.string.button_call_support));
        } else if (toolBarTitle.equals(getString(R.string.ph_home))) {
            llSelectCarView.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the car name and shows the selector. It does nothing when either view is null.
     */
    public void changeSelectedCarName(String carname) {
        if (tvSelectedCarNameHeader != null && llSelectCarView != null) {
            tvSelectedCarNameHeader.setText(carname);
            llSelectCarView.setVisibility(View.VISIBLE);
        }
    }

    public void hideCarNameBlock() {
        llSelectCarView.setVisibility(View.GONE);
    }

    private void replaceFragment(Fragment fragment) {
        // No back stack entry is added, so back leaves the activity instead of restoring the
        // previous screen. commitAllowingStateLoss() also lets a delayed swap commit after the
        // activity state has been saved.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.navigation_content, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Reloads the stored user, then loads its medium image URL into ivInviteFriends. It falls back
     * to the default picture when the URL is empty or when Picasso reports a load error. Nothing
     * is loaded while ivInviteFriends is null.
     */
    public void changeProfilePicture() {
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        if (ivInviteFriends != null)
            if (TextUtils.isEmpty(applicationUser.getMediumimg())) {
                Picasso.with(this).load(R.mipmap.profile_default_image).into(ivInviteFriends);
            } else {
                Picasso.with(this).load(applicationUser.getMediumimg()).into(ivInviteFriends, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                        Picasso.with(NavigationMenuActivity.this).load(R.mipmap.profile_default_image).into(ivInviteFriends);
                    }
                });
            }
    }

    /**
     * Any schedule fare dialog already showing is dismissed first, so at most one is on screen.
     * The dialog is not cancelable, so its close text is the way out.
     */
    public void dialogScheduleFare() {
        dismissScheduleFare();
        dialogScheduleFare = new Dialog(this, R.style.DialogTheme);
        dialogScheduleFare.setContentView(R.layout.dialog_schedule_fare);
        dialogScheduleFare.setCancelable(false);
        SfUiDisplayBoldTextView txtClose = (SfUiDisplayBoldTextView) dialogScheduleFare.findViewById(R.id.txtClose);
        txtClose.setOnClickListener(view -> dialogScheduleFare.dismiss());
        txtClose.setOnClickListener(view -> dialogScheduleFare.dismiss());
        dialogScheduleFare.show();
    }

    /**
     * Does nothing when no dialog has been created or when it is not showing.
     */
    public void dismissScheduleFare() {
        if (dialogScheduleFare != null && dialogScheduleFare.isShowing()) {
            dialogScheduleFare.dismiss();
        }
    }

    /**
     * Stores the home fragment that performCarChange forwards to. unregisterHomeFragment clears it
     * again.
     */
    public void registerHomeFragment(HomeFragment homeFragment) {

        this.homeFragment = homeFragment;
    }

    public void unregisterHomeFragment() {

        this.homeFragment = null;
    }

    /**
     * The header's left icon goes through the overridden back handling, including its slide
     * transition.
     */
    public void performDrawerAction() {
        onBackPressed();

    }

    /**
     * Acts only when the right text reads the call-support label, which setCustomActionBar sets
     * for the help title. On API 23 and later, it first requests CALL_PHONE at runtime and opens
     * the dialer with a fixed number only if permission is granted; otherwise it shows a
     * permission alert. Older versions open the dialer directly.
     */
    public void performRightAction() {
        if (L.getTextView(txtRightText).equals(getString(R.string.button_call_support))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions
                        .request(Manifest.permission.CALL_PHONE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                Intent in = new Intent(Intent.ACTION_DIAL);
                                in.setData(Uri.parse("tel:+15555550123"));
                                startActivity(in);
                                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                            } else {
                                L.generalOkAlert(this, getString(R.string.alert_permission_check));
                            }
                        });
            } else {
                Intent in = new Intent(Intent.ACTION_DIAL);
                in.setData(Uri.parse("tel:+15555550123"));
                startActivity(in);
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        }
    }

    /**
     * Identifies the icon on the right image by comparing drawable constant states with freshly
     * loaded resources. The plus icon opens AddCardActivity with the sign-up extra set to false.
     * The info icon opens the schedule fare dialog. Any other image does nothing.
     */
    public void performRightImageAction() {
        if (ivRightBack.getDrawable().getConstantState().equals(ContextCompat.getDrawable(this, R.mipmap.icon_plus).getConstantState())) {
            Intent addPaymentIntent = new Intent(this, AddCardActivity.class);
            addPaymentIntent.putExtra(getString(R.string.extra_is_sign_up), false);
            startActivity(addPaymentIntent);
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        } else if (ivRightBack.getDrawable().getConstantState().equals(ContextCompat.getDrawable(this, R.mipmap.icon_right_info).getConstantState())) {
            dialogScheduleFare();
        }
    }

    /**
     * The click is ignored when no home fragment is registered.
     */
    public void performCarChange() {
        if (homeFragment != null)
            homeFragment.changeCarPopUp();

    }

    /**
     * Handles only a successful result for request code 1001. It removes the two stored position
     * keys and moves to scheduled trips through the same cancel-then-delay path as the menu.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1001) {
            prefs.remove("SELECTED_WEELDATEPosition");
            prefs.remove("SELECTED_WEELTIMEPosition");
            if (menuHandler != null && menuRunnable != null)
                menuHandler.removeCallbacks(menuRunnable);
            previousId = R.id.scheduled_trips;
            drawer.closeDrawers();
            menuHandler = new Handler(getMainLooper());
            menuRunnable = () -> replaceFragment(new ScheduledTripsFragment());
            menuHandler.postDelayed(menuRunnable, getResources().getInteger(R.integer.navigation_duration));
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mHandler != null && runnable != null)
            mHandler.removeCallbacks(runnable);
    }

    /**
     * Every back press, including one from the header's left icon, ends with the right-slide
     * transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);

    }

    /**
     * Cancelling the pending swap before destroy stops a delayed fragment commit from running on a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (menuHandler != null && menuRunnable != null)
            menuHandler.removeCallbacks(menuRunnable);
        super.onDestroy();
    }

}
