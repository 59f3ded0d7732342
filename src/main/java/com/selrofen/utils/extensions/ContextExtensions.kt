/*
 * Shows the given text as a short toast from any context.
 */
package com.selrofen.utils.extensions

import android.content.Context
import android.widget.Toast

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
