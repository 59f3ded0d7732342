/*
 * Turns the SDK's next piece of content, or a stored wallpaper record, into a ContentBean that the
 * lock-screen UI reads. createBean builds a fresh bean from the SDK's current glance, and
 * fillWallpaperBean overwrites the identity, file and ribbon fields of an existing bean from a
 * WallpaperInfo. applyDefaultColors or applyDynamicColors then sets the three background colors
 * and layoutType; they run after the bean exists and replace whatever createBean stored in
 * bgColor, ribbonBgColor and ctaBgColor. createBean also publishes the selected content through
 * AppStoreHolder as a side effect. recentBeans is process-wide state held by the singleton.
 */
package com.selrofen.data

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.selrofen.data.bean.ContentBean
import com.selrofen.data.dynamic.color.ColorFormatter
import com.selrofen.data.dynamic.color.DynamicColorScheme
import com.selrofen.data.dynamic.color.TaglineColors
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.data.service.GlanceApiService
import com.selrofen.data.store.WallpaperInfo
import com.selrofen.utils.DeviceUtils
import com.selrofen.utils.FileUtils
import com.selrofen.utils.PictorialLogger
import glance.content.sdk.model.GlanceContent
import glance.internal.content.sdk.GlanceContentManager2
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import java.util.LinkedList

/**
 * A singleton, so recentBeans is shared by every caller in the process.
 */
object ContentMapper {


    /**
     * Returns null only when the SDK registry is not initialized; otherwise it always returns a
     * bean, even when the glance type is not 1, 2 or 5 and content is null, in which case most
     * fields stay null.
     */
    fun createBean(context: Context, isLockscreen: Boolean): ContentBean? {
        if (!GlanceSdkRegistry.isInitialized()) {
            return null
        }

        val glance = (GlanceSdkRegistry.getGlanceSdk() as GlanceController).nextGlance
        val content : GlanceContent? = when (glance.glanceType) {
            2 -> glance.glanceStory

            1 -> glance.glanceWallpaper

            5 -> glance.glanceSponsored
            else -> null
        }

        // Sponsored content later forces ribbonType to 2, whatever its peek type.
        val isSponsored = glance.glanceType == 5

        // Assigned even when content is null, so an earlier glance stored here is replaced rather
        // than kept.
        AppStoreHolder.glanceContent = content

        // With no content the lookup gets an empty id; if it yields no URI or no path, path falls
        // back to an empty string, and that value is still passed to makeUriWithPermission.
        val path = (GlanceSdkRegistry.getContentManager() as GlanceContentManager2)
            .getThumbnailUri(1, content?.id ?: "")?.path ?: ""
        val uri = FileUtils.makeUriWithPermission(context, path, "com.selrofen.internet.data.provider.FileProvider")

        val iconUrl = content?.peekData?.glanceContext?.icon
        Log.d("GlanceIcon", "Icon: $iconUrl")
        // A var because the context text may be appended below: source "News" with text "Trending"
        // becomes "News Trending", and a null source becomes just "Trending".
        var source = content?.source
        content?.peekData?.glanceContext?.text?.text?.let {
            // The context text is appended unless data usage is restricted, and always when isLockscreen is set
            if (!(GlanceApiService().isDataSaverEnabled() || GlanceApiService().isDataUsageRestricted()) || isLockscreen) {
                source = if (source == null) it else "$source $it"
            }
        }
        val url = content?.peekData?.glanceContext?.icon
        // One instance serves both getLastDownloadedAtTime and isTaglineRibbonTappable below.
        val service = GlanceApiService()
        val bean = ContentBean().apply {
            id = content?.id
            ctaText =   content?.peekData?.ctaText
            this.uri = uri
            this.path = path
            this.sourceName =  content?.peekData?.sourceName
            this.source =  source
            this.title =   content?.peekData?.title
            // Lines from here through iconSize set fixed styling that does not depend on the
            // content.
            primaryText = ""
            secondaryText = ""
            tagline = null
            ctaTextSize = 14
            ctaTextColor =  "#ff0000"
            titleSize =  18
            titleColor  =  "#ff00ff"
            ribbonTextColor  =  Color.WHITE
            subTextColor  =  Color.WHITE
            subTextSize = 14
            iconTint =  "#ffffff"
            iconSize =  45
            val peekType = content?.peek?.type
            // Example: non-sponsored content with peek type 4 gives 1, and a null or unknown peek
            // type gives 0. Values 0 to 2 come from here, while fillWallpaperBean uses 3.
            ribbonType = if (isSponsored) 2 else
                when(peekType) {
                    1 -> 0
                    4 -> 1
                    5 -> 2
                    else -> 0
                }
            // Uses the SDK controller's userId when the registry is initialized, and the device
            // hash otherwise.
            userId =  if(GlanceSdkRegistry.isInitialized()) (GlanceSdkRegistry.getGlanceSdk() as GlanceController).userId else
                DeviceUtils.getDeviceHash(context)
            lastDownloadedAtTime = service.getLastDownloadedAtTime()
            titleText =   content?.peekData?.title
            subText = content?.peekData?.subText
            // Kotlin's uppercase() is locale-invariant, so the result does not depend on the
            // device language.
            ctaTextUpper = content?.peekData?.ctaText?.uppercase()
            ctaBgColor = content?.peekData?.ctaBgColor
            isTappable = service.isTaglineRibbonTappable()
            ribbonBgColor = content?.peekData?.ribbonBgColor
            // Built from peekData.iconUrl, a different field from the glanceContext icon used for
            // iconDataUri.
            iconUri = FileUtils.fetchIconUriFromUrl(context, content?.peekData?.iconUrl, "com.selrofen.internet.data.provider.FileProvider")
            ribbonTextUpper = content?.peekData?.glanceContext?.text?.text?.uppercase()
            // One known icon payload is replaced by a bundled image, any other is wrapped as a data URI
            iconDataUri =  if(url != null) {
                if("PHN2ZyB3aWR0aD0iMzYiIGhlaWdodD0iMTUiIHZpZXdCb3g9IjAgMCAzNiAxNSIgZmlsbD0ibm9uZSIgeG1sbnM9Imh0dHA6Ly93d3cudzMub3JnLzIwMDAvc3ZnIj4KPGcgb3BhY2l0eT0iMC45Ij4KPHJlY3Qgd2lkdGg9IjM2IiBoZWlnaHQ9IjE1IiByeD0iNCIgZmlsbD0iI0ZDMDI0RCIvPgo8cGF0aCBkPSJNMTUuNjY1IDEwLjIzMzRIMTguNDUzMVYxMUgxNC43NjY2VjMuODkwNjJIMTUuNjY1VjEwLjIzMzRaTTIwLjQ1NTEgMTFIMTkuNTYxNVYzLjg5MDYySDIwLjQ1NTFWMTFaTTI0LjA1MzcgOS42Mjc5M0wyNS42Nzk3IDMuODkwNjJIMjYuNjYxMUwyNC40NDkyIDExSDIzLjY2OEwyMS40NjA5IDMuODkwNjJIMjIuNDM3NUwyNC4wNTM3IDkuNjI3OTNaTTMxLjAzNjEgNy43MTM4N0gyOC41MjE1VjEwLjIzMzRIMzEuNDUxMlYxMUgyNy42Mjc5VjMuODkwNjJIMzEuNDAyM1Y0LjY2MjExSDI4LjUyMTVWNi45NDcyN0gzMS4wMzYxVjcuNzEzODdaIiBmaWxsPSJ3aGl0ZSIvPgo8cGF0aCBkPSJNNy40NjYzNiA2LjE4ODYzQzYuNzQzMzIgNi4xODg2MyA2LjE1NDk3IDYuNzc2OTkgNi4xNTQ5NyA3LjUwMDAzQzYuMTU0OTcgOC4yMjMwNiA2Ljc0MzMyIDguODExNDIgNy40NjYzNiA4LjgxMTQyQzguMTg5NCA4LjgxMTQyIDguNzc3NzUgOC4yMjMwNiA4Ljc3Nzc1IDcuNTAwMDNDOC43Nzc3NSA2Ljc3Njk5IDguMTg5NCA2LjE4ODYzIDcuNDY2MzYgNi4xODg2M1oiIGZpbGw9IndoaXRlIi8+CjxwYXRoIGQ9Ik05Ljg5NzcyIDQuMzQ1NThINS4wNDIwMkM0LjQ2Nzg0IDQuMzQ1NTggNCA0LjgxMzQzIDQgNS4zODc2MVY5LjYxMjQyQzQgMTAuMTg2NiA0LjQ2MDc2IDEwLjY1NDQgNS4wMzQ5NCAxMC42NTQ0QzUuMDM0OTQgMTAuNjU0NCA1LjAzNDkzIDEwLjY1NDQgNS4wNDIwMiAxMC42NTQ0SDkuODk3NzJDMTAuNDcxOSAxMC42NTQ0IDEwLjkzOTcgMTAuMTg2NiAxMC45Mzk3IDkuNjEyNDJWNS4zODc2MUMxMC45Mzk3IDQuODEzNDMgMTAuNDcxOSA0LjM0NTU4IDkuODk3NzIgNC4zNDU1OFpNMTAuMjgwNSA5LjYwNTMzQzEwLjI4MDUgOS44MTc5OSAxMC4xMTA0IDkuOTg4MTEgOS44OTc3MiA5Ljk4ODExSDUuMDQyMDJDNC44MjkzNiA5Ljk4ODExIDQuNjU5MjQgOS44MTc5OSA0LjY1OTI0IDkuNjA1MzNWNS4zODc2MUM0LjY1OTI0IDUuMTc0OTUgNC44MjkzNiA1LjAwNDgyIDUuMDQyMDIgNS4wMDQ4Mkg5Ljg5NzcyQzEwLjExMDQgNS4wMDQ4MiAxMC4yODA1IDUuMTc0OTUgMTAuMjgwNSA1LjM4NzYxVjkuNjA1MzNaIiBmaWxsPSJ3aGl0ZSIvPgo8L2c+Cjwvc3ZnPgo=" == url) {
                    "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABwAAAAaCAYAAACkVDyJAAAACXBIWXMAACxLAAAsSwGlPZapAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAE7SURBVHgBzZaBUQIxEEV/GAq4DrwStIPrAO1AOtAK0A60gqMD6cDrADsgHYAVxL/MZjyFIXuQAG/mE8KF/bd3ySYOPUIIt2wq5MU75zz+GTXUKpTjk6rFy+mXFcrjqbsxP9rej+/UF/Iyoe6pmnpCL+0FCsC4FbWOHqPetTUKwAmzYfOt3WqEM3Pdhrp8PnQJLak2TvchQSJtYlx7YJ3NEv/1Oq4zZagBHw8MeZHsYSBpKNNaAiLNzDDG9A4b2Gj05k42HFLMsxh6GNnZFY4xZJCOzQZp5oYx5nU4TVz31CtyGTJLKezP2J+ppx4sj1MYwwgDvumO0qjEXLayhRZoG9ZKcwqDK01OLmIYn3+NAuhuchP7TifCRPue6pAXOc/ECjTd3kEoe0SMLP+kTc3D72EnJzJDZfvaZvkD/uruF/mF6l0AAAAASUVORK5CYII="
                } else {
                    "data:image/png;base64,$url"
                }
            } else null
            // This may be overwritten when applyDefaultColors or applyDynamicColors runs on the
            // bean.
            bgColor = content?.peekData?.glanceContext?.bgColor
        }

        return bean

    }

    /**
     * Returns the repository's store only when the repository reports enabled or the caller forces
     * the fetch; otherwise it returns null and logs nothing.
     */
    fun getWallpaper(lockscreenState: GlanceRepository, forceFetchPersonalWallpaper: Boolean): WallpaperInfo? {

        return if (lockscreenState.isEnabled() || forceFetchPersonalWallpaper) {
            PictorialLogger.logDebug("LockscreenState", "getWallpaper called forceFetchPersonalWallpaper = $forceFetchPersonalWallpaper")
            lockscreenState.getStore()
        } else null

    }

    /**
     * Mutates the given bean in place; fields other than id, path, uri, userId,
     * lastDownloadedAtTime and ribbonType keep the values they had.
     */
    fun fillWallpaperBean( context: Context, info: WallpaperInfo, bean: ContentBean, glanceId: Boolean) {
        with(bean) {
            // With glanceId set, bean id "abc" and info.id 7 give "glanceId__abc__7", but a null
            // bean id stays null. Without it, the id becomes the text of info.id alone.
            id = if (glanceId) id?.let { "glanceId__${it}__${info.id}" } else info.id.toString()

            this.path =  when(info.source){
                TabKeys.TabValues.HIGHLIGHTS -> if (info.url.startsWith("content://com.android.systemui/sign_of_wallpaper", ignoreCase = true))
                    info.url
                else Uri.parse(info.url).path
                else -> info.url
            }
            // Mirrors the path rule: only a HIGHLIGHTS URL without the prefix gets a FileProvider
            // URI built from its path, and every other case clears uri to null.
            this.uri = when(info.source){
                TabKeys.TabValues.HIGHLIGHTS -> if (info.url.startsWith("content://com.android.systemui/sign_of_wallpaper", ignoreCase = true))
                    null
                else FileUtils.makeUriWithPermission(
                    context,
                    Uri.parse(info.url).path,
                    "com.selrofen.internet.data.provider.FileProvider"
                )
                else -> null
            }

            // Always the device hash here, unlike createBean, which prefers the SDK user id.
            userId = DeviceUtils.getDeviceHash(context)
            lastDownloadedAtTime = GlanceApiService().getLastDownloadedAtTime()

            // Distinct from the 0 to 2 range that createBean assigns.
            ribbonType = 3
        }
    }

    /**
     * The three SDK feature strings are used only when all three are non-null. If any one is
     * missing, all three fall back to the fixed colors, so SDK and fallback values are never
     * mixed. For example, a null feature 1 makes all three use the fallbacks.
     */
    fun applyDefaultColors(bean: ContentBean) {
        if (((GlanceSdkRegistry.getGlanceSdk() as GlanceController).getFeatureString(0) != null) &&
            ((GlanceSdkRegistry.getGlanceSdk() as GlanceController).getFeatureString(1) != null) &&
            ((GlanceSdkRegistry.getGlanceSdk() as GlanceController).getFeatureString(2) != null)
        ) {
            bean.ribbonBgColor = (GlanceSdkRegistry.getGlanceSdk() as GlanceController).getFeatureString(0)
            bean.ctaBgColor =
                (GlanceSdkRegistry.getGlanceSdk() as GlanceController).getFeatureString(1)
            bean.bgColor = (GlanceSdkRegistry.getGlanceSdk() as GlanceController).getFeatureString(2)
        } else {
            bean.ribbonBgColor = "#CC000000"
            bean.ctaBgColor = "#FC024D"
            bean.bgColor = "#CC000000"
        }
        // Set in both branches, matching what applyDynamicColors sets.
        bean.layoutType = 1
    }

    /**
     * Every branch below assigns a non-null scheme, so the let block at the end always runs and
     * always replaces the three colors.
     */
    fun applyDynamicColors(bean: ContentBean, context: Context) {
        var dynamicColorScheme : DynamicColorScheme? = null
        // API 34 and later read the platform's named primary color roles; earlier versions take
        // shades of the system_accent1 palette to play the same four roles.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {

            // Check if the system is in dark mode
            val isDarkMode = (context.resources.configuration.uiMode and
                    android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                    android.content.res.Configuration.UI_MODE_NIGHT_YES


            if(isDarkMode) {
                dynamicColorScheme = DynamicColorScheme(
                    colorPrimary = ContextCompat.getColor(
                        context,
                        android.R.color.system_primary_dark
                    ),
                    colorOnPrimary = ContextCompat.getColor(
                        context,
                        android.R.color.system_on_primary_dark
                    ),
                    colorPrimaryContainer = ContextCompat.getColor(
                        context,
                        android.R.color.system_primary_container_dark
                    ),
                    colorOnPrimaryContainer = ContextCompat.getColor(
                        context,
                        android.R.color.system_on_primary_container_dark
                    )
                )
            } else {
                dynamicColorScheme = DynamicColorScheme(
                    colorPrimary = ContextCompat.getColor(
                        context,
                        android.R.color.system_primary_light
                    ),
                    colorOnPrimary = ContextCompat.getColor(
                        context,
                        android.R.color.system_on_primary_light
                    ),
                    colorPrimaryContainer = ContextCompat.getColor(
                        context,
                        android.R.color.system_primary_container_light
                    ),
                    colorOnPrimaryContainer = ContextCompat.getColor(
                        context,
                        android.R.color.system_on_primary_container_light
                    )
                )
            }
        } else {
            // Check if the system is in dark mode
            val isDarkMode = (context.resources.configuration.uiMode and
                    android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                    android.content.res.Configuration.UI_MODE_NIGHT_YES

            // Dark shades are 200/800/700/100 for primary, on-primary, container and on-container;
            // light shades are 600/0/100/900.
            if(isDarkMode) {
                dynamicColorScheme = DynamicColorScheme(
                    colorPrimary = ContextCompat.getColor(
                        context,
                        android.R.color.system_accent1_200
                    ),
                    colorOnPrimary = ContextCompat.getColor(
                        context,
                        android.R.color.system_accent1_800
                    ),
                    colorPrimaryContainer = ContextCompat.getColor(
                        context,
                        android.R.color.system_accent1_700
                    ),
                    colorOnPrimaryContainer = ContextCompat.getColor(
                        context,
                        android.R.color.system_accent1_100
                    )
                )
            } else {
                dynamicColorScheme = DynamicColorScheme(
                    colorPrimary = ContextCompat.getColor(
                        context,
                        android.R.color.system_accent1_600
                    ),
                    colorOnPrimary = ContextCompat.getColor(
                        context,
                        android.R.color.system_accent1_0
                    ),
                    colorPrimaryContainer = ContextCompat.getColor(
                        context,
                        android.R.color.system_accent1_100
                    ),
                    colorOnPrimaryContainer = ContextCompat.getColor(
                        context,
                        android.R.color.system_accent1_900
                    )
                )
            }
        }
        // The night-mode check repeats the same uiMode mask test as the branches above.
        dynamicColorScheme?.let {
            // Determine if system is in dark mode
            val isDarkMode = (context.resources.configuration.uiMode and
                    android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                    android.content.res.Configuration.UI_MODE_NIGHT_YES

            // Dark mode: ribbon background is the primary container at 0.8 alpha, CTA is
            // on-primary opaque, and the context background is on-primary at 0.8. Light mode:
            // on-primary-container at 0.8, primary opaque, and primary at 0.3.
            val taglineColors =if (isDarkMode) {
                TaglineColors(
                    taglineBackground = ColorFormatter.formatWithAlpha(it.colorPrimaryContainer, 0.8f),
                    ctaBackground = ColorFormatter.formatWithAlpha(it.colorOnPrimary, 1.0f),
                    contextBackground = ColorFormatter.formatWithAlpha(it.colorOnPrimary, 0.8f)
                )
            } else {
                TaglineColors(
                    taglineBackground = ColorFormatter.formatWithAlpha(it.colorOnPrimaryContainer, 0.8f),
                    ctaBackground = ColorFormatter.formatWithAlpha(it.colorPrimary, 1.0f),
                    contextBackground = ColorFormatter.formatWithAlpha(it.colorPrimary, 0.3f)
                )
            }

            bean.ribbonBgColor = taglineColors.taglineBackground
            bean.ctaBgColor = taglineColors.ctaBackground
            bean.bgColor = taglineColors.contextBackground
            bean.layoutType = 1
        }
    }

    /**
     * One list for the whole process, held by the singleton; java.util.LinkedList has no internal
     * synchronization.
     */
    val recentBeans = LinkedList<ContentBean>()
}
