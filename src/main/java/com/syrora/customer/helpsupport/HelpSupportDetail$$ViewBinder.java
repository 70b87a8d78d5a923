/*
 * Looks up each view the detail screen needs by resource id in the given source, casts it to the
 * type of the matching field and stores it on the target activity. The back arrow also gets a
 * click listener that calls the target's performBackAction. unbind clears the same ten fields that
 * bind set. bind can only succeed after the layout holding these ids has been inflated into the
 * source.
 */
package com.syrora.customer.helpsupport;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayMediumTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class HelpSupportDetail$$ViewBinder<T extends HelpSupportDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description string if the id is missing from the
   * layout, so every one of these views must exist in the screen's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performBackAction'");
    target.ivLeftBack = finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    // The debouncing listener drops a second click that arrives right after the first, so a quick
    // double tap on the back arrow calls performBackAction once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.performBackAction();
        }
      });
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtPickupAddress, "field 'txtPickupAddress'");
    target.txtPickupAddress = finder.castView(view, R.id.txtPickupAddress, "field 'txtPickupAddress'");
    view = finder.findRequiredView(source, R.id.txtDropAddress, "field 'txtDropAddress'");
    target.txtDropAddress = finder.castView(view, R.id.txtDropAddress, "field 'txtDropAddress'");
    view = finder.findRequiredView(source, R.id.ivProfileImage, "field 'ivProfileImage'");
    target.ivProfileImage = finder.castView(view, R.id.ivProfileImage, "field 'ivProfileImage'");
    view = finder.findRequiredView(source, R.id.txtDate, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txtDate, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.txtCarType, "field 'txtCarType'");
    target.txtCarType = finder.castView(view, R.id.txtCarType, "field 'txtCarType'");
    view = finder.findRequiredView(source, R.id.txtTripAmount, "field 'txtTripAmount'");
    target.txtTripAmount = finder.castView(view, R.id.txtTripAmount, "field 'txtTripAmount'");
    view = finder.findRequiredView(source, R.id.txtTripStatus, "field 'txtTripStatus'");
    target.txtTripStatus = finder.castView(view, R.id.txtTripStatus, "field 'txtTripStatus'");
    view = finder.findRequiredView(source, R.id.rvTopics, "field 'rvTopics'");
    target.rvTopics = finder.castView(view, R.id.rvTopics, "field 'rvTopics'");
  }

  /**
   * Sets to null every field that bind assigned. The click listener set on the back arrow is not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.ivLeftBack = null;
    target.txtTitle = null;
    target.txtPickupAddress = null;
    target.txtDropAddress = null;
    target.ivProfileImage = null;
    target.txtDate = null;
    target.txtCarType = null;
    target.txtTripAmount = null;
    target.txtTripStatus = null;
    target.rvTopics = null;
  }
}
