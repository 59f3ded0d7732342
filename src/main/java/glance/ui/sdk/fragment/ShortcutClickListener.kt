/*
 * Handles two unrelated clicks chosen by kind. Kind 0 confirms pinning an app shortcut from the
 * shortcut dialog, and any other kind toggles an item in the language selection list. The subject,
 * owner and binding fields are cast to the types each branch needs.
 */
package glance.ui.sdk.fragment

import android.view.View
import android.content.pm.ShortcutManager
import androidx.lifecycle.lifecycleScope
import glance.render.sdk.PostUnlockIntentHandler
import glance.render.sdk.utils.AccessibilityUtil
import glance.ui.sdk.databinding.AppShortcutBinding
import glance.ui.sdk.onboarding.adapter.LanguageSelectionAdapter
import glance.ui.sdk.onboarding.models.ScreenContent
import kotlinx.coroutines.launch

class ShortcutClickListener(
    val subject: Any?,
    val kind: Int,
    val owner: Any,
    val binding: Any,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val shortcutManager = subject as ShortcutManager?
                val dialogFragment = owner as AppShortcutDialogFragment
                val dialogBinding = binding as AppShortcutBinding
                // With no shortcut manager or no pin support, the click does nothing, not even the
                // analytics event.
                if (shortcutManager != null && shortcutManager.isRequestPinShortcutSupported) {
                    dialogFragment.analytics.appShortcutEvent(dialogFragment.glanceId, "user_confirmation")
                    // On a locked screen, pinning is deferred. The pending flag is saved both in
                    // the store and on the unlock handler, the handler is registered for unlock,
                    // and the dialog is dismissed.
                    if (AccessibilityUtil.isKeyguardLocked(dialogFragment.context)) {
                        // The shortcut is handled once the device has been unlocked
                        dialogFragment.uiConfigStore.setShortcutPendingOnUnlock(true)
                        val handler = PostUnlockIntentHandler.getInstance()
                        val context = dialogFragment.context
                        handler.pendingShortcutRequest = true
                        handler.registerForUnlock(context)
                        if (dialogFragment.context != null) {
                            dialogFragment.userActionHelper.onAppShortcutConfirmed(
                                dialogFragment.bubbleViewModel.currentSource
                            )
                        }
                        dialogFragment.dismissDialog()
                    } else {
                        // On an unlocked screen, pinShortcut runs in a coroutine tied to the
                        // fragment's lifecycle, so the lines after this launch run before pinning
                        // finishes.
                        dialogFragment.lifecycleScope.launch {
                            dialogFragment.pinShortcut()
                        }
                    }
                    // Both paths hide the confirm button and record the confirmation in the store.
                    dialogBinding.confirmButton.visibility = View.INVISIBLE
                    dialogFragment.uiConfigStore.onAppShortcutConfirmed()
                }
            }

            else -> {
                val screenContent = subject as ScreenContent
                val holder = owner as LanguageSelectionAdapter.LanguageViewHolder
                val adapter = binding as LanguageSelectionAdapter
                // Disabled items ignore clicks. Otherwise the item flips between selected and
                // unselected, the holder redraws it, and the listener, if set, receives the
                // current selections and the item's id.
                if (!screenContent.isDisabled) {
                    screenContent.isSelected = !screenContent.isSelected
                    holder.updateSelection(screenContent)
                    adapter.g(holder.f())
                    adapter.onSelectionChanged?.invoke(adapter.selections, screenContent.id ?: "")
                }
            }
        }
    }
}
