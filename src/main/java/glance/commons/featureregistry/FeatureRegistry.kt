/*
 * Edits features in the shared holder map through editable copies and pushes remote flavors into
 * them. updateFeature wraps the current entry, runs the block on the wrapper and stores it back.
 * updateRemoteFeature reuses that path, skipping features set to ignore remote values or already
 * holding the same string. For stored flavors it also notifies the listener registered under the
 * remote key.
 */
package glance.commons.featureregistry

import com.russhwolf.settings.c

open class FeatureRegistry(
    private val featureSource: FeatureSource,
    private val listenerRegistry: ListenerRegistry,
    private val featureHolder: FeatureHolder,
) {
    fun updateFeature(uniqueKey: String, block: FeatureEditor.() -> Unit) {
        // Unknown keys return without creating an entry.
        val tmpFeature = featureHolder.features[uniqueKey] ?: return
        // Remote features get a snapshot of their delegate so the edit does not touch the original
        val editableFeature: FeatureEditor =
            if (tmpFeature is RemoteFeatureImpl) {
                // The snapshot takes the delegate's own enabled flag, not the wrapper's gated
                // isEnabled.
                val tmpCopy = LocalFeature(RemoteFeatureSnapshot(tmpFeature))
                RemoteFeatureImpl(tmpFeature.remoteKey, tmpFeature.ignoreRemote, tmpFeature.flavor, tmpCopy)
            } else LocalFeature(tmpFeature)
        // The write-back happens even when the block returns early.
        featureHolder.features[uniqueKey] = editableFeature.apply(block)
    }

    fun updateRemoteFeature(remoteKey: String, flavor: FeatureFlavor) {
        updateFeature(remoteKey) {
            if (this is MutableFeature) {
                // This leaves only the lambda, so updateFeature still stores the unchanged copy.
                if (this.ignoreRemote) return@updateFeature
                if (this.stringValue != flavor.value) {
                    when (flavor) {
                        is DefaultFlavor -> setFlavorValue(flavor)
                        is OverrideFlavor -> setFlavorValue(flavor)
                        is ValueFlavor -> setFlavorValue(flavor)
                        is StoredFlavor -> {
                            setStoredBoolean(StoredFlavor.storedValue)
                            val keyedFeature = this as KeyedFeature
                            listenerRegistry.callbacks[keyedFeature.remoteKey]?.apply {
                                // The listener sees the gated isEnabled, not the value just passed
                                // to setStoredBoolean.
                                if (keyedFeature.isEnabled) onEnabled() else onDisabled()
                            }
                        }
                    }
                }
                featureHolder.features[remoteKey] = this
            }
        }
    }

    private class RemoteFeatureSnapshot(original: Feature) : Feature {
        override val isEnabled: Boolean
        override val key: String
        override val description: String
        override val group: String
        override val value: Any?
        override val settings: c

        init {
            // Throws ClassCastException unless given a RemoteFeatureImpl, which updateFeature
            // guarantees.
            original as RemoteFeatureImpl
            isEnabled = original.delegate.isEnabled
            key = original.key
            description = original.description
            group = original.group
            value = original.value
            settings = original.settings
        }
    }

    companion object
}
