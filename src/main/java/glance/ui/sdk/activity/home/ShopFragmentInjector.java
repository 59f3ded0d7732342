package glance.ui.sdk.activity.home;

import dagger.MembersInjector;

import javax.inject.Named;

public final class ShopFragmentInjector implements MembersInjector<ShopFragment> {
  /**
   * The string bound under "GpIdProvider" is stored in glanceId.
   */
  @Named("GpIdProvider")
  public static void injectGpId(ShopFragment instance, String gpId) {
    instance.glanceId = gpId;
  }
}
