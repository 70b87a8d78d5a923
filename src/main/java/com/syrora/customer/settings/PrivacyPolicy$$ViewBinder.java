/*
 * Looks up three required views by id in the given source and casts them into the target
 * activity's fields. It also attaches a click listener to the back icon that calls
 * performBackAction. unbind nulls the same three fields so the target stops holding the views.
 */
package com.syrora.customer.settings;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

public class PrivacyPolicy$$ViewBinder<T extends PrivacyPolicy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webPolicy, "field 'webPolicy'");
    target.webPolicy = finder.castView(view, R.id.webPolicy, "field 'webPolicy'");
    view = finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performBackAction'");
    target.ivLeftBack = finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    // The debouncing listener ignores further clicks until its pending reset runs, so rapid taps
    // do not trigger several back navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.performBackAction();
      }
    });
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
  }

  @Override public void unbind(T target) {
    target.webPolicy = null;
    target.ivLeftBack = null;
    target.txtTitle = null;
  }
}
