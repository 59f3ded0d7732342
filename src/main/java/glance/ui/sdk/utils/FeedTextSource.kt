package glance.ui.sdk.utils

import glance.internal.sdk.config.FeedDynamicText
import glance.internal.sdk.config.FeedScreenType

/**
 * The texts of the highlights feed's loading and error page (FeedLoadingFragment), FeedTextProvider's:
 * the config's text of a screen or error, else the app's own; errors shown in a row count towards the
 * repeated-error text, which offers no retry.
 */
interface FeedTextSource {
    fun getFallbackText(feedScreenType: FeedScreenType?, errorCode: Int?): FeedDynamicText?

    fun isSlowNetwork(): Boolean

    fun incrementErrors()

    fun resetErrors()

    /** The text of a screen, or of an error (errorCode), which counts as one more error shown. */
    fun getDynamicText(feedScreenType: FeedScreenType?, errorCode: Int?): FeedDynamicText? {
        if (feedScreenType == null && errorCode != null) incrementErrors()
        return getFallbackText(feedScreenType, errorCode)
    }

    /** The repeated-error text is shown without its retry. */
    fun shouldHideRetry(): Boolean = isSlowNetwork()

    /** Once that text was shown, errors count afresh. */
    fun markRetryHiddenShown() = resetErrors()
}
