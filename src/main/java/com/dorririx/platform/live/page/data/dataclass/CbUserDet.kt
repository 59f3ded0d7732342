package com.dorririx.platform.live.page.data.dataclass

/** A stream's host as the stream view shows them while the stream loads (name and picture) and its header names them. */
data class CbUserDet(val name: String?, val pic: String?, val id: String? = null, val hostType: Int? = null)
