/*
 * A two-string callback that ignores both arguments and does nothing.
 */
package com.dorririx.vibeUi.sticky.view

internal val PreviewStringNoOp: (String, String) -> Unit = { _, _ -> }
