package com.dorririx.vibeUi

/** [text] cut to [maxLength] characters with an ellipsis when it is longer; shorter text is kept whole. */
fun truncate(maxLength: Int, text: String): String =
    if (text.length > maxLength) text.take(maxLength) + "\u2026" else text
