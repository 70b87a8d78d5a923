/*
 * Binds a summary month row's nested RecyclerView and its month and year text views into
 * SummaryAdapter.ItemHolder. Each view is looked up by id and cast to the field's type, and unbind
 * nulls all three fields.
 */
package com.syrora.customer.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SummaryAdapter$ItemHolder$$ViewBinder<T extends com.syrora.customer.adapter.SummaryAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // SummaryAdapter.onBindViewHolder later gives this nested list its own layout manager and a
    // SummaryDetailAdapter.
    view = finder.findRequiredView(source, R.id.rvInnerDetail, "field 'rvInnerDetail'");
    target.rvInnerDetail = finder.castView(view, R.id.rvInnerDetail, "field 'rvInnerDetail'");
    view = finder.findRequiredView(source, R.id.txtMonth, "field 'txtMonth'");
    target.txtMonth = finder.castView(view, R.id.txtMonth, "field 'txtMonth'");
    view = finder.findRequiredView(source, R.id.txtYear, "field 'txtYear'");
    target.txtYear = finder.castView(view, R.id.txtYear, "field 'txtYear'");
  }

  @Override public void unbind(T target) {
    target.rvInnerDetail = null;
    target.txtMonth = null;
    target.txtYear = null;
  }
}
