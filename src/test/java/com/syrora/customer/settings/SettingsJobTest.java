/*
 * Runs the drawer's settings screens against the test backend: editing the profile and uploading
 * its picture, the field checks, password changes and the About pages. The static helpers are
 * shared with other tests. homeAfter turns a launched splash into the home screen, waitForAlert
 * waits for a dialog by its text and closes it, and storedUser reads the user the app keeps in
 * preferences. The tests check both what the screens show and what the backend received or now
 * holds. Counts of requests taken before invalid input show that checks on the device stopped the
 * request.
 */
package com.syrora.customer.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.syrora.customer.AppTestBase;
import com.syrora.customer.R;
import com.syrora.customer.bean.User;
import com.syrora.customer.main.SplashActivity;
import com.syrora.customer.scheduledtrips.TripByHour;
import com.syrora.customer.utils.Prefs;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Calendar;

import javax.imageio.ImageIO;

/** The drawer's settings page, the profile and its picture, change password, About and Privacy. */
public class SettingsJobTest extends AppTestBase {

    /**
     * The home screen the launcher opens. The host pauses the finished launcher before building
     * it, so the launcher leaves the EventBus (else it would answer the home's socket connect).
     */
    static TripByHour homeAfter(SplashActivity splash) {
        // The one-element array holds the intent the lambda finds, since the lambda cannot assign
        // a local.
        Intent[] started = new Intent[1];
        // The assignment inside the condition both polls and keeps the result, so the first intent
        // the splash starts must be the home screen or the next assertion fails.
        waitUntil("the home screen", () -> (started[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(TripByHour.class.getName(), started[0].getComponent().getClassName());
        // Activity.performPause is not public API, so it is called through Robolectric's
        // reflection helper, and it runs before start() builds the home screen.
        ReflectionHelpers.callInstanceMethod(Activity.class, splash, "performPause");
        return start(TripByHour.class, started[0]);
    }

    static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Waits for the alert that shows this text, then closes it. */
    static void waitForAlert(String text) {
        // The latest dialog must exist, still be showing and contain the text. A dismissed alert
        // with the same text cannot satisfy a later wait, because that wait requires isShowing.
        waitUntil("the alert: " + text, () -> latestDialog() != null && latestDialog().isShowing()
                && textOf(latestDialog()).contains(text));
        latestDialog().dismiss();
    }

    /**
     * Reads the user object the app keeps under pref_user_data; the log-out tests assert that it
     * is null.
     */
    static User storedUser() {
        return Prefs.with(RuntimeEnvironment.getApplication()).getObject(
                RuntimeEnvironment.getApplication().getString(R.string.pref_user_data), User.class);
    }

    @Test
    public void profileShowsAndUpdatesWithNewPicture() throws Exception {
        signedIn("profile@example.com");
        TripByHour home = homeAfter(launch());
        Fragment settings = drawer(home, R.id.nav_setting);
        assertTrue(settings instanceof SettingFragment);
        assertEquals("Ada Rider", text(home, R.id.txtSettingName));
        assertEquals("profile@example.com", text(home, R.id.txtSettingEmail));

        home.findViewById(R.id.rlSettingProfile).performClick();
        MyAccount account = next(home, MyAccount.class);
        assertEquals("Ada", text(account, R.id.edtAccountFirstName));
        assertEquals("+14155550123", text(account, R.id.txtAccountPhone));
        // The device shows the birth date as month name/day/year, while the server reply below
        // holds it as year-month-day.
        assertEquals("January/01/1990", text(account, R.id.edtAccountBirthDate));
        type(account, R.id.edtAccountFirstName, "Grace");
        type(account, R.id.edtAccountEmail, "grace@example.com");
        account.findViewById(R.id.txtRightText).performClick();
        waitForAlert("Your profile has been updated");
        assertEquals("Grace", storedUser().getFname());
        // The new profile is checked in the reply's record, the server's view, and not only on the
        // device.
        JSONObject held = new JSONObject(backend.traffic().lastReply("updateProfile")).getJSONObject("record");
        assertEquals("Grace", held.getString("fname"));
        assertEquals("grace@example.com", held.getString("email"));
        assertEquals("1990-01-01", held.getString("dob"));
        // The old email no longer maps to a user id, so the change replaced the email instead of
        // leaving a second account.
        assertEquals(0, backend.userId("profile@example.com"));

        // A picture picked from the gallery goes through the crop screen and is uploaded.
        File picture = File.createTempFile("portrait", ".jpg");
        // An 800x600 JPEG on disk gives the crop screen a real image to decode.
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        account.findViewById(R.id.txtAccountChangePicture).performClick();
        Intent chooser = shadowOf(account).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser itself is never run: its result comes back as RESULT_OK carrying the temp
        // file's URI, and the account screen goes on to ImageCropActivity.
        shadowOf(account).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ImageCropActivity crop = next(account, ImageCropActivity.class);
        // The crop screen's save button becomes visible once the picture is ready.
        waitUntil("the cropped picture", () -> crop.findViewById(R.id.txtRightText).getVisibility() == View.VISIBLE);
        crop.findViewById(R.id.txtRightText).performClick();
        waitUntil("the upload", crop::isFinishing);
        String url = storedUser().getMediumimg();
        // The stored image URL ends with the user id of the new email, so the upload is filed
        // under the updated account.
        assertTrue(url, url.endsWith("/images/" + backend.userId("grace@example.com") + ".jpg"));
        // The URL is fetched from the test JVM itself, which shows the backend actually serves the
        // file.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.readAllBytes().length > 0); // the backend holds the uploaded picture
        }
        // Hands the crop screen's result back to the account screen before that screen is left.
        returnResult(crop, account);
        account.findViewById(R.id.ivLeftBack).performClick();
        assertTrue(account.isFinishing());

        // Back on the settings page, the drawer shows the new name and loads the new picture.
        ImageView avatar = home.findViewById(R.id.ivInviteFriends);
        backTo(home);
        assertEquals("Grace Rider", text(home, R.id.txtSettingName));
        // Picasso batches its results on a delayed message, so the clock moves on while waiting.
        waitUntil("the uploaded 512px avatar", () -> {
            // Each poll moves the clock on by 100 ms and runs whatever falls due; a 512-pixel-wide
            // bitmap is the sign that the uploaded picture is shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return avatar.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 512;
        });
    }

    @Test
    public void profileChecksItsFieldsAndATakenEmail() {
        // A second account is registered first, so its email is already taken when this rider
        // tries it.
        post("register", "fname", "Other", "lname", "Rider", "email", "taken@example.com", "password", "secret12",
                "phone", "+14155550999", "countrycode", "US", "phonecode", "+1", "dob", "1991-02-03", "devicetype", "android");
        signedIn("fields@example.com");
        TripByHour home = homeAfter(launch());
        drawer(home, R.id.nav_setting);
        home.findViewById(R.id.rlSettingProfile).performClick();
        MyAccount account = next(home, MyAccount.class);
        // The request count before the invalid attempts must be unchanged after them, which shows
        // the device's checks stopped each one.
        int sent = backend.traffic().requests("updateProfile").size();

        type(account, R.id.edtAccountFirstName, "");
        account.findViewById(R.id.txtRightText).performClick();
        waitForAlert(account.getString(R.string.alert_field_valid_name));
        type(account, R.id.edtAccountFirstName, "Ada");
        type(account, R.id.edtAccountEmail, "not-an-email");
        account.findViewById(R.id.txtRightText).performClick();
        waitForAlert(account.getString(R.string.alert_valid_email));
        account.findViewById(R.id.edtAccountBirthDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // January 1 of the current year is refused with alert_valid_dob, and the field keeps its
        // earlier date.
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR), 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForAlert(account.getString(R.string.alert_valid_dob));
        assertEquals("January/01/1990", text(account, R.id.edtAccountBirthDate));
        assertEquals(sent, backend.traffic().requests("updateProfile").size());

        // The backend refuses another account's email; nothing changes on the device.
        type(account, R.id.edtAccountEmail, "taken@example.com");
        account.findViewById(R.id.txtRightText).performClick();
        // The server refuses the email. The stored user keeps the old email, and the old account
        // still has a positive id.
        waitForAlert("This email is already registered");
        assertEquals("fields@example.com", storedUser().getEmail());
        assertTrue(backend.userId("fields@example.com") > 0);
    }

    @Test
    public void changedPasswordLogsIn() {
        User user = signedIn("password@example.com");
        TripByHour home = homeAfter(launch());
        drawer(home, R.id.nav_setting);
        home.findViewById(R.id.rlSettingChangePassword).performClick();
        ChangePassword change = next(home, ChangePassword.class);
        int sent = backend.traffic().requests("changePassword").size();

        type(change, R.id.edtPassword, "newpass12");
        type(change, R.id.edtConfirmPassword, "newpass21");
        change.findViewById(R.id.txtRightText).performClick();
        // Mismatched passwords are stopped before any request goes out.
        waitForAlert(change.getString(R.string.alert_miss_match));
        assertEquals(sent, backend.traffic().requests("changePassword").size());

        type(change, R.id.edtConfirmPassword, "newpass12");
        change.findViewById(R.id.txtRightText).performClick();
        waitForAlert("Your password has been changed");
        // The current password sent is the one the rider signed in with, so the app took it from
        // what it had stored.
        assertEquals("secret12", backend.traffic().lastRequest("changePassword").get("currentpassword"));
        // After success, the new password is what preferences hold.
        assertEquals("newpass12", Prefs.with(app()).getString(app().getString(R.string.pref_password), ""));

        // The backend takes the new password and refuses the old one.
        post("logout", "pkappuid", String.valueOf(user.getPkappuid()), "secret", user.getSecret());
        // The old password now gets the backend's login failure message, and the new one logs in.
        assertEquals("Invalid email or password", post("userLogin", "email", "password@example.com", "password", "secret12", "regtype", "app").optString("msg"));
        assertTrue(post("userLogin", "email", "password@example.com", "password", "newpass12", "regtype", "app").optBoolean("status"));
    }

    @Test
    public void changePasswordChecksLengthsAndSession() {
        signedIn("rules@example.com");
        TripByHour home = homeAfter(launch());
        drawer(home, R.id.nav_setting);
        home.findViewById(R.id.rlSettingChangePassword).performClick();
        ChangePassword change = next(home, ChangePassword.class);
        int sent = backend.traffic().requests("changePassword").size();

        // "short" fails the length rule. Next, the confirmation is 27 characters and differs from
        // the password, yet the confirm-length alert is what shows, so the lengths are checked
        // before the match.
        type(change, R.id.edtPassword, "short");
        type(change, R.id.edtConfirmPassword, "short");
        change.findViewById(R.id.txtRightText).performClick();
        waitForAlert(change.getString(R.string.alert_password_length));
        type(change, R.id.edtPassword, "longenough");
        type(change, R.id.edtConfirmPassword, "this-one-is-far-too-long-21");
        change.findViewById(R.id.txtRightText).performClick();
        waitForAlert(change.getString(R.string.alert_confirm_password_length));
        assertEquals(sent, backend.traffic().requests("changePassword").size());

        // Signed in elsewhere meanwhile: the rejected secret ends the session here.
        assertTrue(post("logoutOtherDevice", "email", "rules@example.com", "password", "secret12", "loginType", "app").optBoolean("status"));
        type(change, R.id.edtConfirmPassword, "longenough");
        change.findViewById(R.id.txtRightText).performClick();
        next(change, com.syrora.customer.main.LoginIntroActivity.class);
        assertEquals(null, storedUser());
    }

    @Test
    public void aboutOpensPrivacyAndTermsPages() throws Exception {
        signedIn("about@example.com");
        TripByHour home = homeAfter(launch());
        drawer(home, R.id.nav_setting);
        home.findViewById(R.id.rlSettingAbout).performClick();
        AboutKey about = next(home, AboutKey.class);
        assertEquals(about.getString(R.string.ph_about), text(about, R.id.txtTitle));
        // The version line begins with the str_version label.
        assertTrue(text(about, R.id.tvVersion).startsWith(about.getString(R.string.str_version)));

        about.findViewById(R.id.rlTermsPrivacy).performClick();
        PrivacyPolicy privacy = next(about, PrivacyPolicy.class);
        assertEquals(about.getString(R.string.ph_privacy_policy), text(privacy, R.id.txtTitle));
        // Both pages load a local HTML asset into the same PrivacyPolicy activity and are told
        // apart by title and URL.
        assertEquals("file:///android_asset/html/KeyPrivacyPolicy.html",
                shadowOf((WebView) privacy.findViewById(R.id.webPolicy)).getLastLoadedUrl());

        about.findViewById(R.id.rlTermsUse).performClick();
        PrivacyPolicy terms = next(about, PrivacyPolicy.class);
        assertEquals(about.getString(R.string.ph_terms_of_use), text(terms, R.id.txtTitle));
        assertEquals("file:///android_asset/html/TermsAndConditionSetting.html",
                shadowOf((WebView) terms.findViewById(R.id.webPolicy)).getLastLoadedUrl());
        // The WebView check only shows which URL was requested, so the asset files are also opened
        // and must hold more than whitespace.
        for (String page : new String[]{"html/KeyPrivacyPolicy.html", "html/TermsAndConditionSetting.html"}) {
            try (InputStream in = app().getAssets().open(page)) {
                assertFalse(page, new String(in.readAllBytes()).trim().isEmpty());
            }
        }
    }
}
