/*
 * Assigns a Prefs taken from its provider to RecentLocationAdapter's prefs field. injectMembers
 * throws NullPointerException for a null adapter, while the static injectPrefs makes the same
 * assignment without that check. Each call asks the provider for a fresh get().
 */
package com.syrora.customer.adapter;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentLocationAdapter_MembersInjector implements MembersInjector<RecentLocationAdapter> {
  private final Provider<Prefs> prefsProvider;

  public RecentLocationAdapter_MembersInjector(Provider<Prefs> prefsProvider) {  
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<RecentLocationAdapter> create(Provider<Prefs> prefsProvider) {  
      return new RecentLocationAdapter_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(RecentLocationAdapter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(RecentLocationAdapter instance, Provider<Prefs> prefsProvider) {  
    instance.prefs = prefsProvider.get();
  }
}
