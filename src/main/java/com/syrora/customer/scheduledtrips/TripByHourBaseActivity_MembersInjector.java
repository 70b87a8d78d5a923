/*
 * Dagger MembersInjector that fills the prefs field of TripByHourBaseActivity from a Provider.
 * injectMembers rejects a null instance with a NullPointerException, while the static injectPrefs
 * writes the field without that check.
 */
package com.syrora.customer.scheduledtrips;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripByHourBaseActivity_MembersInjector implements MembersInjector<TripByHourBaseActivity> {
  private final Provider<Prefs> prefsProvider;

  public TripByHourBaseActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<TripByHourBaseActivity> create(Provider<Prefs> prefsProvider) {
    return new TripByHourBaseActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(TripByHourBaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether the same Prefs instance returns depends on the
    // provider's scope.
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(TripByHourBaseActivity instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
