/*
 * Invokes onTick after each intervalInMs wait until the scope is cancelled.
 */
package com.selrofen.feed.presentation.widgets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.tickerLoop(
    intervalInMs : Long,
    onTick : () ->Unit
){
    while (this.isActive) {
        // The wait comes before each tick, and onTick's run time adds to each period.
        delay(intervalInMs)
        onTick()
    }
}
