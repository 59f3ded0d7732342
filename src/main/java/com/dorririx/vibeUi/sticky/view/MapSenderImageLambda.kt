/*
 * Holds a modifier, user and changed flags, and on each run calls MapSenderImage again with them,
 * passing changed with its lowest bit set and ignoring changedParam.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionUser

internal class MapSenderImageLambda(private val modifier: Modifier, private val stickyUser: InteractionUser, private val  changed:Int):Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedParam: Int) {
        MapSenderImage(
            modifier,stickyUser, composer,changed or 1
        )
    }

}
