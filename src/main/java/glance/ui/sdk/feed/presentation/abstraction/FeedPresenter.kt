package glance.ui.sdk.feed.presentation.abstraction

/**
 * The feed's presenter; GlanceContainerFragmentModule scopes one per container fragment.
 */
interface FeedPresenter

/** Callbacks of the SDK's lifecycle that the feed presenter follows. */
interface SdkLifecycleCallbacks

/** Plays and pauses the feed's media. */
interface MediaPlaybackController

/** Handles the app routes that feed items open. */
interface AppRoutesHandler
