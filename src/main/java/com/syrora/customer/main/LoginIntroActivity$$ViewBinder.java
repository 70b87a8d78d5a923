/*
 * Binds the intro screen's views and click handlers to a LoginIntroActivity. bind looks up each
 * required view by id in the source and casts four of them into the activity's fields. It attaches
 * debounced click listeners to three more views, which forward to the activity's sign-in,
 * Facebook-login and sign-up methods. unbind clears the four fields again.
 */
package com.syrora.customer.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

public class LoginIntroActivity$$ViewBinder<T extends com.syrora.customer.main.LoginIntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_fb_login, "field 'btnFbLogin'");
    target.btnFbLogin = finder.castView(view, R.id.btn_fb_login, "field 'btnFbLogin'");
    view = finder.findRequiredView(source, R.id.relIntroMain, "field 'relIntroMain'");
    target.relIntroMain = finder.castView(view, R.id.relIntroMain, "field 'relIntroMain'");
    view = finder.findRequiredView(source, R.id.relLoaderIntro, "field 'relLoaderIntro'");
    target.relLoaderIntro = finder.castView(view, R.id.relLoaderIntro, "field 'relLoaderIntro'");
    view = finder.findRequiredView(source, R.id.ivLoader, "field 'ivLoader'");
    target.ivLoader = finder.castView(view, R.id.ivLoader, "field 'ivLoader'");
    // The click targets are only looked up and never stored, so unbind has nothing to clear for
    // them. DebouncingOnClickListener drops rapid repeat taps, so each handler runs once per tap
    // burst.
    view = finder.findRequiredView(source, R.id.btnSignIn, "method 'performSignInAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.performSignInAction();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSignInFacebook, "method 'performFacebookLoginAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Only the Facebook handler passes the clicked view on, because performFacebookLoginAction
        // anchors its offline retry snackbar to that view.
        target.performFacebookLoginAction(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.relBottomSection, "method 'performSignUpAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.performSignUpAction();
      }
    });
  }

  /**
   * Only the four field references are nulled; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.btnFbLogin = null;
    target.relIntroMain = null;
    target.relLoaderIntro = null;
    target.ivLoader = null;
  }
}
