package com.dorririx.dorririx_web_rtm_imp.di

import com.dorririx.core_di_holder.ComponentHolderDelegate
import com.dorririx.dorririx_rtm_live.di.RtmLiveComponent

object RtmLiveComponentHolder {

    // the component is built on first use and reused afterwards
    val componentHolderDelegate = ComponentHolderDelegate<RtmLiveComponent, RtmLiveDependencies, WebRtmLiveComponent>({ dependencies ->
        WebRtmLiveComponent.initAndGet(dependencies)
    })

    /**
     * Returns the delegate's component, which WebRtmLiveComponent.initAndGet builds from
     * RtmLiveDependencies.
     */
    fun getComponent(): RtmLiveComponent {
        return componentHolderDelegate.get()
    }
}
