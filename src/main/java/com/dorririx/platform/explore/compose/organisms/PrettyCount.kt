package com.dorririx.platform.explore.compose.organisms

/** A count in short form, e.g. 1530 -> "1.5k" with the suffixes "kMBTPE" (one per power of 1000). */
fun Long?.prettyCount(suffixes: String): String {
    val count = this ?: 0L
    if (count < 1000) return count.toString()
    var value = count.toDouble()
    var index = -1
    while (value >= 1000 && index < suffixes.length - 1) {
        value /= 1000
        index++
    }
    val text = if (value < 10) String.format(java.util.Locale.US, "%.1f", value).removeSuffix(".0") else value.toLong().toString()
    return text + suffixes[index]
}
