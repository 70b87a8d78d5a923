/*
 * Tests the history drawer screen against trips made through pastTrip. It covers one trip's row
 * and detail (route polyline, fare lines, card, receipt mail, favourite toggle, help link), paging
 * in tens with pull-to-refresh, an empty second page, returning during a reload, and the cancelled
 * and no-trip states. Fare values come from the backend's getHistoryData reply and pass through
 * money, so the screen is compared with what the server holds. firstHistoryPage makes trips before
 * home() and returns the list once the first page is in.
 */
package com.syrora.customer.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.syrora.customer.R;
import com.syrora.customer.bean.History;
import com.syrora.customer.helpsupport.HelpSupportDetail;
import com.syrora.customer.history.HistoryFragment;
import com.syrora.customer.history.HistoryViewRouteActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;
import java.util.Locale;

/** Trip history, a trip's route, fare and driver, its receipt, favourite driver and help. */
public class HistoryJobTest extends DrawerJobBase {

    /**
     * Formats a fare field as the screen shows it, e.g. "12.5" becomes "$12.50"; the fixed English
     * locale keeps a decimal point whatever the machine's default locale is.
     */
    static String money(JSONObject row, String key) throws Exception {
        return String.format(Locale.ENGLISH, "$%.2f", Double.parseDouble(row.getString(key)));
    }

    /**
     * Opens history anew on each call, so the caller gets the list of the fragment just swapped
     * in.
     */
    RecyclerView historyList() {
        HistoryFragment f = open(R.id.nav_history, HistoryFragment.class);
        return f.getView().findViewById(R.id.rvHistory);
    }

    @Test
    public void tripDetailShowsRouteFareAndDriverAndEmailsTheReceipt() throws Exception {
        user = signedIn("hist@example.com");
        int id = pastTrip("333 Post St", "501 Stanyan St", 37.7694, -122.4862);
        // Reads the backend's row before home() so the fare and total checks use the server's own
        // figures.
        JSONObject row = post("getHistoryData", auth()).getJSONArray("record").getJSONObject(0);
        home = home();
        RecyclerView rv = historyList();
        waitUntil("the trip row", () -> rv.getChildCount() == 2); // the trip and the end-of-list row
        List<String> shown = texts(rv);
        assertTrue(shown.toString(), shown.containsAll(List.of("333 Post St", "501 Stanyan St", "Economy \u2022 8ABC101",
                money(row, "tipTripAmount"), app().getString(R.string.button_complete))));

        rv.getChildAt(0).findViewById(R.id.relTripDetail).performClick();
        HistoryViewRouteActivity detail = next(home, HistoryViewRouteActivity.class);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) detail.getSupportFragmentManager().findFragmentById(R.id.map_history_view_route)).getMapAsync(m -> map[0] = m);
        waitUntil("the route", () -> map[0] != null && !map[0].getPolylines().isEmpty());
        // The route runs from the pickup point pastTrip requests from to the drop-off passed in.
        assertEquals(List.of(new LatLng(37.7880, -122.4075), new LatLng(37.7694, -122.4862)), map[0].getPolylines().get(0).getPoints());
        assertEquals(money(row, "amountofbaseprice"), text(detail, R.id.txtBaseFareAmount));
        assertEquals(money(row, "amountofremaindistance"), text(detail, R.id.txtDistanceAmount));
        assertEquals(money(row, "amountoftime"), text(detail, R.id.txtTimeAmount));
        assertEquals(money(row, "bookingfee"), text(detail, R.id.txtBookingFeeAmount));
        // The total shows tipTripAmount, the same field the list row shows.
        assertEquals(money(row, "tipTripAmount"), text(detail, R.id.txtTotalAmount));
        List<String> all = texts(detail.getWindow().getDecorView());
        // The card appears as four bullets and the last four digits of the card token that
        // pastTrip adds.
        assertTrue(all.toString(), all.containsAll(List.of(app().getString(R.string.ph_on_demand), "Economy",
                "\u2022\u2022\u2022\u2022 4242", app().getString(R.string.button_add_as_favourite_driver))));

        detail.findViewById(R.id.rlEmailReceipt).performClick();
        waitUntil("the receipt alert", () -> textOf(latestDialog()).contains("The receipt has been sent to hist@example.com"));
        List<String> mails = backend.mailsTo("hist@example.com");
        // The receipt mail begins with the trip id and both addresses.
        assertTrue(mails.get(mails.size() - 1).startsWith("Trip " + id + " from 333 Post St to 501 Stanyan St"));

        TextView favourite = detail.findViewById(R.id.txtFavDriver);
        detail.findViewById(R.id.rlFavoriteDriver).performClick();
        // Toggling on changes the label and sets the backend's isfavoritedriver to "1"; idle()
        // lets that request finish before the second tap turns it back to "0".
        waitUntil("favourite", () -> favourite.getText().toString().equals(app().getString(R.string.button_favourite_driver)));
        assertEquals("1", post("getHistoryData", auth()).getJSONArray("record").getJSONObject(0).getString("isfavoritedriver"));
        idle();
        detail.findViewById(R.id.rlFavoriteDriver).performClick();
        waitUntil("not favourite", () -> favourite.getText().toString().equals(app().getString(R.string.button_add_as_favourite_driver)));
        assertEquals("0", post("getHistoryData", auth()).getJSONArray("record").getJSONObject(0).getString("isfavoritedriver"));
        idle();

        detail.findViewById(R.id.txtRightText).performClick();
        HelpSupportDetail help = next(detail, HelpSupportDetail.class);
        // Help from the detail screen passes the History record as a serializable extra, so the
        // trip id can be read from it.
        History about = (History) help.getIntent().getSerializableExtra(app().getString(R.string.extra_help_support_detail));
        assertEquals(String.valueOf(id), about.getPktripid());
    }

    @Test
    public void pagesOfTenThenPullToRefreshStartsOver() throws Exception {
        // Eleven trips is one more than a page holds.
        RecyclerView rv = firstHistoryPage("pages@example.com", 11);
        // Scrolling to position 10, the loader row after the first ten trips, asks for the next
        // page.
        rv.scrollToPosition(10);
        waitUntil("the second page", () -> rv.getAdapter().getItemCount() == 12); // 11 trips and the end row
        List<java.util.Map<String, String>> asked = backend.traffic().requests("getHistoryData");
        // The last two requests must have used offsets 0 and then 10, so the offset grows by the
        // page size.
        assertEquals(List.of("0", "10"), List.of(asked.get(asked.size() - 2).get("offset"), asked.get(asked.size() - 1).get("offset")));
        rv.scrollToPosition(0);
        idle();
        // Newest first, so trip 11 is on top.
        assertEquals("Pickup 11", firstPickup(rv));

        // A twelfth trip made after the list has loaded must show up on refresh.
        pastTrip("Pickup 12", "501 Stanyan St", 37.7694, -122.4862);
        pull(home.findViewById(R.id.swipeRefreshLayout));
        // The refresh starts over: 10 trips plus the loader row make 11 items, with the new trip
        // on top, so the second page is gone.
        waitUntil("the fresh first page", () -> rv.getAdapter().getItemCount() == 11
                && "Pickup 12".equals(firstPickup(rv)));
        assertEquals("0", backend.traffic().lastRequest("getHistoryData").get("offset"));
    }

    /** A rider with this many past trips, on the history list once its first page is in. */
    private RecyclerView firstHistoryPage(String email, int trips) throws Exception {
        user = signedIn(email);
        for (int i = 1; i <= trips; i++) {
            pastTrip("Pickup " + i, "501 Stanyan St", 37.7694, -122.4862);
        }
        home = home();
        RecyclerView rv = historyList();
        waitUntil("the first page", () -> rv.getAdapter().getItemCount() == 11); // 10 trips and the loader row
        return rv;
    }

    /** The pickup on the list's top row. */
    private static String firstPickup(RecyclerView rv) {
        // Reads the rendered child 0, so callers scroll to the top and idle first.
        return ((TextView) rv.getChildAt(0).findViewById(R.id.txtPickupAddress)).getText().toString();
    }

    @Test
    public void anEmptySecondPageKeepsAFullFirstPage() throws Exception {
        // Exactly ten trips fill the first page, so the loader row appears and asks for a second
        // page that comes back empty.
        RecyclerView rv = firstHistoryPage("tenpast@example.com", 10);
        rv.scrollToPosition(10);
        // Waits for a reply of zero records and for the loader row to go, which leaves the 10
        // trips.
        waitUntil("the empty second page", () -> backend.traffic().lastReply("getHistoryData").contains("\"recordLength\":\"0\"")
                && rv.getAdapter().getItemCount() == 10);
        assertEquals("10", backend.traffic().lastRequest("getHistoryData").get("offset"));
        // The empty state stays hidden, because the first page still has rows.
        assertEquals(View.GONE, home.findViewById(R.id.relEmptyHistory).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.swipeRefreshLayout).getVisibility());
        rv.scrollToPosition(0);
        idle();
        assertEquals("Pickup 10", firstPickup(rv));
    }

    @Test
    public void returningToTheListWhileItReloadsLetsItScroll() throws Exception {
        RecyclerView rv = firstHistoryPage("return@example.com", 10);
        // Returning starts a reload; scrolling by a full screen height before its reply must not
        // stop the list from ending with the whole first page.
        leaveAndReturn(home);
        rv.scrollBy(0, rv.getHeight()); // before the reload's reply
        waitUntil("the reloaded first page", () -> rv.getAdapter().getItemCount() == 11);
        assertEquals("Pickup 10", firstPickup(rv));
    }

    @Test
    public void cancelledTripHasNoFareOrReceiptAndNoTripsLeadToARequest() throws Exception {
        user = signedIn("cancelled@example.com");
        // Passing false makes the driver cancel after accepting, so nothing is charged.
        pastTrip("333 Post St", "501 Stanyan St", 37.7694, -122.4862, false);
        home = home();
        RecyclerView rv = historyList();
        // One trip row plus the end-of-list row.
        waitUntil("the row", () -> rv.getChildCount() == 2);
        assertTrue(texts(rv).contains(app().getString(R.string.button_cancelled)));
        assertTrue(!texts(rv).contains("501 Stanyan St")); // a trip that never started shows its pickup only
        rv.getChildAt(0).findViewById(R.id.relTripDetail).performClick();
        HistoryViewRouteActivity detail = next(home, HistoryViewRouteActivity.class);
        assertEquals(app().getString(R.string.button_cancelled), text(detail, R.id.txtTripType));
        // The fare breakdown, the total and the receipt button are all hidden.
        for (int id : new int[]{R.id.relCalculation, R.id.relTotalAmount, R.id.rlEmailReceipt}) {
            assertEquals(View.GONE, detail.findViewById(id).getVisibility()); // nothing was charged
        }

        // A second user with no trips, on a fresh home screen.
        user = signedIn("notrips@example.com");
        home = home();
        historyList();
        View empty = home.findViewById(R.id.relEmptyHistory);
        // The empty state shows once the empty reply has arrived.
        waitUntil("the empty state", () -> empty.getVisibility() == View.VISIBLE);
        home.findViewById(R.id.relMakeRequest).performClick();
        idle();
        // The make-request button starts NavigationMenuActivity.
        assertEquals(com.syrora.customer.main.NavigationMenuActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
