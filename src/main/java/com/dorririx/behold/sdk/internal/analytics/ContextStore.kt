package com.dorririx.behold.sdk.internal.analytics

import android.content.Context

/** The application context that the tracker's log and platform details read. */
class ContextStore(context: Context) {
    val context: Context = context.applicationContext
}
