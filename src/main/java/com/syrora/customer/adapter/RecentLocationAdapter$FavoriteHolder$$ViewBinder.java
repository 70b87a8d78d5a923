/*
 * Binds the recent-location row for its holder. It looks up the name text view by id and stores it
 * on the holder, and it routes clicks on the row container to performRecentNameAction through a
 * debouncing listener. Unbind clears only the text field.
 */
package com.syrora.customer.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

public class RecentLocationAdapter$FavoriteHolder$$ViewBinder<T extends RecentLocationAdapter.FavoriteHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtRecentName, "field 'txtRecentName'");
    target.txtRecentName = finder.castView(view, R.id.txtRecentName, "field 'txtRecentName'");
    view = finder.findRequiredView(source, R.id.relItemView, "method 'performRecentNameAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performRecentNameAction();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.txtRecentName = null;
  }
}
