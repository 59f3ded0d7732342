/*
 * Throws during composition when the app is built debuggable, and otherwise does nothing.
 */
package com.dorririx.composableRepository

import android.content.pm.ApplicationInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun reportAndCrashOnlyOnDebug(message: String): Unit {
    val flags = LocalContext.current.applicationInfo.flags;
    // Remembered once; the FLAG_DEBUGGABLE bit is set only in debuggable builds, so release builds
    // never throw.
    val isInDebugMode = remember{
        if(0 != (flags and ApplicationInfo.FLAG_DEBUGGABLE)){
            true
        } else {
            false
        }
    }
    if(isInDebugMode) {
        throw IllegalStateException(message)
    }
}
