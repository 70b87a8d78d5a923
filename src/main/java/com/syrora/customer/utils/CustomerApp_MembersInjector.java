/*
 * Assigns CustomerApp.prefs from a Prefs provider. create builds the injector, and injectMembers
 * rejects a null application with a NullPointerException before taking one get() per call. The
 * static injectPrefs makes the same assignment with no null check.
 */
package com.syrora.customer.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerApp_MembersInjector implements MembersInjector<CustomerApp> {
  private final Provider<Prefs> prefsProvider;

  public CustomerApp_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<CustomerApp> create(Provider<Prefs> prefsProvider) {
      return new CustomerApp_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(CustomerApp instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(CustomerApp instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
