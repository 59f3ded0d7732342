package app.core.util.net.url

import java.net.URLEncoder

/** The value as a UTF-8 URL query component. */
fun String.encode(): String = URLEncoder.encode(this, "UTF-8")

fun Long.encode(): String = toString().encode()
