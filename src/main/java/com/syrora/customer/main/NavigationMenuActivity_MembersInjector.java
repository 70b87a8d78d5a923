/*
 * Copies a Prefs instance from the supplied provider into a NavigationMenuActivity's prefs field.
 * injectMembers rejects a null activity with a NullPointerException, while the static injectPrefs
 * makes the same assignment with no null check. The activity reads this field in onCreate right
 * after injection.
 */
package com.syrora.customer.main;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationMenuActivity_MembersInjector implements MembersInjector<NavigationMenuActivity> {
  private final Provider<Prefs> prefsProvider;

  public NavigationMenuActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<NavigationMenuActivity> create(Provider<Prefs> prefsProvider) {
    return new NavigationMenuActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(NavigationMenuActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(NavigationMenuActivity instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
