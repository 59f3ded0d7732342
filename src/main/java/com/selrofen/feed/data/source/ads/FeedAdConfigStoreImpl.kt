/*
 * Reads ad configuration through a StoreAdapter and exposes it as an AdTimeoutProvider. The
 * fallback slot, mediation offset, highlight slots, dynamic sponsored slots and available
 * placements are kept in nullable fields after the first call, so later calls skip the read and
 * the parsing. The immediate slot timeout, the immediate-ad flag and the auto-next settings are
 * read again on every call. JSON string values are parsed with EventExtrasConverter and the
 * private type tokens at the end of the file. A missing or unparsable value becomes an empty list,
 * and that empty list is cached like any other result.
 */
package com.selrofen.feed.data.source.ads

import com.google.gson.JsonParseException
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.EventExtrasConverter
import glance.internal.sdk.commons.util.StoreAdapter
import glance.internal.sdk.config.DynamicAdSlot
import glance.internal.sdk.config.DynamicAdSlotType
import glance.mobile.ads.model.AdPlacement

internal class FeedAdConfigStoreImpl(private val adapter: StoreAdapter) : AdTimeoutProvider {
    /** Caching the value to avoid heavy operation of converting string to enum type **/
    private var availableAdPlacements: List<AdPlacement>? = null

    /** Caching the value to avoid heavy operation of deserialising string field **/
    private var highlightAdSlots: List<Int>? = null
    /**
     * Null means the value has not been read yet. Once a value is set, nothing in this class
     * clears it, so it stays fixed for the life of the instance.
     */
    private var fallbackSlot: Int? = null
    private var adSlotMediationOffset: Int? = null
    private var dynamicSponsoredSlots: List<DynamicAdSlot>? = null

    override suspend fun getAdFallbackSlot(): Int =
        fallbackSlot ?: adapter.read { androidx.compose.animation.m.c(3, FALLBACK_SLOT) }.also {
            fallbackSlot = it
        }

    /**
     * The parsed numbers are truncated, not rounded: a stored "[2, 5.7]" gives 2 and 5. A missing
     * key or a JsonParseException gives an empty list, and that empty list is then cached.
     */
    override suspend fun getHighlightAdSlots(): List<Int> =
        highlightAdSlots ?: adapter.read { AD_HIGHLIGHT_EFFECT_LOCATIONS.getStringValue() }
            ?.let { value ->
                val type = IntegerListTypeToken().type
                val numbers: List<Number>? = try {
                    EventExtrasConverter.fromJson(value, type)
                } catch (exception: JsonParseException) {
                    Logger.error(exception, "exception while parsing json : $value")
                    null
                }
                // Gson reads JSON numbers as doubles
                numbers?.map { it.toDouble().toInt() }
            }
            .orEmpty()
            .also {
                highlightAdSlots = it
            }

    /**
     * There is no cache here, so each call goes to the store. When the key is unset, the result is
     * 5000 ms.
     */
    override suspend fun getImmediateAdSlotTimeoutMs(): Long =
        adapter.read { IMMEDIATE_AD_SLOT_TIMEOUT_MS.getLongValue(5000L) }

    /**
     * Any exception thrown while parsing or while mapping the entries is caught. One failing entry
     * therefore drops the whole list to empty rather than skipping just that entry.
     */
    override suspend fun getDynamicSponsoredSlots(): List<DynamicAdSlot> =
        dynamicSponsoredSlots ?: adapter.read { DYNAMIC_SPONSORED_SLOTS.getStringValue() }
            ?.let { value ->
                try {
                    val slots: List<DynamicAdSlotJson>? = EventExtrasConverter.fromJson(
                        value,
                        DynamicAdSlotJsonListTypeToken().type,
                    )
                    slots?.map {
                        DynamicAdSlot(it.getPosition(),
                            DynamicAdSlotType.fromString(it.getType()))
                    }
                } catch (exception: Exception) {
                    Logger.error(exception, "exception while parsing dynamic slots : $value")
                    null
                }
            }.orEmpty().also { dynamicSponsoredSlots = it }

    override suspend fun isImmediateAdSlotEnabled(): Boolean =
        adapter.read { IMMEDIATE_AD.isEnabled() }

    /**
     * Parsing runs in two stages. Malformed JSON yields null. A single unrecognised name makes
     * valueOf throw, which discards every placement: a list with one valid and one unknown name
     * yields an empty list.
     */
    override suspend fun getAvailableAdPlacements(): List<AdPlacement> =
        availableAdPlacements ?: adapter.read {
            AVAILABLE_AD_PLACEMENTS.getStringValue()?.let { value ->
                val type = AdPlacementNameListTypeToken().type
                val names: List<String>? = try {
                    EventExtrasConverter.fromJson(value, type)
                } catch (exception: JsonParseException) {
                    Logger.error(exception, "exception while parsing json : $value")
                    null
                }
                try {
                    names?.map { AdPlacement.valueOf(it) }
                } catch (exception: IllegalArgumentException) {
                    Logger.error(exception, "unknown ad placement in : $value")
                    null
                }
            }.orEmpty()
        }
            .also {
                availableAdPlacements = it
            }

    override suspend fun getAdSlotMediationOffset(): Int =
        adSlotMediationOffset ?: adapter.read { androidx.compose.animation.m.c(1, ADSLOT_MEDIATION_OFFSET) }.also {
            adSlotMediationOffset = it
        }

    /**
     * The flag and the timer come from two separate store reads. The timer is read with a null
     * default, so its value is passed to AutoNextConfig unchanged.
     */
    override suspend fun getAutoNextConfiguration(): AutoNextConfig =
        adapter.read { IS_AUTONEXT_ENABLED.isEnabled() }.let { isEnabled ->
            adapter.read { AUTONEXT_COUNTDOWN_TIMER.getLongValue(null) }.let { countdownTimer ->
                AutoNextConfig(isEnabled, countdownTimer)
            }
        }
}

/**
 * Each token captures the full generic list type for EventExtrasConverter. List<Number> is used
 * because the parser produces doubles, which are turned into Int afterwards.
 */
private class IntegerListTypeToken : BaseTypeToken<List<Number>>()

private class AdPlacementNameListTypeToken : BaseTypeToken<List<String>>()

private class DynamicAdSlotJsonListTypeToken : BaseTypeToken<List<DynamicAdSlotJson>>()
