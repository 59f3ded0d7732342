package com.dorririx.platform.navigation.presentation.recycleview

import android.content.Context
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.common.listener.ListenerCallback
import com.dorririx.platform.navigation.presentation.recycleview.widget.NavigationLoadingWidgetView

/** The row before or after a feed's pages while one loads or fails: the loading widget, with retry to [listener]. */
class NavigationLoadStateAdapter(private val context: Context, private val listener: ListenerCallback) :
    LoadStateAdapter<NavigationLoadStateAdapter.LoadingHolder>() {

    class LoadingHolder(val view: NavigationLoadingWidgetView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        LoadingHolder(NavigationLoadingWidgetView(context, null).also { it.listener = listener })

    override fun onBindViewHolder(holder: LoadingHolder, loadState: LoadState) =
        holder.view.bindLoadStates(loadState) {}
}
