/*
 * Dagger members injector that fills SplashActivity's prefs field from a Provider, either through
 * injectMembers or the static injectPrefs helper.
 */
package com.syrora.customer.main;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<Prefs> prefsProvider;

  public SplashActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<Prefs> prefsProvider) {
      return new SplashActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Null input fails at once with a clear message instead of an unexplained NullPointerException
    // on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  /**
   * Static form of the same assignment; it fetches a fresh value from the provider on each call
   * and has no null check.
   */
  public static void injectPrefs(SplashActivity instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
