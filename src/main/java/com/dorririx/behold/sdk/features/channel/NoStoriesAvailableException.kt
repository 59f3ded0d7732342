package com.dorririx.behold.sdk.features.channel

/** A channel's pages held no story, even after following the next pages. */
class NoStoriesAvailableException : Exception()
