/*
 * Drives the screen for booking a later trip, either one way with a drop-off or by the hour with a
 * duration, and hands the chosen trip to vehicle selection. Creating the view binds the layout,
 * injects prefs and asks a time-zone service for the zone of the current GPS position. That reply
 * saves the zone and then runs the pickup service check, which sets the lead minutes, the minimum
 * hours, the on-demand link and the tabs. Addresses arrive through EventBus events, the date is
 * read back from Session on resume, and times and durations come from a picker dialog; all of
 * these are kept in fields and in Session. checkButtonStatus enables submit only when the active
 * tab's inputs are all set.
 */
package com.syrora.customer.scheduledtrips;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.Lists;
import com.syrora.customer.R;
import com.syrora.customer.bean.Car;
import com.syrora.customer.bean.Location;
import com.syrora.customer.bean.PickupLocationServiceAvailable;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.DropAddressEvent;
import com.syrora.customer.event.DropLocationEvent;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.PickupAddressEvent;
import com.syrora.customer.event.PickupLocationEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.event.SocketConnectEvent;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.main.LoginIntroActivity;
import com.syrora.customer.main.NavigationMenuActivity;
import com.syrora.customer.main.VerificationActivity;
import com.syrora.customer.models.CarModel;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.service.GPSTracker;
import com.syrora.customer.socket.GeneralSocket;
import com.syrora.customer.socket.SendDriverSocket;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Param;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.MaisonSemiboldTextView;
import com.syrora.customer.view.SfUiDisplayMediumTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TripByHourFragment extends Fragment {
    private static final String TAG = "TripByHourFragment";
    ImageView imageView2;
    LinearLayout llRequestOnDemand;
    TabLayout tabLayoutTripByHour;
    LinearLayout layoutTab;
    TextView tvBottom;

    MaisonSemiboldTextView tvPickupLocation;
    LinearLayout choosePickupLocation;
    MaisonSemiboldTextView tvDropLocation;
    LinearLayout chooseDropOffLocation;
    MaisonSemiboldTextView tvDuration;
    LinearLayout chooseDuration;

    MaisonSemiboldTextView tvPickupDate;
    LinearLayout selectDate;
    MaisonSemiboldTextView tvTime;
    LinearLayout selectTime;
    MaisonSemiboldTextView tvAddRoundTrip;
    Button btnSubmit;
    ImageView icMenu;

    /**
     * Duration labels such as "3 Hours", refilled on every picker open from minimumBookingHours up
     * to 12 inclusive. The picker's selected index is an index into this list.
     */
    private List<String> listDuration = Lists.newArrayList();
    /**
     * The picker dialog while it is open, else null. onDismiss clears it, so a tap while it is
     * open does nothing and the next open builds a new dialog from current lists.
     */
    private Dialog setupPickupTime;
    @Inject
    Prefs prefs;
    /**
     * Signed-in user, read from prefs by init and requestOnDemand. Null means nobody is signed in:
     * the menu icon is hidden and on-demand requests go to the login screen.
     */
    User applicationUser;
    GPSTracker gps;
    /**
     * Kept so onDestroy can unsubscribe any request still running.
     */
    Subscription subGetAllCar, subPickupServiceAvailable, subDropServiceAvailable, subCurrentTimezone;
    List<Car> carList = Lists.newArrayList();
    /**
     * Inputs tested by checkButtonStatus, where null and empty both count as missing. rideTypeTab
     * holds the selected tab's text and decides whether dropLocation or duration is the required
     * extra field.
     */
    String rideTypeTab, pickupLocation, dropLocation, pickupDate, time, duration;
    /**
     * Set by the pickup service check. Until it answers, durations start at 0 hours and both lead
     * times are 0 minutes.
     */
    int minimumBookingHours = 0;
    /**
     * Minutes of lead before the first one-way pickup slot, used by generateTimes.
     */
    int futureReservationMinute = 0;
    /**
     * Minutes of lead for by-the-hour slots, rounded by generateTimes with its own rule.
     */
    int futureByHourMinute = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");

        View v = inflater.inflate(R.layout.activity_trip_by_hour, container, false);
        // Binding must come before keyComponent, which attaches listeners to tabLayoutTripByHour
        // and icMenu.
        ButterKnife.bind(this, v);
        keyComponent();
        return v;
    }

    /**
     * Runs once per view creation. It injects dependencies, picks the starting ride type, wires
     * the tab and menu listeners, and starts the time-zone lookup for the GPS position.
     */
    private void keyComponent() {
        ((CustomerApp) getActivity().getApplication()).component().inject(this);

        L.print("ssdssd  ==> " + Session.getInstance().getRidetype());
        // With no ride type in Session, the one-way tab text is assumed; any later tab selection
        // replaces it with that tab's own text.
        if (TextUtils.isEmpty(Session.getInstance().getRidetype())) {
            rideTypeTab = getString(R.string.tab1_one_way);
        } else {
            rideTypeTab = Session.getInstance().getRidetype();
        }

        // Each selection swaps the visible input: the drop-off row for one-way, the duration row
        // otherwise. Submit is then rechecked because the required field changes with the tab;
        // e.g. a complete one-way form with no duration becomes incomplete on switching to
        // by-the-hour.
        tabLayoutTripByHour.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                L.print("tab text ==>" + tab.getText());
                rideTypeTab = tab.getText().toString();
                if (tab.getText().toString().equalsIgnoreCase(getString(R.string.tab1_one_way))) {
                    chooseDropOffLocation.setVisibility(View.VISIBLE);
                    chooseDuration.setVisibility(View.GONE);
                } else {
                    chooseDropOffLocation.setVisibility(View.GONE);
                    chooseDuration.setVisibility(View.VISIBLE);
                }
                checkButtonStatus();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // The host activity is cast to TripByHour, so opening the drawer needs this fragment to
        // sit in that activity.
        icMenu.setOnClickListener(view -> {
            ((TripByHour) getActivity()).performDrawerAction();
        });
        // The tracker must exist before the call below, which reads its latitude and longitude
        // when no pickup event is given.
        gps = new GPSTracker(getActivity());

        getCurrentTimezone(null);
    }

    /**
     * Called from every onResume to refresh the screen from prefs and Session, since values such
     * as the date may have been chosen in another activity in the meantime.
     */
    public void init() {
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        // The menu icon shows only for a signed-in user.
        if (applicationUser != null) {
            icMenu.setVisibility(View.VISIBLE);
        } else {
            icMenu.setVisibility(View.GONE);
        }


        // pickupDate changes only when Session has a non-empty date. If Session's date is empty,
        // the label is blanked but the field keeps its last value.
        if (!TextUtils.isEmpty(Session.getInstance().getPickupDate())) {
            pickupDate = Session.getInstance().getPickupDate();
            tvPickupDate.setText(Session.getInstance().getPickupDate());
        } else {
            tvPickupDate.setText("");
        }

        // Only the label is restored from Session; the time field itself is set by the time
        // picker.
        if (Session.getInstance().getTime() != null) {
            tvTime.setText(Session.getInstance().getTime());
        } else {
            tvTime.setText("");
        }

        // Rechecked here because the date may have just been taken from Session.
        checkButtonStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        L.print("onResume");

        // Raised while this screen is in front and lowered again in onPause.
        AppConstant.IS_HOME_TO_BACK = true;

        init();

        // onResume runs many times, but the registration lasts until onDestroy, and EventBus
        // throws when the same subscriber registers twice. Events therefore still arrive while the
        // fragment is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        AppConstant.IS_HOME_TO_BACK = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering and unsubscribing here stops events and network replies from reaching
        // views after the fragment is gone.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (subGetAllCar != null) subGetAllCar.unsubscribe();
        if (subPickupServiceAvailable != null) subPickupServiceAvailable.unsubscribe();
        if (subDropServiceAvailable != null) subDropServiceAvailable.unsubscribe();
        if (subCurrentTimezone != null) subCurrentTimezone.unsubscribe();
    }


    /**
     * Every click bound by the view binder lands here and is told apart by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choosePickupLocation:
                // The shared address type tells the address screen that a pickup is being chosen.
                AppConstant.ADDRESS_TYPE = getString(R.string.str_pickup);
                startActivity(new Intent(getActivity(), SelectAddressActivity.class));
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);

                break;
            case R.id.chooseDropOffLocation:
                AppConstant.ADDRESS_TYPE = getString(R.string.str_drop);
                startActivity(new Intent(getActivity(), SelectAddressActivity.class));
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);

                break;
            case R.id.chooseDuration:
                // true opens the picker with the duration list.
                selectDuration(true);

                break;
            case R.id.selectDate:
                startActivity(new Intent(getActivity(), CalenderActivity.class));
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                break;
            case R.id.selectTime:
                // Times depend on the chosen date, so the time picker opens only once Session
                // holds a pickup date.
                if (!TextUtils.isEmpty(Session.getInstance().getPickupDate())) {
                    selectDuration(false);
                } else {
                    L.generalOkAlert(getActivity(), "Please select a date");
                }
                break;
            case R.id.ll_requestOnDemand:
                requestOnDemand();
                break;
            case R.id.btnSubmit:
                // Both tabs book a future ride; only the ride type stored in Session differs,
                // chosen by comparing the tab text with the one-way label.
                if (rideTypeTab.equalsIgnoreCase(getString(R.string.tab1_one_way))) {
                    Session.getInstance().setRidebookingtype(Session.RIDE_BOOKING_TYPE_FUTURE);
                    Session.getInstance().setRidetype(Session.RIDE_TYPE_ONE_WAY);
                } else {
                    Session.getInstance().setRidebookingtype(Session.RIDE_BOOKING_TYPE_FUTURE);
                    Session.getInstance().setRidetype(Session.RIDE_TYPE_BY_THE_HOUR);
                }

                startActivity(new Intent(getActivity(), SelectVehicleType.class));
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                break;
            default:
                break;
        }
    }

    /**
     * Re-reads the user from prefs so a sign-in made since the last resume counts.
     */
    private void requestOnDemand() {
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);

        if (applicationUser != null) {
            L.print("getActivity() is verified or not :--> not null" + applicationUser.getVerified());
            // A verified value equal to the arraylength integer resource opens verification,
            // passing the email, the phone and this activity's class name.
            if (applicationUser.getVerified() == getResources().getInteger(R.integer.arraylength)) {
                // go to verification screen

                Intent intent = new Intent(getActivity(), VerificationActivity.class);
                intent.putExtra(getString(R.string.extra_email), applicationUser.getEmail());
                intent.putExtra(getString(R.string.extra_screen), getActivity().getClass().getName());
                intent.putExtra(getString(R.string.extra_mobile_number), applicationUser.getPhone());
                // These flags start a new task and clear the old one, so back does not return to
                // this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            } else {
                // Otherwise the car types are fetched, which leads to the home screen on success.
                processGetAllCarType();
            }
        } else {
            //DO SIGN IN
            startActivity(new Intent(getActivity(), LoginIntroActivity.class));
            getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        }
    }

    /**
     * Builds the pickup time labels for the chosen date as "hh:mm a" strings, from the first
     * allowed quarter hour up to 11:45 PM, in the reservation zone's wall time. An empty list
     * means no slot is left.
     */
    public List<String> generateTimes() {
        List<String> mGeneratedTimes = new ArrayList<>();

        // The saved zone ID comes from getCurrentTimezone; an ID the platform does not know makes
        // getTimeZone return GMT.
        String strTimeZone = prefs.getString(getString(R.string.pref_reservation_timezone), "");
        TimeZone reservationTimeZone = TimeZone.getTimeZone(strTimeZone);
        TimeZone deviceTimeZone = Calendar.getInstance().getTimeZone();
        // This is the shift from the device zone to the reservation zone at the current moment, so
        // each zone's DST amount counts only while DST is in effect. Example: a reservation zone at
        // raw UTC-5 during its one-hour DST, and a device on UTC with none, gives -4h.
        long now = System.currentTimeMillis();
        long offset = reservationTimeZone.getOffset(now) - deviceTimeZone.getOffset(now);
        //gets the time in a specific time zone
        Calendar cal = Calendar.getInstance();
        //add the offset
        cal.setTimeInMillis(cal.getTimeInMillis() + offset);
        // For any day other than today in the reservation zone, the start moves to midnight, so
        // slots begin at the lead after 00:00; e.g. a 30 minute one-way lead on tomorrow gives a
        // first slot of 12:30 AM. With no date in Session, the current time today is used.
        if(Session.getInstance().getDate()!=null) {
            Calendar phonecalendar = Calendar.getInstance();
            phonecalendar.setTimeInMillis(Session.getInstance().getDate().getTime());
            if (cal.get(Calendar.DAY_OF_MONTH) != phonecalendar.get(Calendar.DAY_OF_MONTH)
                    || cal.get(Calendar.MONTH) != phonecalendar.get(Calendar.MONTH)
                    || cal.get(Calendar.YEAR) != phonecalendar.get(Calendar.YEAR)) {
                // Setting HOUR and AM_PM to 0 together gives 00:00, and clearing seconds and
                // milliseconds keeps the start on a whole minute.
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.HOUR, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                cal.set(Calendar.AM_PM, 0);
            }

        }
        // The deprecated getters read the shifted instant in the device zone, which yields the
        // reservation zone's wall-clock hour and minute.
        int hour = cal.getTime().getHours();
        int min = cal.getTime().getMinutes();

        if (rideTypeTab.equalsIgnoreCase(getString(R.string.tab1_one_way))) {
            // When the lead fits in the current hour, the minute grows and rounds up to the next
            // quarter; e.g. 14:05 with a 30 minute lead gives 14:35, then 14:45.
            if (futureReservationMinute < (60 - min)) {
                min = min + futureReservationMinute;
                L.print("futureReservationMinute  1=> " + min);
                int value = min % 15;
                if (value != 0) {
                    // Adding 15 less the remainder lands on the next multiple of 15. From 50 this
                    // gives 60, which the lenient parse below rolls into the next hour.
                    min = (min + 15) - value;
                }
                L.print("futureReservationMinute  2=> " + min);
            } else {
                // Otherwise the lead is carried past the hour and the minute is rounded up to a
                // quarter. Example: 14:50 with a 30 minute lead gives 15:20, then 15:30.
                hour = hour + (min + futureReservationMinute) / 60;
                min = (min + futureReservationMinute) % 60;
                L.print("futureReservationMinute  3=> " + min);
                int value = min % 15;
                if (value != 0) {
                    min = (min + 15) - value;
                }
                L.print("futureReservationMinute  4=> " + min);
            }
        } else {
            L.print("vhhvhvh" + futureByHourMinute);
            // Same fit test and rounding as the one-way branch, but with the by-the-hour lead.
            if (futureByHourMinute < (60 - min)) {
                min = min + futureByHourMinute;
                int value = min % 15;
                if (value != 0) {
                    min = (min + 15) - value;
                }
            } else {
                hour = hour + (min + futureByHourMinute) / 60;
                min = (min + futureByHourMinute) % 60;

                // In the next-hour case, a minute below 25 gets 15 added before rounding. Example:
                // 14:50 with a 20 minute lead gives 15:10, then 15:25, then 15:30.
                if (min < 25) {
                    min = min + 15;
                }
                int value = min % 15;
                if (value != 0) {
                    min = (min + 15) - value;
                }
            }
        }
        // No slot is left on this day once the first one would fall after 11:45 PM.
        if (hour * 60 + min > 23 * 60 + 45) {
            return mGeneratedTimes;
        }
        try {
            // The default parser is lenient, so a minute of 60 rolls over; e.g. "14:60" parses as
            // 15:00 and prints as 03:00 PM.
            SimpleDateFormat inputFormat = new SimpleDateFormat("H:mm");
            Date date2 = inputFormat.parse(hour + ":" + min);
            // Locale.US keeps the AM/PM marker in English, which the parse and the string compare
            // in the loop depend on.
            SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a", Locale.US);


            String strDate = outputFormat.format(date2);

            // The first slot is added before the loop. The loop ends only on a label equal to
            // "11:45 PM", so the start and the step must land exactly on that slot.
            mGeneratedTimes.add(strDate);
            // add a slot every 15 minutes up to the end of the day
            while (!strDate.equals("11:45 PM")) {
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aaa", Locale.US);

                    // Parsing the label gives a time on the epoch day; only the time of day
                    // carries into the next slot.
                    Date date = simpleDateFormat.parse(strDate);
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.setTime(date);
                    // The step between slots comes from the minutes integer resource.
                    calendar1.add(Calendar.MINUTE, getResources().getInteger(R.integer.minutes));
                    strDate = simpleDateFormat.format(calendar1.getTime());
                    mGeneratedTimes.add(simpleDateFormat.format(calendar1.getTime()));

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mGeneratedTimes;
    }

    /**
     * Opens one picker dialog, for durations when true or pickup times when false. Both lists are
     * rebuilt on each call, so they reflect the latest minimum hours, lead times and date.
     */
    private void selectDuration(boolean isDurationSelect) {
        listDuration.clear();
        // E.g. a minimum of 3 gives "3 Hours" to "12 Hours", ten entries, so picker indexes 0 to
        // 9.
        for (int i = minimumBookingHours; i <= 12; i++) {
            listDuration.add(i + " " + "Hours");
        }
        String timeToSet[] = generateTimes().toArray(new String[0]);
        // An empty time list is reported only for the time picker; the duration picker does not
        // use that list.
        if (!isDurationSelect && timeToSet.length == 0) {
            L.generalOkAlert(getActivity(), "No pickup times are left on this date. Please select another date");
            return;
        }
        // A dialog that is already open is left as it is, so a second tap cannot stack another
        // one.
        if (setupPickupTime == null) {
            setupPickupTime = new Dialog(getActivity(), R.style.DialogTheme);
            setupPickupTime.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setupPickupTime.setCancelable(false);

            // The content view is set before show and before the lookups below, so those views
            // exist when looked up.
            setupPickupTime.setContentView(R.layout.dialog_select_duration);
            setupPickupTime.show();
            SfUiDisplayRegularTextView btnSelect = (SfUiDisplayRegularTextView) setupPickupTime.findViewById(R.id.btnSelect);
            SfUiDisplayMediumTextView tvTitle = (SfUiDisplayMediumTextView) setupPickupTime.findViewById(R.id.tv_title);
            SfUiDisplayMediumTextView tv_subtitle = (SfUiDisplayMediumTextView) setupPickupTime.findViewById(R.id.tv_subtitle);

            NumberPicker numberPicker = (NumberPicker) setupPickupTime.findViewById(R.id.numberPicker);
            if (isDurationSelect) {
                tvTitle.setText(getString(R.string.select_duration));
                tv_subtitle.setText(getString(R.string.select_duration_decs));

                // The largest index is the list size less one, matching the labels set next.
                numberPicker.setMaxValue(listDuration.toArray(new String[listDuration.size()]).length - 1);
                numberPicker.setDisplayedValues(listDuration.toArray(new String[listDuration.size()]));

            } else {
                tvTitle.setText(getString(R.string.select_time));
                tv_subtitle.setText(getString(R.string.select_time_decs));

                numberPicker.setMaxValue(timeToSet.length - 1);
                numberPicker.setDisplayedValues(timeToSet);

            }

            // Without wrapping, scrolling stops at the first and last label.
            numberPicker.setMinValue(0);
            numberPicker.setWrapSelectorWheel(false);

            // The chosen index is written to the label, to the field that checkButtonStatus reads
            // and to Session. The dialog then closes and submit is rechecked.
            btnSelect.setOnClickListener(view -> {
                if (isDurationSelect) {
                    tvDuration.setText(listDuration.get(numberPicker.getValue()));
                    duration = listDuration.get(numberPicker.getValue());
                    Session.getInstance().setDuration(listDuration.get(numberPicker.getValue()));
                } else {
                    tvTime.setText(timeToSet[numberPicker.getValue()]);
                    time = timeToSet[numberPicker.getValue()];
                    Session.getInstance().setTime(timeToSet[numberPicker.getValue()]);
                }
                setupPickupTime.dismiss();
                checkButtonStatus();
            });
            // Clearing the reference on dismiss lets the next tap build a fresh dialog from new
            // lists.
            setupPickupTime.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setupPickupTime = null;
                }
            });
        }
    }

    /**
     * Enables submit only when pickup, date, time and the tab's extra input are all set and at
     * least one tab exists. E.g. one-way with pickup, date and time but no drop-off stays
     * disabled, even if a duration was chosen earlier.
     */
    private void checkButtonStatus() {
        //pickupLocation, dropLocation, pickupDate, time
        if (TextUtils.isEmpty(pickupLocation) || TextUtils.isEmpty(pickupDate) || TextUtils.isEmpty(time) || (rideTypeTab.equalsIgnoreCase(getString(R.string.tab1_one_way)) ? TextUtils.isEmpty(dropLocation) : TextUtils.isEmpty(duration)) || tabLayoutTripByHour.getTabCount() <= 0) {
            btnSubmit.setEnabled(false);
        } else {
            L.print("not empty set ");
            btnSubmit.setEnabled(true);
        }
    }


    /**
     * A new pickup first refreshes the zone; that reply then runs the pickup service check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickupLocationChangeByUserEvent(PickupLocationEvent pickUplocationEvent) {

        getCurrentTimezone(pickUplocationEvent);
    }

    /**
     * The drop-off is applied only after the service check for its coordinates succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDropLocationChangeByUserEvent(DropLocationEvent event) {
        checkDropLocationServiceAvailable(event.getData().getmResult().getGeometry().getLocation().getLatitude(), event.getData().getmResult().getGeometry().getLocation().getLongitude(), event.getData());
    }

    /**
     * A saved address is applied at once, with no service check and no submit recheck.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickupAddressChangeByUserEvent(PickupAddressEvent event) {
        L.print("PickupAddressEvent ==>");
        tvPickupLocation.setText(event.getFavLocDetail().getFlocaddress());
        pickupLocation = event.getFavLocDetail().getFlocaddress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDropAddressChangeByUserEvent(DropAddressEvent event) {
        L.print("DropAddressEvent ==>");
        tvDropLocation.setText(event.getFavLocDetail().getFlocaddress());
        dropLocation = event.getFavLocDetail().getFlocaddress();
    }

    /**
     * On each socket connect, the stored user is sent again with the userLogin action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketConnectEvent(SocketConnectEvent event) {
        SendDriverSocket.applicationSocket(applicationUser, "userLogin");
    }


    /**
     * Opens the home screen once the car types are stored.
     */
    private void gotoNavigationHome() {
        startActivity(new Intent(getActivity(), NavigationMenuActivity.class));
        getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }


    /**
     * Fetches all car types for the signed-in user, caches them and resets the socket before going
     * home. Without a network only an alert is shown; with no user nothing is sent.
     */
    private void processGetAllCarType() {
        if (!L.isNetworkAvailable(getActivity())) {
            L.networkAlert(getActivity());
        } else {
            RestApi apiService = NetworkRequest.getInstance();

            if (applicationUser != null) {
                Map<String, Object> param = new HashMap<>();
                param.put("pkappuid", applicationUser.getPkappuid());
                param.put("secret", applicationUser.getSecret());
                L.appendTimeZoneObject(param);
                // Work runs on an io thread and replies come back on the main thread, since onNext
                // touches views.
                subGetAllCar = apiService.getAllCarType(param)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                L.progressDialogHide();
                                L.generalOkAlert(getActivity(), getResources().getString(R.string.alert_response_error));
                            }

                            @Override
                            public void onNext(String response) {
                                L.print("RESPONSE : ~> GET ALL CAR RESPONSE ::-> " + response);
                                try {
                                    JSONObject object = new JSONObject(response);
                                    boolean status = object.getBoolean("status");
                                    String message = object.getString("msg");
                                    if (status) {
                                        carList.clear();
                                        carList.addAll(LoganSquare.parseList(object.getString("record"), Car.class));
                                        // The stored car types are replaced only when the reply
                                        // holds more than the arraylength integer resource count.
                                        // Otherwise nothing changes and the screen stays.
                                        if (carList.size() > getResources().getInteger(R.integer.arraylength)) {
                                            // Deleting first makes the table hold exactly the
                                            // fetched types.
                                            CarModel.deleteAllCars();


                                            for (Car car : carList) {
                                                CarModel model = new CarModel();
                                                model.pkctid = car.getPkctid();
                                                model.cartype = car.getCartype();
                                                model.pricepermile = car.getPricepermile();
                                                model.base_distance = car.getBase_distance();
                                                model.base_price = car.getBase_price();
                                                model.fare_estimate_extra_price = car.getFare_estimate_extra_price();
                                                model.minfare = car.getMinfare();
                                                model.maxpeople = car.getMaxpeople();
                                                model.priority = car.getPriority();
                                                model.createdt = car.getCreatedt();
                                                model.updatedt = car.getUpdatedt();
                                                model.save();
                                            }

                                            // The user's ID and secret are stored. The socket is
                                            // then sent userDisconnect and its status set to false
                                            // and then true, before home opens.
                                            L.insertApplicationId(String.valueOf(applicationUser.getPkappuid()), applicationUser.getSecret());

                                            SendDriverSocket.applicationSocket(applicationUser, "userDisconnect");
                                            GeneralSocket.getStatus(false);
                                            GeneralSocket.getStatus(true);
                                            gotoNavigationHome();
                                        }
                                    } else {
                                        // On a failed status, the invalid-secret flag logs the
                                        // user out and any other failure shows the server message.
                                        // A parse error, including a missing key, is only logged.
                                        if (object.getBoolean("invalidSecretStatus")) {
                                            L.logout(getActivity());
                                        } else {
                                            L.generalOkAlert(getActivity(), message);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Asks the server which request types serve the pickup point and applies the answer to the
     * lead times, minimum hours, on-demand link and tabs. location is null for the startup GPS
     * check.
     */
    private void checkPickupLocationServiceAvailable(String mLatitude, String mLongitude, Location location) {
        RestApi apiService = NetworkRequest.getInstance();

        Map<String, Object> parameter = new HashMap<>();
        parameter.put("fromlatitude", mLatitude);
        parameter.put("fromlongitude", mLongitude);
        L.appendTimeZoneObject(parameter);
        L.print("checkPickupLocationServiceAvailable Parameter ==> " + parameter);

        subPickupServiceAvailable = apiService.serviceProvidedPickup(parameter)
                .compose(NetworkRequest.applySchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        L.progressDialogHide();
                        L.generalOkAlert(getActivity(), getResources().getString(R.string.alert_response_error));
                    }

                    @Override
                    public void onNext(String response) {
                        L.print("RESPONSE : ~> isServiceProvidedInGivenPickupLocation ==>  " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            boolean status = object.getBoolean("status");
                            String message = object.getString("msg");
                            if (status) {
                                PickupLocationServiceAvailable data = LoganSquare.parse(object.getString("data"), PickupLocationServiceAvailable.class);
                                // These parse the server strings in order. A non-numeric value
                                // throws into the catch below, leaving the values before it
                                // updated and the ones after it unchanged.
                                minimumBookingHours = Integer.parseInt(data.getMinimumBookingHours());
                                futureReservationMinute = Integer.parseInt(data.getFutureMinuteFromAllowReservation());
                                futureByHourMinute = Integer.parseInt(data.getFutureMinuteFromAllowByTheHour());

                                // With no request type allowed, the user is sent to pick another
                                // pickup, but the values above and the tab rebuild below still
                                // apply.
                                if (!data.isAllowOnDemandRequest() && !data.isAllowReservationRequest() && !data.isAllowByTheHourRequest()) {
                                    // no service in this area
                                    showDialogMessage("Ok", "", true);
                                } else {
                                    // The pickup address is kept only when a location was given
                                    // and at least one request type is allowed.
                                    if (location != null) {
                                        tvPickupLocation.setText(location.getmAddress());
                                        pickupLocation = location.getmAddress();
                                        L.print("pickupLocation Event ==> " + location.getmAddress() + " ===>");
                                        Session.getInstance().setPickupLocation(location);
                                    }
                                }

                                if (data.isAllowOnDemandRequest()) {
                                    llRequestOnDemand.setVisibility(View.VISIBLE);
                                } else {
                                    llRequestOnDemand.setVisibility(View.GONE);
                                }
                                // Tabs are rebuilt from the two flags. The first tab added to an
                                // empty layout becomes selected, which fires onTabSelected and so
                                // updates rideTypeTab, the visible rows and submit.
                                if (data.isAllowReservationRequest() && data.isAllowByTheHourRequest()) {
                                    tabLayoutTripByHour.removeAllTabs();

                                    tabLayoutTripByHour.addTab(tabLayoutTripByHour.newTab().setText(getString(R.string.tab1_one_way)));
                                    tabLayoutTripByHour.addTab(tabLayoutTripByHour.newTab().setText(getString(R.string.tab2_by_the_hour)));

                                } else if (data.isAllowReservationRequest() && !data.isAllowByTheHourRequest()) {
                                    tabLayoutTripByHour.removeAllTabs();

                                    tabLayoutTripByHour.addTab(tabLayoutTripByHour.newTab().setText(getString(R.string.tab1_one_way)));
                                } else if (!data.isAllowReservationRequest() && data.isAllowByTheHourRequest()) {
                                    tabLayoutTripByHour.removeAllTabs();
                                    tabLayoutTripByHour.addTab(tabLayoutTripByHour.newTab().setText(getString(R.string.tab2_by_the_hour)));

                                } else if (!data.isAllowReservationRequest() && !data.isAllowByTheHourRequest()) {
                                    tabLayoutTripByHour.removeAllTabs();
                                }

                                // With no tabs the whole tab row is hidden, and checkButtonStatus
                                // keeps submit disabled.
                                if (tabLayoutTripByHour.getTabCount() == 0) {
                                    layoutTab.setVisibility(View.GONE);
                                } else {
                                    layoutTab.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (object.getBoolean("invalidSecretStatus")) {
                                    L.logout(getActivity());
                                } else {
                                    L.generalOkAlert(getActivity(), message);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The drop-off is accepted only when data.isAllowRequest is true; otherwise a dialog sends the
     * user back to pick another one. The subscription is kept in its own field.
     */
    private void checkDropLocationServiceAvailable(String mLatitude, String mLongitude, Location location) {
        RestApi apiService = NetworkRequest.getInstance();

        Map<String, Object> parameter = new HashMap<>();
        parameter.put("tolatitude", mLatitude);
        parameter.put("tolongitude", mLongitude);
        L.appendTimeZoneObject(parameter);
        L.print("checkDropLocationServiceAvailable Parameter ==> " + parameter);

        subDropServiceAvailable = apiService.serviceProvidedDrop(parameter)
                .compose(NetworkRequest.applySchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        L.progressDialogHide();
                        L.generalOkAlert(getActivity(), getResources().getString(R.string.alert_response_error));
                    }

                    @Override
                    public void onNext(String response) {
                        L.print("RESPONSE : ~> checkDropLocationServiceAvailable ==>  " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            boolean status = object.getBoolean("status");
                            String message = object.getString("msg");
                            if (status) {
                                L.print("sdfsfsdfsf => "+object.getJSONObject("data").getBoolean("isAllowRequest"));
                                // A false isAllowRequest sends the user to choose another
                                // drop-off, and the earlier drop-off stays in place.
                                if (!object.getJSONObject("data").getBoolean(Param.isAllowRequest)) {
                                    showDialogMessage("Ok", "", false);
                                } else {
                                    // location here is the event's data and is used without a null
                                    // test.
                                    tvDropLocation.setText(location.getmAddress());
                                    dropLocation = location.getmAddress();
                                    Session.getInstance().setDropLocation(location);
                                    checkButtonStatus();
                                }

                            } else {
                                if (object.getBoolean("invalidSecretStatus")) {
                                    L.logout(getActivity());
                                } else {
                                    L.generalOkAlert(getActivity(), message);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows a fixed no-service message that back cannot dismiss. Its positive button reopens the
     * address screen for a pickup or a drop-off, as isPickup says.
     */
    public void showDialogMessage(String PositiveButton, String NegativeButton, boolean isPickup) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(Html.fromHtml("In this area Service not provided Please select another Location. "))
                .setCancelable(false);
        if (PositiveButton != null) {
            // An empty label falls back to "OK"; a null label adds no positive button.
            builder.setPositiveButton(PositiveButton.equals("") ? "OK" : PositiveButton, (dialog, id) -> {
                dialog.cancel();

                if (isPickup) {
                    AppConstant.ADDRESS_TYPE = getString(R.string.str_pickup);
                    startActivity(new Intent(getActivity(), SelectAddressActivity.class));
                } else {
                    AppConstant.ADDRESS_TYPE = getString(R.string.str_drop);
                    startActivity(new Intent(getActivity(), SelectAddressActivity.class));
                }
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            });
        }
        // A negative button is added only for a non-empty label.
        if (NegativeButton != null && !NegativeButton.isEmpty()) {
            builder.setNegativeButton(NegativeButton.equals("") ? "Cancel" : NegativeButton,
                    (dialog, id) -> dialog.cancel());
        }

        AlertDialog alert = builder.create();
        if (!alert.isShowing()) {
            alert.show();
        }
    }

    /**
     * Looks up the time zone ID for the pickup coordinates at the current time in epoch seconds.
     * When the event is null, the GPS position is used instead. The ID is saved for generateTimes.
     * The pickup service check runs after the response, so the zone is stored before the new lead
     * times arrive. On error, the check still runs with the previously saved zone.
     */
    public void getCurrentTimezone(PickupLocationEvent pickupLocationEvent) {
        // This uses the separate time-zone client, not the app's own API client.
        RestApi apiService = NetworkRequest.getInstanceTimeZone();
        // The event's coordinates are used when one is given; otherwise the GPS fix is used,
        // turned into strings.
        String latitude = pickupLocationEvent != null
                ? pickupLocationEvent.getData().getmResult().getGeometry().getLocation().getLatitude()
                : String.valueOf(gps.getLatitude());
        String longitude = pickupLocationEvent != null
                ? pickupLocationEvent.getData().getmResult().getGeometry().getLocation().getLongitude()
                : String.valueOf(gps.getLongitude());
        subCurrentTimezone = apiService.getCurrentTimezone(
                latitude + "," + longitude,
                (new Date().getTime()) / 1000L,
                "YOUR_API_KEY")
                .compose(NetworkRequest.applySchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The service check runs even when the lookup fails, so the screen still
                        // gets its tabs and lead times.
                        checkPickupLocationServiceAvailable(latitude, longitude, pickupLocationEvent != null ? pickupLocationEvent.getData() : null);
                    }

                    @Override
                    public void onNext(String response) {
                        L.print("RESPONSE : ~> USER CURRENT TIMEZONE ::-> " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Without a timeZoneId the previously saved zone stays in use.
                            if (jsonObject.has("timeZoneId")) {
                                prefs.save(getString(R.string.pref_reservation_timezone), new JSONObject(response).getString("timeZoneId"));
                            }

                            if (pickupLocationEvent != null) {
                                checkPickupLocationServiceAvailable(pickupLocationEvent.getData().getmResult().getGeometry().getLocation().getLatitude(),
                                        pickupLocationEvent.getData().getmResult().getGeometry().getLocation().getLongitude(), pickupLocationEvent.getData());
                            } else {
                                checkPickupLocationServiceAvailable(String.valueOf(gps.getLatitude()), String.valueOf(gps.getLongitude()), null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Handles the server's reply to a trip request. On success the record is stored in Session, a
     * sound plays, the payment-failed flag is cleared and the trip screen opens. A failed status
     * shows the message in the insufficient-balance alert.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent event) {
        L.print("TRIP STATUS STAGE RESPONSE ::->");
        try {
            JSONObject object = new JSONObject(event.getData());
            boolean status = object.getBoolean("status");
            String message = object.getString("msg");
            if (status) {
                SendAcceptRejectFromDriver data = LoganSquare.parse(object.getString("record"), SendAcceptRejectFromDriver.class);
                Session.getInstance().setSendAcceptRejectFromDriver(data);
                L.playRequestAcceptedSound(getActivity());
                prefs.save(getString(R.string.pref_payment_fail), false);
                startActivity(new Intent(getActivity(), TripRequestedActivity.class));
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);

            } else {
                L.generalInsufficientBalance(getActivity(), message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An invalid-secret socket reply logs the user out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent event) {
        L.logout(getActivity());
    }
}
