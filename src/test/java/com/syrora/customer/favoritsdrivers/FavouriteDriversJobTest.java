/*
 * Tests favourite drivers. A finished, paid and rated trip is first driven through the backend's
 * fleet. The history detail then favourites that trip's driver, the favourites tab removes it
 * after a Yes/No question, and the All Drivers tab adds it back at once. After each screen action
 * the test reads getFavouriteDriverList to confirm the server's state. The static helpers take the
 * activity or user explicitly so both tests share them.
 */
package com.syrora.customer.favoritsdrivers;

import static com.syrora.customer.paymentmethod.PaymentMethodsJobTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.syrora.customer.AppTestBase;
import com.syrora.customer.R;
import com.syrora.customer.bean.User;
import com.syrora.customer.history.HistoryViewRouteActivity;
import com.syrora.customer.scheduledtrips.TripByHour;

import org.json.JSONObject;
import org.junit.Test;

import com.syrora.backend.Driver;

import java.util.List;

/** Favourite drivers from TripByHour's drawer, and a driver favourited from history. */
public class FavouriteDriversJobTest extends AppTestBase {

    /** A finished, paid and rated ride of this rider (the driver's side from the stand-in); its driver. */
    static Driver finishedTrip(User u) {
        // Every request here authenticates with the rider's id and secret sent as form fields.
        String id = String.valueOf(u.getPkappuid());
        // A default card is saved first so the finished ride can be paid.
        post("addPayment", "pkappuid", id, "secret", u.getSecret(), "cardstripetoken", "tok_visa_4242_12_30", "paytype", "card", "paydefault", "1");
        // Billing reports payments as succeeding only during this ride; the finally block turns
        // that off even when a step throws, so later tests start from unpaid billing.
        backend.billing().setPaid(true);
        try {
            // The ride goes from the first point to the second, and the driver is moved to that
            // same destination before stopTrip, so the trip ends where the rider asked.
            backend.fleet().request(u.getPkappuid(), 1, 37.7749, -122.4194, 37.7880, -122.4075);
            Driver d = backend.fleet().forUser(u.getPkappuid());
            d.driverAccept();
            // The trip id is read while the trip is current, since tipPayment needs it after the
            // trip has stopped.
            int trip = d.currentTripId();
            d.driverArrive();
            d.startTrip();
            d.moveDriver(37.7880, -122.4075);
            d.stopTrip();
            // tipPayment with rate 5 and no tip rates the trip; optBoolean gives false on a
            // missing status, so the assertion fails with the whole reply.
            JSONObject rated = post("tipPayment", "pkappuid", id, "secret", u.getSecret(), "pktripid", String.valueOf(trip), "rate", "5", "tippersent", "0");
            assertTrue(rated.toString(), rated.optBoolean("status"));
            return d;
        } finally {
            backend.billing().setPaid(false);
        }
    }

    static JSONObject driverList(User u) {
        return post("getFavouriteDriverList", "pkappuid", String.valueOf(u.getPkappuid()), "secret", u.getSecret());
    }

    static void tab(TripByHour home, int index) {
        ((TabLayout) home.findViewById(R.id.tabFavouriteDrivers)).getTabAt(index).view.performClick();
        idle();
    }

    static List<View> drivers(TripByHour home, int n) {
        // rows() forces a layout, without which the list has no children; after the poll the rows
        // are read again, because the poll's lists are discarded.
        waitUntil(n + " driver rows", () -> rows(home.findViewById(R.id.rvDrivers)).size() == n);
        return rows(home.findViewById(R.id.rvDrivers));
    }

    @Test
    public void favouriteFromHistoryThenRemoveAndAddAgainFromTheList() throws Exception {
        User user = signedIn("favdriver@example.com");
        Driver driver = finishedTrip(user);
        // The expected row name depends on which driver id the fleet assigned to this ride.
        String name = driver.pkdrid() == 101 ? "Maria Lopez" : "James Chen";
        TripByHour home = home();

        // History: the trip's detail favourites its driver.
        drawer(home, R.id.nav_history);
        // The list holds the trip row plus a "No more trips" row, hence two.
        waitUntil("the trip in history", () -> rows(home.findViewById(R.id.rvHistory)).size() == 2); // and "No more trips"
        rows(home.findViewById(R.id.rvHistory)).get(0).findViewById(R.id.relTripDetail).performClick();
        HistoryViewRouteActivity detail = next(home, HistoryViewRouteActivity.class);
        // Before the tap the label offers to favourite the driver; it switches to
        // button_favourite_driver only after the server accepts.
        assertEquals(detail.getString(R.string.button_add_as_favourite_driver), ((TextView) detail.findViewById(R.id.txtFavDriver)).getText().toString());
        detail.findViewById(R.id.rlFavoriteDriver).performClick();
        waitUntil("the driver favourited", () -> ((TextView) detail.findViewById(R.id.txtFavDriver)).getText().toString()
                .equals(detail.getString(R.string.button_favourite_driver)));
        assertEquals(1, driverList(user).getJSONArray("favouriteDrivers").length());
        detail.findViewById(R.id.ivLeftBack).performClick();
        assertTrue(detail.isFinishing());
        // The detail finishes on back, and backTo resumes the home screen for the next drawer
        // action.
        backTo(home);

        // The favourites tab lists the driver; removing asks first.
        drawer(home, R.id.nav_fav_driver);
        View row = drivers(home, 1).get(0);
        // A driver row's texts are the name then the car type.
        assertEquals("[" + name + ", Economy]", texts(row).toString());
        row.findViewById(R.id.ivRemove).performClick();
        // The remove tap's dialog is only found after this loop turn.
        idle();
        latestDialog().findViewById(R.id.btn_dialog_delete_payment_no).performClick();
        assertEquals(1, driverList(user).getJSONArray("favouriteDrivers").length());
        row.findViewById(R.id.ivRemove).performClick();
        idle();
        latestDialog().findViewById(R.id.btn_dialog_delete_payment_yes).performClick();
        // Removing the only favourite replaces the list with the txtNoDrivers placeholder.
        waitUntil("the empty favourites", () -> home.findViewById(R.id.txtNoDrivers).getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.ph_no_favourite_drivers), texts(home.findViewById(R.id.txtNoDrivers)).get(0));
        assertEquals(0, driverList(user).getJSONArray("favouriteDrivers").length());

        // All drivers: everyone ridden with; "+" adds a favourite at once.
        tab(home, 1);
        row = drivers(home, 1).get(0);
        assertEquals("[" + name + ", Economy]", texts(row).toString());
        // In All Drivers the same icon adds a non-favourite at once with no dialog, so the test
        // waits on the server's list.
        row.findViewById(R.id.ivRemove).performClick();
        waitUntil("the driver favourited again", () -> driverList(user).optJSONArray("favouriteDrivers").length() == 1);
        tab(home, 0);
        // Back on the favourites tab, the re-added driver is listed again.
        assertEquals(1, drivers(home, 1).size());
    }

    @Test
    public void emptyTabsAndAFavouriteInAllDriversAsksBeforeRemoval() throws Exception {
        signedIn("favempty@example.com");
        TripByHour home = home();
        drawer(home, R.id.nav_fav_driver);
        // Each tab has its own placeholder string: ph_no_favourite_drivers here and ph_no_drivers
        // in All Drivers.
        waitUntil("the empty favourites", () -> texts(home.findViewById(R.id.txtNoDrivers)).contains(home.getString(R.string.ph_no_favourite_drivers)));
        tab(home, 1);
        assertEquals(home.getString(R.string.ph_no_drivers), texts(home.findViewById(R.id.txtNoDrivers)).get(0));

        User rider = signedIn("favrider@example.com"); // a rider with a favourite driver
        Driver driver = finishedTrip(rider);
        // The favourite is set through the API, so All Drivers lists a driver who already is a
        // favourite.
        post("FavouriteDriver", "pkappuid", String.valueOf(rider.getPkappuid()), "secret", rider.getSecret(), "pkdrid", String.valueOf(driver.pkdrid()));
        TripByHour again = home();
        drawer(again, R.id.nav_fav_driver);
        tab(again, 1);
        // For a driver who already is a favourite, the All Drivers icon asks first, unlike the
        // direct add in the other test; No leaves the server's list at one.
        drivers(again, 1).get(0).findViewById(R.id.ivRemove).performClick();
        idle();
        assertTrue(latestDialog().isShowing());
        latestDialog().findViewById(R.id.btn_dialog_delete_payment_no).performClick();
        assertEquals(1, driverList(rider).getJSONArray("favouriteDrivers").length());
    }
}
