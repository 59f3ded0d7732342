/*
 * Exposes a local Feature as a RemoteFeature whose settings can be overridden in SharedPreferences
 * under remoteKey. Name, key, description and value come from the delegate. The enabled state
 * combines the delegate's flag with a stored boolean. Int and long reads parse stored strings and
 * fall back to values based on the delegate.
 */
package glance.sdk.feature_registry

import android.content.SharedPreferences

class RemoteFeatureImpl(
    val remoteKey: String,
    val ignoreRemote: Boolean,
    val flavor: FeatureOption,
    val prefs: SharedPreferences,
    val delegate: Feature
):
    RemoteFeature,
    Feature {

    override fun selectInt(def: Int?): Int {
        // The fallback is def, then the delegate's value, then 0. For example, with def null, a
        // delegate value of 5 and a stored "12" the result is 12, and a stored "abc" gives 5.
        return (def ?: delegate.value as Int? ?: 0).let { defaultValue ->
            prefs.getString(
                remoteKey,
                defaultValue.toString()
            )?.toIntOrNull()
                ?: defaultValue
        }
    }

    override fun setOption(value: FeatureOption) {
        // Object, int and long options are stored as strings under remoteKey. A boolean option
        // throws, and any other option is ignored.
        if (value is FeatureOption.ObjectOption || value is FeatureOption.IntOption || value is FeatureOption.LongOption)
            return prefs.edit().putString(remoteKey, value.value).apply()
        else if (value is FeatureOption.BooleanOption)
            throw IllegalStateException()
    }

    override fun selectLong(def: Long?): Long {
        return (def ?: delegate.value as Long? ?: 0L).let { defaultValue ->
            prefs.getString(remoteKey, defaultValue.toString())?.toLongOrNull()
                ?: defaultValue
        }
    }

    override fun setFlag(value: Boolean) {
        // Has no effect unless the flavor is a boolean option.
        if (flavor is FeatureOption.BooleanOption)
            prefs.putBooleanPref(
                remoteKey,
                value
            )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteFeatureImpl) return false

        if (remoteKey != other.remoteKey) return false
        if (ignoreRemote != other.ignoreRemote) return false
        if (flavor != other.flavor) return false
        if (prefs != other.prefs) return false
        if (delegate != other.delegate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = remoteKey.hashCode()
        result = 31 * result + (if (ignoreRemote) 1 else 0)
        result = 31 * result + flavor.hashCode()
        result = 31 * result + prefs.hashCode()
        result = 31 * result + delegate.hashCode()
        return result
    }

    override fun isDefault(): Boolean = ignoreRemote
    override fun reset() = mutate { feature ->
        feature.reset()
    }

    override fun getDescription(): String = delegate.description

    override fun getKey(): String = delegate.key

    override fun getRawValue(): String = remoteKey

    /**
     * The delegate must be enabled, and ignoreRemote skips the other checks. Otherwise only a
     * boolean flavor can be enabled, and it reads the stored flag, defaulting to the delegate's
     * Boolean value or false. For example, an IntOption flavor gives false.
     */
    override fun isEnabled(): Boolean =
        delegate.isEnabled && if (ignoreRemote) true else when (flavor) {
            is FeatureOption.BooleanOption ->
                prefs.getBoolean(
                    remoteKey,
                    delegate.value as Boolean? ?: false
                )
            else ->
                false
        }

    override fun setEnabled(value: Boolean) = mutate { feature ->
        feature.isEnabled = value
    }

    override fun getName(): String = delegate.name
    /**
     * A boolean flavor gives null, and other flavors default to the delegate's value only when it
     * is a String.
     */
    override fun getDefaultValue(): String? {
            return if (flavor is FeatureOption.BooleanOption) {
                null
            } else (delegate.value as? String).let { value ->
                prefs.getString(remoteKey, value)
            }
        }

    override fun getValue(): Any? = delegate.value

    /**
     * Both reset and setEnabled go through here, so the delegate must be a MutableFeature such as
     * PersistedFeature.
     */
    private fun mutate(block: (MutableFeature) -> Unit) = when (val feature = delegate) {
        is MutableFeature -> block(feature)
        else -> throw IllegalStateException(
            "Attempted to mutate compile time value in release mode. " +
                    "Feature: ${feature.name} + ${feature.description}"
        )
    }

    override fun toString(): String {
        return "RemoteFeatureImpl(remoteKey=$remoteKey, ignoreRemote=$ignoreRemote, flavor=$flavor, prefs=$prefs, delegate=$delegate)"
    }
}
