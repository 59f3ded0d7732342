package glance.content.sdk.model.bubbles

import java.io.Serializable

/**
 * An image of a glance: the URL of the size chosen for this screen and the id of the image it came from.
 */
data class GlanceImage(val url: String, val id: String) : Serializable
