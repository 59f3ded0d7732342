package com.selrofen.app.ui.deactivation

import android.view.LayoutInflater

/**
 * Creates a LayoutInflater from the adapter's context on each call, so the context is read at call
 * time.
 */
internal class InflaterProvider(private val adapter: DeactivationFeedbackAdapter) : Function0<LayoutInflater> {
    override fun invoke(): LayoutInflater {
        return LayoutInflater.from(adapter.context)
    }
}
