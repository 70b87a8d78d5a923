/*
 * Fills the Prefs field of a DriversFragment from a Dagger Provider. The constructor, or create,
 * keeps the provider; injectMembers rejects a null fragment and then assigns prefs, while the
 * static injectPrefs does the same assignment without the null check.
 */
package com.syrora.customer.favoritsdrivers;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets DriversFragment.prefs from its provider, taking a fresh get() on each injection.
 */
public final class DriversFragment_MembersInjector implements MembersInjector<DriversFragment> {
  private final Provider<Prefs> prefsProvider;

  public DriversFragment_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<DriversFragment> create(Provider<Prefs> prefsProvider) {
    return new DriversFragment_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(DriversFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get() returns a shared or a new Prefs depends on how the provider is bound.
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(DriversFragment instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
