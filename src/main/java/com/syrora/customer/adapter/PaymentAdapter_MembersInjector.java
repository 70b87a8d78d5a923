/*
 * Sets the prefs field of a PaymentAdapter from a Provider. injectMembers throws
 * NullPointerException for a null adapter, while the static injectPrefs does the same assignment
 * without that check.
 */
package com.syrora.customer.adapter;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentAdapter_MembersInjector implements MembersInjector<PaymentAdapter> {
  private final Provider<Prefs> prefsProvider;

  public PaymentAdapter_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<PaymentAdapter> create(Provider<Prefs> prefsProvider) {
    return new PaymentAdapter_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(PaymentAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call asks the provider again, so whether the same Prefs instance is shared depends on
    // its binding.
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(PaymentAdapter instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
