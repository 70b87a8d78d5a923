/*
 * Fills TripIssueActivity's prefs field from a Provider<Prefs>. create builds the injector, and
 * injectMembers throws on a null activity before assigning.
 */
package com.syrora.customer.helpsupport;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripIssueActivity_MembersInjector implements MembersInjector<TripIssueActivity> {
  private final Provider<Prefs> prefsProvider;

  public TripIssueActivity_MembersInjector(Provider<Prefs> prefsProvider) {  
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<TripIssueActivity> create(Provider<Prefs> prefsProvider) {  
      return new TripIssueActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(TripIssueActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  /**
   * This static form skips the null check, and it calls get on the provider on each call.
   */
  public static void injectPrefs(TripIssueActivity instance, Provider<Prefs> prefsProvider) {  
    instance.prefs = prefsProvider.get();
  }
}
