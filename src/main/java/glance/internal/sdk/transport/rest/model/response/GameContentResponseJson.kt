/*
 * Jackson models for the games response: when games is missing it stays null, and a game without
 * an id gets an empty string.
 */
package glance.internal.sdk.transport.rest.model.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** Body of GET api/v0/glance/games/{userId}. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GameContentResponseJson(val games: List<GameJson>? = null)

@JsonIgnoreProperties(ignoreUnknown = true)
data class GameJson(val id: String = "", val category: String? = null, val playUrl: String? = null)
