/*
 * Supplies a SelectVehicleType with its Prefs. The injector keeps a provider, and injectMembers
 * sets the prefs field from it, throwing NullPointerException for a null instance.
 */
package com.syrora.customer.scheduledtrips;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectVehicleType_MembersInjector implements MembersInjector<SelectVehicleType> {
  private final Provider<Prefs> prefsProvider;

  public SelectVehicleType_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<SelectVehicleType> create(Provider<Prefs> prefsProvider) {
    return new SelectVehicleType_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(SelectVehicleType instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  /**
   * Static form that sets prefs straight from the given provider, with no null check on the
   * instance.
   */
  public static void injectPrefs(SelectVehicleType instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
