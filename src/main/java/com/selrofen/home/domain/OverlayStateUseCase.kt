package com.selrofen.home.domain

import com.selrofen.home.domain.resolver.OverlayAdStateOwner
import kotlinx.coroutines.flow.StateFlow

/** Whether an overlay covers the feed (then its playback pauses), and who put it there. */
interface OverlayStateUseCase {
    fun setState(visible: Boolean, owner: OverlayAdStateOwner)
    fun owner(): OverlayAdStateOwner
    fun playbackState(): StateFlow<Boolean>
}
