package com.selrofen.feed.data.source.ads

import androidx.annotation.Keep

/**
 * 自动播放下一条配置
 */
@Keep
data class AutoNextConfig(
    val enabled: Boolean,
    val delayMs: Long?
)
