/*
 * Draws a full-screen loading view: a black backdrop with fixed, tilted gradient tiles, an
 * optional header, and a centered column that holds one tilted sticky card with a loader message
 * and a Lottie animation below it. The message is picked at random from a list that is read once
 * from the feature registry and cached on LoaderMessages. StreamLevelLoader hands its remembered
 * tile list to CreateBackgroundSticky to draw. The tile list, the color pair and the message are
 * each held in remember, so they stay fixed while the loader is on screen, but the card's user id
 * and timestamp are rebuilt on every recomposition.
 */
package com.dorririx.vibeUi.loader

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dorririx.common.extentions.LottieExt
import com.dorririx.core.gson.GsonParser
import com.dorririx.composableRepository.LottiePlayerIntComposable
import com.dorririx.lib_vibe_common_api.AndroidPlatform
import com.dorririx.lib_vibe_common_api.ZoomLevel
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionColor
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionText
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionUser
import com.dorririx.vibeUi.R
import com.dorririx.vibeUi.sticky.data.StickyData
import com.dorririx.vibeUi.sticky.view.Sticky
import com.dorririx.vibeUi.sticky.view.colors
import com.dorririx.vibeUi.sticky.view.gradientColors
import com.dorririx.vibeUi.sticky.view.style.StickyStyle
import java.util.UUID
import kotlin.random.Random

/**
 * Emits three siblings and no wrapper of its own, so the caller's layout decides how they are
 * arranged. Inside a Box they stack in order: backdrop, then header, then the card column on top.
 * lottieExt is only passed through to Sticky.
 */
@Composable
public fun StreamLevelLoader(
    lottieExt: LottieExt,
    header: (@Composable () -> Unit)? = null,
) {

    // The pair from colors() is chosen once, and its first and second entries become the card's
    // InteractionColor below.
    val colorIndex = remember { mutableStateOf(colors()) }
    val messageIndex = remember {
        // Loader messages come from the feature registry, with a bundled list as fallback; parsed once and cached.
        if (LoaderMessages.messages == null) {
            // This runs only while the shared cache is null. Once the cache is set, later loaders
            // skip both the registry read and the parse. If parsing returns null, the cache stays
            // null and the next loader tries again.
            var messagesJson = AndroidPlatform().featureRegistry().loaderMessages.stringValue
            if (TextUtils.isEmpty(messagesJson)) {
                messagesJson =
                    "['Ruko zara sabar karo', 'Andar ka traffic jam', 'Please wait, v are not Superman!', 'Look up, tab tak load ho jayega', 'Thoda time aur dedo bro', 'Uk, waiting time thoda idhar udhar ho jata hai', 'Popcorn? Curtains khul rahe hai', 'Count on us like 1, 2, 3 and we\u2019ll be there..', 'Bade acche lagte ho', 'Taking you in..']"
            }
            // A null or empty registry string is replaced by the bundled list above, so the parsed
            // list is cached.
            if (!TextUtils.isEmpty(messagesJson)) {
                LoaderMessages.messages = GsonParser.fromJsonList<String>(messagesJson, String::class.java)
            }
        }
        // When parsing yields nothing, listOf("") keeps the list non-empty and random() shows a
        // blank message. The pick is made once inside remember, so the text stays the same across
        // recompositions.
        mutableStateOf((LoaderMessages.messages ?: listOf("")).random(Random.Default))
    }
    // Eighteen tiles, each with fixed values, a gradient color pair and a tilt. remember keeps the
    // same list across recompositions, so the backdrop never changes while the loader is shown.
    val list = remember {
        mutableStateOf(
            listOf(
                StickyItem(
                    280.233f,
                    79.9343f,
                    Pair(first = "#FFDAF9FF", second = "#FFA1ECFC"),
                    8.0f
                ),
                StickyItem(
                    128.934f,
                    735.234f,
                    Pair(first = "#FFDAF9FF", second = "#FFA1ECFC"),
                    -8.0f
                ),
                StickyItem(
                    280.233f,
                    415.934f,
                    Pair(first = "#FFDAF9FF", second = "#FFA1ECFC"),
                    8.0f
                ),
                StickyItem(
                    -55.7666f,
                    583.934f,
                    Pair(first = "#FFDDB1FF", second = "#FFB67EFD"),
                    8.0f
                ),
                StickyItem(
                    -48.0002f,
                    743.0f,
                    Pair(first = "#FFDDB1FF", second = "#FFB67EFD"),
                    0.0f
                ),
                StickyItem(
                    112.233f,
                    -88.0657f,
                    Pair(first = "#FFFFB3F7", second = "#FFFD7CD9"),
                    8.0f
                ),
                StickyItem(
                    288.0f,
                    239.0f,
                    Pair(first = "#FFFFB3F7", second = "#FFFD7CD9"),
                    0.0f
                ),
                StickyItem(
                    296.934f,
                    567.234f,
                    Pair(first = "#FFBFFFC2", second = "#FF80F085"),
                    -8.0f
                ),
                StickyItem(
                    112.233f,
                    583.934f,
                    Pair(first = "#FFFDE879", second = "#FFFFF8B6"),
                    8.0f
                ),
                StickyItem(
                    288.0f,
                    -97.0f,
                    Pair(first = "#FFBFFFC2", second = "#FF80F085"),
                    0.0f
                ),
                StickyItem(
                    -39.0659f,
                    -104.766f,
                    Pair(first = "#FFDAF9FF", second = "#FFA1ECFC"),
                    -8.0f
                ),
                StickyItem(
                    128.934f,
                    399.234f,
                    Pair(first = "#FFBFFFC2", second = "#FF80F085"),
                    -8.0f
                ),
                StickyItem(
                    288.0f,
                    743.0f,
                    Pair(first = "#FFFDE879", second = "#FFFFF8B6"),
                    0.0f
                ),
                StickyItem(
                    -55.7666f,
                    247.934f,
                    Pair(first = "#FFFDE879", second = "#FFFFF8B6"),
                    8.0f
                ),
                StickyItem(
                    -39.0659f,
                    399.234f,
                    Pair(first = "#FFFFB3F7", second = "#FFFD7CD9"),
                    -8.0f
                ),
                StickyItem(
                    112.233f,
                    247.934f,
                    Pair(first = "#FFDDB1FF", second = "#FFB67EFD"),
                    8.0f
                ),
                StickyItem(
                    128.934f,
                    63.2336f,
                    Pair(first = "#FFDAF9FF", second = "#FFA1ECFC"),
                    -8.0f
                ),
                StickyItem(
                    -55.7666f,
                    79.9343f,
                    Pair(first = "#FFDDB1FF", second = "#FFB67EFD"),
                    8.0f
                )
            )
        )
    }
    // Box defaults to TopStart alignment, so each tile's dp offset is measured from the top-left
    // corner of this full-size box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Black)
            .background(color = Color.Black.copy(alpha = 0.1f))
    ) {
        CreateBackgroundSticky(list.value)
    }
    // It is emitted after the backdrop and before the card column, so in a stacking parent it sits
    // above the tiles and below the card.
    if (header != null) header()
    // fillMaxSize followed by wrapContentSize(Center) measures the column at its natural size and
    // centers it as one block in the available space.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.Center)
    ) {
        // Because the whole column is centered, this 171.4dp gap pushes the card and the animation
        // below the vertical center rather than anchoring them to the top.
        Spacer(modifier = Modifier.height(171.4.dp))
        // rotate(-4) tilts the card 4 degrees counter-clockwise. RoundedCornerShape(8) takes an
        // Int, so the corners are 8 percent of the shorter side, and the shadow and background use
        // the same shape.
        Box(
            modifier = Modifier.rotate(-4.0f).shadow(2.38.dp, RoundedCornerShape(8))
                .wrapContentSize()
                .background(color = Color.Transparent, shape = RoundedCornerShape(8))
        ) {
            // The card is display-only: isEditable and isSelected are both false. The user id and
            // createdAt are computed directly in composition, so each recomposition builds a new
            // StickyData with a fresh UUID and the current time.
            Sticky(
                StickyStyle.Primary,
                StickyData(
                    user = InteractionUser(
                        UUID.randomUUID().toString(),
                        "https://img.loader-cdn.example/creation/ic_app_loader.png",
                        "Showcase"
                    ),
                    createdAt = System.currentTimeMillis(),
                    text = InteractionText(text = messageIndex.value),
                    colors = InteractionColor(colorIndex.value.first, colorIndex.value.second),
                ),
                ZoomLevel.LEVEL_SIX,
                lottieExt,
                isEditable = false,
                isSelected = false,
            )
        }
        Spacer(modifier = Modifier.height(71.4.dp))
        // Plays the bundled R.raw.data animation in a 100dp square, centered horizontally under
        // the card. The empty onLottieEnd means nothing happens when the animation finishes.
        LottiePlayerIntComposable(
            Modifier
                .size(100.dp)
                .align(Alignment.CenterHorizontally),
            R.raw.data,
            onLottieEnd = {}
        )
    }
}

@Preview
@Composable
internal fun StreamLevelLoaderPreview() {
    // Supplies a new LottieExt and an empty header lambda, so the header branch runs but draws
    // nothing.
    StreamLevelLoader(LottieExt()) {
    }
}

/**
 * Draws one square Spacer per item. All of them are emitted into the caller's scope, so in the Box
 * above they overlap freely, and an empty list draws nothing.
 */
@Composable
fun CreateBackgroundSticky(offsetAndColor: List<StickyItem>) {
    for (item in offsetAndColor) {
        // The modifier order matters. offset moves the square first, size fixes it at 120dp, and
        // rotate then turns it about its own center. The background is painted after the rotation,
        // so the gradient tilts with the square. An angle of 8.0 becomes rotate(-8), a
        // counter-clockwise tilt, while -8.0 tilts 8 degrees clockwise. The result of
        // gradientColors for the item's pair feeds Brush.verticalGradient, which runs top to
        // bottom, and alpha 0.5 draws that gradient at half opacity over the black backdrop.
        Spacer(
            modifier = Modifier
                .offset(x = item.x.dp, y = item.y.dp)
                .size(120.dp)
                .rotate(-item.angle)
                .background(
                    brush = Brush.verticalGradient(
                        gradientColors(
                            Pair(
                                item.colors.first,
                                item.colors.second
                            )
                        )
                    ),
                    alpha = 0.5f
                )
        )
    }
}
