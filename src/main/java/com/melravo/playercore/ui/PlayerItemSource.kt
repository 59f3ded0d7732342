package com.melravo.playercore.ui

/** Where PlayerUi's items come from: whether an item's media is already in the cache. */
fun interface PlayerItemSource<T> {
    fun isCached(url: String): Boolean
}
