/*
 * Collects email, phone and birth date for a user handed in through the intent, checks them and
 * posts them to the account-update endpoint, then opens the verification screen. onCreate binds
 * views, injects prefs and fills defaults through keyComponents. It then installs text watchers
 * that slide a Next overlay in or out as the fields fill or empty. performNextAction runs
 * checkValidation and then processFacebookProfileUpdate, which reads applicationUser,
 * mSelectedCountry and selectedDateOfBirth, set earlier by keyComponents, onActivityResult and the
 * date picker. A successful verification result closes this screen with RESULT_OK, and onDestroy
 * unsubscribes the pending request.
 */
package com.syrora.customer.main;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.syrora.customer.R;
import com.syrora.customer.bean.CountryCodeDetail;
import com.syrora.customer.bean.User;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateFBAccountActivity extends AppCompatActivity {

    /**
     * Package-private so the generated binder can assign these views; they are null before
     * ButterKnife.bind and after unbind.
     */
    SfUiDisplaySemiboldEditText edtEmail;
    SfUiDisplaySemiboldEditText edtPhone;
    ImageView img_create_account_flag;
    RelativeLayout relEmailSection;
    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtTitle;
    RelativeLayout rl1;
    RelativeLayout rl2;
    RelativeLayout rl3;
    SfUiDisplaySemiboldEditText edtBirthDate;
    RelativeLayout btnNextAnim;
    RelativeLayout btnNext;

    /**
     * Loaded in onCreate; when btnActive ends, rl1, rl2 and rl3 run animCenter, animLeft and
     * animRight, and clearShineAnimation stops all three.
     */
    Animation animCenter, animLeft, animRight;
    Animation btnActive, btnDeActive;

    @Inject
    Prefs prefs;

    /**
     * Kept so onDestroy can cancel the update request; each call to processFacebookProfileUpdate
     * overwrites the previous reference.
     */
    Subscription subscriptionFBUpdate;
    /**
     * Request code for CountryActivity, matched in onActivityResult.
     */
    static final int REQUEST_COUNTRY = 0;
    /**
     * formatter builds the dob value that is sent, and formatterDisplay builds the text shown in
     * edtBirthDate. For example, the 5th of March 1990 is sent as 1990-03-05 and shown as
     * March/05/1990.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private final SimpleDateFormat formatterDisplay = new SimpleDateFormat("MMMM/dd/yyyy", Locale.ENGLISH);
    /**
     * Stays null until the date picker accepts a date; sent as the dob parameter.
     */
    private String selectedDateOfBirth;
    /**
     * Request code for VerificationActivity; a RESULT_OK under this code closes this activity too.
     */
    private int REQUEST_VERIFICATION = 8767;
    /**
     * Read from the intent in keyComponents, which calls getEmail on it, so the caller must supply
     * this extra.
     */
    User applicationUser;
    /**
     * Starts as United States, +1, US in keyComponents and is replaced by the CountryActivity
     * result.
     */
    CountryCodeDetail mSelectedCountry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_fb_account);
        // Binding must precede keyComponents and the listeners below, since both dereference the
        // bound view fields.
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);
        // Runs before any text watcher is added, so the setText of a known email in keyComponents
        // triggers no watcher.
        keyComponents();

        /** LOAD ANIMATION **/
        btnActive = AnimationUtils.loadAnimation(this, R.anim.view_visible_bottom);
        btnDeActive = AnimationUtils.loadAnimation(this, R.anim.view_gone_bottom);

        animCenter = AnimationUtils.loadAnimation(this, R.anim.move);
        animLeft = AnimationUtils.loadAnimation(this, R.anim.move_left);
        animRight = AnimationUtils.loadAnimation(this, R.anim.move_right);

        /** BUTTON ANIMATION **/
        btnActive.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                btnNext.setBackgroundColor(ContextCompat.getColor(CreateFBAccountActivity.this, R.color.colorTransparent));
                btnNextAnim.clearAnimation();
                rl1.startAnimation(animCenter);
                rl2.startAnimation(animLeft);
                rl3.startAnimation(animRight);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // While the overlay slides out, btnNext shows the light gray background instead.
        btnDeActive.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                btnNext.setBackgroundColor(ContextCompat.getColor(CreateFBAccountActivity.this, R.color.colorLightGray));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                btnNextAnim.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // This reads edtEmail's own visibility flag, which keyComponents leaves unchanged; it sets
        // relEmailSection instead.
        if (edtEmail.getVisibility() == View.VISIBLE) {
            edtEmail.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // All three field lengths must exceed the arraylength integer; s is the new
                    // text of this field, and the other two are read through L.getEditText.
                    if (s.length() > getResources().getInteger(R.integer.arraylength) && L.getEditText(edtPhone).length() > getResources().getInteger(R.integer.arraylength) && L.getEditText(edtBirthDate).length() > getResources().getInteger(R.integer.arraylength)) {
                        // The visibility checks limit the animations to state changes, so typing
                        // further characters does not restart them.
                        if (btnNextAnim.getVisibility() != View.VISIBLE) {
                            btnNextAnim.startAnimation(btnActive);
                            btnNextAnim.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (btnNextAnim.getVisibility() == View.VISIBLE) {
                            // The shine loops on rl1 to rl3 are stopped before the overlay slides
                            // out, so they do not keep running behind a hidden button.
                            clearShineAnimation();
                            btnNextAnim.startAnimation(btnDeActive);
                            btnNextAnim.setVisibility(View.GONE);
                        }
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            edtPhone.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (s.length() > getResources().getInteger(R.integer.arraylength) && L.getEditText(edtEmail).length() > getResources().getInteger(R.integer.arraylength) && L.getEditText(edtBirthDate).length() > getResources().getInteger(R.integer.arraylength)) {
                        if (btnNextAnim.getVisibility() != View.VISIBLE) {
                            btnNextAnim.startAnimation(btnActive);
                            btnNextAnim.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (btnNextAnim.getVisibility() == View.VISIBLE) {
                            clearShineAnimation();
                            btnNextAnim.startAnimation(btnDeActive);
                            btnNextAnim.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void afterTextChanged(Editable s) {}
            });

            // This watcher also fires when performBirthDateAction sets or clears the text, so
            // picking or rejecting a date can show or hide the overlay.
            edtBirthDate.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (s.length() > getResources().getInteger(R.integer.arraylength) && L.getEditText(edtEmail).length() > getResources().getInteger(R.integer.arraylength) && L.getEditText(edtPhone).length() > getResources().getInteger(R.integer.arraylength)) {
                        if (btnNextAnim.getVisibility() != View.VISIBLE) {
                            btnNextAnim.startAnimation(btnActive);
                            btnNextAnim.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (btnNextAnim.getVisibility() == View.VISIBLE) {
                            clearShineAnimation();
                            btnNextAnim.startAnimation(btnDeActive);
                            btnNextAnim.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void afterTextChanged(Editable s) {}
            });
        } else {
            // In this branch no watcher is placed on edtEmail, and only phone and birth date
            // decide whether the overlay shows.
            edtPhone.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (s.length() > getResources().getInteger(R.integer.arraylength) && L.getEditText(edtBirthDate).length() > getResources().getInteger(R.integer.arraylength)) {
                        if (btnNextAnim.getVisibility() != View.VISIBLE) {
                            btnNextAnim.startAnimation(btnActive);
                            btnNextAnim.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (btnNextAnim.getVisibility() == View.VISIBLE) {
                            clearShineAnimation();
                            btnNextAnim.startAnimation(btnDeActive);
                            btnNextAnim.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void afterTextChanged(Editable s) {}
            });

            edtBirthDate.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (s.length() > getResources().getInteger(R.integer.arraylength) && L.getEditText(edtPhone).length() > getResources().getInteger(R.integer.arraylength)) {
                        if (btnNextAnim.getVisibility() != View.VISIBLE) {
                            btnNextAnim.startAnimation(btnActive);
                            btnNextAnim.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (btnNextAnim.getVisibility() == View.VISIBLE) {
                            clearShineAnimation();
                            btnNextAnim.startAnimation(btnDeActive);
                            btnNextAnim.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void afterTextChanged(Editable s) {}
            });

        }
    }

    /**
     * With no network, it shows the network alert and sends nothing; otherwise a progress dialog
     * stays up until onNext or onError hides it.
     */
    public void processFacebookProfileUpdate() {
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            L.progressDialogShow(this);
            RestApi restApi = NetworkRequest.getInstance();
            Map<String, String> postParams = new HashMap<>();
            postParams.put("pkappuid", String.valueOf(applicationUser.getPkappuid()));
            postParams.put("email", L.getEditText(edtEmail));
            // phone joins the dial code and the digits, for example +1 and 5550100 give +15550100.
            // The ISO code goes under phonecode and the dial code under countrycode.
            postParams.put("phone", mSelectedCountry.getPhonecode() + L.getEditText(edtPhone));
            postParams.put("phonecode", mSelectedCountry.getIso());
            postParams.put("onlyphoneno", L.getEditText(edtPhone));
            postParams.put("countrycode", mSelectedCountry.getPhonecode());
            // checkValidation only checks the text of edtBirthDate, which the picker sets in the
            // same step as this value.
            postParams.put("dob", selectedDateOfBirth);
            L.appendTimeZoneString(postParams);

            // The request runs on the io scheduler, and the callbacks are moved to the main thread
            // so they can touch dialogs and start activities.
            subscriptionFBUpdate=restApi.updateFBAccount(postParams)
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
                            L.generalOkAlert(CreateFBAccountActivity.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String s) {
                            // The dialog is hidden first so any alert or the next screen is not
                            // left beneath it.
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> UPDATE FACEBOOK ACCOUNT RESPONSE ::-> " + s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getBoolean("status")) {
                                    // Only the email from the returned userRecord is forwarded to
                                    // the verification screen.
                                    User user=LoganSquare.parse(jsonObject.getString("userRecord"),User.class);
                                    Intent intent = new Intent(CreateFBAccountActivity.this, VerificationActivity.class);
                                    intent.putExtra(getString(R.string.extra_email), user.getEmail());
                                    intent.putExtra(getString(R.string.extra_screen),getString(R.string.str_terms_condition));
                                    // The result comes back under REQUEST_VERIFICATION in
                                    // onActivityResult.
                                    startActivityForResult(intent, REQUEST_VERIFICATION);
                                    overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                                } else {
                                    // getBoolean throws if "invalidSecretStatus" is absent. The
                                    // catch below then prints the trace and shows the response
                                    // error alert.
                                    if (jsonObject.getBoolean("invalidSecretStatus")) {
                                        L.logout(getApplicationContext());
                                    } else {
                                        // msg wins over message; when neither key exists, the
                                        // alert is shown with an empty message.
                                        String alertMessage = "";
                                        if (jsonObject.has("msg")) {
                                            alertMessage = jsonObject.getString("msg");
                                        } else if (jsonObject.has("message")) {
                                            alertMessage = jsonObject.getString("message");
                                        }
                                        L.generalOkAlert(CreateFBAccountActivity.this, alertMessage);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                L.generalOkAlert(CreateFBAccountActivity.this, getResources().getString(R.string.alert_response_error));
                            }
                        }
                    });
        }
    }

    /**
     * Hides the email section when the user already has an email longer than the arraylength
     * integer after trimming. The email is still copied into edtEmail, so it is sent and passes
     * the length check in performNextAction.
     */
    private void keyComponents() {
        applicationUser = (User) getIntent().getSerializableExtra(getString(R.string.extra_user));
        ivLeftBack.setVisibility(View.VISIBLE);
        txtTitle.setText(getString(R.string.ph_create_account));
        mSelectedCountry = new CountryCodeDetail();
        mSelectedCountry.setName("United States");
        mSelectedCountry.setPhonecode("+1");
        mSelectedCountry.setIso("US");

        if (applicationUser.getEmail() != null && applicationUser.getEmail().trim().length() > getResources().getInteger(R.integer.arraylength)) {
            relEmailSection.setVisibility(View.GONE);
            edtEmail.setText(applicationUser.getEmail());
        } else {
            relEmailSection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops the shine animations that btnActive's end listener started.
     */
    private void clearShineAnimation() {
        rl1.clearAnimation();
        rl2.clearAnimation();
        rl3.clearAnimation();
    }

    /**
     * Alerts on the first failing rule and returns false: email (only while its section is
     * visible), empty phone, phone length, then empty birth date. A phone shorter than
     * phone_min_length or longer than phone_max_length gets alert_phone_length.
     */
    public boolean checkValidation() {
        boolean isValid = false;
        if (relEmailSection.getVisibility() == View.VISIBLE && (L.getEditText(edtEmail).length() <= getResources().getInteger(R.integer.arraylength) || !L.isValidEmail(L.getEditText(edtEmail)))) {
            L.generalOkAlert(this, getString(R.string.alert_email));
        } else if (L.getEditText(edtPhone).length() <= getResources().getInteger(R.integer.arraylength)) {
            L.generalOkAlert(this, getString(R.string.alert_phone));
        } else if (L.getEditText(edtPhone).length() < getResources().getInteger(R.integer.phone_min_length) || L.getEditText(edtPhone).length() > getResources().getInteger(R.integer.phone_max_length)) {
            L.generalOkAlert(this, getResources().getString(R.string.alert_phone_length));
        } else if (L.getEditText(edtBirthDate).length() <= getResources().getInteger(R.integer.arraylength)) {
            L.generalOkAlert(this, getString(R.string.alert_empty_dob));
        } else {
            isValid = true;
        }
        return isValid;
    }

    public void performBackAction() {
        finish();
    }

    public void performChooseCountryAction() {
        Intent country_intent = new Intent(this, CountryActivity.class);
        // The current selection goes out under extra_country, and the chosen country returns in
        // onActivityResult.
        country_intent.putExtra(getString(R.string.extra_country), mSelectedCountry);
        startActivityForResult(country_intent, REQUEST_COUNTRY);
    }

    public void performNextAction() {
        // If any field is at or below the threshold, a tap does nothing and shows no alert; the
        // same rule hides the overlay.
        if (L.getEditText(edtEmail).length() > getResources().getInteger(R.integer.arraylength) && L.getEditText(edtPhone).length() > getResources().getInteger(R.integer.arraylength) && L.getEditText(edtBirthDate).length() > getResources().getInteger(R.integer.arraylength)) {
            if(checkValidation()){
                processFacebookProfileUpdate();
            }
        }
    }

    /**
     * The picker opens on today. Any date in the current year or later is rejected and clears the
     * field, so with today in year Y, a day in Y-1 is accepted and any day in Y is not.
     */
    public void performBirthDateAction() {
        L.hideKeyboard(this);
        Calendar mCalendar = Calendar.getInstance();
        int mYear = mCalendar.get(Calendar.YEAR);
        int mMonth = mCalendar.get(Calendar.MONTH);
        int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog FacebookDatePicker = new DatePickerDialog(this, (view, currYear, currMonth, currDay) -> {
            if (currYear >= mYear) {
                L.generalOkAlert(this, getString(R.string.alert_valid_dob));
                edtBirthDate.setText("");
            } else {
                // Only day, month and year are set; Calendar resolves these fields together at
                // getTime, so the set order does not matter. The picker's zero-based month matches
                // Calendar.MONTH.
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                calendar.set(Calendar.DAY_OF_MONTH, currDay);
                calendar.set(Calendar.MONTH, currMonth);
                calendar.set(Calendar.YEAR, currYear);

                selectedDateOfBirth = formatter.format(calendar.getTime());
                edtBirthDate.setText(formatterDisplay.format(calendar.getTime()));
            }
        }, mYear, mMonth, mDay
        );
        FacebookDatePicker.show();
    }

    // Hides the keyboard when a touch lands outside the focused edit field.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only lift and move events on a focused EditText count, excluding any class whose name
        // starts with the str_web_kit string.
        View view = getCurrentFocus();
        if (view != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith(getString(R.string.str_web_kit))) {
            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the parent coordinates used by getLeft and
            // getTop. For a view at screen x 100 with left 20, a touch at raw x 90 gives 10, which
            // is left of 20, so the keyboard is hidden.
            float x = ev.getRawX() + view.getLeft() - scrcoords[0];
            float y = ev.getRawY() + view.getTop() - scrcoords[1];

            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
                L.hideKeyboard(this);
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_COUNTRY && resultCode == RESULT_OK) {
            // With RESULT_OK, data is expected to carry the chosen country under extra_result.
            mSelectedCountry = (CountryCodeDetail) data.getSerializableExtra(getString(R.string.extra_result));
            // The flag drawable is looked up by the ISO code followed by the str_flag string.
            String iso = mSelectedCountry.getIso() + getString(R.string.str_flag);
            img_create_account_flag.setImageResource(L.getDrawableResId(this, iso));
        }
        else if (requestCode == REQUEST_VERIFICATION && resultCode == RESULT_OK) {
            // A verified account passes RESULT_OK back to whoever started this screen, then closes
            // it.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing keeps the callbacks from showing dialogs or starting activities after this
        // activity is destroyed.
        if (subscriptionFBUpdate != null) {
            subscriptionFBUpdate.unsubscribe();
        }
        super.onDestroy();
    }
}
