/*
 * True only when the calling thread is the main looper's thread.
 */
package com.dorririx.core.util

import android.os.Looper

fun isOnMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
