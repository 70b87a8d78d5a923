/*
 * Lets the user pick one date on a calendar that runs from today to a year ahead, shows it in a
 * header text and hands it back through the shared Session. onCreate sets up the calendar and its
 * selection listener, then reselects any date already held in Session. The listener keeps
 * pickupDate and the submit button's enabled state in step with the selection. On submit,
 * onViewClicked writes the calendar's current selection to Session as text and as a Date, clears
 * the stored time and closes the screen with a slide animation.
 */
package com.syrora.customer.scheduledtrips;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.syrora.customer.R;
import com.syrora.customer.utils.DateUtils;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;
import com.squareup.timessquare.CalendarPickerView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class CalenderActivity extends AppCompatActivity {

    private static final String TAG = "CalenderActivity";
    /**
     * Starts as the moment the activity object is built, so the header shows today's date before
     * any selection. It becomes null when the pickup date is unselected.
     */
    Date pickupDate = new Date();
    Date returnDate = new Date();

    /**
     * Decides whether the date listener writes pickupDate (true) or returnDate (false).
     */
    boolean selectionPickup = true;


    CompositeSubscription compositeSubscription = new CompositeSubscription();
    PublishSubject<Date> publishDates = PublishSubject.create();


    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtLeftText;
    RelativeLayout relLeftButton;
    SfUiDisplayRegularTextView txtTitle;
    ImageView ivRightBack;
    SfUiDisplayRegularTextView txtRightText;
    RelativeLayout relRightButton;
    SfUiDisplaySemiboldTextView tvPickupDate;
    SfUiDisplaySemiboldTextView tvDropOffDate;
    CalendarPickerView calendarView;
    RadioButton selectPickupRadioButton;
    RadioButton selectDropOffRadioButton;
    RadioGroup radioGroup;
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender_activity);
        // Must follow setContentView, because binding looks views up in the layout just set. The
        // view fields are usable only after this call.
        ButterKnife.bind(this);
        txtTitle.setText("Select Date");


        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);

        // This local shadows the field calendarView. Both come from the id calendar_view, and
        // onViewClicked later reads the field.
        CalendarPickerView calendarView = findViewById(R.id.calendar_view);
        // Dates before now or beyond one year ahead cannot be selected. selectDate outside that
        // range throws IllegalArgumentException, which the restore step below relies on.
        calendarView.init(new Date(), nextYear.getTime())
                .inMode(CalendarPickerView.SelectionMode.SINGLE);
        setPickupDateTitle(pickupDate);

        calendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {


            @Override
            public void onDateSelected(Date date) {
                Log.d(TAG, "onDateSelected: ");
                // The header is updated on every selection, whichever of the two dates is being
                // set.
                setPickupDateTitle(date);
                if (selectionPickup) {
                    pickupDate = date;
                    // Submit becomes usable once a pickup date is chosen and is turned off again
                    // when it is unselected.
                    btnSubmit.setEnabled(true);
                } else {
                    returnDate = date;
                }

            }

            @Override
            public void onDateUnselected(Date date) {
                if (selectionPickup) {
                    pickupDate = null;
                    btnSubmit.setEnabled(false);
                } else {
                    returnDate = null;
                }
            }
        });
        // Restores a date chosen earlier when it still lies in the range. pickupDate is read back
        // from the view after selecting it.
        if (Session.getInstance().getDate() != null) {
            try {
                calendarView.selectDate(Session.getInstance().getDate());
                pickupDate = calendarView.getSelectedDate();
                btnSubmit.setEnabled(true);
            } catch (IllegalArgumentException e) {
                Log.d(TAG, "onCreate: stored date is outside the calendar range");
            }

        }
    }

    private void setPickupDateTitle(Date date) {
        // Formats the date with the pattern "MMMM dd" before showing it in the pickup header.
        String datePickup = DateUtils.getStringFromDate(date, "MMMM dd");
        tvPickupDate.setText(datePickup);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeftBack:
                onBackPressed();
                break;
            case R.id.btnSubmit:
                L.print("selected date ==> " + calendarView.getSelectedDate());
                // Reads the selection from the view, not from pickupDate. The text uses the
                // default locale's medium date style, while setDate keeps the full Date so the
                // next opening of this screen can reselect it.
                Session.getInstance().setPickupDate(DateFormat.getDateInstance(DateFormat.MEDIUM).
                        format(calendarView.getSelectedDate()));
                Session.getInstance().setDate(calendarView.getSelectedDate());
                // Clears any time stored with an earlier date, so no old time stays paired with
                // the new date.
                Session.getInstance().setTime(null);
                onBackPressed();
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The transition is set right after the activity starts finishing, so closing uses the
        // right-slide animations in place of the default ones.
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

}
