/*
 * Supplies `ChangePassword` with its injected `Prefs` through Dagger. The instance keeps a `Prefs`
 * provider and sets the activity's `prefs` field from it on each injection.
 */
package com.syrora.customer.settings;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePassword_MembersInjector implements MembersInjector<com.syrora.customer.settings.ChangePassword> {
  private final Provider<Prefs> prefsProvider;

  public ChangePassword_MembersInjector(Provider<Prefs> prefsProvider) {  
    this.prefsProvider = prefsProvider;
  }

  /**
   * Factory that wraps the given provider in a new injector.
   */
  public static MembersInjector<com.syrora.customer.settings.ChangePassword> create(Provider<Prefs> prefsProvider) {
      return new ChangePassword_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(com.syrora.customer.settings.ChangePassword instance) {  
    // A null target fails immediately with a message, rather than inside the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  /**
   * Sets only `prefs`, with no null check on `instance`.
   */
  public static void injectPrefs(com.syrora.customer.settings.ChangePassword instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
