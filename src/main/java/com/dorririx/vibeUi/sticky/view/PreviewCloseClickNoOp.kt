package com.dorririx.vibeUi.sticky.view

/**
 * Does nothing; the preview passes it to StickyCreationComposable as the close click.
 */
internal val PreviewCloseClickNoOp: () -> Unit = {}
