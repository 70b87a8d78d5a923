/*
 * Fills the prefs field of a RewardFragment from a Prefs provider, either through an injector
 * built by create and run by injectMembers, or directly through the static injectPrefs helper.
 */
package com.syrora.customer.rewards;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardFragment_MembersInjector implements MembersInjector<RewardFragment> {
  private final Provider<Prefs> prefsProvider;

  public RewardFragment_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<RewardFragment> create(Provider<Prefs> prefsProvider) {
    return new RewardFragment_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(RewardFragment instance) {
    // A null target is rejected with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection, so whether fragments share one Prefs depends on
    // the provider's scope.
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(RewardFragment instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
