/*
 * Compose helpers that show images and animations: bitmaps, drawable resources, network images
 * loaded through Coil with animated-image and SVG decoding, and Lottie animations from a URL or a
 * raw resource. A video's first frame can also be pulled off the main thread as a Bitmap. The
 * circular and rounded variants only add a clip and then hand off to NetworkImageAtom. Both Lottie
 * atoms load a composition and pass it to PlayLottieAnimation, which plays it and reports when it
 * ends. ImageComponent chooses a resource image or a network image from the runtime type of its
 * argument.
 */
package com.shop.common.composable

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.request.ImageRequest

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Unlike the other atoms, the modifier here defaults to filling the maximum size rather than to a
 * plain Modifier.
 */
@Composable
fun BitmapImages(
    bitmap: ImageBitmap,
    modifier: Modifier = Modifier.fillMaxSize(),
    scale: ContentScale,
    contentDescription: String? = "Thumbnail"
) {
    Image(
        modifier = modifier,
        bitmap = bitmap,
        contentDescription = contentDescription,
        contentScale = scale
    )
}

/**
 * The default of Int.MAX_VALUE iterations is Lottie's repeat-forever value, so onLottieEnd in
 * practice fires only with a finite count or when the URL is null.
 */
@Composable
fun NetworkLottieAtom(
    modifier: Modifier = Modifier,
    url: String?,
    iterations: Int = Int.MAX_VALUE,
    onLottieEnd: (() -> Unit)? = null
) {
    // A null URL emits nothing and calls the end callback straight away, so callers treat a
    // missing animation as already finished.
    if (url == null) {
        onLottieEnd?.invoke()
        return
    }
    // The composition result stays null until the download and parse finish, and
    // PlayLottieAnimation reads it through .value.
    val result = rememberLottieComposition(LottieCompositionSpec.Url(url))
    PlayLottieAnimation(
        composition = result,
        iterations = iterations,
        modifier = modifier,
        onLottieEnd = onLottieEnd
    )
}

@Composable
fun LocalLottieAtom(
    modifier: Modifier = Modifier,
    @RawRes lottieId: Int,
    iterations: Int = Int.MAX_VALUE,
    onLottieEnd: (() -> Unit)? = null
) {
    val result = rememberLottieComposition(LottieCompositionSpec.RawRes(lottieId))
    PlayLottieAnimation(
        composition = result,
        iterations = iterations,
        modifier = modifier,
        onLottieEnd = onLottieEnd
    )
}

/**
 * Unlike the network atoms, this one takes a colorFilter, which tints the painted drawable.
 */
@Composable
fun LocalResourceImageAtom(
    modifier: Modifier = Modifier,
    @DrawableRes drawableId: Int,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
) {
    Image(
        modifier = modifier,
        painter = painterResource(id = drawableId),
        contentDescription = contentDescription,
        contentScale = contentScale,
        colorFilter = colorFilter
    )
}

@Composable
fun NetworkImageAtom(
    imageUrl: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null,
    placeholder: Painter? = null
) {

    // The call draws nothing only when there is neither a URL nor a placeholder. A null URL with a
    // placeholder still reaches AsyncImage, so the placeholder painter is passed along.
    if (imageUrl == null && placeholder == null) {
        return
    }

    val context = LocalContext.current
    AsyncImage(
        model = imageUrl,
        contentDescription = contentDescription,
        imageLoader = ImageLoader.Builder(context)
            .components {
                // ImageDecoderDecoder decodes animated formats such as GIF through Android's
                // ImageDecoder, and SvgDecoder handles SVG sources.
                add(ImageDecoderDecoder.Factory())
                add(SvgDecoder.Factory())
            }
            .build(),
        modifier = modifier,
        contentScale = contentScale,
        placeholder = placeholder
    )
}

// Image loader with animated image decoding, created once per composition
@Composable
private inline fun rememberGifImageLoader(): ImageLoader {
    val context by rememberUpdatedState(LocalContext.current)
    // remember has no keys, so the loader is built once from the context seen on first composition
    // and then reused.
    return remember {
        ImageLoader.Builder(context).build().newBuilder()
            .components { add(ImageDecoderDecoder.Factory()) }
            .build()
    }
}

@Composable
fun GifImageAtom(
    gifUrl: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null,
) {
    val context by rememberUpdatedState(LocalContext.current)
    val imageLoader = rememberGifImageLoader()
    // While loading, an empty full-size Box fills the slot, so nothing shows until the GIF is
    // ready. The request also crossfades the image in.
    SubcomposeAsyncImage(
        modifier = modifier,
        imageLoader = imageLoader,
        contentScale = contentScale,
        loading = { Box(modifier = Modifier.fillMaxSize()) },
        model = ImageRequest.Builder(context).data(data = gifUrl).crossfade(true).build(),
        contentDescription = contentDescription,
        alignment = Alignment.Center
    )
}

@Composable
fun CircularImageAtom(
    imageUrl: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null
) {
    // No placeholder is passed, so a null imageUrl makes NetworkImageAtom return early and nothing
    // is drawn. The same holds for the rounded variant.
    NetworkImageAtom(
        modifier = modifier
            .clip(CircleShape),
        imageUrl = imageUrl,
        contentScale = contentScale,
        contentDescription = contentDescription
    )
}

@Composable
fun RoundedCornerImageAtom(
    imageUrl: String?,
    radius: Dp,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null,
) {
    NetworkImageAtom(
        imageUrl = imageUrl,
        modifier = modifier.clip(shape = RoundedCornerShape(radius)),
        contentScale = contentScale,
        contentDescription = contentDescription
    )
}

/**
 * The work runs on the Default dispatcher. runCatching turns any exception, such as an unreachable
 * URL, into a null result, so callers get a Bitmap or null.
 */
suspend fun videoFirstFrame(videoUrl: String) = withContext(Dispatchers.Default) {
    runCatching {
        with(MediaMetadataRetriever()) {
            try {
                // The String-plus-Map overload reads a remote URL, and the empty map means no
                // extra request headers are sent.
                setDataSource(
                    videoUrl,
                    HashMap()
                )
                // Frame at time 0 using option 1 (OPTION_NEXT_SYNC), scaled to fit within 240x480 with
                // the aspect ratio kept. release() runs whether or not the calls above succeed.
                getScaledFrameAtTime(0, 1, 240, 480)
            } finally {
                release()
            }
        }
    }.getOrNull()
}

@Composable
fun PlayLottieAnimation(
    composition: LottieCompositionResult,
    iterations: Int,
    modifier: Modifier,
    onLottieEnd: (() -> Unit)?
) {
    // Progress runs from 0 to 1. While composition.value is still null, the animation does not
    // advance.
    val lottieAnimationState = animateLottieCompositionAsState(
        composition = composition.value,
        iterations = iterations
    )
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        LottieAnimation(
            composition = composition.value,
            progress = { lottieAnimationState.value },
            modifier = Modifier.fillMaxSize()
        )
    }

    // With a finite count, progress stays at 1f after the last play. The constant key makes the
    // effect launch once each time this branch enters composition.
    if (lottieAnimationState.progress == 1f) {
        LaunchedEffect(true) {
            onLottieEnd?.invoke()
        }
    }
}

/**
 * The string picks a shape. "dome" uses the top radius for the top-start and top-end corners and
 * the bottom radius for the two bottom corners. Any other string, such as "square", falls back to
 * the default corner radius.
 */
fun cornerShapeFor(shape: String) = when (shape) {
    "circle" -> CircleShape
    "dome" -> RoundedCornerShape(
        Dimens.domeTopCorner,
        Dimens.domeTopCorner,
        Dimens.domeBottomCorner,
        Dimens.domeBottomCorner
    )
    else -> RoundedCornerShape(Dimens.defaultCorner)
}

/** An image from a drawable id or a URL, as the toolbars give their logo and banner. */
@Composable
fun ImageComponent(
    image: Any?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    contentDescription: String? = null,
) {
    // An Int is treated as a drawable id and a String as a URL. Anything else, null included,
    // becomes a null URL with no placeholder, so nothing is drawn.
    if (image is Int) {
        LocalResourceImageAtom(modifier, image, contentDescription, contentScale)
    } else {
        NetworkImageAtom(image as? String, modifier, contentScale, contentDescription)
    }
}

/** An image's corner style (see [cornerShapeFor]) as a clip; no style leaves the image as it is. */
fun imageStyleModifier(imageStyle: String?): Modifier =
    if (imageStyle == null) Modifier else Modifier.clip(cornerShapeFor(imageStyle))
