/*
 * Fills HelpSupportFragment's prefs field from a Prefs provider, either through injectMembers on
 * an instance or through the static injectPrefs helper.
 */
package com.syrora.customer.helpsupport;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpSupportFragment_MembersInjector implements MembersInjector<HelpSupportFragment> {
  private final Provider<Prefs> prefsProvider;

  public HelpSupportFragment_MembersInjector(Provider<Prefs> prefsProvider) {  
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<HelpSupportFragment> create(Provider<Prefs> prefsProvider) {  
      return new HelpSupportFragment_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(HelpSupportFragment instance) {  
    // A null fragment is rejected with a NullPointerException before the provider is called;
    // injectPrefs has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(HelpSupportFragment instance, Provider<Prefs> prefsProvider) {  
    instance.prefs = prefsProvider.get();
  }
}
