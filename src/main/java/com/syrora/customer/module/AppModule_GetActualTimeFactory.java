/*
 * Supplies CheckActualTime by calling AppModule.getActualTime() on each get(). It keeps no
 * instance of its own; the constructor and create() only store the module.
 */
package com.syrora.customer.module;

import com.syrora.customer.utils.CheckActualTime;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetActualTimeFactory implements Factory<CheckActualTime> {

    private final AppModule module;

    public AppModule_GetActualTimeFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public CheckActualTime get() {
        // Preconditions.checkNotNull turns a null from the provider into a NullPointerException
        // with this message instead of passing it on.
        return Preconditions.checkNotNull(module.getActualTime(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CheckActualTime> create(AppModule module) {
        return new AppModule_GetActualTimeFactory(module);
    }


}
