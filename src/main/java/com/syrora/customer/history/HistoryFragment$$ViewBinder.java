/*
 * Wires HistoryFragment's views and click handling to a layout: bind looks up three views by id
 * and stores them in the fragment's fields, then attaches a click handler to the make-request
 * view, and unbind clears those fields again.
 */
package com.syrora.customer.history;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

public class HistoryFragment$$ViewBinder<T extends HistoryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id makes binding fail, and the text passed with it names
   * the field or method in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.relEmptyHistory = (RelativeLayout) finder.castView(
      (View) finder.findRequiredView(source, R.id.relEmptyHistory, "field 'relEmptyHistory'"),
      R.id.relEmptyHistory, "field 'relEmptyHistory'");

    target.rvHistory = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvHistory, "field 'rvHistory'"), R.id.rvHistory,
      "field 'rvHistory'");

    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(
      (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'"),
      R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");

    view = (View) finder.findRequiredView(source, R.id.relMakeRequest, "method 'performMakeRequestAction'");
    // The debouncing listener drops clicks that arrive in quick succession, so one tap runs
    // performMakeRequestAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.performMakeRequestAction();
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.relEmptyHistory = null;
    target.rvHistory = null;
    target.mSwipeRefreshLayout = null;
  }
}
