/*
 * Binds the summary header's views into SummaryAdapter.HeaderHolder and wires its two click
 * actions. The referral-code view is stored in a field and also given a listener that calls
 * performCopyReferralCodeAction. relInviteFriends is looked up only to attach a listener that
 * calls performInviteFriendAction, so it has no field. unbind nulls the four view fields.
 */
package com.syrora.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayBoldTextView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SummaryAdapter$HeaderHolder$$ViewBinder<T extends com.syrora.customer.adapter.SummaryAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtReferral_code, "field 'txtReferral_code' and method 'performCopyReferralCodeAction'");
    target.txtReferral_code = finder.castView(view, R.id.txtReferral_code, "field 'txtReferral_code'");
    // DebouncingOnClickListener drops a second click that arrives immediately after the first, so
    // a double tap copies the code only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.performCopyReferralCodeAction();
      }
    });
    view = finder.findRequiredView(source, R.id.relLogo, "field 'relLogo'");
    target.relLogo = finder.castView(view, R.id.relLogo, "field 'relLogo'");
    view = finder.findRequiredView(source, R.id.ivLogo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.ivLogo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.txtTotalCount, "field 'txtTotalCount'");
    target.txtTotalCount = finder.castView(view, R.id.txtTotalCount, "field 'txtTotalCount'");
    view = finder.findRequiredView(source, R.id.relInviteFriends, "method 'performInviteFriendAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.performInviteFriendAction();
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views and still reference target.
   */
  @Override public void unbind(T target) {
    target.txtReferral_code = null;
    target.relLogo = null;
    target.ivLogo = null;
    target.txtTotalCount = null;
  }
}
