/*
 * Assembles a cursor describing the current pictorial content. It first compares the device region
 * with the stored one; on a change it resets state and ends the process. Otherwise it picks a
 * ContentBean according to whether the SDK is enabled. It then sets tagline visibility or colors
 * from SDK config flags. The bean is stored in the shared ContentMapper.recentBeans list, and each
 * bean in that list is written as one cursor row. The result holds at most one row, and row values
 * follow the column array order.
 */
package com.selrofen.app.data

import android.content.Context
import android.content.res.Resources
import android.database.MatrixCursor
import com.selrofen.app.data.provider.PictorialProvider
import com.selrofen.app.utils.GlanceAppUtils
import com.selrofen.data.ContentMapper
import com.selrofen.data.DataUtils
import com.selrofen.data.PictorialSettings
import com.selrofen.data.StringIds
import com.selrofen.data.bean.ContentBean
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.data.service.GlanceApiService
import com.selrofen.data.store.PreferenceStore
import com.selrofen.utils.DeviceUtils
import com.selrofen.utils.PictorialLogger
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.JsonSerializer
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import kotlin.system.exitProcess

/**
 * Builds the {@link MatrixCursor} with the current pictorial content.
 *
 * <p>The wallpaper repository is obtained through {@link DataUtils#getEntryPoint(Context)}.
 */
object PictorialDataHelper {

    private val TAG = "PictorialDataHelper"
    /**
     * Created lazily on first use, which in this file happens only on the region-change path.
     */
    private val glanceApiService by lazy { GlanceApiService() }

    fun getImages(context: Context): MatrixCursor {
        // The order matters: each addRow below must supply exactly 35 values in this column order.
        val columns = arrayOf(
            "imageId", "groupId", "groupType", "fileUri", "filePath", "copyrightDesc",
            "clickText", "webUrl", "instantApp", "deepLink", "title", "content", "titleSize",
            "titleColor", "contentSize", "contentColor", "viewButtonBackground", "viewButtonPressedId",
            "viewButtonSize", "viewButtonColor", "viewButtonMarginLeft", "contentType", "uuid",
            "lastUpdateTime", "ttTitle", "ttSubText", "ttCtaText", "ttCtaBackgroundColor",  "ttIsRibbonTappable",
            "ttRibbonBackgroundColor", "ttIconUrl", "ttGlanceContextIcon", "ttGlanceContextText",
            "ttContextBackgroundColor","showTagline"
        )

        // on a region change the new region is stored and reported, then the process exits
        val region =  DataUtils.getDeviceRegion(context)
        val store: PreferenceStore? = AppStoreHolder.getStore()
        if (store != null) {
            val preferences = store.sharedPreferences
            // A stored user-in-settings flag is cleared through the store's own setter on every
            // call that reaches here.
            if(preferences.getBoolean("glance.user.in.settings",false)){
                store.setUserInSettings(false)
            }
            val currentRegion = preferences.getString("glance.current.region", null)
            // When no region is stored yet, nothing is written and the reset is skipped. The
            // comparison is case-sensitive, so "in" against "IN" counts as a change.
            if (currentRegion != null && !currentRegion.equals(region, ignoreCase = false)) {
                // commit() writes synchronously, so the new region and the restart flag reach disk
                // before exitProcess; apply() writes to disk asynchronously and could lose them.
                preferences.edit().putString("glance.current.region", region)
                    .putBoolean("glance.enable.on.restart", true).commit()
                val productKeySdk = context.getString(StringIds.region_change)
                // Reports glance as disabled, passing the region_change string as the first
                // argument.
                glanceApiService.setGlanceStatus(productKeySdk, false, context, false, null)
                try {
                    // A failed change notification is only logged and does not stop the exit.
                    context.contentResolver.notifyChange(PictorialProvider.appDataClearUrl, null)
                } catch (ignore: Exception) {
                PictorialLogger.logError(TAG, ignore.message)
                }
                // Ends the process, so this path never returns a cursor.
                exitProcess(0)
            }
        }
        // Runs whether or not a store exists, before any row is built.
        GlanceAppUtils.checkTaglineStateForPw(context)
            val count = 35
            // MatrixCursor's second argument is the initial row capacity, not the column count; it
            // only presizes storage.
            val matrixCursor = MatrixCursor(columns, count)

            // Without an AppStoreHolder instance the cursor is returned with its columns and no
            // rows.
            if (AppStoreHolder.instance != null) {
                var contentBean: ContentBean? = null
                val homeRepo = DataUtils.getEntryPoint(context)
                val pictorialSettings = PictorialSettings(context)
                val isTaglineEnabled = pictorialSettings.isTaglineEnabled
                val isSdkEnabled = DataUtils.isSdkEnabled

                if (isSdkEnabled) {
                    // If createBean returns null, contentBean stays null on the SDK path and no
                    // row is added.
                    contentBean = ContentMapper.createBean(context, isTaglineEnabled)
                    if (contentBean != null) {
                        // The tagline flag passed here comes from DataUtils, while createBean
                        // above received the PictorialSettings value.
                        var wallpaper = ContentMapper.getWallpaper(homeRepo, DataUtils.isTaglineEnabled())
                        if (wallpaper != null) {
                            ContentMapper.fillWallpaperBean(context, wallpaper, contentBean, true)
                            // Hides the tagline (0) for contentType 2 when tagline is enabled but
                            // the SDK is not ready: not initialized, config never updated
                            // (timestamp 0 or less), or feature L3 off. Other content types skip
                            // this branch.
                            if (contentBean.contentType == 2 &&
                                DataUtils.isTaglineEnabled() && (!GlanceSdkRegistry.isInitialized() ||
                                        (GlanceSdkRegistry.getGlanceSdk() as GlanceController).configStore.configLastUpdated <= 0 ||
                                        !(GlanceSdkRegistry.getGlanceSdk() as GlanceController).isFeatureL3Enabled())
                            ) {
                                //restrict tagline
                                contentBean.setShowTagline(0)
                            } else if (GlanceSdkRegistry.isInitialized() &&
                                (GlanceSdkRegistry.getGlanceSdk() as GlanceController).configStore.configLastUpdated > 0 &&
                                (GlanceSdkRegistry.getGlanceSdk() as GlanceController).isFeatureM3Enabled()
                            ) {
                                //show tagline
                                try {
                                    // Reached when the first branch does not apply and the SDK is
                                    // initialized, its config is updated, and M3 is on.
                                    // showTagline keeps the value fillWallpaperBean set, and only
                                    // colors change; Android 12 or higher gets dynamic colors.
                                    if (DeviceUtils.isAndroid12OrHigher()) {
                                        ContentMapper.applyDynamicColors(contentBean, context)
                                    } else {
                                        ContentMapper.applyDefaultColors(contentBean)
                                    }
                                } catch (ex: Resources.NotFoundException) {
                                    // A missing color resource or a null during coloring falls
                                    // back to default colors, so both failures still leave colors
                                    // applied.
                                    PictorialLogger.logDebug("PwTagline", "Color resource not found")
                                    ContentMapper.applyDefaultColors(contentBean)
                                } catch (ex: NullPointerException) {
                                    PictorialLogger.logDebug("PwTagline", "Null pointer exception while applying dynamic color")
                                    ContentMapper.applyDefaultColors(contentBean)
                                }

                            } else {
                                // Every remaining case forces the tagline visible. For example,
                                // contentType other than 2 with config updated but M3 off lands
                                // here.
                                contentBean.setShowTagline(1)
                            }
                        }
                    }
                } else if (!isSdkEnabled) {
                    // With the SDK off, a repository wallpaper is used with tagline false. If none
                    // exists, the bean comes from createBean, which may still be null.
                    val wallpaper = ContentMapper.getWallpaper(homeRepo, false)
                    if (wallpaper != null) {
                        contentBean = ContentBean()
                        ContentMapper.fillWallpaperBean(context, wallpaper, contentBean, false)
                    } else {
                        contentBean = ContentMapper.createBean(context, isTaglineEnabled)
                    }
                }

                // recentBeans is shared ContentMapper state and is cleared on each call, so it
                // holds at most this call's bean. If it is null, no row is added even when a bean
                // exists, since orEmpty below yields nothing.
                val recentBeans = ContentMapper.recentBeans
                recentBeans?.clear()
                if (contentBean != null) {
                    Logger.debug("taglineTest, json is %s", JsonSerializer.toJson(contentBean, true))
                    recentBeans?.add(contentBean)
                }

                for (bean in recentBeans.orEmpty()) {
                    Logger.debug("glance data = %s", JsonSerializer.toJson(bean, true))
                    // groupId is written as null in every row; each other value matches the
                    // columns array position by position.
                    matrixCursor.addRow(arrayOf<Any?>(
                        bean.imageId, null, bean.groupType, bean.fileUri, bean.filePath,
                        bean.copyrightDesc, bean.clickText, bean.webUrl, bean.instantApp,
                        bean.deepLink, bean.title, bean.content, bean.titleSize,
                        bean.titleColor, bean.contentSize, bean.contentColor, bean.viewButtonBackground,
                        bean.viewButtonPressedId, bean.viewButtonSize, bean.viewButtonColor,
                        bean.viewButtonMarginLeft, bean.contentType, bean.uuid, bean.getLastUpdateTime(),
                        bean.ttTitle, bean.ttSubText, bean.ttCtaText, bean.ttCtaBackgroundColor,
                        bean.getTtIsRibbonTappable(), bean.ttRibbonBackgroundColor, bean.ttIconUrl,
                        bean.ttGlanceContextIcon , bean.ttGlanceContextText,
                        bean.ttContextBackgroundColor, bean.getShowTagline()
                    ))
                }
            }
            // Callers receive the declared columns even when the cursor has zero rows.
            return matrixCursor
        }
}
