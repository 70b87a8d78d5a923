/*
 * Butter Knife binder that looks up each required view of the create-profile layout by resource
 * id, casts it into the matching field of the target activity, and attaches click handlers that
 * call the activity's back, birth-date and next methods. bind must run before the activity uses
 * these fields. unbind nulls all eleven fields that bind set, so the activity no longer holds the
 * views.
 */
package com.syrora.customer.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

public class CreateProfileActivity$$ViewBinder<T extends CreateProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performBackAction'");
    target.ivLeftBack = finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    // The listener goes on the same view object that was just cast into ivLeftBack.
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap calls
    // performBackAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performBackAction();
      }
    });
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.edtName, "field 'edtName'");
    target.edtName = finder.castView(view, R.id.edtName, "field 'edtName'");
    view = finder.findRequiredView(source, R.id.edtLastName, "field 'edtLastName'");
    target.edtLastName = finder.castView(view, R.id.edtLastName, "field 'edtLastName'");
    // The birth-date field is bound both as a field and as a click target, so tapping it runs
    // performBirthDateAction.
    view = finder.findRequiredView(source, R.id.edtBirthDate, "field 'edtBirthDate' and method 'performBirthDateAction'");
    target.edtBirthDate = finder.castView(view, R.id.edtBirthDate, "field 'edtBirthDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performBirthDateAction();
      }
    });
    view = finder.findRequiredView(source, R.id.edtReferralCode, "field 'edtReferralCode'");
    target.edtReferralCode = finder.castView(view, R.id.edtReferralCode, "field 'edtReferralCode'");
    // btnNext gets a click handler, while btnNextAnim below is bound only as a field and has no
    // listener.
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'performNext'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performNext();
      }
    });
    // rl1 to rl3 are bound without listeners; the activity only starts and clears animations on
    // them.
    view = finder.findRequiredView(source, R.id.rl1, "field 'rl1'");
    target.rl1 = finder.castView(view, R.id.rl1, "field 'rl1'");
    view = finder.findRequiredView(source, R.id.rl2, "field 'rl2'");
    target.rl2 = finder.castView(view, R.id.rl2, "field 'rl2'");
    view = finder.findRequiredView(source, R.id.rl3, "field 'rl3'");
    target.rl3 = finder.castView(view, R.id.rl3, "field 'rl3'");
    view = finder.findRequiredView(source, R.id.btnNextAnim, "field 'btnNextAnim'");
    target.btnNextAnim = finder.castView(view, R.id.btnNextAnim, "field 'btnNextAnim'");
  }

  @Override
  public void unbind(T target) {
    // This list must match the fields set in bind. A field bound there but not nulled here would
    // keep its view reference after unbind.
    target.ivLeftBack = null;
    target.txtTitle = null;
    target.edtName = null;
    target.edtLastName = null;
    target.edtBirthDate = null;
    target.edtReferralCode = null;
    target.btnNext = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.btnNextAnim = null;
  }
}
