/*
 * Hides relPinAnimation when the animation it is attached to ends. It keeps the fragment rather
 * than the view and reads the field at that moment. The repeat and start callbacks do nothing.
 */
package com.syrora.customer.home;

import android.view.View;
import android.view.animation.Animation;

class PinAnimationEndListener implements Animation.AnimationListener {

    final HomeFragment fragment;
    PinAnimationEndListener(HomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.relPinAnimation.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
