package com.dorririx.appComponent.util

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

/** The tick source of throttleLatest: ticks every [periodMillis] on [job] while [running]. */
class Ticker(val periodMillis: Long) {
    var running = false
    var job: ReceiveChannel<Unit> = Channel(0)
}
