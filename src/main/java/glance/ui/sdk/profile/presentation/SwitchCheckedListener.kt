package glance.ui.sdk.profile.presentation

import android.widget.CompoundButton
import glance.render.sdk.extensions.setVisibilityState
import glance.render.sdk.utils.AccessibilityUtil
import glance.ui.sdk.databinding.MenuCommonItemBinding
import glance.ui.sdk.model.MenuItemModel

/**
 * A menu row's switch: the item keeps the new state, the child lock's picker follows it (shown while
 * the lock is on and accessibility is off), and the listener hears the change.
 */
class SwitchCheckedListener(
    private val adapter: MenuAdapter,
    private val menuItem: MenuItemModel,
    private val binding: MenuCommonItemBinding,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        menuItem.visible = checked
        if (menuItem.id == "child_lock") {
            binding.childLockTimer.childTimerLayout.setVisibilityState(
                checked && !AccessibilityUtil.isEnabled(button.context), false
            )
        }
        adapter.listener.onToggleChanged(menuItem, checked)
    }
}
