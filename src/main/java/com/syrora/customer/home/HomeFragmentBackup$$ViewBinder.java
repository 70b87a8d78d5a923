/*
 * Connects the views of a HomeFragmentBackup layout to fields of that target and routes taps to
 * its handlers. bind looks up each required view by id, casts it to the field's type and stores
 * it. Five views also get debounced click listeners that call performDropLocation,
 * performRequestAKey, performLatterAction, performCurrentLocation and performPickupAddress. Two
 * views get listeners only, without a field. unbind later nulls every stored field, so it must
 * come after bind.
 */
package com.syrora.customer.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayMediumTextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class HomeFragmentBackup$$ViewBinder<T extends HomeFragmentBackup> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails when the id is absent. The description string names the
     * field or method, so that the failure message points to it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_home_pickup_address, "field 'mTxtHomePickupAddress'");
        target.mTxtHomePickupAddress = finder.<SfUiDisplayMediumTextView>castView(view, R.id.txt_home_pickup_address, "field 'mTxtHomePickupAddress'");
        view = finder.findRequiredView(source, R.id.txt_home_drop_location, "field 'mTxtHomeDropLocation'");
        target.mTxtHomeDropLocation = finder.<SfUiDisplayMediumTextView>castView(view, R.id.txt_home_drop_location, "field 'mTxtHomeDropLocation'");
        view = finder.findRequiredView(source, R.id.llBottomSection, "field 'llBottomSection'");
        target.llBottomSection = finder.<LinearLayout>castView(view, R.id.llBottomSection, "field 'llBottomSection'");
        view = finder.findRequiredView(source, R.id.relative_home_top, "field 'mRelativeHomeTop'");
        target.mRelativeHomeTop = finder.<RelativeLayout>castView(view, R.id.relative_home_top, "field 'mRelativeHomeTop'");
        view = finder.findRequiredView(source, R.id.llKeyNotAvailable, "field 'llKeyNotAvailable'");
        target.llKeyNotAvailable = finder.<LinearLayout>castView(view, R.id.llKeyNotAvailable, "field 'llKeyNotAvailable'");
        view = finder.findRequiredView(source, R.id.rlBottomSection, "field 'rlBottomSection'");
        target.rlBottomSection = finder.<RelativeLayout>castView(view, R.id.rlBottomSection, "field 'rlBottomSection'");
        view = finder.findRequiredView(source, R.id.linear_home_drop_location, "field 'linear_home_drop_location' and method 'performDropLocation'");
        target.linear_home_drop_location = finder.<RelativeLayout>castView(view, R.id.linear_home_drop_location, "field 'linear_home_drop_location'");
        // The listener only forwards to the target's method. DebouncingOnClickListener filters out
        // rapid repeated taps, so a double tap does not open two search screens or send two
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.performDropLocation();
            }
        });
        view = finder.findRequiredView(source, R.id.relNow, "field 'relNow' and method 'performRequestAKey'");
        target.relNow = finder.<RelativeLayout>castView(view, R.id.relNow, "field 'relNow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.performRequestAKey();
            }
        });
        view = finder.findRequiredView(source, R.id.relLatter, "field 'relLatter' and method 'performLatterAction'");
        target.relLatter = finder.<RelativeLayout>castView(view, R.id.relLatter, "field 'relLatter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.performLatterAction();
            }
        });
        view = finder.findRequiredView(source, R.id.relHomeMainFlip, "field 'relHomeMainFlip'");
        target.relHomeMainFlip = finder.<RelativeLayout>castView(view, R.id.relHomeMainFlip, "field 'relHomeMainFlip'");
        view = finder.findRequiredView(source, R.id.relPinAnimation, "field 'relPinAnimation'");
        target.relPinAnimation = finder.<RelativeLayout>castView(view, R.id.relPinAnimation, "field 'relPinAnimation'");
        view = finder.findRequiredView(source, R.id.relMinutes, "field 'relMinutes'");
        target.relMinutes = finder.<RelativeLayout>castView(view, R.id.relMinutes, "field 'relMinutes'");
        view = finder.findRequiredView(source, R.id.cvProgress, "field 'cvProgress'");
        target.cvProgress = finder.<CircularProgressBar>castView(view, R.id.cvProgress, "field 'cvProgress'");
        view = finder.findRequiredView(source, R.id.viewBlinking, "field 'viewBlinking'");
        // viewBlinking is declared as a plain View, so the found view is assigned directly without
        // a cast.
        target.viewBlinking = view;
        view = finder.findRequiredView(source, R.id.txtPinMinutes, "field 'txtPinMinutes'");
        target.txtPinMinutes = finder.<SfUiDisplayBoldTextView>castView(view, R.id.txtPinMinutes, "field 'txtPinMinutes'");
        view = finder.findRequiredView(source, R.id.txtPinMinutesLabel, "field 'txtPinMinutesLabel'");
        target.txtPinMinutesLabel = finder.<SfUiDisplayBoldTextView>castView(view, R.id.txtPinMinutesLabel, "field 'txtPinMinutesLabel'");
        view = finder.findRequiredView(source, R.id.relPinAllAnimation, "field 'relPinAllAnimation'");
        target.relPinAllAnimation = finder.<RelativeLayout>castView(view, R.id.relPinAllAnimation, "field 'relPinAllAnimation'");
        // The current-location and pickup-address views are looked up only to attach click
        // handlers, so no field is set for them and unbind does not touch them.
        view = finder.findRequiredView(source, R.id.img_home_current_location, "method 'performCurrentLocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.performCurrentLocation();
            }
        });
        view = finder.findRequiredView(source, R.id.linear_home_pickup_address, "method 'performPickupAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.performPickupAddress();
            }
        });
    }

    /**
     * Clears each field that bind set, in the same order, so that the target no longer holds views
     * from the bound layout.
     */
    @Override public void unbind(T target) {
        target.mTxtHomePickupAddress = null;
        target.mTxtHomeDropLocation = null;
        target.llBottomSection = null;
        target.mRelativeHomeTop = null;
        target.llKeyNotAvailable = null;
        target.rlBottomSection = null;
        target.linear_home_drop_location = null;
        target.relNow = null;
        target.relLatter = null;
        target.relHomeMainFlip = null;
        target.relPinAnimation = null;
        target.relMinutes = null;
        target.cvProgress = null;
        target.viewBlinking = null;
        target.txtPinMinutes = null;
        target.txtPinMinutesLabel = null;
        target.relPinAllAnimation = null;
    }
}
