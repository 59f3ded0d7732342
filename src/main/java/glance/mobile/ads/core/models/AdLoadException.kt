/*
 * Carries an optional numeric code and message for a failed ad load.
 */
package glance.mobile.ads.core.models

class AdLoadException(val code: Int?, override val message: String?) : Exception(message)
