package com.dorririx.platform.live.pitara.presentation.fragments

import com.dorririx.platform.live.pitara.presentation.model.PitaraInfoModel

/** The page that hosts the pitara sheet: it hears the sheet close and the sheet's info to show. */
interface PitaraHost {
    fun onPitaraClosed()

    fun onPitaraInfoReceived(model: PitaraInfoModel)
}
