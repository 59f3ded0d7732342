/*
 * Builds the content for a sticky's all-time zinger from four Boolean states, three threshold
 * flags derived from reactionCount, a launched allTimeZingerEffect, and allTimeZingerBadge when
 * isLevelGreaterThanThree is set. Each state is made by j.z(false) and handed to composer.n only
 * when composer.v() returns Composer.Empty. The effect block captures those same four state
 * objects and writes them. The badge receives the same objects, so it reads what the effect sets.
 * The threshold calculations are keyed on reactionCount, and the effect block is keyed on the four
 * states and isReactedBySelf.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.collection.j
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.u
import com.dorririx.common.extentions.LottieExt
import com.dorririx.vibeUi.sticky.view.style.StickyStyle
import kotlinx.coroutines.CoroutineScope

/**
 * changed is read only to build the badge's flag argument; every other field feeds the effect, the
 * calculations or the badge.
 */
internal class AllTimeZingerContentLambda(
    @JvmField val reactionCount: Int,
    @JvmField val changed: Int,
    @JvmField val isReactedBySelf: Boolean,
    @JvmField val isLevelGreaterThanThree: Boolean,
    @JvmField val style: StickyStyle,
    @JvmField val lottieExt: LottieExt,
    @JvmField val onClick: Function0<Unit>,
) : Function2<Composer, Int, Unit> {
    operator override fun invoke(composer: Composer, flags: Int) {
        // When the flags masked with 11 equal 2 and composer.i() returns true, the else branch
        // runs composer.C() and nothing below is read or drawn.
        if ((flags and 11) != 2 || !composer.i()) {
            composer.u(-492369756)
            var zingyLTwoState = composer.v()
            if (zingyLTwoState === Composer.Empty) {
                zingyLTwoState = j.z(false)
                composer.n(zingyLTwoState)
            }
            composer.H()
            val canShowZingyLTwoAnim = zingyLTwoState as MutableState<Boolean>

            composer.u(-492369756)
            var sparkLTwoState = composer.v()
            if (sparkLTwoState === Composer.Empty) {
                sparkLTwoState = j.z(false)
                composer.n(sparkLTwoState)
            }
            composer.H()
            val canShowSparkAnimForLTwo = sparkLTwoState as MutableState<Boolean>

            composer.u(-492369756)
            var sparkLThreeState = composer.v()
            if (sparkLThreeState === Composer.Empty) {
                sparkLThreeState = j.z(false)
                composer.n(sparkLThreeState)
            }
            composer.H()
            val canShowSparkAnimForLThree = sparkLThreeState as MutableState<Boolean>

            composer.u(-492369756)
            var addToZingState = composer.v()
            if (addToZingState === Composer.Empty) {
                addToZingState = j.z(false)
                composer.n(addToZingState)
            }
            composer.H()
            val canShowAddToZingAnim = addToZingState as MutableState<Boolean>

            // Only the calculations are remembered; the derived states are created on every pass.
            composer.u(1157296644)
            // When composer.I(reactionCount) returns true or the slot is Composer.Empty, a new
            // IsZingLOneReachedLambda capturing the current count is stored, so the calculation
            // never keeps a stale count.
            val lOneKeyChanged = composer.I(reactionCount)
            var lOneCalculation = composer.v()
            if (lOneKeyChanged || lOneCalculation === Composer.Empty) {
                lOneCalculation = IsZingLOneReachedLambda(reactionCount)
                composer.n(lOneCalculation)
            }
            composer.H()
            // j.k wraps the calculation; its value is read once per pass in the badge call below.
            val isZingLOneReached = j.k(lOneCalculation as Function0<Boolean>)

            composer.u(1157296644)
            val lTwoKeyChanged = composer.I(reactionCount)
            var lTwoCalculation = composer.v()
            if (lTwoKeyChanged || lTwoCalculation === Composer.Empty) {
                lTwoCalculation = IsZingLTwoReachedLambda(reactionCount)
                composer.n(lTwoCalculation)
            }
            composer.H()
            val isZingLTwoReached = j.k(lTwoCalculation as Function0<Boolean>)

            composer.u(1157296644)
            val lThreeKeyChanged = composer.I(reactionCount)
            var lThreeCalculation = composer.v()
            if (lThreeKeyChanged || lThreeCalculation === Composer.Empty) {
                lThreeCalculation = IsZingLThreeReachedLambda(reactionCount)
                composer.n(lThreeCalculation)
            }
            composer.H()
            val isZingLThreeReached = j.k(lThreeCalculation as Function0<Boolean>)

            // Kotlin's or does not short-circuit, so composer.I runs for every one of the five
            // keys even after an earlier key returns true.
            val effectKeys = arrayOf<Any?>(
                canShowZingyLTwoAnim,
                canShowSparkAnimForLTwo,
                canShowSparkAnimForLThree,
                canShowAddToZingAnim,
                isReactedBySelf,
            )
            composer.u(-568225417)
            var keysChanged = false
            for (key in effectKeys) {
                keysChanged = keysChanged or composer.I(key)
            }
            var effect = composer.v()
            if (keysChanged || effect === Composer.Empty) {
                // A rebuilt block captures the current state objects and the current
                // isReactedBySelf, which is a plain Boolean copied into the closure.
                val block: suspend CoroutineScope.() -> Unit = {
                    allTimeZingerEffect(
                        canShowZingyLTwoAnim,
                        canShowSparkAnimForLTwo,
                        canShowSparkAnimForLThree,
                        canShowAddToZingAnim,
                        isReactedBySelf,
                    )
                }
                effect = block
                composer.n(effect)
            }
            composer.H()
            u.e(Unit, effect as suspend CoroutineScope.() -> Unit, composer)
            // Below this level the states, calculations and effect are still set up; only the
            // badge is left out.
            if (isLevelGreaterThanThree) {
                // Example for the flag argument: changed = 0x80 keeps 0x80 through the 0x380 mask,
                // its shr 3 value 0x10 passes neither 0xe nor 0xe000, and ORing in 0x36001040
                // gives 0x360010C0.
                allTimeZingerBadge(
                    reactionCount,
                    style,
                    isReactedBySelf,
                    lottieExt,
                    onClick,
                    isZingLOneReached.value as Boolean,
                    isZingLTwoReached.value as Boolean,
                    isZingLThreeReached.value as Boolean,
                    canShowZingyLTwoAnim,
                    canShowSparkAnimForLTwo,
                    canShowSparkAnimForLThree,
                    canShowAddToZingAnim,
                    composer,
                    (changed and 0x380) or ((changed shr 3) and 0xe or 0x36001040) or ((changed shr 3) and 0xe000),
                    54,
                )
            }
        } else {
            composer.C()
        }
    }
}
