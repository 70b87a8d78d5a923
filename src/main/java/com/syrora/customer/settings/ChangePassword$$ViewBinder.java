/*
 * Connects the password screen's views to an activity's fields and wires its two header clicks.
 * `bind` looks up each view by id, casts it into the matching field and attaches click handlers.
 * The back icon calls `performBackAction` and the right-hand header text calls
 * `performSaveAction`. `unbind` clears the same five fields.
 */
package com.syrora.customer.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

public class ChangePassword$$ViewBinder<T extends com.syrora.customer.settings.ChangePassword> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails, using the quoted description, if the id is absent from the layout;
    // field names need not match ids, so `edtPassword` fills `tvPassword`.
    view = finder.findRequiredView(source, R.id.edtPassword, "field 'tvPassword'");
    target.tvPassword = finder.castView(view, R.id.edtPassword, "field 'tvPassword'");
    view = finder.findRequiredView(source, R.id.edtConfirmPassword, "field 'tvConfirmPassword'");
    target.tvConfirmPassword = finder.castView(view, R.id.edtConfirmPassword, "field 'tvConfirmPassword'");
    view = finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performBackAction'");
    target.ivLeftBack = finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    // The debouncing listener drops a second click arriving in the same frame, so one tap triggers
    // at most one back action.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.performBackAction();
        }
      });
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtRightText, "field 'txtRightText' and method 'performSaveAction'");
    target.txtRightText = finder.castView(view, R.id.txtRightText, "field 'txtRightText'");
    // The same debouncing applies to save, keeping a quick double tap from starting two
    // change-password requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.performSaveAction();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field stops the activity from keeping its views reachable after
    // unbinding.
    target.tvPassword = null;
    target.tvConfirmPassword = null;
    target.ivLeftBack = null;
    target.txtTitle = null;
    target.txtRightText = null;
  }
}
