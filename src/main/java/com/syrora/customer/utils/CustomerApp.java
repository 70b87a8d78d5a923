package com.syrora.customer.utils;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import com.activeandroid.ActiveAndroid;
import com.syrora.customer.event.GpsConnectionEvent;
import com.syrora.customer.event.NetworkConnectionEvent;
import com.syrora.customer.module.AppComponent;
import com.syrora.customer.module.AppModule;
import com.syrora.customer.module.DaggerAppComponent;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

/**
 * The Application. It keeps the static app context, builds the Dagger component that every
 * screen injects itself from, opens the ActiveAndroid database and turns Android's connectivity
 * and location-provider broadcasts into NetworkConnectionEvent and GpsConnectionEvent posts.
 */
public class CustomerApp extends Application {

    private static CustomerApp instance;
    private AppComponent component;

    @Inject
    Prefs prefs;

    public static CustomerApp getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ActiveAndroid.initialize(this);
        component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        component.inject(this);
        registerConnectionReceiver();
    }

    public AppComponent component() {
        return component;
    }

    /**
     * The connectivity broadcast is sticky, so the receiver also fires once right after
     * registering; SplashActivity starts its chain from that first NetworkConnectionEvent.
     */
    private void registerConnectionReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                    EventBus.getDefault().post(new GpsConnectionEvent());
                } else {
                    EventBus.getDefault().post(new NetworkConnectionEvent(L.isNetworkAvailable(context)));
                }
            }
        }, filter);
    }
}
