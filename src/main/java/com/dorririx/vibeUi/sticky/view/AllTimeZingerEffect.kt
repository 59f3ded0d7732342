/*
 * Sets the zingy and both spark flags to true and canShowAddToZingAnim to the negation of
 * isReactedBySelf, writing into the state objects owned by AllTimeZingerContentLambda; nothing in
 * the body suspends.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.MutableState

internal suspend fun allTimeZingerEffect(
    canShowZingyLTwoAnim: MutableState<Boolean>,
    canShowSparkAnimForLTwo: MutableState<Boolean>,
    canShowSparkAnimForLThree: MutableState<Boolean>,
    canShowAddToZingAnim: MutableState<Boolean>,
    isReactedBySelf: Boolean,
): Unit {
    canShowZingyLTwoAnim.value = (true)
    canShowSparkAnimForLTwo.value = (true)
    canShowSparkAnimForLThree.value = (true)
    canShowAddToZingAnim.value = (isReactedBySelf.`not`())
    return
}
