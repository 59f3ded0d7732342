/*
 * Pairs an error's numeric code with its name, kept intact under code shrinking.
 */
package glance.ui.sdk.utils

import androidx.annotation.Keep

@Keep
data class ErrorDetail(val code: Int, val name: String) {

}
