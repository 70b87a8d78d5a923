/*
 * Connects a KeyRequestActivity's view fields and click handlers to the views found in its layout,
 * then releases them again. bind looks up each id through the ButterKnife Finder, casts the view
 * to the field's declared type and stores it on the target. For clickable views it also attaches a
 * DebouncingOnClickListener that forwards the tap to a method on the target. unbind nulls each
 * field bind assigned and leaves every listener in place. bind must run before the activity reads
 * any of these fields, and unbind only after the activity is done with them.
 */
package com.syrora.customer.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayMediumTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.wx.wheelview.widget.WheelView;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * The bound on T lets this one binder serve KeyRequestActivity and any subclass of it, with target
 * typed as that subclass so the field writes and method calls compile against it.
 */
public class KeyRequestActivity$$ViewBinder<T extends KeyRequestActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed sequence. findRequiredView throws when an id is absent from source, and
   * castView throws when the view is not of the field's type. A failure partway through therefore
   * leaves earlier fields set and later ones untouched, and no listener is attached past that
   * point.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target, not view, so
    // reassigning view afterwards does not change which object a click reaches.
    View view;
    // The quoted text only names the field in the exception message when the lookup or cast fails;
    // it plays no part in finding the view.
    view = finder.findRequiredView(source, R.id.ivMasterCard, "field 'ivMasterCard'");
    target.ivMasterCard = (ImageView) finder.castView(view, R.id.ivMasterCard, "field 'ivMasterCard'");
    view = finder.findRequiredView(source, R.id.txtCardNumber, "field 'txtCardNumber'");
    target.txtCardNumber = (SfUiDisplayMediumTextView) finder.castView(view, R.id.txtCardNumber, "field 'txtCardNumber'");
    view = finder.findRequiredView(source, R.id.txtMinute, "field 'txtMinute'");
    target.txtMinute = (SfUiDisplayMediumTextView) finder.castView(view, R.id.txtMinute, "field 'txtMinute'");
    view = finder.findRequiredView(source, R.id.txtPromoCode, "field 'txtPromoCode'");
    target.txtPromoCode = (SfUiDisplayMediumTextView) finder.castView(view, R.id.txtPromoCode, "field 'txtPromoCode'");
    view = finder.findRequiredView(source, R.id.txtPickupLocationAddress, "field 'txtPickupLocationAddress'");
    target.txtPickupLocationAddress = (SfUiDisplayMediumTextView) finder.castView(view, R.id.txtPickupLocationAddress, "field 'txtPickupLocationAddress'");
    view = finder.findRequiredView(source, R.id.txtDropLocationAddress, "field 'txtDropLocationAddress'");
    target.txtDropLocationAddress = (SfUiDisplayMediumTextView) finder.castView(view, R.id.txtDropLocationAddress, "field 'txtDropLocationAddress'");
    view = finder.findRequiredView(source, R.id.lblFareEstimate, "field 'lblFareEstimate'");
    target.lblFareEstimate = (SfUiDisplayMediumTextView) finder.castView(view, R.id.lblFareEstimate, "field 'lblFareEstimate'");
    view = finder.findRequiredView(source, R.id.txtFareAmount, "field 'txtFareAmount'");
    target.txtFareAmount = (SfUiDisplayMediumTextView) finder.castView(view, R.id.txtFareAmount, "field 'txtFareAmount'");
    view = finder.findRequiredView(source, R.id.relative_home_top, "field 'relative_home_top'");
    target.relative_home_top = (RelativeLayout) finder.castView(view, R.id.relative_home_top, "field 'relative_home_top'");
    view = finder.findRequiredView(source, R.id.rlDriverDetail, "field 'rlDriverDetail'");
    target.rlDriverDetail = (RelativeLayout) finder.castView(view, R.id.rlDriverDetail, "field 'rlDriverDetail'");
    view = finder.findRequiredView(source, R.id.llBottomSection, "field 'llBottomSection'");
    target.llBottomSection = (LinearLayout) finder.castView(view, R.id.llBottomSection, "field 'llBottomSection'");
    // Here the id and the field name differ, and the message names the field, so a layout error
    // reports mRelativeRequesting rather than relative_requesting.
    view = finder.findRequiredView(source, R.id.relative_requesting, "field 'mRelativeRequesting'");
    target.mRelativeRequesting = (RelativeLayout) finder.castView(view, R.id.relative_requesting, "field 'mRelativeRequesting'");
    view = finder.findRequiredView(source, R.id.pulsator_pickup_detail, "field 'mPulsatorPickupDetail'");
    target.mPulsatorPickupDetail = (PulsatorLayout) finder.castView(view, R.id.pulsator_pickup_detail, "field 'mPulsatorPickupDetail'");
    // hLine1 is declared as a plain View, so it is stored without castView and any widget under
    // this id is accepted.
    view = finder.findRequiredView(source, R.id.hLine1, "field 'hLine1'");
    target.hLine1 = view;
    view = finder.findRequiredView(source, R.id.rlArrivalTime, "field 'rlArrivalTime'");
    target.rlArrivalTime = (RelativeLayout) finder.castView(view, R.id.rlArrivalTime, "field 'rlArrivalTime'");
    view = finder.findRequiredView(source, R.id.llReservationSection, "field 'llReservationSection'");
    target.llReservationSection = (RelativeLayout) finder.castView(view, R.id.llReservationSection, "field 'llReservationSection'");
    view = finder.findRequiredView(source, R.id.llRequestCancel, "field 'llRequestCancel'");
    target.llRequestCancel = (LinearLayout) finder.castView(view, R.id.llRequestCancel, "field 'llRequestCancel'");
    view = finder.findRequiredView(source, R.id.rl1, "field 'rl1'");
    target.rl1 = (RelativeLayout) finder.castView(view, R.id.rl1, "field 'rl1'");
    view = finder.findRequiredView(source, R.id.rl2, "field 'rl2'");
    target.rl2 = (RelativeLayout) finder.castView(view, R.id.rl2, "field 'rl2'");
    view = finder.findRequiredView(source, R.id.rl3, "field 'rl3'");
    target.rl3 = (RelativeLayout) finder.castView(view, R.id.rl3, "field 'rl3'");
    view = finder.findRequiredView(source, R.id.relKeyMain, "field 'relKeyMain'");
    target.relKeyMain = (RelativeLayout) finder.castView(view, R.id.relKeyMain, "field 'relKeyMain'");
    // A single lookup serves both the field and the click handler, which is why the message names
    // the field and the method together.
    view = finder.findRequiredView(source, R.id.rrPromocode, "field 'rrPromocode' and method 'performrrPromocodeAction'");
    target.rrPromocode = (RelativeLayout) finder.castView(view, R.id.rrPromocode, "field 'rrPromocode'");
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // within the same main-thread turn, across all such listeners. A quick double tap therefore
    // runs performrrPromocodeAction once. The clicked view p0 is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performrrPromocodeAction();
      }
    });
    // performDropLocationAction is also wired to linear_home_drop_location further down, so either
    // view starts the same action.
    view = finder.findRequiredView(source, R.id.rrToLocation, "field 'rrToLocation' and method 'performDropLocationAction'");
    target.rrToLocation = (RelativeLayout) finder.castView(view, R.id.rrToLocation, "field 'rrToLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performDropLocationAction();
      }
    });
    // rlPayment below calls the same performChangePaymentAction, giving two tap targets for
    // changing payment.
    view = finder.findRequiredView(source, R.id.rrPaymentType, "field 'rrPaymentType' and method 'performChangePaymentAction'");
    target.rrPaymentType = (RelativeLayout) finder.castView(view, R.id.rrPaymentType, "field 'rrPaymentType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performChangePaymentAction();
      }
    });
    view = finder.findRequiredView(source, R.id.relHeaderRequesting, "field 'relHeaderRequesting'");
    target.relHeaderRequesting = (RelativeLayout) finder.castView(view, R.id.relHeaderRequesting, "field 'relHeaderRequesting'");
    view = finder.findRequiredView(source, R.id.txt_home_chat, "field 'txt_home_chat'");
    target.txt_home_chat = (SfUiDisplayMediumTextView) finder.castView(view, R.id.txt_home_chat, "field 'txt_home_chat'");
    view = finder.findRequiredView(source, R.id.wheelDate, "field 'wheelDate'");
    target.wheelDate = (WheelView) finder.castView(view, R.id.wheelDate, "field 'wheelDate'");
    view = finder.findRequiredView(source, R.id.wheelTime, "field 'wheelTime'");
    target.wheelTime = (WheelView) finder.castView(view, R.id.wheelTime, "field 'wheelTime'");
    view = finder.findRequiredView(source, R.id.tvCarType, "field 'tvCarType'");
    target.tvCarType = (SfUiDisplayMediumTextView) finder.castView(view, R.id.tvCarType, "field 'tvCarType'");
    // ivCloseIcon and rlCancel both lead to performTripCancelAction, so a change to that method
    // affects both views.
    view = finder.findRequiredView(source, R.id.ivCloseIcon, "field 'ivCloseIcon' and method 'performTripCancelAction'");
    target.ivCloseIcon = (ImageView) finder.castView(view, R.id.ivCloseIcon, "field 'ivCloseIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performTripCancelAction();
      }
    });
    view = finder.findRequiredView(source, R.id.tvDetailCarType, "field 'tvDetailCarType'");
    target.tvDetailCarType = (SfUiDisplayRegularTextView) finder.castView(view, R.id.tvDetailCarType, "field 'tvDetailCarType'");
    view = finder.findRequiredView(source, R.id.tvDetailFareEstimate, "field 'tvDetailFareEstimate'");
    target.tvDetailFareEstimate = (SfUiDisplayRegularTextView) finder.castView(view, R.id.tvDetailFareEstimate, "field 'tvDetailFareEstimate'");
    view = finder.findRequiredView(source, R.id.tvDetailPickUpTime, "field 'tvDetailPickUpTime'");
    target.tvDetailPickUpTime = (SfUiDisplayRegularTextView) finder.castView(view, R.id.tvDetailPickUpTime, "field 'tvDetailPickUpTime'");
    view = finder.findRequiredView(source, R.id.tvDetailPickUpFrom, "field 'tvDetailPickUpFrom'");
    target.tvDetailPickUpFrom = (SfUiDisplayRegularTextView) finder.castView(view, R.id.tvDetailPickUpFrom, "field 'tvDetailPickUpFrom'");
    view = finder.findRequiredView(source, R.id.tvDetailPickUpTo, "field 'tvDetailPickUpTo'");
    target.tvDetailPickUpTo = (SfUiDisplayRegularTextView) finder.castView(view, R.id.tvDetailPickUpTo, "field 'tvDetailPickUpTo'");
    view = finder.findRequiredView(source, R.id.tvDetailPayment, "field 'tvDetailPayment'");
    target.tvDetailPayment = (SfUiDisplayRegularTextView) finder.castView(view, R.id.tvDetailPayment, "field 'tvDetailPayment'");
    view = finder.findRequiredView(source, R.id.tvDetailPickUpPromocode, "field 'tvDetailPickUpPromocode'");
    target.tvDetailPickUpPromocode = (SfUiDisplayRegularTextView) finder.castView(view, R.id.tvDetailPickUpPromocode, "field 'tvDetailPickUpPromocode'");
    // btnConfirm and rlConfirm share performConfirmAction; tapping either one confirms.
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'performConfirmAction'");
    target.btnConfirm = (SfUiDisplayBoldTextView) finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performConfirmAction();
      }
    });
    view = finder.findRequiredView(source, R.id.rlRequestDeatil, "field 'rlRequestDeatil'");
    target.rlRequestDeatil = (RelativeLayout) finder.castView(view, R.id.rlRequestDeatil, "field 'rlRequestDeatil'");
    view = finder.findRequiredView(source, R.id.viewBuleLine, "field 'viewBuleLine'");
    target.viewBuleLine = view;
    view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.liCreateReservation, "field 'liCreateReservation'");
    target.liCreateReservation = (LinearLayout) finder.castView(view, R.id.liCreateReservation, "field 'liCreateReservation'");
    view = finder.findRequiredView(source, R.id.tvRequestDetails, "field 'tvRequestDetails'");
    target.tvRequestDetails = (SfUiDisplayBoldTextView) finder.castView(view, R.id.tvRequestDetails, "field 'tvRequestDetails'");
    // From here on, views are looked up only to attach listeners and are kept in no field. unbind
    // therefore cannot reach them, and their listeners stay attached, each still holding target.
    view = finder.findRequiredView(source, R.id.rlFareEstimate, "method 'performFareEstimateAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performFareEstimateAction();
      }
    });
    view = finder.findRequiredView(source, R.id.rlCancel, "method 'performTripCancelAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performTripCancelAction();
      }
    });
    view = finder.findRequiredView(source, R.id.rlConfirm, "method 'performConfirmAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performConfirmAction();
      }
    });
    // btnCancelRequest calls its own method, performRequestingCancelRequest, which is separate
    // from the performTripCancelAction used by ivCloseIcon and rlCancel.
    view = finder.findRequiredView(source, R.id.btnCancelRequest, "method 'performRequestingCancelRequest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performRequestingCancelRequest();
      }
    });
    // linear_home_chat triggers performChatAction, while txt_home_chat, bound above, is kept only
    // as a field and has no listener.
    view = finder.findRequiredView(source, R.id.linear_home_chat, "method 'performChatAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performChatAction();
      }
    });
    view = finder.findRequiredView(source, R.id.rlPayment, "method 'performChangePaymentAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performChangePaymentAction();
      }
    });
    // performPromoCodeAction is a different method from performrrPromocodeAction on rrPromocode
    // above, so the two promo-code views do not share a handler.
    view = finder.findRequiredView(source, R.id.rlPromoCode, "method 'performPromoCodeAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performPromoCodeAction();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_home_drop_location, "method 'performDropLocationAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performDropLocationAction();
      }
    });
  }

  /**
   * Nulls every field bind assigned, in the same sequence, and removes no click listeners. Once it
   * has run, any read of these fields yields null, so code that touches them must run before
   * unbind or check for null.
   */
  @Override
  public void unbind(T target) {
    target.ivMasterCard = null;
    target.txtCardNumber = null;
    target.txtMinute = null;
    target.txtPromoCode = null;
    target.txtPickupLocationAddress = null;
    target.txtDropLocationAddress = null;
    target.lblFareEstimate = null;
    target.txtFareAmount = null;
    target.relative_home_top = null;
    target.rlDriverDetail = null;
    target.llBottomSection = null;
    target.mRelativeRequesting = null;
    target.mPulsatorPickupDetail = null;
    target.hLine1 = null;
    target.rlArrivalTime = null;
    target.llReservationSection = null;
    target.llRequestCancel = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.relKeyMain = null;
    target.rrPromocode = null;
    target.rrToLocation = null;
    target.rrPaymentType = null;
    target.relHeaderRequesting = null;
    target.txt_home_chat = null;
    target.wheelDate = null;
    target.wheelTime = null;
    target.tvCarType = null;
    target.ivCloseIcon = null;
    target.tvDetailCarType = null;
    target.tvDetailFareEstimate = null;
    target.tvDetailPickUpTime = null;
    target.tvDetailPickUpFrom = null;
    target.tvDetailPickUpTo = null;
    target.tvDetailPayment = null;
    target.tvDetailPickUpPromocode = null;
    target.btnConfirm = null;
    target.rlRequestDeatil = null;
    target.viewBuleLine = null;
    target.viewLine = null;
    target.liCreateReservation = null;
    target.tvRequestDetails = null;
  }
}
