/*
 * Builds the objects the app-wide component hands out, all from the one CustomerApp passed to the
 * constructor. Every provider except provideApplication is @Singleton, so within one component
 * object it runs once on first request and its result is reused. Each provider logs a line through
 * L when it actually runs, which shows when that creation happens.
 */
package com.syrora.customer.module;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syrora.customer.utils.CheckActualTime;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    /**
     * Set once in the constructor and used by every provider.
     */
    private CustomerApp app;

    public AppModule(CustomerApp app) {
        L.print("This is Components  ::::: AppModule");
        this.app = app;
    }

    @Provides
    Application provideApplication() {
        L.print("This is Components  ::::: Application");
        return app;
    }

    @Singleton
    @Provides
    Prefs prefs() {
        L.print("This is Components  ::::: Preferences");
        return Prefs.with(app);
    }

    @Provides
    @Singleton
    Picasso getPicasso() {
        L.print("This is Components  ::::: Picasso");
        return Picasso.with(app);
    }

    @Provides
    @Singleton
    LinearLayoutManager getLayoutManager() {
        L.print("This is Components  ::::: LinearLayoutManager");
        return new LinearLayoutManager(app);
    }

    @Provides
    @Singleton
    LayoutInflater getLayoutInflater() {
        L.print("This is Components  ::::: LayoutInflater");
        // Taken from the application context, so this shared inflater is not bound to any single
        // activity.
        return (LayoutInflater) app.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Provides
    @Singleton
    CheckActualTime getActualTime() {
        L.print("This is Components  ::::: CheckActualTime");
        return new CheckActualTime();
    }


}
