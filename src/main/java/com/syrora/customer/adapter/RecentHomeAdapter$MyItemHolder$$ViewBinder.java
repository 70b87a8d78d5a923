/*
 * Binds the recent-location name view to MyItemHolder.txtRecentName and makes taps on it call
 * performRecentNameAction; unbind clears the field.
 */
package com.syrora.customer.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

public class RecentHomeAdapter$MyItemHolder$$ViewBinder<T extends RecentHomeAdapter.MyItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtRecentName, "field 'txtRecentName' and method 'performRecentNameAction'");
    target.txtRecentName = (SfUiDisplaySemiboldTextView) finder.castView(view, R.id.txtRecentName, "field 'txtRecentName'");
    // DebouncingOnClickListener ignores clicks that arrive right after one has been handled, so a
    // fast double tap runs the action once. The listener stays on the view after unbind, which
    // only nulls the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.performRecentNameAction();
      }
    });
  }

  @Override public void unbind(T target) {
    target.txtRecentName = null;
  }
}
