/*
 * Connects a help-support trip row's address, date, car, amount and status text views, driver
 * photo, drop-address block and divider to the holder's fields. Taps on the trip-detail area are
 * sent to the holder's open-detail action. The tapped container is looked up only for its listener
 * and is not stored. unbind clears the nine stored references.
 */
package com.syrora.customer.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HelpSupportAdapter$MyItemHolder$$ViewBinder<T extends HelpSupportAdapter.MyItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails at bind time if the row layout lacks the id, so these ids and the layout
    // must change together.
    view = finder.findRequiredView(source, R.id.txtPickupAddress, "field 'txtPickupAddress'");
    target.txtPickupAddress = (TextView) finder.castView(view, R.id.txtPickupAddress, "field 'txtPickupAddress'");
    view = finder.findRequiredView(source, R.id.txtDropAddress, "field 'txtDropAddress'");
    target.txtDropAddress = (TextView) finder.castView(view, R.id.txtDropAddress, "field 'txtDropAddress'");
    view = finder.findRequiredView(source, R.id.ivProfileImage, "field 'ivProfileImage'");
    target.ivProfileImage = (CircleImageView) finder.castView(view, R.id.ivProfileImage, "field 'ivProfileImage'");
    view = finder.findRequiredView(source, R.id.txtDate, "field 'txtDate'");
    target.txtDate = (TextView) finder.castView(view, R.id.txtDate, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.txtCarType, "field 'txtCarType'");
    target.txtCarType = (TextView) finder.castView(view, R.id.txtCarType, "field 'txtCarType'");
    view = finder.findRequiredView(source, R.id.txtTripAmount, "field 'txtTripAmount'");
    target.txtTripAmount = (TextView) finder.castView(view, R.id.txtTripAmount, "field 'txtTripAmount'");
    view = finder.findRequiredView(source, R.id.txtTripStatus, "field 'txtTripStatus'");
    target.txtTripStatus = (TextView) finder.castView(view, R.id.txtTripStatus, "field 'txtTripStatus'");
    view = finder.findRequiredView(source, R.id.drop_address_layout, "field 'drop_address_layout'");
    target.drop_address_layout = (RelativeLayout) finder.castView(view, R.id.drop_address_layout, "field 'drop_address_layout'");
    // The divider needs no cast because the field is a plain View.
    view = finder.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.vLine = view;
    // relTripDetail is required only for the click handler. The debouncing listener drops extra
    // taps that arrive before the first is handled, so one double tap starts a single detail
    // screen.
    view = finder.findRequiredView(source, R.id.relTripDetail, "method 'performTripDetailAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performTripDetailAction();
      }
    });
  }

  /**
   * The click listener on relTripDetail is left in place; only the fields are nulled.
   */
  @Override
  public void unbind(T target) {
    target.txtPickupAddress = null;
    target.txtDropAddress = null;
    target.ivProfileImage = null;
    target.txtDate = null;
    target.txtCarType = null;
    target.txtTripAmount = null;
    target.txtTripStatus = null;
    target.drop_address_layout = null;
    target.vLine = null;
  }
}
