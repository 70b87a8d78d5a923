/*
 * Dagger members injector that sets AboutKey's prefs field from a Provider, calling get on every
 * injection. injectMembers rejects a null instance. The static injectPrefs writes the same field
 * without that check.
 */
package com.syrora.customer.settings;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutKey_MembersInjector implements MembersInjector<AboutKey> {
  private final Provider<Prefs> prefsProvider;

  public AboutKey_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<AboutKey> create(Provider<Prefs> prefsProvider) {
    return new AboutKey_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(AboutKey instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each get returns a new or shared Prefs depends on the provider's binding.
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(AboutKey instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
