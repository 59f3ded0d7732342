/*
 * Turns one source provider into one of two bindings, chosen by selector. Selector 0 takes a
 * BeaconManagerImpl from the source and returns the BeaconManager that
 * GlanceSdkModule.bindBeaconStore gives for it. Any other selector wraps the source's
 * ContentRepository in a new ProfileContentUseCase on each call.
 */
package glance.internal.content.sdk;

import glance.content.sdk.ContentRepository;
import glance.internal.content.sdk.beacons.BeaconManager;
import glance.internal.content.sdk.beacons.BeaconManagerImpl;
import glance.ui.sdk.profile.domain.ProfileContentUseCase;

import javax.inject.Provider;

public final class ProfileAndBeaconProvider implements Provider {
   public final int selector;
   public final Provider source;

   public ProfileAndBeaconProvider(Provider source, int selector) {
      this.selector = selector;
      this.source = source;
   }

   @Override
   public final Object get() {
      int id = this.selector;
      Provider provider = this.source;
      switch (id) {
         case 0:
            BeaconManager beaconManager = GlanceSdkModule.bindBeaconStore((BeaconManagerImpl)provider.get());
            dagger.internal.e.d(beaconManager);
            return beaconManager;
         default:
            return new ProfileContentUseCase((ContentRepository)provider.get());
      }
   }
}
