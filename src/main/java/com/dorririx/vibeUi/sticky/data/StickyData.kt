package com.dorririx.vibeUi.sticky.data

import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionColor
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionText
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionUser

/** What a sticky shows: who wrote it and when (epoch ms), its text and its two colours. */
data class StickyData(
    val user: InteractionUser,
    val createdAt: Long,
    val text: InteractionText,
    val colors: InteractionColor
)
