/*
 * Supplies LayoutInflater by asking AppModule.getLayoutInflater() on each get(). Any reuse of one
 * instance is not done here, since this class stores only the module.
 */
package com.syrora.customer.module;

import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetLayoutInflaterFactory implements Factory<LayoutInflater> {

    private final AppModule module;

    public AppModule_GetLayoutInflaterFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public LayoutInflater get() {
        // A null result, for example if the system service lookup gives none, throws
        // NullPointerException here rather than reaching the injected field.
        return Preconditions.checkNotNull(module.getLayoutInflater(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LayoutInflater> create(AppModule module) {
        return new AppModule_GetLayoutInflaterFactory(module);
    }


}
