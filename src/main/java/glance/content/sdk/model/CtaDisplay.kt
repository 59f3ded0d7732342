package glance.content.sdk.model

import java.io.Serializable

/** How a call to action's button looks: its text and colours. */
data class CtaDisplay(val text: String?, val textColor: String?, val bgColor: String?) : Serializable
