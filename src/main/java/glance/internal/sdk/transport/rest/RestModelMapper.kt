/*
 * Maps the REST DTOs of an online feed glance into content-model objects. toPeek picks the peek's
 * type code and builds its body, calling toCta for an article's call to action. The remaining
 * functions each map one optional DTO and return null when given null. Cta is built through Gson:
 * a map is turned into a JSON tree and read back as Cta.
 */
package glance.internal.sdk.transport.rest

import com.google.gson.Gson
import glance.content.sdk.model.ArticlePeek
import glance.content.sdk.model.Cta
import glance.internal.sdk.transport.rest.api.model.CtaDto
import glance.internal.sdk.transport.rest.api.model.CtaType
import glance.content.sdk.model.CtaViewConfig
import glance.content.sdk.model.NativeVideoPeek
import glance.content.sdk.model.Peek
import glance.content.sdk.model.PeekData
import glance.content.sdk.model.WebPeek
import glance.internal.sdk.config.AppOpenNotificationConfig
import glance.internal.sdk.config.AppOpenNudgeConfig
import glance.internal.sdk.config.OciNotificationConfig
import glance.internal.sdk.transport.rest.api.model.AppOpenNudgeConfigDto
import glance.internal.sdk.transport.rest.api.model.CtaViewConfigDto
import glance.internal.sdk.transport.rest.api.model.OciNotificationConfigDto
import glance.internal.sdk.transport.rest.api.model.PeekDataDto
import glance.internal.sdk.transport.rest.api.model.PeekDto
import glance.internal.sdk.transport.rest.api.model.PeekType

/**
 * Turns the parts of an online feed glance (REST) into the content model.
 */
object RestModelMapper {

    /** Article peeks are type 1, web peeks type 3 (the page at the web peek's url), native video peeks type 4. */
    @JvmStatic
    fun toPeek(peek: PeekDto?): Peek? {
        // A null peek, or a null or unlisted type, falls to else and yields null. A web peek
        // returns straight away, so only the article and native video types reach the code below.
        val type = when (peek?.type) {
            PeekType.ARTICLE -> 1
            PeekType.NATIVE_VIDEO -> 4
            PeekType.WEBPEEK -> return Peek(3, peek.webPeek?.let {
                // webPeek is read as a loose map, and each value is cast to String? or Boolean?. A
                // missing key gives null, while a value of another kind fails the cast.
                WebPeek(it["url"] as String?, it["originalUrl"] as String?, it["loadAndroidJs"] as Boolean?,
                    it["hardwareAccelerationEnabled"] as Boolean?)
            })
            else -> return null
        }
        // The article part and the native video part are each built whenever their DTO is present,
        // whatever the type, so one peek may carry both.
        val articlePeek = peek.articlePeek?.let { ArticlePeek().apply { summary = it.summary; cta = toCta(it.cta) } }
        return Peek(type, peek.nativeVideoPeek?.let { NativeVideoPeek(it.videoUrl, it.summary) }, articlePeek)
    }

    /** An OPEN_URL call to action (type 0), or an INSTALL_APP one (type 1, its app's meta and its button's text), as the content
     * model holds it (its Gson form, which has no setters); others are not mapped. */
    @JvmStatic
    fun toCta(cta: CtaDto?): Cta? {
        // INSTALL_APP is checked first and needs appCta.appMeta. Without it the code falls through
        // to the OPEN_URL check, which this type cannot pass, so null is returned.
        cta?.takeIf { it.ctaType == CtaType.INSTALL_APP }?.appCta?.appMeta?.let { meta ->
            val app = mapOf("packageName" to meta["packageName"], "appMeta" to meta)
            val display = cta.openUrlCta?.ctaDisplay?.let { mapOf("ctaDisplay" to it) }
            return Gson().fromJson(Gson().toJsonTree(mapOf("ctaType" to 1, "appCta" to app, "openUrlCta" to display)), Cta::class.java)
        }
        // An OPEN_URL cta needs a url; a null cta, another type or a missing url yields null.
        val url = cta?.takeIf { it.ctaType == CtaType.OPEN_URL }?.openUrlCta?.url ?: return null
        val openUrlCta = mapOf("url" to url, "disableOnOffline" to cta.openUrlCta?.disableOnOffline,
            "productTiles" to cta.openUrlCta?.productTiles, "ctaDisplay" to cta.openUrlCta?.ctaDisplay)
        return Gson().fromJson(Gson().toJsonTree(mapOf("ctaType" to 0, "openUrlCta" to openUrlCta)), Cta::class.java)
    }

    /** The peek's texts; a peek without a title takes fallbackTitle. */
    @JvmStatic
    fun toPeekData(peekData: PeekDataDto?, fallbackTitle: String?): PeekData =
        PeekData(peekData?.title ?: fallbackTitle).apply {
            ctaText = peekData?.ctaText
            ctaBgColor = peekData?.ctaBgColor
            ribbonBgColor = peekData?.ribbonBgColor
            sourceName = peekData?.sourceName
            setShortUrl(peekData?.shortUrl)
        }

    @JvmStatic
    fun toCtaViewConfig(config: CtaViewConfigDto?): CtaViewConfig? = config?.run {
        CtaViewConfig(height, isFullScreen, hideCrossIcon, removeTopPadding, isDraggable, canShowTitle)
    }

    @JvmStatic
    fun toAppOpenNudgeConfig(config: AppOpenNudgeConfigDto?): AppOpenNudgeConfig? = config?.run {
        AppOpenNudgeConfig(showNudge, nudgeMode, webUrl)
    }

    @JvmStatic
    fun toOciNotificationConfig(config: OciNotificationConfigDto?): OciNotificationConfig? = config?.run {
        OciNotificationConfig(appOpenNotificationConfig?.run {
            AppOpenNotificationConfig(enabled, title, description, iconUrl, ctaText)
        })
    }
}
