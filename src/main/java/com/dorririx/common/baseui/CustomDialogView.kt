package com.dorririx.common.baseui

import android.app.AlertDialog
import android.content.Context

/**
 * The app's confirmation dialog (written from its callers): a message with a positive and a negative button, whose
 * taps go to the [DialogListener]. It has no title, so [Builder.setTitleVisible] changes nothing yet.
 */
class CustomDialogView {
    interface DialogListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    class Builder {
        private var context: Context? = null
        private var cancelable = true
        private var titleVisible = true
        private var message: String? = null
        private var positive: String? = null
        private var negative: String? = null
        private var listener: DialogListener? = null

        fun with(context: Context) = apply { this.context = context }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setTitleVisible(visible: Boolean) = apply { titleVisible = visible }
        fun setMessage(message: String) = apply { this.message = message }
        fun setPositiveBtnName(name: String) = apply { positive = name }
        fun setNegativeBtnName(name: String) = apply { negative = name }
        fun setListener(listener: DialogListener) = apply { this.listener = listener }

        fun show(): AlertDialog = AlertDialog.Builder(context)
            .setCancelable(cancelable)
            .setMessage(message)
            .setPositiveButton(positive) { _, _ -> listener?.onPositiveClick() }
            .setNegativeButton(negative) { _, _ -> listener?.onNegativeClick() }
            .show()
    }
}
