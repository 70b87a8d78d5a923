package com.syrora.customer.gps;

import android.content.Context;
import android.content.Intent;

import com.syrora.customer.service.GPSTracker;

/**
 * Starts and stops the GPSTracker service, which keeps the last known position up to date while
 * it runs.
 */
public class GPSTracker2 {

    public static void startGPSTracker(Context context) {
        context.startService(new Intent(context, GPSTracker.class));
    }

    public static void stopGPSTracker(Context context) {
        context.stopService(new Intent(context, GPSTracker.class));
    }
}
