/*
 * Injection helper for ProfileViewModel whose only real work is the static
 * injectSharedPreferences, which puts a Lazy of preferences into the view model.
 */
package glance.ui.sdk.profile.presentation;

import android.content.SharedPreferences;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Named;

public final class ProfileViewModelMembersInjector implements MembersInjector<ProfileViewModel>
{
  public ProfileViewModelMembersInjector()
  {
  }

  @Override
  public void injectMembers(ProfileViewModel instance)
  {
    // Preferences are injected through injectSharedPreferences by ProfileViewModelProvider
  }

  /**
   * The Lazy is stored rather than the preferences, so they are fetched only on the view model's
   * first get.
   */
  @Named("glance_sdk_diagnostics")
  public static void injectSharedPreferences(ProfileViewModel injector, Lazy<SharedPreferences> lazyPrefs)
  {
    injector.sharedPreferences = lazyPrefs;
  }
}
