/*
 * Wires the payment-selection screen's views into the target activity's fields by resource id and
 * attaches its two header clicks. The left icon calls performMenu and the right icon calls
 * performAddPaymentAction. unbind drops every bound view reference again.
 */
package com.syrora.customer.paymentmethod;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

public class SelectPaymentActivity$$ViewBinder<T extends com.syrora.customer.paymentmethod.SelectPaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so renaming
    // an id in fragment_select_payment must be matched here.
    view = finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performMenu'");
    target.ivLeftBack = finder.<ImageView>castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    // DebouncingOnClickListener swallows a rapid second tap, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.performMenu();
      }
    });
    target.txtTitle = finder.<SfUiDisplayRegularTextView>castView(finder.<View>findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.ivRightBack, "field 'ivRightBack' and method 'performAddPaymentAction'");
    target.ivRightBack = finder.<ImageView>castView(view, R.id.ivRightBack, "field 'ivRightBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.performAddPaymentAction();
      }
    });
    target.mRecycleSelectPayment = finder.<RecyclerView>castView(finder.<View>findRequiredView(source, R.id.recycle_select_payment, "field 'mRecycleSelectPayment'"), R.id.recycle_select_payment, "field 'mRecycleSelectPayment'");
    target.relMain = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.relMain, "field 'relMain'"), R.id.relMain, "field 'relMain'");
  }

  /**
   * Nulls each field set in bind so the activity no longer holds on to its views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.ivLeftBack = null;
    target.txtTitle = null;
    target.ivRightBack = null;
    target.mRecycleSelectPayment = null;
    target.relMain = null;
  }
}
