package com.dorririx.platform.live.utils

/** The stream views an OBS stream's overlay page may hide or show. */
enum class OBSTogglableViews { COMMENTS, GIFT_BUTTON, LIKE_BUTTON, PINNED_AMA }
