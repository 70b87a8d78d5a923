/*
 * Dagger members injector for PaymentMethodsFragment: create wraps a Prefs provider, and each
 * injectMembers call assigns one get() result to the fragment's prefs field.
 */
package com.syrora.customer.paymentmethod;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets PaymentMethodsFragment.prefs from its provider, taking a fresh get() on each injection.
 */
public final class PaymentMethodsFragment_MembersInjector implements MembersInjector<PaymentMethodsFragment> {
  private final Provider<Prefs> prefsProvider;

  public PaymentMethodsFragment_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<PaymentMethodsFragment> create(Provider<Prefs> prefsProvider) {
    return new PaymentMethodsFragment_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(PaymentMethodsFragment instance) {
    // The null check runs before get(), so a null fragment never causes a Prefs instance to be
    // created.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check; a null instance throws on the assignment.
   */
  public static void injectPrefs(PaymentMethodsFragment instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
