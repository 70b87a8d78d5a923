/*
 * Wires CountryActivity's seven view fields to their layout views and hooks up two click handlers.
 * bind looks up each id in source, casts the view to the field's type and stores it. The back
 * image calls performCancel and the right-hand text calls performDone. unbind clears the same
 * fields so the activity no longer holds the views.
 */
package com.syrora.customer.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fast.viethoa.RecyclerViewFastScroller;
import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

public class CountryActivity$$ViewBinder<T extends CountryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is missing from source, so a
    // layout lacking any of these views fails here rather than later with a null field.
    view = finder.findRequiredView(source, R.id.edit_country_search, "field 'mEditCountrySearch'");
    target.mEditCountrySearch = finder.castView(view, R.id.edit_country_search, "field 'mEditCountrySearch'");
    view = finder.findRequiredView(source, R.id.rvCountry, "field 'rvCountry'");
    target.rvCountry = finder.castView(view, R.id.rvCountry, "field 'rvCountry'");
    view = finder.findRequiredView(source, R.id.tvNoRecord, "field 'tvNoRecord'");
    target.tvNoRecord = finder.castView(view, R.id.tvNoRecord, "field 'tvNoRecord'");
    view = finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performCancel'");
    target.ivLeftBack = finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    // The listener is set on the view just found, before view is reused for the next id;
    // DebouncingOnClickListener collapses rapid repeat taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.performCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtRightText, "field 'txtRightText' and method 'performDone'");
    target.txtRightText = finder.castView(view, R.id.txtRightText, "field 'txtRightText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.performDone();
      }
    });
    view = finder.findRequiredView(source, R.id.fast_scroller, "field 'fastScroller'");
    target.fastScroller = finder.castView(view, R.id.fast_scroller, "field 'fastScroller'");
  }

  @Override public void unbind(T target) {
    target.mEditCountrySearch = null;
    target.rvCountry = null;
    target.tvNoRecord = null;
    target.ivLeftBack = null;
    target.txtTitle = null;
    target.txtRightText = null;
    target.fastScroller = null;
  }
}
