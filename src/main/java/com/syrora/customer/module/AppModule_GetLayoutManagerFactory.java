/*
 * Supplies LinearLayoutManager by calling AppModule.getLayoutManager() on every get(). This class
 * holds only the module and caches nothing between calls.
 */
package com.syrora.customer.module;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetLayoutManagerFactory implements Factory<LinearLayoutManager> {

    private final AppModule module;

    public AppModule_GetLayoutManagerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public LinearLayoutManager get() {
        // The module method builds a new LinearLayoutManager each time it runs. A null would throw
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.getLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LinearLayoutManager> create(AppModule module) {
        return new AppModule_GetLayoutManagerFactory(module);
    }


}
