// Stand-in for Play services' GooglePlayServicesUtil: the maps stand-in needs no device service, so it is always available.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** No error this stand-in reports can be fixed by the user. */
    public static boolean isUserRecoverableError(int errorCode) {
        return false;
    }

    /** Null for SUCCESS, as in Play services; otherwise a plain alert naming the code. */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        if (errorCode == ConnectionResult.SUCCESS) {
            return null;
        }
        return new AlertDialog.Builder(activity).setMessage(getErrorString(errorCode))
                .setPositiveButton(android.R.string.ok, null).create();
    }

    public static String getErrorString(int errorCode) {
        return errorCode == ConnectionResult.SUCCESS ? "SUCCESS" : "UNKNOWN_ERROR_CODE(" + errorCode + ")";
    }
}
