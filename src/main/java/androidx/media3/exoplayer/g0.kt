/*
 * Implements unrelated callbacks on one object, with target cast to the type each method needs and
 * tag choosing the builder update in invoke. a moves a tooltip with scrolling, and apply records
 * each cursor row as dropped with MAX_RETRIES_REACHED. b builds one entry per track of a group. c
 * copies a finished task's outcome into a TaskCompletionSource, d maps state codes onto j.a, and e
 * sets a tab's custom view, icon and label from the activity's page list.
 */
package androidx.media3.exoplayer

import android.database.Cursor
import android.view.View

import androidx.core.widget.NestedScrollView

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.r
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.tabs.TabLayout
import com.google.common.collect.ImmutableList
import com.valberen.sau.common.compatible.`f$a`

import glance.ui.sdk.bubbles.views.BubblesActivity
import glance.ui.sdk.model.NavigationTab
import glance.ui.sdk.utils.ViewTooltip

import java.util.Objects

class g0(
    private val target: Any,
    private val tag: Int,
) : androidx.media3.common.util.o.a<Any?>,
    r.a<Any?, Any?>,
    Continuation<Any?, Any?>,
    com.valberen.sau.common.compatible.a.a_2,
    com.melravo.playercore.exoplayer.h.h_2.a,
    com.google.android.material.tabs.g.b,
    NestedScrollView.c {

    override fun a(nestedScrollView: NestedScrollView, x: Int, y: Int) {
        val tooltip = target as ViewTooltip
        tooltip.tooltipView.translationY -= x - y
    }

    override fun apply(arg0: Any?): Any? {
        val eventStore = target as r
        val cursor = arg0 as Cursor
        while (cursor.moveToNext()) {
            eventStore.h(
                cursor.getInt(0),
                LogEventDropped.Reason.MAX_RETRIES_REACHED,
                cursor.getString(1),
            )
        }
        return null
    }

    override
    fun b(
        rendererIndex: Int,
        group: androidx.media3.common.x,
        formatSupport: IntArray,
    ): ImmutableList<*> {
        val parameters = target as com.melravo.playercore.exoplayer.h.d
        val builder = ImmutableList.builder<Any>()
        // One entry is built for each index below a_4 using that index's formatSupport value, so
        // formatSupport needs at least a_4 elements or indexing throws; the list keeps index
        // order.
        for (i in 0 until group.a_4) {
            builder.h(
                com.melravo.playercore.exoplayer.h.b(
                    rendererIndex,
                    group,
                    i,
                    parameters,
                    formatSupport[i],
                ),
            )
        }
        return builder.i()
    }

    override fun c(task: Task<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val completionSource = target as TaskCompletionSource<Any?>
        // When p() is true, l() is passed to d as the result; otherwise k() must be non-null and
        // goes to c, and a null there throws NullPointerException.
        if (task.p()) {
            completionSource.d(task.l())
        } else {
            completionSource.c(Objects.requireNonNull(task.k()))
        }
        return null
    }

    override
    fun d(state: Int) {
        // State -2 calls a() and -1 calls b(); other states are ignored.
        if (state != -2) {
            if (state == -1) {
                (com.valberen.sau.common.compatible.j.a as `f$a`).b()
            }
        } else {
            (com.valberen.sau.common.compatible.j.a as `f$a`).a()
        }
    }

    override fun e(tab: TabLayout.g, position: Int) {
        val context = target as BubblesActivity
        // The custom view is installed only for a GameCenterTab page while the provider allows it,
        // and it is flagged as shown before the view is assigned.
        if (context.pages[position] is NavigationTab.GameCenterTab && context.tabInfoProvider.shouldShowCustomView()) {
            context.tabInfoProvider.setCustomViewShown(true)
            tab.e = context.gameCenterTabView.value as View
            val allTotalWord = tab.h
            // e() runs only when the tab's h is non-null.
            if (allTotalWord != null) {
                allTotalWord.e()
            }
            context.tabInfoProvider.onCustomViewShown()
        }

        // A page with a deep link gets its icon loaded asynchronously through a Coil request
        // targeting the tab; without one, the iconRes drawable is set at once.
        val url = (context.pages[position] as NavigationTab).deepLink
        if (url != null) {
            val builder = coil.request.h.a(context)
            builder.c_3 = url
            builder.d = BubblesActivity.TabIconTarget(
                tab,
                context,
                position,
                tab,
                position,
                tab,
                position,
                tab,
            )
            builder.d()
            val request = builder.a()
            context.coilImageLoader.c(request)
        } else {
            tab.a(
                context.getDrawable(
                    (context.pages[position] as NavigationTab).iconRes,
                ),
            )
        }
        // The label is set in both cases, and the page at position must be a NavigationTab or the
        // cast throws.
        tab.b((context.pages[position] as NavigationTab).label)
    }

    override fun invoke(arg0: Any?) {
        // Tag 0 passes the binding context's n to A; any other tag passes the whole target list to
        // P.
        when (tag) {
            0 -> {
                val bindingContext = target as p1
                val builder = arg0 as androidx.media3.common.u.b
                builder.A(bindingContext.n)
            }

            else -> {
                val tabInfoList = target as List<*>
                val builder = arg0 as androidx.media3.common.u.b
                builder.P(tabInfoList)
            }
        }
    }
}
