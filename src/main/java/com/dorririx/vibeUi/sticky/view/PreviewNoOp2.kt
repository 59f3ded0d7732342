package com.dorririx.vibeUi.sticky.view

/**
 * Does nothing; the second empty callback for the preview.
 */
internal val PreviewNoOp2: () -> Unit = {}
