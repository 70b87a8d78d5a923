/*
 * Lets the user search for a place: each edit of the search field is debounced on a background
 * HandlerThread, the adapter's place API is queried near the GPSTracker position, and the results
 * fill rvSearchLocation, while an empty field shows the recent-location list instead. Launch
 * extras read in keyComponents are handed to LocationAdapter, so onCreate binds views, injects
 * dependencies and reads extras before building the adapter. While resumed, the activity is
 * registered on the EventBus and reacts to trip events with snackbars, dialogs or navigation to
 * other screens.
 */
package com.syrora.customer.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.androidadvance.topsnackbar.TSnackbar;
import com.bluelinelabs.logansquare.LoganSquare;
import com.syrora.customer.R;
import com.syrora.customer.adapter.LocationAdapter;
import com.syrora.customer.adapter.RecentLocationAdapter;
import com.syrora.customer.bean.AutoLocation;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.event.ActualDateTimeEvent;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.OtDriverArriveEvent;
import com.syrora.customer.event.OtDriverCancelTripEvent;
import com.syrora.customer.event.OtDropLocationChangedEvent;
import com.syrora.customer.event.OtPaymentFailEvent;
import com.syrora.customer.event.OtStartTrip;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.models.RecentLocationModel;
import com.syrora.customer.paymentmethod.SelectPaymentActivity;
import com.syrora.customer.scheduledtrips.TripByHour;
import com.syrora.customer.service.GPSTracker;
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
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseLocation extends AppCompatActivity implements TextWatcher {

    ImageView ivCancel;
    RecyclerView rvSearchLocation;
    RecyclerView rvRecent;
    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtTitle;
    SfUiDisplayRegularAutoCompleteTextView etSearch;
    RelativeLayout relChooseLocation;
    @Inject
    Prefs prefs;
    @Inject
    CheckActualTime checkActualTime;
    GPSTracker gpsTracker;
    LocationAdapter mLocationAdapter;
    /**
     * Background thread created in the constructor and quit in onDestroy; mThreadHandler runs on
     * its looper and holds the pending delayed search.
     */
    HandlerThread mHandlerThread;
    Handler mThreadHandler;
    RecentLocationAdapter recentLocationAdapter;
    List<RecentLocationModel> recentLocationModelList;
    public String mTitle;
    public boolean isEdit;
    public String mLocationId;
    public String mSearchedText;
    boolean isFromFavorites;
    /**
     * Held so that a second payment-failure event can dismiss the earlier dialog before showing a
     * new one.
     */
    Dialog dialogPaymentFail;
    /**
     * Held so notifyTripAction can dismiss a still-visible snackbar before showing the next.
     */
    TSnackbar snackbar;

    /**
     * Precondition: the launching intent must carry extras, since getExtras() returns null without
     * them and every read below would then throw. Must run after ButterKnife.bind, because it
     * touches the bound views. The title is always set to the edit-favorite string, whatever
     * mTitle holds.
     */
    private void keyComponents() {
        gpsTracker = new GPSTracker(this);
        mTitle = getIntent().getExtras().getString(getString(R.string.extra_location_title));
        isEdit = getIntent().getExtras().getBoolean(getString(R.string.extra_edit_location));
        mLocationId = getIntent().getExtras().getString(getString(R.string.extra_location_id));
        isFromFavorites = getIntent().getExtras().getBoolean(getString(R.string.extra_from_favorites));
        ivLeftBack.setVisibility(View.VISIBLE);
        txtTitle.setText(getString(R.string.ph_edit_favorite));
        rvSearchLocation.setLayoutManager(new LinearLayoutManager(this));
        rvRecent.setLayoutManager(new LinearLayoutManager(this));
        // From here on, every change to the search text calls onTextChanged and afterTextChanged
        // below.
        etSearch.addTextChangedListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_location);
        // Binding must come before keyComponents, and injection must come before prefs or
        // checkActualTime are used in onResume and the event handlers.
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);
        keyComponents();
        // Built after keyComponents so it receives the extras read there rather than default
        // values.
        mLocationAdapter = new LocationAdapter(this, mTitle, isEdit, mLocationId, isFromFavorites, ChooseLocation.class.getName());
        rvSearchLocation.setAdapter(mLocationAdapter);
        // Picking a dropdown suggestion only shows it as a toast; search results are shown in
        // rvSearchLocation instead.
        etSearch.setOnItemClickListener((parent, view, position, id) -> Toast.makeText(ChooseLocation.this, (String) parent.getItemAtPosition(position), Toast.LENGTH_SHORT).show());
        recentLocationModelList = RecentLocationModel.getAllRecents();
        // The recent list gets an adapter only when its size exceeds the arraylength integer
        // resource; otherwise rvRecent stays without an adapter and shows nothing.
        if (recentLocationModelList.size() > getResources().getInteger(R.integer.arraylength)) {
            recentLocationAdapter = new RecentLocationAdapter(ChooseLocation.this, recentLocationModelList, isFromFavorites);
            rvRecent.setAdapter(recentLocationAdapter);
        }
        /*SEARCHED LOCATION*/
        if (getIntent().hasExtra(getString(R.string.extra_favorite_search_text))) {
            mSearchedText = getIntent().getExtras().getString(getString(R.string.extra_favorite_search_text));
            // Setting this text fires onTextChanged, so a prefilled search runs as though it had
            // been typed.
            if (!TextUtils.isEmpty(mSearchedText)) {
                SelectLocation(mSearchedText);
            }
        }
    }

    /**
     * Select Location
     *
     * @param selectedItem - Place name
     */
    public void SelectLocation(String selectedItem) {
        // Null or empty input is ignored; when offline, the field is left unchanged and only the
        // network alert is shown.
        if (!TextUtils.isEmpty(selectedItem)) {
            if (L.isNetworkAvailable(ChooseLocation.this)) {
                etSearch.setText(selectedItem);
                // Places the cursor after the last character so further typing appends.
                etSearch.setSelection(selectedItem.length());
            } else {
                L.networkAlert(ChooseLocation.this);
            }
        }
    }

    /**
     * Only one trip snackbar is visible at a time: a shown one is dismissed before the
     * replacement, anchored to relChooseLocation, is created.
     */
    private void notifyTripAction(String message) {
        if (snackbar != null) {
            if (snackbar.isShown()) {
                snackbar.dismiss();
            }
        }

        snackbar = TSnackbar.make(relChooseLocation, message, TSnackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.setIconLeft(R.mipmap.ic_launcher, getResources().getInteger(R.integer.snack_icon));
        snackbar.setIconPadding(getResources().getInteger(R.integer.snack_padding));
        snackbar.setMaxWidth(getResources().getInteger(R.integer.notification_duration));
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorLightBlack));
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * The dialog is not cancelable, so its payment-method button is the only way out; that button
     * clears pref_menu_payment and AppConstant.IS_FROM_MENU before opening SelectPaymentActivity.
     */
    public void dialogPaymentFail() {
        dismissDialogPaymentFail();
        dialogPaymentFail = new Dialog(ChooseLocation.this, R.style.DialogTheme);
        dialogPaymentFail.setContentView(R.layout.dialog_payment_fail);
        dialogPaymentFail.setCancelable(false);
        SfUiDisplayBoldTextView btnPaymentMethod = dialogPaymentFail.findViewById(R.id.btn_payment_method);
        dialogPaymentFail.show();
        btnPaymentMethod.setOnClickListener(v -> {
            dialogPaymentFail.dismiss();
            prefs.save(getString(R.string.pref_menu_payment), false);
            AppConstant.IS_FROM_MENU = false;
            Intent intent = new Intent(ChooseLocation.this, SelectPaymentActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        });
    }

    public void dismissDialogPaymentFail() {
        if (dialogPaymentFail != null && dialogPaymentFail.isShowing())
            dialogPaymentFail.dismiss();
    }

    /**
     * Runs before onCreate, so the search thread and its handler exist by the time the TextWatcher
     * is registered.
     */
    public ChooseLocation() {
        /*HANDLER*/
        if (mThreadHandler == null) {
            mHandlerThread = new HandlerThread("TEST", Process.THREAD_PRIORITY_BACKGROUND);
            mHandlerThread.start();
            mThreadHandler = new Handler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // process incoming messages here
                    if (msg.what == getResources().getInteger(R.integer.arraylength_one)) {
                        runOnUiThread(() -> {
                            if (mLocationAdapter.resultList != null && mLocationAdapter.resultList.size() > getResources().getInteger(R.integer.arraylength))
                                mLocationAdapter.notifyDataSetChanged();
                            else mLocationAdapter.notifyDataSetChanged();
                        });
                    }
                }
            };
        }
    }

    /**
     * Performing back operation
     */
    public void performBackAction() {
        onBackPressed();
    }

    /**
     * Performing cancel search field
     */
    public void performSearchCancelAction() {
        L.hideKeyboard(this);
        // Clearing the text goes through onTextChanged with an empty value, which hides ivCancel
        // and swaps the search list for the recent list.
        etSearch.setText("");
    }

    /**
     * Trip request canceled by driver
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelTripByDriverEvent(OtDriverCancelTripEvent event) {
        /*close OK alert*/
        L.hideOkAlert();
        /*driver cancel trip sound*/
        L.playDriverCancelSound(ChooseLocation.this);
        /*show alert after trip cancelled*/
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            // Only the positive button is handled; because the dialog is not cancelable, OK is the
            // only way to close it.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    Intent intent = new Intent(ChooseLocation.this, TripByHour.class);
                    // NEW_TASK with CLEAR_TASK removes this activity and everything else in the
                    // task, so pressing back in TripByHour does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
                    break;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.ph_trip_cancelled_by_driver));
        builder.setPositiveButton(getResources().getString(R.string.button_cap_ok), dialogClickListener);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Trip start  by driver event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripStartByDriverEvent(OtStartTrip event) {
        /*show notification action*/
        notifyTripAction(getString(R.string.ph_trip_started));
    }

    /**
     * Driver arrived event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDriverArriveByDriverEvent(OtDriverArriveEvent event) {
        /*Driver arrived notification*/
        notifyTripAction(getString(R.string.ph_driver_arrived));
    }

    /**
     * Drop location change by driver event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDropLocationChangedByDriverEvent(OtDropLocationChangedEvent event) {
        /*show notification action*/
        notifyTripAction(getString(R.string.ph_drop_location_changed));
    }

    /**
     * Payment fail event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentFailByDriverEvent(OtPaymentFailEvent event) {
        /*get send accept reject object*/
        SendAcceptRejectFromDriver mSendAcceptRejectFromDriver = Session.getInstance().getSendAcceptRejectFromDriver();
        // Any JSON failure, such as a missing or non-integer pkdrid or pktripid, is only logged:
        // the session, loader, alerts and preference stay untouched and no dialog appears.
        try {
            JSONObject jsonObject = new JSONObject(event.getData());
            int pkdrId = jsonObject.getInt("pkdrid");
            int pktripId = jsonObject.getInt("pktripid");
            mSendAcceptRejectFromDriver.setPkdrid(pkdrId);
            mSendAcceptRejectFromDriver.setPktripid(pktripId);
            Session.getInstance().setSendAcceptRejectFromDriver(mSendAcceptRejectFromDriver);
            L.progressDialogHide();/*close loader*/
            L.hideOkAlert();
            // Marks the payment failure; a later accepted request clears this flag in
            // onSendAcceptRejectRequestEvent.
            prefs.save(getString(R.string.pref_payment_fail), true);
            dialogPaymentFail();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * SET ACTUAL DATE TIME
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActualDateTimeEvent(ActualDateTimeEvent actualDateTimeEvent) {
        L.setActualDatetimeDevice(ChooseLocation.this);
    }

    /**
     * Event receiver for the driver's answer to the trip request
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent mResponseEventObject) {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + ChooseLocation.class.getName());
        try {
            // The payload must hold status and msg: msg is read before the status check, so a
            // missing msg throws even on success. Any exception here, including LoganSquare parse
            // errors, is logged and nothing else happens.
            JSONObject jsonObject = new JSONObject(mResponseEventObject.getData());
            boolean status = jsonObject.getBoolean("status");
            String message = jsonObject.getString("msg");
            if (status) {
                String responseJson = jsonObject.getString("record");
                SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(responseJson, SendAcceptRejectFromDriver.class);
                // On acceptance, the parsed record replaces the session object, the failure flag
                // is reset and TripRequestedActivity opens.
                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                L.playRequestAcceptedSound(ChooseLocation.this);
                prefs.save(getString(R.string.pref_payment_fail), false);
                Intent intent = new Intent(ChooseLocation.this, TripRequestedActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            } else {
                // On rejection, msg is shown through the insufficient-balance alert.
                L.generalInsufficientBalance(ChooseLocation.this, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Invalid socket secret: log the user out
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent invalidSocketResponseEvent) {
        L.logout(ChooseLocation.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus rejects a second registration of the same subscriber, so this check keeps
        // repeated resumes from throwing; events arrive only between this point and onPause.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        checkActualTime.processGetCurrentTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so no trip event is delivered while the screen is paused.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        // Offline edits show the network alert and start no search, leaving list visibility as it
        // was.
        if (L.isNetworkAvailable(ChooseLocation.this)) {
            // Empty text shows the recents and hides the cancel icon and search results; any other
            // text does the reverse.
            if (TextUtils.isEmpty(String.valueOf(s))) {
                ivCancel.setVisibility(View.GONE);
                rvRecent.setVisibility(View.VISIBLE);
                rvSearchLocation.setVisibility(View.GONE);
            } else {
                ivCancel.setVisibility(View.VISIBLE);
                rvRecent.setVisibility(View.GONE);
                rvSearchLocation.setVisibility(View.VISIBLE);
            }
            // The text is published to AppConstant.LOCATION_SEARCH_VALUE and captured locally, so
            // the delayed task queries exactly this value.
            String searchText = AppConstant.LOCATION_SEARCH_VALUE = s.toString();
            // Clearing queued work first turns the 200 ms delay into a debounce. For example, if
            // p, pa and par are typed within 200 ms of each other, the first two are cancelled and
            // only par is queried, 200 ms after the last key.
            mThreadHandler.removeCallbacksAndMessages(null);
            mThreadHandler.postDelayed(() -> {
                // Runs on the worker thread and uses the latest fix from GPSTracker's static
                // getters.
                // The result is stored and the list refreshed together on the UI thread.
                final ArrayList<AutoLocation> results = mLocationAdapter.mPlaceAPI.autocomplete(searchText, GPSTracker.getLatitude(), GPSTracker.getLongitude());
                runOnUiThread(() -> {
                    mLocationAdapter.resultList = results;
                    mLocationAdapter.notifyDataSetChanged();
                });
                // Also sends a message with what 1; handleMessage refreshes the adapter again only
                // when that value matches the arraylength_one resource.
                mThreadHandler.sendEmptyMessage(1);
            }, 200);
        }
        else {
            L.networkAlert(ChooseLocation.this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs right after each edit, before the delayed search finishes, so this refresh redraws
        // the previous results.
        mLocationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; the override call after it sets the exit animation
        // for that finish.
        super.onBackPressed();
        L.hideKeyboard(this);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued search and stops the looper, so queued searches never run and the
        // background thread ends with the activity.
        if (mThreadHandler != null) {
            mThreadHandler.removeCallbacksAndMessages(null);
            mHandlerThread.quit();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        // Applies only to an EditText holding focus during an up or move gesture, and skips views
        // whose class name starts with the str_web_kit string.
        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith(getString(R.string.str_web_kit))) {
            int[] scrcoords = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the parent's coordinates. For example, with the
            // view at screen x 100 and left 20, a touch at raw x 50 gives 50 + 20 - 100 = -30,
            // which is left of 20, so it counts as outside.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            // A touch outside the focused field's bounds hides the keyboard; the event is still
            // passed on unchanged below.
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                L.hideKeyboard(this);
        }
        return super.dispatchTouchEvent(ev);
    }
}
