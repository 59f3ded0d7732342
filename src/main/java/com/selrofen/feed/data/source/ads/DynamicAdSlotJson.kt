package com.selrofen.feed.data.source.ads

import androidx.annotation.Keep

/**
 * 动态广告槽位的 JSON 结构：位置与类型字符串。
 */
@Keep
internal data class DynamicAdSlotJson(
    val position: Int,
    val type: String
)
