/*
 * Gets a VolumeStore from the owner's Koin container each time it is invoked; a null qualifier and
 * null parameters mean a plain unqualified lookup.
 */
package com.selrofen.feed.presentation.fragments

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import glance.ui.sdk.media.VolumeStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectVolumeStore(private val owner: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
    () -> VolumeStore {
    override fun invoke(): VolumeStore = owner.getKoin().get(VolumeStore::class, qualifier, parameters)
}
