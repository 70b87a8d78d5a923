/*
 * Binds the four views of a share-contact row into ShareContactAdapter.ShareContactHolder and
 * clears them again. bind looks up each id in the row with findRequiredView and then casts the
 * view to the field's declared type with castView. unbind nulls the same four fields, so the
 * holder no longer holds the row's views.
 */
package com.syrora.customer.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ShareContactAdapter$ShareContactHolder$$ViewBinder<T extends com.syrora.customer.adapter.ShareContactAdapter.ShareContactHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error that findRequiredView raises when the id
    // is missing from the row layout.
    view = finder.findRequiredView(source, R.id.rlMain, "field 'rlMain'");
    target.rlMain = finder.castView(view, R.id.rlMain, "field 'rlMain'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.txtContactName, "field 'txtContactName'");
    target.txtContactName = finder.castView(view, R.id.txtContactName, "field 'txtContactName'");
    view = finder.findRequiredView(source, R.id.txtContact, "field 'txtContact'");
    target.txtContact = finder.castView(view, R.id.txtContact, "field 'txtContact'");
  }

  @Override public void unbind(T target) {
    target.rlMain = null;
    target.checkBox = null;
    target.txtContactName = null;
    target.txtContact = null;
  }
}
