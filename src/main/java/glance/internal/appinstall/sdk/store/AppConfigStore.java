/*
 * Parses a JSON string into an OciAppConfig with the shared Constants.gson instance and returns
 * null when the input is null or when parsing throws; a parsing failure is logged first.
 */
package glance.internal.appinstall.sdk.store;

import glance.content.sdk.Constants;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.config.OciAppConfig;

public final class AppConfigStore {
    public static OciAppConfig parseOciAppConfig(String ociAppConfigString) {
        OciAppConfig deserialize = null;
        if (ociAppConfigString != null) {
            try {
                deserialize = Constants.gson.fromJson(ociAppConfigString, OciAppConfig.class);
            } catch (Exception e) {
                Logger.logException(e, "Unable to deserialize ociAppConfig");
            }
        }
        // Callers get null both for absent input and for unparseable input, and cannot tell the
        // two apart from the return value.
        return deserialize;
    }
}
