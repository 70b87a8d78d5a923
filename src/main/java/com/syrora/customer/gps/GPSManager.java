package com.syrora.customer.gps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import com.syrora.customer.R;

/**
 * Makes sure GPS is on before a screen relies on it. handleGps reports gpsObByUser when GPS is
 * on, either at once or after the user turns it on in the location settings the dialog opens,
 * and gpsOffByUser when it stays off.
 */
public class GPSManager {

    public interface GPSCallBack {
        void gpsObByUser();

        void gpsOffByUser();
    }

    private final Activity activity;

    private GPSManager(Activity activity) {
        this.activity = activity;
    }

    public static GPSManager getInstance(Activity activity) {
        return new GPSManager(activity);
    }

    public boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * With GPS on, calls gpsObByUser at once. With GPS off and showDialog, asks the user to open
     * the location settings; Cancel calls gpsOffByUser, Settings waits for GPS to come on and
     * then calls gpsObByUser. With GPS off and no dialog, calls gpsOffByUser.
     */
    public void handleGps(GPSCallBack callBack, boolean showDialog) {
        if (isGpsEnabled()) {
            callBack.gpsObByUser();
        } else if (!showDialog) {
            callBack.gpsOffByUser();
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.app_name))
                    .setMessage(activity.getString(R.string.alert_gps_message))
                    .setIcon(R.mipmap.gps_location)
                    .setCancelable(false)
                    .setPositiveButton(activity.getString(R.string.button_setting), (dialog, which) -> {
                        dialog.dismiss();
                        waitForGps(callBack);
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    })
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        dialog.dismiss();
                        callBack.gpsOffByUser();
                    })
                    .show();
        }
    }

    /**
     * Listens for provider changes until GPS is on, then calls gpsObByUser once. If the screen
     * comes back with GPS still off, calls gpsOffByUser; if the screen is destroyed, stops listening.
     */
    private void waitForGps(GPSCallBack callBack) {
        Context appContext = activity.getApplicationContext();
        Application application = activity.getApplication();
        Application.ActivityLifecycleCallbacks[] watcher = new Application.ActivityLifecycleCallbacks[1];
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (isGpsEnabled()) {
                    appContext.unregisterReceiver(this);
                    application.unregisterActivityLifecycleCallbacks(watcher[0]);
                    callBack.gpsObByUser();
                }
            }
        };
        watcher[0] = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed != activity) {
                    return;
                }
                appContext.unregisterReceiver(receiver);
                application.unregisterActivityLifecycleCallbacks(this);
                if (isGpsEnabled()) {
                    callBack.gpsObByUser();
                } else {
                    callBack.gpsOffByUser();
                }
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    appContext.unregisterReceiver(receiver);
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity created, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity started) {
            }

            @Override
            public void onActivityPaused(Activity paused) {
            }

            @Override
            public void onActivityStopped(Activity stopped) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity saving, Bundle outState) {
            }
        };
        application.registerActivityLifecycleCallbacks(watcher[0]);
        appContext.registerReceiver(receiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }
}
