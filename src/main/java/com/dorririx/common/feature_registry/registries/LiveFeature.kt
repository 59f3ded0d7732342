package com.dorririx.common.feature_registry.registries

import com.dorririx.common.firebase.FirebaseConfigManager

/**
 * A setting of the live modules: the value stored under [key] in the live remote settings
 * ([FirebaseConfigManager]), else [default].
 */
class LiveFeature<T>(val key: String, private val default: T) {

    @Suppress("UNCHECKED_CAST")
    fun get(): T = (FirebaseConfigManager.getInstance().config.load()[key] as T?) ?: default

    fun defaultValue(): T = default

    val defaultValue: T get() = default

    /** The switch's whole-number value, [fallback] when it holds none. */
    fun getInt(fallback: Int): Int = when (val value = get()) {
        is Number -> value.toInt()
        is String -> value.toIntOrNull() ?: fallback
        else -> fallback
    }

    fun isEnabled(): Boolean = when (val value = get()) {
        is Boolean -> value
        is String -> value.toBoolean()
        else -> false
    }

    @Suppress("UNCHECKED_CAST")
    fun <V> getOrDefault(fallback: V): V = (get() as? V) ?: fallback

    val stringValue: String? get() = get()?.toString()

    /** The switch's whole-number value as a Long, [fallback] when it holds none. */
    fun getLong(fallback: Long): Long = when (val value = get()) {
        is Number -> value.toLong()
        is String -> value.toLongOrNull() ?: fallback
        else -> fallback
    }
}
