// Stand-in for the Facebook SDK's FacebookSdk: remembers the application context and restores the saved sign-in.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (applicationContext != app) {
            applicationContext = app;
            AccessToken.load(app);
        }
    }

    /** The request code offset only matters to the real SDK's activities. */
    public static void sdkInitialize(Context context, int callbackRequestCodeOffset) {
        sdkInitialize(context);
    }

    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }
}
