/*
 * Connects the views of the change-mobile layout to a VerificationChangeMobile activity through
 * ButterKnife. bind finds each required view by id and casts it into the matching target field. It
 * also attaches debounced click listeners that call the activity's country-picker, back and save
 * handlers. unbind sets the view fields back to null so the target no longer holds them.
 */
package com.syrora.customer.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

public class VerificationChangeMobile$$ViewBinder<T extends VerificationChangeMobile> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the source layout, and the description
   * string names the field or method in that failure. The one view variable is reused, so each
   * setOnClickListener attaches to the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.img_create_account_flag, "field 'mImgCreateAccountFlag' and method 'performChooseCountryAction'");
    target.mImgCreateAccountFlag = finder.castView(view, R.id.img_create_account_flag, "field 'mImgCreateAccountFlag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.performChooseCountryAction();
      }
    });
    view = finder.findRequiredView(source, R.id.edtPhone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edtPhone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performBack'");
    target.ivLeftBack = finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.performBack();
      }
    });
    view = finder.findRequiredView(source, R.id.ivRightBack, "field 'ivRightBack'");
    target.ivRightBack = finder.castView(view, R.id.ivRightBack, "field 'ivRightBack'");
    // btnSave is looked up only for its click listener and is stored in no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnSave, "method 'performSaveAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.performSaveAction();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.mImgCreateAccountFlag = null;
    target.edtPhone = null;
    target.ivLeftBack = null;
    target.ivRightBack = null;
  }
}
