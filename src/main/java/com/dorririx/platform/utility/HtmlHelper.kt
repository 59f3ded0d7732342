package com.dorririx.platform.utility

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Shows the shop's HTML texts (coupon descriptions, product details). */
class HtmlHelper {
    fun fromHTML(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
}
