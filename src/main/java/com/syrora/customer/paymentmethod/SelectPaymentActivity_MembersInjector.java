/*
 * Fills the prefs field of a SelectPaymentActivity from a Prefs provider, either through an
 * injector built by create and run by injectMembers, or directly through the static injectPrefs
 * helper.
 */
package com.syrora.customer.paymentmethod;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPaymentActivity_MembersInjector implements MembersInjector<SelectPaymentActivity> {
  private final Provider<Prefs> prefsProvider;

  public SelectPaymentActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<SelectPaymentActivity> create(Provider<Prefs> prefsProvider) {
    return new SelectPaymentActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(SelectPaymentActivity instance) {
    // A null target is rejected with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection, so whether activities share one Prefs depends on
    // the provider's scope.
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(SelectPaymentActivity instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
