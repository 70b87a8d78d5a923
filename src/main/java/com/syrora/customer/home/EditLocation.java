/*
 * Screen for renaming, relocating or deleting one saved favourite location. It reads the
 * location's id, title, address and coordinates from the launching intent, fills the form, and
 * clears the three shared pref keys so that onResume only picks up a location chosen after it
 * opened. Save and delete each send a RestApi request on the io scheduler, handle the JSON reply
 * on the main thread and close the screen on success. While the screen is in the foreground it is
 * registered with EventBus, and it reacts to trip events with a snackbar, a dialog or a new
 * screen.
 */
package com.syrora.customer.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.androidadvance.topsnackbar.TSnackbar;
import com.bluelinelabs.logansquare.LoganSquare;
import com.syrora.customer.R;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.OtDriverArriveEvent;
import com.syrora.customer.event.OtDriverCancelTripEvent;
import com.syrora.customer.event.OtDropLocationChangedEvent;
import com.syrora.customer.event.OtPaymentFailEvent;
import com.syrora.customer.event.OtStartTrip;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.paymentmethod.SelectPaymentActivity;
import com.syrora.customer.scheduledtrips.TripByHour;
import com.syrora.customer.settings.ChooseLocation;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldEditText;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

import java.util.HashMap;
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

public class EditLocation extends AppCompatActivity {

    /**
     * This field and the other view fields are assigned by the view binder during ButterKnife.bind
     * in onCreate.
     */
    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtTitle;
    SfUiDisplayRegularTextView txtRightText;


    SfUiDisplaySemiboldEditText edtLocationName;
    SfUiDisplaySemiboldTextView edtAddress;

    /**
     * Points at the live instance from keyComponents until onDestroy. It is only cleared there if
     * it still refers to that same instance.
     */
    public static Activity activity;

    /* Using RxJava to do Network request calls */
    Subscription mSubscription;

    /**
     * Latitude Value Of Favorite Location
     */
    String mLatitude;

    /**
     * Longitude Value Of Favorite Location
     */
    String mLongitude;

    /**
     * Address Of Favorite Location
     */
    String mAddress;


    /**
     * Location Name
     */
    String mTitle;

    /**
     * Location ID
     */
    String mLocationId;

    /**
     * Logged-in User Data
     */
    User applicationUser;

    /**
     * Edit flag passed with the intent
     */
    boolean isEdit;

    /**
     * Filled by the members injector in onCreate; keyComponents reads it, so injection has to
     * happen before that call.
     */
    @Inject
    Prefs prefs;
    
    RelativeLayout relEditLocationMain;

    /**
     * The snackbar on show, if any, kept so notifyTripAction can dismiss it before showing the
     * next one.
     */
    TSnackbar snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before bind, because the binder looks up the required views in
        // it.
        setContentView(R.layout.screen_edit_location);
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);
        // Placed after the injection call above because keyComponents reads prefs at once.
        keyComponents();
    }


    /**
     * Asks the server to delete the favourite whose id is mLocationId. If no network is available
     * it only shows the network alert and sends nothing. The reply arrives on the main thread; on
     * success the screen closes through onBackPressed.
     */
    public void processDeleteFavouriteLocation() {
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            L.progressDialogShow(this);
            RestApi deleteFavouriteLocationApi = NetworkRequest.getInstance();

            Map<String, Object> deleteFavouriteLocationMap = new HashMap<>();
            deleteFavouriteLocationMap.put("secret", applicationUser.getSecret());
            deleteFavouriteLocationMap.put("pkappuid", applicationUser.getPkappuid());
            deleteFavouriteLocationMap.put("pkflocid", mLocationId);

            // The request is sent with the time-zone entries that appendTimeZoneObject adds to the
            // map.
            L.appendTimeZoneObject(deleteFavouriteLocationMap);
            // The request runs on the io scheduler and its callbacks run on the main thread, where
            // they can touch dialogs and views. The handle is kept so onDestroy can cancel a
            // request still in flight.
            mSubscription = deleteFavouriteLocationApi.deleteFavoriteLocation(deleteFavouriteLocationMap)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                // Transport or subscription failures hide the progress dialog and show a generic
                // error alert. The screen stays open.
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    L.progressDialogHide();
                    L.generalOkAlert(EditLocation.this, getResources().getString(R.string.alert_response_error));
                }

                @Override
                public void onNext(String response) {
                    // The progress dialog is hidden before parsing, so a malformed reply still
                    // leaves the screen usable.
                    L.progressDialogHide();
                    boolean status;
                    String errorMessage;
                    L.print("RESPONSE : ~> DELETE FAVORITE LOCATION RESPONSE ::-> " + response);

                    try {
                        JSONObject jsonResponse = new JSONObject(response);
                        status = jsonResponse.getBoolean("status");
                        // getString throws when "msg" is absent, even when status is true. The
                        // catch below then swallows it and the screen stays open.
                        errorMessage = jsonResponse.getString("msg");

                        if (status) {
                            onBackPressed();
                        } else {
                            // A failed status with invalidSecretStatus true means the stored
                            // secret was rejected, so the user is logged out instead of being
                            // shown the message.
                            if (jsonResponse.has("invalidSecretStatus") && jsonResponse.getBoolean("invalidSecretStatus")) {
                                L.logout(EditLocation.this);
                            } else {
                                L.generalOkAlert(EditLocation.this, errorMessage);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * <h2>processEditFavouriteLocation</h2>
     * <p>
     * Api Call for edit favorite location.
     * with update current location as new location
     * </p>
     */
    private void processEditFavouriteLocation() {
        // Works like the delete call but sends the full edited record. The title comes from the
        // edit text, the address from the address view, and the coordinates from mLatitude and
        // mLongitude, which onResume may have replaced with a newly chosen location.
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            L.progressDialogShow(this);
            RestApi editFavouriteLocationApi = NetworkRequest.getInstance();
            Map<String, Object> editFavouriteLocationMap = new HashMap<>();
            editFavouriteLocationMap.put("pkflocid", mLocationId);
            editFavouriteLocationMap.put("secret", applicationUser.getSecret());
            editFavouriteLocationMap.put("pkappuid", applicationUser.getPkappuid());
            editFavouriteLocationMap.put("floctitle", L.getEditText(edtLocationName));
            editFavouriteLocationMap.put("floclatitude", mLatitude);
            editFavouriteLocationMap.put("floclongitude", mLongitude);
            editFavouriteLocationMap.put("flocaddress", L.getTextView(edtAddress));
            // The type is always the fixed favourite-location constant, whatever the title is.
            editFavouriteLocationMap.put("floctype", AppConstant.FAVORITE_LOCATION_TYPE);

            L.appendTimeZoneObject(editFavouriteLocationMap);
            mSubscription = editFavouriteLocationApi.editFavoriteLocation(editFavouriteLocationMap)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    L.progressDialogHide();
                    L.generalOkAlert(EditLocation.this, getResources().getString(R.string.alert_response_error));
                }

                @Override
                public void onNext(String response) {
                    L.progressDialogHide();
                    boolean status;
                    String errorMessage;
                    L.print("RESPONSE : ~> EDIT FAVORITE LOCATION RESPONSE ::-> " + response);

                    try {
                        JSONObject jsonResponse = new JSONObject(response);
                        status = jsonResponse.getBoolean("status");
                        errorMessage = jsonResponse.getString("msg");
                        // Same reply handling as delete: close on success, log out on a rejected
                        // secret, otherwise show the server's msg.
                        if (status) {
                            onBackPressed();
                        } else {
                            if (jsonResponse.has("invalidSecretStatus") && jsonResponse.getBoolean("invalidSecretStatus")) {
                                L.logout(EditLocation.this);
                            } else {
                                L.generalOkAlert(EditLocation.this, errorMessage);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


        /*---------- Snackbar Notification ----------*/
    private void notifyTripAction(String message){
        // Dismisses any snackbar that is still visible so that trip notices replace one another
        // and do not stack.
        if(snackbar!= null && snackbar.isShown())
            snackbar.dismiss();
        // Anchored to the root layout and shown for LENGTH_LONG. The icon size, padding and width
        // all come from integer resources.
        snackbar = TSnackbar.make(relEditLocationMain, message, TSnackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.setIconLeft(R.mipmap.ic_launcher, getResources().getInteger(R.integer.snack_icon));
        snackbar.setIconPadding(getResources().getInteger(R.integer.snack_padding));
        snackbar.setMaxWidth(getResources().getInteger(R.integer.notification_duration));
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorLightBlack));
        // snackbar_text is the library's message view; it is looked up here so its colour can be
        // set to white.
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * The payment-failure dialog currently shown, if any, kept so a repeated failure event can
     * replace it.
     */
    Dialog dialogPaymentFail;
    /**
     * <h2>dialogPaymentFail</h2>
     * <p>
     * Dialog on Invoice Fail
     * after a trip and the subsequent payment fail
     * </p>
     */
    public void dialogPaymentFail() {
        // Closes any earlier instance first, so repeated payment-fail events leave only one dialog
        // on screen.
        dismissDialogPaymentFail();
        dialogPaymentFail = new Dialog(this, R.style.DialogTheme);
        dialogPaymentFail.setContentView(R.layout.dialog_payment_fail);
        // The dialog cannot be cancelled, so the payment-method button is the only way to close
        // it.
        dialogPaymentFail.setCancelable(false);

        SfUiDisplayBoldTextView btnLoadCard = (SfUiDisplayBoldTextView) dialogPaymentFail.findViewById(R.id.btn_payment_method);
        dialogPaymentFail.show();
        btnLoadCard.setOnClickListener(v -> {

            dialogPaymentFail.dismiss();
            // Before the payment screen opens, the menu-payment pref and AppConstant.IS_FROM_MENU
            // are both set to false.
            prefs.save(getString(R.string.pref_menu_payment), false);
            AppConstant.IS_FROM_MENU = false;
            startActivity(new Intent(this, SelectPaymentActivity.class));
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);

        });
    }

    /**
     * <h2>dismissDialogPaymentFail</h2>
     * <p>
     * Dismisses the payment fail dialog if it is showing
     * </p>
     */
    public void dismissDialogPaymentFail() {
        if (dialogPaymentFail != null && dialogPaymentFail.isShowing())
            dialogPaymentFail.dismiss();

    }

    /**
     * <h2>keyComponents</h2>
     * <p>
     * This method used to initialize the Key Components
     * for this Activity
     * </p>
     */
    private void keyComponents() {

        // Loads the signed-in user whose secret and pkappuid go with every request.
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);

        activity = this;

        /* Clear any previously chosen location */
        prefs.save(getString(R.string.pref_latitude), "");
        // With all three keys blanked, the check in onResume fails until something writes new
        // values to them after this screen has opened.
        prefs.save(getString(R.string.pref_longitude), "");
        prefs.save(getString(R.string.pref_address), "");

        /* Intent Data */
        mLongitude = getIntent().getExtras().getString(getString(R.string.extra_location_longitude));
        mLatitude = getIntent().getExtras().getString(getString(R.string.extra_location_latitude));
        mAddress = getIntent().getExtras().getString(getString(R.string.extra_location_address));
        mTitle = getIntent().getExtras().getString(getString(R.string.extra_location_title));
        isEdit = getIntent().getExtras().getBoolean(getString(R.string.extra_edit_location));
        mLocationId = getIntent().getExtras().getString(getString(R.string.extra_location_id));

        // The title is compared with the ph_home and ph_work strings. When it matches either one,
        // the name field is disabled so only the address can change.
        if (mTitle.equals(getString(R.string.ph_home)) || mTitle.equals(getString(R.string.ph_work))) {
            edtLocationName.setEnabled(false);
        } else {
            edtLocationName.setEnabled(true);
        }

        /*Initializing Component*/
        ivLeftBack.setVisibility(View.VISIBLE);
        txtRightText.setVisibility(View.VISIBLE);

        /*Setting Values*/
        txtTitle.setText(mTitle);
        txtRightText.setText(R.string.button_delete);
        txtRightText.setTextColor(Color.RED);
        edtLocationName.setText(mTitle);
        // Places the cursor at the end of the title, capped at 20. A title of 8 characters puts it
        // at 8; a title of 25 puts it at 20.
        edtLocationName.setSelection((mTitle.length() < 20 ? mTitle.length() : 20));

        edtAddress.setText(mAddress);

    }

    /**
     * <h2>setDeleteFavoriteLocationDialog</h2>
     * <p>
     *    Dialog to warn user regarding the delete action
     * </p>
     */
    public void setDeleteFavoriteLocationDialog() {
        // Confirmation dialog shown before deleting. Only the Yes button sends the delete request;
        // No just closes the dialog.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_delete_favorite_location);

        SfUiDisplayBoldTextView dialogButtonYes = (SfUiDisplayBoldTextView) dialog.findViewById(R.id.btn_dialog_delete_payment_yes);
        SfUiDisplayBoldTextView dialogButtonNo = (SfUiDisplayBoldTextView) dialog.findViewById(R.id.btn_dialog_delete_payment_no);

        // if button is clicked, close the custom dialog
        dialogButtonYes.setOnClickListener(v -> {
            // The dialog is closed before the request starts, so the progress dialog shown by
            // processDeleteFavouriteLocation is not hidden behind it.
            dialog.dismiss();

            processDeleteFavouriteLocation();
        });

        dialogButtonNo.setOnClickListener(v -> dialog.dismiss());
        dialog.show();

    }

    public void performBackAction() {
        onBackPressed();
    }

    public void performSaveAction() {
        // The name is trimmed before the check, so a name made only of spaces is rejected and the
        // error is shown on the field instead of sending a request.
        if (!TextUtils.isEmpty(edtLocationName.getText().toString().trim())) {
            processEditFavouriteLocation();
        } else {
            edtLocationName.setError(getString(R.string.alert_required_fields));
        }
    }

    public void performDeleteLocationAction() {
        setDeleteFavoriteLocationDialog();
    }

    /**
     * Opens the location chooser with the title currently typed, the edit flag, this location's id
     * and the from-favourites flag. It does not wait for a result; onResume reads any new location
     * from prefs on return.
     */
    public void performChangeLocationAction() {
        Intent intent = new Intent(EditLocation.this, ChooseLocation.class);
        intent.putExtra(getString(R.string.extra_location_title), L.getEditText(edtLocationName));
        intent.putExtra(getString(R.string.extra_edit_location), true);
        intent.putExtra(getString(R.string.extra_location_id), mLocationId);
        intent.putExtra(getString(R.string.extra_from_favorites), true);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    /**
     * Handles the driver's cancellation: closes any open OK alert, plays the cancel sound, then
     * shows an alert that cannot be cancelled. Its OK button clears the whole task and opens
     * TripByHour as the new root.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelTripByDriverEvent(OtDriverCancelTripEvent event) {
        L.hideOkAlert();

        L.playDriverCancelSound(this);

        DialogInterface.OnClickListener listener = (dialog, which) -> {
            switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    Intent intent=new Intent(EditLocation.this, TripByHour.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
                    break;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.ph_trip_cancelled_by_driver));
        builder.setPositiveButton(getResources().getString(R.string.button_cap_ok), listener);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Each of these three trip events only shows a snackbar notice; the screen itself does not
     * change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripStartByDriverEvent(OtStartTrip otStartTrip){
        notifyTripAction(getString(R.string.ph_trip_started));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDriverArriveByDriverEvent(OtDriverArriveEvent event){
        notifyTripAction(getString(R.string.ph_driver_arrived));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDropLocationChangedByDriverEvent(OtDropLocationChangedEvent event){
        notifyTripAction(getString(R.string.ph_drop_location_changed));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentFailByDriverEvent(OtPaymentFailEvent event){
        // Copies the driver and trip ids from the event's JSON onto the session's accept/reject
        // record, sets the payment-fail pref to true, and shows the payment-failure dialog. If the
        // JSON cannot be parsed, it does nothing beyond printing the stack trace.
        SendAcceptRejectFromDriver sendAcceptRejectFromDriver = Session.getInstance().getSendAcceptRejectFromDriver();
        try {
            JSONObject jsonObject = new JSONObject(event.getData());
            int driverId = jsonObject.getInt("pkdrid");
            int tripId = jsonObject.getInt("pktripid");

            sendAcceptRejectFromDriver.setPkdrid(driverId);
            sendAcceptRejectFromDriver.setPktripid(tripId);
            Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);

            L.progressDialogHide();
            L.hideOkAlert();
            prefs.save(getString(R.string.pref_payment_fail), true);
            dialogPaymentFail();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(final SendAcceptRejectFromDriverEvent event) {

        L.print("TRIP STATUS STAGE RESPONSE ::->" + EditLocation.class.getName());
        try {
            // On a true status, the "record" object is parsed into a new accept/reject record that
            // replaces the one in the session. The payment-fail pref is then set to false and
            // TripRequestedActivity opens. On a false status, msg is shown through the
            // insufficient-balance alert. Any parse failure is swallowed.
            JSONObject jsonObject = new JSONObject(event.getData());
            boolean status;
            String errorMessage;

            status = jsonObject.getBoolean("status");
            errorMessage = jsonObject.getString("msg");

            if (status) {

                String recordObject = jsonObject.getString("record");

                SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(recordObject, SendAcceptRejectFromDriver.class);

                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);

                L.playRequestAcceptedSound(this);
                prefs.save(getString(R.string.pref_payment_fail), false);
                startActivity(new Intent(EditLocation.this, TripRequestedActivity.class));
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            } else {
                L.generalInsufficientBalance(EditLocation.this, errorMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A rejected socket secret logs the user out straight away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent event) {
        L.logout(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens on every resume and removal on every pause, so events arrive only
        // while the screen is in the foreground. The check avoids registering twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A new location is taken only when latitude, longitude and address are all non-empty. The
        // fields and the address view then switch to it, and a later save sends it.
        if ((!TextUtils.isEmpty(prefs.getString(getString(R.string.pref_latitude), "")) && (!TextUtils.isEmpty(prefs.getString(getString(R.string.pref_longitude), "")) && (!TextUtils.isEmpty(prefs.getString(getString(R.string.pref_address), ""))))))  {
            mLatitude = prefs.getString(getString(R.string.pref_latitude), "");
            mLongitude = prefs.getString(getString(R.string.pref_longitude), "");
            mAddress = prefs.getString(getString(R.string.pref_address), "");
            edtAddress.setText(mAddress);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // Stops delivery of a pending reply to a screen that is being destroyed.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // Clears the static reference only if it still points at this instance.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        View view = getCurrentFocus();
        // Acts only on ACTION_UP or ACTION_MOVE while a focused EditText exists. Views whose class
        // name begins with the str_web_kit string are skipped.
        if (view != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith(getString(R.string.str_web_kit))) {
            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Turns the raw screen point into the focused view's parent coordinates. For example,
            // raw x 500, left 20 and on-screen x 40 give x = 480; with a right edge of 300 the
            // touch lies outside the view, so the keyboard is hidden.
            float x = event.getRawX() + view.getLeft() - scrcoords[0];
            float y = event.getRawY() + view.getTop() - scrcoords[1];
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
                L.hideKeyboard(this);
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(event);
    }
}
