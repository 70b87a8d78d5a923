/*
 * Sets the prefs field of a NotificationTransparent from a Prefs provider. The provider is stored
 * once at construction, and each injection calls get() on it, so the instance receives whatever
 * that provider returns at that moment.
 */
package com.syrora.customer.main;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that fills NotificationTransparent.prefs from the provider.
 */
public final class NotificationTransparent_MembersInjector implements MembersInjector<NotificationTransparent> {
  private final Provider<Prefs> prefsProvider;

  public NotificationTransparent_MembersInjector(Provider<Prefs> prefsProvider) {  
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<NotificationTransparent> create(Provider<Prefs> prefsProvider) {  
      return new NotificationTransparent_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(NotificationTransparent instance) {  
    // A null instance fails here with a named message before the provider is ever asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(NotificationTransparent instance, Provider<Prefs> prefsProvider) {  
    instance.prefs = prefsProvider.get();
  }
}
