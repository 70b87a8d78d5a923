/*
 * Collects a credit card's number, expiry and CVV, turns them into a Stripe token and registers
 * that token with the server as the customer's card payment method, while also reacting to live
 * trip events. Text watchers format the number into dash-separated groups, choose a brand icon and
 * insert the expiry slash. performSend validates the fields, generateStripeToken creates the
 * token, and processAddPayment posts it. After posting, the screen either returns to the previous
 * one or, during sign-up, continues to WelcomeKeyActivity or to processGetAllCarType. Once
 * subGetAllCar is set, a SocketConnectEvent sends userLogin and resets the task to TripByHour. The
 * isOtPayment and isScanCardScreen flags decide whether the EventBus trip events are acted on.
 */
package com.syrora.customer.paymentmethod;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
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
import com.google.common.collect.Lists;
import com.syrora.customer.R;
import com.syrora.customer.bean.Car;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.OtDriverArriveEvent;
import com.syrora.customer.event.OtDriverCancelTripEvent;
import com.syrora.customer.event.OtDropLocationChangedEvent;
import com.syrora.customer.event.OtPaymentFailEvent;
import com.syrora.customer.event.OtStartTrip;
import com.syrora.customer.event.SelectPaymentEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.event.SocketConnectEvent;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.main.WelcomeKeyActivity;
import com.syrora.customer.models.CarModel;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.scheduledtrips.TripByHour;
import com.syrora.customer.socket.GeneralSocket;
import com.syrora.customer.socket.SendDriverSocket;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldEditText;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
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

/**
 * The ActionMode.Callback methods near the end refuse every action mode, and keyComponents
 * attaches them to the three card fields.
 */
public class AddCardActivity extends AppCompatActivity implements ActionMode.Callback {
    SfUiDisplaySemiboldEditText mEditCreditCardNumber;
    SfUiDisplaySemiboldEditText mEditCreditCardExpiration;
    SfUiDisplaySemiboldEditText mEditCreditCardCvv;
    ImageView mImgCreditCard;
    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtTitle;
    SfUiDisplayRegularTextView txtRightText;
    RelativeLayout relMain;
    /**
     * Set by the application component in onCreate, and still null before that inject call, which
     * runs after keyComponents.
     */
    @Inject
    Prefs prefs;
    /**
     * isOtPayment is true only between onResume and onPause. isScanCardScreen is true from
     * performScan until the next onResume. The EventBus handlers check both before acting.
     */
    boolean isOtPayment, isScanCardScreen;
    TSnackbar snackbar;
    Subscription subscriptionAddPayment;
    /**
     * cardExpiration holds the last expiry text the expiration watcher accepted. The watcher
     * writes it back when an edit makes a block longer than two characters.
     */
    String cardNumber, cardExpiration;
    Subscription subGetAllCar;
    /**
     * Appended to and never cleared, so a second successful car type response adds to the first
     * list.
     */
    List<Car> carList = Lists.newArrayList();
    /**
     * keyDelExpiration is set to 1 by the expiration field's key listener on a delete key and
     * reset to 0 by the next text change.
     */
    int keyDelExpiration;
    int keyDelNumber;
    /**
     * Brand key chosen by the number watcher, or null while no pattern matches. checkValidation2
     * rejects a null value, and processAddPayment sends it as cardicon.
     */
    String cardType = null;
    /**
     * Request code for the card scanner. onActivityResult ignores results that carry any other
     * code.
     */
    static final int REQUEST_SCAN = 0;
    User applicationUser;
    /**
     * Kept so that dismissDialogPaymentFail can close an earlier payment-fail dialog before a new
     * one is built.
     */
    Dialog dialogPaymentFail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card);
        // Guarded because EventBus throws when the same subscriber registers twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        // Binding must come before keyComponents and the watchers below, since all of them
        // dereference the bound views.
        ButterKnife.bind(this);
        keyComponents();
        ((CustomerApp) getApplication()).component().inject(this);
        mEditCreditCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Despite its name this separator is a dash. Numbers are kept as groups like
            // 1234-5678-9012-3456, and later checks strip the dashes.
            private static final char space = '-';

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Remove spacing char
                if (editable.length() > 0 && (editable.length() % 5) == 0) {
                    // A length that is a multiple of five and ends in a dash means the digit after
                    // that dash was just deleted. For example, "1234-5" backspaced becomes
                    // "1234-", the dangling dash is removed, and "1234" remains.
                    final char c = editable.charAt(editable.length() - 1);
                    if (space == c) {
                        editable.delete(editable.length() - 1, editable.length());
                    }
                }
                // Insert char where needed.
                if (editable.length() > 0 && (editable.length() % 5) == 0) {
                    char c = editable.charAt(editable.length() - 1);
                    // Only if its a digit where there should be a space we insert a space
                    if (Character.isDigit(c) && TextUtils.split(editable.toString(), String.valueOf(space)).length <= 3) {
                        // Inserting before the last digit turns "12345" into "1234-5". That edit
                        // re-enters this watcher at length 6 and passes unchanged. The limit of
                        // three existing parts stops a fifth group: "1234-5678-9012-34567" already
                        // splits into four parts, so no dash is added.
                        editable.insert(editable.length() - 1, String.valueOf(space));
                    }
                } else if (editable.length() > 0) {
                    // Any other length ending in a dash has the dash in a wrong position, such as
                    // one typed by hand, and it is removed.
                    final char c = editable.charAt(editable.length() - 1);
                    if (space == c) {
                        editable.delete(editable.length() - 1, editable.length());
                    }
                }
                // The brand patterns run on digits only, and each one needs at least seven digits.
                // "411111" shows no icon, while "4111111" shows the Visa one.
                String x = editable.toString().replace("-", "");
                if (x.matches("^4[0-9]{6,}$")) {
                    mImgCreditCard.setImageResource(R.mipmap.card_visa);
                    mImgCreditCard.setVisibility(View.VISIBLE);
                    cardType = "card_visa";
                } else if (x.matches("^5[1-5][0-9]{5,}$")) {
                    mImgCreditCard.setImageResource(R.mipmap.card_master);
                    mImgCreditCard.setVisibility(View.VISIBLE);
                    cardType = "card_master";
                } else if (x.matches("^3[47][0-9]{5,}$")) {
                    mImgCreditCard.setImageResource(R.mipmap.card_american);
                    mImgCreditCard.setVisibility(View.VISIBLE);
                    cardType = "card_american";
                } else if (x.matches("^3(?:0[0-5]|[68][0-9])[0-9]{4,}$")) {
                    mImgCreditCard.setImageResource(R.mipmap.card_diner);
                    mImgCreditCard.setVisibility(View.VISIBLE);
                    cardType = "card_diner";
                } else if (x.matches("^6(?:011|5[0-9]{2})[0-9]{3,}$")) {
                    mImgCreditCard.setImageResource(R.mipmap.card_discover);
                    mImgCreditCard.setVisibility(View.VISIBLE);
                    cardType = "card_discover";
                } else if (x.matches("^(?:2131|1800|35[0-9]{3})[0-9]{3,}$")) {
                    mImgCreditCard.setImageResource(R.mipmap.card_jcb);
                    mImgCreditCard.setVisibility(View.VISIBLE);
                    cardType = "card_jcb";
                } else {
                    // Clearing cardType here is what makes checkValidation2 refuse a number whose
                    // prefix matches no brand.
                    mImgCreditCard.setVisibility(View.INVISIBLE);
                    cardType = null;
                }
            }
        });

        mEditCreditCardExpiration.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean flag = true;
                // Each part between slashes is checked. A part longer than two characters, as in
                // "12/345", means the last keystroke overflowed, and the else branch restores
                // cardExpiration, here "12/34".
                String eachBlock[] = mEditCreditCardExpiration.getText().toString().split("/");
                for (int i = 0; i < eachBlock.length; i++) {
                    if (eachBlock[i].length() > 2) {
                        flag = false;
                    }
                }
                if (flag) {

                    // The listener is replaced on every text change. Returning false lets the
                    // delete key still edit the text.
                    mEditCreditCardExpiration.setOnKeyListener(new View.OnKeyListener() {

                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {

                            if (keyCode == KeyEvent.KEYCODE_DEL)
                                keyDelExpiration = 1;
                            // Remember the backspace so the next change doesn't append '/'
                            return false;
                        }
                    });
                    if (keyDelExpiration == 0) {
                        // (length + 1) % 3 == 0 holds at length 2, so typing "1" then "2" turns
                        // "12" into "12/". The split test stops a second slash once one exists.
                        // setText re-enters this method, which records "12/" in cardExpiration.
                        if (((mEditCreditCardExpiration.getText().length() + 1) % 3 == 0) && (mEditCreditCardExpiration.getText().toString().split("/").length <= 1)) {
                            mEditCreditCardExpiration.setText(mEditCreditCardExpiration.getText() + "/");
                            mEditCreditCardExpiration.setSelection(mEditCreditCardExpiration.getText().length());
                        }
                        cardExpiration = mEditCreditCardExpiration.getText().toString();
                    } else {
                        // After a delete the slash is not re-added, so backspacing "12/" to "12"
                        // sticks. The flag is then cleared for the next keystroke.
                        cardExpiration = mEditCreditCardExpiration.getText().toString();
                        keyDelExpiration = 0;
                    }

                } else {
                    // This setText fires the watcher again with the restored text, which passes
                    // the block check.
                    mEditCreditCardExpiration.setText(cardExpiration);
                    mEditCreditCardExpiration.setSelection(mEditCreditCardExpiration.getText().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Requests every car type with the user's pkappuid and secret, and does nothing when
     * applicationUser is null. Assigning subGetAllCar is what lets onSocketConnectEvent act later.
     */
    private void processGetAllCarType() {
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            RestApi mService = NetworkRequest.getInstance();
            if (applicationUser != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("pkappuid", applicationUser.getPkappuid());
                params.put("secret", applicationUser.getSecret());
                L.appendTimeZoneObject(params);
                // The request runs on the io scheduler and results arrive on the main thread,
                // since onNext touches prefs, dialogs and the database.
                subGetAllCar = mService.getAllCarType(params)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<String>() {

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                L.progressDialogHide();
                                L.generalOkAlert(AddCardActivity.this, getResources().getString(R.string.alert_response_error));
                            }

                            @Override
                            public void onNext(String responseData) {
                                L.print("RESPONSE : ~> GET ALL CAR RESPONSE ::-> " + responseData);
                                try {
                                    JSONObject jo = new JSONObject(responseData);
                                    boolean status = jo.getBoolean("status");
                                    // getString throws when msg is absent; that lands in the catch
                                    // and shows the generic response error.
                                    String msg = jo.getString("msg");
                                    if (status) {
                                        // parseList maps the record JSON array to Car objects.
                                        // Stored cars are replaced only when the list is longer
                                        // than the arraylength integer resource.
                                        carList.addAll(LoganSquare.parseList(jo.getString("record"), Car.class));
                                        if (carList.size() > getResources().getInteger(R.integer.arraylength)) {
                                            // All stored CarModel rows are deleted first, so the
                                            // saved table matches this response rather than mixing
                                            // with older rows.
                                            CarModel.deleteAllCars();
                                            for (Car car : carList) {
                                                CarModel carModel = new CarModel();
                                                carModel.pkctid = car.getPkctid();
                                                carModel.cartype = car.getCartype();
                                                carModel.pricepermile = car.getPricepermile();
                                                carModel.base_distance = car.getBase_distance();
                                                carModel.base_price = car.getBase_price();
                                                carModel.fare_estimate_extra_price = car.getFare_estimate_extra_price();
                                                carModel.minfare = car.getMinfare();
                                                carModel.maxpeople = car.getMaxpeople();
                                                carModel.priority = car.getPriority();
                                                carModel.createdt = car.getCreatedt();
                                                carModel.updatedt = car.getUpdatedt();
                                                carModel.save();
                                            }
                                            // After the cars are saved, the email and app id are
                                            // stored and the socket receives userDisconnect.
                                            // GeneralSocket.getStatus is then called with false
                                            // and then true, and the next step is left to
                                            // onSocketConnectEvent.
                                            prefs.save(getString(R.string.pref_username), applicationUser.getEmail());
                                            L.insertApplicationId(String.valueOf(applicationUser.getPkappuid()), applicationUser.getSecret());
                                            SendDriverSocket.applicationSocket(applicationUser, "userDisconnect");
                                            GeneralSocket.getStatus(false);
                                            GeneralSocket.getStatus(true);
                                        } else {
                                            L.progressDialogHide();
                                        }
                                    } else {
                                        L.progressDialogHide();
                                        // getBoolean throws if the key is absent; the catch below
                                        // shows the response error.
                                        if (jo.getBoolean("invalidSecretStatus")) {
                                            L.logout(AddCardActivity.this);
                                        } else {
                                            L.generalOkAlert(AddCardActivity.this, msg);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    L.progressDialogHide();
                                    L.generalOkAlert(AddCardActivity.this, getResources().getString(R.string.alert_response_error));
                                }
                            }
                        });
            }
        }
    }

    // Turns the entered card into a Stripe token and sends it to the server
    public void generateStripeToken() {
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            L.progressDialogShow(this);
            String mExpiryDate, cardNumber, cvv;
            int mMonth, mYear;
            cardNumber = mEditCreditCardNumber.getText().toString().trim();
            cardNumber = cardNumber.replace(" ", "");
            mExpiryDate = mEditCreditCardExpiration.getText().toString().trim();
            // Expects "MM/yy": "05/40" gives month 5 and year 40. Without a slash,
            // hookUpExpiryDate[1] throws, so callers must validate first, as performSend does
            // through checkValidation2.
            String hookUpExpiryDate[] = mExpiryDate.split("/");
            mMonth = Integer.valueOf(hookUpExpiryDate[0]);
            mYear = Integer.valueOf(hookUpExpiryDate[1]);
            cvv = mEditCreditCardCvv.getText().toString().trim();
            Card mCard = new Card(cardNumber, mMonth, mYear, cvv);
            // validateCard checks the card locally before any network call. On failure the generic
            // card error is shown without contacting Stripe.
            if (mCard.validateCard()) {
                Stripe mStripe = new Stripe(this, "YOUR_STRIPE_PUBLISHABLE_KEY");
                // createToken runs asynchronously. onSuccess passes only the token id on, so the
                // server request is built from that id rather than from the raw card fields.
                mStripe.createToken(mCard, new TokenCallback() {
                    @Override
                    public void onSuccess(Token token) {
                        L.print("RESPONSE : ~> STRIPE GENERATED TOKEN ::->" + token.getId());
                        processAddPayment(token.getId());
                    }

                    @Override
                    public void onError(Exception e) {
                        L.progressDialogHide();
                        L.generalOkAlert(AddCardActivity.this, e.getLocalizedMessage());

                    }
                });
            } else {
                L.progressDialogHide();
                L.generalOkAlert(AddCardActivity.this, getString(R.string.enter_valid_card_details));
            }
        }
    }

    public void processAddPayment(String token) {
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            L.progressDialogShow(this);
            // The user is reloaded from prefs on each call, so the request uses the stored
            // profile, which the sign-up branch below also relies on.
            applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
            RestApi mService = NetworkRequest.getInstance();
            Map<String, Object> params = new HashMap<>();
            String mCardToken = token;
            params.put("cardstripetoken", mCardToken);
            params.put("secret", applicationUser.getSecret());
            params.put("pkappuid", applicationUser.getPkappuid());
            params.put("paytype", getString(R.string.str_card));
            // paytype takes the str_card string and paydefault the condition_one string. cardicon
            // carries the brand key from the number watcher.
            params.put("paydefault", getString(R.string.condition_one));
            params.put("cardicon", cardType);
            L.appendTimeZoneObject(params);
            subscriptionAddPayment = mService.addPayment(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            L.progressDialogHide();
                            L.generalOkAlert(AddCardActivity.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String responseData) {
                            L.print("RESPONSE : ~> ADD PAYMENT RESPONSE ::-> " + responseData);
                            try {
                                JSONObject jo = new JSONObject(responseData);
                                boolean status = jo.getBoolean("status");
                                String msg = jo.has("msg") ? jo.getString("msg") : jo.getString("msg");
                                if (status) {
                                    L.hideKeyboard(AddCardActivity.this);
                                    // During sign-up the flow moves forward. With the
                                    // first-time-login pref set it fetches car types, and
                                    // otherwise it opens WelcomeKeyActivity with the user as an
                                    // extra.
                                    if (isSignUp) {
                                        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
                                        if (prefs.getBoolean(getString(R.string.pref_first_time_login), false)) {
                                            processGetAllCarType();
                                        } else {
                                            L.progressDialogHide();
                                            Intent intent = new Intent(AddCardActivity.this, WelcomeKeyActivity.class);
                                            intent.putExtra(getString(R.string.extra_user), applicationUser);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                                        }
                                    } else {
                                        L.progressDialogHide();
                                        // Outside sign-up the activity finishes and stores in
                                        // pref_menu_payment the inverse of
                                        // AppConstant.IS_FROM_MENU. It then posts
                                        // SelectPaymentEvent for other subscribers.
                                        finish();
                                        if (AppConstant.IS_FROM_MENU)
                                            prefs.save(getString(R.string.pref_menu_payment), false);
                                        else
                                            prefs.save(getString(R.string.pref_menu_payment), true);
                                        onBackPressed();
                                        EventBus.getDefault().post(new SelectPaymentEvent());
                                    }

                                } else {
                                    L.progressDialogHide();
                                    // A failure response without invalidSecretStatus, or with it
                                    // false, just shows msg. Only a true value logs the user out.
                                    if ((jo.has("invalidSecretStatus"))) {
                                        if (jo.getBoolean("invalidSecretStatus")) {
                                            L.hideKeyboard(AddCardActivity.this);
                                            L.logout(AddCardActivity.this);
                                        } else {
                                            L.generalOkAlert(AddCardActivity.this, msg);
                                        }
                                    } else {
                                        L.generalOkAlert(AddCardActivity.this, msg);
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
     * Applies the same rules as checkValidation2 but keeps errors from earlier runs. When the
     * expiry fails to parse, date2 stays at the current time and the month check still runs.
     */
    public boolean checkValidation() {
        boolean flag = false;
        if (mEditCreditCardNumber.getText().toString().replace("-", "").length() == 16 && cardType != null) {
            if (mEditCreditCardExpiration.getText().toString().trim().length() <= 0) {
                mEditCreditCardExpiration.setError(getString(R.string.alert_card_expiry));
            } else if (!(mEditCreditCardCvv.getText().toString().trim().length() >= 3 && mEditCreditCardCvv.getText().toString().trim().length() <= 4)) {
                mEditCreditCardCvv.setError(getString(R.string.alert_cvv));
            } else if (mEditCreditCardExpiration.getText().toString().contains("/")) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM/yy", Locale.ENGLISH);
                Calendar date2 = Calendar.getInstance();
                Calendar today = Calendar.getInstance();
                try {
                    date2.setTime(sdf.parse(mEditCreditCardExpiration.getText().toString().trim()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (Integer.parseInt(mEditCreditCardExpiration.getText().toString().split("/")[0]) <= 12) {
                    if (today.after(date2)) {
                        mEditCreditCardExpiration.setError(getString(R.string.alert_card_expiry));
                    } else {
                        flag = true;
                    }
                } else {
                    mEditCreditCardExpiration.setError(getString(R.string.alert_card_expiry));
                }
            } else {
                mEditCreditCardExpiration.setError(getString(R.string.alert_card_expiry));
            }

        } else {
            mEditCreditCardNumber.setError(getString(R.string.alert_card));
        }
        return flag;
    }

    /**
     * Checks run in a fixed order and flag only the first failing field. The order is: 16 digits
     * with a known brand, then a non-empty expiry, then a CVV of three or four characters, then an
     * expiry containing "/" that parses as MM/yy, has a month of at most 12 and is not yet past.
     * Errors from the previous attempt are cleared first, so a corrected field loses its message.
     */
    public boolean checkValidation2() {
        mEditCreditCardNumber.setError(null);
        mEditCreditCardExpiration.setError(null);
        mEditCreditCardCvv.setError(null);
        boolean flag = false;
        // Dashes are stripped before counting, so "1234-5678-9012-3456" counts as 16. Any other
        // length fails, whatever its brand.
        if (mEditCreditCardNumber.getText().toString().replace("-", "").length() == 16 && cardType != null) {
            if (mEditCreditCardExpiration.getText().toString().trim().length() <= 0) {
                mEditCreditCardExpiration.setError(getString(R.string.alert_card_expiry));
            } else if (!(mEditCreditCardCvv.getText().toString().trim().length() >= 3 && mEditCreditCardCvv.getText().toString().trim().length() <= 4)) {
                mEditCreditCardCvv.setError(getString(R.string.alert_cvv));
            } else if (mEditCreditCardExpiration.getText().toString().contains("/")) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM/yy", Locale.ENGLISH);
                Calendar date2 = Calendar.getInstance();
                Calendar today = Calendar.getInstance();
                try {
                    // MM/yy parses to the first instant of that month, and today.after compares
                    // against that instant.
                    date2.setTime(sdf.parse(mEditCreditCardExpiration.getText().toString().trim()));
                } catch (ParseException e) {
                    e.printStackTrace();
                    mEditCreditCardExpiration.setError(getString(R.string.alert_card_expiry));
                    return false;
                }
                // The parser is lenient, so a month such as 13 would roll into the next year
                // instead of failing; this explicit check rejects it.
                if (Integer.parseInt(mEditCreditCardExpiration.getText().toString().split("/")[0]) <= 12) {
                    if (today.after(date2)) {
                        mEditCreditCardExpiration.setError(getString(R.string.alert_card_expiry));
                    } else {
                        flag = true;
                    }
                } else {
                    mEditCreditCardExpiration.setError(getString(R.string.alert_card_expiry));
                }
            } else {
                mEditCreditCardExpiration.setError(getString(R.string.alert_card_expiry));
            }

        } else {
            mEditCreditCardNumber.setError(getString(R.string.alert_card));
        }
        return flag;
    }

    boolean isSignUp = false;

    /**
     * Reads the sign-up flag from the launch extras; Bundle.getBoolean gives false when the key is
     * missing. Also sets up the toolbar and attaches this activity's ActionMode callbacks to the
     * three card fields.
     */
    private void keyComponents() {
        if (getIntent().getExtras() != null) {
            isSignUp = getIntent().getExtras().getBoolean(getString(R.string.extra_is_sign_up));
        }
        ivLeftBack.setVisibility(View.VISIBLE);
        txtRightText.setVisibility(View.VISIBLE);
        txtRightText.setText(getString(R.string.button_save));
        txtTitle.setText(getString(R.string.ph_add_card_title));
        mEditCreditCardNumber.setCustomSelectionActionModeCallback(this);
        mEditCreditCardExpiration.setCustomSelectionActionModeCallback(this);
        mEditCreditCardCvv.setCustomSelectionActionModeCallback(this);
    }

    public void performBack() {
        L.hideKeyboard(this);
        onBackPressed();
    }

    public void performSend() {
        // Each field must be longer than the arraylength integer resource before full validation
        // runs. Otherwise only the fields that are empty get the required-fields error.
        if (L.getEditText(mEditCreditCardNumber).length() > getResources().getInteger(R.integer.arraylength) && L.getEditText(mEditCreditCardExpiration).length() > getResources().getInteger(R.integer.arraylength) && L.getEditText(mEditCreditCardCvv).length() > getResources().getInteger(R.integer.arraylength)) {
            if (checkValidation2()) {
                // Token creation starts only after validation passes, which guarantees that
                // generateStripeToken finds a slash and a numeric month.
                generateStripeToken();
            }
        } else {
            if (TextUtils.isEmpty(L.getEditText(mEditCreditCardNumber)))
                mEditCreditCardNumber.setError(getString(R.string.alert_required_fields));
            if (TextUtils.isEmpty(L.getEditText(mEditCreditCardExpiration)))
                mEditCreditCardExpiration.setError(getString(R.string.alert_required_fields));
            if (TextUtils.isEmpty(L.getEditText(mEditCreditCardCvv)))
                mEditCreditCardCvv.setError(getString(R.string.alert_required_fields));
        }
    }

    public void performScan() {
        L.hideKeyboard(AddCardActivity.this);
        Intent scanIntent = new Intent(AddCardActivity.this, CardIOActivity.class);
        // The scanner must return an expiry, which onActivityResult copies into the expiration
        // field. No postal code is requested.
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", true);
        startActivityForResult(scanIntent, REQUEST_SCAN);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        // Set after launching so the EventBus handlers ignore trip events while the scanner is in
        // front; onResume clears it on return.
        isScanCardScreen = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelTripByDriverEvent(OtDriverCancelTripEvent otDriverCancelTripEvent) {
        // Ignored during a scan. When the activity is not resumed, isOtPayment is false and
        // nothing is shown either.
        if (isScanCardScreen) {
            L.print("CardScan True :::->otStartTrip");
        } else if (isOtPayment) {
            L.hideOkAlert();
            L.playDriverCancelSound(AddCardActivity.this);
            DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        gotoNavigationHome(true);
                        break;
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(AddCardActivity.this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(getResources().getString(R.string.ph_trip_cancelled_by_driver));
            builder.setPositiveButton(getResources().getString(R.string.button_cap_ok), dialogClickListener);
            // Back and outside taps cannot dismiss the dialog; only OK leaves it, through
            // gotoNavigationHome(true).
            builder.setCancelable(false);
            builder.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripStartByDriverEvent(OtStartTrip otStartTrip) {
        if (isScanCardScreen) {
            L.print("CardScan True :::->otStartTrip");
        } else if (isOtPayment) {
            notifyTripAction(getString(R.string.ph_trip_started));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent otDriverArrived) {
        // Unlike the other trip handlers, this one does not check isScanCardScreen. During a scan,
        // however, onPause has already cleared isOtPayment.
        if (isOtPayment) {
            L.logout(AddCardActivity.this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDriverArriveByDriverEvent(OtDriverArriveEvent otDriverArriveEvent) {
        if (isScanCardScreen) {
            L.print("CardScan True :::->otDriverArriveEvent");
        } else if (isOtPayment) {
            notifyTripAction(getString(R.string.ph_driver_arrived));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDropLocationChangedByDriverEvent(OtDropLocationChangedEvent otDropLocationChangedEvent) {
        if (isScanCardScreen) {
            L.print("CardScan True :::->otDropLocationChangedEvent");
        } else if (isOtPayment) {
            notifyTripAction(getString(R.string.ph_drop_location_changed));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentFailByDriverEvent(OtPaymentFailEvent otPaymentFailEvent) {
        if (isScanCardScreen) {
            L.print("CardScan True :::->otPaymentFailEvent");
        } else if (isOtPayment) {
            // The driver and trip ids from the event's JSON are written into the session's stored
            // response, which is saved back before the payment-fail dialog opens. A JSON error
            // skips the dialog.
            SendAcceptRejectFromDriver response = Session.getInstance().getSendAcceptRejectFromDriver();
            try {
                JSONObject obj = new JSONObject(otPaymentFailEvent.getData());
                int pkdrid = obj.getInt("pkdrid");
                int pktripid = obj.getInt("pktripid");
                response.setPkdrid(pkdrid);
                response.setPktripid(pktripid);
                Session.getInstance().setSendAcceptRejectFromDriver(response);
                L.progressDialogHide();
                L.hideOkAlert();
                // pref_payment_fail stays true until onSendAcceptRejectRequestEvent saves false
                // after a successful response.
                prefs.save(getString(R.string.pref_payment_fail), true);
                dialogPaymentFail();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Not gated by isOtPayment or isScanCardScreen: a socket connect after the car types were
     * requested sends userLogin and clears the task to TripByHour.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketConnectEvent(final SocketConnectEvent socketConnectEvent) {
        // subGetAllCar is assigned only in processGetAllCarType, so socket connects before that
        // request are ignored.
        if (subGetAllCar == null) {
            return;
        }
        SendDriverSocket.applicationSocket(applicationUser, "userLogin");
        L.progressDialogHide();
        gotoNavigationHome(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(final SendAcceptRejectFromDriverEvent sendAcceptRejectFromDriverEvent) {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + AddCardActivity.class.getName());
        if (isOtPayment) {
            try {
                JSONObject jo = new JSONObject(sendAcceptRejectFromDriverEvent.getData());
                boolean status = jo.getBoolean("status");
                String msg = jo.getString("msg");
                if (status) {
                    // The parsed record is stored in the Session singleton before
                    // TripRequestedActivity starts.
                    SendAcceptRejectFromDriver response = LoganSquare.parse(jo.getString("record"), SendAcceptRejectFromDriver.class);
                    Session.getInstance().setSendAcceptRejectFromDriver(response);
                    L.playRequestAcceptedSound(AddCardActivity.this);
                    prefs.save(getString(R.string.pref_payment_fail), false);
                    startActivity(new Intent(AddCardActivity.this, TripRequestedActivity.class));
                    overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                } else {
                    // A false status hands msg to L.generalInsufficientBalance.
                    L.generalInsufficientBalance(AddCardActivity.this, msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void gotoNavigationHome(boolean isCancelled) {
        Intent intent = new Intent(AddCardActivity.this, TripByHour.class);
        // NEW_TASK combined with CLEAR_TASK removes every activity in the task, this one included,
        // leaving TripByHour alone. isCancelled picks the slide direction: right for a cancelled
        // trip, left otherwise.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        if (isCancelled) {
            overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
        } else {
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        }
    }

    private void notifyTripAction(String reached) {
        // A visible snackbar is dismissed first, so only the latest trip message shows.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        snackbar = TSnackbar.make(relMain, reached, TSnackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.setIconLeft(R.mipmap.ic_launcher, 48);
        snackbar.setIconPadding(getResources().getInteger(R.integer.snack_padding));
        // The maximum width is read from the integer resource notification_duration.
        snackbar.setMaxWidth(getResources().getInteger(R.integer.notification_duration));
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorLightBlack));
        // The message view is found by the snackbar_text id so it can be made white on the dark
        // background.
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the scanner ends scan mode, and both flags are reset on every resume.
        isScanCardScreen = false;
        isOtPayment = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isOtPayment = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for REQUEST_SCAN results that carry a scan; a scan that returns no data leaves
        // the fields unchanged.
        if (requestCode == REQUEST_SCAN && data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            String resultStr = "Card Number: " + scanResult.getFormattedCardNumber() + "\n";
            if (scanResult.cardholderName != null) {
                resultStr += "Card Holder Name: " + scanResult.cardholderName + "\n";
            }
            if (scanResult.getCardType() != null)
                resultStr += "Card Type: " + scanResult.getCardType().name + "\n";
            if (scanResult.isExpiryValid()) {
                resultStr += "Expiration Date: " + String.format(Locale.ENGLISH, getString(R.string.ph_card_format), scanResult.expiryMonth) + String.valueOf(scanResult.expiryYear).substring(2) + "\n";
            }
            if (scanResult.cvv != null) {
                resultStr += "CVV has " + scanResult.cvv + "\n";
            }
            if (scanResult.postalCode != null) {
                resultStr += "Postal Code: " + scanResult.postalCode + "\n";
            }
            L.print("this is Card Number:---> " + scanResult.getRedactedCardNumber());
            // Spaces in the formatted number become dashes to match the number watcher's format.
            // This setText runs that watcher, which chooses the brand icon.
            mEditCreditCardNumber.setText(scanResult.getFormattedCardNumber().replace(" ", "-"));
            // The expiry is the month formatted through ph_card_format, followed by expiryYear
            // from its third character on, which keeps two digits of a four-digit year. Setting it
            // also runs the expiration watcher.
            mEditCreditCardExpiration.setText(String.format(Locale.ENGLISH, getString(R.string.ph_card_format), scanResult.expiryMonth) + String.valueOf(scanResult.expiryYear).substring(2));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This right-slide pair reverses the left-slide used when screens open from here.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing keeps pending server responses from reaching a destroyed activity, and
        // unregistering balances the registration in onCreate.
        if (subscriptionAddPayment != null) {
            subscriptionAddPayment.unsubscribe();
        }
        if (subGetAllCar != null) {
            subGetAllCar.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        // Applies only to move or up events on a focused EditText whose class name does not start
        // with the str_web_kit string.
        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith(getString(R.string.str_web_kit))) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Adding the view's left and top and subtracting its screen offset puts the touch in
            // the same coordinates as getLeft to getBottom. The test below then detects a touch
            // outside the focused field, and the event is still dispatched normally afterwards.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                L.hideKeyboard(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning false cancels the action mode, so selecting text in the card fields opens no
        // copy or paste menu.
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }

    /**
     * The dialog is not cancelable. Its button sets pref_menu_payment and the shared
     * AppConstant.IS_FROM_MENU to false, which processAddPayment later reads, before opening
     * SelectPaymentActivity.
     */
    public void dialogPaymentFail() {
        dismissDialogPaymentFail();
        dialogPaymentFail = new Dialog(AddCardActivity.this, R.style.DialogTheme);
        dialogPaymentFail.setContentView(R.layout.dialog_payment_fail);
        dialogPaymentFail.setCancelable(false);
        SfUiDisplayBoldTextView btn_payment_method = dialogPaymentFail.findViewById(R.id.btn_payment_method);
        dialogPaymentFail.show();
        btn_payment_method.setOnClickListener(v -> {
            dialogPaymentFail.dismiss();
            prefs.save(getString(R.string.pref_menu_payment), false);
            AppConstant.IS_FROM_MENU = false;
            startActivity(new Intent(this, SelectPaymentActivity.class));
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        });
    }

    /**
     * Does nothing when no dialog has been built or the current one is already closed.
     */
    public void dismissDialogPaymentFail() {
        if (dialogPaymentFail != null && dialogPaymentFail.isShowing())
            dialogPaymentFail.dismiss();
    }
}
