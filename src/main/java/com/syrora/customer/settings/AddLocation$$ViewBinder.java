/*
 * Connects the views of an AddLocation screen to its fields through ButterKnife. bind looks up
 * five required views by resource id in the source, casts each into the matching field of the
 * target, and attaches debounced click listeners that call performBackAction and
 * performNextAction. unbind nulls the same five fields. The target's view fields are null until
 * bind has run and again after unbind.
 */
package com.syrora.customer.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldEditText;

@SuppressWarnings("ALL") public class AddLocation$$ViewBinder<T extends AddLocation> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if no view has this id, and puts the quoted description into the
    // error.
    view = finder.findRequiredView(source, R.id.editLocation, "field 'editLocation'");
    target.editLocation = finder.castView(view, R.id.editLocation, "field 'editLocation'");
    view = finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performBackAction'");
    target.ivLeftBack = finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous click has been
    // handled, so a double tap runs performBackAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.performBackAction();
      }
    });
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtRightText, "field 'txtRightText' and method 'performNextAction'");
    target.txtRightText = finder.castView(view, R.id.txtRightText, "field 'txtRightText'");
    // The Next text is clickable, and its taps go to performNextAction, which either validates and
    // navigates or sends the edit request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.performNextAction();
      }
    });
    view = finder.findRequiredView(source, R.id.addLocation, "field 'addLocation'");
    target.addLocation = finder.castView(view, R.id.addLocation, "field 'addLocation'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.editLocation = null;
    target.ivLeftBack = null;
    target.txtTitle = null;
    target.txtRightText = null;
    target.addLocation = null;
  }
}
