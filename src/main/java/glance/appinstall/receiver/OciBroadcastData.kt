/*
 * Pairs one parsed broadcast event with the package it concerns.
 */
package glance.appinstall.receiver

import androidx.annotation.Keep

@Keep
data class OciBroadcastData(
    val action: OciBroadcastAction,
    val packageName: String,
)
