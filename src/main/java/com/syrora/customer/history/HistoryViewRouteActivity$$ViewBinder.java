/*
 * Connects the views of the trip history route screen to the fields of a HistoryViewRouteActivity,
 * and ButterKnife calls it when the activity binds. bind looks up each view by its layout id
 * through the supplied Finder, casts it to the field's declared type and stores it on the target.
 * It also hooks four of those views to the activity's click handlers. unbind later sets every
 * bound field back to null. No lookup depends on another; bind only needs the layout to be
 * inflated first, so the activity calls ButterKnife.bind right after setContentView.
 */
package com.syrora.customer.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayMediumTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * History View Route View Binder
 */
@SuppressWarnings("all")
public class HistoryViewRouteActivity$$ViewBinder<T extends HistoryViewRouteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * bind the view with class
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view long enough to cast it and, for clickable views, to
    // attach a listener. It is reused for every id in turn, so nothing should read it after the
    // next lookup.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // inflated layout, so a layout id and its field must be renamed together. castView then checks
    // the view against the generic type given here, CircleImageView, and reports the same field
    // name on a mismatch.
    view = finder.findRequiredView(source, R.id.ivProfileImage, "field 'ivProfileImage'");
    target.ivProfileImage = finder.<CircleImageView>castView(view, R.id.ivProfileImage, "field 'ivProfileImage'");
    view = finder.findRequiredView(source, R.id.txtPickupAddress, "field 'txtPickupAddress'");
    target.txtPickupAddress = finder.<SfUiDisplayMediumTextView>castView(view, R.id.txtPickupAddress, "field 'txtPickupAddress'");
    view = finder.findRequiredView(source, R.id.txtDropAddress, "field 'txtDropAddress'");
    target.txtDropAddress = finder.<SfUiDisplayMediumTextView>castView(view, R.id.txtDropAddress, "field 'txtDropAddress'");
    // Car type and trip type are plain text views. setData fills them from the History, and for
    // the trip type it also picks the text colour.
    view = finder.findRequiredView(source, R.id.txtCarType, "field 'txtCarType'");
    target.txtCarType = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtCarType, "field 'txtCarType'");
    view = finder.findRequiredView(source, R.id.txtTripType, "field 'txtTripType'");
    target.txtTripType = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtTripType, "field 'txtTripType'");
    // The description names both the field and the method because this one view is used twice: as
    // a field whose background and label change with the favourite state, and as the source of
    // clicks.
    view = finder.findRequiredView(source, R.id.rlFavoriteDriver, "field 'rlFavoriteDriver' and method 'performFavUnFaveDriverAction'");
    target.rlFavoriteDriver = finder.<RelativeLayout>castView(view, R.id.rlFavoriteDriver, "field 'rlFavoriteDriver'");
    // DebouncingOnClickListener is the library's listener that filters out rapid repeat clicks. It
    // forwards an accepted click to doClick, which here calls the activity's favourite handler;
    // that handler chooses between the favourite and unfavourite request from isFavouriteDriver.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // target is final so the anonymous listener can capture it. The listener keeps a reference
        // to the activity for as long as the view holds the listener.
        target.performFavUnFaveDriverAction();
      }
    });
    // txtAmount is the bold headline amount. setInnerData fills it from the trip's tip-inclusive
    // amount, or with the default amount text when that value is empty or zero.
    view = finder.findRequiredView(source, R.id.txtAmount, "field 'txtAmount'");
    target.txtAmount = finder.<SfUiDisplayBoldTextView>castView(view, R.id.txtAmount, "field 'txtAmount'");
    view = finder.findRequiredView(source, R.id.txtVisa, "field 'txtVisa'");
    target.txtVisa = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtVisa, "field 'txtVisa'");
    // The back arrow is bound as a field so keyComponents can make it visible. Its clicks go to
    // performBackAction, which leaves with the slide-right transition.
    view = finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performBackAction'");
    target.ivLeftBack = finder.<ImageView>castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    // Same debouncing wrapper as the favourite button, so a quick double tap on back does not call
    // onBackPressed twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.performBackAction();
      }
    });
    // The title shows the trip end date; keyComponents sets it once from the History.
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtTitle, "field 'txtTitle'");
    // The right-hand header text is both a bound field, labelled as help in keyComponents, and the
    // button that opens the help detail screen for this trip.
    view = finder.findRequiredView(source, R.id.txtRightText, "field 'txtRightText' and method 'performNeedHelpAction'");
    target.txtRightText = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtRightText, "field 'txtRightText'");
    // A click passes the whole History to the help screen through performNeedHelpAction.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.performNeedHelpAction();
      }
    });
    // txtFavDriver is the label inside rlFavoriteDriver. The activity always changes it together
    // with that container's background, so both must stay bound.
    view = finder.findRequiredView(source, R.id.txtFavDriver, "field 'txtFavDriver'");
    target.txtFavDriver = finder.<SfUiDisplayMediumTextView>castView(view, R.id.txtFavDriver, "field 'txtFavDriver'");
    // rlMainHistoryView is the root whose height onGlobalLayout reads to size the map pane.
    // manageUi also registers the activity as a layout listener on this view's tree.
    view = finder.findRequiredView(source, R.id.rlMainHistoryView, "field 'rlMainHistoryView'");
    target.rlMainHistoryView = finder.<RelativeLayout>castView(view, R.id.rlMainHistoryView, "field 'rlMainHistoryView'");

    // The fare breakdown texts from here on are filled by setInnerData and
    // setTimeAmountAndDistanceAmount. Each one must exist in the layout even when its row is later
    // hidden, because every lookup here is required rather than optional.
    view = finder.findRequiredView(source, R.id.txtBookingFeeAmount, "field 'txtBookingFeeAmount'");
    target.txtBookingFeeAmount = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtBookingFeeAmount, "field 'txtBookingFeeAmount'");
    view = finder.findRequiredView(source, R.id.txtDurationFareAmount, "field 'txtDurationFareAmount'");
    target.txtDurationFareAmount = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtDurationFareAmount, "field 'txtDurationFareAmount'");
    view = finder.findRequiredView(source, R.id.txtWaitingFareAmount, "field 'txtWaitingFareAmount'");
    target.txtWaitingFareAmount = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtWaitingFareAmount, "field 'txtWaitingFareAmount'");
    view = finder.findRequiredView(source, R.id.txtExtraHourFareAmount, "field 'txtExtraHourFareAmount'");
    target.txtExtraHourFareAmount = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtExtraHourFareAmount, "field 'txtExtraHourFareAmount'");
    view = finder.findRequiredView(source, R.id.txtCancellationFeeAmount, "field 'txtCancellationFeeAmount'");
    target.txtCancellationFeeAmount = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtCancellationFeeAmount, "field 'txtCancellationFeeAmount'");
    view = finder.findRequiredView(source, R.id.txtBaseFareAmount, "field 'txtBaseFareAmount'");
    target.txtBaseFareAmount = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtBaseFareAmount, "field 'txtBaseFareAmount'");
    view = finder.findRequiredView(source, R.id.txtDistanceAmount, "field 'txtDistanceAmount'");
    target.txtDistanceAmount = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtDistanceAmount, "field 'txtDistanceAmount'");
    // The distance and time detail texts hold the miles or minutes printed beside an amount. They
    // use their own format resources rather than the amount format.
    view = finder.findRequiredView(source, R.id.txtDistanceMile, "field 'txtDistanceMile'");
    target.txtDistanceMile = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtDistanceMile, "field 'txtDistanceMile'");
    view = finder.findRequiredView(source, R.id.txtPickupDistanceMile, "field 'txtPickupDistanceMile'");
    target.txtPickupDistanceMile = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtPickupDistanceMile, "field 'txtPickupDistanceMile'");
    view = finder.findRequiredView(source, R.id.txtTimeAmount, "field 'txtTimeAmount'");
    target.txtTimeAmount = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtTimeAmount, "field 'txtTimeAmount'");
    view = finder.findRequiredView(source, R.id.txtPickupTimeMin, "field 'txtPickupTimeMin'");
    target.txtPickupTimeMin = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtPickupTimeMin, "field 'txtPickupTimeMin'");
    view = finder.findRequiredView(source, R.id.txtTimeMin, "field 'txtTimeMin'");
    target.txtTimeMin = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtTimeMin, "field 'txtTimeMin'");
    view = finder.findRequiredView(source, R.id.txtTipAmount, "field 'txtTipAmount'");
    target.txtTipAmount = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtTipAmount, "field 'txtTipAmount'");
    view = finder.findRequiredView(source, R.id.txtCouponAmount, "field 'txtCouponAmount'");
    target.txtCouponAmount = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtCouponAmount, "field 'txtCouponAmount'");
    view = finder.findRequiredView(source, R.id.txtCouponLbl, "field 'txtCouponLbl'");
    target.txtCouponLbl = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtCouponLbl, "field 'txtCouponLbl'");
    view = finder.findRequiredView(source, R.id.txtCouponName, "field 'txtCouponName'");
    target.txtCouponName = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtCouponName, "field 'txtCouponName'");
    // txtMiles and txtMinutes are the semibold summary figures that setMiles and setMinutes write
    // for every trip, whatever its type.
    view = finder.findRequiredView(source, R.id.txtMiles, "field 'txtMiles'");
    target.txtMiles = finder.<SfUiDisplaySemiboldTextView>castView(view, R.id.txtMiles, "field 'txtMiles'");
    view = finder.findRequiredView(source, R.id.txtMinutes, "field 'txtMinutes'");
    target.txtMinutes = finder.<SfUiDisplaySemiboldTextView>castView(view, R.id.txtMinutes, "field 'txtMinutes'");
    // relCalculation, relTotalAmount and rlEmailReceipt are the three sections manageUi shows or
    // hides as one group.
    view = finder.findRequiredView(source, R.id.relCalculation, "field 'relCalculation'");
    target.relCalculation = finder.<RelativeLayout>castView(view, R.id.relCalculation, "field 'relCalculation'");
    view = finder.findRequiredView(source, R.id.relTotalAmount, "field 'relTotalAmount'");
    target.relTotalAmount = finder.<RelativeLayout>castView(view, R.id.relTotalAmount, "field 'relTotalAmount'");
    // The email receipt row is both a section that manageUi toggles and a click target.
    view = finder.findRequiredView(source, R.id.rlEmailReceipt, "field 'rlEmailReceipt' and method 'performEmailReceiptAction'");
    target.rlEmailReceipt = finder.<RelativeLayout>castView(view, R.id.rlEmailReceipt, "field 'rlEmailReceipt'");
    // An accepted click calls performEmailReceiptAction, which sends the receipt request for this
    // trip.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.performEmailReceiptAction();
      }
    });

    // relBottomSection and relMap drive the map pane sizing: onGlobalLayout subtracts the bottom
    // section's height from the root's height and assigns the result to relMap.
    view = finder.findRequiredView(source, R.id.relBottomSection, "field 'relBottomSection'");
    target.relBottomSection = finder.<RelativeLayout>castView(view, R.id.relBottomSection, "field 'relBottomSection'");
    view = finder.findRequiredView(source, R.id.relMap, "field 'relMap'");
    target.relMap = finder.<RelativeLayout>castView(view, R.id.relMap, "field 'relMap'");
    // ivCardIcon shows the payment method icon. setInnerData makes it invisible, keeping its
    // space, when no pay type is recorded.
    view = finder.findRequiredView(source, R.id.ivCardIcon, "field 'ivCardIcon'");
    target.ivCardIcon = finder.<ImageView>castView(view, R.id.ivCardIcon, "field 'ivCardIcon'");
    // txtTotalAmount receives the total that setInnerData sums from the individual fare fields,
    // not a total read from the History.
    view = finder.findRequiredView(source, R.id.txtTotalAmount, "field 'txtTotalAmount'");
    target.txtTotalAmount = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtTotalAmount, "field 'txtTotalAmount'");
    view = finder.findRequiredView(source, R.id.txtMinFareAmount, "field 'txtMinFareAmount'");
    target.txtMinFareAmount = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtMinFareAmount, "field 'txtMinFareAmount'");
    view = finder.findRequiredView(source, R.id.txtPickupTimeAmount, "field 'txtPickupTimeAmount'");
    target.txtPickupTimeAmount = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtPickupTimeAmount, "field 'txtPickupTimeAmount'");
    view = finder.findRequiredView(source, R.id.txtPickupDistanceAmount, "field 'txtPickupDistanceAmount'");
    target.txtPickupDistanceAmount = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtPickupDistanceAmount, "field 'txtPickupDistanceAmount'");
    view = finder.findRequiredView(source, R.id.txtKeyPointAmount, "field 'txtKeyPointAmount'");
    target.txtKeyPointAmount = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtKeyPointAmount, "field 'txtKeyPointAmount'");
    view = finder.findRequiredView(source, R.id.txtKeyPoints, "field 'txtKeyPoints'");
    target.txtKeyPoints = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtKeyPoints, "field 'txtKeyPoints'");
    view = finder.findRequiredView(source, R.id.txtVisaTip, "field 'txtVisaTip'");
    target.txtVisaTip = finder.<SfUiDisplayRegularTextView>castView(view, R.id.txtVisaTip, "field 'txtVisaTip'");
    // Each relative* container wraps one fare row. The activity toggles its visibility and later
    // reads that visibility back to decide which divider lines to show.
    view = finder.findRequiredView(source, R.id.relativeBooking, "field 'relativeBooking'");
    target.relativeBooking = finder.<RelativeLayout>castView(view, R.id.relativeBooking, "field 'relativeBooking'");
    view = finder.findRequiredView(source, R.id.relativeCancellation, "field 'relativeCancellation'");
    target.relativeCancellation = finder.<RelativeLayout>castView(view, R.id.relativeCancellation, "field 'relativeCancellation'");
    view = finder.findRequiredView(source, R.id.relativeExtraHourFare, "field 'relativeExtraHourFare'");
    target.relativeExtraHourFare = finder.<RelativeLayout>castView(view, R.id.relativeExtraHourFare, "field 'relativeExtraHourFare'");
    view = finder.findRequiredView(source, R.id.relativeWaitingFare, "field 'relativeWaitingFare'");
    target.relativeWaitingFare = finder.<RelativeLayout>castView(view, R.id.relativeWaitingFare, "field 'relativeWaitingFare'");
    view = finder.findRequiredView(source, R.id.relativeDurationFare, "field 'relativeDurationFare'");
    target.relativeDurationFare = finder.<RelativeLayout>castView(view, R.id.relativeDurationFare, "field 'relativeDurationFare'");
    view = finder.findRequiredView(source, R.id.relativeBase, "field 'relativeBase'");
    target.relativeBase = finder.<RelativeLayout>castView(view, R.id.relativeBase, "field 'relativeBase'");
    view = finder.findRequiredView(source, R.id.relativeDistance, "field 'relativeDistance'");
    target.relativeDistance = finder.<RelativeLayout>castView(view, R.id.relativeDistance, "field 'relativeDistance'");
    view = finder.findRequiredView(source, R.id.relativeReservationDistance, "field 'relativeReservationDistance'");
    target.relativeReservationDistance = finder.<RelativeLayout>castView(view, R.id.relativeReservationDistance, "field 'relativeReservationDistance'");
    view = finder.findRequiredView(source, R.id.relativeTime, "field 'relativeTime'");
    target.relativeTime = finder.<RelativeLayout>castView(view, R.id.relativeTime, "field 'relativeTime'");
    view = finder.findRequiredView(source, R.id.relativeReservationTime, "field 'relativeReservationTime'");
    target.relativeReservationTime = finder.<RelativeLayout>castView(view, R.id.relativeReservationTime, "field 'relativeReservationTime'");
    view = finder.findRequiredView(source, R.id.relativeTotal, "field 'relativeTotal'");
    target.relativeTotal = finder.<RelativeLayout>castView(view, R.id.relativeTotal, "field 'relativeTotal'");
    // relativeMinFare is hidden whenever a cancellation payment was required, as well as when the
    // minimum fare is empty or zero.
    view = finder.findRequiredView(source, R.id.relativeMinFare, "field 'relativeMinFare'");
    target.relativeMinFare = finder.<RelativeLayout>castView(view, R.id.relativeMinFare, "field 'relativeMinFare'");
    view = finder.findRequiredView(source, R.id.relativeTip, "field 'relativeTip'");
    target.relativeTip = finder.<RelativeLayout>castView(view, R.id.relativeTip, "field 'relativeTip'");
    view = finder.findRequiredView(source, R.id.relativeCoupon, "field 'relativeCoupon'");
    target.relativeCoupon = finder.<RelativeLayout>castView(view, R.id.relativeCoupon, "field 'relativeCoupon'");
    view = finder.findRequiredView(source, R.id.relativeKeyPoint, "field 'relativeKeyPoint'");
    target.relativeKeyPoint = finder.<RelativeLayout>castView(view, R.id.relativeKeyPoint, "field 'relativeKeyPoint'");
    // Divider lines are plain View fields, so the found view is assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.vLineBase, "field 'vLineBase'");
    target.vLineBase = view;
    view = finder.findRequiredView(source, R.id.vLineTotal, "field 'vLineTotal'");
    target.vLineTotal = view;
    view = finder.findRequiredView(source, R.id.vLineTime, "field 'vLineTime'");
    target.vLineTime = view;
    view = finder.findRequiredView(source, R.id.vLineMinFare, "field 'vLineMinFare'");
    target.vLineMinFare = view;
    // vLineCoupon separates the tip, coupon and key point rows. setData hides it only when all
    // three rows are gone.
    view = finder.findRequiredView(source, R.id.vLineCoupon, "field 'vLineCoupon'");
    target.vLineCoupon = view;
  }

  /**
   * unbind clears every field that bind set, so the activity holds no view references afterwards.
   * Listeners attached in bind are not touched here. A field added to bind should get a matching
   * null here.
   */
  @Override
  public void unbind(T target) {
    // The order mirrors bind. Nothing depends on it, but keeping the two lists parallel makes a
    // missed field easy to spot.
    target.ivProfileImage = null;
    target.txtPickupAddress = null;
    target.txtDropAddress = null;
    target.txtCarType = null;
    target.txtTripType = null;
    target.rlFavoriteDriver = null;
    target.txtAmount = null;
    target.txtVisa = null;
    target.ivLeftBack = null;
    target.txtTitle = null;
    target.txtRightText = null;
    target.txtFavDriver = null;
    target.rlMainHistoryView = null;

    // The fare breakdown fields, section containers and divider lines follow, matching the second
    // half of bind.
    target.txtBookingFeeAmount = null;
    target.txtDurationFareAmount = null;
    target.txtWaitingFareAmount = null;
    target.txtExtraHourFareAmount = null;
    target.txtCancellationFeeAmount = null;
    target.txtBaseFareAmount = null;
    target.txtDistanceAmount = null;
    target.txtDistanceMile = null;
    target.txtPickupDistanceMile = null;
    target.txtTimeAmount = null;
    target.txtPickupTimeMin = null;
    target.txtTimeMin = null;
    target.txtTipAmount = null;
    target.txtCouponAmount = null;
    target.txtCouponLbl = null;
    target.txtCouponName = null;
    target.txtMiles = null;
    target.txtMinutes = null;
    target.relCalculation = null;
    target.relTotalAmount = null;
    target.rlEmailReceipt = null;
    target.relBottomSection = null;
    target.relMap = null;
    target.ivCardIcon = null;
    target.txtTotalAmount = null;
    target.txtMinFareAmount = null;
    target.txtPickupTimeAmount = null;
    target.txtPickupDistanceAmount = null;
    target.txtKeyPointAmount = null;
    target.txtKeyPoints = null;
    target.txtVisaTip = null;
    target.relativeBooking = null;
    target.relativeCancellation = null;
    target.relativeExtraHourFare = null;
    target.relativeWaitingFare = null;
    target.relativeDurationFare = null;
    target.relativeBase = null;
    target.relativeDistance = null;
    target.relativeReservationDistance = null;
    target.relativeTime = null;
    target.relativeReservationTime = null;
    target.relativeTotal = null;
    target.relativeMinFare = null;
    target.relativeTip = null;
    target.relativeCoupon = null;
    target.relativeKeyPoint = null;
    target.vLineBase = null;
    target.vLineTotal = null;
    target.vLineTime = null;
    target.vLineMinFare = null;
    target.vLineCoupon = null;
  }
}
