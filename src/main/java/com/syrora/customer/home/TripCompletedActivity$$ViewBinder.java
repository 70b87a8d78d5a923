/*
 * Connects TripCompletedActivity's view fields and click handlers to the views of its inflated
 * layout. bind looks up each view by resource id, casts it to the field's declared type and stores
 * it on the target. For clickable views it also attaches a listener that calls the matching
 * perform method on the target. unbind nulls every field that bind set but leaves the listeners on
 * the views. bind must run before the target reads any of these fields or simulates a click,
 * because until then the fields are null and the views have no listeners.
 */
package com.syrora.customer.home;

import android.view.View;

import butterknife.ButterKnife;

import com.syrora.customer.R;

/**
 * ButterKnife finds this class from the target's class name plus the $$ViewBinder suffix, so
 * renaming either class stops binding. The T bound lets the field writes and method calls compile
 * against the activity's package-private members.
 */
public class TripCompletedActivity$$ViewBinder<T extends com.syrora.customer.home.TripCompletedActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * finder hides where views are searched; source is the activity when called from
	 * ButterKnife.bind(this). findRequiredView throws when the id is not in the layout, and
	 * castView throws when the view is not of the field's type, each using the quoted description
	 * in its message. Lookups run top to bottom, so an exception at one view leaves every later
	 * field null.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Display-only views are looked up, cast and stored with no listener.
		target.mTxtTripCompletedHour = finder.castView(finder.findRequiredView(source, R.id.txt_trip_completed_hour, "field 'mTxtTripCompletedHour'"), R.id.txt_trip_completed_hour, "field 'mTxtTripCompletedHour'");
		target.mTxtTripCompletedDate = finder.castView(finder.findRequiredView(source, R.id.txt_trip_completed_date, "field 'mTxtTripCompletedDate'"), R.id.txt_trip_completed_date, "field 'mTxtTripCompletedDate'");
		target.mImgTripCompletedDriver = finder.castView(finder.findRequiredView(source, R.id.img_trip_completed_driver, "field 'mImgTripCompletedDriver'"), R.id.img_trip_completed_driver, "field 'mImgTripCompletedDriver'");
		target.mTxtTripCompletedTotalAmount = finder.castView(finder.findRequiredView(source, R.id.txt_trip_completed_total_amount, "field 'mTxtTripCompletedTotalAmount'"), R.id.txt_trip_completed_total_amount, "field 'mTxtTripCompletedTotalAmount'");
		// One local is reused for every view that needs both a field and a listener, so each
		// listener must be attached right after its lookup and before the variable is reassigned.
		View view;
		view = finder.findRequiredView(source, R.id.rlFavoriteDriver, "field 'rlFavoriteDriver' and method 'performDriverFavoriteAction'");
		target.rlFavoriteDriver = finder.castView(view, R.id.rlFavoriteDriver, "field 'rlFavoriteDriver'");
		// DebouncingOnClickListener ignores further clicks on any view using this listener type
		// until a re-enable posted to the main thread has run, so a fast double tap does not call
		// the handler twice.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
				android.view.View p0
			) {
				target.performDriverFavoriteAction();
			}
		});
		// Tapping rlAddFavoriteDriver calls performDriverUnFavoriteAction and tapping
		// rlFavoriteDriver calls performDriverFavoriteAction; the activity maps these to the
		// add-favourite and remove-favourite requests respectively.
		view = finder.findRequiredView(source, R.id.rlAddFavoriteDriver, "field 'rlAddFavoriteDriver' and method 'performDriverUnFavoriteAction'");
		target.rlAddFavoriteDriver = finder.castView(view, R.id.rlAddFavoriteDriver, "field 'rlAddFavoriteDriver'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
				android.view.View p0
			) {
				target.performDriverUnFavoriteAction();
			}
		});
		target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
		// The right-hand eye icon is both a field, whose image the activity swaps, and the trigger
		// for the private-trip toggle.
		view = finder.findRequiredView(source, R.id.ivRightBack, "field 'ivRightBack' and method 'performPrivateTripAction'");
		target.ivRightBack = finder.castView(view, R.id.ivRightBack, "field 'ivRightBack'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
				android.view.View p0
			) {
				target.performPrivateTripAction();
			}
		});
		view = finder.findRequiredView(source, R.id.btn_trip_completed_continue, "field 'btn_trip_completed_continue' and method 'performContinue'");
		target.btn_trip_completed_continue = finder.castView(view, R.id.btn_trip_completed_continue, "field 'btn_trip_completed_continue'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
				android.view.View p0
			) {
				target.performContinue();
			}
		});
		// Ripple views and icons for the like and dislike buttons are kept as fields so the
		// activity can replay ripples and swap icons.
		target.rplLike = finder.castView(finder.findRequiredView(source, R.id.rplLike, "field 'rplLike'"), R.id.rplLike, "field 'rplLike'");
		target.rpDisLike = finder.castView(finder.findRequiredView(source, R.id.rpDisLike, "field 'rpDisLike'"), R.id.rpDisLike, "field 'rpDisLike'");
		target.ivLike = finder.castView(finder.findRequiredView(source, R.id.ivLike, "field 'ivLike'"), R.id.ivLike, "field 'ivLike'");
		target.ivDisLike = finder.castView(finder.findRequiredView(source, R.id.ivDisLike, "field 'ivDisLike'"), R.id.ivDisLike, "field 'ivDisLike'");
		target.rlMoveFrame = finder.castView(finder.findRequiredView(source, R.id.rlMoveFrame, "field 'rlMoveFrame'"), R.id.rlMoveFrame, "field 'rlMoveFrame'");
		// Each of the four tip tiles gets a listener. The activity's setData relies on
		// rlFirstTip's listener being attached here, because it calls rlFirstTip.performClick() to
		// preselect the no-tip option.
		view = finder.findRequiredView(source, R.id.rlFirstTip, "field 'rlFirstTip' and method 'performNoTipAction'");
		target.rlFirstTip = finder.castView(view, R.id.rlFirstTip, "field 'rlFirstTip'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
				android.view.View p0
			) {
				target.performNoTipAction();
			}
		});
		view = finder.findRequiredView(source, R.id.rlSecondTip, "field 'rlSecondTip' and method 'performFiveTipAction'");
		target.rlSecondTip = finder.castView(view, R.id.rlSecondTip, "field 'rlSecondTip'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
				android.view.View p0
			) {
				target.performFiveTipAction();
			}
		});
		view = finder.findRequiredView(source, R.id.rlThirdTip, "field 'rlThirdTip' and method 'performTenTipAction'");
		target.rlThirdTip = finder.castView(view, R.id.rlThirdTip, "field 'rlThirdTip'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
				android.view.View p0
			) {
				target.performTenTipAction();
			}
		});
		view = finder.findRequiredView(source, R.id.rlFourTip, "field 'rlFourTip' and method 'performFifteenTipAction'");
		target.rlFourTip = finder.castView(view, R.id.rlFourTip, "field 'rlFourTip'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
				android.view.View p0
			) {
				target.performFifteenTipAction();
			}
		});
		// The tip labels and their ripples are plain fields that the tip handlers restyle on every
		// selection.
		target.txtNoTip = finder.castView(finder.findRequiredView(source, R.id.txtNoTip, "field 'txtNoTip'"), R.id.txtNoTip, "field 'txtNoTip'");
		target.txtFiveTip = finder.castView(finder.findRequiredView(source, R.id.txtFiveTip, "field 'txtFiveTip'"), R.id.txtFiveTip, "field 'txtFiveTip'");
		target.txtTenTip = finder.castView(finder.findRequiredView(source, R.id.txtTenTip, "field 'txtTenTip'"), R.id.txtTenTip, "field 'txtTenTip'");
		target.txtFifteenTip = finder.castView(finder.findRequiredView(source, R.id.txtFifteenTip, "field 'txtFifteenTip'"), R.id.txtFifteenTip, "field 'txtFifteenTip'");
		target.rplNoTip = finder.castView(finder.findRequiredView(source, R.id.rplNoTip, "field 'rplNoTip'"), R.id.rplNoTip, "field 'rplNoTip'");
		target.rplFiveTip = finder.castView(finder.findRequiredView(source, R.id.rplFiveTip, "field 'rplFiveTip'"), R.id.rplFiveTip, "field 'rplFiveTip'");
		target.rplTenTip = finder.castView(finder.findRequiredView(source, R.id.rplTenTip, "field 'rplTenTip'"), R.id.rplTenTip, "field 'rplTenTip'");
		target.rplFifteenTip = finder.castView(finder.findRequiredView(source, R.id.rplFifteenTip, "field 'rplFifteenTip'"), R.id.rplFifteenTip, "field 'rplFifteenTip'");
		// relLike and relDisLike are bound only for clicks and have no field, so unbind has
		// nothing to clear for them and the activity cannot reach these views directly.
		view = finder.findRequiredView(source, R.id.relLike, "method 'performLikeAction'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
				android.view.View p0
			) {
				target.performLikeAction();
			}
		});
		view = finder.findRequiredView(source, R.id.relDisLike, "method 'performDisLikeAction'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
				android.view.View p0
			) {
				target.performDisLikeAction();
			}
		});
	}

	/**
	 * Clears the view references held by the activity; the click listeners set in bind stay on the
	 * views and still hold target.
	 */
	@Override
	public void unbind(T target) {
		target.mTxtTripCompletedHour = null;
		target.mTxtTripCompletedDate = null;
		target.mImgTripCompletedDriver = null;
		target.mTxtTripCompletedTotalAmount = null;
		target.rlFavoriteDriver = null;
		target.rlAddFavoriteDriver = null;
		target.txtTitle = null;
		target.ivRightBack = null;
		target.btn_trip_completed_continue = null;
		target.rplLike = null;
		target.rpDisLike = null;
		target.ivLike = null;
		target.ivDisLike = null;
		target.rlMoveFrame = null;
		target.rlFirstTip = null;
		target.rlSecondTip = null;
		target.rlThirdTip = null;
		target.rlFourTip = null;
		target.txtNoTip = null;
		target.txtFiveTip = null;
		target.txtTenTip = null;
		target.txtFifteenTip = null;
		target.rplNoTip = null;
		target.rplFiveTip = null;
		target.rplTenTip = null;
		target.rplFifteenTip = null;
	}
}
