/*
 * Drives phone verification end to end against the test backend. Each test registers an unverified
 * account, signs in from the login intro and lands on VerificationActivity, then types codes read
 * straight from the backend's last verification code. One test enters a wrong code, sees the
 * invalid label and checks that the code is unchanged, then enters the right one to sign in.
 * Another resends the code and changes the number, checking mail counts and alerts. The third
 * stops the backend during the check to reach the failure screen, and restarts it in a finally
 * block so later steps have a live server.
 */
package com.syrora.customer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.syrora.customer.R;
import com.syrora.customer.bean.User;
import com.syrora.customer.main.LoginActivity;
import com.syrora.customer.main.LoginIntroActivity;
import com.syrora.customer.main.NavigationMenuActivity;
import com.syrora.customer.main.VerificationActivity;
import com.syrora.customer.main.VerificationChangeMobile;
import com.syrora.customer.main.VerificationFail;
import com.syrora.customer.utils.Prefs;

import org.junit.Test;

/** Verify the phone with the emailed code (here reached by signing in to an unverified account). */
public class VerifyPhoneJobTest extends AccountTestBase {

    private static String mobile(VerificationActivity v) {
        // Reads the number the screen displays, so the tests can compare it with what the backend
        // sent or stored.
        return ((TextView) v.findViewById(R.id.txtMobile)).getText().toString();
    }

    @Test
    public void rightCodeSignsInAfterAWrongOne() {
        registered("verify@example.com");
        LoginIntroActivity intro = loginIntro();
        LoginActivity login = signIn(intro, "verify@example.com", "pass1234");
        VerificationActivity verify = go(login, VerificationActivity.class);
        assertEquals("+14155550123", mobile(verify));
        View invalid = verify.findViewById(R.id.labelInvalid);
        // The label must start hidden, so the wait below proves that the wrong code is what showed
        // it.
        assertTrue(invalid.getVisibility() != View.VISIBLE);

        String code = backend.lastVerificationCode("verify@example.com");
        // Picks a code that always differs from the real one: "1111" when the real code is "0000",
        // otherwise "0000".
        type(verify, R.id.edtVerificationCode, code.equals("0000") ? "1111" : "0000");
        waitUntil("the invalid label", () -> invalid.getVisibility() == View.VISIBLE);
        // Reading the same code back shows that the failed attempt did not make the backend issue
        // a new one.
        assertEquals(code, backend.lastVerificationCode("verify@example.com")); // still unverified

        type(verify, R.id.edtVerificationCode, code);
        // The activity finishing marks a successful check, so the stored session is only inspected
        // after it.
        waitUntil("verification to finish", verify::isFinishing);
        assertSignedIn("verify@example.com");
        // Unwinds the back stack from verify to login to the intro, which then opens
        // NavigationMenuActivity for the signed-in user.
        back(verify, login);
        back(login, intro);
        go(intro, NavigationMenuActivity.class);
    }

    @Test
    public void resendAndChangeNumberSendNewCodes() {
        registered("resend@example.com");
        LoginIntroActivity intro = loginIntro();
        VerificationActivity verify = go(signIn(intro, "resend@example.com", "pass1234"), VerificationActivity.class);
        // Counts the mails before the resend, so the checks below hold whatever the sign-in
        // already sent.
        int mails = backend.mailsTo("resend@example.com").size();
        click(verify, R.id.btnResend);
        alertShows("A new verification code has been sent to +14155550123");
        assertEquals(mails + 1, backend.mailsTo("resend@example.com").size());

        click(verify, R.id.btnChange);
        VerificationChangeMobile change = go(verify, VerificationChangeMobile.class);
        // Saving with an empty field, then with five digits, must each raise its own validation
        // alert before a ten-digit number is accepted.
        click(change, R.id.btnSave);
        alertShows(s(R.string.alert_phone));
        type(change, R.id.edtPhone, "41555");
        click(change, R.id.btnSave);
        alertShows(s(R.string.alert_phone_length));
        type(change, R.id.edtPhone, "4155550177");
        click(change, R.id.btnSave);
        alertShows("Phone number changed. A new verification code has been sent to +14155550177");
        back(change, verify);
        assertEquals("+14155550177", mobile(verify));
        // The request carries the local number without the country code that the screen shows.
        assertEquals("4155550177", backend.traffic().lastRequest("changePhoneNumber").get("onlyphoneno"));
        // Index mails + 1 is the change's mail: with 2 mails before, the resend lands at index 2
        // and the change at index 3.
        String last = backend.mailsTo("resend@example.com").get(mails + 1);
        assertTrue(last, last.contains(backend.lastVerificationCode("resend@example.com")) && last.contains("+14155550177"));

        type(verify, R.id.edtVerificationCode, backend.lastVerificationCode("resend@example.com"));
        waitUntil("verification to finish", verify::isFinishing);
        assertSignedIn("resend@example.com");
    }

    @Test
    public void failedVerifyOffersTryAgainFromTheLoginIntro() {
        registered("fail@example.com");
        VerificationActivity verify = go(signIn(loginIntro(), "fail@example.com", "pass1234"), VerificationActivity.class);
        // Keeps the HTTP port so the restarted backend answers on the same address the app calls.
        int http = backend.httpPort();
        backend.stop(); // the network fails while the code is checked
        VerificationFail fail;
        try {
            type(verify, R.id.edtVerificationCode, backend.lastVerificationCode("fail@example.com"));
            fail = go(verify, VerificationFail.class);
        } finally {
            // Runs in finally so a failed step never leaves the backend down; the socket port is
            // parsed from the app's own socket_url.
            backend.start(http, Uri.parse(app().getString(R.string.socket_url)).getPort());
        }
        click(fail, R.id.relTryAgain);
        LoginIntroActivity intro = go(fail, LoginIntroActivity.class);
        // Try again must have removed the stored user data, not just changed screens.
        assertNull(Prefs.with(app()).getObject(s(R.string.pref_user_data), User.class));
        assertTrue(intro.findViewById(R.id.btnSignIn).isShown());
    }
}
