package glance.internal.sdk.commons

import android.content.Context
import glance.sdk.commons.R
import glance.sdk.feature_registry.FeatureOptionsKt
import glance.sdk.feature_registry.FeatureRegistry
import javax.inject.Inject

class BatterySaverConfig @Inject constructor(
    private val context: Context,
    val featureRegistry: FeatureRegistry
) : DeviceInfo, BatterySaverUtils {
    /** The feed's battery-saver icon shows while the battery saver is on. */
    override fun isBatterySaverIconEnabled(): Boolean = isBatterySaverFeatureEnabled

    /**
     * The battery-saver feature (glance.feature.battery.saver.enabled) and the battery-low flag
     * must both be on, or the battery saver stays off.
     */
    override val isBatterySaverFeatureEnabled: Boolean
        get() = featureRegistry.featureBatterySaver.isEnabled && featureRegistry.isBatteryLow.isEnabled

    /**
     * The bundled string resource is used when the feature's default value is null.
     */
    override val batterySaverContextText: String
        get() =  featureRegistry.featureBatterySaverContextText.defaultValue
            ?: context.getString(R.string.default_battery_saver_context_text)

    override val batterySaverThreshold: Int
        get() = featureRegistry.featureBatterySaverStickiness.selectInt(0)

    /** Ends the battery-saver mode (the UI config turned battery saver off or sent none). */
    fun reset() {
        featureRegistry.applyEvent("glance.is.battery.saver.mode", FeatureOptionsKt.toBooleanOption(false))
    }
}
