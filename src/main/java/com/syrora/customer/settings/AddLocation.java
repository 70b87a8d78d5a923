/*
 * Collects a title for a favourite location and passes it on to ChooseLocation. onCreate binds the
 * views and injects prefs, then keyComponents reads the title, the edit flag and, in edit mode,
 * the FavLocDetail from the intent. For a new location, Next starts ChooseLocation directly. In
 * edit mode it first posts the new title to editFavoriteLocation, and only on success opens
 * ChooseLocation and finishes. While the screen is resumed it also listens on EventBus for trip
 * events and shows snackbars, dialogs or trip screens in response.
 */
package com.syrora.customer.settings;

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
import com.syrora.customer.bean.FavLocDetail;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.OtDriverArriveEvent;
import com.syrora.customer.event.OtDriverCancelTripEvent;
import com.syrora.customer.event.OtDropLocationChangedEvent;
import com.syrora.customer.event.OtPaymentFailEvent;
import com.syrora.customer.event.OtStartTrip;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.paymentmethod.SelectPaymentActivity;
import com.syrora.customer.scheduledtrips.TripByHour;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldEditText;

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

public class AddLocation extends AppCompatActivity {
    /**
     * keyComponents sets this to the newest instance. onDestroy clears it only if it still points
     * at the instance being destroyed, so destroying an older screen never wipes a newer one.
     */
    public static Activity activity;
    /**
     * Set only in edit mode. processEditFavouriteLocation relies on it being non-null.
     */
    public FavLocDetail mFav;
    /**
     * Holds the edit request, so that onDestroy can unsubscribe and no callback runs against a
     * destroyed screen.
     */
    public Subscription mSubscription;
    /**
     * This field and the four after it are filled by the view binder during ButterKnife.bind in
     * onCreate.
     */
    SfUiDisplaySemiboldEditText editLocation;
    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtTitle;
    SfUiDisplayRegularTextView txtRightText;
    RelativeLayout addLocation;
    /**
     * Filled by component().inject in onCreate. keyComponents reads it, so injection must come
     * first.
     */
    @Inject
    Prefs prefs;
    Dialog dialogPaymentFail;
    String mTitle, mLocationId;
    TSnackbar snackbar;
    boolean isEdit;
    private User applicationUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_location);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. Injection must precede keyComponents, which reads prefs and the bound views.
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);
        keyComponents();


    }


    /**
     * Sends the edited title for the favourite in mFav. On status true it opens ChooseLocation and
     * finishes. On status false it checks invalidSecretStatus and either calls L.logout or alerts
     * the server's msg. With no network, only L.networkAlert runs and nothing is sent.
     */
    private void processEditFavouriteLocation() {
        if (!L.isNetworkAvailable(AddLocation.this)) {
            L.networkAlert(AddLocation.this);
        } else {
            RestApi restApi = NetworkRequest.getInstance();

            Map<String, Object> bodyMap = new HashMap<>();
            // The coordinates and address are copied unchanged from mFav, so this request only
            // changes the title.
            bodyMap.put("pkflocid", mFav.getPkflocid());
            bodyMap.put("secret", applicationUser.getSecret());
            bodyMap.put("pkappuid", applicationUser.getPkappuid());
            bodyMap.put("floctitle", L.getEditText(editLocation));
            bodyMap.put("floclatitude", mFav.getFloclatitude());
            bodyMap.put("floclongitude", mFav.getFloclongitude());
            bodyMap.put("flocaddress", mFav.getFlocaddress());
            L.appendTimeZoneObject(bodyMap);

            // The request runs on the io scheduler and the callbacks run on the main thread, which
            // is what lets onNext and onError show dialogs and start activities.
            mSubscription = restApi.editFavoriteLocation(bodyMap).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
                @Override
                public final void onCompleted() {
                }

                @Override
                public final void onError(Throwable e) {

                    e.printStackTrace();

                    L.progressDialogHide();
                    // Any transport or server error ends in one generic alert. There is no retry.
                    L.generalOkAlert(AddLocation.this,
                            getResources().getString(R.string.alert_response_error));

                }

                @Override
                public void onNext(String response) {

                    L.print("RESPONSE : ~> EDIT FAVORITE LOCATION RESPONSE ::-> " + response);


                    try {

                        JSONObject object = new JSONObject(response);
                        // getBoolean and getString throw if a key is missing. The catch below only
                        // prints the trace, so a malformed response leaves the screen unchanged.
                        boolean status = object.getBoolean("status");
                        String msg = object.getString("msg");

                        if (status) {

                            Intent intent = new Intent(AddLocation.this, ChooseLocation.class);
                            intent.putExtra(getString(R.string.extra_location_title), L.getEditText(editLocation));
                            intent.putExtra(getString(R.string.extra_edit_location), isEdit);
                            // In edit mode the id passed on is the existing pkflocid. A new
                            // location passes an empty string instead.
                            intent.putExtra(getString(R.string.extra_location_id), mFav.getPkflocid());
                            intent.putExtra(getString(R.string.extra_from_favorites), true);
                            startActivity(intent);
                            // Finishing here means that going back from ChooseLocation skips this
                            // screen once the edit has been saved.
                            finish();
                        } else {
                            boolean invalidSecretStatus = object.getBoolean("invalidSecretStatus");
                            if (invalidSecretStatus) {
                                L.logout(AddLocation.this);
                            } else {
                                L.generalOkAlert(AddLocation.this, msg);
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
     * Shows one long snackbar anchored at the root layout. Any snackbar still shown from an
     * earlier call is dismissed first, so messages replace each other instead of stacking.
     */
    private void notifyTripAction(String msg) {
        //Used for driver to show notify messages like - trip start , driver arrive,etc...
        if (snackbar != null) {
            if (snackbar.isShown()) {
                snackbar.dismiss();
            }
        }
        // This local shadows the field. It is written back to the field at 233 so that the next
        // call can dismiss it.
        TSnackbar snackbar = TSnackbar.make(addLocation, msg, TSnackbar.LENGTH_LONG);

        snackbar.setActionTextColor(Color.WHITE);
        snackbar.setIconLeft(R.mipmap.ic_launcher, getResources().getInteger(R.integer.snack_icon));
        snackbar.setIconPadding(getResources().getInteger(R.integer.snack_padding));
        snackbar.setMaxWidth(getResources().getInteger(R.integer.notification_duration));

        this.snackbar = snackbar;

        View snackView = snackbar.getView();

        // The background is set to the dark colour, and the text below is made white so that it
        // stays readable on it.
        snackView.setBackgroundColor(ContextCompat.getColor(AddLocation.this, R.color.colorLightBlack));

        TextView textView = snackView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();


    }

    /*
      This Dialog is displayed when payment is failed
     */
    public void dialogPaymentFail() {
        // Any earlier dialog is dismissed before the field is overwritten, so it is not left on
        // screen with no reference to close it.
        dismissDialogPaymentFail();


        dialogPaymentFail = new Dialog(AddLocation.this, R.style.DialogTheme);
        dialogPaymentFail.setContentView(R.layout.dialog_payment_fail);
        // The dialog cannot be cancelled, so the payment-method button is the only way to close
        // it.
        dialogPaymentFail.setCancelable(false);
        SfUiDisplayBoldTextView btnPaymentMethod = dialogPaymentFail.findViewById(R.id.btn_payment_method);


        dialogPaymentFail.show();
        /*
         Button Action - Select Payment Method
        */
        btnPaymentMethod.setOnClickListener(v -> {
            dialogPaymentFail.dismiss();

            // Both flags are set to false before SelectPaymentActivity starts.
            prefs.save(getString(R.string.pref_menu_payment), false);
            AppConstant.IS_FROM_MENU = false;
            startActivity(new Intent(AddLocation.this, SelectPaymentActivity.class));
            overridePendingTransition(R.anim.anim_slide_in_left,
                    R.anim.anim_slide_out_left);

        });
    }


    public void dismissDialogPaymentFail() {
        if (dialogPaymentFail != null && dialogPaymentFail.isShowing())
            dialogPaymentFail.dismiss();
    }


    /**
     * The launching intent must carry extras, or getExtras() is null and these reads throw. A
     * missing title or id comes back as null, and a missing edit flag comes back as false.
     */
    private void keyComponents() {

        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        AddLocation.activity = this;

        mTitle = getIntent().getExtras().getString(
                getString(R.string.extra_location_title));
        isEdit = getIntent().getExtras().getBoolean(
                getString(R.string.extra_edit_location));
        mLocationId = getIntent().getExtras().getString(
                getString(R.string.extra_location_id));

        // Left Button
        {
            ivLeftBack.setVisibility(View.VISIBLE);
        }

        // Right Button
        {
            txtRightText.setVisibility(View.VISIBLE);
            txtRightText.setText(getString(R.string.button_next));
        }

        // Title Text
        {
            txtTitle.setText(getString(R.string.ph_add_favorite_location));
        }


        isEdit = getIntent().getExtras().getBoolean(getString(R.string.extra_edit_location));

        if (isEdit) {

            // In edit mode the extra_location_id key holds a serialized FavLocDetail, not a
            // String.
            mFav = (FavLocDetail) getIntent().getExtras().getSerializable(
                    getString(R.string.extra_location_id));
        }

    }


    /*
     * Button Action - Left Menu Back Button
     */
    public void performBackAction() {
        onBackPressed();
    }

    //Button Action - Next
    public void performNextAction() {
        // TextUtils.isEmpty is true for both null and "". An empty title shows an alert and
        // nothing else happens.
        if (TextUtils.isEmpty(L.getEditText(editLocation))) {
            L.generalOkAlert(AddLocation.this, getResources().getString(R.string.alert_add_location_name));
        } else {
            if (isEdit) {
                processEditFavouriteLocation();
            } else {
                Intent intent = new Intent(AddLocation.this, ChooseLocation.class);
                intent.putExtra(getString(R.string.extra_location_title), L.getEditText(editLocation));

                intent.putExtra(getString(R.string.extra_edit_location), isEdit);
                intent.putExtra(getString(R.string.extra_location_id), "");
                intent.putExtra(getString(R.string.extra_from_favorites), true);
                startActivity(intent);
                // Unlike the edit path, this does not finish, so pressing back on ChooseLocation
                // returns here.
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        }
    }

    /**
     * Clears any open dialogs and plays the cancel sound. It then shows a non-cancellable alert
     * whose OK starts TripByHour in a new task, with the existing task cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelTripByDriverEvent(OtDriverCancelTripEvent event) {
        L.hideOkAlert();// Hide all dialogs if shown
        L.playDriverCancelSound(AddLocation.this);
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            // The alert only has a positive button, so the default branch does nothing.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    Intent intent = new Intent(AddLocation.this, TripByHour.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);// Start with a fresh task
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_slide_in_right,
                            R.anim.anim_slide_out_right);
                    break;

                default:
                    break;
            }
        };

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(AddLocation.this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.ph_trip_cancelled_by_driver));
        builder.setPositiveButton(getResources().getString(R.string.button_cap_ok), listener);
        builder.setCancelable(false);
        builder.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripStartByDriverEvent(OtStartTrip event) {
        notifyTripAction(getString(R.string.ph_trip_started));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDriverArriveByDriverEvent(OtDriverArriveEvent event) {
        notifyTripAction(getString(R.string.ph_driver_arrived));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDropLocationChangedByDriverEvent(OtDropLocationChangedEvent event) {
        notifyTripAction(getString(R.string.ph_drop_location_changed));
    }


    /**
     * Copies pkdrid and pktripid from the event JSON into the session's
     * SendAcceptRejectFromDriver, stores pref_payment_fail as true, and shows the payment-fail
     * dialog. If a key is missing, the JSONException skips all of these steps.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentFailByDriverEvent(OtPaymentFailEvent event) {
        SendAcceptRejectFromDriver sendAcceptRejectFromDriver = Session.getInstance().getSendAcceptRejectFromDriver();

        try {
            JSONObject object = new JSONObject(event.getData());
            int pkdrid = object.getInt("pkdrid");
            int pktripid = object.getInt("pktripid");

            sendAcceptRejectFromDriver.setPkdrid(pkdrid);
            sendAcceptRejectFromDriver.setPktripid(pktripid);
            Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);

            L.progressDialogHide();
            L.hideOkAlert();
            prefs.save(getString(R.string.pref_payment_fail), true);
            dialogPaymentFail();// Payment fail alert
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent event) {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + AddLocation.class.getName());
        try {
            JSONObject object = new JSONObject(event.getData());
            boolean status = object.getBoolean("status");
            String msg = object.getString("msg");

            if (status) {
                SendAcceptRejectFromDriver acceptRejectFromDriver = LoganSquare.parse(object.getString("record"), SendAcceptRejectFromDriver.class);
                Session.getInstance().setSendAcceptRejectFromDriver(acceptRejectFromDriver);
                L.playRequestAcceptedSound(AddLocation.this);


                prefs.save(getString(R.string.pref_payment_fail), false);//When request accepted by driver
                startActivity(new Intent(AddLocation.this, TripRequestedActivity.class));
                overridePendingTransition(R.anim.anim_slide_in_left,
                        R.anim.anim_slide_out_left);

            } else {
                L.generalInsufficientBalance(AddLocation.this,
                        msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent event) {
        L.logout(AddLocation.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber is registered twice, hence the check. Together
        // with onPause, this means events are only handled while the screen is in the foreground.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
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
        overridePendingTransition(R.anim.anim_slide_in_right,
                R.anim.anim_slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // Stops the edit request, so onNext cannot start ChooseLocation after the screen is gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        if (AddLocation.activity == this) {
            AddLocation.activity = null;
        }

        super.onDestroy();
    }

    /**
     * When an ACTION_UP or ACTION_MOVE lands outside the focused EditText, the keyboard is hidden
     * through L.hideKeyboard. Focused views whose class name starts with the str_web_kit string
     * are skipped.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        if (null != v) {
            if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE)
                    && v instanceof EditText
                    && !v.getClass().getName().startsWith(getString(R.string.str_web_kit))) {
                int scrcoords[] = new int[2];
                v.getLocationOnScreen(scrcoords);
                // This converts the raw screen point into the view's parent coordinates. Example:
                // a field at screen x 100 with getLeft 20, touched at raw x 50, gives x = 50 + 20
                // - 100 = -30. That is below 20, so the touch counts as outside.
                float x = ev.getRawX() + v.getLeft() - scrcoords[0];
                float y = ev.getRawY() + v.getTop() - scrcoords[1];
                // Hide the keyboard when touching outside the focused field
                if (x < v.getLeft() || x > v.getRight() || y < v.getTop()
                        || y > v.getBottom())
                    L.hideKeyboard(AddLocation.this);
            }
        }
        // The event is always passed on, so the touch still reaches its target whether or not the
        // keyboard was hidden.
        return super.dispatchTouchEvent(ev);
    }
}
