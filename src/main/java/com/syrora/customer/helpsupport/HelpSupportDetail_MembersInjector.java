/*
 * Fills the activity's prefs field from a Provider. injectMembers throws NullPointerException for
 * a null activity and then assigns the value from prefsProvider.get(). The static injectPrefs
 * makes the same assignment without that null check.
 */
package com.syrora.customer.helpsupport;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpSupportDetail_MembersInjector implements MembersInjector<HelpSupportDetail> {
  private final Provider<Prefs> prefsProvider;

  public HelpSupportDetail_MembersInjector(Provider<Prefs> prefsProvider) {  
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<HelpSupportDetail> create(Provider<Prefs> prefsProvider) {  
      return new HelpSupportDetail_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(HelpSupportDetail instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  
  }

  public static void injectPrefs(HelpSupportDetail instance, Provider<Prefs> prefsProvider) {  
    instance.prefs = prefsProvider.get();
  }
}
