/*
 * Supplies title, subtitle, icon and call-to-action text for feed status screens, preferring text
 * from the config store and falling back to localized string resources when the config returns
 * null. A private error counter, advanced by incrementErrors and cleared by resetErrors, picks
 * between the retry text and the per-code error texts and also answers isSlowNetwork. Callers must
 * keep the counter current for the two answers to agree.
 */
package glance.ui.sdk.utils

import android.content.Context
import glance.internal.sdk.config.FeedDynamicText
import glance.internal.sdk.config.FeedScreenType
import glance.render.sdk.config.ConfigValues
import glance.ui.sdk.StringResources
import javax.inject.Inject

internal class FeedTextProvider @Inject constructor(
    private val configStore: ConfigValues,
    private val context: Context
) : FeedTextSource {
    /**
     * Count of errors since the last resetErrors; three or more selects the retry text and makes
     * isSlowNetwork true.
     */
    private var errorCount = 0

    /**
     * Branches are checked in order, and any known screen type wins over error state, so errorCode
     * is read only when feedScreenType is null. Example: type null, errorCount 3 and errorCode 3
     * give the retry text, not the code-3 text, because the count check comes first.
     */
    override fun getFallbackText(feedScreenType: FeedScreenType?, errorCode: Int?): FeedDynamicText? {
        return when {
            feedScreenType == FeedScreenType.LOADING -> {
                configStore.getOnlineFeedLoadingScreenText() ?: FeedDynamicText(
                    title = context.getString(StringResources.please_wait_message),
                    subtitle = context.getString(StringResources.loading_subtitle_message)
                )
            }
            feedScreenType == FeedScreenType.ONLINE_CAUGHTUP -> {
                configStore.getOnlineFeedCaughtUpScreenText() ?: FeedDynamicText(
                    title = context.getString(StringResources.enjoy_message),
                    subtitle = context.getString(StringResources.explore_message)
                )
            }
            feedScreenType == FeedScreenType.OFFLINE_CAUGHTUP -> {
                configStore.getOfflineFeedCaughtUpScreenText() ?: FeedDynamicText(
                    title = context.getString(StringResources.more_to_watch_message),
                    subtitle = context.getString(StringResources.switch_to_online_message)
                )
            }
            // Other screen types have no fallback text
            feedScreenType != null -> null
            // The retry text has no cta, unlike the two per-code texts below.
            errorCount >= 3 -> {
                configStore.getOnlineFeedRetryErrorScreenText() ?: FeedDynamicText(
                    title = context.getString(StringResources.slow_internet_message),
                    subtitle = context.getString(StringResources.check_connection_message),
                    icon = context.getString(StringResources.offline_message),
                )
            }
            // Error code 3 gets its own config text and fallback, with a refresh cta.
            errorCode == 3 -> {
                configStore.getOnlineFeedNoInternetScreenText() ?: FeedDynamicText(
                    title = context.getString(StringResources.no_internet_message),
                    subtitle = context.getString(StringResources.check_connection_message),
                    icon = context.getString(StringResources.offline_message),
                    cta = context.getString(StringResources.referesh_message)
                )
            }
            // Any other non-null code reuses the retry text's title, subtitle and icon but adds a
            // cta; a null code with no screen type gives null.
            errorCode != null -> {
                configStore.getOnlineFeedErrorScreenText() ?: FeedDynamicText(
                    title = context.getString(StringResources.slow_internet_message),
                    subtitle = context.getString(StringResources.check_connection_message),
                    icon = context.getString(StringResources.offline_message),
                    cta = context.getString(StringResources.referesh_message)
                )
            }
            else -> null
        }
    }

    /**
     * Uses the same threshold of 3 as getFallbackText, so both answers change together.
     */
    override fun isSlowNetwork(): Boolean = errorCount >= 3

    override fun incrementErrors() {
        // Has no upper bound; the count only grows until resetErrors sets it back to 0.
        errorCount++
    }

    override fun resetErrors() {
        errorCount = 0
    }

}
