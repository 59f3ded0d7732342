/*
 * Reads action fields from an optional string map, each parsed once on first access; a null map
 * gives nulls and false.
 */
package com.dorririx.core.live.data.creatorcontrol

import java.util.HashMap

class AvCreatedLiveAction(params: HashMap<String, String>?) : LiveAction(null) {

    val id: String? by lazy {
        params?.get("id")
    }

    val thumb: String? by lazy {
        params?.get("thUrl")
    }

    val mType: String? by lazy {
        params?.get("ty")
    }

    val videoUrl : String? by lazy {
        params?.get("video")
    }

    /**
     * Throws NumberFormatException if lTy is present but not an integer.
     */
    val alignment : Int? by lazy {
        params?.get("lTy")?.toInt()
    }

    val isPlaying : Boolean by lazy {
        params?.get("isPlaying").toBoolean()
    }

    val swapDefault : Boolean by lazy {
        params?.get("swDp").toBoolean()
    }

    companion object
}
