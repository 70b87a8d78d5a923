/*
 * Binds the feedback screen's two views, the reason list and the title, from its inflated layout
 * onto the activity's fields. unbind nulls both fields again.
 */
package com.syrora.customer.home;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

public class LowRateFeedbackFroClientActivity$$ViewBinder<T extends LowRateFeedbackFroClientActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // layout must contain both ids.
    view = finder.findRequiredView(source, R.id.listFeedbackReason, "field 'listFeedbackReason'");
    target.listFeedbackReason = (ListView) finder.castView(view, R.id.listFeedbackReason, "field 'listFeedbackReason'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = (SfUiDisplayRegularTextView) finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
  }

  @Override
  public void unbind(T target) {
    target.listFeedbackReason = null;
    target.txtTitle = null;
  }
}
