/*
 * Connects an InviteAFriendFragment to its inflated layout. bind looks up each of the fragment's
 * 24 bound view fields by resource id and assigns it, and unbind sets the same fields back to
 * null. The fragment's ButterKnife.bind(this, rootView) call reaches bind, so it must run after
 * the layout is inflated and before any of these fields is read.
 */
package com.syrora.customer.inviteafriend;

import android.view.View;

import butterknife.ButterKnife;

import com.syrora.customer.R;

/**
 * The generic bound lets one binder serve InviteAFriendFragment and any subclass, writing straight
 * into its package-visible fields.
 */
public class InviteAFriendFragment$$ViewBinder<T extends InviteAFriendFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails with an exception whose message carries the
   * quoted description when the id is absent from source. castView then converts the View to the
   * field's declared type and fails the same way on a type mismatch. Because of this, the layout
   * must contain every id listed here, and each view must have the matching class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.summary, "field 'summary'");
    target.summary = finder.castView(view, R.id.summary, "field 'summary'");
    view = finder.findRequiredView(source, R.id.achievement, "field 'achievement'");
    target.achievement = finder.castView(view, R.id.achievement, "field 'achievement'");
    view = finder.findRequiredView(source, R.id.rvReferralUser, "field 'rvReferralUser'");
    target.rvReferralUser = finder.castView(view, R.id.rvReferralUser, "field 'rvReferralUser'");
    // Here the field name and the id differ: the view with id swipeRefreshLayout lands in
    // mSwipeRefreshLayout. The description string carries the field name so that an error message
    // points at the Java field.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    // The next fifteen lookups follow one pattern for five rows numbered 1 to 5: a
    // NumberProgressBar, then a min-value text view, then a middle-value text view. The five tag
    // text views follow after them.
    view = finder.findRequiredView(source, R.id.numberProgress1, "field 'numberProgress1'");
    target.numberProgress1 = finder.castView(view, R.id.numberProgress1, "field 'numberProgress1'");
    view = finder.findRequiredView(source, R.id.txtMinValue1, "field 'txtMinValue1'");
    target.txtMinValue1 = finder.castView(view, R.id.txtMinValue1, "field 'txtMinValue1'");
    view = finder.findRequiredView(source, R.id.txtMiddleValue1, "field 'txtMiddleValue1'");
    target.txtMiddleValue1 = finder.castView(view, R.id.txtMiddleValue1, "field 'txtMiddleValue1'");
    view = finder.findRequiredView(source, R.id.numberProgress2, "field 'numberProgress2'");
    target.numberProgress2 = finder.castView(view, R.id.numberProgress2, "field 'numberProgress2'");
    view = finder.findRequiredView(source, R.id.txtMinValue2, "field 'txtMinValue2'");
    target.txtMinValue2 = finder.castView(view, R.id.txtMinValue2, "field 'txtMinValue2'");
    view = finder.findRequiredView(source, R.id.txtMiddleValue2, "field 'txtMiddleValue2'");
    target.txtMiddleValue2 = finder.castView(view, R.id.txtMiddleValue2, "field 'txtMiddleValue2'");
    view = finder.findRequiredView(source, R.id.numberProgress3, "field 'numberProgress3'");
    target.numberProgress3 = finder.castView(view, R.id.numberProgress3, "field 'numberProgress3'");
    view = finder.findRequiredView(source, R.id.txtMinValue3, "field 'txtMinValue3'");
    target.txtMinValue3 = finder.castView(view, R.id.txtMinValue3, "field 'txtMinValue3'");
    view = finder.findRequiredView(source, R.id.txtMiddleValue3, "field 'txtMiddleValue3'");
    target.txtMiddleValue3 = finder.castView(view, R.id.txtMiddleValue3, "field 'txtMiddleValue3'");
    view = finder.findRequiredView(source, R.id.numberProgress4, "field 'numberProgress4'");
    target.numberProgress4 = finder.castView(view, R.id.numberProgress4, "field 'numberProgress4'");
    view = finder.findRequiredView(source, R.id.txtMinValue4, "field 'txtMinValue4'");
    target.txtMinValue4 = finder.castView(view, R.id.txtMinValue4, "field 'txtMinValue4'");
    view = finder.findRequiredView(source, R.id.txtMiddleValue4, "field 'txtMiddleValue4'");
    target.txtMiddleValue4 = finder.castView(view, R.id.txtMiddleValue4, "field 'txtMiddleValue4'");
    view = finder.findRequiredView(source, R.id.numberProgress5, "field 'numberProgress5'");
    target.numberProgress5 = finder.castView(view, R.id.numberProgress5, "field 'numberProgress5'");
    view = finder.findRequiredView(source, R.id.txtMinValue5, "field 'txtMinValue5'");
    target.txtMinValue5 = finder.castView(view, R.id.txtMinValue5, "field 'txtMinValue5'");
    view = finder.findRequiredView(source, R.id.txtMiddleValue5, "field 'txtMiddleValue5'");
    target.txtMiddleValue5 = finder.castView(view, R.id.txtMiddleValue5, "field 'txtMiddleValue5'");
    view = finder.findRequiredView(source, R.id.txtTag1, "field 'txtTag1'");
    target.txtTag1 = finder.castView(view, R.id.txtTag1, "field 'txtTag1'");
    view = finder.findRequiredView(source, R.id.txtTag2, "field 'txtTag2'");
    target.txtTag2 = finder.castView(view, R.id.txtTag2, "field 'txtTag2'");
    view = finder.findRequiredView(source, R.id.txtTag3, "field 'txtTag3'");
    target.txtTag3 = finder.castView(view, R.id.txtTag3, "field 'txtTag3'");
    view = finder.findRequiredView(source, R.id.txtTag4, "field 'txtTag4'");
    target.txtTag4 = finder.castView(view, R.id.txtTag4, "field 'txtTag4'");
    view = finder.findRequiredView(source, R.id.txtTag5, "field 'txtTag5'");
    target.txtTag5 = finder.castView(view, R.id.txtTag5, "field 'txtTag5'");
  }

  /**
   * Clears exactly the fields that bind set, so the fragment stops holding views from a released
   * layout; any read after this sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.summary = null;
    target.achievement = null;
    target.rvReferralUser = null;
    target.mSwipeRefreshLayout = null;
    target.numberProgress1 = null;
    target.txtMinValue1 = null;
    target.txtMiddleValue1 = null;
    target.numberProgress2 = null;
    target.txtMinValue2 = null;
    target.txtMiddleValue2 = null;
    target.numberProgress3 = null;
    target.txtMinValue3 = null;
    target.txtMiddleValue3 = null;
    target.numberProgress4 = null;
    target.txtMinValue4 = null;
    target.txtMiddleValue4 = null;
    target.numberProgress5 = null;
    target.txtMinValue5 = null;
    target.txtMiddleValue5 = null;
    target.txtTag1 = null;
    target.txtTag2 = null;
    target.txtTag3 = null;
    target.txtTag4 = null;
    target.txtTag5 = null;
  }
}
