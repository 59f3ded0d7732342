package glance.content.sdk.model

import java.io.Serializable

/**
 * A web page shown as a glance's peek (Peek.webPeek): its url (originalUrl when url names a zip of
 * it), whether it gets the app's JS bridges (loadAndroidJs) and the GPU, and the app its call to
 * action offers.
 */
data class WebPeek(
    val url: String? = null,
    val originalUrl: String? = null,
    val loadAndroidJs: Boolean? = null,
    val hardwareAccelerationEnabled: Boolean? = null,
    val appCta: AppCta? = null,
) : Serializable
