package com.dorririx.behold.sdk.features.channel.stories

/** The outcome of a story's download or share. */
interface DataCallback {
    fun onSuccess(vararg data: Any?)
    fun onFailure(vararg data: Any?)
}
