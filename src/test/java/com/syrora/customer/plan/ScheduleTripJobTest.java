/*
 * Books scheduled trips and checks the booking against the backend. One-way and by-the-hour trips
 * go from TripByHour through a calendar date, a time picker, the first car and the confirmation
 * screen. Later trips go from the map home, either through date and time dialogs or by turning
 * wheels on the request screen. Expected tripdatetime strings are built from tomorrow in the
 * default time zone and compared with what the app sent. onlyFutureTrip reads the stored booking
 * back.
 */
package com.syrora.customer.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.squareup.timessquare.CalendarCellView;
import com.syrora.customer.R;
import com.syrora.customer.bean.User;
import com.syrora.customer.home.AddPromoCodeActivity;
import com.syrora.customer.home.KeyRequestActivity;
import com.syrora.customer.main.NavigationMenuActivity;
import com.syrora.customer.scheduledtrips.CalenderActivity;
import com.syrora.customer.scheduledtrips.ConfirmationActivity;
import com.syrora.customer.scheduledtrips.ScheduledTripsFragment;
import com.syrora.customer.scheduledtrips.SelectVehicleType;
import com.syrora.customer.scheduledtrips.TripByHour;
import com.wx.wheelview.widget.WheelView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/** Schedule a trip, one way or by the hour, from TripByHour to the booking. */
public class ScheduleTripJobTest extends PlanTestBase {

    /** Tomorrow, as the calendar's day cell that the user taps. */
    static CalendarCellView tomorrowCell(View v, int day) {
        // A cell matches only if it is selectable, in the shown month and labelled with the day.
        // The month check stops an equal day number from a neighbouring month's overflow cell from
        // matching.
        if (v instanceof CalendarCellView && ((CalendarCellView) v).isSelectable() && ((CalendarCellView) v).isCurrentMonth()
                && ((CalendarCellView) v).getDayOfMonthTextView().getText().toString().equals(String.valueOf(day))) {
            return (CalendarCellView) v;
        }
        // Depth-first through child views. The instanceof test ends the loop at leaves before any
        // cast, and null means no cell matched.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            CalendarCellView c = tomorrowCell(((ViewGroup) v).getChildAt(i), day);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    static String tomorrow(String pattern) {
        Calendar c = Calendar.getInstance();
        // Adding one day rolls across month and year ends. Pattern "d" gives an unpadded day, such
        // as "5", to match the cell label.
        c.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
    }

    /** Date (tomorrow) from CalenderActivity, then the time slot at the index from the time picker. */
    static String dateAndTime(TripByHour home, int slot) throws Exception {
        click(home, R.id.selectDate);
        CalenderActivity calendar = next(home, CalenderActivity.class);
        // Submit stays disabled until a day is chosen, and enabled after.
        assertFalse(calendar.findViewById(R.id.btnSubmit).isEnabled());
        View cal = calendar.findViewById(R.id.calendar_view);
        // The calendar is given a fixed size and layout before its cells are searched and clicked.
        cal.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        cal.layout(0, 0, 1080, 3000);
        tomorrowCell(cal, Integer.parseInt(tomorrow("d"))).performClick();
        assertTrue(calendar.findViewById(R.id.btnSubmit).isEnabled());
        click(calendar, R.id.btnSubmit);
        backTo(home);
        click(home, R.id.selectTime);
        String time = pickerSelect(slot);
        assertEquals(time, text(home, R.id.tv_time));
        // Example: a slot labelled "05:00 PM" becomes tomorrow's "yyyy-MM-dd " followed by
        // "17:00:00", the form sent as tripdatetime.
        return tomorrow("yyyy-MM-dd ") + new SimpleDateFormat("HH:mm:ss", Locale.US).format(new SimpleDateFormat("hh:mm a", Locale.US).parse(time));
    }

    /** Turns the shown picker dialog to the index, then Select. */
    static String pickerSelect(int index) {
        Dialog picker = dialogWith("Select");
        NumberPicker wheel = picker.findViewById(R.id.numberPicker);
        // The index into the displayed values equals the picker value only when the picker's
        // minimum is 0.
        wheel.setValue(index);
        String chosen = wheel.getDisplayedValues()[index];
        picker.findViewById(R.id.btnSelect).performClick();
        return chosen;
    }

    /** The first car card, then the booking screen. */
    static ConfirmationActivity firstCar(TripByHour home) {
        click(home, R.id.btnSubmit);
        SelectVehicleType cars = next(home, SelectVehicleType.class);
        // viewId 0 makes tapRow click the card itself.
        tapRow(cars.findViewById(R.id.rec), 0, 0);
        return next(cars, ConfirmationActivity.class);
    }

    /** Submit, then the success alert's OK, which leads home. */
    static void book(ConfirmationActivity confirm, String method) {
        // Counted before submit so the wait sees the new booking call.
        int before = backend.traffic().requests(method).size();
        click(confirm, R.id.btnSubmit);
        waitUntil(method, () -> backend.traffic().requests(method).size() > before);
        ((AlertDialog) dialogWith("scheduled for")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirms that the alert's OK leads back to TripByHour.
        next(confirm, TripByHour.class);
    }

    static JSONObject onlyFutureTrip(User u) throws Exception {
        JSONArray trips = post("getFutureTripForUser", "secret", u.getSecret(), "pkappuid", String.valueOf(u.getPkappuid()))
                .getJSONArray("record");
        // Exactly one future trip must be listed for this user, and it is the one just booked.
        assertEquals(1, trips.length());
        return trips.getJSONObject(0);
    }

    @Test
    public void oneWayTripWithPromoCodeIsBooked() throws Exception {
        User me = signedIn("oneway@example.com");
        TripByHour home = home();
        waitUntil("the ride tabs", () -> ((TabLayout) home.findViewById(R.id.tab_layout_TripByHour)).getTabCount() == 2);
        pickTyped(home, R.id.choosePickupLocation, "union");
        pinDropOff(home); // the map pin, as a drop-off, keeps the pickup
        // Submit stays disabled until a date and a time are set, and is enabled after.
        assertFalse(home.findViewById(R.id.btnSubmit).isEnabled());
        // Slot 42 is picked by index. The label the picker shows is returned, so no time is
        // hard-coded.
        String when = dateAndTime(home, 42);
        assertTrue(home.findViewById(R.id.btnSubmit).isEnabled());

        ConfirmationActivity confirm = firstCar(home);
        assertEquals("Economy", text(confirm, R.id.tvCarType));
        click(confirm, R.id.tvAddCouponCode);
        AddPromoCodeActivity promo = next(confirm, AddPromoCodeActivity.class);
        ((EditText) promo.findViewById(R.id.edtPromoCode)).setText("SAVE20");
        click(promo, R.id.txtRightText);
        waitUntil("the code accepted", promo::isFinishing);
        // Returns to the confirmation screen once the promo screen has finished, before reading
        // the coupon text.
        backTo(confirm);
        assertEquals("SAVE20", text(confirm, R.id.couponCode));
        book(confirm, "addFutureTrip");

        JSONObject trip = onlyFutureTrip(me);
        assertEquals(when, backend.traffic().lastRequest("addFutureTrip").get("tripdatetime"));
        assertTrue(trip.getString("fromaddress").startsWith("Union Square")); // the pin chose the drop-off only
        assertTrue(trip.getString("toaddress").startsWith("Ferry Building"));
        // The booking stores the code's id, not the text SAVE20.
        assertEquals("2", trip.getString("pkpcid"));
    }

    @Test
    public void byTheHourNeedsDurationInsteadOfDropOff() throws Exception {
        User me = signedIn("hourly@example.com");
        TripByHour home = home();
        TabLayout tabs = home.findViewById(R.id.tab_layout_TripByHour);
        waitUntil("the ride tabs", () -> tabs.getTabCount() == 2);
        // Picking a time before a date is refused. button1 dismisses the notice.
        click(home, R.id.selectTime);
        dialogWith("Please select a date").findViewById(android.R.id.button1).performClick();

        pickTyped(home, R.id.choosePickupLocation, "caltrain");
        waitUntil("the pickup", () -> text(home, R.id.tv_pickupLocation).startsWith("Caltrain Station"));
        tabs.getTabAt(1).select(); // after the pickup, whose service check rebuilds the tabs
        // The by-the-hour tab hides the drop-off row.
        assertEquals(View.GONE, home.findViewById(R.id.chooseDropOffLocation).getVisibility());
        String when = dateAndTime(home, 40);
        assertFalse(home.findViewById(R.id.btnSubmit).isEnabled()); // no duration yet
        click(home, R.id.chooseDuration);
        assertEquals("3 Hours", pickerSelect(1)); // from the area's minimum of 2 hours
        assertTrue(home.findViewById(R.id.btnSubmit).isEnabled());

        ConfirmationActivity confirm = firstCar(home);
        assertEquals("3 Hours", text(confirm, R.id.tv_Duration));
        book(confirm, "addTripByHour");
        JSONObject trip = onlyFutureTrip(me);
        // The stored duration is the number of hours alone, "3", not the label "3 Hours".
        assertEquals("3", trip.getString("ridebookingdurationhours"));
        assertEquals(when, backend.traffic().lastRequest("addTripByHour").get("tripdatetime"));
        assertTrue(trip.getString("fromaddress").startsWith("Caltrain Station"));
    }

    @Test
    public void laterTripFromTheMapHomeIsBooked() throws Exception {
        // setDefault also sets the zone for tomorrow() and Calendar.getInstance(), so the date and
        // the 5 PM entered agree with what is sent and listed.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles")); // a device in San Francisco
        signedIn("later@example.com");
        TripByHour home = home();
        NavigationMenuActivity map = onDemand(home);
        KeyRequestActivity request = laterRequest(map);

        assertEquals("Confirm", text(request, R.id.btnConfirm)); // the button that books
        ShadowView.setUseRealViewAnimations(true); // else the booking's endless pulse keeps the main loop busy
        click(request, R.id.btnConfirm);
        // After booking, the button's label changes from Confirm to done.
        waitUntil("the trip booked", () -> text(request, R.id.btnConfirm).equals("done"));
        // The 17:00 entered in the time dialog is sent unchanged in 24-hour form.
        assertEquals(tomorrow("yyyy-MM-dd") + " 17:00:00", backend.traffic().lastRequest("addFutureTrip").get("tripdatetime"));
        // Tapping done leaves the request screen for the map home, then back to TripByHour.
        click(request, R.id.btnConfirm);
        backTo(map);
        click(map, R.id.ivLeftBack);
        backTo(home);
        drawer(home, R.id.nav_reservation);
        waitUntil("Scheduled trips", () -> home.getSupportFragmentManager().findFragmentById(R.id.navigation_content) instanceof ScheduledTripsFragment);
        RecyclerView list = home.findViewById(R.id.rvSchedule);
        waitUntil("the trip listed", () -> list.getChildCount() == 1);
        // The list shows the same moment in 12-hour form, e.g. tomorrow as "MMM dd, yyyy" followed
        // by "05:00 PM".
        assertEquals(tomorrow("MMM dd, yyyy") + " 05:00 PM", texts(list).get(0));
    }

    @Test
    public void laterTripTakesTheSlotTurnedOnTheWheels() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
        signedIn("wheels@example.com");
        KeyRequestActivity request = laterRequest(onDemand(home()));

        WheelView<?> days = request.findViewById(R.id.wheelDate);
        WheelView<?> times = request.findViewById(R.id.wheelTime);
        for (int i = 0; i < 4; i++) {
            turnToNextRow(times); // an hour later than the wheel showed
        }
        // Built as the year, then the date item, then the time item. The parse below needs the
        // date item to read like "MMMM d" and the time item like "hh:mm a".
        String picked = tomorrow("yyyy") + " " + days.getAdapter().getItem(days.getCurrentPosition())
                + " " + times.getAdapter().getItem(times.getCurrentPosition());
        ShadowView.setUseRealViewAnimations(true); // else the booking's endless pulse keeps the main loop busy
        click(request, R.id.btnConfirm);
        waitUntil("the trip booked", () -> text(request, R.id.btnConfirm).equals("done"));
        // The wheel's text is reformatted to the sent form, e.g. a 6 PM item gives "HH" 18.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new SimpleDateFormat("yyyy MMMM d hh:mm a", Locale.US).parse(picked)),
                backend.traffic().lastRequest("addFutureTrip").get("tripdatetime"));
    }

    /** A drop-off at the ferry, then Later: a date, then a time, tomorrow at 5:00 PM; the request screen once priced. */
    private KeyRequestActivity laterRequest(NavigationMenuActivity map) throws Exception {
        dropOff(map, "ferry");
        click(map, R.id.relLatter); // a date, then a time: tomorrow at 5:00 PM
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, 1);
        // The date dialog is the latest shown after the Later tap. Calendar's zero-based month
        // matches the month DatePickerDialog takes.
        DatePickerDialog date = (DatePickerDialog) latestDialog();
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main loop lets the time dialog appear after the date's OK.
        idle();
        TimePickerDialog time = (TimePickerDialog) latestDialog();
        // 17:00 on the 24-hour clock is the 5:00 PM that the later checks expect.
        time.updateTime(17, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(map, R.id.llSetPickupTime);
        KeyRequestActivity request = next(map, KeyRequestActivity.class);
        // Waits for an estimate reply, so the request screen is priced before it is returned.
        waitUntil("the fare estimate", () -> backend.traffic().lastReply("getFareEstimate") != null);
        return request;
    }

    /** A tap on the row below the wheel's middle one: the wheel scrolls it to the middle and reports it once settled. */
    static void turnToNextRow(WheelView<?> wheel) {
        // Position current+1 is the row below the middle one. idle lets the scroll settle so
        // getCurrentPosition reports the new row.
        wheel.performItemClick(null, wheel.getCurrentPosition() + 1, 0);
        idle();
    }
}
