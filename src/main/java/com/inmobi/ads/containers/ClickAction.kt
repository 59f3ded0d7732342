/*
 * Declares a single-method callback that continues a deferred click action.
 */
package com.inmobi.ads.containers

import androidx.annotation.Keep

@Keep
interface ClickAction {
    fun proceed()
}
