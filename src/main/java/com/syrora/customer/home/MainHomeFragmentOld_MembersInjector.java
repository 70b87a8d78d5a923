/*
 * Writes the fragment's injected prefs field from a Provider. injectMembers throws on a null
 * fragment, while injectPrefs assigns without checking.
 */
package com.syrora.customer.home;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainHomeFragmentOld_MembersInjector implements MembersInjector<MainHomeFragmentOld> {
  private final Provider<Prefs> prefsProvider;

  public MainHomeFragmentOld_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<MainHomeFragmentOld> create(Provider<Prefs> prefsProvider) {
      return new MainHomeFragmentOld_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(MainHomeFragmentOld instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh value from the provider, so injecting again overwrites the earlier
    // Prefs reference.
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(MainHomeFragmentOld instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
