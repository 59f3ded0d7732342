package glance.ui.sdk.bubbles.views.glance.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.selrofen.internet.R
import glance.content.sdk.model.Cta
import glance.ui.sdk.bubbles.gestures.TapRegion
import glance.ui.sdk.bubbles.models.BubbleDisplayMode
import glance.ui.sdk.bubbles.viewmodels.OnlineFeedViewModel
import glance.ui.sdk.databinding.BubbleLayoutBinding
import glance.ui.sdk.feed.domain.FeedSource
import glance.ui.sdk.feed.domain.NavigationDirection
import glance.ui.sdk.view.controller.impl.ViewStubControllerImpl
import glance.ui.sdk.view.handler.ContentStateHandler
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.bubbles.di.BubbleComponent
import glance.ui.sdk.bubbles.di.DaggerBubbleComponent
import glance.ui.sdk.bubbles.views.BubblesActivity
import glance.ui.sdk.databinding.ActionBinding
import glance.ui.sdk.databinding.GlanceBubbleBinding
import glance.ui.sdk.navigation.CtaArguments
import glance.ui.sdk.navigation.Destination
import androidx.viewpager2.widget.ViewPager2
import glance.ui.sdk.view.controller.impl.GlanceSummaryControllerImpl
import glance.ui.sdk.view.controller.impl.LikeDislikeControllerImpl
import glance.ui.sdk.view.handler.BaseHandler
import glance.ui.sdk.view.handler.LikeDislikeHandler
import glance.ui.sdk.view.handler.GlanceSummaryHandler
import glance.ui.sdk.view.helper.HighlightsCtaSource
import com.selrofen.composable.repository.compose.utils.ImageLoaderProvider
import glance.content.sdk.model.AppMeta
import glance.internal.sdk.commons.Logger
import glance.ui.sdk.bubbles.helpers.UserActionHelper
import glance.ui.sdk.navigation.AppMetaLauncher
import glance.ui.sdk.navigation.ExternalLinkOpener
import glance.ui.sdk.navigation.KeyguardLockManagerImpl
import glance.ui.sdk.navigation.NavigationCallback
import glance.ui.sdk.navigation.TabGlanceNavigatorImpl
import glance.ui.sdk.navigation.tab.TabDestination
import glance.ui.sdk.navigation.TabNavigationLoggerImpl
import glance.ui.sdk.view.controller.impl.SwipeUpControllerImpl
import glance.ui.sdk.view.handler.GlanceActionHandler

/**
 * The page of an article (image) glance, type 1: the title of its peek, and the glance's title and summary
 * (GlanceSummaryControllerImpl), which open the glance's call to action in the feed's CTA sheet, and its controls
 * (ViewStubControllerImpl): its like, and its dislike, which opens its dislike sheet (LikeDislikeControllerImpl).
 */
class ArticleGlanceFragment : GlanceFragment(R.layout.fragment_article_glance), GlanceSummaryHandler, LikeDislikeHandler,
    BaseHandler, GlanceActionHandler {

    private var summaryController: GlanceSummaryControllerImpl? = null

    /** The page's dislike sheet (LikeDislikeControllerImpl), made over its view. */
    internal var likeDislikeController: LikeDislikeControllerImpl? = null

    /** The page's controls: its like, dislike and share (ViewStubControllerImpl), made over its view. */
    internal var viewStubController: ViewStubControllerImpl? = null

    /** The page's call to action, its button (SwipeUpControllerImpl), made over its view. */
    internal var swipeUpController: SwipeUpControllerImpl? = null

    private lateinit var userActionHelper: UserActionHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = bubbleViewModel()
        summaryController = GlanceSummaryControllerImpl(viewModel, ActionBinding.bind(view), viewModel.featureRegistry, this)
        likeDislikeController = LikeDislikeControllerImpl(
            context, viewModel, GlanceBubbleBinding.bind(view), analyticsManager, viewModel.featureRegistry, this, bubbleViewHost, this,
        )
        val activity = requireActivity() as BubblesActivity
        val factory = (activity.component as DaggerBubbleComponent.BubbleComponentImpl).viewModelFactory
        val scope = activity.navigationScope
        // One binding of the page's controls and call to action serves both controllers.
        val binding = BubbleLayoutBinding.bind(view.findViewById(R.id.bubble_controls), view)
        swipeUpController = SwipeUpControllerImpl(
            context, viewModel, null, binding,
            viewModel.featureRegistry, analyticsManager, ImageLoaderProvider.getImageLoader(activity), userActionHelper, configValues,
            installAppDelegateFactory, recursiveScreenHelper, interimScreenHelper, this,
            // The feed's navigation scope holds its tab and unlock flows; they are taken from it when a link asks for them.
            TabGlanceNavigatorImpl(
                object : TabDestination {
                    override fun navigate(tabDestination: Destination.Tab) = scope.get<TabDestination>().navigate(tabDestination)
                },
                activity.navigationController, ExternalLinkOpener(activity), viewModel.featureRegistry,
                NavigationCallback { data, path, params -> scope.get<NavigationCallback>().navigate(data, path, params) },
                KeyguardLockManagerImpl(), activity, TabNavigationLoggerImpl(analyticsManager),
            ),
            object : AppMetaLauncher {
                override suspend fun launchApp(appMeta: AppMeta?, source: String?) = scope.get<AppMetaLauncher>().launchApp(appMeta, source)
                override suspend fun warmUp() = scope.get<AppMetaLauncher>().warmUp()
            },
        )
        viewStubController = ViewStubControllerImpl(
            context, viewModel, ViewModelProvider(requireActivity(), factory)[OnlineFeedViewModel::class.java], analyticsManager,
            binding, viewModel.featureRegistry, configValues, contentStateHandler,
        ).also {
            it.likeDislikeController = likeDislikeController
            it.onCreateViewAfterViewStubInflated(view)
        }
    }

    /** The analytics its dislike sheet reports to, from the feed's component as the web peek page takes them. */
    override fun injectDependencies(component: BubbleComponent) {
        analyticsManager = (component as DaggerBubbleComponent.BubbleComponentImpl).sdkApi.glanceAnalyticsManager
        configValues = component.renderDependencies.configValues()
        // What its call to action takes (SwipeUpControllerImpl): the install delegates, screens and action reports.
        installAppDelegateFactory = component.installAppDelegateFactoryProvider.get()
        recursiveScreenHelper = component.renderDependencies.recursiveScreenHelper()
        interimScreenHelper = component.renderDependencies.interimScreenHelper()
        userActionHelper = component.userActionHelperProvider.get()
    }

    /** The app the glance's call to action promotes (its app CTA), when it has one. */
    override val appMeta: AppMeta? get() = BubbleViewModel.getCta(bubbleGlance())?.appCta?.appMeta

    override fun isAttached(): Boolean = isAdded && view != null

    override fun isActive(): Boolean = isResumed

    /** An app install that was cancelled leaves the page as it was. */
    override fun onInstallCancelled() {
        Logger.debug("install of %s cancelled", appMeta?.packageName)
    }

    /** An install put off until the unlock, logged (nothing gives the page a message to show). */
    override fun showInstallLaterNudge(cta: Cta) {
        Logger.debug("install of %s put off", cta.appCta?.appMeta?.packageName)
    }

    override fun getCurrentGlance(): BubbleGlance = bubbleGlance()

    override fun getLifecycleScope(): LifecycleCoroutineScope? = view?.let { viewLifecycleOwner.lifecycleScope }

    override fun toggleSummary(show: Boolean, glance: BubbleGlance) {
        summaryController?.updateGlanceViews(show, glance)
    }

    /** The feed's pager (the host's viewPager) scrolls between pages again, or is held. */
    override fun setScrollEnabled(enabled: Boolean) {
        parentFragment?.view?.findViewById<ViewPager2>(R.id.viewPager)?.isUserInputEnabled = enabled
    }

    override fun openCta(isUserButtonClick: Boolean, pos: Int?, extraInfo: String?, ctaSource: HighlightsCtaSource) {
        val activity = activity as? BubblesActivity ?: return
        val url = BubbleViewModel.getCta(bubbleGlance())?.openUrlCta?.url ?: return
        activity.navigationController.setStateListener(
            Destination.Cta(
                url,
                CtaArguments(
                    glanceId = bubbleGlance().glanceId,
                    canShowKeyBoard = bubbleGlance().canShowKeyBoard,
                    ctaSource = ctaSource.name.lowercase(),
                    peekFromLs = bubbleViewModel().isLaunchedGlance(bubbleGlance().glanceId),
                ),
            ),
        )
    }

    /** The page as its controls' handler (ViewStubControllerImpl). */
    private val contentStateHandler = object : ContentStateHandler {
        override fun getLifecycleScope(): LifecycleCoroutineScope? = this@ArticleGlanceFragment.getLifecycleScope()

        override fun getGlance(): BubbleGlance = bubbleGlance()

        override fun getGestureView(): View? = view

        override fun bindGlance(glance: BubbleGlance) {
            view?.findViewById<TextView>(R.id.article_glance_title)?.text = glance.title
        }

        /** The article's call to action is its title and summary's (GlanceSummaryControllerImpl). */
        override fun setupCta(cta: Cta?, show: Boolean) {
            if (show) summaryController?.addGlanceSummary(bubbleGlance().glanceId)
            swipeUpController?.configureReadMore(cta, show)
        }

        override fun onViewStubInflated() {}

        override fun handleDoubleTap() {}

        override fun handleTap(region: TapRegion) = onRegionTapped(region)

        override fun handleSponsoredCreativeClick() = openCta(true, null, null, HighlightsCtaSource.HL_CLICK)

        override fun pauseContent(mode: BubbleDisplayMode) = pauseGlance()

        override fun resumeContent() = onStop2()

        override fun changePage(mode: FeedSource.PageChangeMode) {
            bubbleViewHost?.navigate(NavigationDirection.Next)
        }
    }
}
