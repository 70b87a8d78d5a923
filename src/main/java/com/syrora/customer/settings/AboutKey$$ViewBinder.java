/*
 * Binds an AboutKey activity's views into its fields and wires three clickable views to its action
 * methods. For each one, a ButterKnife finder looks the view up by resource id in source and casts
 * it. bind needs the layout to be in place already. unbind clears only the four field references
 * and leaves the click listeners on the views.
 */
package com.syrora.customer.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

public class AboutKey$$ViewBinder<T extends AboutKey> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is absent from source, findRequiredView throws with the given description string,
    // so a layout lacking any of the six views fails at bind time.
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performBackAction'");
    target.ivLeftBack = finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap calls performBackAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.performBackAction();
      }
    });
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.tvUpdate, "field 'tvUpdate'");
    target.tvUpdate = finder.castView(view, R.id.tvUpdate, "field 'tvUpdate'");
    // This view only gets a listener and is not stored in a field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.rlTermsPrivacy, "method 'performTermsAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.performTermsAction();
      }
    });
    view = finder.findRequiredView(source, R.id.rlTermsUse, "method 'performTermsUseAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.performTermsUseAction();
      }
    });
  }

  /**
   * Only the field references are dropped here; listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvVersion = null;
    target.ivLeftBack = null;
    target.txtTitle = null;
    target.tvUpdate = null;
  }
}
