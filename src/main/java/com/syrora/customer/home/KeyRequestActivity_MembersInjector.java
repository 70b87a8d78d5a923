/*
 * Supplies a KeyRequestActivity with its Prefs by asking the stored Provider for one each time
 * members are injected; static injectPrefs does the same with a provider passed in.
 */
package com.syrora.customer.home;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeyRequestActivity_MembersInjector implements MembersInjector<KeyRequestActivity> {
  private final Provider<Prefs> prefsProvider;

  public KeyRequestActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<KeyRequestActivity> create(Provider<Prefs> prefsProvider) {
    return new KeyRequestActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(KeyRequestActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider anew, so whether activities share one Prefs depends on that
    // provider's scope.
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(KeyRequestActivity instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
