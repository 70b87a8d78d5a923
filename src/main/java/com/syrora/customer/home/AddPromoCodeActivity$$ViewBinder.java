/*
 * Binds the four views of AddPromoCodeActivity by resource id and sends clicks on the back icon to
 * performBackAction and clicks on the right-hand text to performSendDescriptionAction. unbind
 * nulls the same four fields. A missing id makes bind fail, with the description string naming the
 * field.
 */
package com.syrora.customer.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

public class AddPromoCodeActivity$$ViewBinder<T extends AddPromoCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performBackAction'");
    target.ivLeftBack = finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performBackAction();
      }
    });
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
    // The right-hand text is both a field and a click target, so the looked-up view stays in the
    // local for setOnClickListener.
    view = finder.findRequiredView(source, R.id.txtRightText, "field 'txtRightText' and method 'performSendDescriptionAction'");
    target.txtRightText = finder.castView(view, R.id.txtRightText, "field 'txtRightText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performSendDescriptionAction();
      }
    });
    target.edtPromoCode = finder.castView(finder.findRequiredView(source, R.id.edtPromoCode, "field 'edtPromoCode'"), R.id.edtPromoCode, "field 'edtPromoCode'");
  }

  /**
   * Clears only the fields; the debouncing click listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.ivLeftBack = null;
    target.txtTitle = null;
    target.txtRightText = null;
    target.edtPromoCode = null;
  }
}
