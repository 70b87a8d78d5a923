/*
 * Supplies Prefs through AppModule.prefs() on each get(); the constructor and create() just keep
 * the module.
 */
package com.syrora.customer.module;

import com.syrora.customer.utils.Prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_PrefsFactory implements Factory<Prefs> {

    private final AppModule module;

    public AppModule_PrefsFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Prefs get() {
        // checkNotNull makes a null Prefs fail fast with a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(module.prefs(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Prefs> create(AppModule module) {
        return new AppModule_PrefsFactory(module);
    }


}
