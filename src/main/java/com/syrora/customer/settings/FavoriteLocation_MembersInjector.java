/*
 * Dagger members injector for FavoriteLocation: create wraps a Prefs provider, and injectMembers
 * or the static injectPrefs writes a value from it into the prefs field.
 */
package com.syrora.customer.settings;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets FavoriteLocation.prefs from its provider, taking a fresh get() on each injection.
 */
public final class FavoriteLocation_MembersInjector implements MembersInjector<FavoriteLocation> {
  private final Provider<Prefs> prefsProvider;

  public FavoriteLocation_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<FavoriteLocation> create(Provider<Prefs> prefsProvider) {
    return new FavoriteLocation_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(FavoriteLocation instance) {
    // A null target fails here with a clear message; injectPrefs skips this check, so a null
    // instance fails on the field write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(FavoriteLocation instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
