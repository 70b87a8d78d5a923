/*
 * Fills the prefs field of a VerificationFail from a Dagger Provider, either through an injector
 * instance built by create or through the static injectPrefs.
 */
package com.syrora.customer.main;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationFail_MembersInjector implements MembersInjector<VerificationFail> {
  private final Provider<Prefs> prefsProvider;

  public VerificationFail_MembersInjector(Provider<Prefs> prefsProvider) {  
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<VerificationFail> create(Provider<Prefs> prefsProvider) {  
      return new VerificationFail_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(VerificationFail instance) {  
    // A null target fails at once here; injectPrefs skips the check and would fail on the field
    // write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() afresh, so sharing one Prefs depends on the provider's scope.
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(VerificationFail instance, Provider<Prefs> prefsProvider) {  
    instance.prefs = prefsProvider.get();
  }
}
