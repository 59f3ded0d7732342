/*
 * Receives each click together with the ClickAction that can continue it.
 */
package com.inmobi.ads.containers

import androidx.annotation.Keep

@Keep
interface ClickActionListener {
    fun onClick(action: ClickAction)
}
