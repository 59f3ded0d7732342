package glance.content.sdk.model.bubbles

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class GlanceInteractionData(
    /** Id of the glance for which glance interaction was made.
     */
    @get:JsonProperty("gid") val gid: String?,

    /** Time since glance is discovered. */
    @get:JsonProperty("gd") val gd: Long?,

    /** Glance tap count. */
    @get:JsonProperty("ctc") val ctc: Int?,

    /** Card dwell time. */
    @get:JsonProperty("cdu") val cdu: Long?,

    /**
     * Session count for currently loaded glance packet.
     */
    @get:JsonProperty("sc") val sc: Int?,

    /** lockscreen tap count. */
    @get:JsonProperty("ltc") val ltc: Int?,

    @get:JsonProperty("gtc") val gtc: Int?,

    /**
     * Video play count.
     */
    @get:JsonProperty("vpc") val vpc: Int?,

    /**
     * Post completion play count.
     */
    @get:JsonProperty("lpc") val lpc: Int?,

    @get:JsonProperty("us") val us: Boolean?,

    /**
     * Button tap count
     */
    @get:JsonProperty("btc") val btc: Int?,

    /**
     * true if glance rendered successfully, else false.
     */
    @get:JsonProperty("renderState") val renderState: Boolean?,
)
