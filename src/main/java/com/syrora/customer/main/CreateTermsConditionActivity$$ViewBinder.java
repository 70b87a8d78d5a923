/*
 * Looks up each required view of a CreateTermsConditionActivity in the given source through the
 * ButterKnife finder, casts it and stores it in the matching activity field, and attaches click
 * listeners to the back icon and the next button. findRequiredView fails when an id is absent, and
 * the quoted text names the field or method in its message. unbind nulls the stored fields but
 * leaves the listeners on the views.
 */
package com.syrora.customer.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

public class CreateTermsConditionActivity$$ViewBinder<T extends CreateTermsConditionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.mWebViewCreateTermsCondition = finder.castView((View) finder.findRequiredView(source, R.id.webview_create_terms_condition, "field 'mWebViewCreateTermsCondition'"), R.id.webview_create_terms_condition, "field 'mWebViewCreateTermsCondition'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performBack'");
    target.ivLeftBack = finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a quick double tap reaches performBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performBack();
      }
    });
    target.txtTitle = finder.castView((View) finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
    target.rl1 = finder.castView((View) finder.findRequiredView(source, R.id.rl1, "field 'rl1'"), R.id.rl1, "field 'rl1'");
    target.rl2 = finder.castView((View) finder.findRequiredView(source, R.id.rl2, "field 'rl2'"), R.id.rl2, "field 'rl2'");
    target.rl3 = finder.castView((View) finder.findRequiredView(source, R.id.rl3, "field 'rl3'"), R.id.rl3, "field 'rl3'");
    // btnNext is looked up only to attach its click listener. No field stores it, so unbind has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.btnNext, "method 'performAgree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performAgree();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mWebViewCreateTermsCondition = null;
    target.ivLeftBack = null;
    target.txtTitle = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
  }
}
