/*
 * Walks the sign-up chain of intro, CreateAccountActivity, CreateProfileActivity, terms and
 * verification, with a detour through the country picker, and checks the register request the
 * backend recorded. account() fills the first screen. profile() presses Next on that screen, so
 * the account entries must already pass their checks. A full run unwinds every screen with back()
 * before home opens; the other tests stop at the first refusal, whether local or from the server.
 */
package com.syrora.customer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrora.customer.R;
import com.syrora.customer.bean.User;
import com.syrora.customer.main.CountryActivity;
import com.syrora.customer.main.CreateAccountActivity;
import com.syrora.customer.main.CreateProfileActivity;
import com.syrora.customer.main.CreateTermsConditionActivity;
import com.syrora.customer.main.LoginIntroActivity;
import com.syrora.customer.main.NavigationMenuActivity;
import com.syrora.customer.main.VerificationActivity;
import com.syrora.customer.utils.Prefs;

import org.junit.Test;

import java.util.Calendar;
import java.util.Map;

/** Sign up with email, password, phone (country picker) and profile, accept the terms. */
public class SignUpJobTest extends AccountTestBase {

    /**
     * relBottomSection on the intro opens account creation; an empty phone is allowed here and
     * typed later.
     */
    private CreateAccountActivity account(LoginIntroActivity intro, String email, String password, String phone) {
        click(intro, R.id.relBottomSection);
        CreateAccountActivity account = go(intro, CreateAccountActivity.class);
        type(account, R.id.edtEmail, email);
        type(account, R.id.edtPassword, password);
        type(account, R.id.edtPhone, phone);
        return account;
    }

    private CreateProfileActivity profile(CreateAccountActivity account, String fname, String lname, String referral) {
        click(account, R.id.btnNext);
        CreateProfileActivity profile = go(account, CreateProfileActivity.class);
        type(profile, R.id.edtName, fname);
        type(profile, R.id.edtLastName, lname);
        type(profile, R.id.edtReferralCode, referral);
        return profile;
    }

    @Test
    public void signUpRegistersAndVerifies() {
        LoginIntroActivity intro = loginIntro();
        CreateAccountActivity account = account(intro, "new.rider@example.com", "pass1234", "");
        click(account, R.id.img_create_account_flag);
        CountryActivity countries = go(account, CountryActivity.class);
        RecyclerView list = countries.findViewById(R.id.rvCountry);
        // The country list fills in later, and more than 30 rows means it has loaded before the
        // search is typed.
        waitUntil("the countries", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 30);
        type(countries, R.id.edit_country_search, "United King");
        // Typing the search narrows the list to one visible row, and that row is the one clicked.
        waitUntil("the filtered row", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        idle();
        // The picker finishes with the chosen country, and back() returns that result to the
        // account screen.
        back(countries, account);
        type(account, R.id.edtPhone, "7400123456");
        // Digits typed after choosing the country are grouped in its format: 7400123456 shows as
        // 7400 123456.
        assertEquals("7400 123456", ((TextView) account.findViewById(R.id.edtPhone)).getText().toString());

        CreateProfileActivity profile = profile(account, "Grace", "Hopper", "");
        // Months count from zero, so 2 is March and the dob sent is 1990-03-02.
        pickDate(profile, R.id.edtBirthDate, 1990, 2, 2);
        click(profile, R.id.btnNext);
        CreateTermsConditionActivity terms = go(profile, CreateTermsConditionActivity.class);
        click(terms, R.id.btnNext);
        VerificationActivity verify = go(terms, VerificationActivity.class);
        // The verification screen puts the country's dial code before the number, here +44 with
        // 7400123456.
        assertEquals("+447400123456", ((TextView) verify.findViewById(R.id.txtMobile)).getText().toString());

        Map<String, String> reg = backend.traffic().lastRequest("register");
        assertEquals("Grace", reg.get("fname"));
        assertEquals("pass1234", reg.get("password"));
        assertEquals("+447400123456", reg.get("phone"));
        assertEquals("gb", reg.get("phonecode"));
        assertEquals("1990-03-02", reg.get("dob"));
        String code = backend.lastVerificationCode("new.rider@example.com");
        // The first mail to the new address carries the same code that is typed next.
        assertTrue(backend.mailsTo("new.rider@example.com").get(0).contains(code));

        type(verify, R.id.edtVerificationCode, code);
        waitUntil("verification to finish", verify::isFinishing);
        // Screens unwind newest first; each result goes back before the screen below is resumed,
        // unless that screen has finished itself.
        back(verify, terms);
        back(terms, profile);
        back(profile, account);
        back(account, intro);
        go(intro, NavigationMenuActivity.class);
        User user = Prefs.with(app()).getObject(s(R.string.pref_user_data), User.class);
        assertEquals(backend.userId("new.rider@example.com"), (int) user.getPkappuid());
        // The stored user carries the backend's id and verified set to 1.
        assertEquals(1, (int) user.getVerified());
    }

    @Test
    public void eachFieldIsCheckedBeforeRegistering() {
        // The account screen checks in order: email format, password length, phone length. Each
        // alert must be dismissed before the next input is tried.
        CreateAccountActivity account = account(loginIntro(), "not-an-email", "pass1234", "4155550123");
        click(account, R.id.btnNext);
        alertShows(s(R.string.alert_valid_email));
        type(account, R.id.edtEmail, "fields@example.com");
        type(account, R.id.edtPassword, "abc");
        click(account, R.id.btnNext);
        alertShows(s(R.string.alert_password_length));
        type(account, R.id.edtPassword, "pass1234");
        type(account, R.id.edtPhone, "415");
        click(account, R.id.btnNext);
        alertShows(s(R.string.alert_phone_length));
        type(account, R.id.edtPhone, "4155550123");

        // One-letter names pass to this screen and are refused only when Next is pressed; the
        // first name is checked before the last.
        CreateProfileActivity profile = profile(account, "A", "Lovelace", "");
        // A birth date in the current year is refused as soon as it is picked, and the field is
        // cleared.
        pickDate(profile, R.id.edtBirthDate, Calendar.getInstance().get(Calendar.YEAR), 0, 1);
        alertShows(s(R.string.alert_valid_dob));
        assertEquals("", ((TextView) profile.findViewById(R.id.edtBirthDate)).getText().toString());
        pickDate(profile, R.id.edtBirthDate, 1985, 11, 10);
        click(profile, R.id.btnNext);
        alertShows(s(R.string.alert_field_valid_name));
        type(profile, R.id.edtName, "Ada");
        type(profile, R.id.edtLastName, "L");
        click(profile, R.id.btnNext);
        alertShows(s(R.string.alert_field_valid_last_name));
        type(profile, R.id.edtLastName, "Lovelace");
        // An eleven-character referral code is refused, the last local check before registering.
        type(profile, R.id.edtReferralCode, "ABCDEFGHIJK");
        click(profile, R.id.btnNext);
        alertShows(s(R.string.alert_referral_code));
        // No screen was started from the profile, and the backend holds no id (0) for the address,
        // so nothing was registered.
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertEquals(0, backend.userId("fields@example.com"));
    }

    @Test
    public void alreadyRegisteredEmailShowsServerMessage() {
        // The account is created and verified directly at the backend, so only the server can
        // refuse the repeat.
        post("register", "fname", "Old", "lname", "Rider", "email", "taken@example.com", "password", "pass1234",
                "phone", "+14155550111", "dob", "1980-01-01");
        post("verifyEmail", "email", "taken@example.com", "verifycode", backend.lastVerificationCode("taken@example.com"));
        CreateProfileActivity profile = profile(account(loginIntro(), "taken@example.com", "pass1234", "4155550199"),
                "New", "Rider", "");
        pickDate(profile, R.id.edtBirthDate, 1991, 5, 6);
        click(profile, R.id.btnNext);
        CreateTermsConditionActivity terms = go(profile, CreateTermsConditionActivity.class);
        click(terms, R.id.btnNext);
        alertShows("This email is already registered. Please log in.");
        assertNull(shadowOf(terms).getNextStartedActivity());
        // The alert comes from the server's reply, which sets alreadyregister to 1, and terms
        // starts no next screen.
        assertTrue(backend.traffic().lastReply("register").contains("\"alreadyregister\":1"));
    }
}
