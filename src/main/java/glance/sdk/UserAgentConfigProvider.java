/*
 * Builds the user-agent config from the default value held by the feature registry.
 */
package glance.sdk;

import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.config.UserAgentCfg;
import glance.sdk.feature_registry.FeatureRegistry;

public final class UserAgentConfigProvider {

    public final FeatureRegistry featureRegistry;

    public UserAgentConfigProvider(FeatureRegistry featureRegistry) {
        this.featureRegistry = featureRegistry;
    }

    /**
     * Any exception while reading or parsing the default is logged and swallowed, so this returns
     * null instead of throwing; callers must handle null.
     */
    public UserAgentCfg getUserAgentConfig() {
        UserAgentCfg result = null;
        try {
            result = UserAgentCfg.Defaults.fromSerializedConfig(featureRegistry.getUserAgentConfig().getDefaultValue());
        } catch (Exception e) {
            Logger.warn("Got exception in getUserAgentConfig method");
        }
        return result;
    }
}
