/*
 * Reads each flow value as a number and applies its Int part as the bottom tabs' background
 * resource.
 */
package com.selrofen.home.presentation.activity

import kotlinx.coroutines.flow.FlowCollector

internal class BackgroundResourceCollector(private val activity: GlHomeActivity) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        activity.binding.bottomTabs.setBackgroundResource((value as Number).toInt())
    }
}
