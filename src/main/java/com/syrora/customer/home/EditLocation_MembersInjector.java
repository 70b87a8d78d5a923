/*
 * Sets the injected Prefs on an EditLocation. Each call to injectMembers or injectPrefs takes a
 * fresh value from the provider and assigns it to the activity's prefs field.
 */
package com.syrora.customer.home;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditLocation_MembersInjector implements MembersInjector<EditLocation> {
  private final Provider<Prefs> prefsProvider;

  public EditLocation_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<EditLocation> create(Provider<Prefs> prefsProvider) {
    return new EditLocation_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(EditLocation instance) {
    // A null activity is rejected with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  /**
   * Static form that assigns prefs without the null check.
   */
  public static void injectPrefs(EditLocation instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
