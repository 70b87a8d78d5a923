/*
 * Sets the prefs field of a LocationAdapter from a Prefs provider, asking the provider once per
 * call. injectMembers throws NullPointerException for a null adapter, while the static injectPrefs
 * sets the same field without that check.
 */
package com.syrora.customer.adapter;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationAdapter_MembersInjector implements MembersInjector<LocationAdapter> {
  private final Provider<Prefs> prefsProvider;

  public LocationAdapter_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<LocationAdapter> create(Provider<Prefs> prefsProvider) {
    return new LocationAdapter_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(LocationAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(LocationAdapter instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
