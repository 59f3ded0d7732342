package com.dorririx.lib_vibe_common_api.abstraction.interactions

/** Who made an interaction: their id, picture and name. */
data class InteractionUser(val id: String, val imageUrl: String?, val name: String?)

/** An interaction's text. */
data class InteractionText(val text: String)

/** An interaction's two colours (ARGB hex, "#AARRGGBB"), the ends of its gradient. */
data class InteractionColor(val start: String, val end: String)

/** Where on the canvas an interaction happened, in board pixels; either may be unknown. */
data class InteractionEvent2(val x: Float?, val y: Float?)
