/*
 * Handles the broadcast asynchronously: one coroutine writes the shortcut store and then reads the
 * toast text from the feature store, while goAsync keeps the broadcast alive until both finish.
 */
package com.selrofen.home.presentation.broadcast_recievers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.render.sdk.config.ConfigValues
import glance.sdk.feature_registry.FeatureRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The launcher's answer to a pinned app-shortcut request: the shortcut is marked added (no longer offered), and the
 * configured toast, if any, tells the user.
 */
class AppShortcutBroadcastReceiverImpl(
    private val featureStore: SuspendStoreAdapter<FeatureRegistry>,
    private val shortCutStore: SuspendStoreAdapter<ConfigValues>,
) : BroadcastReceiver() {
    /**
     * Main.immediate starts the coroutine inline from onReceive, which runs on the main thread,
     * and Toast needs that thread; SupervisorJob keeps one failed run from cancelling later ones.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onReceive(context: Context, intent: Intent) {
        val pending = goAsync()
        scope.launch {
            try {
                shortCutStore.writeShortCutStore()
                val text = featureStore.readFeatureFlagValue()
                if (!text.isNullOrEmpty()) {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                }
            } finally {
                // Runs even when a store call throws, so the pending broadcast is always released.
                pending.finish()
            }
        }
    }
}
