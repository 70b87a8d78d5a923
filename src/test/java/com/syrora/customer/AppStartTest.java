package com.syrora.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.syrora.customer.main.SplashActivity;
import com.syrora.customer.main.WelcomeKeyActivity;
import com.syrora.customer.scheduledtrips.TripByHour;

import org.junit.Test;

/**
 * The start: the README's start command runs this class. It starts the app's launcher against the
 * backend stand-in, does the host's part (the connectivity broadcast, the end of the splash video)
 * and prints each screen that the app reaches by itself.
 */
public class AppStartTest extends AppTestBase {

    static void report(Activity a) {
        idle();
        System.out.println("SCREEN " + a.getClass().getSimpleName() + ": " + texts(a.getWindow().getDecorView()));
        Dialog d = latestDialog();
        if (d != null && d.isShowing()) {
            System.out.println("  DIALOG: " + textOf(d));
        }
    }

    SplashActivity splashToVersionCheck() {
        SplashActivity splash = launch();
        report(splash);
        return splash;
    }

    @Test
    public void firstRunShowsWalkthroughThenHome() {
        SplashActivity splash = splashToVersionCheck();
        WelcomeKeyActivity welcome = next(splash, WelcomeKeyActivity.class);
        report(welcome);
        for (int page = 0; page < 4; page++) {
            welcome.findViewById(R.id.txtNext).performClick();
            idle();
        }
        TripByHour home = next(welcome, TripByHour.class);
        report(home);

        // The walkthrough is shown once: the next start goes straight home.
        SplashActivity again = splashToVersionCheck();
        report(next(again, TripByHour.class));
    }

    @Test
    public void signedInStartConnectsSocketAndOpensHome() {
        signedIn("start@example.com");
        SplashActivity splash = splashToVersionCheck();
        TripByHour home = next(splash, TripByHour.class);
        report(home);
        waitUntil("userLogin on the socket", () -> backend.traffic().lastReceived("userLogin") != null);
    }

    @Test
    public void forcedUpdateKeepsUserOnSplash() {
        backend.setMinimumVersion("99.0");
        SplashActivity splash = splashToVersionCheck();
        waitUntil("the update dialog", () -> latestDialog() != null && latestDialog().isShowing());
        report(splash);
        assertTrue(textOf(latestDialog()).contains(splash.getString(R.string.ph_update)));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(false, splash.isFinishing());
    }
}
