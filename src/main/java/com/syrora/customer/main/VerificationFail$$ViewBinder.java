/*
 * Binds the back icon and title of VerificationFail with ButterKnife. Taps on the back icon go to
 * performBackAction and taps on the try-again container go to performTryAgain, with quick repeated
 * taps debounced.
 */
package com.syrora.customer.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

public class VerificationFail$$ViewBinder<T extends VerificationFail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performBackAction'");
    target.ivLeftBack = finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.performBackAction();
      }
    });
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    // relTryAgain gets only a listener, so unbind clears just the two stored fields.
    view = finder.findRequiredView(source, R.id.relTryAgain, "method 'performTryAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.performTryAgain();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivLeftBack = null;
    target.txtTitle = null;
  }
}
