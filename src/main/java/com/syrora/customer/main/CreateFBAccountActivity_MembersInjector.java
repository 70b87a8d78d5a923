/*
 * Dagger members injector that fills the prefs field of a CreateFBAccountActivity from the Prefs
 * provider it was built with. The constructor and create only store the provider, and each
 * injection calls get on it once.
 */
package com.syrora.customer.main;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateFBAccountActivity_MembersInjector
    implements MembersInjector<CreateFBAccountActivity> {
  private final Provider<Prefs> prefsProvider;

  public CreateFBAccountActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<CreateFBAccountActivity> create(Provider<Prefs> prefsProvider) {
    return new CreateFBAccountActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(CreateFBAccountActivity instance) {
    // A null target fails with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(CreateFBAccountActivity instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
