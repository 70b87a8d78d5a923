/*
 * Holds a Provider of Prefs and writes a value from it into a PrivacyPolicy's prefs field.
 * injectMembers refuses a null instance, while the static injectPrefs assigns with no check.
 */
package com.syrora.customer.settings;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyPolicy_MembersInjector implements MembersInjector<PrivacyPolicy> {
  private final Provider<Prefs> prefsProvider;

  public PrivacyPolicy_MembersInjector(Provider<Prefs> prefsProvider) {  
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<PrivacyPolicy> create(Provider<Prefs> prefsProvider) {  
    return new PrivacyPolicy_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(PrivacyPolicy instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether instances share one Prefs depends on how the
    // provider is scoped.
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(PrivacyPolicy instance, Provider<Prefs> prefsProvider) {  
    instance.prefs = prefsProvider.get();
  }
}
