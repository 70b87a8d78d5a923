/*
 * Shows an introduction pager with a row of dot indicators, and moves on to the TripByHour screen
 * when the user skips or passes the last page. onCreate injects prefs, records the first-login
 * flag and builds the pages from string resources and a fixed image array; each page change
 * repaints the dots. The activity listens on the default EventBus only between onResume and
 * onPause. A second path runs from processGetAllCarType, which downloads car types and refreshes
 * the local car table, through gotoHomeApplication's socket calls, and ends in
 * onSocketConnectEvent, which navigates home.
 */
package com.syrora.customer.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.common.collect.Lists;
import com.syrora.customer.R;
import com.syrora.customer.adapter.ViewPagerAdapter;
import com.syrora.customer.bean.Car;
import com.syrora.customer.bean.User;
import com.syrora.customer.bean.WelcomeBean;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.SocketConnectEvent;
import com.syrora.customer.models.CarModel;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.scheduledtrips.TripByHour;
import com.syrora.customer.socket.GeneralSocket;
import com.syrora.customer.socket.SendDriverSocket;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

import java.util.ArrayList;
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

/**
 * Welcome and Introduction screen for first time login or new user registration
 */

public class WelcomeKeyActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    /**
     * These three views are set by the view binder inside ButterKnife.bind and cleared again by
     * its unbind.
     */
    ViewPager pagerIntroduction;
    LinearLayout viewPagerCountDots;
    SfUiDisplayRegularTextView txtSkip;

    /**
     * Holds the page texts, filled once by initArray and handed to the adapter.
     */
    private ArrayList<WelcomeBean> arrayList = Lists.newArrayList();

    private ViewPagerAdapter mAdapter;
    /**
     * dots and dotsCount are sized from the adapter's count in setUiPageViewController, and
     * onPageSelected indexes dots by page position, so they must stay in step with the pager.
     */
    private ImageView[] dots;
    private int dotsCount;

    /**
     * Kept so that onDestroy can cancel the car-type request if the screen goes away before the
     * reply arrives.
     */
    Subscription subGetAllCar;
    /**
     * Collects parsed car types; addAll appends, so each successful response adds to whatever is
     * already here.
     */
    List<Car> carList = Lists.newArrayList();

    /**
     * One image per page, passed to the adapter alongside arrayList.
     */
    private int[] mImageResources = {
            R.mipmap.sliderimg1,
            R.mipmap.sliderimg2,
            R.mipmap.sliderimg3,
            R.mipmap.sliderimg4
    };

    /**
     * Read from the launching intent in initArray; processGetAllCarType sends no request while it
     * is null.
     */
    private User applicationUser;

    /**
     * Filled by WelcomeKeyActivity_MembersInjector during component().inject(this); it is null
     * until then, so prefs.save must come after the injection.
     */
    @Inject
    Prefs prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_welcome);
        // Binding must come before initArray, which sets the adapter on pagerIntroduction and adds
        // dots to viewPagerCountDots.
        ButterKnife.bind(this);

        ((CustomerApp) getApplication()).component().inject(this);

        /*
         * Mark that the first login has happened.
         */
        prefs.save(getString(R.string.pref_first_time_login), true);

        initArray();
    }

    /**
     * Fetches car types over REST, subscribing on an io thread and handling the reply on the main
     * thread. Without a network it only shows an alert. With no applicationUser it still shows the
     * progress dialog but sends nothing. The request map carries pkappuid and secret, and
     * L.appendTimeZoneObject adds to the same map before it is sent.
     */
    private void processGetAllCarType() {
        if (!L.isNetworkAvailable(this))
            L.networkAlert(this);
        else {
            L.progressDialogShow(this);
            RestApi restApi = NetworkRequest.getInstance();

            if (applicationUser != null) {
                Map<String, Object> arg = new HashMap<>();
                arg.put("pkappuid", applicationUser.getPkappuid());
                arg.put("secret", applicationUser.getSecret());
                L.appendTimeZoneObject(arg);

                subGetAllCar = restApi.getAllCarType(arg)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Hides the dialog shown before the request, so the error alert is
                                // not left behind it.
                                e.printStackTrace();
                                L.progressDialogHide();
                                L.generalOkAlert(WelcomeKeyActivity.this, getResources().getString(R.string.alert_response_error));
                            }

                            @Override
                            public void onNext(String response1) {
                                L.print("RESPONSE : ~> GET ALL CAR RESPONSE ::-> " + response1);
                                JSONObject response = null;
                                try {
                                    response = new JSONObject(response1);
                                    boolean status = response.getBoolean("status");
                                    String message = response.getString("msg");

                                    // When status is true, the record array is parsed into Car
                                    // objects. When it is false, the dialog is hidden and
                                    // invalidSecretStatus chooses between logging out and showing
                                    // the server's msg.
                                    if (status) {
                                        carList.addAll(LoganSquare.parseList(response.getString("record"), Car.class));
                                        // The local car table is replaced only when more cars
                                        // arrived than the R.integer.arraylength value; otherwise
                                        // the dialog is hidden and the stored cars stay as they
                                        // are. On replacement the dialog stays up, and
                                        // onSocketConnectEvent hides it later.
                                        if (carList.size() > getResources().getInteger(R.integer.arraylength)) {
                                            // Existing rows are cleared first, so rows from
                                            // earlier saves do not remain beside the new ones.
                                            CarModel.deleteAllCars();
                                            // Each Car is copied field by field into a new
                                            // CarModel row and saved.
                                            for (Car book : carList) {
                                                CarModel carModel1 = new CarModel();
                                                carModel1.pkctid = book.getPkctid();
                                                carModel1.cartype = book.getCartype();
                                                carModel1.pricepermile = book.getPricepermile();
                                                carModel1.base_distance = book.getBase_distance();
                                                carModel1.base_price = book.getBase_price();
                                                carModel1.fare_estimate_extra_price = book.getFare_estimate_extra_price();
                                                carModel1.minfare = book.getMinfare();
                                                carModel1.maxpeople = book.getMaxpeople();
                                                carModel1.priority = book.getPriority();
                                                carModel1.createdt = book.getCreatedt();
                                                carModel1.updatedt = book.getUpdatedt();
                                                carModel1.save();
                                            }
                                            gotoHomeApplication();

                                        } else {
                                            L.progressDialogHide();
                                        }
                                    } else {
                                        L.progressDialogHide();
                                        boolean isSecret = response.getBoolean("invalidSecretStatus");
                                        if (isSecret) {
                                            L.logout(WelcomeKeyActivity.this);
                                        } else {
                                            L.generalOkAlert(WelcomeKeyActivity.this, message);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Stores the user's id and secret for socket traffic, sends a userDisconnect for this user,
     * then calls GeneralSocket.getStatus with false and afterwards with true. The navigation
     * itself happens later, in onSocketConnectEvent.
     */
    private void gotoHomeApplication() {
        /*
         * Stored application id for send and receive node socket object.
         */
        L.insertApplicationId(String.valueOf(applicationUser.getPkappuid()), applicationUser.getSecret());
        SendDriverSocket.applicationSocket(applicationUser, "userDisconnect");
        GeneralSocket.getStatus(false);
        GeneralSocket.getStatus(true);
    }

    /**
     * Builds the page list. The loop tries i from 0 to 4 and adds a page only when i matches
     * R.integer.arraylength, R.integer.arraylength_one, 2 or 3, each with its own title and text.
     * Because the checks are chained with else if, each i adds at most one page, and an i that
     * matches none adds nothing. Pages go in loop order, so the page for i == 2 comes before the
     * page for i == 3.
     */
    private void initArray() {
        // Throws if the intent carries no extras, so the launcher must put the user under
        // R.string.extra_user.
        applicationUser = (User) getIntent().getExtras().getSerializable(getString(R.string.extra_user));

        for (int i = 0; i < 5; i++) {
            if (i == getResources().getInteger(R.integer.arraylength)) {
                WelcomeBean bean = new WelcomeBean();
                bean.setTitle(getString(R.string.welcome_title1));
                bean.setTextLine(getString(R.string.welcome_text1));
                arrayList.add(bean);
            } else if (i == getResources().getInteger(R.integer.arraylength_one)) {
                WelcomeBean bean = new WelcomeBean();
                bean.setTitle(getString(R.string.welcome_title2));
                bean.setTextLine(getString(R.string.welcome_text2));
                arrayList.add(bean);
            } else if (i == 2) {
                WelcomeBean bean = new WelcomeBean();
                bean.setTitle(getString(R.string.welcome_title3));
                bean.setTextLine(getString(R.string.welcome_text3));
                arrayList.add(bean);
            } else if (i == 3) {
                WelcomeBean bean = new WelcomeBean();
                bean.setTitle(getString(R.string.welcome_title4));
                bean.setTextLine(getString(R.string.welcome_text4));
                arrayList.add(bean);
            }
        }

        // The adapter receives both the image array and the text list.
        mAdapter = new ViewPagerAdapter(this, mImageResources, arrayList);
        pagerIntroduction.setAdapter(mAdapter);
        // Page 0 is selected before the listener is added, so onPageSelected does not run for it;
        // setUiPageViewController marks dot 0 by hand instead.
        pagerIntroduction.setCurrentItem(0);
        pagerIntroduction.addOnPageChangeListener(this);
        setUiPageViewController();
    }

    /**
     * Creates one unselected dot per adapter page, with 8-pixel side margins, adds each to
     * viewPagerCountDots, and then marks the first dot as selected. It needs at least one page,
     * since dots[0] is read unconditionally.
     */
    private void setUiPageViewController() {
        dotsCount = mAdapter.getCount();
        dots = new ImageView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.nonselecteditem_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 8, 0);
            viewPagerCountDots.addView(dots[i], params);
        }
        dots[0].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.selecteditem_dot));
    }

    /**
     * Opens TripByHour in a cleared task, so this screen and anything under it leave the back
     * stack; the slide animation replaces the default transition.
     */
    private void gotoNavigationHome() {
        Intent intent = new Intent(this, TripByHour.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    /**
     * Performing skip action
     */
    public void performSkipAction() {
        gotoNavigationHome();
    }

    /**
     * Performing next action
     */
    public void performNextAction() {
        // The last page leads home: with dotsCount 4, page index 3 gives 3 + 1 == 4. Otherwise the
        // pager moves one page on, for example from 1 to 2; the 0 fallback applies only if the
        // current item is not below dotsCount.
        if ((pagerIntroduction.getCurrentItem() + 1) == dotsCount) {
            gotoNavigationHome();
        } else {
            pagerIntroduction.setCurrentItem(pagerIntroduction.getCurrentItem() < dotsCount
                    ? pagerIntroduction.getCurrentItem() + 1
                    : 0);
        }
    }

    /**
     * Left empty so that the back key does nothing; the user leaves only through skip, next or the
     * event handlers.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Clears every dot and then marks the one at position, so exactly one dot is selected;
     * position must be below dotsCount.
     */
    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dotsCount; i++) {
            dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.nonselecteditem_dot));
        }
        dots[position].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.selecteditem_dot));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Socket response event success to manage response data
     *
     * @param event success response event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketConnectEvent(SocketConnectEvent event) {
        // Sending data to node socket server for new login
        SendDriverSocket.applicationSocket(applicationUser, "userLogin");
        // Hides any progress dialog still showing, then leaves for the home screen.
        L.progressDialogHide();
        gotoNavigationHome();
    }

    /**
     * Invalid secret key event reponse
     *
     * @param event invalid secret key
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent event) {
        // A rejected secret reported over the socket ends the session through L.logout.
        L.logout(this);
    }

    @Override
    protected void onResume() {
        // The isRegistered check avoids a second register call, which EventBus rejects with an
        // exception for an already registered subscriber.
        super.onResume();
        /*
         * Register event bus to get response.
         */
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        // Unregistering here means socket events that arrive while the screen is paused are not
        // delivered to it.
        super.onPause();

        /*
         * Unregister event bus to get response.
         */
        EventBus.getDefault().unregister(WelcomeKeyActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the request so that onNext or onError does not run against a destroyed activity;
        // the field is null when processGetAllCarType never sent a request.
        if (subGetAllCar != null) {
            subGetAllCar.unsubscribe();
        }

        super.onDestroy();
    }

}
