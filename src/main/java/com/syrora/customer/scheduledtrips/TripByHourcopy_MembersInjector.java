/*
 * Dagger MembersInjector that assigns TripByHourcopy's prefs field from a Provider. It throws
 * NullPointerException for a null instance, and the static injectPrefs skips that check.
 */
package com.syrora.customer.scheduledtrips;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripByHourcopy_MembersInjector implements MembersInjector<TripByHourcopy> {
  private final Provider<Prefs> prefsProvider;

  public TripByHourcopy_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<TripByHourcopy> create(Provider<Prefs> prefsProvider) {
    return new TripByHourcopy_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(TripByHourcopy instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a new value from the provider on each injection rather than caching one in this
    // injector.
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(TripByHourcopy instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
