/*
 * Connects HelpSupportFragment to its inflated layout. bind looks up the list, the refresh
 * container and the empty-state panel by id and stores them in the fragment's package-visible
 * fields, then sends taps on the make-request row to performMakeRequestAction. unbind clears those
 * three fields again.
 */
package com.syrora.customer.helpsupport;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

public class HelpSupportFragment$$ViewBinder<T extends HelpSupportFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id, and the description string
    // names the field in that error, so a layout missing any of these views stops the binding.
    view = finder.findRequiredView(source, R.id.rvHelpSupport, "field 'rvHelpSupport'");
    target.rvHelpSupport = finder.castView(view, R.id.rvHelpSupport, "field 'rvHelpSupport'");
    view = finder.findRequiredView(source, R.id.srRefresh, "field 'srRefresh'");
    target.srRefresh = finder.castView(view, R.id.srRefresh, "field 'srRefresh'");
    view = finder.findRequiredView(source, R.id.relEmptyHelpTopic, "field 'relEmptyHelpTopic'");
    target.relEmptyHelpTopic = finder.castView(view, R.id.relEmptyHelpTopic, "field 'relEmptyHelpTopic'");
    view = finder.findRequiredView(source, R.id.relMakeRequest, "method 'performMakeRequestAction'");
    // The debouncing listener ignores a tap that follows the previous one too closely, so quick
    // taps do not open the request screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.performMakeRequestAction();
      }
    });
  }

  /**
   * The click listener stays on the row view; only the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.rvHelpSupport = null;
    target.srRefresh = null;
    target.relEmptyHelpTopic = null;
  }
}
