/*
 * Turns fragment launch arguments into a fragment request: a mode source, a pager of tabs, or a
 * URL or vibe source that wraps such a pager. resolveFragSource picks the branch from args.mode
 * and the deep link data, and gets the feed URL from resolveFeedUrl. buildPagerRequest builds the
 * tabs from the tab config JSON and the web tab flag. The three registries come from the component
 * holder on first use and are then reused for the life of the instance.
 */
package com.dorririx.platform.rsdk.manager

import androidx.core.net.toUri
import com.dorririx.common.appinit.TabConfigResponse
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.common.feature_registry.registries.LiveTabFeatureRegistry
import com.dorririx.common.feature_registry.registries.Vibes2FeatureRegistry
import com.dorririx.common.feature_registry.registries.WebPageFeatureRegistry
import com.dorririx.core.gson.GsonParser
import com.dorririx.core.util.LiveDeeplinkUtil
import com.dorririx.platform.rsdk.util.FragmentRequest
import com.dorririx.platform.rsdk.util.LivePagerState
import com.dorririx.platform.rsdk.util.ModeLiveFragSource
import com.dorririx.platform.rsdk.util.PagerRequest
import com.dorririx.platform.rsdk.util.DorririxLiveFragArgs
import com.dorririx.platform.rsdk.util.UrlLiveFragSource
import com.dorririx.platform.rsdk.util.VibeLiveFragSource
import kotlin.collections.listOf

class DorririxFragArgsToRequest {

    /**
     * The component lookup and cast run on the first .value access only; later accesses reuse the
     * same registry.
     */
    private val liveTabFeatureRegistry: Lazy<LiveTabFeatureRegistry> = lazy {
        (FeatureRegistriesComponentHolder.getComponent() as FeatureRegistriesComponent).liveTabFeatureRegistryProvider.get()
    }

    private val webPageFeatRegistry: Lazy<WebPageFeatureRegistry> = lazy {
        (FeatureRegistriesComponentHolder.getComponent() as FeatureRegistriesComponent).webPageFeatureRegistryProvider.get()
    }

    private val vibesFeatureRegistry: Lazy<Vibes2FeatureRegistry> = lazy {
        (FeatureRegistriesComponentHolder.getComponent() as FeatureRegistriesComponent).vibesFeatureRegistry()
    }

    /**
     * The checks run in a fixed order. A non-null mode wins outright, then the for-you flag, then
     * any stream or profile id, and anything else gets a plain pager.
     */
    fun resolveFragSource(args: DorririxLiveFragArgs, state: LivePagerState?): FragmentRequest {
        return if (args.mode != null) {
            ModeLiveFragSource(args.mode)
        } else {
            val streamId = args.deepLinkData?.streamId
            val profileId = args.deepLinkData?.profileId
            // Missing deep link data, or a missing value, counts as not internal.
            val internalUser = args.deepLinkData?.internalUser?.toBoolean() ?: false
            val isFromVibe = args.deepLinkData?.isVibe
            // The for-you path always builds the pager with internalUser true, so its live tabs
            // autoplay whatever the deep link said.
            if (args.deepLinkData?.isForYou == true) {
                val feedUrl = if (streamId.isNullOrEmpty().not()) {
                    // The stream id is non-empty here, so the stream URL is used and profileId is
                    // never reached inside resolveFeedUrl.
                    resolveFeedUrl(streamId, profileId, internalUser)
                } else {
                    null
                }
                return buildPagerRequest(
                    overrideId = feedUrl,
                    internalUser = true,
                    state = state
                )
            }
            // At least one id is non-empty, so feedUrl is a stream or profile URL and never the
            // default feed.
            if (profileId.isNullOrEmpty().not() || streamId.isNullOrEmpty().not()) {
                val feedUrl = resolveFeedUrl(streamId, profileId, internalUser)
                // A null isVibe does not count as false, so with the vibes feature on, a deep link
                // without that flag takes the vibe branch.
                if (vibesFeatureRegistry.value.vibesFeature.isEnabled().not() || isFromVibe == false) {
                    return UrlLiveFragSource(
                        feedUrl,
                        buildPagerRequest(
                            overrideId = null,
                            internalUser = false,
                            state = state
                        )
                    )
                } else {
                    val genricFl = buildPagerRequest(
                        overrideId = null,
                        internalUser = false,
                        state = state
                    )
                    // streamId is null or empty here when only a profile id came in.
                    VibeLiveFragSource(streamId, feedUrl, genricFl)
                }
            } else {
                return buildPagerRequest(
                    overrideId = null,
                    internalUser = false,
                    state = state
                )
            }
        }
    }

    /**
     * @param overrideId feed id used for the live feed tab instead of the configured one
     */
    private fun buildPagerRequest(
        overrideId: String? = null,
        internalUser: Boolean = false,
        state: LivePagerState? = null
    ): PagerRequest {
        // The JSON is parsed again on every call. A null result or an empty tab list leads to the
        // single fallback tab below.
        val tabConfigResponse = GsonParser.fromJson(
            liveTabFeatureRegistry.value.tabsConfig.get(),
            TabConfigResponse::class.java
        )
        val isWebTabEnabled = webPageFeatRegistry.value.webTabFeature.isEnabled()
        return if (tabConfigResponse?.tabs.isNullOrEmpty()) {
            // The fallback tab passes true in the third argument and ignores internalUser, unlike
            // the configured tabs further down.
            val pagerTab: PagerRequest.PagerTab = if (isWebTabEnabled) {
                PagerRequest.WebTab(webPageFeatRegistry.value.webTabUrl.get(), null, true, state)
            } else
                PagerRequest.ExploreTab(null, null, true, state)
            PagerRequest(listOf(pagerTab))
        } else {
            val list = arrayListOf<PagerRequest.PagerTab>()
            // Tabs keep the config order, and only an exact "livefeed" type becomes a live tab.
            // When the web tab flag is on, every other entry becomes the same web URL and its
            // title is dropped.
            tabConfigResponse?.tabs?.forEach { tabConfig ->
                when {
                    tabConfig.type == "livefeed" -> {
                        // The order is overrideId, then the stored live feed id, then the string
                        // form of that setting's default.
                        val feedId = overrideId ?: liveTabFeatureRegistry.value.liveFeedId.get() ?: liveTabFeatureRegistry.value.liveFeedId.defaultValue().toString()
                        list.add(
                            PagerRequest.LiveTab(
                                isAutoPlayInTab = internalUser,
                                tabTitle = tabConfig.title,
                                feedId = feedId
                            )
                        )
                    }

                    else -> {
                        val pagerTab: PagerRequest.PagerTab = if (isWebTabEnabled) {
                            PagerRequest.WebTab(webPageFeatRegistry.value.webTabUrl.get(), null, internalUser.not(), state)
                        } else
                            PagerRequest.ExploreTab(tabConfig.title, null, internalUser.not(), state)
                        list.add(
                            pagerTab
                        )
                    }
                }
            }
            PagerRequest(list)
        }
    }

    companion object {

        /**
         * Returns the feed url for the given stream, else for the given profile, else the default feed url.
         */
        fun resolveFeedUrl(streamId: String?, profileId: String?, internalUser: Boolean): String {
            // The stream id takes priority. For example, with both ids set, only the stream feed
            // URL is built.
            var url = when {
                !streamId.isNullOrEmpty() -> {
                    LiveDeeplinkUtil.getStreamFeedUrl(streamId)
                }

                !profileId.isNullOrEmpty() -> {
                    LiveDeeplinkUtil.getProfileFeedUrl(profileId)
                }

                else -> {
                    "/live/consumption/v1/feed?streamsShown=false"
                }
            }
            // Marks the feed request as coming from an internal user.
            if (internalUser) {
                val uri = url.toUri()
                // The parameter is appended to any existing query. The default feed becomes
                // "/live/consumption/v1/feed?streamsShown=false&internalUser=true".
                url = uri.buildUpon().appendQueryParameter("internalUser", "true").build().toString()
            }
            return url
        }
    }
}
