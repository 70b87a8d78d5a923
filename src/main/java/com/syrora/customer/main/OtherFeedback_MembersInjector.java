/*
 * Sets the prefs field of an OtherFeedback from a Prefs provider, kept from construction and read
 * with get() on each injection.
 */
package com.syrora.customer.main;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that fills OtherFeedback.prefs from the provider.
 */
public final class OtherFeedback_MembersInjector implements MembersInjector<OtherFeedback> {
  private final Provider<Prefs> prefsProvider;

  public OtherFeedback_MembersInjector(Provider<Prefs> prefsProvider) {  
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<OtherFeedback> create(Provider<Prefs> prefsProvider) {  
      return new OtherFeedback_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(OtherFeedback instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  /**
   * Static form that needs no injector object; a null instance or provider throws
   * NullPointerException at its first dereference.
   */
  public static void injectPrefs(OtherFeedback instance, Provider<Prefs> prefsProvider) {  
    instance.prefs = prefsProvider.get();
  }
}
