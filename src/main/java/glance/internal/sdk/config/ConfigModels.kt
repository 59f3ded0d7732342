package glance.internal.sdk.config

/** Adjust attribution settings of the OCI flow, as stored by the config store (Gson JSON). */
data class AdjustConfig(
    val appToken: String? = null,
    val enabled: Boolean? = null,
    val dynamicTsEnabled: Boolean = false,
    val tsLagRangeInSec: List<Int>? = null,
)

/** Device details sent to the backend; screen gives the screenInfo query value. */
data class DeviceInfo(val model: String? = null, val manufacturer: String? = null, val screen: Screen? = null) {
    data class Screen(val width: Int, val height: Int, val dpi: Int)
}

/** Text of a reactivation nudge and its size. */
data class ReactivationNudgeDetails(
    val text: String? = null,
    val textSize: Int? = null,
    /** Hours until a shown nudge is taken down. */
    val durationForDisablingInHrs: Int? = null,
    /** Hours between successive reactivation nudges, by nudge count. */
    val durationsForEnablingInHrs: List<Int>? = null,
)

/** Lock screen slots: how many there are and how many show glances. */
data class GlanceOpportunities(val totalSlots: Int? = null, val glanceSlots: Int? = null)

/** Feedback notification shown after a one-click install. */
data class OciFeedbackNotificationConfig(val enabled: Boolean? = null, val postInstallDelayInSeconds: Int? = null)
