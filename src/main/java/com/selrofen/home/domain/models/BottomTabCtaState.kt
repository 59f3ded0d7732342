package com.selrofen.home.domain.models

/** The bottom CTA image beside the tabs. */
sealed interface BottomTabCtaState {
    data class BottomTabCtaVisible(val imageUrl: String?, val cta: Cta.BottomCta) : BottomTabCtaState
    data object BottomTabCtaHidden : BottomTabCtaState
}
