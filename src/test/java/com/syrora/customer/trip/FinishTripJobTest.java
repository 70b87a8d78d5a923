/*
 * Finishes a card-paid ride with a scripted driver, then drives the trip-completed screen: rating,
 * tip, marking the trip private, adding a favourite driver, and the reasons flow after a dislike.
 * finishedRide turns billing to paid so the ride ends paid, and the @After turns it back off so
 * the next test starts unpaid. Assertions read the requests and replies the backend recorded and
 * the charges made through billing.
 */
package com.syrora.customer.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.syrora.backend.Billing;
import com.syrora.backend.Driver;
import com.syrora.customer.R;
import com.syrora.customer.home.LowRateFeedbackFroClientActivity;
import com.syrora.customer.home.TripCompletedActivity;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.main.NavigationMenuActivity;
import com.syrora.customer.main.OtherFeedback;
import com.syrora.customer.scheduledtrips.TripByHour;

import org.junit.After;
import org.junit.Test;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Finish a trip: rate, tip, private trip, favourite driver, low-rating feedback. */
public class FinishTripJobTest extends TripJobBase {

    /** A ride that ends where it started ($7 minimum fare + $1.50 booking fee), paid by card. */
    TripCompletedActivity finishedRide(String email) {
        rider(email);
        TripRequestedActivity trip = accepted(requestScreen(open(), true));
        Driver driver = driver();
        // The driver arrives, starts and stops in that order, and billing is switched to paid just
        // before stopTrip.
        driver.driverArrive();
        driver.startTrip();
        backend.billing().setPaid(true);
        driver.stopTrip();
        return nextOnly(trip, TripCompletedActivity.class);
    }

    @After
    public void unpaid() {
        // Runs after every test, including one that fails partway.
        backend.billing().setPaid(false);
    }

    @Test
    public void likeWithALowTipPrivateTripAndFavouriteDriver() {
        TripCompletedActivity done = finishedRide("like@example.com");
        // $8.50 is the $7 minimum fare plus the $1.50 booking fee. Continue is disabled while no
        // rating has been picked.
        waitFor(done, "$8.50");
        assertFalse(done.findViewById(R.id.btn_trip_completed_continue).isEnabled());

        int calls = backend.traffic().requests("privateTrip").size();
        // ivRightBack sends privateTrip with privateStatus "true", and the reply confirms the trip
        // is now private.
        press(done, R.id.ivRightBack);
        waitUntil("privateTrip", () -> backend.traffic().requests("privateTrip").size() > calls);
        assertEquals("true", backend.traffic().lastRequest("privateTrip").get("privateStatus"));
        assertTrue(backend.traffic().lastReply("privateTrip").contains("now private"));
        click(waitDialog(done.getString(R.string.lbl_private_trip)), R.id.btn_close);

        press(done, R.id.rlAddFavoriteDriver);
        waitUntil("the favourite panel", () -> done.findViewById(R.id.rlFavoriteDriver).getVisibility() == View.VISIBLE);
        // The favourite is checked in the server's list, not only in the panel.
        assertTrue(post("getFavouriteDriverList", "pkappuid", "" + rider.getPkappuid(), "secret", rider.getSecret())
                .toString().contains("\"isfavoritedriver\":true"));

        press(done, R.id.relLike);
        press(done, R.id.rlSecondTip); // 5% of $8.50 is below $0.50
        // The expected total is worked out the same way: 8.50 plus 5% of 8.50, which is 0.425,
        // formatted to two decimals.
        waitFor(done, String.format(Locale.ENGLISH, "$%.2f", 8.5f + 8.5f * 5 / 100));
        press(done, R.id.btn_trip_completed_continue);
        AlertDialog ask = (AlertDialog) waitDialog(done.getString(R.string.str_low_tip));
        // Confirming the low-tip question sends tipPayment and returns to TripByHour.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        nextOnly(done, TripByHour.class);
        Map<String, String> sent = backend.traffic().lastRequest("tipPayment");
        assertEquals("like", sent.get("rate"));
        assertEquals("5", sent.get("tippersent"));
        Billing.Charge tip = FollowTripJobTest.lastCharge();
        // The last charge is the tip: its description starts with "tip", it is paid, and it is
        // under $0.50 (0.425 here).
        assertTrue(tip.description.startsWith("tip") && tip.paid && tip.amount < 0.5);
    }

    @Test
    public void likeWithAFailedTipStaysWithThePaymentFailDialog() {
        TripCompletedActivity done = finishedRide("tipfails@example.com");
        backend.billing().setPaid(false); // the billing stand-in declines the tip
        press(done, R.id.relLike);
        press(done, R.id.rlThirdTip); // 10% of $8.50
        press(done, R.id.btn_trip_completed_continue);
        // The declined tip brings up a dialog with the payment-method button, and the reply flags
        // isTipPaymentFail.
        waitDialog(done.getString(R.string.button_payment_method));
        assertTrue(backend.traffic().lastReply("tipPayment").contains("\"isTipPaymentFail\":true"));
        assertFalse(FollowTripJobTest.lastCharge().paid);
        idle();
        // After idling, no activity has started and the screen stays open with its dialog showing,
        // so the rider must deal with the failed payment here.
        assertNull(shadowOf(done).getNextStartedActivity());
        assertFalse(done.isFinishing());
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void dislikeAsksWhyWithOtherAndNeedsAReason() {
        TripCompletedActivity done = finishedRide("dislike@example.com");
        press(done, R.id.relDisLike);
        press(done, R.id.btn_trip_completed_continue);
        LowRateFeedbackFroClientActivity why = nextOnly(done, LowRateFeedbackFroClientActivity.class);
        // The dislike rating goes out in tipPayment before the reasons screen opens.
        assertEquals("dislike", backend.traffic().lastRequest("tipPayment").get("rate"));
        ListView reasons = why.findViewById(R.id.listFeedbackReason);
        // The list holds five reasons, Other among them.
        waitUntil("the reasons", () -> reasons.getChildCount() == 5);

        tap(reasons, why.getString(R.string.ph_other));
        OtherFeedback other = next(why, OtherFeedback.class);
        // Sending without text raises alert_enter_other_reason; going back closes OtherFeedback.
        press(other, R.id.btnSendFeedback);
        waitDialog(other.getString(R.string.alert_enter_other_reason));
        latestDialog().dismiss();
        other.findViewById(R.id.ivLeftBack).performClick();
        assertTrue(other.isFinishing());

        // A second tap on the same reason, before the answer, leaves none selected.
        View late = row(reasons, "Driver was late");
        // Both taps go to the same row through performItemClick, at the row's current index among
        // the list's children.
        reasons.performItemClick(late, reasons.indexOfChild(late), 0);
        reasons.performItemClick(late, reasons.indexOfChild(late), 0);
        waitDialog(why.getString(R.string.alert_select_reason));
        // After the select-reason alert, the reasons screen still moves on to
        // NavigationMenuActivity.
        nextOnly(why, NavigationMenuActivity.class);
        List<String> feedback = backend.stored("feedback");
        // The newest feedback entry in the backend's store lists reason "1".
        assertTrue(feedback.get(feedback.size() - 1).contains("\"reasons\":[\"1\"]"));
    }
}
