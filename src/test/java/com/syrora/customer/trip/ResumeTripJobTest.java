/*
 * Checks that each fresh start through reopen() routes the rider to the screen for the trip state
 * the backend holds. One trip moves through three states: running, unpaid with its payment dialog,
 * and paid but awaiting a rating. Driver actions and the payment happen between the reopens.
 */
package com.syrora.customer.trip;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.syrora.backend.Driver;
import com.syrora.customer.R;
import com.syrora.customer.home.TripCompletedActivity;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.paymentmethod.SelectPaymentActivity;
import com.syrora.customer.scheduledtrips.TripByHour;

import org.junit.After;
import org.junit.Test;

/** Reopening the app resumes the running, then the unpaid, then the unrated trip. */
public class ResumeTripJobTest extends TripJobBase {

    /**
     * Runs after the test, even a failed one, so billing is back to declining charges, since the
     * test turns paid on midway.
     */
    @After
    public void unpaid() {
        backend.billing().setPaid(false);
    }

    @Test
    public void reopeningResumesRunningUnpaidAndUnratedTrips() throws Exception {
        rider("resume@example.com");
        // Only arrival happens before the first reopen, so the resumed trip screen must show the
        // arrived status.
        accepted(requestScreen(open(), true));
        Driver driver = driver();
        driver.driverArrive();

        TripByHour home = reopen();
        TripRequestedActivity running = nextOnly(home, TripRequestedActivity.class);
        waitFor(running, running.getString(R.string.ph_driver_arrived));
        waitFor(running, "James Chen");

        driver.startTrip();
        driver.stopTrip(); // the billing stand-in declines the charge
        home = reopen();
        TripRequestedActivity unpaid = nextOnly(home, TripRequestedActivity.class);
        // The current-trip reply must count exactly one unpaid trip.
        assertTrue(backend.traffic().lastSent("return_getCurrentTripByUser").contains("\"recordLengthTripNotPayed\":1"));
        click(waitDialog(unpaid.getString(R.string.button_payment_method)), R.id.btn_payment_method);
        SelectPaymentActivity pay = next(unpaid, SelectPaymentActivity.class);
        ViewGroup cards = pay.findViewById(R.id.recycle_select_payment);
        waitUntil("the cards", () -> cards.getChildCount() == 2);
        // Turned on just before the tap on the 5555 card, so this retried charge succeeds.
        backend.billing().setPaid(true);
        row(cards, "5555").findViewById(R.id.relItemView).performClick();
        next(pay, TripCompletedActivity.class);

        // Paid but not rated yet.
        home = reopen();
        TripCompletedActivity unrated = nextOnly(home, TripCompletedActivity.class);
        assertTrue(backend.traffic().lastSent("return_getCurrentTripByUser").contains("\"tripNotRatedLength\":1"));
        // $8.50 falls inside the $8.00 - $13.00 estimate shown before the ride.
        waitFor(unrated, "$8.50");
    }
}
