/*
 * Builds the feed's top bar as a single widget, chosen by the current feed type and scroll type.
 * The resolved top bar items are fetched before any branch is chosen. They are then passed into
 * the interactions of the CS, discrete, language and profile items. Two layouts depend on a
 * profile feature flag read from the feature registry store. The default layout also asks the
 * content SDK whether a language picker should appear.
 */
package com.selrofen.feed.domain.usecases

import com.selrofen.feed.domain.models.interaction.TopBarInteraction.ContentInteraction
import com.selrofen.feed.domain.models.interaction.TopBarInteraction.LanguageInteraction
import com.selrofen.feed.domain.models.interaction.TopBarInteraction.NoOpInteraction
import com.selrofen.feed.domain.models.modifier.ModifierData
import com.selrofen.feed.domain.models.widgets.BundleWidget
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.domain.models.widgets.TopBarItem
import com.selrofen.feed.domain.models.widgets.WidgetContainer
import com.selrofen.feed.domain.models.widgets.WidgetList
import com.selrofen.feed.domain.resolver.FeedTypeProvider
import com.selrofen.home.domain.resolver.FeedType
import com.selrofen.home.domain.resolver.ResolvedTopBarItems
import com.selrofen.home.domain.resolver.ScrollType
import com.selrofen.home.domain.resolver.ScrollTypeProvider
import com.selrofen.home.domain.resolver.TopBarItemsResolver
import glance.content.sdk.ContentApi
import glance.internal.sdk.commons.util.StoreAdapter
import glance.sdk.feature_registry.FeatureRegistry
import glance.sdk.GlanceSdk2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class FeedTopBarUseCaseImpl(
    private val storeAdapter: StoreAdapter,
    private val coroutineContext: CoroutineDispatcher,
    private val feedTypeProvider: FeedTypeProvider,
    private val scrollTypeProvider: ScrollTypeProvider,
    private val contentSdk: ContentApi,
    private val topBarItemsResolver: TopBarItemsResolver
) : FeedTopBarUseCase {
    /**
     * Emits exactly one widget for each collection and then completes. The whole block, including
     * the resolver and flag lookups, runs on the injected dispatcher through flowOn.
     */
    override fun getFeedTopBarWidgetData(modifierData: ModifierData): Flow<FeedWidget> = flow {
        val feedType = feedTypeProvider.type
        val scrollType = scrollTypeProvider.scrollType
        val resolvedItems: ResolvedTopBarItems = topBarItemsResolver.resolve()
        val widget = when {
            feedType is FeedType.CsFeed ->
                WidgetContainer(
                    widgetList = WidgetList(
                        widgets = listOf(
                            CsBarItem(ContentInteraction(resolvedItems))
                        )
                    )
                )

            // A bundle feed with a null categoryId does not match here. It also fails the FsFeed
            // check below, so it ends in the default branch.
            feedType is FeedType.BundleFeed && feedType.categoryId != null -> BundleWidget(
                BundleBarItem(NoOpInteraction)
            )

            // Only this branch passes modifierData to the container. It yields at most one item,
            // and an empty list when the profile flag is off.
            feedType is FeedType.FsFeed &&
                    scrollType == ScrollType.Continuous ->
                WidgetContainer(
                    widgetList = WidgetList(getDiscreteTopBarItems(resolvedItems)),
                    modifierData = modifierData
                )

            else -> WidgetContainer(
                widgetList = WidgetList(getFsFeedTopBarItems(resolvedItems)),
            )
        }
        emit(widget)
    }.flowOn(coroutineContext)

    private suspend fun getDiscreteTopBarItems(resolvedItems: ResolvedTopBarItems): List<TopBarItem> {
        val features = checkFeatureFlags()
        return if (features.isProfileEnabled) {
            listOf(DiscreteBarItem(ContentInteraction(resolvedItems)))
        } else {
            emptyList()
        }
    }

    private suspend fun getFsFeedTopBarItems(resolvedItems: ResolvedTopBarItems): List<TopBarItem> {
        val features = checkFeatureFlags()
        val showLanguageOption = withContext(coroutineContext) { showLanguageOption() }
        val items = mutableListOf<TopBarItem>()
        // The language item always comes before the profile item. With the picker shown and
        // profile enabled, the list is [LanguageBarItem, ProfileBarItem]; with neither, it is
        // empty.
        if (showLanguageOption) {
            items += LanguageBarItem(LanguageInteraction(resolvedItems))
        }
        if (features.isProfileEnabled) {
            items += ProfileBarItem(ContentInteraction(resolvedItems))
        }
        return items
    }

    private suspend fun checkFeatureFlags(): TopBarFeatureFlags {
        // The registry read runs through the store adapter's dispatcher manager. The store is cast
        // to FeatureRegistry, so it must implement that type.
        return storeAdapter.dispatcherManager.execute {
            val featureRegistryStore = (storeAdapter.store as FeatureRegistry)
            val isProfileEnabled = featureRegistryStore.profileFeature.isEnabled()
            TopBarFeatureFlags(isProfileEnabled)
        }
    }

    /**
     * The picker shows when no current language is set or more than one language is supported. A
     * current language with one supported language gives false, and any exception also gives
     * false.
     */
    private suspend fun showLanguageOption(): Boolean = runCatching {
        contentSdk.currentLanguage() == null || GlanceSdk2.api().supportedLanguages().size > 1
    }.getOrDefault(false)

    /**
     * Carries the feature flags consulted by both item builders.
     */
    data class TopBarFeatureFlags(
        val isProfileEnabled: Boolean
    )
}
