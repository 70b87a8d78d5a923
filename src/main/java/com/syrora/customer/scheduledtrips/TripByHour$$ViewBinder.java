/*
 * Connects the views of the TripByHour layout to that activity's fields and click handlers, and
 * later releases them. bind looks up each id in a fixed order, stores the cast view in the
 * matching target field, and for clickable ids attaches a listener that calls a target method. The
 * ten drawer-row ids are wired for clicks only, and all of them feed onNavigationViewsItemsClicks.
 * unbind clears only the stored fields, so it belongs after bind and leaves the click listeners
 * attached to the views.
 */
package com.syrora.customer.scheduledtrips;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

/**
 * The type bound T lets this binder serve TripByHour or any subclass of it, because every field
 * and method it touches is declared in TripByHour.
 */
public class TripByHour$$ViewBinder<T extends com.syrora.customer.scheduledtrips.TripByHour> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each listener below captures target, not
    // view, so reassigning view later does not change listeners that are already attached.
    View view;
    // findRequiredView throws if the id is absent from source. The quoted text names the field or
    // method in that error, so a layout that lacks one of these ids fails at bind time with a
    // readable message.
    view = finder.findRequiredView(source, R.id.drawer, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.navigation_view, "field 'navigationView'");
    // This id feeds both a field and a click handler, so the same looked-up view is first cast
    // into the field and then given a listener.
    view = finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performDrawerAction'");
    target.ivLeftBack = finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    // ButterKnife's debouncing listener drops a rapid repeat click, so a double tap toggles the
    // drawer once rather than opening and at once closing it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performDrawerAction();
      }
    });
    view = finder.findRequiredView(source, R.id.ivRightBack, "field 'ivRightBack' and method 'performRightImageAction'");
    // The right image has two roles, and TripByHour picks between them by the icon currently
    // shown. This single listener therefore serves both the add-card action and the fare dialog.
    target.ivRightBack = finder.castView(view, R.id.ivRightBack, "field 'ivRightBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performRightImageAction();
      }
    });
    // The views from here down to rlHeader are only stored, with no listener; TripByHour sets
    // their visibility, text and images itself.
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
    view = finder.findRequiredView(source, R.id.relLoader, "field 'relLoader'");
    target.relLoader = finder.castView(view, R.id.relLoader, "field 'relLoader'");
    view = finder.findRequiredView(source, R.id.ivLoader, "field 'ivLoader'");
    target.ivLoader = finder.castView(view, R.id.ivLoader, "field 'ivLoader'");
    view = finder.findRequiredView(source, R.id.relHomeMain, "field 'relHomeMain'");
    target.relHomeMain = finder.castView(view, R.id.relHomeMain, "field 'relHomeMain'");
    view = finder.findRequiredView(source, R.id.ivInviteFriends, "field 'ivInviteFriends'");
    target.ivInviteFriends = finder.castView(view, R.id.ivInviteFriends, "field 'ivInviteFriends'");
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tv_userName'");
    target.tv_userName = finder.castView(view, R.id.tv_userName, "field 'tv_userName'");
    view = finder.findRequiredView(source, R.id.tv_userNumber, "field 'tv_userNumber'");
    target.tv_userNumber = finder.castView(view, R.id.tv_userNumber, "field 'tv_userNumber'");
    view = finder.findRequiredView(source, R.id.tvSelectedCarNameHeader, "field 'tvSelectedCarNameHeader'");
    target.tvSelectedCarNameHeader = finder.castView(view, R.id.tvSelectedCarNameHeader, "field 'tvSelectedCarNameHeader'");
    view = finder.findRequiredView(source, R.id.llSelectCarView, "field 'llSelectCarView'");
    target.llSelectCarView = finder.castView(view, R.id.llSelectCarView, "field 'llSelectCarView'");
    view = finder.findRequiredView(source, R.id.rlHeader, "field 'rlHeader'");
    target.rlHeader = finder.castView(view, R.id.rlHeader, "field 'rlHeader'");
    // The drawer rows are not kept in fields. Each view is looked up only to attach a listener,
    // and the listener passes the clicked view so onNavigationViewsItemsClicks can switch on its
    // id.
    view = finder.findRequiredView(source, R.id.nav_home, "method 'onNavigationViewsItemsClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationViewsItemsClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_payment, "method 'onNavigationViewsItemsClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationViewsItemsClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_history, "method 'onNavigationViewsItemsClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationViewsItemsClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_reservation, "method 'onNavigationViewsItemsClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationViewsItemsClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_fav_driver, "method 'onNavigationViewsItemsClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationViewsItemsClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_rewards, "method 'onNavigationViewsItemsClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationViewsItemsClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_help_support, "method 'onNavigationViewsItemsClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationViewsItemsClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_invite_friend, "method 'onNavigationViewsItemsClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationViewsItemsClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_setting, "method 'onNavigationViewsItemsClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationViewsItemsClicks(p0);
      }
    });
    // The logout row shares the same handler, where its id leads to processLogOut instead of a
    // fragment swap.
    view = finder.findRequiredView(source, R.id.rlbtnLogOut, "method 'onNavigationViewsItemsClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationViewsItemsClicks(p0);
      }
    });
  }

  /**
   * Only the seventeen fields set in bind are nulled here. The listeners stay on their views, and
   * the drawer-row views never had fields to clear.
   */
  @Override
  public void unbind(T target) {
    target.drawer = null;
    target.navigationView = null;
    target.ivLeftBack = null;
    target.ivRightBack = null;
    target.ivMiddleImage = null;
    target.txtTitle = null;
    target.txtRightText = null;
    target.relRevealFrame = null;
    target.relLoader = null;
    target.ivLoader = null;
    target.relHomeMain = null;
    target.ivInviteFriends = null;
    target.tv_userName = null;
    target.tv_userNumber = null;
    target.tvSelectedCarNameHeader = null;
    target.llSelectCarView = null;
    target.rlHeader = null;
  }
}
