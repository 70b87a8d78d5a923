/*
 * Collects first name, last name, birth date and an optional referral code for a registration in
 * progress, then forwards the Register received from the launching intent to
 * CreateTermsConditionActivity. Three text watchers share one rule. When name, last name and birth
 * date all exceed a configured length, the next button's overlay slides in and the rl1 to rl3
 * animations start; otherwise the overlay slides out and those animations stop. The birth date
 * comes from a DatePickerDialog, which keeps a yyyy-MM-dd value for the Register and a long form
 * for display. When the terms screen returns RESULT_OK, that result is passed back and this screen
 * finishes.
 */
package com.syrora.customer.main;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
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

import com.syrora.customer.R;
import com.syrora.customer.bean.Register;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CreateProfileActivity extends AppCompatActivity {
    /**
     * Set to the current instance in keyComponents and cleared in onDestroy.
     */
    public static Activity activity;
    /**
     * Request code for the terms screen; onActivityResult reacts only to results that carry this
     * code.
     */
    private final static int REQ_REG = 1235;
    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtTitle;
    SfUiDisplaySemiboldEditText edtName;
    SfUiDisplaySemiboldEditText edtLastName;
    SfUiDisplaySemiboldEditText edtBirthDate;
    SfUiDisplaySemiboldEditText edtReferralCode;
    RelativeLayout btnNext;
    RelativeLayout rl1;
    RelativeLayout rl2;
    RelativeLayout rl3;
    RelativeLayout btnNextAnim;
    Register register;
    /**
     * Loaded in onCreate. btnActive and btnDeActive slide the overlay in and out, and the other
     * three start on rl1 to rl3 once btnActive ends.
     */
    Animation btnActive, btnDeActive, animCenter, animLeft, animRight;
    /**
     * Stays null until a valid date is picked. A rejected pick clears the field text but leaves
     * this at its previous value.
     */
    private String selectedDateOfBirth;
    /**
     * Produces the value stored in the Register; the English locale keeps the output in ASCII
     * digits whatever the device language.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Display form: the full English month name, a slash, a two-digit day, a slash and a
     * four-digit year.
     */
    private final SimpleDateFormat formatterDisplay = new SimpleDateFormat("MMMM/dd/yyyy", Locale.ENGLISH);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_create_profile);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        // Binding must follow setContentView so the views exist, and must come before
        // keyComponents and the listeners below, which use the bound fields.
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);
        keyComponents();
        btnActive = AnimationUtils.loadAnimation(CreateProfileActivity.this, R.anim.view_visible_bottom);
        btnDeActive = AnimationUtils.loadAnimation(CreateProfileActivity.this, R.anim.view_gone_bottom);
        animCenter = AnimationUtils.loadAnimation(CreateProfileActivity.this, R.anim.move);
        animLeft = AnimationUtils.loadAnimation(CreateProfileActivity.this, R.anim.move_left);
        animRight = AnimationUtils.loadAnimation(CreateProfileActivity.this, R.anim.move_right);

        // The three row animations start only after the overlay has finished sliding in, at the
        // same moment btnNext's background turns transparent.
        btnActive.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                btnNext.setBackgroundColor(ContextCompat.getColor(CreateProfileActivity.this, R.color.colorTransparent));
                btnNextAnim.clearAnimation();
                rl1.startAnimation(animCenter);
                rl2.startAnimation(animLeft);
                rl3.startAnimation(animRight);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // Sliding out turns btnNext light gray at the start, undoing the transparency set when the
        // overlay appeared.
        btnDeActive.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                btnNext.setBackgroundColor(ContextCompat.getColor(CreateProfileActivity.this, R.color.colorLightGray));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                btnNextAnim.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // All three watchers apply the same test. Each uses the live charSequence for its
                // own field and reads the other two through L.getEditText. The visibility checks
                // start a slide only when the state changes. For example, with threshold N, if
                // name and last name already exceed N, typing the birth date past N shows the
                // overlay once, and later keystrokes leave it alone.
                if (charSequence.length() > getResources().getInteger(R.integer.arraylength)
                        && L.getEditText(edtLastName).length() > getResources().getInteger(R.integer.arraylength)
                        && L.getEditText(edtBirthDate).length() > getResources().getInteger(R.integer.arraylength)) {
                    if (btnNextAnim.getVisibility() != View.VISIBLE) {
                        btnNextAnim.startAnimation(btnActive);
                        btnNextAnim.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (btnNextAnim.getVisibility() == View.VISIBLE) {
                        // The row animations are stopped before the overlay slides out, so they
                        // end together with it.
                        clearShineAnimation();
                        btnNextAnim.startAnimation(btnDeActive);
                        btnNextAnim.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edtLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > getResources().getInteger(R.integer.arraylength)
                        && L.getEditText(edtName).length() > getResources().getInteger(R.integer.arraylength)
                        && L.getEditText(edtBirthDate).length() > getResources().getInteger(R.integer.arraylength)) {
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
            public void afterTextChanged(Editable editable) {

            }
        });


        edtBirthDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > getResources().getInteger(R.integer.arraylength)
                        && L.getEditText(edtName).length() > getResources().getInteger(R.integer.arraylength)
                        && L.getEditText(edtLastName).length() > getResources().getInteger(R.integer.arraylength)) {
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
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    /**
     * Stops the three row animations that btnActive's end listener started.
     */
    private void clearShineAnimation() {
        rl1.clearAnimation();
        rl2.clearAnimation();
        rl3.clearAnimation();
    }

    private void keyComponents() {
        activity = CreateProfileActivity.this;
        // Precondition: the launching intent must carry a Register under extra_register_detail,
        // because performNext calls setters on it directly.
        register = (Register) getIntent().getSerializableExtra(getString(R.string.extra_register_detail));
        ivLeftBack.setVisibility(View.VISIBLE);
        txtTitle.setText(getString(R.string.ph_create_profile));

        // Both name fields capitalise the start of sentences; the birth-date field's input type is
        // not changed here.
        edtName.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);
        edtLastName.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);
    }

    /**
     * Checks the name, then the last name, then the referral code, stopping at the first failure.
     * That failure shows its own alert and the method returns false; it returns true only when all
     * three pass. Names must fall within the min and max length resources inclusive. The referral
     * code has only an upper bound, so an empty code passes.
     */
    public boolean checkValidation() {
        boolean validate = false;

        if (L.getEditText(edtName).length() <= getResources().getInteger(R.integer.register_text_max_length)
                && L.getEditText(edtName).length() >= getResources().getInteger(R.integer.register_text_min_length)) {
            if (L.getEditText(edtLastName).length() <= getResources().getInteger(R.integer.register_text_max_length)
                    && L.getEditText(edtLastName).length() >= getResources().getInteger(R.integer.register_text_min_length)) {
                if (L.getEditText(edtReferralCode).length() > getResources().getInteger(R.integer.referral_code_max_length)) {
                    L.generalOkAlert(CreateProfileActivity.this, getResources().getString(R.string.alert_referral_code));
                } else {
                    validate = true;
                }


            } else {
                L.generalOkAlert(CreateProfileActivity.this, getResources().getString(R.string.alert_field_valid_last_name));
            }
        } else {
            L.generalOkAlert(CreateProfileActivity.this, getResources().getString(R.string.alert_field_valid_name));
        }

        return validate;
    }

    /**
     * Opens a date picker set to today. The keyboard is hidden first so it is gone before the
     * dialog appears.
     */
    public void performBirthDateAction() {
        L.hideKeyboard(this);
        Calendar calendar = Calendar.getInstance();
        final int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpg = new DatePickerDialog(this, (datePicker, year, monthOfYear, dayOfMonth) -> {
            // Only the year is compared, so every date in the current year is rejected along with
            // future ones, including days already past.
            if (year >= currentYear) {
                L.generalOkAlert(CreateProfileActivity.this, getString(R.string.alert_valid_dob));
                edtBirthDate.setText("");
            } else {
                // A fresh Calendar keeps today's time of day, but both formatters output only the
                // date, so that part has no effect.
                Calendar myCalendar = Calendar.getInstance(Locale.getDefault());
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.YEAR, year);
                // monthOfYear is zero-based like Calendar.MONTH, so it is set without adjustment.
                selectedDateOfBirth = formatter.format(myCalendar.getTime());


                // Setting the text also fires the birth-date watcher, which can show the
                // next-button overlay.
                edtBirthDate.setText(formatterDisplay.format(myCalendar.getTime()));
            }

        }, currentYear, currentMonth, currentDayOfMonth);
        dpg.show();

    }

    public void performBackAction() {
        L.hideKeyboard(this);
        onBackPressed();
    }

    public void performNext() {

        // The length checks repeat the watcher rule, so the button does nothing until the overlay
        // condition holds. checkValidation comes last and runs only when those checks pass, so its
        // alerts appear only then.
        if (L.getEditText(edtName).length() > getResources().getInteger(R.integer.arraylength)
                && L.getEditText(edtLastName).length() > getResources().getInteger(R.integer.arraylength)
                && L.getEditText(edtBirthDate).length() > getResources().getInteger(R.integer.arraylength)
                && checkValidation()) {
            register.setName(L.getEditText(edtName));
            register.setLastname(L.getEditText(edtLastName));
            // The birth date is written only after a successful pick; the displayed text is never
            // parsed back.
            if (!TextUtils.isEmpty(selectedDateOfBirth)) {
                register.setBirthdate(selectedDateOfBirth);
            }
            if (!TextUtils.isEmpty(L.getEditText(edtReferralCode))) {
                register.setReferralCode(L.getEditText(edtReferralCode));
            } else {
                // An empty code is stored as an empty string rather than left as whatever the
                // Register already held.
                register.setReferralCode("");
            }
            Intent intentConditions = new Intent(CreateProfileActivity.this, CreateTermsConditionActivity.class);
            intentConditions.putExtra(getString(R.string.extra_register_detail), register);
            // Started for a result so that the terms screen's RESULT_OK can close this screen too.
            startActivityForResult(intentConditions, REQ_REG);
        }
    }

    // Hides the keyboard when a touch lands outside the focused EditText.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View view = getCurrentFocus();
        if (view != null && (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_MOVE)
                && view instanceof EditText && !view.getClass().getName()
                .startsWith(getString(R.string.str_web_kit))) {
            int[] scrcoords = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Converts the raw screen position into the parent's coordinates so it can be compared
            // with the view's bounds. For example, with the view at screen x 100 and left 20, a
            // touch at raw x 90 gives x = 90 + 20 - 100 = 10, which is less than 20 and so
            // outside.
            float x = event.getRawX() + view.getLeft() - scrcoords[0];
            float y = event.getRawY() + view.getTop() - scrcoords[1];
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop()
                    || y > view.getBottom()) {
                L.hideKeyboard(CreateProfileActivity.this);
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super so the reverse slide replaces the default exit transition.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only if it still points at this instance, so a newer
        // CreateProfileActivity that has already set it keeps its own.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result from the terms screen leaves this screen open for editing.
        if (resultCode == RESULT_OK && requestCode == REQ_REG) {
            setResult(RESULT_OK);
            finish();
        }

    }
}
