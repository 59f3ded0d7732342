/*
 * Dagger members injector that sets the shop fragment's glanceId from the GpIdProvider string
 * provider, asking the provider again on every injection.
 */
package glance.ui.sdk.activity.home;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class ShopFragmentInjector implements MembersInjector<ShopFragment> {
  private final Provider<String> gpIdProvider;

  public ShopFragmentInjector(@Named("GpIdProvider") Provider<String> gpIdProvider) {
    this.gpIdProvider = gpIdProvider;
  }

  @Override
  public void injectMembers(ShopFragment instance) {
    injectGpId(instance, gpIdProvider.get());
  }
  /**
   * The static setter lets the id be set without a provider.
   */
  @Named("GpIdProvider")
  public static void injectGpId(ShopFragment instance, String gpId) {
    instance.glanceId = gpId;
  }
}
