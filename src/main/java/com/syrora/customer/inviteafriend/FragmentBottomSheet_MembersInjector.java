/*
 * Dagger members injector that sets FragmentBottomSheet.prefs from a Provider of Prefs.
 */
package com.syrora.customer.inviteafriend;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentBottomSheet_MembersInjector implements MembersInjector<FragmentBottomSheet> {
  private final Provider<Prefs> prefsProvider;

  public FragmentBottomSheet_MembersInjector(Provider<Prefs> prefsProvider) {  
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<FragmentBottomSheet> create(Provider<Prefs> prefsProvider) {  
      return new FragmentBottomSheet_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(FragmentBottomSheet instance) {  
    // A null fragment fails fast with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every call, so the Prefs instance shared across fragments depends
    // on its scope.
    instance.prefs = prefsProvider.get();
  }

  /**
   * Static single-field form; it performs no null check.
   */
  public static void injectPrefs(FragmentBottomSheet instance, Provider<Prefs> prefsProvider) {  
    instance.prefs = prefsProvider.get();
  }
}
