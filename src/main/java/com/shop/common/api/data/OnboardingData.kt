package com.shop.common.api.data

import kotlinx.serialization.Serializable

/** The onboarding page's content (`/shoptab/onboarding`), in the backend's `data` envelope. */
@Serializable
data class OnboardingData(val data: CardMedia? = null)
