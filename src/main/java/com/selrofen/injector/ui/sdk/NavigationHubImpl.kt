package com.selrofen.injector.ui.sdk

import android.content.Intent
import android.net.Uri
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.navigation.CtaArguments
import glance.ui.sdk.navigation.NavigationHub
import glance.ui.sdk.navigation.PeekSessionInfo
import glance.ui.sdk.navigation.TabNavigationState
import glance.ui.sdk.navigation.UnlockAnalyticsData
import glance.ui.sdk.navigation.tab.TabScreen
import glance.ui.sdk.navigation.tab.deepLinkStrategy.TabDeepLinkStrategy

/**
 * Holds the bubbles screen's peek session and routes the deep link of an incoming intent to its tab.
 */
internal class NavigationHubImpl(
    private val tabNavigationState: TabNavigationState,
    private val tabScreen: TabScreen,
    homeTabDeepLinkStrategy: TabDeepLinkStrategy,
    liveTabDeepLinkStrategy: TabDeepLinkStrategy,
    shopTabDeepLinkStrategy: TabDeepLinkStrategy,
    sportsTabDeepLinkStrategy: TabDeepLinkStrategy,
    gameTabDeepLinkStrategy: TabDeepLinkStrategy,
    dynamicTabDeepLinkStrategy: TabDeepLinkStrategy,
) : NavigationHub {
    private val strategies = listOf(
        homeTabDeepLinkStrategy, liveTabDeepLinkStrategy, shopTabDeepLinkStrategy,
        sportsTabDeepLinkStrategy, gameTabDeepLinkStrategy, dynamicTabDeepLinkStrategy
    )
    private var session: PeekSessionInfo? = null

    override fun getRouter(): PeekSessionInfo? = session

    override fun getScreenNavigator(): UnlockAnalyticsData? = session?.unlockAnalyticsData

    override fun getCallbacks(): CtaArguments = CtaArguments(
        glanceId = session?.glanceId,
        ctaSource = session?.source,
        peekFromLs = session?.isInitialGlance == true
    )

    /**
     * Starts a new session from the intent's extras; a glance:// deep link in its data selects the
     * tab whose strategy takes the host.
     */
    override fun handleIntent(intent: Intent) {
        session = PeekSessionInfo.Builder().apply {
            source = intent.getStringExtra("peekSource")
            glanceId = intent.getStringExtra("glanceId")
            isInitialGlance = intent.getBooleanExtra("peeked_from_ls", false)
        }.build()
        val url = intent.dataString ?: return
        val host = Uri.parse(url).host ?: return
        strategies.firstOrNull { it.matches(host, url) }?.let {
            tabScreen.selectTab(tabNavigationState.indexOfTab(it.strategyName), false)
        }
    }

    /**
     * A bubble opened in the feed ends the peek of the glance that started the screen; the session
     * keeps only where the screen was opened from.
     */
    override fun openBubble(bubbleGlance: BubbleGlance) {
        session = PeekSessionInfo.Builder().apply { source = session?.source }.build()
    }

    override fun closeAll() {
        session = null
    }
}
