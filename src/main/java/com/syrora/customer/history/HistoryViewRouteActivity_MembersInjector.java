/*
 * Injects Prefs into a HistoryViewRouteActivity the same way: the provider is stored once and
 * asked for an instance on each injection.
 */
package com.syrora.customer.history;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryViewRouteActivity_MembersInjector implements MembersInjector<HistoryViewRouteActivity> {
  private final Provider<Prefs> prefsProvider;

  public HistoryViewRouteActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<HistoryViewRouteActivity> create(Provider<Prefs> prefsProvider) {
    return new HistoryViewRouteActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(HistoryViewRouteActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on the provider, and whether that returns a shared or a new Prefs
    // depends on how the provider was built.
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(HistoryViewRouteActivity instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
