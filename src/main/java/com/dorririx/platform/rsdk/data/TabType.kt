package com.dorririx.platform.rsdk.data

/** The tab a stream page is shown in, which its ads are asked for. */
enum class TabType(val value: String) {
    LIVE("live"),
    EXPLORE("explore"),
}
