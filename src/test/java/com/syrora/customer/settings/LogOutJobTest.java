/*
 * Checks the ways a signed-in session ends: the drawer's log-out, and a stored secret the backend
 * no longer accepts, found either on the next start or on a settings log-out. Each path must leave
 * no stored user and no application id. The drawer's lock mode tells a logged-in home from a
 * logged-out one. connectedHome waits for the socket first, so counts taken after it measure only
 * the log-out under test.
 */
package com.syrora.customer.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import com.syrora.customer.AppTestBase;
import com.syrora.customer.R;
import com.syrora.customer.bean.User;
import com.syrora.customer.main.LoginIntroActivity;
import com.syrora.customer.models.AppIdModel;
import com.syrora.customer.scheduledtrips.TripByHour;
import com.syrora.customer.socket.GeneralSocket;
import com.syrora.customer.utils.Prefs;

import org.json.JSONObject;
import org.junit.Test;

import static com.syrora.customer.settings.SettingsJobTest.homeAfter;
import static com.syrora.customer.settings.SettingsJobTest.storedUser;

/** The drawer's log-out, and the forced logout when the backend no longer takes the secret. */
public class LogOutJobTest extends AppTestBase {

    /**
     * The drawer is unlocked for a signed-in rider and locked closed when logged out, so its mode
     * on the START edge stands for the login state.
     */
    static int drawerLock(TripByHour home) {
        return home.drawer.getDrawerLockMode(Gravity.START);
    }

    /** The signed-in home, once its socket has connected (the app then sends updateUserSocket). */
    TripByHour connectedHome() {
        // Counting before the launch lets the wait below see a new updateUserSocket, not one left
        // over from earlier in the test.
        int connects = backend.traffic().received("updateUserSocket").size();
        TripByHour home = homeAfter(launch());
        waitUntil("the socket", () -> backend.traffic().received("updateUserSocket").size() > connects);
        return home;
    }

    @Test
    public void drawerLogOutEndsSessionAndNextStartIsLoggedOut() {
        User user = signedIn("leave@example.com");
        TripByHour home = connectedHome();
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawerLock(home));
        // The baseline is taken once the socket is connected, so the later wait passes only if the
        // log-out itself sends userDisconnect.
        int disconnects = backend.traffic().received("userDisconnect").size();

        home.findViewById(R.id.rlbtnLogOut).performClick();
        // Log-out starts a fresh TripByHour rather than a login screen.
        TripByHour fresh = next(home, TripByHour.class);
        assertEquals(String.valueOf(user.getPkappuid()), backend.traffic().lastRequest("logout").get("pkappuid"));
        assertNull(storedUser());
        assertNull(AppIdModel.getApplicationId());
        waitUntil("userDisconnect", () -> backend.traffic().received("userDisconnect").size() > disconnects);
        waitUntil("the socket to close", () -> !GeneralSocket.mSocket.connected());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerLock(fresh));
        // The backend ended the session: the old secret is refused, and the password logs in again.
        JSONObject refused = post("changePassword", "pkappuid", String.valueOf(user.getPkappuid()), "secret", user.getSecret(),
                "currentpassword", "secret12", "newpassword", "secret34");
        // changePassword is used here only as a call that needs the secret; invalidSecretStatus in
        // the reply shows the server dropped it. The reply is the failure message, so a failing
        // run prints it.
        assertTrue(refused.toString(), refused.optBoolean("invalidSecretStatus"));

        // A later start shows the logged-out home.
        TripByHour later = homeAfter(launch());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerLock(later));
        assertNull(storedUser());
        // The password still logs in, so log-out ended only the session, not the account.
        assertTrue(post("userLogin", "email", "leave@example.com", "password", "secret12", "regtype", "app").optBoolean("status"));
    }

    @Test
    public void secretEndedElsewhereForcesLogoutOnNextStart() throws Exception {
        signedIn("elsewhere@example.com");
        // Another device logs in with this account and logs this one out.
        JSONObject other = post("userLogin", "email", "elsewhere@example.com", "password", "secret12", "regtype", "app");
        // The second login reports the account as in use elsewhere. logoutOtherDevice then ends
        // the first session on the server, which leaves the device's stored secret stale.
        assertTrue(other.optBoolean("isLogedInOtherDevice"));
        assertTrue(post("logoutOtherDevice", "email", "elsewhere@example.com", "password", "secret12", "loginType", "app").optBoolean("status"));

        // The home screen asks for the current trip over the socket; the answer rejects the secret.
        TripByHour home = homeAfter(launch());
        LoginIntroActivity intro = next(home, LoginIntroActivity.class);
        // Here the rejection arrives on the socket, in the reply to the current-trip query.
        assertTrue(new JSONObject(backend.traffic().lastSent("return_getCurrentTripByUser")).getBoolean("invalidSecretStatus"));
        assertTrue(textOf(latestDialog()).contains(intro.getString(R.string.ph_other_device)));
        assertNull(storedUser());
        assertNull(AppIdModel.getApplicationId());
        // pref_other_login is read with a default of true, so false shows the flag was written
        // when the message was shown.
        assertFalse(Prefs.with(app()).getBoolean(app().getString(R.string.pref_other_login), true)); // shown once
    }

    @Test
    public void settingsLogOutWithSessionEndedElsewhereForcesLogout() throws Exception {
        signedIn("replaced@example.com");
        TripByHour home = connectedHome();
        assertTrue(post("logoutOtherDevice", "email", "replaced@example.com", "password", "secret12", "loginType", "app").optBoolean("status"));

        drawer(home, R.id.nav_setting);
        home.findViewById(R.id.rlSettingLogOut).performClick();
        LoginIntroActivity intro = next(home, LoginIntroActivity.class);
        // Here the rejection comes in the reply to the logout request itself, and the app takes
        // the same forced-logout path.
        assertTrue(new JSONObject(backend.traffic().lastReply("logout")).getBoolean("invalidSecretStatus"));
        assertTrue(textOf(latestDialog()).contains(intro.getString(R.string.ph_other_device)));
        assertNull(storedUser());
        assertNull(AppIdModel.getApplicationId());
    }
}
