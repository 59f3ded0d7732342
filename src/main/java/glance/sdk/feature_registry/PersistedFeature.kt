package glance.sdk.feature_registry

import android.content.SharedPreferences

class PersistedFeature(
    private val feature: Feature,
    private val prefs: SharedPreferences
) : MutableFeature, Feature {

    // Enabled state of the wrapped feature at creation, used when nothing is stored yet
    private val enabled: Boolean = feature.isEnabled
    /**
     * Writes the wrapped feature's current state, which may differ from the value captured at
     * construction.
     */
    override fun resetValue() {
        prefs.putBooleanPref(
            feature.name, feature.isEnabled
        )
    }

    override val description: String
        get() = feature.description

    override val key: String
        get() = feature.key
    override val name: String
        get() = feature.name
    override val value: Any?
        get() = feature.value

    /**
     * Keyed by name, not key, so features sharing a name share one stored flag.
     */
    override var isEnabled: Boolean
        get() = prefs.getBoolean(
            feature.name,
            enabled
        )
        set(value) = prefs.putBooleanPref(
            feature.name,
            value
        )
}
