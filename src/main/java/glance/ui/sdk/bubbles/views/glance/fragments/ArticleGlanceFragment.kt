package glance.ui.sdk.bubbles.views.glance.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.selrofen.internet.R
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

/**
 * The page of an article (image) glance, type 1: the title of its peek, and the glance's title and summary
 * (GlanceSummaryControllerImpl), which open the glance's call to action in the feed's CTA sheet.
 */
class ArticleGlanceFragment : GlanceFragment(R.layout.fragment_article_glance), GlanceSummaryHandler, LikeDislikeHandler,
    BaseHandler {

    private var summaryController: GlanceSummaryControllerImpl? = null

    /** The page's dislike sheet (LikeDislikeControllerImpl), made over its view. */
    internal var likeDislikeController: LikeDislikeControllerImpl? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.article_glance_title).text = bubbleGlance().title
        val viewModel = bubbleViewModel()
        summaryController = GlanceSummaryControllerImpl(viewModel, ActionBinding.bind(view), viewModel.featureRegistry, this)
            .also { it.addGlanceSummary(bubbleGlance().glanceId) }
        likeDislikeController = LikeDislikeControllerImpl(
            context, viewModel, GlanceBubbleBinding.bind(view), analyticsManager, viewModel.featureRegistry, this, bubbleViewHost, this,
        )
    }

    /** The analytics its dislike sheet reports to, from the feed's component as the web peek page takes them. */
    override fun injectDependencies(component: BubbleComponent) {
        analyticsManager = (component as DaggerBubbleComponent.BubbleComponentImpl).sdkApi.glanceAnalyticsManager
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
}
