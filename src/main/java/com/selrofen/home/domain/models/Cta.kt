package com.selrofen.home.domain.models

/** A call to action the home screen offers. */
sealed interface Cta {
    /** The bottom CTA: where it leads. */
    data class BottomCta(val url: String) : Cta
}
