/*
 * Lists the highlights feed's fragments, and its one activity, that get their dependencies by
 * field assignment. BubbleComponentImpl in DaggerBubbleComponent implements each overload by
 * setting that target's fields from its providers. A new screen therefore needs both an overload
 * here and a body there.
 */
package glance.ui.sdk.bubbles.di

import glance.ui.sdk.bubbles.views.ActionDialogFragment
import glance.ui.sdk.bubbles.views.BubbleCaughtUpFragment
import glance.ui.sdk.bubbles.views.BubbleContainerFragment
import glance.ui.sdk.bubbles.views.BubblesActivity
import glance.ui.sdk.bubbles.views.MobileNativeAdFragment
import glance.ui.sdk.bubbles.views.MoreOptionsFragment
import glance.ui.sdk.bubbles.views.glance.fragments.FeedLoadingFragment
import glance.ui.sdk.bubbles.views.glance.fragments.LiveFragment
import glance.ui.sdk.fragment.DynamicWebFragment
import glance.ui.sdk.fragment.InterestCollectionFragment
import glance.ui.sdk.feed.presentation.GlanceContainerFragment
import glance.ui.sdk.activity.home.ShopFragment

/** The highlights feed's dependency graph as its fragments inject from it (BubblesActivity.component). */
interface BubbleComponent {
    fun inject(fragment: BubbleContainerFragment)
    fun inject(fragment: ActionDialogFragment)
    fun inject(fragment: BubbleCaughtUpFragment)
    fun inject(fragment: FeedLoadingFragment)
    fun inject(fragment: MoreOptionsFragment)
    fun inject(fragment: DynamicWebFragment)
    fun inject(fragment: LiveFragment)
    fun inject(fragment: InterestCollectionFragment)
    fun inject(activity: BubblesActivity)
    fun inject(fragment: MobileNativeAdFragment)
    fun inject(fragment: GlanceContainerFragment)
    fun inject(fragment: ShopFragment)
    /**
     * This type and the next are written out in full because this file imports neither class. Each
     * overload is chosen by the argument's static type.
     */
    fun inject(fragment: glance.ui.sdk.bubbles.views.glance.fragments.NativeVideoGlanceFragmentV2)
    fun inject(fragment: glance.ui.sdk.shop.ShopNativeFragment)
}
