/*
 * Gives an AddMessageActivity its Prefs by taking a value from the provider each time an injection
 * runs. injectMembers throws NullPointerException for a null activity, while the static
 * injectPrefs assigns without that check.
 */
package com.syrora.customer.home;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddMessageActivity_MembersInjector implements MembersInjector<AddMessageActivity> {
  private final Provider<Prefs> prefsProvider;

  public AddMessageActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<AddMessageActivity> create(Provider<Prefs> prefsProvider) {
    return new AddMessageActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(AddMessageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether two activities share one Prefs depends on the
    // provider's scope.
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(AddMessageActivity instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
