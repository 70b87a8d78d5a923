/*
 * Drives each way of choosing a pickup or drop-off, on both the scheduled-trip screen (TripByHour)
 * and the on-demand map home, then on the request screen. It also covers refusing a drop-off equal
 * to the pickup, and a pickup outside the service area. Screens are reached through PlanTestBase's
 * helpers. What the app sent is read back from backend traffic by method name and field.
 * Coordinates are compared as the strings the app sent, so their formatting matters.
 */
package com.syrora.customer.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.syrora.customer.R;
import com.syrora.customer.bean.User;
import com.syrora.customer.home.KeyRequestActivity;
import com.syrora.customer.main.NavigationMenuActivity;
import com.syrora.customer.main.SearchLocationActivity;
import com.syrora.customer.scheduledtrips.SelectAddressActivity;
import com.syrora.customer.scheduledtrips.TripByHour;

import org.junit.Test;

/** Pick the pickup and drop-off, from each source the app offers. */
public class PickPlacesJobTest extends PlanTestBase {

    @Test
    public void scheduledTripPlacesFromSearchMapCurrentLocationAndRecents() {
        // The user is kept so favourite can post a saved place under this user's secret and id.
        User me = signedIn("places@example.com");
        // This is the only favourite in this test, so it is the row 0 tapped at the end.
        favourite(me, "Gym", "Gym: Jefferson St, San Francisco", 37.8080, -122.4177);
        TripByHour home = home();

        // Typed search: autocomplete, then the place's details.
        pickTyped(home, R.id.choosePickupLocation, "union");
        String unionSquare = "Union Square, 333 Post St, San Francisco, CA 94108, USA";
        waitUntil("the typed pickup", () -> text(home, R.id.tv_pickupLocation).equals(unionSquare));
        // The details lookup is keyed by the place id of the first autocomplete row that pickTyped
        // tapped.
        assertEquals("pl_union_square", backend.traffic().lastRequest("getLatitudeLongitude").get("placeid"));
        // Compared as text: the latitude goes out as "37.788", with no trailing zero.
        assertEquals("37.788", backend.traffic().lastRequest("serviceProvidedPickup").get("fromlatitude"));

        // The map pin: the camera stops over the Ferry Building.
        pinDropOff(home);
        // The camera stops at 37.7956, but 37.7955 is sent, so the value sent is not the camera
        // target itself.
        assertEquals("37.7955", backend.traffic().lastRequest("serviceProvidedDrop").get("tolatitude"));

        // The current location: the device is at San Francisco's Civic Center.
        click(home, R.id.choosePickupLocation);
        click(next(home, SelectAddressActivity.class), R.id.llHomeLocation);
        // Only the "Civic Center, " prefix is checked, so the rest of the address shown is not
        // pinned down.
        waitUntil("the current pickup", () -> text(home, R.id.tv_pickupLocation).startsWith("Civic Center, "));
        assertEquals("37.7793", backend.traffic().lastRequest("serviceProvidedPickup").get("fromlatitude"));

        // A recent place: the typed search above is listed.
        click(home, R.id.chooseDropOffLocation);
        SelectAddressActivity recents = next(home, SelectAddressActivity.class);
        // The recents list must be visible for the tap below to land.
        assertTrue(recents.findViewById(R.id.rvRecent).isShown());
        // Row 0 must be the typed Union Square search, so neither the map pin nor the
        // current-location pick, both made later, comes ahead of it.
        tapRow(recents.findViewById(R.id.rvRecent), 0, R.id.txtRecentName);
        waitUntil("the recent drop-off", () -> text(home, R.id.tv_dropLocation).equals(unionSquare));

        // A saved place.
        click(home, R.id.choosePickupLocation);
        SelectAddressActivity saved = next(home, SelectAddressActivity.class);
        // The assertions follow the tap with no wait, so choosing a favourite must finish the
        // screen and set the pickup text synchronously.
        tapRow(saved.findViewById(R.id.rvFavorites), 0, R.id.rlContent);
        assertTrue(saved.isFinishing());
        assertEquals("Gym: Jefferson St, San Francisco", text(home, R.id.tv_pickupLocation));
    }

    @Test
    public void onDemandPlacesFromSavedHomeWorkAndCustom() {
        // Saved as "home", "work" and "Gym": the last assertions show that Gym is row 0 of the
        // favourites list.
        User me = signedIn("saved@example.com");
        favourite(me, "home", "Home: 19th St, San Francisco", 37.7596, -122.4269);
        favourite(me, "work", "Work: 700 4th St, San Francisco", 37.7766, -122.3947);
        favourite(me, "Gym", "Gym: Jefferson St, San Francisco", 37.8080, -122.4177);
        NavigationMenuActivity map = onDemand(home());

        click(map, R.id.linear_home_pickup_address);
        SearchLocationActivity search = next(map, SearchLocationActivity.class);
        waitUntil("the saved home", () -> text(search, R.id.txtHomeAddress).equals("Home: 19th St, San Francisco"));
        click(search, R.id.llHomeLocation);
        // The search screen finishes as soon as the home row is tapped, but the pickup text
        // arrives later, hence the wait below.
        assertTrue(search.isFinishing());
        // The map centres on home and names the place there.
        waitUntil("the pickup at home", () -> text(map, R.id.txt_home_pickup_address).startsWith("Mission Dolores Park"));

        click(map, R.id.linear_home_drop_location);
        SearchLocationActivity drop = next(map, SearchLocationActivity.class);
        waitUntil("the saved work", () -> text(drop, R.id.txtWorkAddress).equals("Work: 700 4th St, San Francisco"));
        click(drop, R.id.llWorkLocation);
        // Unlike the pickup, the drop-off shows the saved address text itself, and at once.
        assertEquals("Work: 700 4th St, San Francisco", text(map, R.id.txt_home_drop_location));

        click(map, R.id.relNow);
        KeyRequestActivity request = next(map, KeyRequestActivity.class);
        assertEquals("Work: 700 4th St, San Francisco", text(request, R.id.txtDropLocationAddress));
        // lastRequest is null until the request screen asks for its first estimate, so the wait
        // guards the next line.
        waitUntil("the fare estimate", () -> backend.traffic().lastRequest("getFareEstimate") != null);
        // 37.7596 is home's saved latitude: the estimate uses the saved coordinates, not the place
        // name the map showed.
        assertEquals("37.7596", backend.traffic().lastRequest("getFareEstimate").get("fromlatitude"));

        // A custom saved place, chosen as the new drop-off from the request screen.
        click(request, R.id.linear_home_drop_location);
        SearchLocationActivity custom = next(request, SearchLocationActivity.class);
        tapRow(custom.findViewById(R.id.rvFavorites), 0, R.id.rlContent);
        assertEquals("Gym: Jefferson St, San Francisco", text(request, R.id.txtDropLocationAddress));
        // String.valueOf(37.8080) posted "37.808", and the estimate must carry the same form. The
        // wait is needed because the new estimate goes out after the address text changes.
        waitUntil("the new fare estimate", () -> "37.808".equals(backend.traffic().lastRequest("getFareEstimate").get("tolatitude")));
    }

    @Test
    public void samePickupAndDropOffIsRefused() {
        signedIn("same@example.com");
        NavigationMenuActivity map = onDemand(home());
        // The same resource text is matched on both screens, so both refuse with one message.
        String refused = map.getString(R.string.alert_change_drop_location);

        // The map home: the drop-off typed is the place the pickup pin stands on.
        click(map, R.id.linear_home_drop_location);
        SearchLocationActivity search = next(map, SearchLocationActivity.class);
        type(search, "civic center");
        // "civic center" picks the place the pickup already stands on, since onDemand waited for a
        // pickup starting "Civic Center".
        tapRow(search.findViewById(R.id.rvSearchLocation), 0, R.id.rlItemView);
        waitUntil("the drop-off", () -> text(map, R.id.txt_home_drop_location).equals(text(map, R.id.txt_home_pickup_address)));
        click(map, R.id.relNow);
        ((AlertDialog) dialogWith(refused)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the refusal is dismissed, no activity has started, so Now did not reach the request
        // screen.
        assertNull(shadowOf(map).getNextStartedActivity());

        // The request screen: another drop-off, then back to the pickup's place; confirm refuses it.
        KeyRequestActivity request = keyRequest(map, "ferry");
        click(request, R.id.linear_home_drop_location);
        SearchLocationActivity again = next(request, SearchLocationActivity.class);
        type(again, "civic center");
        tapRow(again.findViewById(R.id.rvSearchLocation), 0, R.id.rlItemView);
        waitUntil("the same drop-off", () -> text(request, R.id.txtDropLocationAddress).equals(text(request, R.id.txtPickupLocationAddress)));
        // An unchanged getRewardPoint count after confirm shows that the refusal comes before that
        // backend call.
        int rewardChecks = backend.traffic().requests("getRewardPoint").size();
        click(request, R.id.btnConfirm);
        dialogWith(refused);
        assertEquals(rewardChecks, backend.traffic().requests("getRewardPoint").size());
    }

    @Test
    public void pickupWithoutServiceShowsItsMessageAndAsksAgain() {
        signedIn("oakland@example.com");
        TripByHour home = home();
        // Saved so the test can show that the refused pickup leaves the shown pickup unchanged.
        String before = text(home, R.id.tv_pickupLocation);
        pickTyped(home, R.id.choosePickupLocation, "oakland");
        Dialog notice = dialogWith("In this area Service not provided");
        // The service check still went out, with the refused place's latitude.
        assertEquals("37.8053", backend.traffic().lastRequest("serviceProvidedPickup").get("fromlatitude"));
        assertEquals(before, text(home, R.id.tv_pickupLocation));
        // Both the on-demand row and the tabs stay hidden while the pickup has no service.
        assertEquals(View.GONE, home.findViewById(R.id.ll_requestOnDemand).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layoutTab).getVisibility());
        // android.R.id.button1 is the dialog's positive button. Tapping it opens the address
        // picker again, titled for the pickup.
        notice.findViewById(android.R.id.button1).performClick();
        SelectAddressActivity again = next(home, SelectAddressActivity.class);
        assertEquals(home.getString(R.string.ph_pickup_location), text(again, R.id.txtTitle));
    }
}
