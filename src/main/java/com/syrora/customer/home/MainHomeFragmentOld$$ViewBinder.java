/*
 * Binds the tab strip and the top-section layout from the fragment's inflated view onto its
 * fields. unbind nulls both fields again.
 */
package com.syrora.customer.home;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.syrora.customer.R;

public class MainHomeFragmentOld$$ViewBinder<T extends MainHomeFragmentOld> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids are required; a missing one makes findRequiredView fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.rlHomeTopSection, "field 'rlHomeTopSection'");
    target.rlHomeTopSection = (RelativeLayout) finder.castView(view, R.id.rlHomeTopSection, "field 'rlHomeTopSection'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.rlHomeTopSection = null;
  }
}
