package com.syrora.customer.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.syrora.customer.AppTestBase;
import com.syrora.customer.R;
import com.syrora.customer.scheduledtrips.MapLocationActivity;
import com.syrora.customer.scheduledtrips.SelectAddressActivity;
import com.syrora.customer.scheduledtrips.TripByHour;

import org.junit.Test;

import java.time.Duration;

/** Job 6: pick the pickup and drop-off, from each source the app offers. */
public class PickPlacesJobTest extends AppTestBase {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the row's view with this id in the list's first (or given) item, once the list shows it. */
    static void tapRow(RecyclerView list, int position, int viewId) {
        waitUntil("row " + position, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    @Test
    public void scheduledTripPlacesFromSearchMapCurrentLocationAndRecents() {
        signedIn("places@example.com");
        TripByHour home = home();

        // Typed search: autocomplete, then the place's details.
        home.findViewById(R.id.choosePickupLocation).performClick();
        SelectAddressActivity search = next(home, SelectAddressActivity.class);
        ((EditText) search.findViewById(R.id.etSearch)).setText("union");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the search waits for typing to pause
        tapRow(search.findViewById(R.id.rvSearchLocation), 0, R.id.rlItemView);
        String unionSquare = "Union Square, 333 Post St, San Francisco, CA 94108, USA";
        waitUntil("the typed pickup", () -> text(home, R.id.tv_pickupLocation).equals(unionSquare));
        assertTrue(search.isFinishing());
        assertEquals("pl_union_square", backend.traffic().lastRequest("getLatitudeLongitude").get("placeid"));
        assertEquals("37.788", backend.traffic().lastRequest("serviceProvidedPickup").get("fromlatitude"));

        // The map pin: the camera stops over the Ferry Building.
        home.findViewById(R.id.chooseDropOffLocation).performClick();
        SelectAddressActivity drop = next(home, SelectAddressActivity.class);
        drop.findViewById(R.id.llSelectOnMap).performClick();
        MapLocationActivity map = next(drop, MapLocationActivity.class);
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.searchMap)).getMapAsync(
                m -> m.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(37.7956, -122.3936), 15)));
        String ferry = "Ferry Building, 1 Ferry Building, San Francisco, CA 94111, USA";
        waitUntil("the pin's address", () -> text(map, R.id.tvAddress).equals(ferry));
        map.findViewById(R.id.btnSubmit).performClick();
        waitUntil("the pinned drop-off", () -> text(home, R.id.tv_dropLocation).equals(ferry));
        assertEquals("37.7955", backend.traffic().lastRequest("serviceProvidedDrop").get("tolatitude"));

        // The current location: the device is at San Francisco's Civic Center.
        home.findViewById(R.id.choosePickupLocation).performClick();
        next(home, SelectAddressActivity.class).findViewById(R.id.llHomeLocation).performClick();
        waitUntil("the current pickup", () -> text(home, R.id.tv_pickupLocation).startsWith("Civic Center, "));
        assertEquals("37.7793", backend.traffic().lastRequest("serviceProvidedPickup").get("fromlatitude"));

        // A recent place: the typed search above is listed.
        home.findViewById(R.id.chooseDropOffLocation).performClick();
        SelectAddressActivity recents = next(home, SelectAddressActivity.class);
        tapRow(recents.findViewById(R.id.rvRecent), 0, R.id.txtRecentName);
        waitUntil("the recent drop-off", () -> text(home, R.id.tv_dropLocation).equals(unionSquare));
    }
}
