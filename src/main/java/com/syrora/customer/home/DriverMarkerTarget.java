/*
 * Glide target that, once the driver image has loaded, makes the activity's driver map marker
 * visible and replaces its icon with the loaded bitmap.
 */
package com.syrora.customer.home;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Glide Simple Target
 */
class DriverMarkerTarget extends SimpleTarget<Bitmap> {
    /**
     * The activity whose driverMarker this target updates; that marker must already exist when the
     * bitmap arrives, or onResourceReady throws NullPointerException.
     */
    final TripRequestedActivity activity;

    DriverMarkerTarget(TripRequestedActivity tripRequestedActivity) {
        this.activity = tripRequestedActivity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        this.activity.driverMarker.setVisible(true);
        this.activity.driverMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
    }
}
