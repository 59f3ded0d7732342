package com.dorririx.platform.presentation.compose.atoms

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** A sheet's title. */
@Composable
fun TitleText(text: String, color: Color, modifier: Modifier) =
    Text(text, modifier, color = color, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)

/** A section's header inside a sheet. */
@Composable
fun SectionHeaderText(text: String, color: Color, modifier: Modifier) =
    Text(text, modifier, color = color, fontSize = 14.sp, fontWeight = FontWeight.Medium)

/** A small secondary line. */
@Composable
fun CaptionText(text: String, color: Color, modifier: Modifier) = Text(text, modifier, color = color, fontSize = 12.sp)

/** A plain line of text. */
@Composable
fun TextAtom(text: String, color: Color, modifier: Modifier = Modifier) = Text(text, modifier, color = color, fontSize = 14.sp)
