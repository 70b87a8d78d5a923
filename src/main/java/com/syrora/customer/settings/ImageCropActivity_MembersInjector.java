/*
 * Sets an ImageCropActivity's prefs field from a Prefs provider, either through the
 * MembersInjector that create returns or through the static injectPrefs.
 */
package com.syrora.customer.settings;

import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageCropActivity_MembersInjector
    implements MembersInjector<ImageCropActivity> {
  private final Provider<Prefs> prefsProvider;

  public ImageCropActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<ImageCropActivity> create(Provider<Prefs> prefsProvider) {
    return new ImageCropActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(ImageCropActivity instance) {
    // Checks for null before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every injection, so each activity receives whatever the provider returns at
    // that time.
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(ImageCropActivity instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
