/*
 * Binds the confirmation screen's views from a source into the fields of a ConfirmationActivity
 * and clears them again. bind looks up each view by id, casts it to the field's type and stores it
 * on the target. For nine of the views it also attaches a click listener, and each one forwards to
 * the target's single onViewClicked. unbind reverses only the field assignments. Fields must be
 * bound before the activity touches any of them.
 */
package com.syrora.customer.scheduledtrips;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

/**
 * T is limited to ConfirmationActivity or a subclass, so every field assigned below must exist on
 * that activity with a view type that castView can produce.
 */
public class ConfirmationActivity$$ViewBinder<T extends ConfirmationActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local View is reused for each view that needs both a field and a click listener, so
		// the listener goes on the same instance that was stored in the field.
		View view;
		// findRequiredView throws if the id is absent from the layout, and the quoted description
		// names the field and method in that error; castView then throws if the view is not of the
		// field's declared type.
		view = finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'onViewClicked'");
		target.ivLeftBack = finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
		// Each clickable view gets its own debouncing listener, and all of them forward to
		// onViewClicked, which tells them apart by view id. The debounce drops a tap that lands
		// before the previous click has been handled, so a fast double tap fires once. The
		// activity's init runs after binding and replaces this listener on ivLeftBack with its
		// own.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Display-only views are looked up and cast in one expression and get no listener.
		target.txtLeftText = finder.castView(finder.findRequiredView(source, R.id.txtLeftText, "field 'txtLeftText'"), R.id.txtLeftText, "field 'txtLeftText'");
		target.relLeftButton = finder.castView(finder.findRequiredView(source, R.id.relLeftButton, "field 'relLeftButton'"), R.id.relLeftButton, "field 'relLeftButton'");
		target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
		target.ivRightBack = finder.castView(finder.findRequiredView(source, R.id.ivRightBack, "field 'ivRightBack'"), R.id.ivRightBack, "field 'ivRightBack'");
		target.txtRightText = finder.castView(finder.findRequiredView(source, R.id.txtRightText, "field 'txtRightText'"), R.id.txtRightText, "field 'txtRightText'");
		target.relRightButton = finder.castView(finder.findRequiredView(source, R.id.relRightButton, "field 'relRightButton'"), R.id.relRightButton, "field 'relRightButton'");
		target.tvPickupDate = finder.castView(finder.findRequiredView(source, R.id.tv_pickupDate, "field 'tvPickupDate'"), R.id.tv_pickupDate, "field 'tvPickupDate'");
		view = finder.findRequiredView(source, R.id.selectDate, "field 'selectDate' and method 'onViewClicked'");
		target.selectDate = finder.castView(view, R.id.selectDate, "field 'selectDate'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
		view = finder.findRequiredView(source, R.id.selectTime, "field 'selectTime' and method 'onViewClicked'");
		target.selectTime = finder.castView(view, R.id.selectTime, "field 'selectTime'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvCarType = finder.castView(finder.findRequiredView(source, R.id.tvCarType, "field 'tvCarType'"), R.id.tvCarType, "field 'tvCarType'");
		target.tvCarDescription = finder.castView(finder.findRequiredView(source, R.id.tvCarDescription, "field 'tvCarDescription'"), R.id.tvCarDescription, "field 'tvCarDescription'");
		target.tvCarMaxPassenger = finder.castView(finder.findRequiredView(source, R.id.tvCarMaxPassenger, "field 'tvCarMaxPassenger'"), R.id.tvCarMaxPassenger, "field 'tvCarMaxPassenger'");
		target.tvCarMaxLuggeje = finder.castView(finder.findRequiredView(source, R.id.tvCarMaxLuggeje, "field 'tvCarMaxLuggeje'"), R.id.tvCarMaxLuggeje, "field 'tvCarMaxLuggeje'");
		target.tvCarRate = finder.castView(finder.findRequiredView(source, R.id.tvCarRate, "field 'tvCarRate'"), R.id.tvCarRate, "field 'tvCarRate'");
		target.icCarImage = finder.castView(finder.findRequiredView(source, R.id.icCarImage, "field 'icCarImage'"), R.id.icCarImage, "field 'icCarImage'");
		target.tvPickupLocation = finder.castView(finder.findRequiredView(source, R.id.tv_pickupLocation, "field 'tvPickupLocation'"), R.id.tv_pickupLocation, "field 'tvPickupLocation'");
		view = finder.findRequiredView(source, R.id.choosePickupLocation, "field 'choosePickupLocation' and method 'onViewClicked'");
		target.choosePickupLocation = finder.castView(view, R.id.choosePickupLocation, "field 'choosePickupLocation'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvDropLocation = finder.castView(finder.findRequiredView(source, R.id.tv_dropLocation, "field 'tvDropLocation'"), R.id.tv_dropLocation, "field 'tvDropLocation'");
		view = finder.findRequiredView(source, R.id.chooseDropOffLocation, "field 'chooseDropOffLocation' and method 'onViewClicked'");
		target.chooseDropOffLocation = finder.castView(view, R.id.chooseDropOffLocation, "field 'chooseDropOffLocation'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvDuration = finder.castView(finder.findRequiredView(source, R.id.tv_Duration, "field 'tvDuration'"), R.id.tv_Duration, "field 'tvDuration'");
		view = finder.findRequiredView(source, R.id.chooseDuration, "field 'chooseDuration' and method 'onViewClicked'");
		target.chooseDuration = finder.castView(view, R.id.chooseDuration, "field 'chooseDuration'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvRate = finder.castView(finder.findRequiredView(source, R.id.tvRate, "field 'tvRate'"), R.id.tvRate, "field 'tvRate'");
		// The submit button starts the reward-point check and booking through onViewClicked;
		// because of the debounce, a second tap before the first is handled does not start a
		// second check.
		view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
		target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.cardImage = finder.castView(finder.findRequiredView(source, R.id.cardImage, "field 'cardImage'"), R.id.cardImage, "field 'cardImage'");
		target.tvCardText1 = finder.castView(finder.findRequiredView(source, R.id.tvCardText1, "field 'tvCardText1'"), R.id.tvCardText1, "field 'tvCardText1'");
		target.tvCardText2 = finder.castView(finder.findRequiredView(source, R.id.tvCardText2, "field 'tvCardText2'"), R.id.tvCardText2, "field 'tvCardText2'");
		target.tvNoCard = finder.castView(finder.findRequiredView(source, R.id.tvNoCard, "field 'tvNoCard'"), R.id.tvNoCard, "field 'tvNoCard'");
		target.tvPaymentAddChange = finder.castView(finder.findRequiredView(source, R.id.tvPaymentAddChange, "field 'tvPaymentAddChange'"), R.id.tvPaymentAddChange, "field 'tvPaymentAddChange'");
		view = finder.findRequiredView(source, R.id.llpayment, "field 'llpayment' and method 'onViewClicked'");
		target.llpayment = finder.castView(view, R.id.llpayment, "field 'llpayment'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.couponCode = finder.castView(finder.findRequiredView(source, R.id.couponCode, "field 'couponCode'"), R.id.couponCode, "field 'couponCode'");
		view = finder.findRequiredView(source, R.id.tvAddCouponCode, "field 'tvAddCouponCode' and method 'onViewClicked'");
		target.tvAddCouponCode = finder.castView(view, R.id.tvAddCouponCode, "field 'tvAddCouponCode'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	/**
	 * Nulls each field that bind assigned so the activity no longer refers to the views; the click
	 * listeners set in bind stay on the views themselves.
	 */
	@Override
	public void unbind(T target) {
		target.ivLeftBack = null;
		target.txtLeftText = null;
		target.relLeftButton = null;
		target.txtTitle = null;
		target.ivRightBack = null;
		target.txtRightText = null;
		target.relRightButton = null;
		target.tvPickupDate = null;
		target.selectDate = null;
		target.tvTime = null;
		target.selectTime = null;
		target.tvCarType = null;
		target.tvCarDescription = null;
		target.tvCarMaxPassenger = null;
		target.tvCarMaxLuggeje = null;
		target.tvCarRate = null;
		target.icCarImage = null;
		target.tvPickupLocation = null;
		target.choosePickupLocation = null;
		target.tvDropLocation = null;
		target.chooseDropOffLocation = null;
		target.tvDuration = null;
		target.chooseDuration = null;
		target.tvRate = null;
		target.btnSubmit = null;
		target.cardImage = null;
		target.tvCardText1 = null;
		target.tvCardText2 = null;
		target.tvNoCard = null;
		target.tvPaymentAddChange = null;
		target.llpayment = null;
		target.couponCode = null;
		target.tvAddCouponCode = null;
	}
}
