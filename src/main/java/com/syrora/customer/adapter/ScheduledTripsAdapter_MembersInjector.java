/*
 * Sets ScheduledTripsAdapter's prefs field to a value got from the Prefs provider. injectMembers
 * rejects a null adapter with NullPointerException, while the static injectPrefs makes the same
 * assignment with no null check. Each injection asks the provider for a new get().
 */
package com.syrora.customer.adapter;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduledTripsAdapter_MembersInjector implements MembersInjector<ScheduledTripsAdapter> {
  private final Provider<Prefs> prefsProvider;

  public ScheduledTripsAdapter_MembersInjector(Provider<Prefs> prefsProvider) {  
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<ScheduledTripsAdapter> create(Provider<Prefs> prefsProvider) {  
      return new ScheduledTripsAdapter_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(ScheduledTripsAdapter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(ScheduledTripsAdapter instance, Provider<Prefs> prefsProvider) {  
    instance.prefs = prefsProvider.get();
  }
}
