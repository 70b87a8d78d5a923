/*
 * Wires the login screen's views into a LoginActivity and hooks three of them to its click
 * methods. bind looks up each view by id in the given source, casts it to the target field's type
 * and assigns it, so it can only succeed once the layout holding those ids is in place. unbind
 * later clears the same ten fields. Any id missing from the layout makes findRequiredView fail,
 * and the quoted text names the field or method in that error.
 */
package com.syrora.customer.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

public class LoginActivity$$ViewBinder<T extends com.syrora.customer.main.LoginActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        View view;
        // ivLeftBack is both a field and a click target, so the looked-up view is kept in view to
        // attach the listener after the cast.
        view = finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performBackAction'");
        target.ivLeftBack = finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
        // The listener closes over target, so taps always reach this same activity instance and
        // call its back handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.performBackAction();
            }
        });
        target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
        target.ivRightBack = finder.castView(finder.findRequiredView(source, R.id.ivRightBack, "field 'ivRightBack'"), R.id.ivRightBack, "field 'ivRightBack'");
        target.edtEmail = finder.castView(finder.findRequiredView(source, R.id.edtEmail, "field 'edtEmail'"), R.id.edtEmail, "field 'edtEmail'");
        target.edtPassword = finder.castView(finder.findRequiredView(source, R.id.edtPassword, "field 'edtPassword'"), R.id.edtPassword, "field 'edtPassword'");
        view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'performSignIn'");
        target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.performSignIn();
            }
        });
        target.btnNextAnim = finder.castView(finder.findRequiredView(source, R.id.btnNextAnim, "field 'btnNextAnim'"), R.id.btnNextAnim, "field 'btnNextAnim'");
        target.rl1 = finder.castView(finder.findRequiredView(source, R.id.rl1, "field 'rl1'"), R.id.rl1, "field 'rl1'");
        target.rl2 = finder.castView(finder.findRequiredView(source, R.id.rl2, "field 'rl2'"), R.id.rl2, "field 'rl2'");
        target.rl3 = finder.castView(finder.findRequiredView(source, R.id.rl3, "field 'rl3'"), R.id.rl3, "field 'rl3'");
        // btnForgotPassword has no field on the activity; it is looked up only to receive the
        // click handler, which is why unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btnForgotPassword, "method 'performForgetPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.performForgetPassword();
            }
        });
    }

    @Override
    public void unbind(final T target) {
        // Only the field references are dropped; the listeners set in bind stay on the views.
        target.ivLeftBack = null;
        target.txtTitle = null;
        target.ivRightBack = null;
        target.edtEmail = null;
        target.edtPassword = null;
        target.btnNext = null;
        target.btnNextAnim = null;
        target.rl1 = null;
        target.rl2 = null;
        target.rl3 = null;
    }
}
