/*
 * Connects VerificationActivity's layout to its fields and click handlers. bind looks up four
 * views by id, casts each to its field's type and stores it on the target. It then attaches click
 * listeners that call performBack, performSendAgain and performChangeMobileAction. unbind clears
 * only those four fields and leaves the listeners on the views. Each lookup passes a description
 * of the field or method so that a missing required view fails with a message naming it.
 */
package com.syrora.customer.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.verificationview.VerificationCodeEditText;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

public class VerificationActivity$$ViewBinder<T extends VerificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView checks the found view against the field's type before the assignment, so a layout
    // whose view has the wrong class fails here with the field named.
    target.txtTitle = (SfUiDisplayRegularTextView) finder.castView((View) finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
    target.labelInvalid = (SfUiDisplayRegularTextView) finder.castView((View) finder.findRequiredView(source, R.id.labelInvalid, "field 'labelInvalid'"), R.id.labelInvalid, "field 'labelInvalid'");
    target.edtVerificationCode = (VerificationCodeEditText) finder.castView((View) finder.findRequiredView(source, R.id.edtVerificationCode, "field 'edtVerificationCode'"), R.id.edtVerificationCode, "field 'edtVerificationCode'");
    target.txtMobile = (SfUiDisplaySemiboldTextView) finder.castView((View) finder.findRequiredView(source, R.id.txtMobile, "field 'txtMobile'"), R.id.txtMobile, "field 'txtMobile'");
    ((View) finder.findRequiredView(source, R.id.ivLeftBack, "method 'performBack'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.performBack();
        }
      });
    ((View) finder.findRequiredView(source, R.id.btnResend, "method 'performSendAgain'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.performSendAgain();
        }
      });
    ((View) finder.findRequiredView(source, R.id.btnChange, "method 'performChangeMobileAction'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.performChangeMobileAction();
        }
      });
  }

  /**
   * Nulling the fields releases the view references held by the target, but the click listeners
   * attached in bind still point at the target.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.labelInvalid = null;
    target.edtVerificationCode = null;
    target.txtMobile = null;
  }
}
