/*
 * Dispatches one click to one of six actions, chosen by actionType and applied to target, which
 * each branch casts to the type it expects. A target of the wrong type for its actionType throws
 * ClassCastException at click time, so whoever creates the listener must pair them correctly.
 * Values 0 to 4 each have a branch, and every other value takes the bottom-fragment dismiss path.
 */
package com.selrofen.app.ui

import android.content.Context
import android.content.Intent
import android.view.View
import com.selrofen.internet.ui.LanguagesCategoriesActivity
import com.selrofen.ui.privacy.DeviceIdentifierActivity
import com.selrofen.updatemanager.UpdateManager
import glance.sdk.feature_registry.FeatureOptionsKt
import glance.sdk.GlanceAnalytics
import glance.ui.sdk.bubbles.views.Type2ToType1BottomFragment
import kotlinx.coroutines.launch

// Click handler shared by several screens; actionType selects the action.
class ActionClickListener2(
    @JvmField val target: Any,
    @JvmField val actionType: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> { val f = target as NewSettingsFragment
                // Launches SetupListenersAction for f as a coroutine block and returns without
                // waiting for it.
                com.google.android.play.core.appupdate.d.n(f).launch(block = SetupListenersAction(f, null))
            }
            1 -> { val fragment = target as OldBaseSettingFragment<*>
                val context: Context? = fragment.getContext()
                var langIntent: Intent? = null
                if (context != null) {
                    langIntent = Intent(context, LanguagesCategoriesActivity::class.java)
                }
                fragment.startActivity(langIntent)
            }
            2 -> { val owner = target as SAUActivity
                owner.finish()
            }
            3 -> { val owner = target as DeviceIdentifierActivity
                owner.finish()
            }
            4 -> { val owner = target as UpdateManager
                val appUpdateManager = owner.appUpdateManager
                // With no update manager present, the click does nothing.
                if (appUpdateManager != null) {
                    appUpdateManager.b()
                    return
                }
                return
            }
            else -> { val owner = target as Type2ToType1BottomFragment
                // Only a checked box writes the option; an unchecked box leaves any earlier stored
                // value in place.
                if (owner.isDontShowAgainChecked()) {
                    owner.getFeatureRegistry().updateFeature("glance.type2.to.type1.user.input",
                        FeatureOptionsKt.toBooleanOption(true))
                }
                GlanceAnalytics.logEvent(if (owner.isDontShowAgainChecked()) "cl_dismiss_checked"
                    else "cl_dismiss_unchecked", owner.impressionId)
                // The animation starts after the event is logged, on both the checked and
                // unchecked paths.
                owner.startAnimation()
            }
        }
    }
}
