package glance.internal.content.sdk.beacons

import java.net.URLEncoder

/**
 * Fills the macros of a beacon url ($GLANCE_ID, $IMP_ID, $USER_ID, $GPID, $TS, $NETWORK_TYPE) with
 * the url-encoded values of a [BeaconData]; a missing value becomes empty.
 */
object BeaconMacroReplacer {
    @JvmStatic
    fun toMacroValue(value: String?): String = if (value == null) "" else URLEncoder.encode(value, "UTF-8")

    @JvmStatic
    fun replaceMacros(data: BeaconData, url: String): String = url
        .replace("\$GLANCE_ID", toMacroValue(data.glanceId))
        .replace("\$IMP_ID", toMacroValue(data.impressionId))
        .replace("\$USER_ID", toMacroValue(data.userId))
        .replace("\$GPID", toMacroValue(data.gpid))
        .replace("\$TS", data.timestamp.toString())
        .replace("\$NETWORK_TYPE", data.networkType.toString())
}
