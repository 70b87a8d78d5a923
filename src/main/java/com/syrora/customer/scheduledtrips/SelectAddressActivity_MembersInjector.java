/*
 * Dagger member injector that fills SelectAddressActivity's prefs and checkActualTime fields from
 * two providers. injectMembers throws NullPointerException for a null activity before reading any
 * provider, then sets prefs followed by checkActualTime. The two static methods each set one field
 * and skip the null check.
 */
package com.syrora.customer.scheduledtrips;

import com.syrora.customer.utils.CheckActualTime;
import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectAddressActivity_MembersInjector implements MembersInjector<SelectAddressActivity> {
  private final Provider<Prefs> prefsProvider;

  /**
   * Read once for each injection; whether each activity gets its own CheckActualTime depends on
   * the provider's binding.
   */
  private final Provider<CheckActualTime> checkActualTimeProvider;

  public SelectAddressActivity_MembersInjector(Provider<Prefs> prefsProvider, Provider<CheckActualTime> checkActualTimeProvider) {  
    this.prefsProvider = prefsProvider;
    this.checkActualTimeProvider = checkActualTimeProvider;
  }

  public static MembersInjector<SelectAddressActivity> create(Provider<Prefs> prefsProvider, Provider<CheckActualTime> checkActualTimeProvider) {  
      return new SelectAddressActivity_MembersInjector(prefsProvider, checkActualTimeProvider);
  }

  /**
   * The activity's own injection call must happen before it reads either field, since both stay
   * unset until then.
   */
  @Override
  public void injectMembers(SelectAddressActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
    instance.checkActualTime = checkActualTimeProvider.get();
  }

  public static void injectPrefs(SelectAddressActivity instance, Provider<Prefs> prefsProvider) {  
    instance.prefs = prefsProvider.get();
  }

  public static void injectCheckActualTime(SelectAddressActivity instance, Provider<CheckActualTime> checkActualTimeProvider) {  
    instance.checkActualTime = checkActualTimeProvider.get();
  }
}
