/*
 * Dagger members injector for CardTypeActivity: create wraps a Prefs provider, and each
 * injectMembers call copies one get() result into the activity's prefs field.
 */
package com.syrora.customer.paymentmethod;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets CardTypeActivity.prefs from its provider, taking a fresh get() on each injection.
 */
public final class CardTypeActivity_MembersInjector implements MembersInjector<CardTypeActivity> {
  private final Provider<Prefs> prefsProvider;

  public CardTypeActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<CardTypeActivity> create(Provider<Prefs> prefsProvider) {
    return new CardTypeActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(CardTypeActivity instance) {
    // A null instance is rejected here, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  /**
   * This static form has no null check, so a null instance fails on the field write with a
   * NullPointerException.
   */
  public static void injectPrefs(CardTypeActivity instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
