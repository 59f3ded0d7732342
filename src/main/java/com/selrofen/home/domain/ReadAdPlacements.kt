/*
 * Reads the ad placements flag from the feature registry as a JSON array of names and maps it to
 * AdPlacement values, so ["HL_OVERLAY","BOGUS"] yields just HL_OVERLAY.
 */
package com.selrofen.home.domain

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.mobile.ads.model.AdPlacement
import glance.sdk.feature_registry.FeatureRegistry
import glance.internal.sdk.commons.util.EventExtrasConverter
import glance.internal.sdk.commons.Logger

internal suspend fun readAdPlacements(adapter: SuspendStoreAdapter): List<AdPlacement> {
    // The cast throws ClassCastException for any other store type.
    val registry = adapter.store as FeatureRegistry
    val adPlacementsJson = registry.adPlacementsFlag.stringValue()
    if (adPlacementsJson != null) {
        // Malformed JSON is logged with its raw text and handled like a missing flag.
        val placementTypeList = try {
            EventExtrasConverter.fromJson(
                adPlacementsJson,
                object : TypeToken<List<String>>() {}.type
            ) as List<String>?
        } catch (e: JsonParseException) {
            Logger.logException(e, "exception while parsing json : $adPlacementsJson")
            null
        }
        if (placementTypeList != null) {
            // An unknown name makes valueOf throw. Such an entry is skipped.
            return placementTypeList.mapNotNull { placementName ->
                try {
                    AdPlacement.valueOf(placementName)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        }
    }

    // Reached on a null flag, a parse failure or a JSON null; an empty array already returned
    // empty above.
    return emptyList()
}
