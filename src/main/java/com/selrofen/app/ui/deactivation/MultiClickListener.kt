/*
 * Another type-coded click dispatcher: each branch casts target to the class it needs, so a wrong
 * target throws ClassCastException at click time. The branches select a reason, flip a settings
 * switch, apply a wallpaper edit, open settings, or forward a category click.
 */
package com.selrofen.app.ui.deactivation

import android.content.Intent
import android.view.View
import androidx.media3.exoplayer.w
import com.selrofen.ui.BaseSettingActivity
import com.selrofen.ui.personalPhoto.EditWallpaperBottomSheet
import glance.render.sdk.PostUnlockIntentHandler
import glance.render.sdk.utils.AccessibilityUtil
import glance.ui.sdk.profile.domain.MenuUseCaseImpl
import glance.ui.sdk.view.CategoriesViewHolder

// Shared click listener; type selects which action runs on target.
internal class MultiClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                with(target as ReasonViewHolder) {
                    // Clicking a reason that is already selected does nothing, so the listener
                    // hears only about changes.
                    if (!reason.selected) {
                        listener.onPositionChanged(e())
                    }
                }
            }

            1 -> {
                with(target as BaseSettingActivity) {
                    with(turnOnSwitch) {
                        // Changing isChecked also fires the switch's checked-change listener, if
                        // one is set.
                        isChecked = !isChecked
                    }
                }
            }

            2 -> {
                with(target as EditWallpaperBottomSheet){
                    callback.onAction()
                    refreshWallpaper()
                }
            }

            3 -> {
                with (target as MenuUseCaseImpl) {
                    // When accessibility is off, the alternate strategy runs and the settings
                    // intent is never built.
                    if (!AccessibilityUtil.isEnabled(context)) {
                        blockAlternateMenuStrategy.execute(context)
                        return@with
                    }
                    val intent = Intent("glance.action.launch.settings").apply {
                        setPackage(context.packageName)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    PostUnlockIntentHandler.getInstance().launchAfterUnlock(context, intent, sourceProvider.get("interim.menu.setting"), null)
                }
            }

            else -> {
                (target as CategoriesViewHolder).apply {
                    // Nothing happens when the holder has no click listener.
                    clickListener?.let {
                        (it as w).d(e())
                    }
                }

            }
        }
    }
}
