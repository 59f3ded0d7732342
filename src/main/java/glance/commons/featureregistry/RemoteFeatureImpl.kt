/*
 * Wraps a delegate feature, forwarding most members to it while routing its value through settings
 * calls keyed by remoteKey. Setting isEnabled or calling resetValue goes to the delegate, which
 * must be a FeatureEditor or checkNotNull throws.
 */
package glance.commons.featureregistry

internal data class RemoteFeatureImpl(
    override val remoteKey: String,
    override val ignoreRemote: Boolean,
    override val flavor: FeatureFlavor,
    val delegate: Feature
) : MutableFeature, Feature by delegate {
    /**
     * Example: with the delegate enabled, ignoreRemote false, a StoredFlavor and settings.d
     * returning true, the result is true; a non-stored flavor gives false unless ignoreRemote is
     * set.
     */
    override var isEnabled: Boolean
        get() = delegate.isEnabled &&
                (ignoreRemote || (flavor is StoredFlavor && settings.d(remoteKey, false)))
        set(value) = mutate { isEnabled = value }

    override fun resetValue() = mutate { resetValue() }

    private fun mutate(block: FeatureEditor.() -> Unit) {
        val editor = checkNotNull(delegate as? FeatureEditor) {
            "Attempted to mutate compile time value in release mode. Feature: $key + $description"
        }
        editor.block()
    }

    override fun setFlavorValue(newValue: FeatureFlavor) {
        // A null flavor value becomes an empty string; StoredFlavor must use setStoredBoolean
        // instead.
        when (newValue) {
            is DefaultFlavor, is OverrideFlavor, is ValueFlavor -> settings.c(remoteKey, newValue.value.orEmpty())
            is StoredFlavor -> throw IllegalStateException()
        }
    }

    override fun setStoredBoolean(storedValue: Boolean) {
        // Non-stored flavors ignore the call.
        if (flavor is StoredFlavor) {
            settings.b(remoteKey, storedValue)
        }
    }

    override val stringValue: String?
        get() = if (flavor is StoredFlavor) value as? String else settings.e(remoteKey)

    /**
     * Unparseable text falls back to defaultValue, so "abc" returns the default.
     */
    override fun getInt(defaultValue: Int): Int =
        settings.f(remoteKey, defaultValue.toString()).toIntOrNull() ?: defaultValue

    override fun getLongValue(defaultValue: Long): Long =
        settings.f(remoteKey, defaultValue.toString()).toLongOrNull() ?: defaultValue
}
