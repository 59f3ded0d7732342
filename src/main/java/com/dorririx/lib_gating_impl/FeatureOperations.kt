/*
 * Builds the rows a feature screen shows from the mutable registry. setFeatureLiveData filters
 * features by filterText, sorts them, maps each into a header or row model on the given
 * dispatcher, then publishes the result through the features flow. A new filterText only takes
 * effect on the next setFeatureLiveData call, and each call replaces the whole list rather than
 * patching it.
 */
package com.dorririx.lib_gating_impl

import com.dorririx.lib_gating_api.ConfigurableFeature
import com.dorririx.lib_gating_api.FeatureComparator
import com.dorririx.lib_gating_api.FeatureType
import com.dorririx.lib_gating_api.MutableFeaturesRegistry
import com.dorririx.lib_gating_api.PresentableFeature
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FeatureOperations(
    private val featureRegistry: MutableFeaturesRegistry,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val comparator: FeatureComparator,
    private val featureMapper: FeatureMapper
) {

    /**
     * Starts empty, so collectors see an empty list until the first run completes; only this class
     * writes to it, and features is the read-only view.
     */
    private val _liveFeatures = MutableStateFlow<List<PresentableFeature>>(listOf())
    val features: Flow<List<PresentableFeature>> = _liveFeatures
    var filterText: String? = null

    fun setFeatureLiveData() {
        coroutineScope.launch {
            val presentableFeatures = withContext(dispatcher) {
                val presentableFeatureList = mutableListOf<PresentableFeature>()
                // sortedWith is stable, so sorting by name first and then with comparator leaves
                // comparator's order in charge and keeps name order among features it treats as
                // equal.
                val sortedFeatures = featureRegistry.registry.features.values
                    .filter {
                        // With no filter every feature passes; otherwise the description is
                        // matched case-insensitively, so a filterText of "wifi" keeps a
                        // description "Enable WiFi".
                        if (filterText.isNullOrEmpty()) true else it.description.lowercase()
                            .contains(filterText ?: "", true)
                    }
                    .sortedWith(FeatureNameComparator())
                    .sortedWith(comparator)
                sortedFeatures.forEachIndexed { i, feature ->
                        // A header starts each run of features of the same class
                        if (i == 0) {
                            presentableFeatureList.add(
                                PresentableFeature.Header(
                                    i,
                                    featureMapper.map(feature)
                                )
                            )
                        } else if (sortedFeatures[i - 1]::class != feature::class) {
                            // Compares the runtime classes of neighbours, so grouping relies on
                            // comparator keeping same-class features adjacent; for sorted [a:X,
                            // b:X, c:Y] the output is Header(0), a, b, Header(2), c, and each
                            // header shares its index with the first row under it.
                            presentableFeatureList.add(
                                PresentableFeature.Header(
                                    i,
                                    featureMapper.map(feature)
                                )
                            )
                        }
                        val presentableFeature = when (feature) {
                            is ConfigurableFeature -> when (feature.featureType()) {
                                is FeatureType.Toggle -> PresentableFeature.ConfigurableToggle(
                                    index = i,
                                    id = feature.id(),
                                    name = feature.name(),
                                    key = feature.key(),
                                    description = feature.description,
                                    isDefault = feature.isDefault(),
                                    isLocked = feature.isLocked()
                                ).also {
                                    // Runs after the toggle model is built, so the row holds the
                                    // values read before refresh.
                                    feature.refresh()
                                }

                                else -> PresentableFeature.ConfigurableType(
                                    index = i,
                                    id = feature.id(),
                                    name = feature.name(),
                                    key = feature.key(),
                                    description = feature.description,
                                    defaultValue = feature.defaultValue(),
                                    featureType = feature.featureType()
                                )
                            }

                            else -> PresentableFeature.Item(
                                index = i,
                                id = feature.id(),
                                name = feature.name(),
                                description = feature.description,
                                isEnabled = feature.isEnabled
                            )
                        }
                        presentableFeatureList.add(presentableFeature)
                    }
                presentableFeatureList
            }
            // Assigned in coroutineScope's context once the dispatcher work has finished.
            _liveFeatures.value = presentableFeatures
        }
    }
}
