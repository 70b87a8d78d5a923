/*
 * Connects a TripIssueActivity to its layout. bind looks up six views in the source, casts each
 * into the matching field of the target, and puts click handlers on the back icon and the
 * right-hand text. unbind sets those six fields back to null.
 */
package com.syrora.customer.helpsupport;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayRegularEditText;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

public class TripIssueActivity$$ViewBinder<T extends TripIssueActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from the description string when the id is
    // absent, so the layout must contain every one of these ids. The same view then serves as the
    // field and as the click target.
    view = finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performBackAction'");
    target.ivLeftBack = (ImageView) finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    // The debouncing listener drops extra clicks posted in the same frame, so a fast double tap
    // calls performBackAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.performBackAction();
      }
    });
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = (SfUiDisplayRegularTextView) finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtRightText, "field 'txtRightText' and method 'performSendDescriptionAction'");
    target.txtRightText = (SfUiDisplayRegularTextView) finder.castView(view, R.id.txtRightText, "field 'txtRightText'");
    // The same debouncing turns a quick double tap on the send text into a single
    // performSendDescriptionAction call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.performSendDescriptionAction();
      }
    });
    view = finder.findRequiredView(source, R.id.txtHelpTitle, "field 'txtHelpTitle'");
    target.txtHelpTitle = (SfUiDisplayBoldTextView) finder.castView(view, R.id.txtHelpTitle, "field 'txtHelpTitle'");
    view = finder.findRequiredView(source, R.id.txtHelpTitleTag, "field 'txtHelpTitleTag'");
    target.txtHelpTitleTag = (SfUiDisplayRegularTextView) finder.castView(view, R.id.txtHelpTitleTag, "field 'txtHelpTitleTag'");
    view = finder.findRequiredView(source, R.id.edtComment, "field 'edtComment'");
    target.edtComment = (SfUiDisplayRegularEditText) finder.castView(view, R.id.edtComment, "field 'edtComment'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivLeftBack = null;
    target.txtTitle = null;
    target.txtRightText = null;
    target.txtHelpTitle = null;
    target.txtHelpTitleTag = null;
    target.edtComment = null;
  }
}
