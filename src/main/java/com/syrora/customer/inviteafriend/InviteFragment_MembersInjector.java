/*
 * Supplies the fragment's prefs field from a Provider: each injectMembers or injectPrefs call
 * writes the value from get() straight into the package-visible field.
 */
package com.syrora.customer.inviteafriend;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteFragment_MembersInjector implements MembersInjector<InviteFragment> {
  private final Provider<Prefs> prefsProvider;

  public InviteFragment_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<InviteFragment> create(Provider<Prefs> prefsProvider) {
    return new InviteFragment_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(InviteFragment instance) {
    // A null instance fails at once with a NullPointerException and its message instead of failing
    // on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(InviteFragment instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
