/*
 * Composable helpers that draw Lottie animations from a raw resource or a URL, local drawables,
 * and network images loaded with Coil, including circle-clipped, rounded-corner and GIF variants.
 * Both Lottie entry points build a composition result and hand it to PlayLottieAnimation, which
 * plays it and calls onLottieEnd once progress reaches 1. The circle and rounded-corner images add
 * a clip to the caller's modifier and delegate to NetworkImageAtom, which wraps AsyncImage.
 */
package com.dorririx.composableRepository

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Loads the composition from a raw resource and plays it through PlayLottieAnimation; the non-null
 * callback is passed into that function's nullable parameter.
 */
@Composable
fun LottiePlayerIntComposable(
    modifier: Modifier = Modifier,
    @RawRes lottieId: Int,
    onLottieEnd: () -> Unit,
    iterations: Int = LottieConstants.IterateForever
) {
    PlayLottieAnimation(
        composition = rememberLottieComposition(LottieCompositionSpec.RawRes(lottieId)),
        iterations,
        modifier,
        onLottieEnd
    )
}

@Composable
fun NetworkLottieAtom(
    modifier: Modifier = Modifier,
    url: String?,
    iterations: Int = LottieConstants.IterateForever,
    onLottieEnd: (() -> Unit)? = null
) {
    // Without a url there is nothing to play, so report the end right away
    if (url == null) {
        // This call happens during composition, so it runs again on every recomposition while url
        // stays null.
        onLottieEnd?.invoke()
        return
    }
    PlayLottieAnimation(
        composition = rememberLottieComposition(LottieCompositionSpec.Url(url)),
        iterations,
        modifier,
        onLottieEnd
    )
}

@Composable
fun PlayLottieAnimation(
    composition: LottieCompositionResult,
    iterations: Int,
    modifier: Modifier,
    onLottieEnd: (() -> Unit)?
) {
    // composition.value stays null until loading finishes, and progress only advances once a
    // composition is available; restartOnPlay begins again from the start whenever isPlaying turns
    // true.
    val animationState = animateLottieCompositionAsState(
        composition.value,
        isPlaying = true,
        restartOnPlay = true,
        iterations = iterations
    )
    Box(modifier = modifier) {
        // Passing progress as a lambda means the value is read when drawing rather than in this
        // composable's body.
        LottieAnimation(
            composition.value,
            { animationState.value },
            Modifier.fillMaxSize()
        )
    }
    // Notify once the animation has played through to the end
    if (animationState.progress == 1f) {
        // The constant key makes the effect launch once each time this branch enters composition;
        // if progress drops below 1 and later returns to 1, the effect leaves and re-enters, so
        // the callback fires again.
        LaunchedEffect(true) {
            onLottieEnd?.invoke()
        }
    }
}

@Composable
fun LocalResourceImageAtom(
    modifier: Modifier = Modifier,
    @DrawableRes drawableId: Int,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null
) {
    Image(
        painter = painterResource(id = drawableId),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = colorFilter
    )
}

@Composable
fun NetworkImageAtom(
    imageUrl: String,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null,
    placeholder: Painter? = null
) {
    // Coil's default loader fetches the URL, and the placeholder painter, if given, is shown until
    // the image arrives.
    AsyncImage(
        model = imageUrl,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        contentScale = contentScale
    )
}


@Composable
fun CircularImageAtom(
    imageUrl: String,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null
) {
    // The clip is added after the caller's modifiers, so a caller passing size(48.dp) gets a 48 dp
    // circle; no placeholder is forwarded.
    NetworkImageAtom(
        imageUrl,
        modifier.clip(CircleShape),
        contentScale,
        contentDescription
    )
}


@Composable
fun RoundedCornerImageAtom(
    imageUrl: String,
    radius: Dp,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null
) {
    // Same delegation as the circular variant, with corners rounded by radius, for example 8.dp.
    NetworkImageAtom(
        imageUrl,
        modifier.clip(RoundedCornerShape(radius)),
        contentScale,
        contentDescription
    )
}


@Composable
fun GifImageAtom(
    gifUrl: String,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null
) {
    val context = LocalContext.current

    // Without keys, the loader is built once per composition instance and keeps the first context;
    // ImageDecoderDecoder lets it decode animated frames through the platform ImageDecoder.
    val imageLoader = remember {
        ImageLoader.Builder(context).build().newBuilder().components {
            add(ImageDecoderDecoder.Factory())
        }.build()
    }

    // The later crossfade(100) sets the fade duration to 100 ms; the loading slot replaces the
    // image area with a spinner until the request completes.
    SubcomposeAsyncImage(
        model = ImageRequest.Builder(context)
            .data(gifUrl)
            .crossfade(true)
            .crossfade(100)
            .build(),
        modifier = modifier,
        alignment = Alignment.Center,
        contentDescription = contentDescription,
        contentScale = contentScale,
        imageLoader = imageLoader,
        loading = {
            Box {
                // A white 32 dp spinner is centered inside the wrapping Box.
                CircularProgressIndicator(modifier = Modifier.size(32.dp).align(Alignment.Center), color = Color.White)
            }
        },
    )
}
