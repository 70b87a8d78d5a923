// Stand-in for the Facebook SDK's AccessToken: the local sign-in, holding the profile typed into the sign-in dialog.
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/** The current token is kept in SharedPreferences so a sign-in survives restarts. */
public final class AccessToken {
    private static final String PREFS = "com.facebook.AccessTokenManager.SharedPreferences";
    private static AccessToken current;

    private final String token;
    private final String userId;
    private final JSONObject me;

    /** Stand-in only: me holds the Graph "me" fields (id, name, email, birthday, ...). */
    public AccessToken(String token, String userId, JSONObject me) {
        this.token = token;
        this.userId = userId;
        this.me = me;
    }

    public String getToken() {
        return token;
    }

    JSONObject getMe() {
        return me;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken old;
        synchronized (AccessToken.class) {
            old = current;
            current = accessToken;
        }
        Context context = FacebookSdk.getApplicationContext();
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
            if (accessToken == null) {
                editor.clear();
            } else {
                editor.putString("token", accessToken.token).putString("userId", accessToken.userId)
                        .putString("me", accessToken.me.toString());
            }
            editor.apply();
        }
        AccessTokenTracker.notifyChanged(old, accessToken);
    }

    static synchronized void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        current = null;
        if (prefs.contains("token")) {
            try {
                current = new AccessToken(prefs.getString("token", null), prefs.getString("userId", null),
                        new JSONObject(prefs.getString("me", "{}")));
            } catch (JSONException e) {
                prefs.edit().clear().apply();
            }
        }
    }
}
