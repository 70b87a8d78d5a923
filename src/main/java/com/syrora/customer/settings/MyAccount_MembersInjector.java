/*
 * Fills the prefs field of a MyAccount from a Prefs provider. create wraps the provider in an
 * injector, injectMembers rejects a null target and then assigns, and the static injectPrefs does
 * the same assignment without that check.
 */
package com.syrora.customer.settings;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets MyAccount.prefs from its provider, taking a fresh get() on each injection.
 */
public final class MyAccount_MembersInjector implements MembersInjector<MyAccount> {
  private final Provider<Prefs> prefsProvider;

  public MyAccount_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<MyAccount> create(Provider<Prefs> prefsProvider) {
    return new MyAccount_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(MyAccount instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  /**
   * Unlike injectMembers, a null instance here fails on the field write with a plain
   * NullPointerException, not the message above.
   */
  public static void injectPrefs(MyAccount instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
