/*
 * Holds one cached composable lambda for a lazy-list item, built once so every use shares the same
 * instance.
 */
package com.selrofen.app.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletons {

    // List item that only leaves 150dp of empty space
    val `lambda-1`: ComposableLambdaImpl = ComposableLambdaImpl(
        2061400766,
        { _: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                // Taken when the masked changed flags equal 16 and the composer allows skipping;
                // the item's previous output is then kept.
                composer.skipToGroupEnd()
            } else {
                kotlinx.coroutines.h0.e(SizeKt.d(Modifier, 150.dp), composer)
            }
        },
        false
    )
}
