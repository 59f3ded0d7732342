/*
 * Fills the title and summary views of an action binding from the current glance and makes them
 * open that glance's CTA when tapped. addGlanceSummary first sets visibility and text through
 * updateGlanceViews. Then, in the handler's lifecycle scope, it looks up the CTA and its metadata
 * and, if the feature is on, attaches click listeners. Each listener either opens the CTA through
 * the handler with a source tag, or reports a disabled tap to the view model.
 */
package glance.ui.sdk.view.controller.impl

import android.view.View

import com.google.gson.JsonObject

import glance.internal.sdk.commons.util.JsonSerializer
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.databinding.ActionBinding
import glance.ui.sdk.view.handler.GlanceSummaryHandler
import glance.ui.sdk.view.helper.HighlightsCtaSource

import kotlinx.coroutines.launch

/**
 * binding may be null. In that case every view update and listener setup below is skipped without
 * error.
 */
internal class GlanceSummaryControllerImpl(
    val viewModel: BubbleViewModel,
    val binding: ActionBinding?,
    val featureRegistry: FeatureRegistry,
    val glanceSummaryHandler: GlanceSummaryHandler,
) {
    fun addGlanceSummary(glanceId: String) {
        // This value is replaced inside the coroutine, and the view update on the next line reads
        // the handler's current glance again for its text.
        var glance = glanceSummaryHandler.getCurrentGlance()
        updateGlanceViews(BubbleViewModel.isSummaryGlance(glance), glanceSummaryHandler.getCurrentGlance())
        // With no lifecycle scope, the views are still updated above, but no click listeners are
        // attached.
        glanceSummaryHandler.getLifecycleScope()?.launch {
            // Read again when the coroutine runs, so the CTA and its metadata come from whichever
            // glance is current at that point.
            glance = glanceSummaryHandler.getCurrentGlance()
            val ctaUrl = BubbleViewModel.getCta(glance)
            val ctaMetaInfo = viewModel.getCtaMeta(ctaUrl)
            // The title and summary become clickable when the feature flag is on, or for a
            // glanceId equal to DemoGlance_demo, ignoring case.
            if (featureRegistry.articleNativeTitleSummaryClickable.isEnabled() ||
                glanceId.equals("DemoGlance_demo", ignoreCase = true)
            ) {
                // Evaluated on each tap, not when the listeners are set. Null metadata counts as
                // not disabled, so the CTA still opens.
                val shouldDisableReadMoreOffline: () -> Boolean = {
                    ctaMetaInfo?.shouldDisableReadMoreOffline() == true
                }

                binding?.let {
                    it.glanceTitle.apply {
                        isClickable = true
                        isFocusable = true
                        setOnClickListener {
                            // When the CTA is disabled it is not opened. The tap is reported
                            // instead, against the glance that is current when the tap happens.
                            if (!shouldDisableReadMoreOffline()) {
                                val additionalExtra = JsonObject().apply {
                                    addProperty("cta_source", "title")
                                }
                                glanceSummaryHandler.openCta(
                                    isUserButtonClick = false,
                                    pos = null,
                                    extraInfo = JsonSerializer.toJson(
                                        additionalExtra,
                                        true
                                    ),
                                    ctaSource = HighlightsCtaSource.NATIVE_TITLE
                                )
                            } else {
                                viewModel.sendDisabledCtaTapCount(glanceSummaryHandler.getCurrentGlance())
                            }
                        }
                    }
                    it.glanceSummary.apply {
                        isClickable = true
                        isFocusable = true
                        setOnClickListener {
                            // Works the same way as the title listener. Only the cta_source extra
                            // and the HighlightsCtaSource value differ.
                            if (!shouldDisableReadMoreOffline()) {
                                val additionalExtra = JsonObject().apply {
                                    addProperty("cta_source", "summary")
                                }
                                glanceSummaryHandler.openCta(
                                    isUserButtonClick = false,
                                    pos = null,
                                    extraInfo = JsonSerializer.toJson(
                                        additionalExtra,
                                        true
                                    ),
                                    ctaSource = HighlightsCtaSource.NATIVE_SUMMARY
                                )
                            } else {
                                viewModel.sendDisabledCtaTapCount(glanceSummaryHandler.getCurrentGlance())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hiding changes only visibility, so the previous title and summary text stay in the views.
     */
    fun updateGlanceViews(isShowGlanceSummary: Boolean, glance: BubbleGlance) {
        if (isShowGlanceSummary) {
            binding?.glanceTitle?.visibility = View.VISIBLE
            binding?.glanceSummary?.visibility = View.VISIBLE
            // The title comes from peekData and the summary from the article peek. Either may be
            // null and is passed to the view unchanged.
            binding?.glanceTitle?.text = glance.peekData?.title
            binding?.glanceSummary?.text = glance.peek.articlePeek?.summary
            binding?.center?.visibility = View.VISIBLE
        } else {
            binding?.glanceTitle?.visibility = View.GONE
            binding?.glanceSummary?.visibility = View.GONE
            binding?.center?.visibility = View.GONE
        }
    }
}
