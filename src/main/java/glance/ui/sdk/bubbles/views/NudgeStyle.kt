/*
 * Shared visual constants for the bubble nudge screens: text styles, border strokes, colours,
 * brushes, shapes and paddings, held as top-level values and built once. NudgeSurface places nudge
 * content inside the app theme on a dark card with rounded top corners. Styles that set no colour,
 * such as secondaryCaptionTextStyle and chipTextStyle, take their colour from the Text colour
 * argument or the surrounding content colour.
 */
package glance.ui.sdk.bubbles.views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import glance.ui.sdk.view.compose.AppTheme

// Typography
val titleTextStyle = TextStyle(
    color = Color(0xffffffff),
    fontSize = 17.sp,
    fontWeight = FontWeight.SemiBold
)

/**
 * The 0x80 alpha byte of this ARGB value draws the white at about half opacity;
 * disabledContentColor and primaryButtonTextStyle use the same value.
 */
val captionTextStyle = TextStyle(
    color = Color(0x80FFFFFF),
    fontSize = 12.sp,
)

val subtitleTextStyle = TextStyle(
    color = Color(0xFFEEEEEE),
    fontSize = 14.sp,
    letterSpacing = (-0.1).sp,
    fontWeight = FontWeight(500)
)

val secondaryCaptionTextStyle = TextStyle(
    fontSize = 12.sp,
    letterSpacing = 0.1.sp,
    fontWeight = FontWeight(500)
)

val bodyTextStyle = TextStyle(
    color = Color(0xFFEEEEEE),
    fontSize = 14.sp,
    letterSpacing = (-0.1).sp,
    textDecoration = TextDecoration.None,
    fontWeight = FontWeight.SemiBold
)

val headingTextStyle = TextStyle(
    color = Color.White,
    fontWeight = FontWeight(400),
    fontSize = 15.sp,
)

val primaryButtonTextStyle = TextStyle(
    color = Color(0x80FFFFFF),
    fontSize = 12.sp,
    fontWeight = FontWeight.Normal,
    textAlign = TextAlign.Center

)

val secondaryButtonTextStyle = TextStyle(
    color = Color(0xCCFFFFFF),
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    textAlign = TextAlign.Center
)

val linkTextStyle = TextStyle(
    color = Color(0xFFF5F5F5),
    fontSize = 18.sp,
    fontWeight = FontWeight.W700,
    textAlign = TextAlign.Center
)

val hintTextStyle = TextStyle(
    fontSize = 16.sp,
    color = Color(0xFFEEEEEE),
    letterSpacing = (-0.1).sp,
    fontWeight = FontWeight.Bold
)

/**
 * This holds the same values as hintTextStyle, but it is a separate instance, so changing one
 * leaves the other unchanged.
 */
val footnoteTextStyle = TextStyle(
    fontSize = 16.sp,
    color = Color(0xFFEEEEEE),
    letterSpacing = (-0.1).sp,
    fontWeight = FontWeight.Bold
)

// Border stroke
val whiteBorderStroke = BorderStroke(1.3.dp, Color(0xFFFFFFFF))
val grayBorderStroke = BorderStroke(1.3.dp, Color(0xFF525252))

// Colors
val darkColor = Color(0xFF111111)
val lightBackgroundColor = Color(0xFFFC024D)

/**
 * Both stops sit at position 1 with the same colour, so this brush paints one uniform translucent
 * white, not a visible gradient.
 */
val primaryGradientBrush = Brush.verticalGradient(
    1f to Color(0x1AFFFFFF),
    1f to Color(0x1AFFFFFF),
)

/**
 * Black at both ends, so this brush fills solid black.
 */
val secondaryGradientBrush = Brush.horizontalGradient(
    0f to Color.Black,
    1f to Color.Black,
)

val accentColor = Color(0xFF2A2A2A)
val whiteColor = Color(0xFFFFFFFF)
/**
 * Same value as darkColor, which is the colour NudgeSurface fills with.
 */
val blackColor = Color(0xFF111111)
val overlayColor = Color(0x29EEEEEE)
val shadowColor = Color(0x4DEEEEEE)
// The chips and disabled buttons of the age, gender and sub-category nudges
val chipBackgroundColor = Color(0xFFEEEEEE)
val disabledBackgroundColor = Color(0xFF525252)
val disabledContentColor = Color(0x80FFFFFF)
val chipTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight(500))

// Shape
val cardShape = RoundedCornerShape(topStart = 24f, topEnd = 24f, bottomEnd = 0f, bottomStart = 0f)
/**
 * The Int overload takes a percentage, so 50 rounds each corner by half the shorter side and gives
 * fully round ends.
 */
val pillShape = RoundedCornerShape(50)
val buttonShape = RoundedCornerShape(12.dp)
val dimmedBorderStroke = BorderStroke(.4f.dp, Color(0x99EEEEEE))

// Padding
val headerPadding = PaddingValues(start = 23.dp, top = 25.dp, end = 25.dp, bottom = 16.dp)
val iconPadding = PaddingValues(start = 5.dp, top = 5.dp, end = 5.dp, bottom = 5.dp)
val bodyPadding = PaddingValues(start = 23.dp, top = 28.dp, end = 25.dp, bottom = 16.dp)
/**
 * Same values as headerPadding.
 */
val footerPadding = PaddingValues(start = 23.dp, top = 25.dp, end = 25.dp, bottom = 16.dp)
val ctaPadding = PaddingValues(start = 10.dp, top = 25.dp, end = 10.dp, bottom = 16.dp)

// Themed dark surface with rounded top corners hosting the nudge content
@Composable
fun NudgeSurface(content: @Composable () -> Unit) {
    AppTheme {
        // cardShape uses the Float overload of RoundedCornerShape, which takes pixels. Its 24 top
        // radii are therefore not scaled by screen density, unlike the dp-based buttonShape.
        Surface(shape = cardShape, color = darkColor, content = content)
    }
}
