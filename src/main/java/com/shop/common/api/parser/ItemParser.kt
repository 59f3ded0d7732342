/*
 * Turns an onboarding body into [OnboardingData]; the implementation throws on a mismatched body.
 */
package com.shop.common.api.parser

import com.shop.common.api.data.OnboardingData

interface ItemParser {
    fun parse(data: String): OnboardingData
}
