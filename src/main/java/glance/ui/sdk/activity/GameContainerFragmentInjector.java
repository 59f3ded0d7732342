package glance.ui.sdk.activity;

import dagger.MembersInjector;

import javax.inject.Named;

/**
 * Static setters for the fragment's fields. Each stores its argument as given, including null,
 * with no check.
 */
public final class GameContainerFragmentInjector implements MembersInjector<GameContainerFragment> {
  @Named("Flavor")
  public static void injectFlavor(GameContainerFragment instance, String flavor) {
    instance.flavor = flavor;
  }

  @Named("PreferredRegion")
  public static void injectPreferredRegion(GameContainerFragment instance, String preferredRegion) {
    instance.preferredRegion = preferredRegion;
  }
}
