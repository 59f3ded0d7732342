/*
 * Shared provider that creates a new LottieExt instance each time it is invoked.
 */
package com.dorririx.vibeUi.presentation

import com.dorririx.common.extentions.LottieExt
import kotlin.jvm.internal.Lambda

internal object VibeFragmentLottieExtProvider : Lambda<LottieExt>(0), () -> LottieExt {

    override fun invoke(): LottieExt {
        return LottieExt()
    }
}
