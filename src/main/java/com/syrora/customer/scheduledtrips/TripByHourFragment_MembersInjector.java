/*
 * Dagger MembersInjector that sets the prefs field of TripByHourFragment from a Provider. The
 * instance method throws NullPointerException for a null target, and the static injectPrefs
 * assigns the field directly without that check.
 */
package com.syrora.customer.scheduledtrips;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripByHourFragment_MembersInjector implements MembersInjector<TripByHourFragment> {
  private final Provider<Prefs> prefsProvider;

  public TripByHourFragment_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<TripByHourFragment> create(Provider<Prefs> prefsProvider) {
    return new TripByHourFragment_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(TripByHourFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  /**
   * Static path that needs no injector instance and calls get() once for each call.
   */
  public static void injectPrefs(TripByHourFragment instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
