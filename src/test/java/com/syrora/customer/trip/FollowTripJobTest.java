/*
 * Drives a rider through whole on-demand rides against the test backend. The first test follows
 * one trip from the driver's moves, arrival and start, through a drop changed to the saved home
 * place, to a declined charge that is then paid with the second card. The second test covers a
 * trip the rider cancels, giving a reason, and a later trip the driver cancels. Both tests rely on
 * TripJobBase: rider() seeds the account, cards and places, and accepted(requestScreen(open(),
 * true)) reaches an accepted trip with the work drop. Assertions read the screens and the
 * backend's recorded traffic. The billing paid flag is shared backend state, so it is turned on
 * only around the successful charge.
 */
package com.syrora.customer.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ListView;

import android.app.AlertDialog;

import com.syrora.backend.Billing;
import com.syrora.backend.Driver;
import com.syrora.customer.R;
import com.syrora.customer.home.LowRateFeedbackFroClientActivity;
import com.syrora.customer.home.TripCompletedActivity;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.main.NavigationMenuActivity;
import com.syrora.customer.main.SearchLocationActivity;
import com.syrora.customer.paymentmethod.SelectPaymentActivity;
import com.syrora.customer.scheduledtrips.TripByHour;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

/** Follow the live trip, from the driver's accept to the payment. */
public class FollowTripJobTest extends TripJobBase {

    @Test
    public void followTripChangeDropThenPayAfterAFailedCharge() throws Exception {
        rider("follow@example.com");
        // Passing true makes requestScreen pick the saved work place as the drop and wait for the
        // fare estimate. accepted then confirms the request and has the driver who received it
        // accept.
        TripRequestedActivity trip = accepted(requestScreen(open(), true));
        Driver driver = driver();
        // rider() moves James Chen nearest to the pickup, so he is the one who gets and accepts
        // the offer.
        waitFor(trip, "James Chen");
        waitFor(trip, "8ABC102");

        // Keeps the first text of the arrival block so the wait below can tell when a location
        // update has redrawn it.
        String eta = texts(trip.findViewById(R.id.llDriverArrive)).get(0);
        driver.moveDriver(37.7752, -122.4190);
        // Done once the kept text is no longer among the block's texts, meaning the app updated
        // the arrival after the driver moved.
        waitUntil("a new arrival time", () -> !texts(trip.findViewById(R.id.llDriverArrive)).contains(eta));
        assertTrue(backend.traffic().lastSent("changedDriverLocationToUser_new").contains("37.7752"));
        // Arrival, then start, each waited on in turn; the driver must arrive and start before
        // stopTrip can end the trip.
        driver.driverArrive();
        waitFor(trip, trip.getString(R.string.ph_driver_arrived));
        driver.startTrip();
        waitFor(trip, trip.getString(R.string.ph_trip_started));

        // A new drop, from the saved home place, goes to the driver.
        trip.findViewById(R.id.linear_home_drop_location).performClick();
        // pickSaved waits for the home address to show on the search screen before it taps the
        // home row.
        pickSaved(next(trip, SearchLocationActivity.class), R.id.llHomeLocation, HOME);
        waitFor(trip, HOME);
        assertEquals(HOME, new JSONObject(backend.traffic().lastReceived("changeDropLocationByUser")).getString("toaddress"));

        // The billing stand-in declines the charge at the end of the trip.
        driver.moveDriver(37.7596, -122.4269);
        driver.stopTrip();
        // Billing is not set to paid yet, so the end of the trip shows the payment-method dialog
        // and the recorded charge is unpaid.
        waitDialog(trip.getString(R.string.button_payment_method));
        assertFalse(lastCharge().paid);
        click(latestDialog(), R.id.btn_payment_method);
        SelectPaymentActivity pay = next(trip, SelectPaymentActivity.class);
        ViewGroup cards = pay.findViewById(R.id.recycle_select_payment);
        // Two rows are expected, one for each card added in rider().
        waitUntil("the cards", () -> cards.getChildCount() == 2);
        // Paid is switched on only now, so only the retried charge succeeds; the finally block
        // turns it off again even if an assertion fails.
        backend.billing().setPaid(true);
        try {
            // Finds the row whose texts contain 5555, the second card, and taps its item view to
            // pay with it.
            row(cards, "5555").findViewById(R.id.relItemView).performClick();
            TripCompletedActivity done = next(pay, TripCompletedActivity.class);
            assertTrue(lastCharge().paid);
            assertTrue(backend.traffic().lastReply("tripPayment").contains("\"ispaymentsuccess\":\"true\""));
            // The amount is formatted from the last recorded charge, so the check follows whatever
            // amount the backend billed.
            waitFor(done, String.format(done.getString(R.string.amount_format), lastCharge().amount));
            assertTrue(trip.isFinishing());
        } finally {
            backend.billing().setPaid(false);
        }
    }

    /**
     * Gives the newest recorded charge. On an empty list, get(-1) throws an
     * IndexOutOfBoundsException.
     */
    static Billing.Charge lastCharge() {
        List<Billing.Charge> charges = backend.billing().charges();
        return charges.get(charges.size() - 1);
    }

    @Test
    public void cancelByTheRiderAsksWhyAndByTheDriverGoesHome() {
        rider("cancel@example.com");
        TripRequestedActivity trip = accepted(requestScreen(open(), true));
        trip.findViewById(R.id.rlCancelTrip).performClick();
        // The cast assumes the dialog that shows the cancel alert is an AlertDialog, so that its
        // positive button can be reached.
        AlertDialog confirm = (AlertDialog) waitDialog(trip.getString(R.string.alert_cancel_trip));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // nextOnly also drops repeated starts of the reason screen queued by screens still behind.
        LowRateFeedbackFroClientActivity why = nextOnly(trip, LowRateFeedbackFroClientActivity.class);
        assertTrue(backend.traffic().lastSent("return_cancelTripFromUser").contains("\"status\":true"));
        ListView reasons = why.findViewById(R.id.listFeedbackReason);
        waitUntil("the cancel reasons", () -> reasons.getChildCount() > 0);
        // tap performs the list's item click on the row showing this reason. After that, the
        // navigation screen is expected next and the stored feedback should mark the trip
        // cancelled.
        tap(reasons, "Driver asked me to cancel");
        nextOnly(why, NavigationMenuActivity.class);
        List<String> feedback = backend.stored("feedback");
        assertTrue(feedback.get(feedback.size() - 1).contains("\"tripstatus\":\"cancelled\""));

        // Another ride, which the driver cancels.
        TripRequestedActivity second = accepted(requestScreen(open(), true));
        // driver() finds the driver of the new trip through the rider's id; his cancel brings up a
        // dialog whose positive button leads back home.
        driver().cancelTrip();
        AlertDialog cancelled = (AlertDialog) waitDialog(second.getString(R.string.ph_trip_cancelled_by_driver));
        cancelled.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        nextOnly(second, TripByHour.class);
    }
}
