/*
 * Dagger members injector that fills a game container fragment's flavor and preferred region
 * fields from two string providers. Each injectMembers call asks both providers for a value,
 * flavor first, and the static helpers let either field be set directly.
 */
package glance.ui.sdk.activity;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class GameContainerFragmentInjector implements MembersInjector<GameContainerFragment> {
  private final Provider<String> flavorProvider;

  private final Provider<String> preferredRegionProvider;

  public GameContainerFragmentInjector(
      Provider<String> flavorProvider, Provider<String> preferredRegionProvider) {
    this.flavorProvider = flavorProvider;
    this.preferredRegionProvider = preferredRegionProvider;
  }

  @Override
  public void injectMembers(GameContainerFragment instance) {
    // get runs on every injection, so the value follows the provider's own scoping.
    injectFlavor(instance, flavorProvider.get());
    injectPreferredRegion(instance, preferredRegionProvider.get());
  }

  @Named("Flavor")
  public static void injectFlavor(GameContainerFragment instance, String flavor) {
    instance.flavor = flavor;
  }

  @Named("PreferredRegion")
  public static void injectPreferredRegion(GameContainerFragment instance, String preferredRegion) {
    instance.preferredRegion = preferredRegion;
  }
}
