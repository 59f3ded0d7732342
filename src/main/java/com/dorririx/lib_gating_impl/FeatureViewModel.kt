/*
 * Supplies the feature screen's list: on creation it wires a FeatureOperations to the gating
 * registry and resource provider, triggers one load and exposes the result as features.
 */
package com.dorririx.lib_gating_impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.lib_gating_api.FeatureComparator
import com.dorririx.lib_gating_api.MutableFeaturesRegistry
import com.dorririx.lib_gating_impl.di.GatingComponentHolder
import kotlinx.coroutines.Dispatchers

class FeatureViewModel : ViewModel() {

    private val featureRegistry: MutableFeaturesRegistry by lazy {
        val ccd = GatingComponentHolder.delegate
        // Throws if componentProvider has not been set before this ViewModel is created, because
        // operations reads featureRegistry during construction.
        val gatingComponent = ccd.componentProvider!!.invoke()
        gatingComponent.mutableFeaturesRegistry()
    }

    private val resourceProvider: ResourceProvider by lazy {
        val ccd1 = ResourceProviderComponentHolder.get()
        val inj = ccd1.resourceProvider()
        inj
    }

    private val operations = FeatureOperations(
        featureRegistry,
        viewModelScope,
        Dispatchers.Default,
        FeatureComparator(),
        FeatureMapperImpl(resourceProvider)
    )

    val features = operations.features

    init {
        // Runs after the property initialisers, so operations already exists.
        operations.setFeatureLiveData()
    }
}
