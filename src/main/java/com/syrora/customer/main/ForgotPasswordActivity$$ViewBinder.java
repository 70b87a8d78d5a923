/*
 * Finds each required view of a ForgotPasswordActivity through the ButterKnife finder, casts it
 * and stores it in the matching field. It also attaches debounced click listeners: the back icon
 * calls performBackAction and the reset button calls performResetAction. A missing id makes
 * findRequiredView fail, and the quoted text names the field or method. unbind sets all eight
 * fields to null but does not remove the listeners.
 */
package com.syrora.customer.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

public class ForgotPasswordActivity$$ViewBinder<T extends ForgotPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.edtEmail = finder.castView((View) finder.findRequiredView(source, R.id.edtEmail, "field 'edtEmail'"), R.id.edtEmail, "field 'edtEmail'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performBackAction'");
    target.ivLeftBack = finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performBackAction();
      }
    });
    target.txtTitle = finder.castView((View) finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
    target.btnNextAnim = finder.castView((View) finder.findRequiredView(source, R.id.btnNextAnim, "field 'btnNextAnim'"), R.id.btnNextAnim, "field 'btnNextAnim'");
    // btnReset is both stored and given a click listener, while btnNextAnim is only stored. The
    // activity animates btnNextAnim and reacts to taps on btnReset.
    view = (View) finder.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'performResetAction'");
    target.btnReset = finder.castView(view, R.id.btnReset, "field 'btnReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performResetAction();
      }
    });
    // rl1 to rl3 are stored for the activity, which starts their animations only after
    // btnNextAnim's slide-in ends.
    target.rl1 = finder.castView((View) finder.findRequiredView(source, R.id.rl1, "field 'rl1'"), R.id.rl1, "field 'rl1'");
    target.rl2 = finder.castView((View) finder.findRequiredView(source, R.id.rl2, "field 'rl2'"), R.id.rl2, "field 'rl2'");
    target.rl3 = finder.castView((View) finder.findRequiredView(source, R.id.rl3, "field 'rl3'"), R.id.rl3, "field 'rl3'");
  }

  @Override
  public void unbind(T target) {
    target.edtEmail = null;
    target.ivLeftBack = null;
    target.txtTitle = null;
    target.btnNextAnim = null;
    target.btnReset = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
  }
}
