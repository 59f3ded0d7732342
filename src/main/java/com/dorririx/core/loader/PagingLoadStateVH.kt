/*
 * Builds a RecyclerView row that shows the loading state of a paged list. It inflates the loader
 * item layout and looks up a progress bar, a retry button and an error text. It also wires the
 * button to the retry callback the caller passes in. The three views are public and this class
 * never changes their visibility, so any state switching has to happen in code that holds the
 * holder.
 */
package com.dorririx.core.loader

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.animation.core.b_2
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.core.ColorRes
import com.dorririx.core.IdRes
import com.dorririx.core.LayoutRes
import com.dorririx.core.util.AnalyticsTracker
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider

/**
 * The layout is inflated with attachToRoot set to false because RecyclerView attaches the row
 * itself. The parent is used only for its context and layout params.
 */
class PagingLoadStateVH constructor(
    parent: ViewGroup,
    private val retryAction: () -> Unit
) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(LayoutRes.list_loader_item, parent, false)
    ) {
    val progressBar: ProgressBar

    val retryButton: TextView
    val errorMsg: TextView
    /**
     * This is resolved lazily on first access, which happens during init. The cast assumes the
     * held component is a ResourceProviderComponent, and a mismatch throws ClassCastException
     * while the row is being built.
     */
    private val resourceProvider: ResourceProvider by lazy {
        (ResourceProviderComponentHolder.getComponent() as ResourceProviderComponent).getResourceProvider()
    }

    companion object {
        /**
         * This is the view type constant for this row. Any adapter that mixes it with other rows
         * needs distinct type values.
         */
        const val VIEW_TYPE = 0
    }

    init {

        // Each view is looked up once and kept in a field, so later updates do not search the view
        // hierarchy again.
        progressBar = itemView.findViewById(IdRes.progress_bar)
        b_2.j1(progressBar, ColorRes.bright_pink)
        retryButton = itemView.findViewById(IdRes.retry_button)
        // Rounded background with a 20dp corner radius
        retryButton.background = AnalyticsTracker.getRoundedDrawable(
            resourceProvider.getColor(ColorRes.remote_refresh_layout_color),
            AnalyticsTracker.dpToPx(20.0f)
        )
        // Every tap calls retryAction, and repeated taps are not filtered here.
        retryButton.setOnClickListener { retryAction() }
        errorMsg = itemView.findViewById(IdRes.error_msg)
    }
}
