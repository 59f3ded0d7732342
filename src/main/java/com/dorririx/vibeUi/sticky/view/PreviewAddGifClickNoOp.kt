package com.dorririx.vibeUi.sticky.view

/**
 * Does nothing; the preview passes it to StickyCreationComposable as the add-GIF click.
 */
internal val PreviewAddGifClickNoOp: () -> Unit = {}
