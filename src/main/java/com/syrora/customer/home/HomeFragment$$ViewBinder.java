/*
 * Binds the home fragment's layout to its fields and click handlers through Butter Knife. bind
 * looks up each view in source by id, casts it to the field's type and stores it on target. For
 * clickable views it also attaches a listener that forwards the click to a method on target.
 * unbind clears the same view fields so the fragment drops its references to the views, while the
 * click listeners stay on the views themselves. bind has to run before anything reads these
 * fields, and after unbind every one of them reads null.
 */
package com.syrora.customer.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayMediumTextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * The type parameter lets one binder serve HomeFragment or any subclass, since it only touches
 * fields and methods reachable through HomeFragment.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_home_pickup_address, "field 'mTxtHomePickupAddress'");
    target.mTxtHomePickupAddress = finder.castView(view, R.id.txt_home_pickup_address,
        "field 'mTxtHomePickupAddress'");
    view = finder.findRequiredView(source, R.id.txt_home_drop_location, "field 'mTxtHomeDropLocation'");
    target.mTxtHomeDropLocation = finder.castView(view, R.id.txt_home_drop_location,
        "field 'mTxtHomeDropLocation'");
    view = finder.findRequiredView(source, R.id.llBottomSection, "field 'llBottomSection'");
    target.llBottomSection = finder.castView(view, R.id.llBottomSection, "field 'llBottomSection'");
    view = finder.findRequiredView(source, R.id.relative_home_top, "field 'mRelativeHomeTop'");
    target.mRelativeHomeTop = finder.castView(view, R.id.relative_home_top, "field 'mRelativeHomeTop'");
    view = finder.findRequiredView(source, R.id.relPin, "field 'relPin'");
    target.relPin = finder.castView(view, R.id.relPin, "field 'relPin'");
    view = finder.findRequiredView(source, R.id.llKeyNotAvailable, "field 'llKeyNotAvailable'");
    target.llKeyNotAvailable = finder.castView(view, R.id.llKeyNotAvailable, "field 'llKeyNotAvailable'");
    view = finder.findRequiredView(source, R.id.rlBottomSection, "field 'rlBottomSection'");
    target.rlBottomSection = finder.castView(view, R.id.rlBottomSection, "field 'rlBottomSection'");
    // The description names both a field and a method because this one view fills
    // linear_home_drop_location and also gets the click handler below. The listener is set on the
    // uncast lookup result, which is the same object stored in the field.
    view = finder.findRequiredView(source, R.id.linear_home_drop_location,
        "field 'linear_home_drop_location' and method 'performDropLocation'");
    target.linear_home_drop_location = finder.castView(view, R.id.linear_home_drop_location,
        "field 'linear_home_drop_location'");
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, so a quick double tap calls performDropLocation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.performDropLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.relNow, "field 'relNow' and method 'performRequestAKey'");
    target.relNow = finder.castView(view, R.id.relNow, "field 'relNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.performRequestAKey();
      }
    });
    view = finder.findRequiredView(source, R.id.relLatter, "field 'relLatter' and method 'performLatterAction'");
    target.relLatter = finder.castView(view, R.id.relLatter, "field 'relLatter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.performLatterAction();
      }
    });
    view = finder.findRequiredView(source, R.id.relHomeMainFlip, "field 'relHomeMainFlip'");
    target.relHomeMainFlip = finder.castView(view, R.id.relHomeMainFlip, "field 'relHomeMainFlip'");
    view = finder.findRequiredView(source, R.id.relPinAnimation, "field 'relPinAnimation'");
    target.relPinAnimation = finder.castView(view, R.id.relPinAnimation, "field 'relPinAnimation'");
    view = finder.findRequiredView(source, R.id.relMinutes, "field 'relMinutes'");
    target.relMinutes = finder.castView(view, R.id.relMinutes, "field 'relMinutes'");
    view = finder.findRequiredView(source, R.id.cvProgress, "field 'cvProgress'");
    target.cvProgress = finder.castView(view, R.id.cvProgress, "field 'cvProgress'");
    // viewBlinking is stored without a castView step, so no type check is made and the field
    // receives the View exactly as found.
    target.viewBlinking = finder.findRequiredView(source, R.id.viewBlinking, "field 'viewBlinking'");
    view = finder.findRequiredView(source, R.id.txtPinMinutes, "field 'txtPinMinutes'");
    target.txtPinMinutes = finder.castView(view, R.id.txtPinMinutes, "field 'txtPinMinutes'");
    view = finder.findRequiredView(source, R.id.txtPinMinutesLabel, "field 'txtPinMinutesLabel'");
    target.txtPinMinutesLabel = finder.castView(view, R.id.txtPinMinutesLabel, "field 'txtPinMinutesLabel'");
    view = finder.findRequiredView(source, R.id.relPinAllAnimation, "field 'relPinAllAnimation'");
    target.relPinAllAnimation = finder.castView(view, R.id.relPinAllAnimation, "field 'relPinAllAnimation'");
    view = finder.findRequiredView(source, R.id.imgNoCar, "field 'imgNoCar'");
    target.imgNoCar = finder.castView(view, R.id.imgNoCar, "field 'imgNoCar'");
    view = finder.findRequiredView(source, R.id.llSetPickupTime, "field 'llSetPickupTime' and method 'setPickupTime'");
    target.llSetPickupTime = finder.castView(view, R.id.llSetPickupTime, "field 'llSetPickupTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPickupTime();
      }
    });
    view = finder.findRequiredView(source, R.id.ivScheduleTimeAndConfirm, "field 'ivScheduleTimeAndConfirm'");
    target.ivScheduleTimeAndConfirm = finder.castView(view, R.id.ivScheduleTimeAndConfirm,
        "field 'ivScheduleTimeAndConfirm'");
    view = finder.findRequiredView(source, R.id.tvPickUpTimeAndConfirm, "field 'tvPickUpTimeAndConfirm'");
    target.tvPickUpTimeAndConfirm = finder.castView(view, R.id.tvPickUpTimeAndConfirm,
        "field 'tvPickUpTimeAndConfirm'");
    view = finder.findRequiredView(source, R.id.ivChangePickUpTime,
        "field 'ivChangePickUpTime' and method 'setPickupTimeAgain'");
    target.ivChangePickUpTime = finder.castView(view, R.id.ivChangePickUpTime, "field 'ivChangePickUpTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPickupTimeAgain();
      }
    });
    // The views here and for the pickup address are bound to methods only; no field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.img_home_current_location, "method 'performCurrentLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.performCurrentLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_home_pickup_address, "method 'performPickupAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.performPickupAddress();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTxtHomePickupAddress = null;
    target.mTxtHomeDropLocation = null;
    target.llBottomSection = null;
    target.mRelativeHomeTop = null;
    target.relPin = null;
    target.llKeyNotAvailable = null;
    target.rlBottomSection = null;
    target.linear_home_drop_location = null;
    target.relNow = null;
    target.relLatter = null;
    target.relHomeMainFlip = null;
    target.relPinAnimation = null;
    target.relMinutes = null;
    target.cvProgress = null;
    target.viewBlinking = null;
    target.txtPinMinutes = null;
    target.txtPinMinutesLabel = null;
    target.relPinAllAnimation = null;
    target.imgNoCar = null;
    target.llSetPickupTime = null;
    target.ivScheduleTimeAndConfirm = null;
    target.tvPickUpTimeAndConfirm = null;
    target.ivChangePickUpTime = null;
  }
}
