/*
 * Supplies LoginActivity's prefs field from a Provider of Prefs. injectMembers rejects a null
 * activity and then reads the provider once per call; the static injectPrefs makes the same
 * assignment without the null check.
 */
package com.syrora.customer.main;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * The provider is asked on each injection, so whether instances are shared depends on the
   * provider itself.
   */
  private final Provider<Prefs> prefsProvider;

  public LoginActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<Prefs> prefsProvider) {
    return new LoginActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(
      LoginActivity instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
