/*
 * Sets VerificationActivity's prefs field from a Dagger Provider of Prefs. injectMembers rejects a
 * null activity and then assigns the Prefs that the provider returns.
 */
package com.syrora.customer.main;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationActivity_MembersInjector implements MembersInjector<VerificationActivity> {
  private final Provider<Prefs> prefsProvider;

  public VerificationActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<VerificationActivity> create(Provider<Prefs> prefsProvider) {
    return new VerificationActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(VerificationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  /**
   * Performs the same assignment as injectMembers, without the null check, for callers that hold a
   * Provider directly.
   */
  public static void injectPrefs(VerificationActivity instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
