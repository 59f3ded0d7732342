package com.dorririx.platform.live.page.data.datasource

/** The device-local shots the live feed pages through before the backend's: by load and index, or a page's start. */
interface LiveLocalDataStore {
    suspend fun getShotData(loadId: String, index: Int): Any?

    /** The index and load id a page starts at. */
    suspend fun getPageStart(pageId: String): Pair<Int?, String?>?
}
