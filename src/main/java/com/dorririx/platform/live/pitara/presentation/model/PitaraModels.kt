package com.dorririx.platform.live.pitara.presentation.model

/** The free-coins sheet ("pitara") to show over the stream in sight: its title and the coins it holds. */
data class PitaraInfoModel(val title: String?, val coins: Long?)

/** A request to close the free-coins sheet of the stream [streamId]. */
data class PitaraRequestModel(val streamId: String?)

/** The free-coins sheet's outcome: the coins the viewer received on the stream [streamId]. */
data class PitaraResponseData(val streamId: String?, val coins: Long?)

/** The sheet shown before the free-coins sheet, of the stream [streamId]. */
data class PrePitaraModel(val streamId: String?)
