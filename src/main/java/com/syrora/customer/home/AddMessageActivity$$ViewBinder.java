/*
 * Looks up each view AddMessageActivity uses by resource id in the given source, casts it into the
 * matching field of the target, and routes clicks on the back icon and the right-hand text to the
 * activity's back and send methods. unbind clears the same five fields. Any id missing from the
 * layout makes bind fail, with the description string naming the field.
 */
package com.syrora.customer.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

public class AddMessageActivity$$ViewBinder<T extends AddMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The looked-up view is kept in the local because it feeds both the field and the click
    // listener below.
    view = finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performBackAction'");
    target.ivLeftBack = finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not run
    // performBackAction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performBackAction();
      }
    });
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtRightText, "field 'txtRightText' and method 'performSendDescriptionAction'");
    target.txtRightText = finder.castView(view, R.id.txtRightText, "field 'txtRightText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performSendDescriptionAction();
      }
    });
    target.txtHelpTitleTag = finder.castView(finder.findRequiredView(source, R.id.txtHelpTitleTag, "field 'txtHelpTitleTag'"), R.id.txtHelpTitleTag, "field 'txtHelpTitleTag'");
    target.edtComment = finder.castView(finder.findRequiredView(source, R.id.edtComment, "field 'edtComment'"), R.id.edtComment, "field 'edtComment'");
  }

  /**
   * Only the fields are set to null here; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.ivLeftBack = null;
    target.txtTitle = null;
    target.txtRightText = null;
    target.txtHelpTitleTag = null;
    target.edtComment = null;
  }
}
