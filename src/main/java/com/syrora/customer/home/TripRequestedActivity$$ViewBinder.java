/*
 * Connects the trip-requested screen's layout to TripRequestedActivity with ButterKnife. bind
 * looks up each view by id inside source through the finder, casts it into the matching activity
 * field, and attaches debouncing click listeners that call the activity's perform methods. Only
 * ivProfileImage is both stored in a field and made clickable; eight other views get only a
 * listener and are never stored. unbind clears the sixteen view fields but leaves the listeners on
 * the views.
 */
package com.syrora.customer.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

/**
 * T may be any subclass of TripRequestedActivity; the target's fields are assigned directly, so
 * they cannot be private.
 */
public class TripRequestedActivity$$ViewBinder<T extends TripRequestedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the finder searches, such as the activity or its view; every id below must
   * exist in that layout, because findRequiredView throws on a missing view and the remaining
   * bindings are then skipped.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; only the assignments to target keep references to the views.
    View view;
    // The description string names the field, so a missing view or a failed cast reports which
    // binding broke.
    view = finder.findRequiredView(source, R.id.txtPickupLocationAddress, "field 'txtPickupLocationAddress'");
    target.txtPickupLocationAddress = finder.castView(view, R.id.txtPickupLocationAddress, "field 'txtPickupLocationAddress'");
    view = finder.findRequiredView(source, R.id.txtDropLocationAddress, "field 'txtDropLocationAddress'");
    target.txtDropLocationAddress = finder.castView(view, R.id.txtDropLocationAddress, "field 'txtDropLocationAddress'");
    view = finder.findRequiredView(source, R.id.txtDriverArrive, "field 'txtDriverArrive'");
    target.txtDriverArrive = finder.castView(view, R.id.txtDriverArrive, "field 'txtDriverArrive'");
    view = finder.findRequiredView(source, R.id.txtDriverName, "field 'txtDriverName'");
    target.txtDriverName = finder.castView(view, R.id.txtDriverName, "field 'txtDriverName'");
    view = finder.findRequiredView(source, R.id.txtCarType, "field 'txtCarType'");
    target.txtCarType = finder.castView(view, R.id.txtCarType, "field 'txtCarType'");
    view = finder.findRequiredView(source, R.id.txtCarName, "field 'txtCarName'");
    target.txtCarName = finder.castView(view, R.id.txtCarName, "field 'txtCarName'");
    view = finder.findRequiredView(source, R.id.txtCarNumber, "field 'txtCarNumber'");
    target.txtCarNumber = finder.castView(view, R.id.txtCarNumber, "field 'txtCarNumber'");
    view = finder.findRequiredView(source, R.id.llDriverArrive, "field 'llDriverArrive'");
    target.llDriverArrive = finder.castView(view, R.id.llDriverArrive, "field 'llDriverArrive'");
    view = finder.findRequiredView(source, R.id.txtCardNumber, "field 'txtCardNumber'");
    target.txtCardNumber = finder.castView(view, R.id.txtCardNumber, "field 'txtCardNumber'");
    view = finder.findRequiredView(source, R.id.ivMasterCard, "field 'ivMasterCard'");
    target.ivMasterCard = finder.castView(view, R.id.ivMasterCard, "field 'ivMasterCard'");
    // A single lookup feeds both the field and the click listener, so the description names both.
    view = finder.findRequiredView(source, R.id.ivProfileImage, "field 'ivProfileImage' and method 'performBottomAnimationAction'");
    target.ivProfileImage = finder.castView(view, R.id.ivProfileImage, "field 'ivProfileImage'");
    // ButterKnife's debouncing listener ignores clicks that arrive before the main thread has
    // handled the current one, so a fast double tap runs performBottomAnimationAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performBottomAnimationAction();
      }
    });
    view = finder.findRequiredView(source, R.id.relative_home_top, "field 'relative_home_top'");
    target.relative_home_top = finder.castView(view, R.id.relative_home_top, "field 'relative_home_top'");
    view = finder.findRequiredView(source, R.id.pulseTrip, "field 'pulseTrip'");
    target.pulseTrip = finder.castView(view, R.id.pulseTrip, "field 'pulseTrip'");
    view = finder.findRequiredView(source, R.id.relMainItem, "field 'relMainItem'");
    target.relMainItem = finder.castView(view, R.id.relMainItem, "field 'relMainItem'");
    view = finder.findRequiredView(source, R.id.rlMainBottom, "field 'rlMainBottom'");
    target.rlMainBottom = finder.castView(view, R.id.rlMainBottom, "field 'rlMainBottom'");
    view = finder.findRequiredView(source, R.id.rlAnimation, "field 'rlAnimation'");
    target.rlAnimation = finder.castView(view, R.id.rlAnimation, "field 'rlAnimation'");
    // Views with only a method binding are not kept on the activity; the listener's reference to
    // target is their only link to it.
    view = finder.findRequiredView(source, R.id.img_home_current_location, "method 'performCurrentLocationAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performCurrentLocationAction();
      }
    });
    view = finder.findRequiredView(source, R.id.rlCall, "method 'performDriverCallAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performDriverCallAction();
      }
    });
    view = finder.findRequiredView(source, R.id.rlSMS, "method 'performDriverSMSAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performDriverSMSAction();
      }
    });
    view = finder.findRequiredView(source, R.id.rlShareLocation, "method 'performShareLocationAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performShareLocationAction();
      }
    });
    view = finder.findRequiredView(source, R.id.rlCancelTrip, "method 'performCancelTripRequest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performCancelTripRequest();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_home_drop_location, "method 'performDropLocationAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performDropLocationAction();
      }
    });
    view = finder.findRequiredView(source, R.id.rlPayment, "method 'performChangePaymentAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performChangePaymentAction();
      }
    });
    view = finder.findRequiredView(source, R.id.rlSplitFare, "method 'performSplitFareAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performSplitFareAction();
      }
    });
  }

  /**
   * Clears only the sixteen view fields; the listeners set in bind stay attached and still hold
   * target.
   */
  @Override public void unbind(T target) {
    target.txtPickupLocationAddress = null;
    target.txtDropLocationAddress = null;
    target.txtDriverArrive = null;
    target.txtDriverName = null;
    target.txtCarType = null;
    target.txtCarName = null;
    target.txtCarNumber = null;
    target.llDriverArrive = null;
    target.txtCardNumber = null;
    target.ivMasterCard = null;
    target.ivProfileImage = null;
    target.relative_home_top = null;
    target.pulseTrip = null;
    target.relMainItem = null;
    target.rlMainBottom = null;
    target.rlAnimation = null;
  }
}
