package com.syrora.customer.plan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.syrora.customer.AppTestBase;
import com.syrora.customer.R;
import com.syrora.customer.bean.User;
import com.syrora.customer.home.KeyRequestActivity;
import com.syrora.customer.main.NavigationMenuActivity;
import com.syrora.customer.main.SearchLocationActivity;
import com.syrora.customer.scheduledtrips.MapLocationActivity;
import com.syrora.customer.scheduledtrips.SelectAddressActivity;
import com.syrora.customer.scheduledtrips.TripByHour;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Shared steps of the trip-planning tests: lists, typed searches and the road to KeyRequestActivity. */
public abstract class PlanTestBase extends AppTestBase {

    /** A tap on the view. ButterKnife's click guard lets one tap through per main-loop pass, so the loop runs first. */
    static void click(Activity a, int id) {
        idle();
        a.findViewById(id).performClick();
    }

    /** Waits until a showing dialog holds the text. */
    static Dialog dialogWith(String text) {
        Dialog[] found = new Dialog[1];
        waitUntil("a dialog with " + text, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && textOf(d).contains(text)) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A typed search in SelectAddressActivity, opened from the row with this id, taking the first place found. */
    static void pickTyped(TripByHour home, int row, String search) {
        click(home, row);
        SelectAddressActivity screen = next(home, SelectAddressActivity.class);
        type(screen, search);
        tapRow(screen.findViewById(R.id.rvSearchLocation), 0, R.id.rlItemView);
        waitUntil("the place taken", screen::isFinishing);
    }

    /** The drop-off from the map pin, which the camera stops over the Ferry Building. */
    static void pinDropOff(TripByHour home) {
        click(home, R.id.chooseDropOffLocation);
        SelectAddressActivity drop = next(home, SelectAddressActivity.class);
        click(drop, R.id.llSelectOnMap);
        MapLocationActivity map = next(drop, MapLocationActivity.class);
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.searchMap)).getMapAsync(
                m -> m.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(37.7956, -122.3936), 15)));
        String ferry = "Ferry Building, 1 Ferry Building, San Francisco, CA 94111, USA";
        waitUntil("the pin's address", () -> text(map, R.id.tvAddress).equals(ferry));
        click(map, R.id.btnSubmit);
        waitUntil("the pinned drop-off", () -> text(home, R.id.tv_dropLocation).equals(ferry));
    }

    /** Types into the screen's search box and lets the typing pause, which starts the lookup. */
    static void type(Activity a, String text) {
        ((EditText) a.findViewById(R.id.etSearch)).setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Taps the view with this id (0: the row itself) in the list's row at the position, once the list shows it. */
    static void tapRow(RecyclerView list, int position, int viewId) {
        View[] row = new View[1];
        waitUntil("row " + position, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            row[0] = holder == null ? null : holder.itemView;
            return row[0] != null;
        });
        (viewId == 0 ? row[0] : row[0].findViewById(viewId)).performClick();
    }

    /** TripByHour's "Request on demand": the map home with its pickup found from the device's position. */
    public static NavigationMenuActivity onDemand(TripByHour home) {
        waitUntil("the on-demand row", () -> home.findViewById(R.id.ll_requestOnDemand).getVisibility() == View.VISIBLE);
        click(home, R.id.ll_requestOnDemand);
        NavigationMenuActivity map = next(home, NavigationMenuActivity.class);
        waitUntil("the pickup address", () -> text(map, R.id.txt_home_pickup_address).startsWith("Civic Center"));
        return map;
    }

    /** From the map home: a typed drop-off, then "Now", which opens the request screen. */
    public static KeyRequestActivity keyRequest(NavigationMenuActivity map, String dropSearch) {
        dropOff(map, dropSearch);
        click(map, R.id.relNow);
        KeyRequestActivity request = next(map, KeyRequestActivity.class);
        waitUntil("the fare estimate", () -> backend.traffic().lastReply("getFareEstimate") != null);
        return request;
    }

    /** A typed drop-off on the map home. */
    static void dropOff(NavigationMenuActivity map, String search) {
        click(map, R.id.linear_home_drop_location);
        SearchLocationActivity screen = next(map, SearchLocationActivity.class);
        type(screen, search);
        tapRow(screen.findViewById(R.id.rvSearchLocation), 0, R.id.rlItemView);
        waitUntil("the drop-off taken", screen::isFinishing);
    }

    static void favourite(User u, String kind, String place, double lat, double lng) {
        post("addFavoriteLocation", "secret", u.getSecret(), "pkappuid", String.valueOf(u.getPkappuid()), "floctitle", kind,
                "floctype", kind, "floclatitude", String.valueOf(lat), "floclongitude", String.valueOf(lng), "flocaddress", place);
    }
}
