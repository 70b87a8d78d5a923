package com.syrora.customer.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syrora.backend.Driver;
import com.syrora.customer.AppTestBase;
import com.syrora.customer.R;
import com.syrora.customer.bean.User;
import com.syrora.customer.home.KeyRequestActivity;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.main.NavigationMenuActivity;
import com.syrora.customer.main.SearchLocationActivity;
import com.syrora.customer.main.SplashActivity;

import com.syrora.customer.scheduledtrips.TripByHour;

import java.util.ArrayList;
import java.util.List;

/** A rider with a default card (and a second one), a saved work place and a saved home place; the ride steps. */
abstract class TripJobBase extends AppTestBase {
    static final String WORK = "1 Ferry Building, San Francisco", HOME = "Dolores St & 19th St, San Francisco";
    User rider;
    NavigationMenuActivity map;

    /** A tap on the view; the next tap comes in a later frame (ButterKnife drops a second one in the same frame). */
    static void press(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    User rider(String email) {
        rider = signedIn(email);
        addCard("tok_visa_4242_12_30");
        addCard("tok_mastercard_5555_11_31");
        place("work", "37.7955", "-122.3937", WORK);
        place("home", "37.7596", "-122.4269", HOME);
        // The two Economy drivers back where the fleet starts them: James Chen is the nearest.
        backend.driver(101).moveDriver(37.786, -122.409);
        backend.driver(102).moveDriver(37.77, -122.43);
        return rider;
    }

    void addCard(String token) {
        post("addPayment", "pkappuid", "" + rider.getPkappuid(), "secret", rider.getSecret(), "cardstripetoken", token, "paytype", "card", "cardicon", "visa");
    }

    private void place(String type, String lat, String lng, String address) {
        post("addFavoriteLocation", "pkappuid", "" + rider.getPkappuid(), "secret", rider.getSecret(), "floctitle", type,
                "floctype", type, "floclatitude", lat, "floclongitude", lng, "flocaddress", address);
    }

    /** The app's start to its home screen, once the socket is up (the launcher may open home twice). */
    TripByHour open() {
        int before = backend.traffic().received("getCurrentTripByUser").size();
        SplashActivity splash = launch();
        TripByHour home = next(splash, TripByHour.class);
        waitUntil("getCurrentTripByUser", () -> backend.traffic().received("getCurrentTripByUser").size() > before);
        drain(home, TripByHour.class);
        return home;
    }

    /** The app reopened: a new process (fresh socket and event bus), then its start. */
    TripByHour reopen() throws Exception {
        resetStatics();
        return open();
    }

    /** next(), then drops the same start made again by screens that stay registered behind. */
    <T extends Activity> T nextOnly(Activity from, Class<T> expected) {
        T next = next(from, expected);
        drain(from, expected);
        return next;
    }

    /** Drops the starts of this screen still queued, keeping the others in their order; gives how many it dropped. */
    private static int drain(Activity from, Class<?> cls) {
        idle();
        List<Intent> others = new ArrayList<>();
        int dropped = 0;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (!cls.getName().equals(i.getComponent().getClassName())) others.add(i);
            else dropped++;
        }
        others.forEach(from::startActivity);
        return dropped;
    }

    /** Home → "Request on demand" → the on-demand map → (drop from the saved work place) → Now. */
    KeyRequestActivity requestScreen(TripByHour home, boolean withDrop) {
        home.findViewById(R.id.ll_requestOnDemand).performClick();
        map = next(home, NavigationMenuActivity.class);
        TextView minutes = map.findViewById(R.id.txtPinMinutes);
        waitUntil("nearby cars", () -> minutes.getText().length() > 0);
        if (withDrop) {
            map.findViewById(R.id.linear_home_drop_location).performClick();
            pickSaved(next(map, SearchLocationActivity.class), R.id.llWorkLocation, WORK);
        }
        map.findViewById(R.id.relNow).performClick();
        KeyRequestActivity request = next(map, KeyRequestActivity.class);
        if (withDrop) {
            waitUntil("the fare estimate", () -> request.findViewById(R.id.rlRequestDeatil).getVisibility() == View.VISIBLE);
        }
        return request;
    }

    static void pickSaved(SearchLocationActivity search, int row, String address) {
        waitFor(search, address);
        search.findViewById(row).performClick();
        idle();
    }

    /** Confirms the request; the nearest driver gets it and accepts. */
    TripRequestedActivity accepted(KeyRequestActivity request) {
        int before = backend.traffic().received("sendRequestFromAppUser").size();
        request.findViewById(R.id.btnConfirm).performClick();
        waitUntil("the request", () -> backend.traffic().received("sendRequestFromAppUser").size() > before && driver() != null);
        driver().driverAccept();
        TripRequestedActivity trip = next(request, TripRequestedActivity.class);
        // TripByHourFragment, registered behind, starts it too. Android hands that start to the trip
        // screen on top only when it is singleTop; Robolectric would open a second one.
        if (drain(request, TripRequestedActivity.class) > 0) {
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, app().getPackageManager().queryIntentActivities(
                    new Intent(app(), TripRequestedActivity.class), 0).get(0).activityInfo.launchMode);
        }
        return trip;
    }

    Driver driver() {
        return backend.fleet().forUser(rider.getPkappuid());
    }

    static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).contains(text);
    }

    static void waitFor(Activity a, String text) {
        waitUntil("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> shows(a, text));
    }

    static Dialog waitDialog(String text) {
        waitUntil("a dialog with \"" + text + "\"", () -> latestDialog() != null && latestDialog().isShowing() && textOf(latestDialog()).contains(text));
        return latestDialog();
    }

    /** Clicks the view with this id in the dialog. */
    static void click(Dialog d, int id) {
        View v = d.findViewById(id);
        assertTrue(v != null);
        v.performClick();
        idle();
    }

    /** Taps the row of a ListView that shows this text, as a finger would. */
    static void tap(ListView list, String text) {
        View r = row(list, text);
        int i = list.indexOfChild(r);
        list.performItemClick(r, list.getFirstVisiblePosition() + i, list.getItemIdAtPosition(i));
        idle();
    }

    /** The row of a list or recycler view that shows this text. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String t : texts(list.getChildAt(i))) if (t.contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }
}
