/*
 * Copies a Prefs instance from the supplied provider into a LoginIntroActivity's prefs field.
 * injectMembers rejects a null activity with a NullPointerException, while the static injectPrefs
 * makes the same assignment with no null check. Each call asks the provider again.
 */
package com.syrora.customer.main;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginIntroActivity_MembersInjector implements MembersInjector<LoginIntroActivity> {
  private final Provider<Prefs> prefsProvider;

  public LoginIntroActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<LoginIntroActivity> create(Provider<Prefs> prefsProvider) {
    return new LoginIntroActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(LoginIntroActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(LoginIntroActivity instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
