/*
 * Debug-logs a Boolean SDK state and returns it unchanged, so it can serve as a flow predicate.
 */
package com.selrofen.data.helper

import android.util.Log

internal fun logSdkInitState(state: Boolean): Boolean {
    Log.d("SDKHelper", "SDK initialization state changed: $state")
    return state
}
