package com.dorririx.platform.share.abstraction

/** What the share card shows: the sharer's name, picture and badge, under a title and subtitle. */
data class ShareCardInfo(val name: String?, val imageUrl: String?, val badgeUrl: String?) {
    var title: String? = null
    var subtitle: String? = null
}

/** What is shared. */
enum class SharedEntity {
    LIVE_STREAM
}
