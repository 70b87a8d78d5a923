/*
 * Gives an AddPromoCodeActivity its Prefs from a provider. injectMembers rejects a null activity
 * with NullPointerException, while the static injectPrefs assigns directly with no null check.
 */
package com.syrora.customer.home;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPromoCodeActivity_MembersInjector implements MembersInjector<AddPromoCodeActivity> {
  private final Provider<Prefs> prefsProvider;

  public AddPromoCodeActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<AddPromoCodeActivity> create(Provider<Prefs> prefsProvider) {
    return new AddPromoCodeActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(AddPromoCodeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One provider get per injection; whether the instance is shared depends on how the provider
    // is scoped.
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(AddPromoCodeActivity instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
