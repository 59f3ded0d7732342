package glance.internal.sdk.commons

/** Whether the phone is silenced, and how loud media plays. */
interface RingerState {
    val isSilentMode: Boolean

    val ringerVolume: Int
}
