/*
 * When the animation it listens to ends, puts the fragment's pin into its waiting state. The pin
 * views are shown and the minutes view is hidden. Two endless animators are then started: one
 * pulses cvProgress between two integer resources, and one fades viewBlinking in and out. Both
 * animators are stored on the fragment so a later run can cancel them, and each is cancelled here
 * before it is replaced.
 */
package com.syrora.customer.home;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.syrora.customer.R;
import com.syrora.customer.utils.L;

class PinAnimationStartListener implements Animation.AnimationListener {

  final HomeFragment fragment;
  PinAnimationStartListener(HomeFragment fragment){
    this.fragment = fragment;
  }

  @Override
  public void onAnimationStart(Animation animation) {
    L.print("Animation Start ::::::::::::::: onAnimationStart");
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    fragment.relPinAnimation.setVisibility(View.VISIBLE);
    fragment.relPinAllAnimation.setVisibility(View.VISIBLE);
    fragment.relMinutes.setVisibility(View.GONE);
    fragment.cvProgress.setColor(ContextCompat.getColor(fragment.getActivity(), R.color.colorThemGreen));
    L.print("Animation Start ::::::::::::::: onAnimationEnd");
    fragment.cvProgress.setVisibility(View.VISIBLE);
    // Cancelling first matters because the repeat count is infinite: a replaced animator still
    // running would never stop and would keep writing progress alongside the new one.
    if (fragment.valueAnimatorProgress != null){
      fragment.valueAnimatorProgress.cancel();
    }
    // Values run from the arraylength resource to pin_off_int and back again. With reverse mode
    // each leg lasts the full duration, so a duration of 1000 ms gives a 2000 ms pulse.
    fragment.valueAnimatorProgress = ValueAnimator.ofInt(fragment.getResources().getInteger(R.integer.arraylength),
        fragment.getResources().getInteger(R.integer.pin_off_int));
    fragment.valueAnimatorProgress.setDuration(fragment.getResources().getInteger(R.integer.map_pin_animation_duration));
    // 2 = reverse, so the progress pulses back and forth
    fragment.valueAnimatorProgress.setRepeatMode(2);
    // Animation.INFINITE is -1, the same value ValueAnimator reads as repeat forever.
    fragment.valueAnimatorProgress.setRepeatCount(Animation.INFINITE);
    fragment.valueAnimatorProgress.addUpdateListener(valueAnimator -> {
      final Integer animatedValue = (Integer) valueAnimator.getAnimatedValue();
      // This check covers ticks that arrive after unbind has cleared cvProgress while this endless
      // animator is still running.
      if (fragment.cvProgress != null) {
        fragment.cvProgress.setProgress(animatedValue);
      }
    });
    fragment.valueAnimatorProgress.start();

    fragment.viewBlinking.setVisibility(View.VISIBLE);
    if (fragment.objectAnimatorBlink != null) {
      fragment.objectAnimatorBlink.cancel();
    }
    // The property name comes from a string resource and must name a float property of
    // viewBlinking for the animator to drive it. Alpha runs from 0 to 0.8 and back, so the view
    // never becomes fully opaque.
    fragment.objectAnimatorBlink = ObjectAnimator
        .ofFloat(fragment.viewBlinking, fragment.getString(R.string.str_alpha), 0f, .8f);
    fragment.objectAnimatorBlink.setDuration(fragment.getResources().getInteger(R.integer.map_pin_animation_duration));
    fragment.objectAnimatorBlink.setRepeatMode(2);
    fragment.objectAnimatorBlink.setRepeatCount(Animation.INFINITE);
    fragment.objectAnimatorBlink.start();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
