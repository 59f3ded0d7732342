package com.dorririx.vibeUi.sticky.view

/**
 * Does nothing; passed to StickyCreationComposable by the preview.
 */
internal val PreviewNoOp1: () -> Unit = {}
