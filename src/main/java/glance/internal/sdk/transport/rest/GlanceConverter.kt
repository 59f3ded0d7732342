package glance.internal.sdk.transport.rest

import android.content.Context
import glance.content.sdk.model.DislikeProperty
import glance.content.sdk.model.GlanceContent
import glance.content.sdk.model.GlanceContentHolder
import glance.content.sdk.model.PeekData
import glance.content.sdk.model.RelativeTime
import glance.internal.sdk.transport.rest.api.model.BubbleDetails
import glance.internal.sdk.transport.rest.api.model.Glance
import glance.internal.sdk.transport.rest.api.model.GlanceType

/** Turns a glance of the backend's batch into the content model the content store keeps. */
object GlanceConverter {

    /**
     * The glance's id, type (sponsored 5, a web peek 3, a native video 4, else a wallpaper glance 1), peek (a web peek's page, a native video's clip and summary, an article's summary and call to action), peek data (the glance title, else the title of its
     * bubble), its bubble (the highlights feed's), whether it can be disliked, a sponsored glance's GAM PG ad unit, image (its first supported size) and when it was last updated. The compact-asset settings change nothing here.
     */
    @JvmStatic
    fun toContentHolder(glance: Glance, bubble: BubbleDetails?, context: Context,
                        useCompactAsset: Boolean, compactAssetMaxDelta: Int): GlanceContentHolder {
        val content = GlanceContent()
        GlanceContent.setId(content, glance.id)
        val peek = RestModelMapper.toPeek(glance.peek)?.takeIf { it.type == 3 || it.type == 1 || it.type == 4 }
        GlanceContent.setType(if (glance.type == GlanceType.SPONSORED) 5 else peek?.type ?: 1, content)
        peek?.let { GlanceContent.setPeek(content, it) }
        GlanceContent.setGamPgAdUnitId(content, glance.gamPgAdUnitId)
        GlanceContent.setPeekData(content, PeekData(glance.title ?: bubble?.title))
        GlanceContent.setBubbleId(content, glance.bubbleId ?: bubble?.id)
        glance.dislikeProperty?.let { GlanceContent.setDislikeProperty(content, DislikeProperty(it.isDislikeEnabled, it.options, it.isUndoEnabled)) }
        val holder = GlanceContentHolder()
        GlanceContentHolder.setId(holder, glance.id)
        GlanceContentHolder.setContent(holder, content)
        GlanceContentHolder.setImageUrl(holder, glance.image?.supportedImages?.firstOrNull()?.url)
        GlanceContentHolder.setCreatedTime(holder, RelativeTime.fromTimeInMillis(glance.updatedAtInSecs * 1000))
        return holder
    }

    /** Ids of the categories the glance belongs to. */
    @JvmStatic
    fun toCategories(glance: Glance): List<String> = glance.categories.orEmpty()
}
