/*
 * Fills SummaryAdapter.prefs from a Provider of Prefs for Dagger. injectMembers rejects a null
 * adapter with a NullPointerException and then assigns whatever the provider returns. The static
 * injectPrefs does the same assignment without the null check.
 */
package com.syrora.customer.adapter;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SummaryAdapter_MembersInjector implements MembersInjector<SummaryAdapter> {
  private final Provider<Prefs> prefsProvider;

  public SummaryAdapter_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<SummaryAdapter> create(Provider<Prefs> prefsProvider) {
    return new SummaryAdapter_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(SummaryAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether adapters share one Prefs instance depends on
    // the provider's scope.
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(SummaryAdapter instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
