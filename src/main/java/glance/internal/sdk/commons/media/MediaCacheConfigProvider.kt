/*
 * Exposes feature-registry values through the PlayerState interface that the player core reads for
 * caching and adaptive-quality settings. Most methods re-read a flag or number on every call.
 * List-valued settings are stored as JSON strings and parsed with Gson type tokens. Only the
 * adaptive-control parameters are parsed once and memoised in cachedConfig.
 */
package glance.internal.sdk.commons.media

import com.melravo.playercore.api.util.AdaptiveControlParams
import com.melravo.playercore.api.util.PlayerState
import com.melravo.playercore.utils.PlaybackStatus
import glance.internal.sdk.commons.util.JsonSerializer
import glance.sdk.feature_registry.FeatureRegistry

class MediaCacheConfigProvider(
    private val featureRegistry: FeatureRegistry
) : PlayerState {

    /**
     * Memo for getTrackInfo; once set it is never cleared, because reset has an empty body.
     */
    private var cachedConfig: AdaptiveControlParams? = null

    /**
     * Returns null when the feature has no default value; otherwise the value is parsed as a JSON
     * array of longs.
     */
    override fun getOffsets(): List<Long>? = featureRegistry.mediaBandwidthMeterConfig.defaultValue?.let {
            JsonSerializer.fromJson(
                it,
                LongListType().type
            )
        }

    override fun getLabels(): List<String>? = featureRegistry.quicHints.defaultValue?.let {
            JsonSerializer.fromJson(
                it,
                StringListType().type
            )
        }

    /**
     * The value must hold at least five integers, in the order ideal, max, min, cache and initial
     * height; extra entries are ignored. For example, "[720,1080,360,480,540]" yields those five
     * heights, while "[720,1080]" falls back to AdaptiveControlParams(0).
     */
    override fun getTrackInfo(): AdaptiveControlParams? {
        if (cachedConfig == null) {
            val adaptiveControlParamsValue = featureRegistry.adaptiveControlParams.defaultValue

            cachedConfig = if (adaptiveControlParamsValue != null) {
                val intList = JsonSerializer.fromJson<List<Int>>(
                    adaptiveControlParamsValue, IntListType().type
                )

                val idealHeight = intList.getOrNull(0)
                val maxHeight = intList.getOrNull(1)
                val minHeight = intList.getOrNull(2)
                val cacheHeight = intList.getOrNull(3)
                val initialHeight = intList.getOrNull(4)

                if (idealHeight != null
                    && maxHeight != null
                    && minHeight != null
                    && cacheHeight != null
                    && initialHeight != null
                ) {
                    AdaptiveControlParams(
                        idealHeight,
                        maxHeight,
                        minHeight,
                        cacheHeight,
                        initialHeight
                    )
                } else {
                    null
                }
            } else {
                null
            }

            // This covers both a missing value and a list shorter than five. After the first call
            // cachedConfig is non-null, so later calls skip parsing.
            if (cachedConfig == null)
                cachedConfig = AdaptiveControlParams(0)
        }
        return cachedConfig
    }

    override fun isReady(): Boolean {
        return featureRegistry.disableCronetForMedia.isEnabled()
    }

    override fun isEnded(): Boolean {
        return featureRegistry.isCmcdEnabled.isEnabled()
    }

    override fun getStatus(): PlaybackStatus? {
        // The literal text "null" is treated as absent; any other non-numeric text makes toInt
        // throw NumberFormatException.
        return  featureRegistry.initialBitrateRange.defaultValue
            ?.takeIf { it != "null" }
            ?.toInt()
            ?.let { PlaybackStatus.Builder.fromValue (it) }
    }

    override fun getPosition(): Long {
        // The fallback is 3 * 1024 * 1024 = 3,145,728 bytes when the feature gives no value.
        return featureRegistry.maxByteToCache.selectLong(3 * 1024 * 1024L)
    }

    override fun isBuffering(): Boolean {
        return featureRegistry.isSegmentPreCachingEnabled.isEnabled()
    }

    override fun isSeekable(): Boolean {
        return featureRegistry.videoAnalyticsEnabled.isEnabled()
    }

    override fun isLive(): Boolean {
        return featureRegistry.isPreCachingDisabled.isEnabled()
    }

    override fun isMuted(): Boolean {
        return featureRegistry.enableDecoderFallback.isEnabled()
    }

    override fun getRepeatMode(): Int {
        return featureRegistry.preCacheSegmentSize.selectInt(null)
    }

    override fun getSpeed(): Float {
        // Silent mode maps to speed 0f; otherwise the speed is 1f.
        return if (featureRegistry.featureSilentMode.isEnabled()) 0f else 1f
    }
    override fun getIndex(): Int {
        return featureRegistry.maxCacheRequests.selectInt(0)
    }

    override fun reset() {


    }
}
