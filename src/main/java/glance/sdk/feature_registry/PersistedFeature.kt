/*
 * Wraps a Feature so that its enabled flag is kept in SharedPreferences under the feature's name,
 * and description, key, name and value still come from the wrapped feature. When nothing is
 * stored, isEnabled falls back to the flag captured at construction.
 */
package glance.sdk.feature_registry

import android.content.SharedPreferences

class PersistedFeature(
    private val feature: Feature,
    private val prefs: SharedPreferences
) : MutableFeature, Feature {

    // Enabled state of the wrapped feature at creation, used when nothing is stored yet
    private val enabled: Boolean = feature.isEnabled
    /**
     * Stores the wrapped feature's current flag, which can differ from the one captured at
     * construction.
     */
    override fun reset() {
        prefs.putBooleanPref(
            feature.name, feature.isEnabled
        )
    }

    override fun getDescription(): String = feature.description

    override fun getKey(): String = feature.key
    override fun getName(): String = feature.name
    override fun getValue(): Any? = feature.value

    /**
     * A non-boolean value stored under the name makes getBoolean throw ClassCastException.
     */
    override fun isEnabled(): Boolean = prefs.getBoolean(
            feature.name,
            enabled
        )

    override fun setEnabled(value: Boolean) = prefs.putBooleanPref(
            feature.name,
            value
        )
}
