/*
 * Renders the fragment's activity viewing zone for sticky creation. Each run builds a fresh
 * StickyCreationDismissAction bound to the current scope. It reuses two actions keyed on the
 * recently created sticky id holder and passes them on with the current visibility, a value from
 * the screen size holder and the deleted flag holder.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.i0
import androidx.compose.runtime.l1
import androidx.compose.ui.unit.i

import com.dorririx.composableRepository.EngagementScope

internal class StickyCreationEngagementContent(
    private val fragment: VibeFragment,
    private val recentlyCreatedStickyId: i0<String?>,
    private val isStickyCreationVisible: i0<Boolean>,
    private val screenSize: l1<i0<i>>,
    private val isStickyDeleted: i0<Boolean>
) : (EngagementScope, Composer, Int) -> Unit {
    override fun invoke(scope: EngagementScope, composer: Composer, changed: Int) {
        // dirty keeps the caller's bits and adds 4 or 2 from composer.I(scope) when none of bits
        // 14 are set; the body is skipped only when dirty and 91 equals 18 and composer.i() is
        // true.
        var dirty = changed
        if ((changed and 14) == 0) {
            dirty = dirty or if (composer.I(scope)) 4 else 2
        }
        if ((dirty and 91) == 18 && composer.i()) {
            composer.C()
            return
        }
        // Built on every run, so it always holds the scope of this run.
        val stickyCreationDismissAction = StickyCreationDismissAction(fragment, isStickyCreationVisible, scope)
        // Cached per key: a new action is only built when the key changed or nothing is stored yet
        composer.u(1157296644)
        val dismissKeyChanged = composer.I(recentlyCreatedStickyId)
        var recentStickyIdDismissAction = composer.v()
        if (dismissKeyChanged || recentStickyIdDismissAction == Composer.Empty) {
            recentStickyIdDismissAction = RecentStickyIdDismissAction(recentlyCreatedStickyId)
            composer.n(recentStickyIdDismissAction)
        }
        composer.H()
        // A separate block with the same key number and holder, so each action is checked on its
        // own.
        composer.u(1157296644)
        val clearKeyChanged = composer.I(recentlyCreatedStickyId)
        var clearRecentStickyIdAction = composer.v()
        if (clearKeyChanged || clearRecentStickyIdAction == Composer.Empty) {
            clearRecentStickyIdAction = ClearRecentStickyIdAction(recentlyCreatedStickyId)
            composer.n(clearRecentStickyIdAction)
        }
        composer.H()
        // isStickyDeleted goes in as the holder itself, while visibility goes in as the value read
        // now.
        @Suppress("UNCHECKED_CAST")
        fragment.activityViewingZone(
            stickyCreationDismissAction,
            recentStickyIdDismissAction as () -> Unit,
            clearRecentStickyIdAction as () -> Unit,
            isStickyCreationVisible.value,
            screenSize.value.value.a,
            isStickyDeleted,
            composer,
            2293760
        )
    }
}
