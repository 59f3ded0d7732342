package com.selrofen.feed.presentation.state

import com.selrofen.home.domain.resolver.FeedType
import com.selrofen.home.domain.resolver.ScrollType

/** Names the list-focus thresholds of a feed (trackListFocus looks its [FeedOciUseCase] up under that name): one set per scroll type. */
class FeedResolver {
    fun resolve(feedType: FeedType, scrollType: ScrollType): String = FOCUS_PREFIX + scrollType.typeName

    companion object {
        const val FOCUS_PREFIX = "ListFocus"
    }
}

/** Gives the thresholds by which the list marks its widgets visible, focused and hidden. */
interface FeedOciUseCase {
    fun config(): FeedOciUseCaseImpl
}

/**
 * The thresholds, as fractions of a widget on screen: past [activationThreshold] it is visible (the one to resume),
 * past [focusThreshold] it may take the focus, at or below [deactivationThreshold] it is hidden again.
 */
class FeedOciUseCaseImpl(
    val activationThreshold: Float,
    val focusThreshold: Float,
    val deactivationThreshold: Float,
) : FeedOciUseCase {
    override fun config(): FeedOciUseCaseImpl = this
}
