/*
 * This adapter is the footer or header row that Paging shows for a list's load state. It inflates
 * one layout and, on each bind, shows a spinner while a page loads. On a failed load it shows the
 * error text and a retry button that calls the `retry` callback from the constructor.
 */
package com.dorririx.core.loader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.platform.R

/** A paged list's loader row: a spinner while a page loads, the error and a retry button when it failed. */
class LoaderAdapter(private val retry: () -> Unit) : LoadStateAdapter<LoaderAdapter.LoaderViewHolder>() {

    /**
     * The holder looks up its three views once, so each bind only toggles their visibility.
     */
    class LoaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progressBar: ProgressBar = view.findViewById(R.id.progress_bar)
        val retryButton: TextView = view.findViewById(R.id.retry_button)
        val errorMsg: TextView = view.findViewById(R.id.error_msg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        LoaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_loader_item, parent, false))

    override fun onBindViewHolder(holder: LoaderViewHolder, loadState: LoadState) {
        // In the NotLoading state neither branch below applies, so all three views are hidden.
        val failed = loadState is LoadState.Error
        holder.progressBar.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        holder.retryButton.visibility = if (failed) View.VISIBLE else View.GONE
        holder.errorMsg.visibility = if (failed) View.VISIBLE else View.GONE
        // The listener is set again on every bind, so a recycled row always calls this adapter's
        // `retry`.
        holder.retryButton.setOnClickListener { retry() }
    }
}
