/*
 * Sets AddLocation's prefs field from a Provider. injectMembers rejects a null instance with
 * NullPointerException, then takes a value from the provider on each call. injectPrefs does the
 * same assignment without the null check, so a null instance fails there with a plain
 * NullPointerException.
 */
package com.syrora.customer.settings;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddLocation_MembersInjector implements MembersInjector<AddLocation> {
  private final Provider<Prefs> prefsProvider;

  public AddLocation_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<AddLocation> create(Provider<Prefs> prefsProvider) {
    return new AddLocation_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(AddLocation instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(AddLocation instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
