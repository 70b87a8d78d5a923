/*
 * Butter Knife binder for SelectAddressActivity. bind looks up each view in the source by id,
 * casts it into the matching activity field, and attaches click listeners. Every listener forwards
 * to the activity's single onViewClicked(View), which tells the views apart by id. Every lookup is
 * required, so bind must run after the layout is set. unbind nulls the thirteen bound fields; the
 * click listeners stay on the views.
 */
package com.syrora.customer.scheduledtrips;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

public class SelectAddressActivity$$ViewBinder<T extends com.syrora.customer.scheduledtrips.SelectAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and each step overwrites it, so a listener must be
    // attached before the next findRequiredView call.
    View view;
    // findRequiredView throws when the id is absent from the source, using the quoted text to name
    // the missing binding; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target. etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.ivCancel, "field 'ivCancel' and method 'onViewClicked'");
    target. ivCancel = finder.castView(view, R.id.ivCancel, "field 'ivCancel'");
    // DebouncingOnClickListener ignores a second click that arrives before clicks are re-enabled
    // after the first, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'onViewClicked'");
    target. ivLeftBack = finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target. txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtRightText, "field 'txtRightText' and method 'onViewClicked'");
    target. txtRightText = finder.castView(view, R.id.txtRightText, "field 'txtRightText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rvFavorites, "field 'rvFavorites'");
    target. rvFavorites = finder.castView(view, R.id.rvFavorites, "field 'rvFavorites'");
    view = finder.findRequiredView(source, R.id.rvRecent, "field 'rvRecent'");
    target. rvRecent = finder.castView(view, R.id.rvRecent, "field 'rvRecent'");
    view = finder.findRequiredView(source, R.id.rvSearchLocation, "field 'rvSearchLocation'");
    target. rvSearchLocation = finder.castView(view, R.id.rvSearchLocation, "field 'rvSearchLocation'");
    view = finder.findRequiredView(source, R.id.relSectionLineTwo, "field 'relSectionLineTwo'");
    target. relSectionLineTwo = finder.castView(view, R.id.relSectionLineTwo, "field 'relSectionLineTwo'");
    view = finder.findRequiredView(source, R.id.rlCustom, "field 'rlCustom'");
    target. rlCustom = finder.castView(view, R.id.rlCustom, "field 'rlCustom'");
    view = finder.findRequiredView(source, R.id.rlRecent, "field 'rlRecent'");
    target. rlRecent = finder.castView(view, R.id.rlRecent, "field 'rlRecent'");
    view = finder.findRequiredView(source, R.id.relSearchView, "field 'relSearchView'");
    target. relSearchView = finder.castView(view, R.id.relSearchView, "field 'relSearchView'");
    view = finder.findRequiredView(source, R.id.searchMain, "field 'searchMain'");
    target. searchMain = finder.castView(view, R.id.searchMain, "field 'searchMain'");
    // These three views get no field and serve only as click sources, routed to onViewClicked like
    // the others; onViewClicked distinguishes them by their ids.
    view = finder.findRequiredView(source, R.id.llHomeLocation, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relNextClick, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSelectOnMap, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only fields are cleared; the views keep their listeners, and those listeners keep a reference
   * to target.
   */
  @Override
  public void unbind(T target) {
    target. etSearch = null;
    target. ivCancel = null;
    target. ivLeftBack = null;
    target. txtTitle = null;
    target. txtRightText = null;
    target. rvFavorites = null;
    target. rvRecent = null;
    target. rvSearchLocation = null;
    target. relSectionLineTwo = null;
    target. rlCustom = null;
    target. rlRecent = null;
    target. relSearchView = null;
    target. searchMain = null;
  }
}
