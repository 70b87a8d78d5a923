package com.syrora.customer.service;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.syrora.customer.utils.L;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Keeps the device's last known position in static fields, read with getLatitude() and
 * getLongitude() (0 until a first fix). Location comes from LocationManager's GPS and network
 * providers.
 * <p>
 * Two uses: {@code new GPSTracker(context)} refreshes the position once (last known fix plus one
 * fresh fix per enabled provider), and the same class started as a Service refreshes it every
 * UPDATE_INTERVAL_SECONDS while it runs. subscriptionGps is that periodic refresh; screens
 * unsubscribe it to stop GPS work before leaving.
 */
public class GPSTracker extends Service implements LocationListener {

    static final long UPDATE_INTERVAL_SECONDS = 10;

    public static Subscription subscriptionGps;

    private static double latitude;
    private static double longitude;

    private Context mContext;

    /** Used by Android when the class is started as a Service. */
    public GPSTracker() {
    }

    public GPSTracker(Context context) {
        this.mContext = context.getApplicationContext();
        getLocation();
    }

    public static double getLatitude() {
        return latitude;
    }

    public static double getLongitude() {
        return longitude;
    }

    /**
     * Takes the newest last known fix of the enabled providers and asks each enabled provider
     * for one fresh fix. Does nothing without a location permission.
     */
    public void getLocation() {
        Context context = mContext != null ? mContext : this;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            L.print("GPSTracker", "getLocation: no location permission");
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (!locationManager.isProviderEnabled(provider)) {
                    continue;
                }
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
                locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                L.print("GPSTracker", "getLocation: " + provider + " " + e);
            }
        }
        if (best != null) {
            onLocationChanged(best);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        L.print("GPSTracker", "location: " + latitude + "," + longitude);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopUpdates();
        subscriptionGps = Observable.interval(0, UPDATE_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> getLocation(), Throwable::printStackTrace);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopUpdates();
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    private static void stopUpdates() {
        if (subscriptionGps != null) {
            subscriptionGps.unsubscribe();
            subscriptionGps = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
