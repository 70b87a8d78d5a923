/*
 * Connects AddCardActivity's view fields and click handlers to its inflated layout. bind looks up
 * each required view by resource id from the source, casts it to the field's type and stores it on
 * the target. Three views also get debouncing click listeners that call performBack, performSend
 * and performScan on that target. unbind nulls the same eight fields so the activity drops its
 * view references.
 */
package com.syrora.customer.paymentmethod;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldEditText;

public class AddCardActivity$$ViewBinder<T extends AddCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout,
    // and castView fails when the view has another type. A layout change that drops or retypes one
    // of these ids breaks binding at startup instead of leaving a null field.
    target.mEditCreditCardNumber = (SfUiDisplaySemiboldEditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_credit_card_number, "field 'mEditCreditCardNumber'"), R.id.edit_credit_card_number, "field 'mEditCreditCardNumber'");
    target.mEditCreditCardExpiration = (SfUiDisplaySemiboldEditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_credit_card_expiration, "field 'mEditCreditCardExpiration'"), R.id.edit_credit_card_expiration, "field 'mEditCreditCardExpiration'");
    target.mEditCreditCardCvv = (SfUiDisplaySemiboldEditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_credit_card_cvv, "field 'mEditCreditCardCvv'"), R.id.edit_credit_card_cvv, "field 'mEditCreditCardCvv'");
    target.mImgCreditCard = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_credit_card, "field 'mImgCreditCard'"), R.id.img_credit_card, "field 'mImgCreditCard'");
    // One lookup feeds both the field and the listener. DebouncingOnClickListener collapses rapid
    // repeated taps into one call, so a double tap does not run performBack twice.
    view = (View) finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performBack'");
    target.ivLeftBack = (ImageView) finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.performBack();
      }
    });
    target.txtTitle = (SfUiDisplayRegularTextView) finder.castView((View) finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
    view = (View) finder.findRequiredView(source, R.id.txtRightText, "field 'txtRightText' and method 'performSend'");
    target.txtRightText = (SfUiDisplayRegularTextView) finder.castView(view, R.id.txtRightText, "field 'txtRightText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.performSend();
      }
    });
    target.relMain = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relMain, "field 'relMain'"), R.id.relMain, "field 'relMain'");
    // The scan label is bound only for its click listener and has no field, so unbind has nothing
    // to clear for it.
    view = (View) finder.findRequiredView(source, R.id.txt_credit_card_scan, "method 'performScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.performScan();
      }
    });
  }

  /**
   * Only the fields are cleared here. The listeners added in bind stay on the views and keep their
   * captured target until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.mEditCreditCardNumber = null;
    target.mEditCreditCardExpiration = null;
    target.mEditCreditCardCvv = null;
    target.mImgCreditCard = null;
    target.ivLeftBack = null;
    target.txtTitle = null;
    target.txtRightText = null;
    target.relMain = null;
  }
}
