/*
 * Bundles several single-method callbacks in one class, each casting target to the object it acts
 * on; only d branches on tag. apply records every cursor row on the event store with reason
 * MESSAGE_TOO_OLD, and execute passes each entry from job.b.D() to job.c.a. e closes a fragment's
 * native keyboard, and d either selects a category view holder or forwards a state code to the
 * shared j.a instance.
 */
package androidx.media3.exoplayer

import android.database.Cursor

import com.selrofen.ui.LanguagesCategoriesActivity
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.k
import com.google.android.datatransport.runtime.scheduling.persistence.r
import com.valberen.sau.common.compatible.`f$a`

import glance.internal.sdk.wakeup.WakeupCallbacks
import glance.render.sdk.GameView
import glance.ui.sdk.bubbles.keyboard.LatinKeyboardView
import glance.ui.sdk.fragment.WebGameFragment
import glance.ui.sdk.view.CategoriesViewHolder
import glance.ui.sdk.view.CategoryPicker
import glance.ui.sdk.webUi.KeyboardHighLightBridgeCallBack

class c0(
    private val target: Any,
    private val tag: Int,
) : r0.e,
    CategoryPicker.Listener,
    com.google.android.datatransport.runtime.synchronization.a.a_2<Any?>,
    r.a<Any?, Any?>,
    com.valberen.sau.common.compatible.a.a_2,
    GameView.Listener,
    WakeupCallbacks.NudgeCallback,
    LatinKeyboardView.Listener {

    override fun apply(arg0: Any?): Any? {
        val eventStore = target as r
        val cursor = arg0 as Cursor
        // Column 0 is read as an int and column 1 as a string, so the query behind this cursor
        // must select them in that order; an empty cursor records nothing.
        while (cursor.moveToNext()) {
            eventStore.h(
                cursor.getInt(0),
                LogEventDropped.Reason.MESSAGE_TOO_OLD,
                cursor.getString(1),
            )
        }
        return null
    }

    override
    fun d(state: Int) {
        when (tag) {
            1 -> {
                val activity = target as LanguagesCategoriesActivity
                val categories = activity.adapter.items
                // Only the first item whose type is 2 is selected, and the method returns right
                // after; when no item matches it returns without effect.
                for (i in 0 until categories.size) {
                    if (categories[i].type == 2) {
                        val binding = activity.binding
                        (binding.recyclerView
                            .I(i) as CategoriesViewHolder).onSelected()
                        return
                    }
                }
                return
            }

            else -> {
                // For any tag other than 1, state -2 calls c() and -1 calls d() on j.a; every
                // other state is ignored.
                if (state != -2) {
                    if (state == -1) {
                        (com.valberen.sau.common.compatible.j.a as `f$a`).d()
                    }
                } else {
                    (com.valberen.sau.common.compatible.j.a as `f$a`).c()
                }
            }
        }
    }

    override fun e() {
        val callBack: KeyboardHighLightBridgeCallBack? =
            (target as WebGameFragment).keyboardHighLightCallBack
        // The callback is optional, so nothing happens when the fragment has none set.
        if (callBack != null) {
            callBack.closeNativeKeyboard()
        }
    }

    override fun execute(): Any? {
        val job = target as k
        val pendingEvents = job.b.D()
        // Each item from D() is passed to c.a with the fixed value 1, and null is returned in all
        // cases.
        for (transportContext in pendingEvents)
            job.c.a(transportContext, 1)
        return null
    }
}
