/*
 * Dispatches a click by actionType to one of five actions, each casting target to the type its
 * branch needs, so a mismatched pairing throws ClassCastException. Value 1 has no branch and, like
 * every other unlisted value, falls through to the rating path. The rating path logs the
 * submission, closes the dialog and then opens the store directly. On a locked device it instead
 * builds an analytics bundle and hands a BubblesActivity intent to the post-unlock handler.
 */
package com.selrofen.app.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.coui.appcompat.widget.COUISwitch
import com.selrofen.ui.BaseSettingActivity
import com.selrofen.internet.ui.LanguagesCategoriesActivity
import glance.internal.sdk.commons.Logger
import glance.render.sdk.PostUnlockIntentHandler
import glance.render.sdk.RenderConfig
import glance.render.sdk.utils.AccessibilityUtil
import glance.sdk.analytics.eventbus.events.RatingAnalyticDao
import glance.ui.sdk.bubbles.playstorerating.usecase.PlayStoreAnalyticType
import glance.ui.sdk.bubbles.playstorerating.usecase.PlayStoreAnalyticUseCase
import glance.ui.sdk.bubbles.playstorerating.view.RatingDialog
import glance.ui.sdk.bubbles.views.BubblesActivity

// Click handler shared by several screens; actionType selects the action, any unlisted value submits a rating.
class MultiActionClickListener(
    @JvmField val target: Any,
    @JvmField val actionType: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> { val fragment = target as NewSettingsFragment
                val context = fragment.getContext()
                if (context != null) {
                    fragment.startActivity(Intent(context, RealmeAdvancedSettingsActivity::class.java))
                }
            }
            2 -> { val owner = target as WallpaperMixActivity
                owner.finish()
            }
            3 -> { val context = target as BaseSettingActivity
                context.startActivity(Intent(context, LanguagesCategoriesActivity::class.java))
            }
            4 -> { val couiSwitch = target as COUISwitch
                // Inverts the switch's current state, so each click flips it.
                couiSwitch.setChecked(!couiSwitch.isChecked())
            }
            else -> { val owner = target as RatingDialog
                val analyticsUseCase = owner.analyticsUseCase
                // Without an analytics use case, no event is sent, but the dialog still closes and
                // the redirect still happens.
                if (analyticsUseCase != null) {
                    analyticsUseCase.sendEvent(PlayStoreAnalyticType.SubmitGoogleRating,
                        RatingAnalyticDao(rating = owner.rating.toString()))
                }
                val dialog: Dialog? = owner.dialog
                if (dialog != null) {
                    dialog.dismiss()
                }
                val context: Context = owner.context
                // Unlocked devices go straight to the store and skip all bundle building.
                if (!AccessibilityUtil.isDeviceLocked(context)) {
                    owner.openPlayStore()
                    return
                }
                // On a locked device the redirect goes through the unlock flow
                val intent = Intent(context, BubblesActivity::class.java)
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed when starting an activity
                // from a context that is not an activity.
                intent.setFlags(268435456)
                val useCase = owner.analyticsUseCase
                var extrasBundle: Bundle? = null
                if (useCase != null) {
                    val viewModelProvider = useCase.bubbleViewModelProvider
                    extrasBundle = Bundle()
                    try {
                        // The provider is called anew for each value; a null result leaves that
                        // key null or, for sessionId, absent.
                        val bubbleViewModel = viewModelProvider.invoke()
                        extrasBundle.putString("glanceId", bubbleViewModel?.glanceId)
                        val impressionModel = viewModelProvider.invoke()
                        extrasBundle.putString("impressionId",
                            impressionModel?.getImpressionId(viewModelProvider.invoke()?.glanceId))
                        val sessionModel = viewModelProvider.invoke()
                        if (sessionModel != null) {
                            extrasBundle.putLong("sessionId", sessionModel.analytics.getSessionId(sessionModel.glanceId))
                        }
                        var intentTriggerName = PlayStoreAnalyticUseCase.getIntentTriggerName(useCase.triggerSource)
                        // A null trigger name is stored as an empty string, so the key is always
                        // set once this line is reached.
                        if (intentTriggerName == null) { intentTriggerName = "" }
                        extrasBundle.putString("intentTrigger", intentTriggerName)
                        extrasBundle.putString("unlockEventType", "rating")
                    } catch (e: Exception) {
                        // An exception stops the filling midway, and the partly filled bundle is
                        // still attached below.
                        Logger.warn(e, "Got exception while making bundle from getAnalyticBundle")
                    }
                }
                // With no use case, the extra is set to null.
                intent.putExtra("analytics_bundle", extrasBundle)
                PostUnlockIntentHandler.getInstance().launchAfterUnlock(context, intent,
                    RenderConfig(context.getString(glance.ui.sdk.R.string.glance_unlocking_continue),
                        context.getString(glance.ui.sdk.R.string.redirected_to_play_store), false), null, true, false, null)
            }
        }
    }
}
