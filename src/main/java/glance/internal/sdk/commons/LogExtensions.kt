package glance.internal.sdk.commons

/** Logs this text at debug level through [Logger]. */
fun String.log() = Logger.log(this)
