package com.dorririx.core.kotlinExtensions

import com.dorririx.common.utils.AppContextHolder

/** The request board's sounds by name: the app's raw resources of that name. */
class MusicUris {
    private val base = "android.resource://${AppContextHolder.applicationContext?.packageName}/raw/"

    val uriMap: Map<String, String> = listOf("rb_intro_lottie_music", "rb_winner_lottie_music", "rb_vote_done_music", "rb_item_show_music")
        .associateWith { base + it }
}
