package glance.ui.sdk.bubbles.views.glance.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.selrofen.internet.R
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.bubbles.views.BubblesActivity
import glance.ui.sdk.databinding.ActionBinding
import glance.ui.sdk.navigation.CtaArguments
import glance.ui.sdk.navigation.Destination
import glance.ui.sdk.view.controller.impl.GlanceSummaryControllerImpl
import glance.ui.sdk.view.handler.GlanceSummaryHandler
import glance.ui.sdk.view.helper.HighlightsCtaSource

/**
 * The page of an article (image) glance, type 1: the title of its peek, and the glance's title and summary
 * (GlanceSummaryControllerImpl), which open the glance's call to action in the feed's CTA sheet.
 */
class ArticleGlanceFragment : GlanceFragment(R.layout.fragment_article_glance), GlanceSummaryHandler {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.article_glance_title).text = bubbleGlance().title
        val viewModel = bubbleViewModel()
        GlanceSummaryControllerImpl(viewModel, ActionBinding.bind(view), viewModel.featureRegistry, this)
            .addGlanceSummary(bubbleGlance().glanceId)
    }

    override fun getCurrentGlance(): BubbleGlance = bubbleGlance()

    override fun getLifecycleScope(): LifecycleCoroutineScope? = view?.let { viewLifecycleOwner.lifecycleScope }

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
