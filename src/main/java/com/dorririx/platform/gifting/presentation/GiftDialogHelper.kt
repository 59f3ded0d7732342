package com.dorririx.platform.gifting.presentation

import android.app.Activity
import android.app.AlertDialog
import com.dorririx.common.models.Gift
import com.dorririx.platform.R
import com.dorririx.platform.gifting.GiftTipCallback

/** The gift sheet's dialogs: a message with its picture, and the first gift's tip that sends the gift when confirmed. */
object GiftDialogHelper {
    fun showMessage(activity: Activity, icon: Int, message: String): AlertDialog =
        AlertDialog.Builder(activity).setIcon(icon).setMessage(message).setPositiveButton(android.R.string.ok, null).show()

    fun showGiftTip(activity: Activity, gift: Gift, callback: GiftTipCallback): AlertDialog =
        AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.gift_tip_message, gift.name, gift.price))
            .setPositiveButton(R.string.gift_tip_send) { _, _ -> callback.onConfirmed() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
}
