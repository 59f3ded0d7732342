/*
 * Exposes the one connectivity monitor that ConnectivityComponentHolder builds and shares.
 */
package glance.internal.sdk.commons.connectivity.di

import glance.internal.sdk.commons.connectivity.ConnectivityMonitor

interface ConnectivityComponent {
    fun connectivityMonitor(): ConnectivityMonitor
}
