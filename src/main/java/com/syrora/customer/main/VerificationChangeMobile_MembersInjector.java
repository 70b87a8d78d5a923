/*
 * Fills the prefs field of a VerificationChangeMobile with the value a Dagger Provider returns. It
 * does this either through an injector instance built by create or through the static injectPrefs.
 */
package com.syrora.customer.main;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationChangeMobile_MembersInjector implements MembersInjector<VerificationChangeMobile> {
  private final Provider<Prefs> prefsProvider;

  public VerificationChangeMobile_MembersInjector(Provider<Prefs> prefsProvider) {  
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<VerificationChangeMobile> create(Provider<Prefs> prefsProvider) {  
      return new VerificationChangeMobile_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(VerificationChangeMobile instance) {  
    // A null instance fails at once with a clear message; injectPrefs has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so whether activities share one Prefs depends on the
    // provider's scope.
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(VerificationChangeMobile instance, Provider<Prefs> prefsProvider) {  
    instance.prefs = prefsProvider.get();
  }
}
