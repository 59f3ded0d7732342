package com.dorririx.platform.live.page.data.dataclass

/**
 * One host of a live show, as the show's host sheet lists it: how many they follow and are followed by, whether the
 * viewer follows them (null: not known), their id, name and picture.
 */
data class HostItem(
    val followingCount: Int?,
    val followToStatus: Boolean?,
    val followerCount: Int?,
    val uid: String?,
    val displayName: String?,
    val profileImage: String?
)
