/*
 * A RecyclerView that takes only a UniversalAdapter, set through setUniversalAdapter; the plain
 * setAdapter throws. Attaching an adapter first removes the scroll listener, callback and data
 * observer tied to the previous adapter, then attaches them to the new one. Each scroll reports
 * child count, item count and a top position to the adapter. Every data notification is merged
 * into one runnable posted for the next animation frame.
 */
package com.dorririx.core.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.v0
import androidx.core.content.res.h
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.core.util.ArgsCallback
import com.dorririx.core.views.UniversalRecyclerView.UniversalAdapter

class UniversalRecyclerViewNew(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        // Throwing here forces every caller through setUniversalAdapter, which reaches the
        // superclass directly.
        throw UnsupportedOperationException("Use setUniversalAdapter instead")
    }

    /**
     * Returns the stored adapter, which is null until setUniversalAdapter has been given one.
     */
    override fun getAdapter(): UniversalAdapter? {
        return universalAdapter
    }

    fun setUniversalAdapter(adapter: UniversalAdapter?) {
        super.setAdapter(adapter)
        // Unregistering uses the stored adapter, the one being replaced.
        removeOnScrollListener(scrollListener)
        if (universalAdapter != null) {
            universalAdapter!!.unregisterCallback("sc")
        }
        if (universalAdapter != null) {
            universalAdapter!!.unregisterAdapterDataObserver(dataObserver)
        }
        universalAdapter = adapter
        // Passing null only detaches from the old adapter; nothing new is registered.
        if (adapter != null) {
            addOnScrollListener(scrollListener)
            adapter.registerAdapterDataObserver(dataObserver)
            adapter.registerCallback("sc", object : ArgsCallback {
                override fun onCallback(vararg args: Any) {
                    l0(args[0] as Int)
                }
            })
        }
    }

    /**
     * Kotlin initialises these properties in declaration order during construction, so their place
     * after the method does not matter.
     */
    private val dataObserver = DataObserver()
    private val scrollListener: ScrollListener = ScrollListener()
    private var universalAdapter: UniversalAdapter? = null

    private inner class ScrollListener : OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Nothing is reported when no layout manager is attached.
            val layoutManager = recyclerView.layoutManager ?: return
            val visibleTop = getFirstVisibleItemPosition(layoutManager)
            if (universalAdapter != null) {
                universalAdapter!!.onScrollPositionChanged(layoutManager.childCount, layoutManager.itemCount, visibleTop)
            }
        }
    }

    private inner class DataObserver : AdapterDataObserver() {
        private val updateRunnable: Runnable
        private val clearRunnable: Runnable

        /**
         * The runnables are built once per observer, so removeCallbacks in scheduleUpdate matches
         * the exact instances that were posted.
         */
        init {
            clearRunnable = v0(this@UniversalRecyclerViewNew, 11)
            updateRunnable = h(this@UniversalRecyclerViewNew, this@DataObserver, 13)
        }

        override fun onChanged() {
            scheduleUpdate()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            scheduleUpdate()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            scheduleUpdate()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            scheduleUpdate()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            scheduleUpdate()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            scheduleUpdate()
        }

        /**
         * Removes any pending update and clear runnables, then posts a single update; three
         * inserts in one frame lead to one run.
         */
        fun scheduleUpdate() {
            this@UniversalRecyclerViewNew.removeCallbacks(updateRunnable)
            this@UniversalRecyclerViewNew.removeCallbacks(clearRunnable)
            this@UniversalRecyclerViewNew.postOnAnimation(updateRunnable)
        }
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so it is tested first; any other layout
     * manager gives 0.
     */
    private fun getFirstVisibleItemPosition(layoutManager: LayoutManager): Int {
        return when (layoutManager) {
            is GridLayoutManager -> {
                layoutManager.w()
            }
            is LinearLayoutManager -> {
                layoutManager.w()
            }
            else -> 0
        }
    }
}
