/*
 * Signs in through LoginActivity after setting up each account's state by posting to the backend.
 * signedOutElsewhere() registers, verifies and then logs the account out. Verification leaves it
 * signed in on another device, which would otherwise bring up the other-device dialog; the
 * other-device test skips that step. The screen's own checks refuse bad input, and the server
 * refuses wrong credentials.
 */
package com.syrora.customer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.syrora.customer.R;
import com.syrora.customer.main.ForgotPasswordActivity;
import com.syrora.customer.main.LoginActivity;
import com.syrora.customer.main.LoginIntroActivity;
import com.syrora.customer.main.NavigationMenuActivity;
import com.syrora.customer.utils.Prefs;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

/** Log in with email and password; log out the other device; forgot password. */
public class LoginJobTest extends AccountTestBase {

    private static void signedOutElsewhere(String email) {
        JSONObject user = verified(email);
        post("logout", "pkappuid", user.optString("pkappuid"), "secret", user.optString("secret"));
    }

    @Test
    public void rightPasswordSignsIn() {
        signedOutElsewhere("login@example.com");
        LoginIntroActivity intro = loginIntro();
        LoginActivity login = signIn(intro, "login@example.com", "pass1234");
        waitUntil("login to finish", login::isFinishing);
        assertSignedIn("login@example.com");
        // A successful sign-in also keeps the typed password in Prefs.
        assertEquals("pass1234", Prefs.with(app()).getString(s(R.string.pref_password), null));
        assertEquals("login@example.com", backend.traffic().lastRequest("userLogin").get("email"));
        back(login, intro);
        go(intro, NavigationMenuActivity.class);
    }

    @Test
    public void badInputAndWrongPasswordAreRefused() {
        signedOutElsewhere("wrong@example.com");
        // Checks come in order: email format, then password length (three letters fails), then the
        // server's answer.
        LoginActivity login = signIn(loginIntro(), "wrong@", "pass1234");
        alertShows(s(R.string.alert_valid_email));
        type(login, R.id.edtEmail, "wrong@example.com");
        type(login, R.id.edtPassword, "abc");
        click(login, R.id.btnNext);
        alertShows(s(R.string.alert_password_length));
        type(login, R.id.edtPassword, "pass9999");
        click(login, R.id.btnNext);
        alertShows("Invalid email or password");
        assertTrue(!login.isFinishing());
        // No user object reaches Prefs after a refused login.
        assertEquals(null, Prefs.with(app()).getString(s(R.string.pref_user_data), null));
    }

    @Test
    public void signedInOnAnotherDeviceLogsThatOneOut() {
        verified("other@example.com");
        LoginActivity login = signIn(loginIntro(), "other@example.com", "pass1234");
        // Verification left the account signed in, so the app first asks to log out the other
        // device.
        waitUntil("the other-device dialog", () -> latestDialog() != null && latestDialog().isShowing()
                && textOf(latestDialog()).contains(s(R.string.ph_logout_other_device)));
        Dialog dialog = latestDialog();
        // btnYes sits in the dialog's own layout, so it is found on the dialog, not on the
        // activity.
        dialog.findViewById(R.id.btnYes).performClick();
        waitUntil("login to finish", login::isFinishing);
        assertEquals("other@example.com", backend.traffic().lastRequest("logoutOtherDevice").get("email"));
        assertSignedIn("other@example.com");
    }

    @Test
    public void forgotPasswordMailsANewOneThatSignsIn() {
        signedOutElsewhere("forgot@example.com");
        LoginActivity login = signIn(loginIntro(), "forgot@example.com", "wrongpass");
        alertShows("Invalid email or password");
        click(login, R.id.btnForgotPassword);
        ForgotPasswordActivity forgot = go(login, ForgotPasswordActivity.class);
        type(forgot, R.id.edtEmail, "forgot@");
        click(forgot, R.id.btnReset);
        alertShows(s(R.string.alert_valid_email));
        type(forgot, R.id.edtEmail, "forgot@example.com");
        click(forgot, R.id.btnReset);
        alertShows("A new password has been sent to forgot@example.com");
        // The forgot screen finishes after the OK, and login is resumed directly rather than
        // through back().
        assertTrue(forgot.isFinishing());
        resume(login);
        List<String> mails = backend.mailsTo("forgot@example.com");
        // The newest mail supplies the password. The regex keeps the first non-space run after
        // "new password is", so a one-line mail reading "... new password is Xy12ab9 ..." yields
        // Xy12ab9. The email field still holds the address that signIn typed.
        String password = mails.get(mails.size() - 1).replaceAll(".*new password is (\\S+).*", "$1");
        type(login, R.id.edtPassword, password);
        click(login, R.id.btnNext);
        waitUntil("login to finish", login::isFinishing);
        assertSignedIn("forgot@example.com");
    }
}
