/*
 * Gives WelcomeKeyActivity its Prefs: injectMembers and injectPrefs both take a value from the
 * provider and store it in the activity's prefs field.
 */
package com.syrora.customer.main;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeKeyActivity_MembersInjector implements MembersInjector<WelcomeKeyActivity> {
  private final Provider<Prefs> prefsProvider;

  public WelcomeKeyActivity_MembersInjector(Provider<Prefs> prefsProvider) {  
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<WelcomeKeyActivity> create(Provider<Prefs> prefsProvider) {  
      return new WelcomeKeyActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(WelcomeKeyActivity instance) {  
    // A null activity fails at once with a clear message; injectPrefs has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(WelcomeKeyActivity instance, Provider<Prefs> prefsProvider) {  
    instance.prefs = prefsProvider.get();
  }
}
