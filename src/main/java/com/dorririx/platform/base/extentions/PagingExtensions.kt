/*
 * Wraps a paging adapter in a ConcatAdapter placed between header and footer load-state adapters,
 * which follow the refresh and append states through a listener added on each call.
 */
package com.dorririx.platform.base.extentions

import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

fun <T : Any, V : RecyclerView.ViewHolder> PagingDataAdapter<T, V>.withLoadStateCustomAdapters(
    header: LoadStateAdapter<*>, footer: LoadStateAdapter<*>
): ConcatAdapter {
    addLoadStateListener { loadStates ->
        header.loadState = loadStates.refresh
        footer.loadState = loadStates.append
    }
    return ConcatAdapter(header, this, footer)
}
