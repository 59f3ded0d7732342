// Stands in for InMobi's Koral SDK (the live polls and request board engine; served by no registry):
// only what the live container calls when a live session ends, releasing the SDK's one instance.
package com.inmobi.koral

interface IKoralSDK {
    companion object {
        /** The SDK's running instance, null once destroyed (or never started). */
        @Volatile
        var instance: IKoralSDK? = null

        /** Releases the running instance; the next use starts a new one. */
        @JvmStatic
        fun destroy() {
            instance = null
        }
    }
}
