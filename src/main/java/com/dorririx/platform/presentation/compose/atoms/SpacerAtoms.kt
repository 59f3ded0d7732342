/*
 * Empty Compose gaps of a set size along one axis for spacing atoms apart. HorizontalSpacer and
 * SpacerAtom build the same width gap.
 */
package com.dorririx.platform.presentation.compose.atoms

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Sized by height only, so it adds no width of its own.
 */
@Composable
fun VerticalSpacer(height: Dp) = Spacer(Modifier.height(height))

@Composable
fun HorizontalSpacer(width: Dp) = Spacer(Modifier.width(width))

/** A gap of [width] in a row. */
@Composable
fun SpacerAtom(width: Dp) = Spacer(Modifier.width(width))
