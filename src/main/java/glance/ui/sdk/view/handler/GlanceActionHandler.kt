package glance.ui.sdk.view.handler

import androidx.fragment.app.FragmentManager
import glance.content.sdk.model.AppMeta
import glance.content.sdk.model.Cta
import glance.ui.sdk.bubbles.models.BubbleGlance

/**
 * The feed page's side of its call to action (SwipeUpControllerImpl): the glance it shows, whether it is on screen,
 * where the install sheets go, and what follows an app install that was cancelled or put off.
 */
interface GlanceActionHandler : BaseHandler {
    val glance: BubbleGlance

    /** The app the glance promotes, when it has one. */
    val appMeta: AppMeta?

    /** Whether the page is still attached to its feed. */
    fun isAttached(): Boolean

    /** Whether the page is the one on screen, resumed. */
    fun isActive(): Boolean

    /** The manager the install confirmation sheets are shown with; null once the page is gone. */
    fun getFragmentManager(): FragmentManager?

    /** The install confirmation was cancelled. */
    fun onInstallCancelled()

    /** The install was put off until later. */
    fun showInstallLaterNudge(cta: Cta)
}
