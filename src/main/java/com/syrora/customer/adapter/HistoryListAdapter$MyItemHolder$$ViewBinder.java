/*
 * Connects a HistoryListAdapter.MyItemHolder to one trip history row. bind looks up each required
 * view by id, casts it to the type of its holder field and stores it there, then attaches the
 * trip-detail click handler to relTripDetail. If an id is missing or a view has the wrong type,
 * the ButterKnife finder throws, with the field or method name in its message. unbind sets every
 * field that bind filled back to null, so the holder no longer refers to its views.
 */
package com.syrora.customer.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HistoryListAdapter$MyItemHolder$$ViewBinder<T extends HistoryListAdapter.MyItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.txtPickupAddress, "field 'txtPickupAddress'");
    target.txtPickupAddress = (TextView) finder.castView(view, R.id.txtPickupAddress, "field 'txtPickupAddress'");
    view = (View) finder.findRequiredView(source, R.id.txtDropAddress, "field 'txtDropAddress'");
    target.txtDropAddress = (TextView) finder.castView(view, R.id.txtDropAddress, "field 'txtDropAddress'");
    view = (View) finder.findRequiredView(source, R.id.ivProfileImage, "field 'ivProfileImage'");
    target.ivProfileImage = (CircleImageView) finder.castView(view, R.id.ivProfileImage, "field 'ivProfileImage'");
    view = (View) finder.findRequiredView(source, R.id.txtDate, "field 'txtDate'");
    target.txtDate = (TextView) finder.castView(view, R.id.txtDate, "field 'txtDate'");
    view = (View) finder.findRequiredView(source, R.id.txtCarType, "field 'txtCarType'");
    target.txtCarType = (TextView) finder.castView(view, R.id.txtCarType, "field 'txtCarType'");
    view = (View) finder.findRequiredView(source, R.id.txtTripAmount, "field 'txtTripAmount'");
    target.txtTripAmount = (TextView) finder.castView(view, R.id.txtTripAmount, "field 'txtTripAmount'");
    view = (View) finder.findRequiredView(source, R.id.txtTripStatus, "field 'txtTripStatus'");
    target.txtTripStatus = (TextView) finder.castView(view, R.id.txtTripStatus, "field 'txtTripStatus'");
    view = (View) finder.findRequiredView(source, R.id.drop_address_layout, "field 'drop_address_layout'");
    target.drop_address_layout = (RelativeLayout) finder.castView(view, R.id.drop_address_layout, "field 'drop_address_layout'");
    view = (View) finder.findRequiredView(source, R.id.vLine, "field 'vLine'");
    // vLine needs no cast because the holder field is a plain View.
    target.vLine = view;
    // The click target relTripDetail is not kept on the holder. Its listener calls
    // performTripDetailAction, which itself ignores clicks when the holder has no adapter
    // position.
    view = (View) finder.findRequiredView(source, R.id.relTripDetail, "method 'performTripDetailAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performTripDetailAction();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears all nine view fields; the click listener set on relTripDetail stays attached to that
    // view.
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
