/*
 * Dagger member injector that fills ChooseLocation's package-visible prefs and checkActualTime
 * fields from their providers. injectMembers asks each provider for a value on every call and
 * rejects a null instance with a NullPointerException before touching any field; the static
 * helpers set one field each with no null check.
 */
package com.syrora.customer.settings;

import com.syrora.customer.utils.CheckActualTime;
import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseLocation_MembersInjector implements MembersInjector<ChooseLocation> {
  private final Provider<Prefs> prefsProvider;
  private final Provider<CheckActualTime> checkActualTimeProvider;

  public ChooseLocation_MembersInjector(
      Provider<Prefs> prefsProvider, Provider<CheckActualTime> checkActualTimeProvider) {
    this.prefsProvider = prefsProvider;
    this.checkActualTimeProvider = checkActualTimeProvider;
  }

  public static MembersInjector<ChooseLocation> create(
      Provider<Prefs> prefsProvider, Provider<CheckActualTime> checkActualTimeProvider) {
    return new ChooseLocation_MembersInjector(prefsProvider, checkActualTimeProvider);
  }

  @Override
  public void injectMembers(ChooseLocation instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each get() returns a shared or a fresh object depends on the provider's binding, not
    // on this class.
    instance.prefs = prefsProvider.get();
    instance.checkActualTime = checkActualTimeProvider.get();
  }

  public static void injectPrefs(ChooseLocation instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }

  public static void injectCheckActualTime(
      ChooseLocation instance, Provider<CheckActualTime> checkActualTimeProvider) {
    instance.checkActualTime = checkActualTimeProvider.get();
  }
}
