/*
 * Draws the install confirmation as a card at the bottom of a full-screen backdrop. It keeps no
 * state: each tap goes out through a callback. The button set depends on the template. Install now
 * always answers true. The second button either answers false (later) or reports a dismiss
 * (cancel), and analytics record these two differently. LoadingView is a centred spinner shown
 * while the link's app is looked up.
 */
package glance.appinstall.ui.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import glance.appinstall.ui.analytics.CarouselPageChangeAction
import glance.appinstall.ui.analytics.ConfirmationScreenDismissSource
import glance.appinstall.ui.data.ConfirmationOciTemplate
import glance.appinstall.ui.data.model.OciDeeplink
import glance.ui.sdk.R

/**
 * The install confirmation: the app the link offers, install now, and (double-CTA template) later
 * or (default) cancel. Reports its render once.
 */
@Composable
fun ConfirmationScreen(
    request: OciDeeplink,
    ociTemplate: ConfirmationOciTemplate,
    onAllow: (Boolean) -> Unit,
    onCarouselChange: (CarouselPageChangeAction) -> Unit,
    onRendered: () -> Unit,
    onDismiss: (ConfirmationScreenDismissSource) -> Unit
) {
    // The effect's key is a constant, so onRendered runs once when the screen enters composition,
    // not on every recomposition. It runs again only if the composable leaves and comes back.
    LaunchedEffect("render") { onRendered() }
    // The full-size box with bottom-centre alignment puts the card at the bottom, over the
    // backdrop.
    Box(Modifier.fillMaxSize().background(Color(0x99000000)), contentAlignment = Alignment.BottomCenter) {
        Column(
            Modifier.fillMaxWidth().background(Color.White).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(stringResource(R.string.oci_confirmation_title), color = Color.Black, fontSize = 20.sp)
            // A link without a package shows an empty line instead of failing, because orEmpty
            // turns null into "".
            Text(request.packageName.orEmpty(), color = Color.DarkGray, fontSize = 16.sp)
            // Install now sends true in both templates.
            Button(onClick = { onAllow(true) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.oci_install_now))
            }
            // Only DOUBLE_CTA_V1 shows later, which sends onAllow(false). Every other template,
            // DEFAULT included, shows cancel, which reports a CANCEL dismiss instead of an answer.
            if (ociTemplate == ConfirmationOciTemplate.DOUBLE_CTA_V1) {
                TextButton(onClick = { onAllow(false) }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.oci_install_later))
                }
            } else {
                TextButton(onClick = { onDismiss(ConfirmationScreenDismissSource.CANCEL) }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.oci_cancel))
                }
            }
        }
    }
}

/** Shown while the link's app is looked up. */
@Composable
fun LoadingView() {
    // The spinner is white, so it shows only against a dark window behind it.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = Color.White) }
}
