/*
 * Connects the five views of a payment row to the matching fields of PaymentAdapter.ViewHolder,
 * and clears them again. bind looks up each id in the source view through the finder and casts the
 * result to the field's type. unbind sets the same five fields back to null, so the holder stops
 * referring to the row's views.
 */
package com.syrora.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

public class PaymentAdapter$ViewHolder$$ViewBinder<T extends PaymentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // the quoted description names the field in that failure. Ids and field names do not always
    // match: ivCardIcon fills mImgRowSelectPayment, and relItemView fills
    // mRelativeRowSelectPayment.
    view = finder.findRequiredView(source, R.id.ivCardIcon, "field 'mImgRowSelectPayment'");
    target.mImgRowSelectPayment = (ImageView) finder.castView(view, R.id.ivCardIcon, "field 'mImgRowSelectPayment'");
    view = finder.findRequiredView(source, R.id.ivDeleteCard, "field 'ivDeleteCard'");
    target.ivDeleteCard = (ImageView) finder.castView(view, R.id.ivDeleteCard, "field 'ivDeleteCard'");
    view = finder.findRequiredView(source, R.id.txtCardDetail, "field 'mTxtRowSelectPayment'");
    target.mTxtRowSelectPayment = (SfUiDisplaySemiboldTextView) finder.castView(view, R.id.txtCardDetail, "field 'mTxtRowSelectPayment'");
    view = finder.findRequiredView(source, R.id.relItemView, "field 'mRelativeRowSelectPayment'");
    target.mRelativeRowSelectPayment = (RelativeLayout) finder.castView(view, R.id.relItemView, "field 'mRelativeRowSelectPayment'");
    view = finder.findRequiredView(source, R.id.txtValidThru, "field 'txtValidThru'");
    target.txtValidThru = (SfUiDisplayRegularTextView) finder.castView(view, R.id.txtValidThru, "field 'txtValidThru'");
  }

  @Override public void unbind(T target) {
    target.mImgRowSelectPayment = null;
    target.ivDeleteCard = null;
    target.mTxtRowSelectPayment = null;
    target.mRelativeRowSelectPayment = null;
    target.txtValidThru = null;
  }
}
