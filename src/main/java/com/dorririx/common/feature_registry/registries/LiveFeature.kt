package com.dorririx.common.feature_registry.registries

import com.dorririx.common.firebase.FirebaseConfigManager

/**
 * A setting of the live modules: the value stored under [key] in the live remote settings
 * ([FirebaseConfigManager]), else [default].
 */
class LiveFeature(val key: String, private val default: Any?) {

    fun get(): Any? = FirebaseConfigManager.getInstance().config.load()[key] ?: default

    fun defaultValue(): Any? = default

    fun isEnabled(): Boolean = when (val value = get()) {
        is Boolean -> value
        is String -> value.toBoolean()
        else -> false
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getOrDefault(fallback: T): T = (get() as? T) ?: fallback

    val stringValue: String? get() = get()?.toString()
}
