/*
 * Injects Prefs into a HistoryFragment: the provider is stored once, and each injection writes the
 * provider's instance into the fragment's prefs field.
 */
package com.syrora.customer.history;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<Prefs> prefsProvider;

  public HistoryFragment_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<HistoryFragment> create(Provider<Prefs> prefsProvider) {
    return new HistoryFragment_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // injectMembers refuses null with an exception, while the static injectPrefs makes the same
    // assignment without that check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(HistoryFragment instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
