/*
 * Declares the callbacks a stream's pitara flow reports to the live page. Three open a sheet with
 * a Parcelable model: completion, offer and pre-pitara. Five log events by stream id, user id and
 * pitara id. Every logging parameter is nullable, so implementers must handle missing ids.
 */
package com.dorririx.platform.live.pitara.presentation.listeners

import com.dorririx.platform.live.pitara.presentation.model.PitaraBottomSheetModel
import com.dorririx.platform.live.pitara.presentation.model.PitaraRequestModel
import com.dorririx.platform.live.pitara.presentation.model.PrePitaraModel

/** A stream's pitara events as the live page hears them: its sheets to open and what to log. */
interface PitaraListener {
    fun logPitaraEnd(stid: String?, userId: String?, pitaraState: String?, pitaraId: String?, pitaraType: String?)

    fun logPitaraClick(stid: String?, userId: String?, pitaraState: String?, pitaraId: String?, pitaraType: String?)

    fun showPitaraBottomSheet(pitaraBottomSheetModel: PitaraBottomSheetModel)

    fun showPitaraRequest(model: PitaraRequestModel)

    fun showPrePitara(model: PrePitaraModel)

    fun logPitaraAction(streamId: String?, userId: String?, pitaraState: String?, pitaraId: String?)

    fun logPrePitaraTrigger(stid: String?, userId: String?, pitaraId: String?, pitaraType: String?)

    fun logPitaraTrigger(stid: String?, userId: String?, pitaraId: String?, pitaraType: String?)
}
