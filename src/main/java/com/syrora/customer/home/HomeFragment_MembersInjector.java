/*
 * Injects prefs and checkActualTime into a HomeFragment. The constructor or create stores both
 * providers, and injectMembers then takes a fresh value from each and writes it into the
 * fragment's fields. The two static methods each set just one of those fields from a given
 * provider, with no null check on the instance.
 */
package com.syrora.customer.home;

import com.syrora.customer.utils.CheckActualTime;
import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<CheckActualTime> checkActualTimeProvider;

  public HomeFragment_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<CheckActualTime> checkActualTimeProvider) {
    this.prefsProvider = prefsProvider;
    this.checkActualTimeProvider = checkActualTimeProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<Prefs> prefsProvider,
      Provider<CheckActualTime> checkActualTimeProvider) {
    return new HomeFragment_MembersInjector(prefsProvider, checkActualTimeProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // A null instance fails here, before either provider is called, so neither provider is asked
    // for a value on bad input.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
    instance.checkActualTime = checkActualTimeProvider.get();
  }

  public static void injectPrefs(HomeFragment instance,
      Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }

  public static void injectCheckActualTime(HomeFragment instance,
      Provider<CheckActualTime> checkActualTimeProvider) {
    instance.checkActualTime = checkActualTimeProvider.get();
  }
}
