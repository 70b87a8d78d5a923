/*
 * Tests the Scheduled Trips screen against reservations made directly through addFutureTrip. It
 * covers the rows, the fare info dialog, cancelling after a Yes/No question, and the empty state
 * leading to a new request. It also covers the server's alert when a trip is already cancelled.
 * schedule() creates backend state before the fragment opens, so the first load sees it. The tests
 * then cross-check the screen with getFutureTripForUser and with the recorded cancelFutureTrip
 * request.
 */
package com.syrora.customer.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrora.customer.R;
import com.syrora.customer.scheduledtrips.ScheduledTripsFragment;
import com.syrora.customer.scheduledtrips.TripByHour;

import org.json.JSONObject;
import org.junit.Test;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** The drawer's Scheduled Trips lists the user's future trips and cancels one after asking. */
public class ScheduledTripsJobTest extends DrawerJobBase {

    /** A one-way reservation in the service area at 5:00 PM there, far enough ahead for the backend's lead time. */
    int schedule(String from, int daysAhead) throws Exception {
        // The day is counted in the Los Angeles zone, not the JVM default, so "two days ahead" is
        // the same calendar day the list assertions compute; the result has the form "yyyy-MM-dd
        // 17:00:00".
        String when = LocalDate.now(ZoneId.of("America/Los_Angeles")).plusDays(daysAhead).atTime(17, 0)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        JSONObject r = post("addFutureTrip", auth("fromlatitude", "37.7880", "fromlongitude", "-122.4075", "tolatitude", "37.7955",
                "tolongitude", "-122.3937", "fromaddress", from, "toaddress", "1 Ferry Building", "tripdatetime", when,
                "fkctid", "1", "noofpassengers", "1", "iskeypointsredeem", "0"));
        // A refused reservation fails here with the whole reply as the message, instead of
        // surfacing later as a missing row.
        assertTrue(r.toString(), r.getBoolean("status"));
        // pkftid is the server's id for the reservation, used to check which trip a cancel
        // removed.
        return r.getInt("pkftid");
    }

    RecyclerView list(ScheduledTripsFragment f) {
        return f.getView().findViewById(R.id.rvSchedule);
    }

    @Test
    public void listsTripsAndCancelsOneAfterAsking() throws Exception {
        // The list formats times in the default zone, so this makes the stored 17:00 show as
        // "05:00 PM".
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles")); // a device in San Francisco
        homeAs("sched@example.com");
        schedule("333 Post St", 2);
        int later = schedule("700 4th St", 3);
        // Relies on back-to-back reservations getting consecutive ids: if the 700 4th St trip is
        // 42, the 333 Post St trip is 41.
        int sooner = later - 1;
        ScheduledTripsFragment f = open(R.id.nav_reservation, ScheduledTripsFragment.class);
        RecyclerView rv = list(f);
        // Rows load asynchronously; reading texts before both are bound would see a partial list.
        waitUntil("two rows", () -> rv.getChildCount() == 2);
        List<String> shown = texts(rv);
        // The flattened texts have the two-days-ahead trip's pickup second, so row 0 is that
        // sooner trip, which is the one the remove taps below target.
        assertEquals("333 Post St", shown.get(1));
        // The row shows the date as "MMM dd, yyyy" in English followed by the 12-hour time.
        assertTrue(shown.toString(), shown.contains(LocalDate.now(ZoneId.of("America/Los_Angeles")).plusDays(2)
                .format(DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.ENGLISH)) + " 05:00 PM"));
        assertTrue(shown.toString(), shown.containsAll(List.of("One Way", "Economy", "700 4th St")));

        home.findViewById(R.id.ivRightBack).performClick(); // the header's "i": how the fare is set
        assertTrue(textOf(latestDialog()).contains(app().getString(R.string.lbl_schedule_fare)));
        latestDialog().findViewById(R.id.txtClose).performClick();
        idle(); // ButterKnife's debounce re-enables clicks on the next loop

        rv.getChildAt(0).findViewById(R.id.ivRemove).performClick();
        Dialog ask = latestDialog();
        // The confirmation's only texts are its two button labels, Yes then No, joined by textOf.
        assertEquals(app().getString(R.string.button_yes) + " | " + app().getString(R.string.button_no), textOf(ask));
        ask.findViewById(R.id.btn_dialog_delete_payment_no).performClick();
        assertFalse(ask.isShowing());
        // No closes the dialog without a request, so the server still holds both reservations.
        assertEquals(2, post("getFutureTripForUser", auth()).getInt("recordLength"));

        rv.getChildAt(0).findViewById(R.id.ivRemove).performClick();
        latestDialog().findViewById(R.id.btn_dialog_delete_payment_yes).performClick();
        // Yes cancels and reloads the list; waiting on both the count and the remaining address
        // avoids passing on a stale single row.
        waitUntil("the list to reload", () -> rv.getChildCount() == 1 && texts(rv).contains("700 4th St"));
        assertFalse(texts(rv).contains("333 Post St"));
        JSONObject left = post("getFutureTripForUser", auth());
        assertEquals(1, left.getInt("recordLength"));
        assertEquals(later, left.getJSONArray("record").getJSONObject(0).getInt("pkftid"));
        // The recorded request stores pkftid as a string, hence String.valueOf on the expected id.
        assertEquals(String.valueOf(sooner), backend.traffic().lastRequest("cancelFutureTrip").get("pkftid"));
    }

    @Test
    public void emptyListLeadsToMakingARequest() {
        homeAs("nosched@example.com");
        ScheduledTripsFragment f = open(R.id.nav_reservation, ScheduledTripsFragment.class);
        View empty = f.getView().findViewById(R.id.rlEmptyScheduled);
        waitUntil("the empty state", () -> empty.getVisibility() == View.VISIBLE);
        // In the empty state the list container is hidden as GONE, not merely shown empty.
        assertEquals(View.GONE, f.getView().findViewById(R.id.swipeRefreshLayout).getVisibility());
        empty.findViewById(R.id.relMakeRequest).performClick();
        // Without this loop turn the started activity may not be recorded yet.
        idle(); // ButterKnife's debounce re-enables clicks on the next loop
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(TripByHour.class.getName(), started.getComponent().getClassName());
        // Exactly these two flags mean the request screen replaces the task instead of stacking on
        // the drawer.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
    }

    @Test
    public void cancellingATripAlreadyGoneShowsTheServerMessage() throws Exception {
        homeAs("gone@example.com");
        int id = schedule("333 Post St", 2);
        ScheduledTripsFragment f = open(R.id.nav_reservation, ScheduledTripsFragment.class);
        RecyclerView rv = list(f);
        waitUntil("the row", () -> rv.getChildCount() == 1);
        // The trip is cancelled through the API after the row is shown, so the screen's own cancel
        // gets the server's not-found reply, which must appear in an alert.
        post("cancelFutureTrip", auth("pkftid", String.valueOf(id))); // cancelled elsewhere meanwhile
        rv.getChildAt(0).findViewById(R.id.ivRemove).performClick();
        latestDialog().findViewById(R.id.btn_dialog_delete_payment_yes).performClick();
        waitUntil("the alert", () -> latestDialog() != null && textOf(latestDialog()).contains("Scheduled trip not found"));
    }
}
