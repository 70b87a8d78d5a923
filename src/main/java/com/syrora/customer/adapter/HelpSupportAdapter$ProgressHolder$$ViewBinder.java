/*
 * Connects the footer row's loading container to ProgressHolder.relFooter, whose visibility
 * HelpSupportAdapter toggles during paging, and clears it on unbind.
 */
package com.syrora.customer.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syrora.customer.R;

public class HelpSupportAdapter$ProgressHolder$$ViewBinder<T extends HelpSupportAdapter.ProgressHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relFooter, "field 'relFooter'");
    target.relFooter = (RelativeLayout) finder.castView(view, R.id.relFooter, "field 'relFooter'");
  }

  @Override
  public void unbind(T target) {
    target.relFooter = null;
  }
}
