/*
 * Binds the create-account screen's views to fields of a CreateAccountActivity and attaches its
 * click handlers, using ButterKnife's generated-binder contract. bind looks up each view by id in
 * the given source, casts it to the field's type and stores it on the target. Three of those views
 * also get a click listener that calls back into the activity. unbind clears every field that bind
 * set, so bind must run before the fields are used and unbind releases them afterwards.
 */
package com.syrora.customer.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

public class CreateAccountActivity$$ViewBinder<T extends CreateAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws, with the quoted description in its message, if the id is
   * missing from the source, so binding stops at the first absent view. The later castView reuses
   * that view and only changes its static type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edtEmail, "field 'edtEmail'");
    target.edtEmail = finder.castView(view, R.id.edtEmail, "field 'edtEmail'");
    view = finder.findRequiredView(source, R.id.edtPhone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edtPhone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.edtPassword, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.edtPassword, "field 'edtPassword'");
    // The description names both the field and the click method because this one view serves both,
    // so a lookup failure reports both uses.
    view = finder.findRequiredView(source, R.id.img_create_account_flag, "field 'mImgCreateAccountFlag' and method 'performChooseCountryAction'");
    target.mImgCreateAccountFlag = finder.castView(view, R.id.img_create_account_flag, "field 'mImgCreateAccountFlag'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the flag opens the country picker once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.performChooseCountryAction();
      }
    });
    view = finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performBack'");
    target.ivLeftBack = finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.performBack();
      }
    });
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.btnNextAnim, "field 'btnNextAnim'");
    target.btnNextAnim = finder.castView(view, R.id.btnNextAnim, "field 'btnNextAnim'");
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'performNext'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.performNext();
      }
    });
    view = finder.findRequiredView(source, R.id.rl1, "field 'rl1'");
    target.rl1 = finder.castView(view, R.id.rl1, "field 'rl1'");
    view = finder.findRequiredView(source, R.id.rl2, "field 'rl2'");
    target.rl2 = finder.castView(view, R.id.rl2, "field 'rl2'");
    view = finder.findRequiredView(source, R.id.rl3, "field 'rl3'");
    target.rl3 = finder.castView(view, R.id.rl3, "field 'rl3'");
  }

  /**
   * Nulls the same eleven fields that bind assigned, in the same order, so the target holds no
   * view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.edtEmail = null;
    target.edtPhone = null;
    target.edtPassword = null;
    target.mImgCreateAccountFlag = null;
    target.ivLeftBack = null;
    target.txtTitle = null;
    target.btnNextAnim = null;
    target.btnNext = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
  }
}
