/*
 * Parses a JSON string into AppMeta with the shared Gson instance. Null input returns null, and a
 * parse failure is logged and also returns null.
 */
package glance.internal.appinstall.sdk.converters;

import glance.content.sdk.Constants;
import glance.content.sdk.model.AppMeta;
import glance.internal.sdk.commons.Logger;

public final class AppMetaConverter {
    public static AppMeta parseAppMeta(String value) {
        try {
            return value != null ? Constants.gson.fromJson(value, AppMeta.class) : null;
        } catch (Exception e) {
            Logger.logException(e, "Unable to deserialize appMeta");
            return null;
        }
    }
}
