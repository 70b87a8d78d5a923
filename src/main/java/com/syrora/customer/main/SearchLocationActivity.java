/*
 * Lets the user choose a pickup or drop address. Text typed in a search box feeds place
 * autocomplete results into a list, and saved home, work and custom favorites and recent places
 * are shown beside it. onCreate binds the views and runs keyComponents, which stores the requested
 * address type from the intent in AppConstant.ADDRESS_TYPE. Choosing home or work posts a
 * PickupAddressEvent or DropAddressEvent for that type and closes the screen. Each keystroke
 * schedules a delayed lookup on a background HandlerThread, and its results are swapped into
 * LocationAdapter on the UI thread. Favorites are fetched again on every onResume, and EventBus
 * trip events reach this screen only between onResume and onPause.
 */
package com.syrora.customer.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.androidadvance.topsnackbar.TSnackbar;
import com.bluelinelabs.logansquare.LoganSquare;
import com.google.common.collect.Lists;
import com.syrora.customer.R;
import com.syrora.customer.adapter.FavAdapter;
import com.syrora.customer.adapter.LocationAdapter;
import com.syrora.customer.adapter.RecentHomeAdapter;
import com.syrora.customer.bean.AutoLocation;
import com.syrora.customer.bean.FavLocDetail;
import com.syrora.customer.bean.FavoriteLocation;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.ActualDateTimeEvent;
import com.syrora.customer.event.DropAddressEvent;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.OtDriverArriveEvent;
import com.syrora.customer.event.OtDriverCancelTripEvent;
import com.syrora.customer.event.OtDropLocationChangedEvent;
import com.syrora.customer.event.OtPaymentFailEvent;
import com.syrora.customer.event.OtStartTrip;
import com.syrora.customer.event.PickupAddressEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.models.RecentLocationModel;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.paymentmethod.SelectPaymentActivity;
import com.syrora.customer.service.GPSTracker;
import com.syrora.customer.settings.ChooseLocation;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.CheckActualTime;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayRegularAutoCompleteTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * The activity is itself the TextWatcher for etSearch; keyComponents registers it.
 */
public class SearchLocationActivity extends AppCompatActivity implements TextWatcher
{
    /**
     * Injected in onCreate, before keyComponents reads the stored user from it.
     */
    @Inject
    Prefs prefs;

    @Inject
    CheckActualTime checkActualTime;

    /**
     * Loaded from prefs in keyComponents. Its secret and pkappuid are sent with the favorites
     * request.
     */
    User applicationUser;

    LocationAdapter mLocationAdapter;

    GPSTracker gpsTracker;

    Subscription mSubscription;

    TSnackbar snackbar;

    /**
     * keyComponents sets these to empty values and false, and onCreate then passes them to the
     * LocationAdapter constructor, so they must be set before the adapter is built.
     */
    String mTitle, mLocationId;

    boolean isEdit, isFromFavorites;

    SfUiDisplayRegularAutoCompleteTextView etSearch;

    ImageView ivCancel;

    ImageView ivLeftBack;

    SfUiDisplayRegularTextView txtTitle;

    SfUiDisplayRegularTextView txtRightText;

    RecyclerView rvSearchLocation;

    RecyclerView rvFavorites;

    RecyclerView rvRecent;

    SfUiDisplayRegularTextView txtHomeAddress;

    SfUiDisplayRegularTextView txtWorkAddress;

    RelativeLayout relSectionLineTwo;

    RelativeLayout rlCustom;

    RelativeLayout rlRecent;

    RelativeLayout relSearchView;

    RelativeLayout searchMain;

    /**
     * Shared with recentLocationAdapter, so the list is cleared and refilled in place rather than
     * replaced. Replacing it would leave the adapter showing the old object.
     */
    List<RecentLocationModel> recentLocationModelList = Lists.newArrayList();

    RecentHomeAdapter recentLocationAdapter;

    /**
     * Replaced by the server's lists on each successful favorites response. Entry 0 of the home
     * and work lists is what the home and work rows post.
     */
    List<FavLocDetail> mFaveListDetail = Lists.newArrayList(), locationHomeList = Lists.newArrayList(),
            locationWorkList = Lists.newArrayList();

    FavAdapter favAdapter;

    Dialog dialogPaymentFail;

    //=========================================================================
    //                          THREAD HANDLER INIT
    //=========================================================================
    HandlerThread mHandlerThread;

    /**
     * Runs on mHandlerThread. It carries the delayed autocomplete lookups from onTextChanged and
     * the refresh message each lookup sends afterwards.
     */
    Handler mThreadHandler = null;

    public SearchLocationActivity()
    {
        if (mThreadHandler == null)
        {
            // The thread is started in the constructor, so it exists before onCreate and keeps
            // running until onDestroy quits it.
            mHandlerThread = new HandlerThread("TEST", Process.THREAD_PRIORITY_BACKGROUND);

            mHandlerThread.start();

            mThreadHandler = new Handler(mHandlerThread.getLooper())
            {
                @Override
                public void handleMessage(@NonNull Message msg)
                {
                    // handleMessage runs on the background thread, so the adapter refresh for a
                    // matching message code is handed to the UI thread, where RecyclerView
                    // adapters must be notified.
                    if (msg.what == getResources().getInteger(R.integer.arraylength_one))
                    {
                        runOnUiThread(() ->
                        {
                            if (mLocationAdapter.resultList != null &&
                                    mLocationAdapter.resultList.size() > getResources().getInteger(R.integer.arraylength))
                            {
                                mLocationAdapter.notifyDataSetChanged();
                            }
                            else
                            {
                                mLocationAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            };
        }
    }

    //=========================================================================
    //                          INITIALIZE FUNCTIONS
    //=========================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_search_location);

        // Views must be bound and prefs injected before keyComponents runs, because it uses both.
        ButterKnife.bind(this);

        ((CustomerApp) getApplication()).component().inject(this);

        // The keyboard starts hidden, which keeps the recents section visible until the user taps
        // the search box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        keyComponents();
        // Built after keyComponents so that the title, id and flag fields already hold their
        // defaults.
        mLocationAdapter = new LocationAdapter(this, mTitle, isEdit, mLocationId, isFromFavorites,
                SearchLocationActivity.class.getSimpleName());
        rvSearchLocation.setAdapter(mLocationAdapter);

        // Tapping an autocomplete suggestion here only shows its text in a short toast.
        etSearch.setOnItemClickListener((parent, view, position, id) ->
                Toast.makeText(SearchLocationActivity.this, (String) parent.getItemAtPosition(position),
                        Toast.LENGTH_SHORT).show());

        // Runs on every layout pass. While the keyboard is up the recents section is hidden. Once
        // the keyboard is down, the section shows only if the recents list has more entries than
        // the arraylength resource.
        etSearch.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (keyboardShown(etSearch.getRootView()))
            {
                rlRecent.setVisibility(GONE);
            }
            else
            {
                rlRecent.setVisibility(recentLocationModelList.size() > getResources().getInteger(R.integer.arraylength)
                        ? VISIBLE : GONE);
            }
        });
    }

    /**
     * Treats the keyboard as shown when the visible window frame ends more than 100 dp above the
     * root view's bottom. For example, at density 3.0 the threshold is 300 px. A root bottom of
     * 2000 and a visible bottom of 1200 give an 800 px gap, so the method returns true.
     */
    private boolean keyboardShown(View rootView){
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > 100 * dm.density; //Threshold size is in dps : 100 * density_per_pixel
    }

    //=========================================================================
    //                        PROCESS GET LOCATION
    //=========================================================================
    public void processGetLocation()
    {
        // Without a network connection only an alert is shown; no request is sent and the progress
        // dialog never opens.
        if (!L.isNetworkAvailable(this))
        {
            L.networkAlert(this);
        }
        else
        {
            // The progress dialog is hidden again in onError and at the start of onNext, so each
            // outcome closes it.
            L.progressDialogShow(SearchLocationActivity.this);

            RestApi apiService = NetworkRequest.getInstance();

            Map<String, Object> params = new HashMap<>();

            // Identifies the logged-in user; applicationUser must already be loaded by
            // keyComponents.
            params.put("secret", applicationUser.getSecret());
            params.put("pkappuid", applicationUser.getPkappuid());

            L.appendTimeZoneObject(params);

            // The request runs on the IO scheduler and its callbacks run on the main thread, so
            // they may update views. The subscription is kept so onDestroy can cancel a request
            // that is still open.
            mSubscription = apiService.getFavoriteLocation(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>()
            {
                @Override
                public void onCompleted()
                {
                }

                @Override
                public void onError(Throwable e)
                {
                    e.printStackTrace();
                    L.progressDialogHide();
                    L.generalOkAlert(SearchLocationActivity.this, getResources().getString(R.string.alert_response_error));
                }

                @Override
                public void onNext(String response)
                {
                    L.progressDialogHide();

                    L.print("RESPONSE : ~> GET FAVORITE LOCATION LIST RESPONSE::-> " + response);

                    try
                    {
                        JSONObject object = new JSONObject(response);

                        // getBoolean and getString throw if a key is absent. That lands in the
                        // catch below, which only prints the error and leaves the views as they
                        // were.
                        boolean status = object.getBoolean("status");

                        String msg = object.getString("msg");

                        if (status)
                        {
                            FavoriteLocation favoriteLocation = LoganSquare.parse(response, FavoriteLocation.class);

                            locationHomeList = favoriteLocation.getLocationOfHome();

                            // The home row shows the first saved home address, or the add-location
                            // placeholder when the list has no more entries than the arraylength
                            // resource. performHomeLocationAction relies on that placeholder text
                            // to know whether a home entry exists.
                            if (locationHomeList.size() > getResources().getInteger(R.integer.arraylength))
                            {
                                txtHomeAddress.setText(locationHomeList.get(0).getFlocaddress());
                            }
                            else
                            {
                                txtHomeAddress.setText(getString(R.string.ph_add_location));
                            }

                            locationWorkList = favoriteLocation.getLocationOfWork();

                            // The work row follows the same rule, and performWorkLocationAction
                            // depends on the same placeholder check.
                            if (locationWorkList.size() > getResources().getInteger(R.integer.arraylength))
                            {
                                txtWorkAddress.setText(locationWorkList.get(0).getFlocaddress());
                            }
                            else
                            {
                                txtWorkAddress.setText(getString(R.string.ph_add_location));
                            }

                            mFaveListDetail = favoriteLocation.getLocationOfCustom();

                            // The custom favorites section gets a fresh FavAdapter only when the
                            // server returned entries; otherwise the section is hidden.
                            if (mFaveListDetail.size() > getResources().getInteger(R.integer.arraylength))
                            {
                                rlCustom.setVisibility(VISIBLE);
                                favAdapter = new FavAdapter(SearchLocationActivity.this, mFaveListDetail, false);
                                rvFavorites.setAdapter(favAdapter);
                            }
                            else
                            {
                                rlCustom.setVisibility(GONE);
                            }
                        }
                        else
                        {
                            // A rejected secret logs the user out; any other failure shows the
                            // server's message.
                            if (object.getBoolean("invalidSecretStatus"))
                            {
                                L.logout(SearchLocationActivity.this);
                            }
                            else
                            {
                                L.generalOkAlert(SearchLocationActivity.this, msg);
                            }
                        }
                        // Reached after both a true and a false status, but skipped when parsing
                        // throws first.
                        checkActualTime.processGetCurrentTime();
                    }

                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    //=========================================================================
    //                       NOTIFY DRIVER ACTION RESPONSE
    //=========================================================================
    private void notifyTripAction(String pushMessage)
    {
        // Dismisses a visible snackbar first, so a new trip message replaces the old one instead
        // of stacking on it.
        if (snackbar != null)
        {
            if (snackbar.isShown())
            {
                snackbar.dismiss();
                snackbar = null;
            }
        }

        // Anchored to searchMain, the bound root layout of this screen.
        snackbar = TSnackbar.make(searchMain, pushMessage, TSnackbar.LENGTH_LONG);

        snackbar.setActionTextColor(Color.WHITE);

        snackbar.setIconLeft(R.mipmap.ic_launcher, getResources().getInteger(R.integer.snack_icon));
        snackbar.setIconPadding(getResources().getInteger(R.integer.snack_padding));

        snackbar.setMaxWidth(getResources().getInteger(R.integer.notification_duration));

        View snackView = snackbar.getView();
        snackView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorLightBlack));
        TextView mainTV = snackView.findViewById(R.id.snackbar_text);
        mainTV.setTextColor(Color.WHITE);

        snackbar.show();
    }

    //=========================================================================
    //                        PAYMENT FAIL DIALOG
    //=========================================================================
    public void dialogPaymentFail()
    {
        // Closes any earlier payment-fail dialog, so repeated events leave a single dialog on
        // screen.
        dismissDialogPaymentFail();

        dialogPaymentFail = new Dialog(this, R.style.DialogTheme);
        dialogPaymentFail.setContentView(R.layout.dialog_payment_fail);
        // Not cancelable, so the payment-method button is the only way out of the dialog.
        dialogPaymentFail.setCancelable(false);

        SfUiDisplayBoldTextView btnPaymentMethod = dialogPaymentFail.findViewById(R.id.btn_payment_method);

        dialogPaymentFail.show();

        // The button closes the dialog, stores false for the payment-menu pref, clears
        // AppConstant.IS_FROM_MENU and then opens SelectPaymentActivity.
        btnPaymentMethod.setOnClickListener(view -> {

            dialogPaymentFail.dismiss();

            prefs.save(getString(R.string.pref_menu_payment), false);

            AppConstant.IS_FROM_MENU = false;

            Intent selectPaymentIntent = new Intent(SearchLocationActivity.this, SelectPaymentActivity.class);
            startActivity(selectPaymentIntent);
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        });
    }

    /**
     * The field is set to null only when the dialog was showing. A dialog that is already closed
     * keeps its reference until dialogPaymentFail replaces it.
     */
    public void dismissDialogPaymentFail()
    {
        if (dialogPaymentFail != null)
        {
            if (dialogPaymentFail.isShowing())
            {
                dialogPaymentFail.dismiss();
                dialogPaymentFail = null;
            }
        }
    }

    //=========================================================================
    //                        CLASS INITIALIZATIONS
    //=========================================================================
    private void keyComponents()
    {
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);

        gpsTracker = new GPSTracker(this);

        ivLeftBack.setVisibility(VISIBLE);
        txtRightText.setVisibility(VISIBLE);
        txtTitle.setText(getString(R.string.ph_search_location));
        txtRightText.setText(getString(R.string.button_edit_favorite));

        etSearch.addTextChangedListener(SearchLocationActivity.this);

        // Read from the intent and later compared with the str_pickup and str_drop strings to
        // decide which address event to post.
        AppConstant.ADDRESS_TYPE = getIntent().getStringExtra(getString(R.string.extra_address));

        rvSearchLocation.setLayoutManager(new LinearLayoutManager(this));
        rvFavorites.setLayoutManager(new LinearLayoutManager(this));
        rvRecent.setLayoutManager(new LinearLayoutManager(this));

        // First load of recent places; onResume clears the list and loads it again.
        recentLocationModelList.addAll(RecentLocationModel.getAllRecents());

        // The recents divider and list show only when the list has more entries than the
        // arraylength resource.
        if (recentLocationModelList.size() > getResources().getInteger(R.integer.arraylength))
        {
            relSectionLineTwo.setVisibility(VISIBLE);
            rvRecent.setVisibility(VISIBLE);
        }
        else
        {
            relSectionLineTwo.setVisibility(GONE);
            rvRecent.setVisibility(GONE);
        }

        recentLocationAdapter = new RecentHomeAdapter(this, recentLocationModelList, false,
                SearchLocationActivity.class.getName());
        rvRecent.setAdapter(recentLocationAdapter);

        // Defaults for a plain search, not editing a saved favorite, which onCreate then passes to
        // LocationAdapter.
        mTitle = "";
        mLocationId = "";
        isEdit = false;
        isFromFavorites = false;
    }

    /**
     * Opens ChooseLocation with the recent entry at pos as its search text, outside edit and
     * favorites mode. pos must be a valid index into recentLocationModelList. The activity then
     * finishes, so going back from ChooseLocation does not return here.
     */
    public void ChooseLocation(int pos)
    {
        Intent locationIntent = new Intent(this, ChooseLocation.class);
        locationIntent.putExtra(getString(R.string.extra_location_title), "");
        locationIntent.putExtra(getString(R.string.extra_edit_location), false);
        locationIntent.putExtra(getString(R.string.extra_location_id), "");
        locationIntent.putExtra(getString(R.string.extra_from_favorites), false);
        locationIntent.putExtra(getString(R.string.extra_favorite_search_text),
                recentLocationModelList.get(pos).recentName);
        startActivity(locationIntent);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        finish();
    }

    //=========================================================================
    //                            CLICK ACTIONS
    //=========================================================================
    public void performCancelAction()
    {
        L.hideKeyboard(this);
        // Clearing the text fires onTextChanged with empty input, which hides ivCancel and the
        // results list and shows the default section again.
        etSearch.setText("");
    }

    public void performBackAction()
    {
        L.hideKeyboard(this);
        onBackPressed();
    }

    public void performEditAction()
    {
        // Opens the favorites settings screen. When the user comes back, onResume fetches
        // favorites again, so any edits show up.
        Intent favouriteLocIntent = new Intent(SearchLocationActivity.this,
                com.syrora.customer.settings.FavoriteLocation.class);
        startActivity(favouriteLocIntent);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    public void performHomeLocationAction()
    {
        // Placeholder text means no home entry was loaded. Any other text means locationHomeList
        // has an entry 0 to post.
        if (!txtHomeAddress.getText().toString().trim().equals(getString(R.string.ph_add_location)))
        {
            // The event is chosen by ADDRESS_TYPE. If the type matches neither string, nothing is
            // posted, but the screen still closes.
            if (AppConstant.ADDRESS_TYPE.equals(getString(R.string.str_pickup)))
            {
                EventBus.getDefault().post(new PickupAddressEvent(locationHomeList.get(0)));
            }
            else if (AppConstant.ADDRESS_TYPE.equals(getString(R.string.str_drop)))
            {
                EventBus.getDefault().post(new DropAddressEvent(locationHomeList.get(0)));
            }

            onBackPressed();
        }
        else
        {
            L.generalOkAlert(SearchLocationActivity.this, getString(R.string.alert_empty_home));
        }
    }

    public void performWorkLocationAction()
    {
        // Same check as the home row, using the work placeholder and locationWorkList.
        if (!txtWorkAddress.getText().toString().trim().equals(getString(R.string.ph_add_location)))
        {
            if (AppConstant.ADDRESS_TYPE.equals(getString(R.string.str_pickup)))
            {
                EventBus.getDefault().post(new PickupAddressEvent(locationWorkList.get(0)));
            }
            else if (AppConstant.ADDRESS_TYPE.equals(getString(R.string.str_drop)))
            {
                EventBus.getDefault().post(new DropAddressEvent(locationWorkList.get(0)));
            }

            onBackPressed();
        }
        else
        {
            L.generalOkAlert(SearchLocationActivity.this, getString(R.string.alert_empty_work));
        }
    }

    public void performAddSearchAction()
    {
        // Opens ChooseLocation like ChooseLocation(pos) does, but with an empty search text, and
        // finishes this screen.
        Intent locationIntent = new Intent(this, ChooseLocation.class);
        locationIntent.putExtra(getString(R.string.extra_location_title), "");
        locationIntent.putExtra(getString(R.string.extra_edit_location), false);
        locationIntent.putExtra(getString(R.string.extra_location_id), "");
        locationIntent.putExtra(getString(R.string.extra_from_favorites), false);
        locationIntent.putExtra(getString(R.string.extra_favorite_search_text), "");
        startActivity(locationIntent);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        finish();
    }

    //=========================================================================
    //                         SOCKET EVENT SUCCESS
    //=========================================================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelTripByDriverEvent(OtDriverCancelTripEvent event)
    {
        // Closes any open OK alert before the cancellation dialog appears.
        L.hideOkAlert();

        L.playDriverCancelSound(SearchLocationActivity.this);

        DialogInterface.OnClickListener listener = (dialog, button) ->
        {
            if (button == DialogInterface.BUTTON_POSITIVE)
            {
                dialog.dismiss();

                Intent mainIntent = new Intent(SearchLocationActivity.this, NavigationMenuActivity.class);
                // NEW_TASK together with CLEAR_TASK drops the whole back stack, so OK lands on a
                // fresh NavigationMenuActivity.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
            }
        };

        AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(SearchLocationActivity.this);
        mAlertDialog.setTitle(getResources().getString(R.string.app_name));
        mAlertDialog.setMessage(getResources().getString(R.string.ph_trip_cancelled_by_driver));
        mAlertDialog.setPositiveButton(getResources().getString(R.string.button_cap_ok), listener);
        // Not cancelable, so the user must press OK, which is the only way to navigate away from
        // this dialog.
        mAlertDialog.setCancelable(false);
        mAlertDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripStartByDriverEvent(OtStartTrip otStartTrip)
    {
        // Trip started, driver arrived and drop-location changed events only show a snackbar on
        // this screen.
        notifyTripAction(getString(R.string.ph_trip_started));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDriverArriveByDriverEvent(OtDriverArriveEvent otDriverArriveEvent)
    {
        notifyTripAction(getString(R.string.ph_driver_arrived));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDropLocationChangedByDriverEvent(OtDropLocationChangedEvent otDropLocationChangedEvent)
    {
        notifyTripAction(getString(R.string.ph_drop_location_changed));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentFailByDriverEvent(OtPaymentFailEvent event)
    {
        // The session's current accept/reject object is updated in place with the driver and trip
        // ids from the event and then stored back in the session.
        SendAcceptRejectFromDriver acceptRejectFromDriver = Session.getInstance().getSendAcceptRejectFromDriver();

        try
        {
            JSONObject object = new JSONObject(event.getData());
            int pkdrid = object.getInt("pkdrid");
            int pktripid = object.getInt("pktripid");
            acceptRejectFromDriver.setPkdrid(pkdrid);
            acceptRejectFromDriver.setPktripid(pktripid);
            Session.getInstance().setSendAcceptRejectFromDriver(acceptRejectFromDriver);

            L.progressDialogHide();
            L.hideOkAlert();

            // Set to true here and set back to false when a later accept/reject response succeeds.
            prefs.save(getString(R.string.pref_payment_fail), true);

            dialogPaymentFail();
        }

        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent event)
    {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + SearchLocationActivity.class.getName());

        try
        {
            JSONObject object = new JSONObject(event.getData());

            boolean status = object.getBoolean("status");

            String msg = object.getString("msg");

            if (status)
            {
                // The nested record string is parsed on its own into the session's
                // SendAcceptRejectFromDriver.
                SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(object.getString("record"),
                        SendAcceptRejectFromDriver.class);

                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);

                L.playRequestAcceptedSound(SearchLocationActivity.this);

                prefs.save(getString(R.string.pref_payment_fail), false);
                Intent intent = new Intent(SearchLocationActivity.this, TripRequestedActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
            else
            {
                // A false status shows the server message through the insufficient-balance alert.
                L.generalInsufficientBalance(SearchLocationActivity.this, msg);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActualDateTimeEvent(ActualDateTimeEvent otActualDateTime)
    {
        L.setActualDatetimeDevice(SearchLocationActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent socketResponseEvent)
    {
        L.logout(SearchLocationActivity.this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }

        // Cleared before refilling so the entries loaded in keyComponents are not duplicated.
        recentLocationModelList.clear();
        recentLocationModelList.addAll(RecentLocationModel.getAllRecents());

        // Favorites are fetched again in both branches. The recents adapter is notified only when
        // there are entries to show.
        if (recentLocationModelList.size() > getResources().getInteger(R.integer.arraylength))
        {
            rlRecent.setVisibility(VISIBLE);
            recentLocationAdapter.notifyDataSetChanged();
            processGetLocation();
        }
        else
        {
            rlRecent.setVisibility(GONE);
            processGetLocation();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Pairs with the registration in onResume, so trip events are not handled while the screen
        // is paused.
        EventBus.getDefault().unregister(this);
    }

    //=========================================================================
    //                          TEXT WATCHER
    //=========================================================================
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(final Editable s)
    {
        // Redraws the current results right away; new results arrive later from the delayed
        // lookup.
        mLocationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count)
    {
        // Without a network connection only an alert is shown; visibility and results stay as they
        // were.
        if (L.isNetworkAvailable(this))
        {
            if (TextUtils.isEmpty(String.valueOf(s)))
            {
                ivCancel.setVisibility(GONE);
                relSearchView.setVisibility(VISIBLE);
                rvSearchLocation.setVisibility(GONE);
            }
            else
            {
                ivCancel.setVisibility(VISIBLE);
                relSearchView.setVisibility(GONE);
                rvSearchLocation.setVisibility(VISIBLE);
            }

            // Also stored in AppConstant.LOCATION_SEARCH_VALUE, and kept as a final local for the
            // delayed task.
            final String search = AppConstant.LOCATION_SEARCH_VALUE = s.toString();

            // Cancels any lookup not yet started, so only the last keystroke within 200 ms is
            // searched. For example, typing p, a and r 100 ms apart removes the first two tasks,
            // and only "par" is looked up, 200 ms after the r.
            mThreadHandler.removeCallbacksAndMessages(null);

            mThreadHandler.postDelayed(() -> {
                // Runs on the handler thread, so the autocomplete call stays off the UI thread. It
                // uses GPSTracker's current latitude and longitude.
                final ArrayList<AutoLocation> results = mLocationAdapter.mPlaceAPI.autocomplete(search,
                        GPSTracker.getLatitude(), GPSTracker.getLongitude());
                // The list is swapped and the adapter told together, on the UI thread.
                runOnUiThread(() -> {
                    mLocationAdapter.resultList = results;
                    mLocationAdapter.notifyDataSetChanged();
                });
                // Queues message 1 for handleMessage, which may refresh the adapter once more on
                // the UI thread.
                mThreadHandler.sendEmptyMessage(1);
            }, 200);
        }
        else
        {
            L.networkAlert(this);
        }
    }

    @Override
    public void onBackPressed()
    {
        // super finishes the activity; the transition set afterwards applies to that closing.
        super.onBackPressed();
        L.hideKeyboard(this);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onDestroy()
    {
        if (mSubscription != null)
        {
            mSubscription.unsubscribe();
        }

        // Removes pending lookups and stops the background thread, so no autocomplete runs after
        // the activity is destroyed.
        mThreadHandler.removeCallbacksAndMessages(null);
        mHandlerThread.quit();

        super.onDestroy();
    }
}
