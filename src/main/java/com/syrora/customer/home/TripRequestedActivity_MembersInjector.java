/*
 * Dagger members injector that fills TripRequestedActivity.prefs from a Provider of Prefs.
 */
package com.syrora.customer.home;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripRequestedActivity_MembersInjector implements MembersInjector<TripRequestedActivity> {
  private final Provider<Prefs> prefsProvider;

  public TripRequestedActivity_MembersInjector(Provider<Prefs> prefsProvider) {  
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<TripRequestedActivity> create(Provider<Prefs> prefsProvider) {  
      return new TripRequestedActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(TripRequestedActivity instance) {  
    // A null instance is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether activities share one Prefs depends on the
    // provider's scope.
    instance.prefs = prefsProvider.get();
  }

  /**
   * Static form used for single-field injection; it skips the null check.
   */
  public static void injectPrefs(TripRequestedActivity instance, Provider<Prefs> prefsProvider) {  
    instance.prefs = prefsProvider.get();
  }
}
