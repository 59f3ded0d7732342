package com.selrofen.feed.presentation.fragments

import android.os.Bundle
import glance.internal.sdk.commons.analytics.CtaStage

/** A CTA page as the CTA screen holds it: told the source that closes it and the stages it passes. */
interface CtaFragment {
    fun setSource(source: String)
    fun triggerScreenEvent(stage: CtaStage)
}

/** The CTA sheet's answers to its host: the stage reached, the source that closes it, a close asked for. */
interface FragmentActionHandler : CtaFragment {
    fun onCtaStage(stage: CtaStage)
    fun onCloseRequested()

    override fun triggerScreenEvent(stage: CtaStage) = onCtaStage(stage)
}

/** The CTA sheet over [args] (`cta.url`, `glanceId`, the sheet's options), as the CTA screen builds them. */
fun ActionDialogFragment.Companion.getInstance(args: Bundle): CtaFragment = ActionDialogFragment().apply { arguments = args }
