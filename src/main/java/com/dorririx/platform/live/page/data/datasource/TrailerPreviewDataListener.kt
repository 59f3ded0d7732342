package com.dorririx.platform.live.page.data.datasource

/** The trailer preview's screen, as its data source reports to it. */
interface TrailerPreviewDataListener {
    /** A reminder is set for the trailer's stream: the pop-ups that offer it go. */
    fun onCloseClicked()
}
