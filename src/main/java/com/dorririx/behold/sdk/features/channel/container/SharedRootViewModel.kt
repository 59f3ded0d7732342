package com.dorririx.behold.sdk.features.channel.container

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import beholdsdk.internal.core.base.support.utils.Prefs

/** Shared by the SDK's screens in one activity: the intents and urls they hand to the host. */
class SharedRootViewModel : ViewModel() {
    val intentEvent = MutableLiveData<Any>()
    val urlEvent = MutableLiveData<Any>()
    /** Set when the stories were opened under the SDK's root container. */
    var rootContainer = false

    /** No content language was chosen yet (onboarding stores it as "ulang"). */
    fun needsOnboarding(): Boolean = Prefs.getLong("ulang") == 0L

    fun hasRootContainer(): Boolean = rootContainer
}
