/*
 * Turns a JSON string into AppDetailedInfo with the shared Gson instance. Null input and
 * unparsable JSON both yield null; a parse failure is logged first.
 */
package glance.internal.appinstall.sdk.converters;

import glance.content.sdk.Constants;
import glance.content.sdk.model.AppDetailedInfo;
import glance.internal.sdk.commons.Logger;

public final class AppDetailedInfoConverter {

    public static AppDetailedInfo parseAppDetailedInfo(String value) {
        try {
            return value != null ? Constants.gson.fromJson(value, AppDetailedInfo.class) : null;
        } catch (Exception ex) {
            Logger.logException(ex, "Unable to deserialize glance");
            return null;
        }
    }
}
