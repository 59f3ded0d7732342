/*
 * Exposes lock-screen pictorial settings read from Android system settings, mostly through
 * ContentQueryHelper.readSystemInt. Every property getter re-reads the setting on each access, so
 * values are never cached. Some getters catch exceptions and return a fallback, while others let
 * the exception reach the caller. The play and auto-play keys are chosen once in the companion
 * object according to the Android version.
 */
package com.selrofen.data

import android.content.Context
import android.provider.Settings
import com.selrofen.utils.DeviceUtils
import glance.internal.sdk.commons.Logger
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry

class PictorialSettings(private val context: Context) {
    /**
     * No catch here, so any exception from the read reaches the caller, and through it
     * isAutoPlayEnabled.
     */
    val autoPlayState: Int
        get() = ContentQueryHelper.readSystemInt(context, autoPlayKey)

    /**
     * Returns -1 both when the setting is absent and when the read throws.
     */
    val systemUiVersion: Int
        get() {
            var versionCode = -1
            try {
                versionCode =  Settings.System.getInt(context.contentResolver, "oplus_customize_pictorial_version_code", -1)
            } catch(e: Exception) {
                Logger.logError(e, "Exception in getSystemUiVersion()")
            }
            return versionCode
        }

    /**
     * Returns -1 when the read throws, which isTaglineEnabled then treats as off.
     */
    val taglineState: Int
        get() {
            try {
                return ContentQueryHelper.readSystemInt(context, "oplus_customize_pictorial_tagline")
            } catch (e: Exception) {
                Logger.logError(e, "Exception in getTaglineState()")
            }
            return -1
        }

    val isPlayEnabled: Boolean
        get() = ContentQueryHelper.readSystemInt(context, enablePlayKey) == 1

    val isAutoPlayEnabled: Boolean
        get() = autoPlayState == 1

    /** The activation check switches this availability flag off (0) on a device not eligible for Glance. */
    fun isEligible(): Boolean =
        Settings.System.getInt(context.contentResolver, "oplus_customize_other_pictorial_available", 1) != 0

    /** The user has switched Glance off in the lock-screen settings. */
    fun isOptedOut(): Boolean = !isPlayEnabled

    /**
     * Only a stored 1 gives true, but a failed read also gives true.
     */
    val swipeLeftGestureState2: Boolean
        get() {
            try {
                val state = ContentQueryHelper.readSystemInt(context, "swipe_left_display_content")
                return state == 1
            } catch (e: Exception) {
                Logger.logError(e, "Exception in getSwipeLeftGestureState()")
            }
            return true
        }

    /**
     * A system value other than 1 gives false. With a value of 1, the result is true when the SDK
     * is uninitialized, when its config has never been updated (time 0 or less), or when the
     * config's taglineState is 0.
     */
    val isTaglineEnabled: Boolean
        get() = if (taglineState == 1) {
            if (GlanceSdkRegistry.isInitialized()) {
                (GlanceSdkRegistry.getGlanceSdk() as GlanceController).configStore.configLastUpdated <= 0L ||
                        ((GlanceSdkRegistry.getGlanceSdk() as GlanceController).configStore.taglineState == 0)
            } else {
                true
            }
        } else {
            false
        }


    companion object {
        /**
         * Companion values are computed once, when the class is first used, and are not
         * re-evaluated afterwards.
         */
        val enablePlayKey: String =
            if (DeviceUtils.isAndroid12OrHigher()) "oplus_customize_pictorial_enable_play" else "oppo_pictorial_enable_play"

        val autoPlayKey: String =
            if (DeviceUtils.isAndroid12OrHigher()) "oplus_customize_pictorial_auto_play" else "oppo_pictorial_auto_play"

        val applyKey: String =
            if (DeviceUtils.isAndroid12OrHigher()) "oplus_customize_pictorial_apply" else "oppo_pictorial_apply"
    }
}
