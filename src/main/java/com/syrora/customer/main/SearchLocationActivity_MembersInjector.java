/*
 * Dagger members injector for SearchLocationActivity that fills its prefs and checkActualTime
 * fields from two providers. injectMembers sets both after rejecting a null instance. The static
 * injectPrefs and injectCheckActualTime set one field each and skip the null check, so a null
 * instance fails with a plain NullPointerException.
 */
package com.syrora.customer.main;

import com.syrora.customer.utils.CheckActualTime;
import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchLocationActivity_MembersInjector implements MembersInjector<SearchLocationActivity> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<CheckActualTime> checkActualTimeProvider;

  public SearchLocationActivity_MembersInjector(Provider<Prefs> prefsProvider, Provider<CheckActualTime> checkActualTimeProvider) {  
    this.prefsProvider = prefsProvider;
    this.checkActualTimeProvider = checkActualTimeProvider;
  }

  public static MembersInjector<SearchLocationActivity> create(Provider<Prefs> prefsProvider, Provider<CheckActualTime> checkActualTimeProvider) {
    return new SearchLocationActivity_MembersInjector(prefsProvider, checkActualTimeProvider);}

  @Override
  public void injectMembers(SearchLocationActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in order, prefs first. A failure in the prefs provider leaves
    // checkActualTime unset.
    instance.prefs = prefsProvider.get();
    instance.checkActualTime = checkActualTimeProvider.get();
  }

  public static void injectPrefs(SearchLocationActivity instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }

  public static void injectCheckActualTime(SearchLocationActivity instance, Provider<CheckActualTime> checkActualTimeProvider) {
    // Each call asks the provider again, so calling this twice may replace the field with a
    // different instance.
    instance.checkActualTime = checkActualTimeProvider.get();
  }
}
