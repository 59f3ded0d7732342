package com.dorririx.dorririx_web_rtm_imp.source.web

import com.google.gson.Gson

/** The web transport's JSON for what it hands the page's script. */
object WebRtmGson {
    val gson = Gson()
}
