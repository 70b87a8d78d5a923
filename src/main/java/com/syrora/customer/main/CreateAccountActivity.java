/*
 * Collects email, password and a country-masked phone number, then passes them as a Register to
 * the profile step. onCreate binds the views, fills the title bar, defaults the country to the
 * United States and builds a phone mask from it. A flag tap opens the country picker, and its
 * result replaces mSelectedCountry, swaps the flag image and rebuilds the mask. Next runs the
 * validation checks and starts CreateProfileActivity. When that activity returns RESULT_OK, this
 * one reports RESULT_OK and finishes. Touches outside the focused text field hide the keyboard.
 */
package com.syrora.customer.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.syrora.customer.R;
import com.syrora.customer.bean.CountryCodeDetail;
import com.syrora.customer.bean.Register;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.view.MaskedEditText;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldEditText;

public class CreateAccountActivity extends AppCompatActivity {

    // Views are bound by CreateAccountActivity$$ViewBinder.
    SfUiDisplaySemiboldEditText edtEmail;

    MaskedEditText edtPhone;

    SfUiDisplaySemiboldEditText edtPassword;

    ImageView mImgCreateAccountFlag;

    ImageView ivLeftBack;

    SfUiDisplayRegularTextView txtTitle;

    RelativeLayout btnNextAnim;

    RelativeLayout btnNext;

    RelativeLayout rl1;

    RelativeLayout rl2;

    RelativeLayout rl3;

    /**
     * The request codes tell onActivityResult whether a result came from the country picker or
     * from the profile step.
     */
    static final int REQUEST_COUNTRY = 0;
    private static final int REQUEST_REGISTER = 1597;
    private String hint;
    private PhoneNumberUtil mPhoneUtil = PhoneNumberUtil.getInstance();
    private Phonenumber.PhoneNumber phoneNumber;
    Animation btnActive;
    Animation btnDeActive;
    Animation animCenter;
    Animation animLeft;
    Animation animRight;
    /**
     * Holds the country whose ISO code drives the phone mask and whose code, name and ISO travel
     * in the Register. It is replaced whenever the picker returns RESULT_OK.
     */
    CountryCodeDetail mSelectedCountry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);
        keyComponents();
        mSelectedCountry = new CountryCodeDetail();
        mSelectedCountry.setName("United States");
        mSelectedCountry.setPhonecode("+1");
        mSelectedCountry.setIso("US");
        // This must follow the default country above, because setHint reads
        // mSelectedCountry.getIso() at once.
        setHint();

        btnActive = AnimationUtils.loadAnimation(this, R.anim.view_visible_bottom);
        btnDeActive = AnimationUtils.loadAnimation(this, R.anim.view_gone_bottom);
        animCenter = AnimationUtils.loadAnimation(this, R.anim.move);
        animLeft = AnimationUtils.loadAnimation(this, R.anim.move_left);
        animRight = AnimationUtils.loadAnimation(this, R.anim.move_right);
    }

    /**
     * Builds the phone mask from the library's example mobile number for the selected country. If
     * no example exists, the previous mask and hint stay as they were.
     */
    private void setHint() {
        if (edtPhone != null) {
            phoneNumber = mPhoneUtil.getExampleNumberForType(mSelectedCountry.getIso(), PhoneNumberUtil.PhoneNumberType.MOBILE);
            L.print("Phone Number SetHint ==>" + phoneNumber + " fdsgfg  ==> " + mSelectedCountry.getIso());
            if (phoneNumber != null) {
                hint = mPhoneUtil.formatInOriginalFormat(phoneNumber, mSelectedCountry.getIso());
                hint = mask(hint);
                String nat = mPhoneUtil.formatInOriginalFormat(phoneNumber, mSelectedCountry.getIso());
                L.print("ddfsfs  ==> " + hint);
                L.print("ddfsfs  ==> " + nat);
                // A leading trunk prefix '0' is not part of the mask
                if (nat.charAt(0) == '0') {
                    edtPhone.setMask(hint.replaceFirst("#", ""));
                } else {
                    edtPhone.setMask(hint);
                }
                edtPhone.setHint("0000000000");
            }
        }
    }

    /**
     * Replaces every ASCII digit with #, leaving separators in place. For example, "(201)
     * 555-0123" becomes "(###) ###-####".
     */
    public static String mask(String s) {
        return s.replaceAll("[0-9]", "#");
    }

    /**
     * Stops any animation running on the three rl layouts.
     */
    private void clearShineAnimation() {
        rl1.clearAnimation();
        rl2.clearAnimation();
        rl3.clearAnimation();
    }


    /**
     * Performs the check for the field validation.
     *
     * @return true - when success false - when error
     */
    public boolean checkValidation() {
        // The checks run in a fixed order: email format, then password length, then phone length.
        // Only the first failure shows an alert. Both length ranges are inclusive of the
        // configured min and max. The phone length is measured on L.getEditText's value, while the
        // Register receives edtPhone.getRawText().
        boolean isValid = false;
        if (!L.isValidEmail(L.getEditText(edtEmail))) {
            L.generalOkAlert(this, getResources().getString(R.string.alert_valid_email));
        } else if (L.getEditText(edtPassword).length() < getResources().getInteger(R.integer.password_min) || L.getEditText(edtPassword).length() > getResources().getInteger(R.integer.password_max)) {
            L.generalOkAlert(this, getResources().getString(R.string.alert_password_length));
        } else if (L.getEditText(edtPhone).length() < getResources().getInteger(R.integer.phone_min_length) || L.getEditText(edtPhone).length() > getResources().getInteger(R.integer.phone_max_length)) {
            L.generalOkAlert(this, getResources().getString(R.string.alert_phone_length));
        } else {
            isValid = true;
        }
        return isValid;
    }

    private void keyComponents() {
        ivLeftBack.setVisibility(View.VISIBLE);
        txtTitle.setText(getString(R.string.ph_create_account));
    }

    public void performBack() {
        L.hideKeyboard(this);
        onBackPressed();
    }

    /**
     * Passes the current country to the picker so it can show it. The answer returns through
     * onActivityResult under REQUEST_COUNTRY.
     */
    public void performChooseCountryAction() {
        Intent intent = new Intent(this, CountryActivity.class);
        intent.putExtra(getString(R.string.extra_country), mSelectedCountry);
        startActivityForResult(intent, REQUEST_COUNTRY);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    public void performNext() {
        // Each of the three fields must be longer than the arraylength integer before validation
        // runs. If any is not, the tap does nothing and shows no alert.
        if (L.getEditText(edtEmail).length() > getResources().getInteger(R.integer.arraylength) && L.getEditText(edtPassword).length() > getResources().getInteger(R.integer.arraylength) && L.getEditText(edtPhone).length() > getResources().getInteger(R.integer.arraylength)) {
            if (checkValidation()) {
                // The ISO code is lowercased here, while the flag lookup in onActivityResult uses
                // the ISO exactly as the picker returns it.
                Register register = new Register(L.getEditText(edtEmail), L.getEditText(edtPassword), edtPhone.getRawText(), mSelectedCountry.getIso().toLowerCase(), mSelectedCountry.getPhonecode(), mSelectedCountry.getName());
                Intent intent = new Intent(this, CreateProfileActivity.class);
                intent.putExtra(getString(R.string.extra_register_detail), register);
                startActivityForResult(intent, REQUEST_REGISTER);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        // Only ACTION_UP and ACTION_MOVE on a focused EditText are checked. A view whose class
        // name starts with the str_web_kit string is skipped. The event is always passed on to
        // super afterwards.
        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && (v instanceof EditText) && !v.getClass().getName().startsWith(getString(R.string.str_web_kit))) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // This maps the raw screen point into the coordinate space of the view's parent, so it
            // can be compared with getLeft, getRight, getTop and getBottom. For example, with the
            // view at screen x 100 and left 20, a touch at raw x 90 gives x 10, which is less than
            // 20, so the keyboard hides.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                L.hideKeyboard(this);
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUNTRY && resultCode == RESULT_OK) {
            // The flag drawable is found by name, as the ISO code followed by the str_flag string.
            // The mask is then rebuilt for the new country.
            mSelectedCountry = (CountryCodeDetail) data.getSerializableExtra(getString(R.string.extra_result));
            String flagName = mSelectedCountry.getIso() + getString(R.string.str_flag);
            mImgCreateAccountFlag.setImageResource(L.getDrawableResId(this, flagName));
            setHint();
        } else if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
            // A successful profile step closes this screen too and passes RESULT_OK on to whoever
            // started it.
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the slide-right pair, the reverse of the slide-left transition used on entry.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
