/*
 * Dagger member injector that fills the fragment's prefs field from a Provider. injectMembers
 * throws NullPointerException for a null fragment before reading the provider, while the static
 * injectPrefs sets the field with no check. Each call takes a new get() from the provider, so
 * whether the Prefs object is shared depends on how it is bound.
 */
package com.syrora.customer.scheduledtrips;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduledTripsFragment_MembersInjector implements MembersInjector<ScheduledTripsFragment> {
  private final Provider<Prefs> prefsProvider;

  public ScheduledTripsFragment_MembersInjector(Provider<Prefs> prefsProvider) {  
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<ScheduledTripsFragment> create(Provider<Prefs> prefsProvider) {  
      return new ScheduledTripsFragment_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(ScheduledTripsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(ScheduledTripsFragment instance, Provider<Prefs> prefsProvider) {  
    instance.prefs = prefsProvider.get();
  }
}
