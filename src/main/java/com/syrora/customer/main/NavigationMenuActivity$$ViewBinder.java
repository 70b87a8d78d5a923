/*
 * Connects a NavigationMenuActivity to its inflated layout. bind looks up eleven views by resource
 * id, casts each into the matching activity field, and attaches debounced click listeners to four
 * of them; these call the activity's drawer, right-image, right-text and car-change handlers.
 * unbind clears the same eleven fields. bind must run after the layout is set, because every
 * lookup is required and fails when its id is absent.
 */
package com.syrora.customer.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

public class NavigationMenuActivity$$ViewBinder<T extends NavigationMenuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent. The quoted text
    // names the field in that error message.
    view = finder.findRequiredView(source, R.id.drawer, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.navigation_view, "field 'navigationView'");
    // This view is both a field and a click target, so the description names both. The same view
    // reference is reused for the listener below.
    view = finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performDrawerAction'");
    target.ivLeftBack = finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    // A click that arrives before the previous debounced click has been re-enabled is ignored, so
    // a rapid double tap calls performDrawerAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performDrawerAction();
      }
    });
    view = finder.findRequiredView(source, R.id.ivRightBack, "field 'ivRightBack' and method 'performRightImageAction'");
    target.ivRightBack = finder.castView(view, R.id.ivRightBack, "field 'ivRightBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performRightImageAction();
      }
    });
    view = finder.findRequiredView(source, R.id.ivMiddleImage, "field 'ivMiddleImage'");
    target.ivMiddleImage = finder.castView(view, R.id.ivMiddleImage, "field 'ivMiddleImage'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtRightText, "field 'txtRightText' and method 'performRightAction'");
    target.txtRightText = finder.castView(view, R.id.txtRightText, "field 'txtRightText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performRightAction();
      }
    });
    view = finder.findRequiredView(source, R.id.relRevealFrame, "field 'relRevealFrame'");
    target.relRevealFrame = finder.castView(view, R.id.relRevealFrame, "field 'relRevealFrame'");
    view = finder.findRequiredView(source, R.id.relHomeMain, "field 'relHomeMain'");
    target.relHomeMain = finder.castView(view, R.id.relHomeMain, "field 'relHomeMain'");
    view = finder.findRequiredView(source, R.id.tvSelectedCarNameHeader, "field 'tvSelectedCarNameHeader'");
    target.tvSelectedCarNameHeader = finder.castView(view, R.id.tvSelectedCarNameHeader, "field 'tvSelectedCarNameHeader'");
    // The car selector's click goes to performCarChange, which only acts once a home fragment has
    // been registered on the activity.
    view = finder.findRequiredView(source, R.id.llSelectCarView, "field 'llSelectCarView' and method 'performCarChange'");
    target.llSelectCarView = finder.castView(view, R.id.llSelectCarView, "field 'llSelectCarView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performCarChange();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the eleven view references are cleared. The click listeners attached in bind stay on
    // the views.
    target.drawer = null;
    target.navigationView = null;
    target.ivLeftBack = null;
    target.ivRightBack = null;
    target.ivMiddleImage = null;
    target.txtTitle = null;
    target.txtRightText = null;
    target.relRevealFrame = null;
    target.relHomeMain = null;
    target.tvSelectedCarNameHeader = null;
    target.llSelectCarView = null;
  }
}
