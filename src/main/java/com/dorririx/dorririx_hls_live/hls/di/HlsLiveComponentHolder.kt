/*
 * Supplies the HLS live Dagger component through a ComponentDelegate. It builds the component from
 * the given dependencies on the first request and returns the stored instance afterwards.
 */
package com.dorririx.dorririx_hls_live.hls.di

import com.dorririx.core_di_holder.ComponentDelegate

object HlsLiveComponentHolder {

    val componentHolderDelegate =
        ComponentDelegate<Any, HlsLiveDependencies, HlsLiveComponent> { dependencies ->
            if (HlsLiveComponent.instance == null) {
                HlsLiveComponent.instance = DaggerHlsLiveComponent.builder()
                    .dependencies(dependencies)
                    .build()
            }
            // This is non-null because the block above assigns the instance when it is absent.
            HlsLiveComponent.instance!!
        }
}
