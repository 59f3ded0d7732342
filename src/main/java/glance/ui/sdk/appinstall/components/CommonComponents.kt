/*
 * Shared Compose pieces for the app-install screens: a flat, rounded call-to-action button and an
 * image that loads from a URL. The caller supplies the button's text, size, colors and click
 * handler, while dimension resources supply its corner radius and padding. OciImage draws through
 * Coil's AsyncImage, using a loader that OciImageCacheManager.initLoader builds from the current
 * composition's context.
 */
package glance.ui.sdk.appinstall.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import glance.internal.content.sdk.appinstall.OciImageCacheManager
import glance.ui.sdk.R

@Composable
fun CtaButton(
    modifier: Modifier = Modifier,
    text: String,
    textSize: Int,
    bgColor: Color,
    textColor: Color,
    onClick: () -> Unit
) {
    // backgroundColor fills the button, and contentColor is also passed as the Text color so the
    // label keeps textColor.
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = bgColor,
            contentColor = textColor
        ),
        shape =RoundedCornerShape(dimensionResource(R.dimen.oci_cta_corner_radius)),
        contentPadding = PaddingValues(dimensionResource(R.dimen.oci_cta_content_padding)),
        // flat button: no elevation at rest or when pressed
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
    ) {
        Text(
            text,
            color = textColor,
            fontSize = textSize.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.25.sp
        )
    }
}
@Composable
fun OciImage(
    modifier: Modifier = Modifier,
    url: String,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop
) {
    // LocalContext can only be read during composition, so the context is captured here before it
    // is passed to initLoader.
    val localContext = LocalContext.current
    AsyncImage(
        modifier = modifier,
        model = url,
        contentDescription = contentDescription,
        imageLoader = OciImageCacheManager.initLoader(localContext),
        contentScale = contentScale
    )
}
