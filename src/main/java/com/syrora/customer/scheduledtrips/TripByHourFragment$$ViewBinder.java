/*
 * Binds each view field of the fragment to its view in the inflated layout, and sends clicks on
 * eight of those views to the fragment's single click handler. bind looks up each id in source and
 * casts it to the field's type. For each clickable view it attaches a debouncing listener that
 * passes the clicked view to onViewClicked, which then switches on the view id. unbind clears the
 * same eighteen fields, so the fragment no longer holds views from a layout that is gone.
 */
package com.syrora.customer.scheduledtrips;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

/**
 * The type parameter lets one binder serve the fragment and its subclasses, since every field is
 * reached through target.
 */
public class TripByHourFragment$$ViewBinder<T extends TripByHourFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent from source, findRequiredView throws an exception quoting this
    // description, and castView does the same when the view has the wrong type. A layout change
    // that drops or retypes an id therefore breaks bind at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
    // The description names both the field and the click method because this view is stored in a
    // field and also gets a listener.
    view = finder.findRequiredView(source, R.id.ll_requestOnDemand, "field 'llRequestOnDemand' and method 'onViewClicked'");
    target.llRequestOnDemand = finder.castView(view, R.id.ll_requestOnDemand, "field 'llRequestOnDemand'");
    // The debouncing listener drops a repeated click that arrives before its reset runs on the
    // main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the fragment's switch can match its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_layout_TripByHour, "field 'tabLayoutTripByHour'");
    target.tabLayoutTripByHour = finder.castView(view, R.id.tab_layout_TripByHour, "field 'tabLayoutTripByHour'");
    view = finder.findRequiredView(source, R.id.layoutTab, "field 'layoutTab'");
    target.layoutTab = finder.castView(view, R.id.layoutTab, "field 'layoutTab'");
    view = finder.findRequiredView(source, R.id.tvBottom, "field 'tvBottom'");
    target.tvBottom = finder.castView(view, R.id.tvBottom, "field 'tvBottom'");
    view = finder.findRequiredView(source, R.id.tv_pickupLocation, "field 'tvPickupLocation'");
    target.tvPickupLocation = finder.castView(view, R.id.tv_pickupLocation, "field 'tvPickupLocation'");
    view = finder.findRequiredView(source, R.id.choosePickupLocation, "field 'choosePickupLocation' and method 'onViewClicked'");
    target.choosePickupLocation = finder.castView(view, R.id.choosePickupLocation, "field 'choosePickupLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dropLocation, "field 'tvDropLocation'");
    target.tvDropLocation = finder.castView(view, R.id.tv_dropLocation, "field 'tvDropLocation'");
    view = finder.findRequiredView(source, R.id.chooseDropOffLocation, "field 'chooseDropOffLocation' and method 'onViewClicked'");
    target.chooseDropOffLocation = finder.castView(view, R.id.chooseDropOffLocation, "field 'chooseDropOffLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Duration, "field 'tvDuration'");
    target.tvDuration = finder.castView(view, R.id.tv_Duration, "field 'tvDuration'");
    view = finder.findRequiredView(source, R.id.chooseDuration, "field 'chooseDuration' and method 'onViewClicked'");
    target.chooseDuration = finder.castView(view, R.id.chooseDuration, "field 'chooseDuration'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pickupDate, "field 'tvPickupDate'");
    target.tvPickupDate = finder.castView(view, R.id.tv_pickupDate, "field 'tvPickupDate'");
    view = finder.findRequiredView(source, R.id.selectDate, "field 'selectDate' and method 'onViewClicked'");
    target.selectDate = finder.castView(view, R.id.selectDate, "field 'selectDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.selectTime, "field 'selectTime' and method 'onViewClicked'");
    target.selectTime = finder.castView(view, R.id.selectTime, "field 'selectTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAddRoundTrip, "field 'tvAddRoundTrip' and method 'onViewClicked'");
    target.tvAddRoundTrip = finder.castView(view, R.id.tvAddRoundTrip, "field 'tvAddRoundTrip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // icMenu gets no listener here; the fragment sets its own in keyComponent.
    view = finder.findRequiredView(source, R.id.icMenu, "field 'icMenu'");
    target.icMenu = finder.castView(view, R.id.icMenu, "field 'icMenu'");
  }

  /**
   * Nulls every field that bind assigned, so the fragment keeps no reference to views of a
   * destroyed layout. Listeners already set on those views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.imageView2 = null;
    target.llRequestOnDemand = null;
    target.tabLayoutTripByHour = null;
    target.layoutTab = null;
    target.tvBottom = null;
    target.tvPickupLocation = null;
    target.choosePickupLocation = null;
    target.tvDropLocation = null;
    target.chooseDropOffLocation = null;
    target.tvDuration = null;
    target.chooseDuration = null;
    target.tvPickupDate = null;
    target.selectDate = null;
    target.tvTime = null;
    target.selectTime = null;
    target.tvAddRoundTrip = null;
    target.btnSubmit = null;
    target.icMenu = null;
  }
}
