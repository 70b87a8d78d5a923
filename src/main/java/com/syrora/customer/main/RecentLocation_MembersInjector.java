/*
 * Dagger members injector that fills RecentLocation's prefs field from a Provider. injectMembers
 * rejects a null instance; the static injectPrefs makes the same assignment without that check.
 */
package com.syrora.customer.main;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentLocation_MembersInjector implements MembersInjector<RecentLocation> {
  private final Provider<Prefs> prefsProvider;

  public RecentLocation_MembersInjector(Provider<Prefs> prefsProvider) {  
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<RecentLocation> create(Provider<Prefs> prefsProvider) {
    return new RecentLocation_MembersInjector(prefsProvider);}

  @Override
  public void injectMembers(RecentLocation instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on each injection, so whether instances are shared depends on the provider's
    // scope.
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(RecentLocation instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
