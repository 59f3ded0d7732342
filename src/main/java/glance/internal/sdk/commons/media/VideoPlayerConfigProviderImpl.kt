/*
 * Supplies the player's tuning values by reading settings from the injected FeatureRegistry, as
 * flags, numbers or JSON lists parsed through EventExtrasConverter. MediaConfig comes from Koin
 * lazily and is resolved only when b() first runs. e() builds an a from a five-number JSON list
 * and keeps it in cachedConfig, so later calls reuse it. Every other getter reads the registry
 * again on each call.
 */
package glance.internal.sdk.commons.media

import com.google.gson.reflect.TypeToken
import com.melravo.playercore.api.util.k
import glance.internal.sdk.commons.util.EventExtrasConverter
import glance.sdk.feature_registry.FeatureRegistry
import org.koin.core.component.inject
import org.koin.core.component.KoinComponent

/**
 * Implementation of [k] that provides video player configuration from the [FeatureRegistry].
 */
class VideoPlayerConfigProviderImpl(private val featureRegistry: FeatureRegistry) :
    k, KoinComponent {

    private val mediaConfigLazy = inject<MediaConfig>()
    /**
     * e() always stores a non-null value here, so after its first call the setting is never parsed
     * again.
     */
    private var cachedConfig: com.melravo.playercore.api.util.a? = null

    override fun a(): Boolean = featureRegistry.setting219.isEnabled()
    override fun b(): Float = mediaConfigLazy.value.b()

    /**
     * Yields null when the setting has no string; otherwise the anonymous TypeToken keeps the
     * List<Long> element type at runtime for parsing.
     */
    override fun c(): List<Long>? =
        featureRegistry.setting75.stringValue()?.let {
            val type = object : TypeToken<List<Long>>() {}.type
            EventExtrasConverter.fromJson(it, type)
        }

    override fun d(): List<String>? =
        featureRegistry.setting71.stringValue()?.let {
            val type = object : TypeToken<List<String>>() {}.type
            EventExtrasConverter.fromJson(it, type)
        }

    override fun e(): com.melravo.playercore.api.util.a {
        // A missing setting or a list with fewer than five numbers falls back to a(0), which is
        // cached too. For example, "[1000,5000,500,1000]" has no index 4, so it gives a(0).
        val config = cachedConfig ?: featureRegistry.setting69.stringValue()?.let {
            val type = IntListTypeToken().type
            val e = EventExtrasConverter.fromJson<List<Int>>(it, type)
            val minBufferMs = e.getOrNull(0)
            val maxBufferMs = e.getOrNull(1)
            val bufferForPlaybackMs = e.getOrNull(2)
            val bufferForPlaybackAfterRebufferMs = e.getOrNull(3)
            val targetBufferBytes = e.getOrNull(4)
            // Values map to the arguments by position, and entries after the fifth are ignored.
            if (minBufferMs != null && maxBufferMs != null && bufferForPlaybackMs != null &&
                bufferForPlaybackAfterRebufferMs != null && targetBufferBytes != null
            ) {
                com.melravo.playercore.api.util.a(
                    minBufferMs,
                    maxBufferMs,
                    bufferForPlaybackMs,
                    bufferForPlaybackAfterRebufferMs,
                    targetBufferBytes
                )
            } else {
                null
            }
        } ?: com.melravo.playercore.api.util.a(0)
        cachedConfig = config
        return config
    }

    override fun f(): Boolean = featureRegistry.setting68.isEnabled()

    override fun h(): Boolean = featureRegistry.setting76.isEnabled()

    override fun i(): com.melravo.playercore.utils.g? =
        featureRegistry.setting70.stringValue().let {
            // The literal text "null" counts as unset. Any other value goes through toInt, which
            // throws NumberFormatException on non-numeric text.
            if (it == null || it == "null") {
                null
            } else {
                val pixelation = it.toInt()
                com.melravo.playercore.utils.g.a.a(pixelation)
            }
        }

    override fun j(): Long =
        featureRegistry.setting81.longValue(3145728L)

    override fun k(): Boolean = featureRegistry.setting73.isEnabled()

    override fun l(): Boolean = featureRegistry.setting80.isEnabled()

    override fun m(): Boolean = featureRegistry.setting72.isEnabled()

    override fun n(): Boolean = featureRegistry.setting82.isEnabled()

    override fun o(): Int = featureRegistry.setting77.intValue(null)

    override fun p(): Int = featureRegistry.setting74.intValue(0)

    companion object
}
