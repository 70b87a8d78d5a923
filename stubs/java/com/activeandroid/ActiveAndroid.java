// Stand-in for ActiveAndroid (com.activeandroid.ActiveAndroid): opens one SQLite database for the Model classes.
package com.activeandroid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

/**
 * Tables are created from the @Table/@Column annotations the first time a model class is used.
 * The manifest meta-data AA_DB_NAME (file name, default "Application.db") and AA_MODELS
 * (comma-separated model class names, created at initialize) are read when present.
 */
public final class ActiveAndroid {
    private static Context appContext;
    private static SQLiteOpenHelper helper;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (helper != null && appContext == app) {
            return;
        }
        dispose();
        appContext = app;
        Bundle meta = null;
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            meta = info.metaData;
        } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
            // No manifest entry: defaults below.
        }
        String name = meta != null && meta.getString("AA_DB_NAME") != null ? meta.getString("AA_DB_NAME") : "Application.db";
        helper = new SQLiteOpenHelper(app, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created per model class by TableInfo.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        String models = meta != null ? meta.getString("AA_MODELS") : null;
        if (models != null) {
            for (String model : models.split(",")) {
                try {
                    TableInfo.of(Class.forName(model.trim()).asSubclass(Model.class));
                } catch (ClassNotFoundException e) {
                    throw new IllegalArgumentException("AA_MODELS names an unknown class: " + model, e);
                }
            }
        }
    }

    /** Closes the database; the next initialize opens it again. */
    public static synchronized void dispose() {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        appContext = null;
        TableInfo.forget();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(Context) has not been called");
        }
        return helper.getWritableDatabase();
    }
}
