package com.dorririx.platform.live.page.data.dataclass

/**
 * One quality of a recorded stream's player, as the quality picker lists it: its label ([title], [subTitle]), the
 * player's key for it ([mappingKey]: auto, hd, sd), whether it plays now, and the variant's bitrate, track and size.
 */
data class ReplayVideoQualityModel(
    val title: String,
    val subTitle: String,
    val mappingKey: String,
    val isSelected: Boolean,
    val bitrate: Int,
    val trackIndex: Int,
    val streamQuality: String
)
