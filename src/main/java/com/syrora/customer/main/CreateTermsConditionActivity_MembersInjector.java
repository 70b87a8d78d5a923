/*
 * Sets the prefs field of a CreateTermsConditionActivity from a Prefs provider, either through an
 * instance built by create and then injectMembers, or through the static injectPrefs.
 * injectMembers rejects a null activity with a NullPointerException, while injectPrefs has no such
 * check.
 */
package com.syrora.customer.main;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateTermsConditionActivity_MembersInjector implements MembersInjector<CreateTermsConditionActivity> {
  private final Provider<Prefs> prefsProvider;

  public CreateTermsConditionActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<CreateTermsConditionActivity> create(Provider<Prefs> prefsProvider) {
    return new CreateTermsConditionActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(CreateTermsConditionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(CreateTermsConditionActivity instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
