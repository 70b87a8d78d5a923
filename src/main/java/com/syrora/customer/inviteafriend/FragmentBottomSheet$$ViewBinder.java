/*
 * Wires the invite bottom sheet's four option views to the FragmentBottomSheet action methods
 * through debouncing click listeners. No views are stored as fields, so unbind has nothing to
 * clear.
 */
package com.syrora.customer.inviteafriend;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

public class FragmentBottomSheet$$ViewBinder<T extends FragmentBottomSheet> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must be present under source; findRequiredView throws on the first missing one,
   * leaving the later views without listeners.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relCancel, "method 'performCancelDialogAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performCancelDialogAction();
      }
    });
    view = finder.findRequiredView(source, R.id.relSMS, "method 'performSMSAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performSMSAction();
      }
    });
    view = finder.findRequiredView(source, R.id.relTwitter, "method 'performTwitterAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performTwitterAction();
      }
    });
    view = finder.findRequiredView(source, R.id.relFacebook, "method 'performFacebookAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performFacebookAction();
      }
    });
  }

  /**
   * Empty because bind assigns no fields; the click listeners remain on the views.
   */
  @Override public void unbind(T target) {
  }
}
