/*
 * Connects a HistoryListAdapter.ProgressHolder to the loading row. bind finds the txtEnd label and
 * the progress_bar by id and casts them into the holder fields, and unbind sets both to null. No
 * click handler is bound, so this row only shows loading or end state.
 */
package com.syrora.customer.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

public class HistoryListAdapter$ProgressHolder$$ViewBinder<T extends HistoryListAdapter.ProgressHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.txtEnd, "field 'txtEnd'");
    target.txtEnd = (SfUiDisplayRegularTextView) finder.castView(view, R.id.txtEnd, "field 'txtEnd'");
    view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
  }

  @Override
  public void unbind(T target) {
    target.txtEnd = null;
    target.progress_bar = null;
  }
}
