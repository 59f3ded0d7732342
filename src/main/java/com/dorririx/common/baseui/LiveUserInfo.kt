package com.dorririx.common.baseui

/** A live user as a live view shows them: name and picture. */
data class LiveUserInfo(val name: String?, val pic: String?)
