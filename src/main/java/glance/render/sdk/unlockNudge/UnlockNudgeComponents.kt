/*
 * Draws a full-screen unlock prompt: a dimmed area that dismisses on tap sits above a white bottom
 * panel with a title, subtitle, fingerprint icon, caption and a credential button.
 * UnlockNudgeContainer builds the panel from UnlockNudgeLayout, which builds its upper part from
 * BiometricPromptSection and FingerprintIcon. Sizes and text come from dimension and string
 * resources. The only state is the remembered interaction source in noRippleClickable. The
 * caller's two callbacks are the only way out: dismiss for the dimmed area and
 * unlockUsingCredentials for the button.
 */
package glance.render.sdk.unlockNudge

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import glance.render.sdk.UnlockNudgeDimens
import glance.render.sdk.UnlockNudgeDrawables
import glance.render.sdk.UnlockNudgeStrings

@Composable
fun UnlockNudgeContainer(modifier: Modifier = Modifier, dismiss: () -> Unit, unlockUsingCredentials: () -> Unit) {
    // The empty click handler consumes taps on the panel's background, so they do nothing rather
    // than reaching content beneath the overlay.
    Column(modifier = modifier
        .fillMaxSize()
        .noRippleClickable { }) {
        // weight(1f) gives this box all height left after the panel takes its natural height,
        // which pushes the panel to the bottom of the screen.
        Box(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .background(Color.Black.copy(alpha = .5f))
            .noRippleClickable(dismiss))
        // The callback is wrapped in a new lambda, so each call is forwarded to the caller's
        // current function.
        UnlockNudgeLayout(unlockUsingCredentials = { unlockUsingCredentials() })
    }
}

/**
 * Makes an element clickable without the visual tap feedback; taps still run onClick.
 */
internal fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier {
    // composed is needed so that remember can run inside a Modifier extension, giving each call
    // site its own interaction source that persists across recompositions.
    return composed {
        val interactionSource = remember { MutableInteractionSource() }

        this.clickable(
            indication = null, // Remove the ripple effect
            interactionSource = interactionSource,
            onClick = onClick
        )
    }
}

/**
 * Composable that serves as the root layout for the unlock nudge UI.
 */
@Composable
internal fun UnlockNudgeLayout(modifier: Modifier = Modifier, unlockUsingCredentials: () -> Unit) {
    // Lays children out top to bottom: the biometric section, a spacer, then the credential
    // button.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(White, RectangleShape)
            .padding(dimensionResource(UnlockNudgeDimens.unlock_nudge_layout_padding))
    ) {
        BiometricPromptSection()

        spacerLayout(Modifier.height(dimensionResource(UnlockNudgeDimens.unlock_nudge_biometric_prompt_spacing)))

        Button(onClick = unlockUsingCredentials) {
            Text(
                text = stringResource(UnlockNudgeStrings.unlock_nudge_credential_prompt_button),
                fontSize = 14.sp
            )
        }

    }
}

@Composable
private fun BiometricPromptSection(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(UnlockNudgeStrings.unlock_nudge_title),
            fontSize = dimensionResource(UnlockNudgeDimens.unlock_nudge_title_size).value.sp, // SP for text size
            fontWeight = FontWeight.Bold
        )

        spacerLayout(Modifier.height(dimensionResource(UnlockNudgeDimens.unlock_nudge_title_spacing)))

        Text(
            text = stringResource(UnlockNudgeStrings.unlock_nudge_subtitle),
            fontSize = dimensionResource(UnlockNudgeDimens.unlock_nudge_subtitle_size).value.sp, // SP for text size
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )

        spacerLayout(Modifier.height(dimensionResource(UnlockNudgeDimens.unlock_nudge_subtitle_spacing)))

        FingerprintIcon()
        spacerLayout(Modifier.height(dimensionResource(UnlockNudgeDimens.unlock_nudge_icon_spacing)))

        Text(
            text = stringResource(UnlockNudgeStrings.unlock_nudge_caption),
            color = nudge_caption_color,
            fontSize = dimensionResource(UnlockNudgeDimens.unlock_nudge_caption_size).value.sp, // SP for text size
            fontWeight = FontWeight.Bold
        )

    }
}

@Composable
private fun FingerprintIcon(modifier: Modifier = Modifier) {
    // The size comes from one dimension, so the box is square, and RoundedCornerShape(50) rounds
    // each corner by 50 percent of that size, which draws a circle.
    Box(
        modifier = modifier
            .size(dimensionResource(UnlockNudgeDimens.unlock_nudge_fp_icon_size))
            .background(
                fingerprint_background_icon, RoundedCornerShape(50)
            ),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(UnlockNudgeDrawables.ic_fingerprint_unlock_nudge),
            contentDescription = "fingerprint"
        )
    }
}

@Preview
@Composable
internal fun UnlockNudgeContainerPreview() {
    // Shows only the bottom panel, without the dimmed area, and with a button that does nothing.
    UnlockNudgeLayout(unlockUsingCredentials = {})
}
