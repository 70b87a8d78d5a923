/*
 * Binds the scheduled-trip row for its holder. It finds the title, address, ride type and car type
 * text views by id, casts each one and stores it on the holder, and it wires the remove icon to
 * performRemoveReservation through a debouncing listener. findRequiredView throws an exception
 * that names the field when an id is missing from the layout.
 */
package com.syrora.customer.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

public class ScheduledTripsAdapter$MyItemHolder$$ViewBinder<T extends ScheduledTripsAdapter.MyItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtAddress, "field 'txtAddress'");
    target.txtAddress = finder.castView(view, R.id.txtAddress, "field 'txtAddress'");
    view = finder.findRequiredView(source, R.id.txtRideType, "field 'txtRideType'");
    target.txtRideType = finder.castView(view, R.id.txtRideType, "field 'txtRideType'");
    view = finder.findRequiredView(source, R.id.txtCarType, "field 'txtCarType'");
    target.txtCarType = finder.castView(view, R.id.txtCarType, "field 'txtCarType'");
    view = finder.findRequiredView(source, R.id.ivRemove, "method 'performRemoveReservation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performRemoveReservation();
      }
    });
  }

  /**
   * Clears the four view fields; the click listener on the remove icon is not detached here.
   */
  @Override
  public void unbind(T target) {
    target.txtTitle = null;
    target.txtAddress = null;
    target.txtRideType = null;
    target.txtCarType = null;
  }
}
