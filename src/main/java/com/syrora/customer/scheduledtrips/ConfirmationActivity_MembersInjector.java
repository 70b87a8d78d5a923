/*
 * Fills ConfirmationActivity's prefs field from a Prefs provider. It does this either through
 * injectMembers on a whole instance or through the static injectPrefs.
 */
package com.syrora.customer.scheduledtrips;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmationActivity_MembersInjector implements MembersInjector<ConfirmationActivity> {
  private final Provider<Prefs> prefsProvider;

  public ConfirmationActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<ConfirmationActivity> create(Provider<Prefs> prefsProvider) {
    return new ConfirmationActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(ConfirmationActivity instance) {
    // A null instance fails here with a clear message, before the field write is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  /**
   * Unlike injectMembers, this path does no null check. Each call asks the provider again.
   */
  public static void injectPrefs(ConfirmationActivity instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
