/*
 * Binds the splash screen's two views by id into the target's fields, failing if a view is missing
 * or of the wrong type. unbind clears both fields so the activity no longer holds the views.
 */
package com.syrora.customer.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.syrora.customer.R;

public class SplashActivity$$ViewBinder<T extends com.syrora.customer.main.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and castView throws on a type
    // mismatch, so a layout change surfaces at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.ivLoaderShow, "field 'ivLoaderShow'");
    target.ivLoaderShow = (ImageView) finder.castView(view, R.id.ivLoaderShow, "field 'ivLoaderShow'");
    view = finder.findRequiredView(source, R.id.videoLoader, "field 'videoLoader'");
    target.videoLoader = (VideoView) finder.castView(view, R.id.videoLoader, "field 'videoLoader'");
  }

  @Override
  public void unbind(T target) {
    target.ivLoaderShow = null;
    target.videoLoader = null;
  }
}
