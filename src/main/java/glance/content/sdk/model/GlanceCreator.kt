package glance.content.sdk.model

import java.io.Serializable

/**
 * A creator a glance is attributed to; the web bridge hands it over as JSON (followCreator), the
 * follow screens show its picture and name and keep its following state.
 */
data class GlanceCreator(
    val id: String? = null,
    val name: String? = null,
    val picUrl: String? = null,
    var following: Boolean? = null,
) : Serializable
