package com.selrofen.home.presentation.activity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** What the home screen watches while it lives (the nudges' reset when it leaves the screen). */
class BroadcastReceivers {
    fun observe(owner: LifecycleOwner, observer: DefaultLifecycleObserver) = owner.lifecycle.addObserver(observer)
}
