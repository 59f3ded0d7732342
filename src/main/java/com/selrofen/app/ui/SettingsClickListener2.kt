/*
 * Dispatches a click by actionType to one of four actions, casting target to the type its branch
 * expects. The actions open the about page, run the glance state check, toggle the
 * show-on-lockscreen switch or finish the personal photo prompt. Every value other than 0 to 2
 * takes the prompt branch.
 */
package com.selrofen.app.ui

import android.view.View
import com.coui.appcompat.widget.COUISwitch
import com.selrofen.ui.personalPhoto.PersonalPhotoPrompt

// Click handler shared by several settings screens; actionType selects the action.
class SettingsClickListener2(
    @JvmField val target: Any,
    @JvmField val actionType: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> { val owner = target as NewBaseSettingFragment
                owner.openAboutPage()
            }
            1 -> { val fragment = target as NewSettingsFragment
                fragment.checkGlanceStateChangingByUser()
            }
            2 -> { val fragment = target as OldBaseSettingFragment<*>
                val showOnLockscreenSwitch: COUISwitch? = fragment.getShowOnLockscreenSwitch()
                if (showOnLockscreenSwitch != null) {
                    fragment.toggleChecked(showOnLockscreenSwitch)
                }
            }
            else -> { val prompt = target as PersonalPhotoPrompt
                val callback = prompt.callback
                // The callback runs before the prompt's own done handling.
                callback.onDone()
                prompt.onDoneClicked()
            }
        }
    }
}
