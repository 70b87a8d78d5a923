/*
 * Sets the activity's injected prefs field from a Provider. injectMembers throws on a null
 * activity, while the static injectPrefs writes the field with no null check.
 */
package com.syrora.customer.home;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LowRateFeedbackFroClientActivity_MembersInjector implements MembersInjector<LowRateFeedbackFroClientActivity> {
  private final Provider<Prefs> prefsProvider;

  public LowRateFeedbackFroClientActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<LowRateFeedbackFroClientActivity> create(Provider<Prefs> prefsProvider) {
      return new LowRateFeedbackFroClientActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(LowRateFeedbackFroClientActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on each injection, so whether instances share one Prefs depends on the provider.
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(LowRateFeedbackFroClientActivity instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
