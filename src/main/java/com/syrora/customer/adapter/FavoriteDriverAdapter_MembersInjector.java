/*
 * Fills the adapter's injected Prefs field from a provider; the adapter's constructor reaches this
 * through the app component's inject call.
 */
package com.syrora.customer.adapter;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteDriverAdapter_MembersInjector implements MembersInjector<FavoriteDriverAdapter> {
  private final Provider<Prefs> prefsProvider;

  public FavoriteDriverAdapter_MembersInjector(Provider<Prefs> prefsProvider) {  
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<FavoriteDriverAdapter> create(Provider<Prefs> prefsProvider) {  
      return new FavoriteDriverAdapter_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(FavoriteDriverAdapter instance) {  
    // A null adapter fails fast with a clear message instead of a bare field-access error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  /**
   * Static variant that sets the same field without the null check.
   */
  public static void injectPrefs(FavoriteDriverAdapter instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
