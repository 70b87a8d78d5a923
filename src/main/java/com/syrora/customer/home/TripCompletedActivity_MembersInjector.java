/*
 * Fills TripCompletedActivity's injected prefs field from the stored Provider. injectMembers
 * refuses a null instance with a NullPointerException, and the static injectPrefs does the same
 * assignment without that check.
 */
package com.syrora.customer.home;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripCompletedActivity_MembersInjector implements MembersInjector<TripCompletedActivity> {
  private final Provider<Prefs> prefsProvider;

  public TripCompletedActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<TripCompletedActivity> create(Provider<Prefs> prefsProvider) {
      return new TripCompletedActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(TripCompletedActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  /**
   * Takes the provider as an argument on each call rather than using a stored one.
   */
  public static void injectPrefs(TripCompletedActivity instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
