/*
 * Supplies ShareContactActivity's injected Prefs. The injector keeps a Provider and, in
 * injectMembers, copies one Prefs from it into the activity's prefs field, rejecting a null
 * activity with NullPointerException. injectPrefs makes the same assignment statically, without
 * that check.
 */
package com.syrora.customer.inviteafriend;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareContactActivity_MembersInjector
    implements MembersInjector<ShareContactActivity> {
  private final Provider<Prefs> prefsProvider;

  public ShareContactActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<ShareContactActivity> create(Provider<Prefs> prefsProvider) {
    return new ShareContactActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(ShareContactActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(ShareContactActivity instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
