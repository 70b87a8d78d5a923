package com.syrora.customer.drawer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.syrora.customer.AppTestBase;
import com.syrora.customer.R;
import com.syrora.customer.bean.User;
import com.syrora.customer.scheduledtrips.TripByHour;

import java.time.Duration;

/** The drawer jobs' start: a signed-in user on the home screen, who opens one drawer row. */
abstract class DrawerJobBase extends AppTestBase {
    User user;
    TripByHour home;

    /** Signs the user in and starts the app up to TripByHour. */
    TripByHour homeAs(String email) {
        user = signedIn(email);
        return home = home();
    }

    String[] auth(String... more) {
        String[] a = new String[more.length + 4];
        a[0] = "pkappuid";
        a[1] = String.valueOf(user.getPkappuid());
        a[2] = "secret";
        a[3] = user.getSecret();
        System.arraycopy(more, 0, a, 4, more.length);
        return a;
    }

    /** Taps a drawer row and waits for the fragment it swaps in after navigation_duration. */
    <F extends Fragment> F open(int row, Class<F> cls) {
        home.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(home.getResources().getInteger(R.integer.navigation_duration)));
        waitUntil(cls.getSimpleName(), () -> cls.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.navigation_content)));
        return cls.cast(home.getSupportFragmentManager().findFragmentById(R.id.navigation_content));
    }
}
