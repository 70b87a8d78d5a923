/*
 * Dagger members injector for AddCardActivity: create wraps the Prefs provider, and either
 * injectMembers or the static injectPrefs writes the package-visible prefs field.
 */
package com.syrora.customer.paymentmethod;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets AddCardActivity.prefs from its provider, taking a fresh get() on each injection.
 */
public final class AddCardActivity_MembersInjector implements MembersInjector<AddCardActivity> {
  private final Provider<Prefs> prefsProvider;

  public AddCardActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<AddCardActivity> create(Provider<Prefs> prefsProvider) {
    return new AddCardActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(AddCardActivity instance) {
    // Only this path checks for null; injectPrefs given a null instance throws on the field write
    // instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(AddCardActivity instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
