package com.syrora.customer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.syrora.customer.AppTestBase;
import com.syrora.customer.R;
import com.syrora.customer.bean.User;
import com.syrora.customer.main.LoginActivity;
import com.syrora.customer.main.LoginIntroActivity;
import com.syrora.customer.models.CarModel;
import com.syrora.customer.scheduledtrips.TripByHour;
import com.syrora.customer.utils.Prefs;

import org.json.JSONObject;

/** Reaching the account screens from the start, and driving their views. */
abstract class AccountTestBase extends AppTestBase {

    /** Home past the walkthrough, no stored user: "Request on demand" opens the login intro. */
    LoginIntroActivity loginIntro() {
        Prefs.with(app()).save(app().getString(R.string.pref_first_time_login), true);
        TripByHour home = go(launch(), TripByHour.class);
        click(home, R.id.ll_requestOnDemand);
        return go(home, LoginIntroActivity.class);
    }

    /** The activity that the app starts comes to the front; the host pauses the one below it. */
    static <T extends Activity> T go(Activity from, Class<T> expected) {
        T to = next(from, expected);
        if (!from.isDestroyed()) { // a finished one is already gone
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(from);
        }
        return to;
    }

    /** The finished activity's result goes back, and the one below comes to the front again. */
    static void back(Activity from, Activity to) {
        returnResult(from, to);
        if (!to.isFinishing()) {
            resume(to);
        }
    }

    static void resume(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        idle();
    }

    /** An account registered (not yet verified) with the password "pass1234". */
    static void registered(String email) {
        post("register", "fname", "Ada", "lname", "Rider", "email", email, "password", "pass1234",
                "phone", "+14155550123", "onlyphoneno", "4155550123", "countrycode", "+1", "phonecode", "us",
                "dob", "1990-01-01", "devicetype", "android");
    }

    /** A verified account, signed in on another device when the test starts (as verifyEmail leaves it). */
    static JSONObject verified(String email) {
        registered(email);
        return post("verifyEmail", "email", email, "verifycode", backend.lastVerificationCode(email)).optJSONObject("record");
    }

    /** The login intro's sign-in screen, with the email and password typed and sent. */
    LoginActivity signIn(LoginIntroActivity intro, String email, String password) {
        click(intro, R.id.btnSignIn);
        LoginActivity login = go(intro, LoginActivity.class);
        type(login, R.id.edtEmail, email);
        type(login, R.id.edtPassword, password);
        click(login, R.id.btnNext);
        return login;
    }

    /** Signed in as the app leaves it: user stored, car table filled, userLogin on the socket. */
    void assertSignedIn(String email) {
        int id = backend.userId(email);
        waitUntil("userLogin on the socket", () -> backend.traffic().received("userLogin").stream()
                .anyMatch(m -> m.contains("\"pkappuid\":" + id)));
        User user = Prefs.with(app()).getObject(s(R.string.pref_user_data), User.class);
        assertEquals(id, (int) user.getPkappuid());
        assertEquals(email, user.getEmail());
        int cars = post("getAllCarType", "pkappuid", "" + id, "secret", user.getSecret()).optJSONArray("record").length();
        assertTrue(cars > 0);
        assertEquals(cars, CarModel.getAllCarDetails().size());
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        idle();
    }

    /** The birth-date field opens a date picker; the date is picked and set. */
    static void pickDate(Activity a, int id, int year, int month, int day) {
        click(a, id);
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Waits for an alert showing the text, then presses its OK. */
    static void alertShows(String text) {
        waitUntil("an alert: " + text, () -> latestDialog() != null && latestDialog().isShowing()
                && textOf(latestDialog()).contains(text));
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    String s(int id) {
        return app().getString(id);
    }
}
