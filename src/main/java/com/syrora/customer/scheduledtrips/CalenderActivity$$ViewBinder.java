/*
 * Connects CalenderActivity to its inflated layout. bind looks up each view by id, casts it to the
 * type of the matching field and stores it on the target. It also attaches click listeners to the
 * back arrow, the drop-off radio button and the submit button, and all three call the same
 * onViewClicked. unbind reverses only the field assignments. bind must run after the layout has
 * been set, because every lookup is required.
 */
package com.syrora.customer.scheduledtrips;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;
import com.squareup.timessquare.CalendarPickerView;

public class CalenderActivity$$ViewBinder<T extends com.syrora.customer.scheduledtrips.CalenderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field and method in that failure. The same view object is reused below for the
    // cast and the listener.
    view = finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'onViewClicked'");
    target.ivLeftBack = finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap on
    // the back arrow leads to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler are looked up and cast in one expression. A view of the wrong
    // type makes castView fail, with the field named in its message.
    target.txtLeftText = finder.castView(finder.findRequiredView(source, R.id.txtLeftText, "field 'txtLeftText'"), R.id.txtLeftText, "field 'txtLeftText'");
    target.relLeftButton = finder.castView(finder.findRequiredView(source, R.id.relLeftButton, "field 'relLeftButton'"), R.id.relLeftButton, "field 'relLeftButton'");
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
    target.ivRightBack = finder.castView(finder.findRequiredView(source, R.id.ivRightBack, "field 'ivRightBack'"), R.id.ivRightBack, "field 'ivRightBack'");
    target.txtRightText = finder.castView(finder.findRequiredView(source, R.id.txtRightText, "field 'txtRightText'"), R.id.txtRightText, "field 'txtRightText'");
    target.relRightButton = finder.castView(finder.findRequiredView(source, R.id.relRightButton, "field 'relRightButton'"), R.id.relRightButton, "field 'relRightButton'");
    target.tvPickupDate = finder.castView(finder.findRequiredView(source, R.id.tvPickupDate, "field 'tvPickupDate'"), R.id.tvPickupDate, "field 'tvPickupDate'");
    target.tvDropOffDate = finder.castView(finder.findRequiredView(source, R.id.tvDropOffDate, "field 'tvDropOffDate'"), R.id.tvDropOffDate, "field 'tvDropOffDate'");
    // The layout id calendar_view differs from the field name calendarView. The mapping is by id,
    // so renaming either side must keep this pair in step.
    target.calendarView = finder.castView(finder.findRequiredView(source, R.id.calendar_view, "field 'calendarView'"), R.id.calendar_view, "field 'calendarView'");
    // The pickup radio button is bound without a listener, unlike the drop-off button below.
    target.selectPickupRadioButton = finder.castView(finder.findRequiredView(source, R.id.selectPickupRadioButton, "field 'selectPickupRadioButton'"), R.id.selectPickupRadioButton, "field 'selectPickupRadioButton'");
    // Clicks on this radio button reach onViewClicked. Its switch in CalenderActivity has cases
    // only for ivLeftBack and btnSubmit, so these clicks pass through it without action.
    view = finder.findRequiredView(source, R.id.selectDropOffRadioButton, "field 'selectDropOffRadioButton' and method 'onViewClicked'");
    target.selectDropOffRadioButton = finder.castView(view, R.id.selectDropOffRadioButton, "field 'selectDropOffRadioButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radioGroup = finder.castView(finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'");
    // Submit gets the same debounced dispatch, and CalenderActivity reads the calendar's selected
    // date when this id arrives.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing each field drops the activity's references to the views bound above. The click
    // listeners set in bind are not removed here.
    target.ivLeftBack = null;
    target.txtLeftText = null;
    target.relLeftButton = null;
    target.txtTitle = null;
    target.ivRightBack = null;
    target.txtRightText = null;
    target.relRightButton = null;
    target.tvPickupDate = null;
    target.tvDropOffDate = null;
    target.calendarView = null;
    target.selectPickupRadioButton = null;
    target.selectDropOffRadioButton = null;
    target.radioGroup = null;
    target.btnSubmit = null;
  }
}
