/*
 * Binds the search screen's views by id into SearchLocationActivity fields and connects click
 * handlers to its action methods, using ButterKnife's Finder to find each view in source. bind
 * must run before the activity touches any of these fields, and unbind later sets them back to
 * null. The home row, work row and add-search row get only a click handler and no field.
 */
package com.syrora.customer.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayRegularAutoCompleteTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

/**
 * The type parameter is tied to SearchLocationActivity so bind can assign that activity's
 * package-private view fields directly.
 */
public class SearchLocationActivity$$ViewBinder<T extends com.syrora.customer.main.SearchLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description if the id is not in the inflated layout,
    // and castView fails if the view is not of the field's type, so the layout and the field types
    // must stay in step.
    target.etSearch = (SfUiDisplayRegularAutoCompleteTextView) finder.castView((View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'");
    View view;
    // One lookup serves both the field and the click handler, and the description names both, so
    // an error points to every binding that needs this view.
    view = (View) finder.findRequiredView(source, R.id.ivCancel, "field 'ivCancel' and method 'performCancelAction'");
    target.ivCancel = (ImageView) finder.castView(view, R.id.ivCancel, "field 'ivCancel'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier click is
    // still pending, so a quick double tap calls performCancelAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.performCancelAction();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performBackAction'");
    target.ivLeftBack = (ImageView) finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.performBackAction();
      }
    });
    target.txtTitle = (SfUiDisplayRegularTextView) finder.castView((View) finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
    view = (View) finder.findRequiredView(source, R.id.txtRightText, "field 'txtRightText' and method 'performEditAction'");
    target.txtRightText = (SfUiDisplayRegularTextView) finder.castView(view, R.id.txtRightText, "field 'txtRightText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.performEditAction();
      }
    });
    // The three lists are only bound here; the activity sets their layout managers and adapters
    // later, in keyComponents and onCreate.
    target.rvFavorites = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvFavorites, "field 'rvFavorites'"), R.id.rvFavorites, "field 'rvFavorites'");
    target.rvRecent = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvRecent, "field 'rvRecent'"), R.id.rvRecent, "field 'rvRecent'");
    target.rvSearchLocation = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvSearchLocation, "field 'rvSearchLocation'"), R.id.rvSearchLocation, "field 'rvSearchLocation'");
    target.txtHomeAddress = (SfUiDisplayRegularTextView) finder.castView((View) finder.findRequiredView(source, R.id.txtHomeAddress, "field 'txtHomeAddress'"), R.id.txtHomeAddress, "field 'txtHomeAddress'");
    target.txtWorkAddress = (SfUiDisplayRegularTextView) finder.castView((View) finder.findRequiredView(source, R.id.txtWorkAddress, "field 'txtWorkAddress'"), R.id.txtWorkAddress, "field 'txtWorkAddress'");
    target.relSectionLineTwo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relSectionLineTwo, "field 'relSectionLineTwo'"), R.id.relSectionLineTwo, "field 'relSectionLineTwo'");
    target.rlCustom = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlCustom, "field 'rlCustom'"), R.id.rlCustom, "field 'rlCustom'");
    target.rlRecent = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlRecent, "field 'rlRecent'"), R.id.rlRecent, "field 'rlRecent'");
    target.relSearchView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relSearchView, "field 'relSearchView'"), R.id.relSearchView, "field 'relSearchView'");
    target.searchMain = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.searchMain, "field 'searchMain'"), R.id.searchMain, "field 'searchMain'");
    // llHomeLocation is bound for clicks only, and the activity keeps no field for it.
    view = (View) finder.findRequiredView(source, R.id.llHomeLocation, "method 'performHomeLocationAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.performHomeLocationAction();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llWorkLocation, "method 'performWorkLocationAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.performWorkLocationAction();
      }
    });
    // relNextClick starts the add-search flow through performAddSearchAction and, like the home
    // and work rows, has no field.
    view = (View) finder.findRequiredView(source, R.id.relNextClick, "method 'performAddSearchAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.performAddSearchAction();
      }
    });
  }

  /**
   * Clears only the fields that bind set, so the target no longer holds these views. The click
   * listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.ivCancel = null;
    target.ivLeftBack = null;
    target.txtTitle = null;
    target.txtRightText = null;
    target.rvFavorites = null;
    target.rvRecent = null;
    target.rvSearchLocation = null;
    target.txtHomeAddress = null;
    target.txtWorkAddress = null;
    target.relSectionLineTwo = null;
    target.rlCustom = null;
    target.rlRecent = null;
    target.relSearchView = null;
    target.searchMain = null;
  }
}
