// Stand-in for Firebase's FirebaseInstanceId: one random push token per install, kept in SharedPreferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Made on first use; kept in SharedPreferences when the application can be found, else for the process. */
    public synchronized String getToken() {
        if (token == null) {
            Context app = application();
            SharedPreferences prefs = app != null ? app.getSharedPreferences("com.google.firebase.iid.stand-in", Context.MODE_PRIVATE) : null;
            token = prefs != null ? prefs.getString("token", null) : null;
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "") + ":" + UUID.randomUUID().toString().replace("-", "");
                if (prefs != null) {
                    prefs.edit().putString("token", token).apply();
                }
            }
        }
        return token;
    }

    /** getInstance() takes no Context, so the running Application is asked of ActivityThread. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
