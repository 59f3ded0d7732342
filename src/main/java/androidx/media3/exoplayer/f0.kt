/*
 * Adapts one target object to four callbacks, each casting target to its own type. a shifts a
 * tooltip as the view scrolls, and c counts down a latch whenever a task completes, whatever its
 * outcome. d maps state codes to calls on the shared j.a instance, and invoke copies m and l from
 * the binding context into a builder through c0.
 */
package androidx.media3.exoplayer

import androidx.core.widget.NestedScrollView

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.valberen.sau.common.compatible.`f$a`

import glance.ui.sdk.utils.ViewTooltip

import java.util.concurrent.CountDownLatch

class f0(
    private val target: Any,
) : androidx.media3.common.util.o.a<Any?>,
    Continuation<Any?, Any?>,
    com.valberen.sau.common.compatible.a.a_2,
    NestedScrollView.c {
    override fun a(nestedScrollView: NestedScrollView, x: Int, y: Int) {
        val tooltip = target as ViewTooltip
        // translationY is lowered by x - y, so x 120 and y 100 move the tooltip up by 20 pixels.
        tooltip.tooltipView.translationY -= x - y
    }

    override fun c(task: Task<Any?>): Any? {
        val latch = target as CountDownLatch
        latch.countDown()
        return null
    }

    override
    fun d(state: Int) {
        // State -2 calls c() and -1 calls b(); other states do nothing.
        if (state != -2) {
            if (state == -1) {
                (com.valberen.sau.common.compatible.j.a as `f$a`).b()
            }
        } else {
            (com.valberen.sau.common.compatible.j.a as `f$a`).c()
        }
    }

    override fun invoke(arg0: Any?) {
        val bindingContext = target as p1
        val builder = arg0 as androidx.media3.common.u.b
        builder.c0(bindingContext.m, bindingContext.l)
    }
}
