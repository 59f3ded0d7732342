package com.dorririx.behold.sdk.features.channel

/** A screen of the SDK that talks to the host app through a [HostInteractionListener]. */
interface HostInteractionAware {
    fun setHostInteractionListener(hostInteractionListener: HostInteractionListener)
}
