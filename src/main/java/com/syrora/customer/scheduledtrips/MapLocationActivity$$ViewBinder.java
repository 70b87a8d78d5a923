/*
 * Connects MapLocationActivity to its layout. bind finds each view by id, casts it to its field's
 * type and stores it on the target. It routes clicks on the back arrow, the submit button and the
 * current-location icon to the single onViewClicked, which tells them apart by id. unbind clears
 * the same ten fields.
 */
package com.syrora.customer.scheduledtrips;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

public class MapLocationActivity$$ViewBinder<T extends com.syrora.customer.scheduledtrips.MapLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with this description in the message. The view is
    // kept in a local so it can be cast and then given a listener.
    view = finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'onViewClicked'");
    target.ivLeftBack = finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap on the
    // back arrow triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtLeftText = finder.castView(finder.findRequiredView(source, R.id.txtLeftText, "field 'txtLeftText'"), R.id.txtLeftText, "field 'txtLeftText'");
    target.relLeftButton = finder.castView(finder.findRequiredView(source, R.id.relLeftButton, "field 'relLeftButton'"), R.id.relLeftButton, "field 'relLeftButton'");
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
    target.ivRightBack = finder.castView(finder.findRequiredView(source, R.id.ivRightBack, "field 'ivRightBack'"), R.id.ivRightBack, "field 'ivRightBack'");
    target.txtRightText = finder.castView(finder.findRequiredView(source, R.id.txtRightText, "field 'txtRightText'"), R.id.txtRightText, "field 'txtRightText'");
    target.relRightButton = finder.castView(finder.findRequiredView(source, R.id.relRightButton, "field 'relRightButton'"), R.id.relRightButton, "field 'relRightButton'");
    // Submit shares onViewClicked, and MapLocationActivity acts on it only after a geocode reply
    // has set its location.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The current-location icon also routes through onViewClicked, which recentres the map once
    // the map is ready.
    view = finder.findRequiredView(source, R.id.imgCurrentLocation, "field 'imgCurrentLocation' and method 'onViewClicked'");
    target.imgCurrentLocation = finder.castView(view, R.id.imgCurrentLocation, "field 'imgCurrentLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvAddress is bound last and shows the geocoded address. It has no click handler.
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; listeners attached in bind stay on the views.
    target.ivLeftBack = null;
    target.txtLeftText = null;
    target.relLeftButton = null;
    target.txtTitle = null;
    target.ivRightBack = null;
    target.txtRightText = null;
    target.relRightButton = null;
    target.btnSubmit = null;
    target.imgCurrentLocation = null;
    target.tvAddress = null;
  }
}
