/*
 * Assigns FavouriteDriversFragment.prefs, its only injected field, from the Provider given to the
 * constructor or to create. injectMembers throws NullPointerException for a null fragment before
 * touching it; injectPrefs assigns directly, so with a null fragment it fails on the field write
 * instead.
 */
package com.syrora.customer.favoritsdrivers;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets FavouriteDriversFragment.prefs from its provider, taking a fresh get() on each injection.
 */
public final class FavouriteDriversFragment_MembersInjector implements MembersInjector<FavouriteDriversFragment> {
  private final Provider<Prefs> prefsProvider;

  public FavouriteDriversFragment_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<FavouriteDriversFragment> create(Provider<Prefs> prefsProvider) {
    return new FavouriteDriversFragment_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(FavouriteDriversFragment instance) {
    // The explicit check fails with a clear message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(FavouriteDriversFragment instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
