/*
 * Wires each view of the create-account layout into the matching field of a
 * CreateFBAccountActivity and gives four of those views click handlers. bind finds each view by
 * resource id through the finder and casts it to the field's type. For the clickable ones, it
 * installs a DebouncingOnClickListener that calls the activity's action method. unbind clears the
 * same twelve fields afterwards, so the activity no longer holds the views.
 */
package com.syrora.customer.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

public class CreateFBAccountActivity$$ViewBinder<T extends CreateFBAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted description when an id is absent from source, so every
   * id listed here must exist in the layout that source holds.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edtEmail, "field 'edtEmail'");
    target.edtEmail = finder.castView(view, R.id.edtEmail, "field 'edtEmail'");
    view = finder.findRequiredView(source, R.id.edtPhone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edtPhone, "field 'edtPhone'");
    // The local view is reused for every lookup, so the click listener has to be attached here,
    // before the next findRequiredView replaces it.
    view = finder.findRequiredView(source, R.id.img_create_account_flag, "field 'img_create_account_flag' and method 'performChooseCountryAction'");
    target.img_create_account_flag = finder.castView(view, R.id.img_create_account_flag, "field 'img_create_account_flag'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap runs
    // performChooseCountryAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.performChooseCountryAction();
      }
    });
    view = finder.findRequiredView(source, R.id.relEmailSection, "field 'relEmailSection'");
    target.relEmailSection = finder.castView(view, R.id.relEmailSection, "field 'relEmailSection'");
    view = finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performBackAction'");
    target.ivLeftBack = finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.performBackAction();
      }
    });
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.rl1, "field 'rl1'");
    target.rl1 = finder.castView(view, R.id.rl1, "field 'rl1'");
    view = finder.findRequiredView(source, R.id.rl2, "field 'rl2'");
    target.rl2 = finder.castView(view, R.id.rl2, "field 'rl2'");
    view = finder.findRequiredView(source, R.id.rl3, "field 'rl3'");
    target.rl3 = finder.castView(view, R.id.rl3, "field 'rl3'");
    view = finder.findRequiredView(source, R.id.edtBirthDate, "field 'edtBirthDate' and method 'performBirthDateAction'");
    target.edtBirthDate = finder.castView(view, R.id.edtBirthDate, "field 'edtBirthDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.performBirthDateAction();
      }
    });
    view = finder.findRequiredView(source, R.id.btnNextAnim, "field 'btnNextAnim'");
    target.btnNextAnim = finder.castView(view, R.id.btnNextAnim, "field 'btnNextAnim'");
    // btnNext gets the Next handler, while btnNextAnim, bound just above, only receives a field
    // and no listener.
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'performNextAction'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.performNextAction();
      }
    });
  }

  /**
   * Nulls exactly the twelve fields that bind set; the listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.edtEmail = null;
    target.edtPhone = null;
    target.img_create_account_flag = null;
    target.relEmailSection = null;
    target.ivLeftBack = null;
    target.txtTitle = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.edtBirthDate = null;
    target.btnNextAnim = null;
    target.btnNext = null;
  }
}
