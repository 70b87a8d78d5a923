/*
 * Looks up the fragment's views by resource id in an inflated layout and stores them in the
 * fragment's package-visible fields. It also sets a debounced click on the request view that calls
 * the fragment's make-request method. bind must run before the fragment touches those fields.
 * unbind nulls only the three view fields and leaves the click listener on its view.
 */
package com.syrora.customer.scheduledtrips;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

public class ScheduledTripsFragment$$ViewBinder<T extends com.syrora.customer.scheduledtrips.ScheduledTripsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error; castView then checks the view's type against the field.
    view = finder.findRequiredView(source, R.id.rlEmptyScheduled, "field 'rlEmptyScheduled'");
    target.rlEmptyScheduled = finder.castView(view, R.id.rlEmptyScheduled, "field 'rlEmptyScheduled'");
    view = finder.findRequiredView(source, R.id.rvSchedule, "field 'rvSchedule'");
    target.rvSchedule = finder.castView(view, R.id.rvSchedule, "field 'rvSchedule'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    // The request view is not stored in a field; it is only looked up so the click handler can be
    // attached.
    view = finder.findRequiredView(source, R.id.relMakeRequest, "method 'performMakeRequestAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.performMakeRequestAction();
      }
    });
  }

  /**
   * The listener set in bind is not removed here.
   */
  @Override 
  public void unbind(T target) {
    target.rlEmptyScheduled = null;
    target.rvSchedule = null;
    target.swipeRefreshLayout = null;
  }
}
