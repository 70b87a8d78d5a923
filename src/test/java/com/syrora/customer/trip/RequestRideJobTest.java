/*
 * Checks the on-demand request from the home screen. With a drop chosen, it checks the nearby-car
 * query, the map markers, the estimate, the default card, the request payload, and a cancel while
 * a driver holds the offer. Without a drop, confirm is refused until a drop is picked; then, with
 * every driver offline, confirm ends in a busy dialog that closes the screen. Both tests reach the
 * request screen through TripJobBase.requestScreen; the second passes false, so no drop is set.
 */
package com.syrora.customer.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import com.syrora.backend.Driver;
import com.syrora.customer.R;
import com.syrora.customer.home.KeyRequestActivity;
import com.syrora.customer.main.SearchLocationActivity;

import org.json.JSONObject;
import org.junit.Test;

/** Request a ride now, from home through the on-demand map to the request screen. */
public class RequestRideJobTest extends TripJobBase {

    @Test
    public void requestRideNowThenCancelWhileRequesting() throws Exception {
        rider("now@example.com");
        KeyRequestActivity request = requestScreen(open(), true);
        // The map asked for the cars near the device; the request screen shows the estimate and the default card.
        assertEquals("37.7749", backend.traffic().lastRequest("getnearbyproviders").get("latitude"));
        Fragment home = map.getSupportFragmentManager().findFragmentById(R.id.navigation_content);
        // A one-element array lets the lambda store the map, since a lambda can capture only
        // effectively final locals.
        GoogleMap[] cars = new GoogleMap[1];
        ((SupportMapFragment) home.getChildFragmentManager().findFragmentById(R.id.map_home)).getMapAsync(m -> cars[0] = m);
        // The map callback runs after idle(); reading cars[0] before it could give null.
        idle();
        assertEquals(2, cars[0].getMarkers().size()); // the two Economy drivers nearby
        // 37.7955 is the work place's latitude from rider(), so the estimate was asked for the
        // chosen drop.
        assertEquals("37.7955", backend.traffic().lastRequest("getFareEstimate").get("tolatitude"));
        waitFor(request, "$8.00 - $13.00");
        waitFor(request, "visa ending with 4242");

        request.findViewById(R.id.btnConfirm).performClick();
        // driver() stays null until the backend has given the request to a driver, hence the null
        // check before hasOffer.
        waitUntil("a driver offered the ride", () -> driver() != null && driver().hasOffer());
        JSONObject sent = new JSONObject(backend.traffic().lastReceived("sendRequestFromAppUser"));
        assertEquals(WORK, sent.getString("toaddress"));
        assertEquals(1, sent.getInt("pkCtId"));
        assertEquals("now", sent.getString("dateTime"));
        waitUntil("the requesting view", () -> request.findViewById(R.id.relative_requesting).isShown());

        // Kept before the cancel, because afterwards driver() gives null and the offer must be
        // checked on this same driver.
        Driver offered = driver();
        request.findViewById(R.id.btnCancelRequest).performClick();
        waitUntil("the request screen to close", request::isFinishing);
        assertTrue(backend.traffic().lastSent("return_cancelRequestingKey").contains("\"status\":true"));
        assertFalse(offered.hasOffer());
        assertNull(driver());
    }

    @Test
    public void confirmNeedsADropAndTellsWhenNoDriverIsFree() {
        rider("nodriver@example.com");
        KeyRequestActivity request = requestScreen(open(), false);
        // Counts the requests received so far, so the check after the tap proves no new request
        // was sent.
        int sent = backend.traffic().received("sendRequestFromAppUser").size();
        request.findViewById(R.id.btnConfirm).performClick();
        waitDialog(request.getString(R.string.alert_enter_drop_location));
        assertEquals(sent, backend.traffic().received("sendRequestFromAppUser").size());
        // Dismissed so the next tap reaches the request screen rather than the dialog.
        latestDialog().dismiss();

        // The drop from the request screen itself; then every driver goes offline.
        request.findViewById(R.id.rrToLocation).performClick();
        // The drop is picked from the request screen this time; the estimate range then shows that
        // it took effect.
        pickSaved(next(request, SearchLocationActivity.class), R.id.llWorkLocation, WORK);
        waitFor(request, "$8.00 - $13.00");
        // Every driver in the fleet goes offline; the finally block brings them all back online
        // for later tests, even if an assertion fails.
        backend.fleet().all().forEach(d -> d.setOnline(false));
        try {
            request.findViewById(R.id.btnConfirm).performClick();
            // The dialog text is formatted with the lowercase name economy, while the backend's
            // noDriverFound event carries Economy.
            Dialog busy = waitDialog(String.format(request.getString(R.string.ph_all_driver_busy), "economy"));
            assertTrue(backend.traffic().lastSent("noDriverFound").contains("Economy"));
            click(busy, R.id.btn_ok);
            assertTrue(request.isFinishing());
        } finally {
            backend.fleet().all().forEach(d -> d.setOnline(true));
        }
    }
}
