/*
 * Runs a caller's action only after the device is unlocked, asking the keyguard for an unlock when
 * needed. On a locked device, one unlock request is started from a LaunchedEffect, and each
 * UnlockResult it emits is mapped to a callback. onResult runs on success or when no lock applies,
 * and onInitiated runs when the unlock dialog appears. Keying the effect on Unit keeps
 * recomposition from starting a second request.
 */
package com.selrofen.feed.presentation.widgets

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext

import glance.render.sdk.keyguard.KeyguardLockManager
import glance.render.sdk.keyguard.UnlockAnalyticsData
import glance.render.sdk.keyguard.UnlockResult

import org.koin.compose.koinInject

@Composable
fun MobileAdUnlockInitiator(
    unlockAnalyticsData: UnlockAnalyticsData?,
    onResult: () -> Unit,
    onInitiated: () -> Unit = {}
) {
    val keyguardLockManager: KeyguardLockManager = koinInject<KeyguardLockManager>()

    val context: Context = LocalContext.current
    // When the device is unlocked, onResult runs once from an effect while this branch stays
    // composed.
    if (context.isDeviceLocked) {
        // Each result the flow emits triggers its own callback, so a flow that emits several
        // results calls back several times.
        LaunchedEffect(Unit) {
            keyguardLockManager.requestUnlock(
                activityContext = context,
                unlockAnalyticsData = unlockAnalyticsData
            ).collect { result ->
                when (result) {
                    // Both cases mean there is no lock to clear, so they finish the same way as a
                    // successful unlock.
                    UnlockResult.SECURITY_NOT_SUPPORTED,
                    UnlockResult.DONT_LOCK -> {
                        onResult()
                    }

                    UnlockResult.UNLOCK_SUCCESS -> {
                        onResult()
                    }

                    // A shown dialog is not completion: only onInitiated runs here, and collection
                    // keeps going.
                    UnlockResult.DIALOG_SHOWN -> {
                        onInitiated()
                    }
                }
            }
        }
    } else {
        LaunchedEffect(Unit) {
            onResult()
        }
    }
}
