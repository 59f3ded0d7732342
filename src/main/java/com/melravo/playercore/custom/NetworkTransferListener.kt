/*
 * A media3 transfer listener that also exposes a running byte count.
 */
package com.melravo.playercore.custom

import androidx.media3.datasource.TransferListener

interface NetworkTransferListener : TransferListener {
    val bytesTransferred: Long
}
