/*
 * Wires the RecentLocation activity's views and click handlers. bind finds each view by id in the
 * source, casts it into the target's field, and attaches click listeners that call the target's
 * back and add-search methods. unbind nulls the four fields but leaves the listeners on the views.
 */
package com.syrora.customer.main;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayRegularAutoCompleteTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

public class RecentLocation$$ViewBinder<T extends RecentLocation> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout; the description names the
    // field and the method that depend on this view, so the error says what failed to bind.
    view = (View) finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performBackAction'");
    target.ivLeftBack = (ImageView) finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    // ButterKnife's debouncing listener drops taps that repeat before the previous click is
    // handled, so performBackAction doesn't run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performBackAction();
      }
    });
    target.txtTitle = (SfUiDisplayRegularTextView) finder.castView((View) finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
    target.rvSearchLocation = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvSearchLocation, "field 'rvSearchLocation'"), R.id.rvSearchLocation, "field 'rvSearchLocation'");
    target.etSearch = (SfUiDisplayRegularAutoCompleteTextView) finder.castView((View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'");
    // relNextClick gets only a click listener and no target field, so unbind has nothing to clear
    // for it.
    view = (View) finder.findRequiredView(source, R.id.relNextClick, "method 'performAddSearchAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performAddSearchAction();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivLeftBack = null;
    target.txtTitle = null;
    target.rvSearchLocation = null;
    target.etSearch = null;
  }
}
