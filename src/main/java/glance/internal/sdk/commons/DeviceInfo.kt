package glance.internal.sdk.commons

/** Battery-saver state the UI adapts to. */
interface DeviceInfo {
    val isBatterySaverFeatureEnabled: Boolean

    val batterySaverContextText: String

    val batterySaverThreshold: Int
}
