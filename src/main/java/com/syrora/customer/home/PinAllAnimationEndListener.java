/*
 * Chains the pin animations. When the animation it listens to ends, it hides relPinAllAnimation
 * and starts the fragment's animZooOut on relPinAnimation. Only the end callback acts; the repeat
 * and start callbacks are empty.
 */
package com.syrora.customer.home;

import android.view.View;
import android.view.animation.Animation;

class PinAllAnimationEndListener implements Animation.AnimationListener {

    final   HomeFragment    fragment;
    PinAllAnimationEndListener(HomeFragment fragment){
        this.fragment = fragment;
    }


    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.relPinAllAnimation.setVisibility(View.GONE);
        fragment.relPinAnimation.startAnimation(fragment.animZooOut);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }
}
