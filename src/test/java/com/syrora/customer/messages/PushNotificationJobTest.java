package com.syrora.customer.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.syrora.backend.Driver;
import com.syrora.customer.AppTestBase;
import com.syrora.customer.R;
import com.syrora.customer.bean.User;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.main.NotificationTransparent;
import com.syrora.customer.main.SplashActivity;
import com.syrora.customer.scheduledtrips.TripByHour;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A push message shows its notification; a tap opens the screen its title calls for. */
public class PushNotificationJobTest extends AppTestBase {

    /** The push service gets a message, as Firebase hands it over: the data as extras. */
    Notification push(String... keyValues) {
        Intent message = new Intent(app(), MyFirebaseMessagingService.class);
        for (int i = 0; i < keyValues.length; i += 2) message.putExtra(keyValues[i], keyValues[i + 1]);
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        Notification n = shadowOf(manager()).getNotification(0);
        // Android's rules that Robolectric leaves out: from a target of 31 the tap's PendingIntent needs a
        // mutability flag, and from 33 a notification needs POST_NOTIFICATIONS, which the app never asks for.
        int target = app().getApplicationInfo().targetSdkVersion;
        assertTrue(target < 31 || (shadowOf(n.contentIntent).getFlags() & (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_MUTABLE)) != 0);
        assertTrue(target < 33);
        return n;
    }

    NotificationManager manager() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The user taps the notification: its intent is sent, and the host starts the activity. */
    Intent tap(Notification n) throws Exception {
        n.contentIntent.send();
        idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    Uri tone(int raw) {
        return Uri.parse("android.resource://" + app().getPackageName() + "/" + raw);
    }

    @Test
    public void tripStartedPushOpensTheRunningTrip() throws Exception {
        User user = signedIn("push@example.com");
        backend.fleet().request(user.getPkappuid(), 1, 37.7749, -122.4194, 37.7880, -122.4075);
        Driver driver = backend.fleet().forUser(user.getPkappuid());
        try {
            driver.driverAccept();
            driver.startTrip();
            int before = backend.traffic().received("getCurrentTripByUser").size();

            Notification n = push("title", "startTripToUser", "sound", "startTripToUser", "message", "Your trip has started");
            assertEquals("Your trip has started", n.extras.getString(Notification.EXTRA_TEXT));
            assertEquals(app().getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("keyapp2", n.getChannelId());
            assertEquals(tone(R.raw.trip_start), manager().getNotificationChannel("keyapp2").getSound());

            Intent opened = tap(n);
            assertEquals(NotificationTransparent.class.getName(), opened.getComponent().getClassName());
            NotificationTransparent router = start(NotificationTransparent.class, opened);
            waitUntil("the route", router::isFinishing);
            assertTrue(backend.traffic().received("getCurrentTripByUser").size() > before);
            // the trip screen over the home screen (the last started comes first)
            assertEquals(TripRequestedActivity.class.getName(), shadowOf(router).getNextStartedActivity().getComponent().getClassName());
            assertEquals(TripByHour.class.getName(), shadowOf(router).getNextStartedActivity().getComponent().getClassName());
        } finally {
            driver.cancelTrip();
        }
    }

    @Test
    public void otherPushesUseTheDefaultToneAndOpenTheLauncher() throws Exception {
        signedIn("push2@example.com");
        Notification n = push("default", "20% off your next ride");
        assertEquals("20% off your next ride", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("keyapp7", n.getChannelId());
        assertEquals(tone(R.raw.notification_default), manager().getNotificationChannel("keyapp7").getSound());
        assertEquals(SplashActivity.class.getName(), tap(n).getComponent().getClassName());

        // A cancelled trip has its own tone, but its tap opens the launcher too.
        n = push("title", "cancelTripToUser", "sound", "cancelTripToUser", "message", "Your driver cancelled the trip");
        assertEquals("keyapp4", n.getChannelId());
        assertEquals(tone(R.raw.trip_cancel), manager().getNotificationChannel("keyapp4").getSound());
        assertEquals(SplashActivity.class.getName(), tap(n).getComponent().getClassName());

        // A trip push tapped when no trip is left opens the home screen alone.
        n = push("title", "tripPaymentSuccessToUser", "message", "Paid");
        Intent opened = tap(n);
        NotificationTransparent router = start(NotificationTransparent.class, opened);
        waitUntil("the route", router::isFinishing);
        assertEquals(TripByHour.class.getName(), shadowOf(router).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(router).getNextStartedActivity());
    }
}
