/*
 * Drives sign-in with Facebook from the login intro. facebook() taps the button and fills the
 * sign-in dialog, and each step then follows the activity the app starts with go() and checks the
 * request recorded in the backend traffic. A new profile without a phone goes through
 * CreateFBAccountActivity before verification, while a registered but unverified one goes straight
 * to verification. Each passing path unwinds its screens with back() in reverse order, so every
 * finished activity returns its result before the intro starts the home menu.
 */
package com.syrora.customer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syrora.customer.R;
import com.syrora.customer.main.CreateFBAccountActivity;
import com.syrora.customer.main.LoginIntroActivity;
import com.syrora.customer.main.NavigationMenuActivity;
import com.syrora.customer.main.VerificationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** Log in with Facebook (the stand-in's sign-in dialog); a profile lacking a phone is completed. */
public class FacebookLoginJobTest extends AccountTestBase {

    /** Taps "Sign in with Facebook" and answers the Facebook sign-in dialog (id, name, email, birthday). */
    private void facebook(LoginIntroActivity intro, String id, String name, String email) {
        // The loop keeps the last showing dialog whose text mentions Facebook sign-in; with no
        // match, fb stays null and the test stops at the dereference below.
        click(intro, R.id.btnSignInFacebook);
        AlertDialog fb = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && textOf(d).contains("Facebook sign-in")) {
                fb = (AlertDialog) d;
            }
        }
        // Fields are filled by position in the dialog's view tree: id, name, email, then the
        // birthday written as 04/05/1992. A dialog with fewer than four fields ends the test with
        // an index error.
        List<EditText> fields = new ArrayList<>();
        editTexts(fb.getWindow().getDecorView(), fields);
        String[] values = {id, name, email, "04/05/1992"};
        for (int i = 0; i < 4; i++) {
            fields.get(i).setText(values[i]);
        }
        fb.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Pre-order walk by child index, so the list follows layout order, which the positional
     * filling above depends on.
     */
    private static void editTexts(View v, List<EditText> out) {
        if (v instanceof EditText) {
            out.add((EditText) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                editTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void newProfileWithoutPhoneIsCompletedAndVerified() {
        LoginIntroActivity intro = loginIntro();
        facebook(intro, "100000000000042", "Frank Ocean", "fb.new@example.com");
        CreateFBAccountActivity complete = go(intro, CreateFBAccountActivity.class);
        // Only the first word of the typed name is expected as fname.
        assertEquals("Frank", backend.traffic().lastRequest("loginWithFB").get("fname"));
        // The dialog supplied an email, so the email field stays hidden; the second test leaves
        // the email empty and the field shows.
        assertTrue(!complete.findViewById(R.id.edtEmail).isShown());
        type(complete, R.id.edtPhone, "4155550166");
        // DatePicker months count from zero: 3 is April, giving the dob 1992-04-05 checked below.
        pickDate(complete, R.id.edtBirthDate, 1992, 3, 5);
        click(complete, R.id.btnNext);
        VerificationActivity verify = go(complete, VerificationActivity.class);
        Map<String, String> update = backend.traffic().lastRequest("updateFBAccount");
        assertEquals("fb.new@example.com", update.get("email"));
        assertEquals("+14155550166", update.get("phone"));
        assertEquals("1992-04-05", update.get("dob"));

        type(verify, R.id.edtVerificationCode, backend.lastVerificationCode("fb.new@example.com"));
        // Typing the code is enough to finish verification; no button is pressed.
        waitUntil("verification to finish", verify::isFinishing);
        assertSignedIn("fb.new@example.com");
        back(verify, complete);
        back(complete, intro);
        go(intro, NavigationMenuActivity.class);
    }

    @Test
    public void profileFieldsAreCheckedAndATakenEmailRefused() {
        // A verified account already owns this email, so the server refuses it at the last step.
        verified("fb.taken@example.com");
        LoginIntroActivity intro = loginIntro();
        facebook(intro, "100000000000043", "Nina Simone", "");
        CreateFBAccountActivity complete = go(intro, CreateFBAccountActivity.class);
        assertTrue(complete.findViewById(R.id.edtEmail).isShown());
        type(complete, R.id.edtEmail, "nina@");
        type(complete, R.id.edtPhone, "4155550167");
        // A birth date in the current year is refused as soon as it is picked, before Next is
        // pressed.
        pickDate(complete, R.id.edtBirthDate, Calendar.getInstance().get(Calendar.YEAR), 0, 2);
        alertShows(s(R.string.alert_valid_dob));
        pickDate(complete, R.id.edtBirthDate, 1993, 0, 2);
        click(complete, R.id.btnNext);
        alertShows(s(R.string.alert_email));
        type(complete, R.id.edtEmail, "fb.taken@example.com");
        type(complete, R.id.edtPhone, "41555");
        click(complete, R.id.btnNext);
        alertShows(s(R.string.alert_phone_length));
        type(complete, R.id.edtPhone, "4155550167");
        click(complete, R.id.btnNext);
        // The local checks have passed, so this alert carries the server's refusal, and the screen
        // stays open.
        alertShows("This email is already registered");
        assertTrue(!complete.isFinishing());
    }

    @Test
    public void returningUnverifiedUserIsVerifiedThenGoesHome() {
        registered("fb.back@example.com");
        LoginIntroActivity intro = loginIntro();
        // The intro's own Facebook button is hidden; sign-in goes through btnSignInFacebook
        // instead.
        assertTrue(!intro.findViewById(R.id.btn_fb_login).isShown());
        facebook(intro, "100000000000044", "Ada Rider", "fb.back@example.com");
        // The account already exists, so the completion screen is skipped and verification opens
        // directly.
        VerificationActivity verify = go(intro, VerificationActivity.class);
        type(verify, R.id.edtVerificationCode, backend.lastVerificationCode("fb.back@example.com"));
        waitUntil("verification to finish", verify::isFinishing);
        back(verify, intro);
        go(intro, NavigationMenuActivity.class);
    }
}
