/*
 * JSON wrapper whose single nullable user field is read from the user key. Unknown keys are
 * ignored, and a null user is omitted when serialized.
 */
package glance.internal.sdk.transport.rest.config

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import glance.internal.sdk.commons.proguard.annotation.Keep

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public data class UserInfo(@JsonProperty("user") val user: UserData?)
