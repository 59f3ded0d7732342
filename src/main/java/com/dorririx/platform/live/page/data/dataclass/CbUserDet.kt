package com.dorririx.platform.live.page.data.dataclass

/** A stream's host as the stream view shows them while the stream loads: name and picture. */
data class CbUserDet(val name: String?, val pic: String?)
