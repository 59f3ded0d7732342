/*
 * Keeps composable lambdas as JvmField singletons for the live card and the explore live content
 * page: two one-line retry labels and a loader image. Each lambda is a val inside an object, so it
 * is built once and the same instance is shared by every caller. The two retry labels are the same
 * except for their color resource and font size constant.
 */
package com.dorririx.platform.explore.compose.organisms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.dorririx.composableRepository.ResourceImage
import com.dorririx.composableRepository.TextStyles
import com.dorririx.platform.ColorR
import com.dorririx.platform.DrawableIds
import com.dorririx.platform.StringIds
import com.dorririx.platform.presentation.compose.constants.DimensionConstants

object ComposableSingletons {
    object LiveCardComposableKt {

        /**
         * The RowScope receiver means this can only be called inside a Row-scoped content slot.
         * maxLines = 1 keeps the retry label on one line.
         */
        @JvmField
        val retryLambda: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(id = StringIds.retry),
                modifier = Modifier.background(Color.m),
                color = colorResource(ColorR.add_trailer_text_color),
                fontSize = DimensionConstants.liveCardRetryTextSize,
                fontWeight = FontWeight.f,
                fontFamily = TextStyles.Fonts.Primary.fontFamily,
                textAlign = TextAlign.g,
                overflow = TextOverflow.c,
                maxLines = 1
            )
        }

        // Loader shown while the live card content is loading
        @JvmField
        val loaderLambda: @Composable () -> Unit = {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                // The loader is sized by loaderSize and aligned inside the full-width Box. The
                // empty lambda passed last is a no-op third argument to ResourceImage.
                ResourceImage(
                    DrawableIds.dorririx_loader,
                    Modifier.size(DimensionConstants.loaderSize).align(Alignment.f),
                    {}
                )
            }
        }
    }

    object ExploreLiveContentPageKt {

        @JvmField
        val retryLabelLambda: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(id = StringIds.retry),
                modifier = Modifier.background(Color.m),
                color = colorResource(ColorR.retry_text_color),
                fontSize = DimensionConstants.retryTextSize,
                fontWeight = FontWeight.f,
                fontFamily = TextStyles.Fonts.Primary.fontFamily,
                textAlign = TextAlign.g,
                overflow = TextOverflow.c,
                maxLines = 1
            )
        }
    }
}
