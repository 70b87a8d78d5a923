/*
 * Connects a LocationHolder to its row view. bind looks up the required tvName and tvAddress views
 * by id, casts them into the holder's fields, and sends clicks on rlItemView through a debouncing
 * listener to performOnItemAction. unbind clears only the two text fields, so the click listener
 * stays on the row view.
 */
package com.syrora.customer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

public class LocationAdapter$LocationHolder$$ViewBinder<T extends LocationAdapter.LocationHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rlItemView, "method 'performOnItemAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.performOnItemAction();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvAddress = null;
  }
}
