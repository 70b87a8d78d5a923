/*
 * Binds the full-name and date text views of a summary detail row into
 * SummaryDetailAdapter.MyItemHolder by required lookup and cast, and nulls both fields on unbind.
 */
package com.syrora.customer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SummaryDetailAdapter$MyItemHolder$$ViewBinder<T extends com.syrora.customer.adapter.SummaryDetailAdapter.MyItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtFullName, "field 'txtFullName'");
    target.txtFullName = finder.castView(view, R.id.txtFullName, "field 'txtFullName'");
    view = finder.findRequiredView(source, R.id.txtDate, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txtDate, "field 'txtDate'");
  }

  /**
   * After unbind, the holder's text views are null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.txtFullName = null;
    target.txtDate = null;
  }
}
