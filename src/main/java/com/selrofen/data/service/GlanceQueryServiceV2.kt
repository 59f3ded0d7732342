package com.selrofen.data.service

import android.content.Context
import android.os.Bundle
import com.android.keyguard.glance.GlanceLockscreenWallpaper
import com.android.keyguard.glance.LockscreenWidget
import com.android.keyguard.glance.RenderLockscreenWidget
import com.android.keyguard.glance.utils.Constants
import com.selrofen.data.GlanceRepository
import com.selrofen.data.renderlib.RenderLib
import glance.content.sdk.model.GlanceContent
import glance.sdk.GlanceSdkRegistry

/**
 * The V2 keyguard queries: the glance GlanceQueryService picks next, rendered by the render lib
 * into the lock-screen widget System UI shows.
 */
internal class GlanceQueryServiceV2(
    wallpaperRepo: GlanceRepository,
    private val renderLibManager: RenderLib,
) {

    private val queryService = GlanceQueryService(wallpaperRepo)

    /** The widget of the next glance under "KEY_DATA"; the no-data bundle when there is none. */
    fun getWidgetView(context: Context): Bundle {
        val content = queryService.getGlance(context)?.getSerializable("KEY_GLANCE_CONTENT") as GlanceContent?
            ?: return Constants.BUNDLE_NO_DATA
        val (views, images) = renderLibManager.buildTaglineViews(content, context)
        val widget = RenderLockscreenWidget(views, emptyList(), emptyList(), images, intArrayOf(0, 0, 0, 18))
        // A personal wallpaper carries its image; a glance of the SDK has its stored image.
        val imageUri = content.imageUri
            ?: GlanceSdkRegistry.getContentManager().getThumbnailUri(1, content.id)?.toString() ?: ""
        val wallpaper = GlanceLockscreenWallpaper(content.id, imageUri, content.peekData?.title ?: "")
        return Bundle().apply {
            putParcelable(
                "KEY_DATA",
                LockscreenWidget(arrayListOf(content.id), arrayListOf(imageUri), widget, widget, "", 0, wallpaper)
            )
        }
    }

    fun onPersonalWallpaperSet(context: Context) = queryService.resetPersonalWallpaper(context)
}
