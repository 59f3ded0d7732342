/*
 * Lazily finds a child view by id on first access, without synchronization.
 */
package com.dorririx.core.kotlinExtensions

import android.view.View

fun <V : View> View.bindView(id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { findViewById(id) }
