/*
 * Finds the reason text and the row container of a feedback-reason row and stores them in
 * RateReasonAdapter.ViewHolder; unbind clears both fields. A missing id makes findRequiredView
 * fail with a message naming the field.
 */
package com.syrora.customer.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

public class RateReasonAdapter$ViewHolder$$ViewBinder<T extends RateReasonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtReason, "field 'txtReason'");
    target.txtReason = (SfUiDisplaySemiboldTextView) finder.castView(view, R.id.txtReason, "field 'txtReason'");
    // rlTripIssue is the container whose background marks whether the row is selected.
    view = finder.findRequiredView(source, R.id.rlTripIssue, "field 'rlTripIssue'");
    target.rlTripIssue = (RelativeLayout) finder.castView(view, R.id.rlTripIssue, "field 'rlTripIssue'");
  }

  @Override public void unbind(T target) {
    target.txtReason = null;
    target.rlTripIssue = null;
  }
}
