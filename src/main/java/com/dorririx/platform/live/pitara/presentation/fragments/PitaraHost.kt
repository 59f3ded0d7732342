package com.dorririx.platform.live.pitara.presentation.fragments

/** The page that hosts the pitara sheet and hears it close. */
interface PitaraHost {
    fun onPitaraClosed()
}
