/*
 * Provider that builds a fresh GameCentreFeatureCheck on every get. The one shared factory
 * instance is created lazily, when the holder class first loads.
 */
package glance.ui.sdk;

import javax.inject.Provider;

public final class GameCentreFeatureCheckFactory implements Provider {
    public static final class InstanceHolder {
        public static final GameCentreFeatureCheckFactory INSTANCE = new GameCentreFeatureCheckFactory();

        private InstanceHolder() {
        }
    }

    @Override
    public final Object get() {
        return new GameCentreFeatureCheck();
    }
}
