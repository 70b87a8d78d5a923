/*
 * Writes a Prefs value from the provider, supplied at construction or through create, into a
 * SettingFragment's prefs field.
 */
package com.syrora.customer.settings;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
  private final Provider<Prefs> prefsProvider;

  public SettingFragment_MembersInjector(Provider<Prefs> prefsProvider) {  
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<SettingFragment> create(Provider<Prefs> prefsProvider) {  
    return new SettingFragment_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(SettingFragment instance) {  
    // The null check throws with its own message before any provider call, so a null fragment
    // never triggers a Prefs lookup.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  /**
   * Unlike injectMembers, this static path has no null check, so a null instance fails with a
   * plain NullPointerException on the assignment.
   */
  public static void injectPrefs(SettingFragment instance, Provider<Prefs> prefsProvider) {  
    instance.prefs = prefsProvider.get();
  }
}
