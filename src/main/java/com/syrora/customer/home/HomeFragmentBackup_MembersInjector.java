/*
 * Fills the two injected fields of HomeFragmentBackup from Dagger providers. The constructor or
 * create keeps the providers, and injectMembers pulls one value from each, assigning prefs and
 * then checkActualTime. The static inject methods set a single field for callers that hold only
 * one provider.
 */
package com.syrora.customer.home;

import com.syrora.customer.utils.CheckActualTime;
import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragmentBackup_MembersInjector implements MembersInjector<HomeFragmentBackup> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<CheckActualTime> checkActualTimeProvider;

  public HomeFragmentBackup_MembersInjector(Provider<Prefs> prefsProvider, Provider<CheckActualTime> checkActualTimeProvider) {
    this.prefsProvider = prefsProvider;
    this.checkActualTimeProvider = checkActualTimeProvider;
  }

  public static MembersInjector<HomeFragmentBackup> create(Provider<Prefs> prefsProvider, Provider<CheckActualTime> checkActualTimeProvider) {
      return new HomeFragmentBackup_MembersInjector(prefsProvider, checkActualTimeProvider);
  }

  @Override
  public void injectMembers(HomeFragmentBackup instance) {
    // A null instance is rejected before any provider is asked for a value; the static
    // single-field methods below have no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether instances share a Prefs or CheckActualTime
    // object depends on how that provider is scoped.
    instance.prefs = prefsProvider.get();
    instance.checkActualTime = checkActualTimeProvider.get();
  }

  public static void injectPrefs(HomeFragmentBackup instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }

  public static void injectCheckActualTime(HomeFragmentBackup instance, Provider<CheckActualTime> checkActualTimeProvider) {
    instance.checkActualTime = checkActualTimeProvider.get();
  }
}
