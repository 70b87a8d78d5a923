/*
 * Wires a HelpSupportTopicAdapter.MyItemHolder to its row view. bind finds the required title
 * view, casts it into txtTopicTitle and sends clicks on the rlTripIssue view to
 * performOnItemAction; unbind clears the title field again.
 */
package com.syrora.customer.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

public class HelpSupportTopicAdapter$MyItemHolder$$ViewBinder<T extends HelpSupportTopicAdapter.MyItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.txtTopicTitle, "field 'txtTopicTitle'");
    target.txtTopicTitle = (SfUiDisplaySemiboldTextView) finder.castView(view, R.id.txtTopicTitle, "field 'txtTopicTitle'");
    view = (View) finder.findRequiredView(source, R.id.rlTripIssue, "method 'performOnItemAction'");
    // Clicks anywhere on the rlTripIssue view, not just on the title, start the holder's action
    // through ButterKnife's debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performOnItemAction();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.txtTopicTitle = null;
  }
}
