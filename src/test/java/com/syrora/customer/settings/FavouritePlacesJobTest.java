/*
 * Drives the favourite-places screens end to end under Robolectric, reaching them from the
 * settings entry in TripByHour's drawer, and checks every change twice: in the visible rows and on
 * the backend through custom(). The static helpers are shared by other tests. custom reads the
 * rider's list from the server, pick types into a location search and taps the first result, and
 * nextSkipping waits past unrelated activity starts. Each test signs a rider in first, so the
 * backend calls carry that rider's pkappuid and secret.
 */
package com.syrora.customer.settings;

import static com.syrora.customer.paymentmethod.PaymentMethodsJobTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrora.customer.AppTestBase;
import com.syrora.customer.R;
import com.syrora.customer.bean.User;
import com.syrora.customer.home.EditLocation;
import com.syrora.customer.main.NavigationMenuActivity;
import com.syrora.customer.main.SearchLocationActivity;
import com.syrora.customer.scheduledtrips.TripByHour;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.time.Duration;
import java.util.List;

/** Favourite places from Settings in TripByHour's drawer: add, rename, move, delete. */
public class FavouritePlacesJobTest extends AppTestBase {
    /**
     * FERRY and UNION are the full addresses the search is expected to return for "ferry" and
     * "union square"; the row texts and the server strings are compared against them exactly.
     */
    static final String FERRY = "Ferry Building, 1 Ferry Building, San Francisco, CA 94111, USA";
    static final String UNION = "Union Square, 333 Post St, San Francisco, CA 94108, USA";

    /** The rider's custom places on the server, as "title | address | latitude". */
    static String custom(User u) throws Exception {
        // Only the locationOfCustom array of the getFavoriteLocation reply is read, so other kinds
        // of saved place in that reply never reach the result.
        JSONArray l = post("getFavoriteLocation", "pkappuid", String.valueOf(u.getPkappuid()), "secret", u.getSecret()).getJSONArray("locationOfCustom");
        StringBuilder b = new StringBuilder();
        // Entries are appended with no separator, so one place gives "title | address | latitude"
        // and no places give the empty string that the delete step checks for.
        for (int i = 0; i < l.length(); i++) {
            JSONObject o = l.getJSONObject(i);
            b.append(o.getString("floctitle")).append(" | ").append(o.getString("flocaddress")).append(" | ").append(o.getString("floclatitude"));
        }
        return b.toString();
    }

    /** Types into the place search and picks the first suggestion once it shows. */
    static void pick(Activity search, String text) {
        ((EditText) search.findViewById(R.id.etSearch)).setText(text);
        View list = search.findViewById(R.id.rvSearchLocation);
        waitUntil("suggestions for " + text, () -> {
            // Each poll moves the main looper clock on by 50 ms, so work posted with a delay after
            // setText gets to run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the search waits for a pause in typing
            return !rows(list).isEmpty();
        });
        // get(0) runs only after the wait has seen at least one row, so the list is never empty
        // here.
        rows(list).get(0).findViewById(R.id.rlItemView).performClick();
    }

    /** Like next(), past the home screens that the launcher opens again on each socket connect. */
    static <T extends Activity> T nextSkipping(Activity from, Class<T> expected) {
        // A one-element array lets the lambda store the matching intent, since locals captured by
        // a lambda must be effectively final.
        Intent[] found = new Intent[1];
        waitUntil(expected.getSimpleName() + " to start", () -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            // Intents for other classes are taken off the queue and dropped, so each poll moves
            // further through the started activities until the expected class turns up.
            if (i != null && expected.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        // The captured intent is handed to start(), so the activity is built from what the app
        // actually sent.
        return start(expected, found[0]);
    }

    /**
     * Opens the settings fragment through the drawer, then the favourite places entry, and returns
     * the FavoriteLocation screen that this click starts.
     */
    FavoriteLocation places(TripByHour home) {
        drawer(home, R.id.nav_setting);
        home.findViewById(R.id.rlSettingFavoriteLocation).performClick();
        return next(home, FavoriteLocation.class);
    }

    /**
     * Polls until the list holds exactly n rows and then reads the rows again for the caller.
     * Because the count must be exact, an extra or a missing place makes the wait time out rather
     * than pass.
     */
    List<View> placeRows(FavoriteLocation places, int n) {
        waitUntil(n + " saved places", () -> rows(places.findViewById(R.id.rvFavoriteLocations)).size() == n);
        return rows(places.findViewById(R.id.rvFavoriteLocations));
    }

    /**
     * Opens the only saved place: placeRows(places, 1) requires exactly one row, so this helper
     * fits only states with a single custom place.
     */
    EditLocation edit(FavoriteLocation places) {
        placeRows(places, 1).get(0).findViewById(R.id.rlContent).performClick();
        idle();
        return next(places, EditLocation.class);
    }

    @Test
    public void addRenameMoveAndDeleteACustomPlace() throws Exception {
        User user = signedIn("places@example.com");
        TripByHour home = home();
        FavoriteLocation places = places(home);

        // Add: a name, then a place from the search.
        places.findViewById(R.id.rlFavAddLocation).performClick();
        AddLocation add = next(places, AddLocation.class);
        ((EditText) add.findViewById(R.id.editLocation)).setText("Gym");
        add.findViewById(R.id.txtRightText).performClick();
        ChooseLocation choose = next(add, ChooseLocation.class);
        pick(choose, "ferry");
        // The test goes back to the list only once both the chooser and the add screen are
        // finishing.
        waitUntil("the place saved", () -> choose.isFinishing() && add.isFinishing());
        backTo(places);
        // A row's texts are its title followed by its address.
        assertEquals("[Gym, " + FERRY + "]", texts(placeRows(places, 1).get(0)).toString());
        // The latitude is compared as the text the server returns, not as a number.
        assertEquals("Gym | " + FERRY + " | 37.7955", custom(user));

        // Rename.
        EditLocation edit = edit(places);
        ((EditText) edit.findViewById(R.id.edtLocationName)).setText("Climbing gym");
        edit.findViewById(R.id.relSave).performClick();
        waitUntil("the rename saved", edit::isFinishing);
        backTo(places);
        // Right after returning, the row may still show the old title, so the test polls for the
        // new one instead of asserting at once.
        waitUntil("the new name", () -> texts(placeRows(places, 1).get(0)).contains("Climbing gym"));
        assertEquals("Climbing gym | " + FERRY + " | 37.7955", custom(user));

        // Move: another place from the search, then save.
        EditLocation move = edit(places);
        // relClick on the edit screen opens a fresh chooser for the address while the name stays
        // as it is.
        move.findViewById(R.id.relClick).performClick();
        ChooseLocation moveTo = next(move, ChooseLocation.class);
        pick(moveTo, "union square");
        waitUntil("the new place chosen", moveTo::isFinishing);
        backTo(move);
        // The picked address shows on the edit screen before anything is saved; the server is
        // checked only after relSave.
        assertEquals(UNION, ((TextView) move.findViewById(R.id.edtAddress)).getText().toString());
        move.findViewById(R.id.relSave).performClick();
        waitUntil("the move saved", move::isFinishing);
        // custom() joins all entries, so this exact string means there is still one place, renamed
        // and moved, and no second place was added.
        assertEquals("Climbing gym | " + UNION + " | 37.788", custom(user));
        backTo(places);

        // Delete asks first.
        EditLocation delete = edit(places);
        delete.findViewById(R.id.txtRightText).performClick();
        // Declining the confirmation leaves the server list as it was, as the next assertion
        // checks.
        latestDialog().findViewById(R.id.btn_dialog_delete_payment_no).performClick();
        assertEquals("Climbing gym | " + UNION + " | 37.788", custom(user));
        idle();
        delete.findViewById(R.id.txtRightText).performClick();
        latestDialog().findViewById(R.id.btn_dialog_delete_payment_yes).performClick();
        waitUntil("the place deleted", delete::isFinishing);
        // An empty string from custom() means no custom place is left on the server.
        assertEquals("", custom(user));
        backTo(places);
        waitUntil("no saved places", () -> rows(places.findViewById(R.id.rvFavoriteLocations)).isEmpty());
        // Once the list is empty, the custom-places header is hidden as well.
        assertEquals(View.GONE, places.findViewById(R.id.txtFavCustomHeader).getVisibility());
    }

    @Test
    public void aPlaceNeedsAName() throws Exception {
        User user = signedIn("noname@example.com");
        FavoriteLocation places = places(home());
        places.findViewById(R.id.rlFavAddLocation).performClick();
        AddLocation add = next(places, AddLocation.class);
        // Saving with the name field left empty must raise the name alert.
        add.findViewById(R.id.txtRightText).performClick();
        assertTrue(textOf(latestDialog()).contains(add.getString(R.string.alert_add_location_name)));
        latestDialog().dismiss();

        // A saved place cannot lose its name either.
        post("addFavoriteLocation", "pkappuid", String.valueOf(user.getPkappuid()), "secret", user.getSecret(), "floctitle", "Gym",
                "floclatitude", "37.7955", "floclongitude", "-122.3937", "flocaddress", "Ferry Building", "floctype", "custom");
        // The place was added straight through the backend. Going back to the list is expected to
        // load it, which gives edit() its single row.
        backTo(places);
        EditLocation edit = edit(places);
        ((EditText) edit.findViewById(R.id.edtLocationName)).setText("  ");
        // A name of only spaces counts as empty: the field gets the required-fields error, the
        // server copy keeps "Gym" and the edit screen stays open.
        edit.findViewById(R.id.relSave).performClick();
        idle();
        assertEquals(edit.getString(R.string.alert_required_fields), String.valueOf(((EditText) edit.findViewById(R.id.edtLocationName)).getError()));
        assertEquals("Gym | Ferry Building | 37.7955", custom(user));
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void aSavedPlaceIsThePickupInTheSearch() throws Exception {
        User user = signedIn("pickup@example.com");
        // The saved place is put on the server before the home screen is built.
        post("addFavoriteLocation", "pkappuid", String.valueOf(user.getPkappuid()), "secret", user.getSecret(), "floctitle", "Office",
                "floclatitude", "37.7955", "floclongitude", "-122.3937", "flocaddress", FERRY,
                "floctype", "custom");
        TripByHour home = home();
        home.findViewById(R.id.ll_requestOnDemand).performClick();
        // The on-demand button opens the map screen, and nextSkipping passes over any home screens
        // started in between.
        NavigationMenuActivity map = nextSkipping(home, NavigationMenuActivity.class);
        idle();
        TextView pickup = map.findViewById(R.id.txt_home_pickup_address);
        // The pickup first shows the device's own location. Waiting for it here means the later
        // change to FERRY comes from tapping the saved place.
        waitUntil("the pickup where the device is", () -> pickup.getText().toString().startsWith("Civic Center"));
        map.findViewById(R.id.linear_home_pickup_address).performClick();
        SearchLocationActivity search = next(map, SearchLocationActivity.class);
        waitUntil("the saved place", () -> rows(search.findViewById(R.id.rvFavorites)).size() == 1);
        View office = rows(search.findViewById(R.id.rvFavorites)).get(0);
        assertEquals("[Office, " + FERRY + "]", texts(office).toString());
        office.findViewById(R.id.rlContent).performClick();
        // Tapping a favourite finishes the search straight away, with no wait.
        assertTrue(search.isFinishing());
        backTo(map);
        waitUntil("the saved place as the pickup", () -> pickup.getText().toString().equals(FERRY));
        // The latitude is the same string that addFavoriteLocation stored above, so the map has
        // asked for cars again at the saved place's coordinates.
        assertEquals("37.7955", backend.traffic().lastRequest("getnearbyproviders").get("latitude")); // cars near the new pickup
    }
}
