/*
 * Dagger MembersInjector for TripByHour that takes a fresh Prefs from the Provider for each prefs
 * assignment. A null instance is rejected with NullPointerException before any field is written.
 */
package com.syrora.customer.scheduledtrips;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripByHour_MembersInjector implements MembersInjector<TripByHour> {
  private final Provider<Prefs> prefsProvider;

  public TripByHour_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<TripByHour> create(Provider<Prefs> prefsProvider) {
    return new TripByHour_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(TripByHour instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((TripByHourBaseActivity) instance).prefs = prefsProvider.get();
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(TripByHour instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
