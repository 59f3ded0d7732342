/*
 * Holds a queue of SeiData that is created empty on first access.
 */
package com.dorririx.dorririx_hls_live.hls.sei

import com.dorririx.dorririx_hls_live_api.util.PlayerDebugLogger
import java.util.LinkedList

class SeiCache(val logger: PlayerDebugLogger?) {

    val seiQueue: LinkedList<SeiData> by lazy {
        LinkedList()
    }


}
