/*
 * Connects WelcomeKeyActivity to its layout. bind looks up the pager, the dot container and the
 * skip text by id, stores them in the activity's fields, and routes taps on the skip and next
 * views to performSkipAction and performNextAction. unbind clears the stored fields so the
 * activity no longer holds the views.
 */
package com.syrora.customer.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

public class WelcomeKeyActivity$$ViewBinder<T extends WelcomeKeyActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted description
    // names the field or method that needed it.
    view = finder.findRequiredView(source, R.id.pager_introduction, "field 'pagerIntroduction'");
    target.pagerIntroduction = finder.castView(view, R.id.pager_introduction, "field 'pagerIntroduction'");
    view = finder.findRequiredView(source, R.id.viewPagerCountDots, "field 'viewPagerCountDots'");
    target.viewPagerCountDots = finder.castView(view, R.id.viewPagerCountDots, "field 'viewPagerCountDots'");
    view = finder.findRequiredView(source, R.id.txtSkip, "field 'txtSkip' and method 'performSkipAction'");
    target.txtSkip = finder.castView(view, R.id.txtSkip, "field 'txtSkip'");
    // DebouncingOnClickListener drops a tap that comes before the previous one has been handled,
    // so a quick double tap runs the action only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.performSkipAction();
        }
      });
    // txtNext is only used for its click, so no field is set and unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.txtNext, "method 'performNextAction'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.performNextAction();
        }
      });
  }

  @Override public void unbind(T target) {
    target.pagerIntroduction = null;
    target.viewPagerCountDots = null;
    target.txtSkip = null;
  }
}
