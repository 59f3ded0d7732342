/*
 * Draws one sticky (a user's comment with text, optional media and reactions) as either a small
 * map tile or a larger list card, and reports where it lands. stickyComposable builds a style from
 * the sticky type and turns the zoom level into greater-than flags. It then lays out the header,
 * content, reaction badge and tooltip inside a ConstraintLayout, and the parts find their places
 * through the style's constraint set and layoutIds. The deeper composables read only those flags,
 * so more detail appears as the zoom level rises. stickyComposable owns the delete-dialog flag and
 * passes it down, while the four one-shot animation flags live in zingingComposable and are
 * switched off by Lottie end callbacks in allTimeZingerBadge.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dorririx.common.baseui.CustomDialogView
import com.dorririx.composableRepository.Karla
import com.dorririx.composableRepository.LocalResourceImageAtom
import com.dorririx.composableRepository.NetworkImageAtom
import com.dorririx.composableRepository.NetworkLottieAtom
import com.dorririx.composableRepository.customShadow
import com.dorririx.composableRepository.rippleFreeClickable
import com.dorririx.core.util.CoinFormatter
import com.dorririx.lib_vibe_common_api.ZingThresholds
import com.dorririx.common.extentions.LottieExt
import com.dorririx.composableRepository.AppTypography
import com.dorririx.lib_vibe_common_api.ZoomLevel
import com.dorririx.lib_vibe_common_api.ZoomLevelConverter
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionUser
import com.dorririx.lib_vibe_common_api.abstraction.interactions.StickyMedia
import com.dorririx.vibeUi.R
import com.dorririx.vibeUi.StickyEntry
import com.dorririx.vibeUi.sticky.data.StickyItem
import com.dorririx.vibeUi.sticky.view.style.ListStickyStyle
import com.dorririx.vibeUi.sticky.view.style.MapStickyStyle
import com.dorririx.vibeUi.sticky.view.style.StickyStyle
import com.dorririx.vibeUi.sticky.view.style.StickyType
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

/**
 * The three callbacks are optional; each is handed, null or not, to a small wrapper object
 * together with stickyModel, so the children receive plain no-argument clicks.
 */
@Composable
fun stickyComposable(
    type: StickyType,
    stickyModel: StickyItem,
    zoomLevel: ZoomLevel,
    lottieExt: LottieExt,
    mapImpressionEvent: Map<String, String>? = null,
    onReactionClickListener: ((StickyItem) -> Unit)? = null,
    onDeleteClick: ((StickyItem) -> Unit)? = null,
    isStickyDeletionEnabled: Boolean = false,
    onRectChange: ((stickyItemId: String, sticky: StickyEntry?) -> Unit)? = null,
    isReactionEnabled: Boolean = true,
    recompositionState: Boolean = false
) {
    // Flipping recompositionState throws away everything remembered below (bounds, style, dialog
    // flag) and rebuilds it; the DisposableEffect also fires, so this id's entry is cleared (null)
    // before the rebuilt sticky reports again.
    key(recompositionState) {
        // Each flag is true when zoomLevel's ordinal lies past the named level's ordinal; the
        // flags are rebuilt from the current zoomLevel parameter on each recomposition, not
        // remembered.
        val isLevelGreaterThanZero = derivedStateOf {
            zoomLevel.ordinal > ZoomLevel.LEVEL_ZERO.ordinal
        }
        val isLevelGreaterThanOne = derivedStateOf {
            zoomLevel.ordinal > ZoomLevel.LEVEL_ONE.ordinal
        }
        val isLevelGreaterThanTwo = derivedStateOf {
            zoomLevel.ordinal > ZoomLevel.LEVEL_TWO.ordinal
        }
        val isLevelGreaterThanThree = derivedStateOf {
            zoomLevel.ordinal > ZoomLevel.LEVEL_THREE.ordinal
        }
        // True once zoomLevel's ordinal passes LEVEL_FOUR; only the reaction tooltip reads it.
        val isLevelGreaterThanFive = derivedStateOf {
            zoomLevel.ordinal > ZoomLevel.LEVEL_FOUR.ordinal
        }

        // The outer derived block reads no state, so the inner holder is created once per key and
        // only its value is rewritten on each placement; it starts empty, so nothing is reported before one.
        val stickyRect = remember { derivedStateOf(StickyRectInitializer) }

        // Remembered with no keys, so the style comes from the type seen when this key block first
        // composed; a later type change reaches it only through a flip of recompositionState.
        val style = remember {
            derivedStateOf<StickyStyle> {
                // The colors become a gradient list built from the start and end pair; a sticky
                // with no data or no colors gets an empty list.
                val stickyColorVal = stickyModel.data?.colors?.let { gradientColors(it.start to it.end) } ?: emptyList()

                // Map stickies get MapStickyStyle and list stickies get ListStickyStyle; the casts
                // further down rely on this pairing.
                when (type) {
                    is StickyType.MapSticky -> MapStickyStyle(88.dp, stickyColorVal)
                    is StickyType.ListSticky -> ListStickyStyle(216.dp, stickyColorVal)
                }
            }
        }

        // Whether the delete confirmation is showing; the list delete icon raises it, and the same
        // setter goes to the dialog's back handler and listener.
        val isDeleteCommentVisible = remember { mutableStateOf(false) }

        ConstraintLayout(
            // The sticky's side (its background is a percent of it); its bounds where its parent (the board's lazy layout)
            // places it, before the board's zoom and pan: the hit test's space.
            modifier = style.value.plainModifier.size(style.value.cornerRadius).onGloballyPositioned {
                // Runs after each placement and overwrites the held bounds, so later reads get the
                // latest position.
                stickyRect.value.value = it.boundsInParent()
            },
            constraintSet = style.value.constraintSet
        ) {
            // The sticky's background, which the style's constraint set places every other part around.
            Box(modifier = style.value.stickyBackground)

            // Keyed on isReactedBySelf: the sticky's entry (item and bounds) is sent on first composition and
            // again only when the own-reaction flag changes, not on every layout move.
            LaunchedEffect(stickyModel.isOwn, block = StickyComposableRectEffect(stickyRect, onRectChange, stickyModel))

            // Sender name, time, avatar and the own-sticky marker, all switched by the above-three
            // flag.
            headerComposable(
                style.value,
                stickyModel.data?.user,
                stickyModel.data?.createdAt,
                stickyModel.isMineSticky,
                isLevelGreaterThanThree.value
            )

            // stickyMedia is built only from the data's text, with null as its second value; a
            // sticky without data passes null, and neither body shows a comment.
            stickyContent(
                type = type,
                style = style.value,
                stickyMedia = stickyModel.data?.let { StickyMedia(it.text.text, null) },
                isStickyDeletionEnabled = isStickyDeletionEnabled,
                isLevelGreaterThanZero = isLevelGreaterThanZero.value,
                isLevelGreaterThanOne = isLevelGreaterThanOne.value,
                isLevelGreaterThanTwo = isLevelGreaterThanTwo.value,
                mapImpressionEvent = mapImpressionEvent,
                deleteCommentVisibility = { isDeleteCommentVisible.value = it },
                isDeleteCommentVisible = isDeleteCommentVisible.value,
                lottieExt = lottieExt,
                isPopular = stickyModel.isPopular == true,
                onDeleteClick = StickyComposableDeleteClick(onDeleteClick, stickyModel)
            )

            // With reactions off, neither the badge, nor the live counter, nor their animation
            // flags are ever composed.
            if (isReactionEnabled) {
                zingingComposable(
                    style = style.value,
                    reactionCount = stickyModel.reactionCount?.count ?: 0,
                    zoomLevel = zoomLevel,
                    isReactedBySelf = stickyModel.isOwn,
                    isLevelGreaterThanThree = isLevelGreaterThanThree.value,
                    lottieExt = lottieExt,
                    onClick = StickyComposableReactionClick(onReactionClickListener, stickyModel)
                )
            }

            // Receives the style State itself rather than its value, and reads it inside.
            reactionToolTipComposable(stickyModel, isLevelGreaterThanFive.value, style)
        }

        // Keyed on Unit, so its dispose uses the stickyModel captured on first composition; it
        // clears this sticky's entry when it leaves composition or the key above changes.
        DisposableEffect(Unit) {
            // The dispose-side object is built once, from the first onRectChange as well as the
            // first stickyModel.
            StickyComposableDisposableEffect(onRectChange, stickyModel)
        }
    }
}

/**
 * Picks the body by type. Map stickies get only zoom-gated text, media and the fire animation;
 * list stickies get the popular icon, the delete control and the full comment. Each branch ignores
 * the parameters meant for the other.
 */
@Composable
fun stickyContent(
    type: StickyType,
    style: StickyStyle,
    stickyMedia: StickyMedia?,
    isStickyDeletionEnabled: Boolean,
    isLevelGreaterThanZero: Boolean,
    isLevelGreaterThanOne: Boolean,
    isLevelGreaterThanTwo: Boolean,
    mapImpressionEvent: Map<String, String>? = null,
    deleteCommentVisibility: (Boolean) -> Unit,
    isDeleteCommentVisible: Boolean,
    lottieExt: LottieExt,
    isPopular: Boolean,
    onDeleteClick: () -> Unit
) {
    // Compared with the MapSticky object by equality; any other type, ListSticky included, goes to
    // the list branch.
    if (type == StickyType.MapSticky) {
        // Precondition: style must be a MapStickyStyle, which holds while it was built from this
        // same type; otherwise the cast throws.
        mapStickyContent(
            style = style as MapStickyStyle,
            isPopular = isPopular,
            lottieExt = lottieExt,
            stickyMedia = stickyMedia,
            isLevelGreaterThanZero = isLevelGreaterThanZero,
            isLevelGreaterThanOne = isLevelGreaterThanOne,
            isLevelGreaterThanTwo = isLevelGreaterThanTwo
        )
    } else {

        stickyListContent(
            style = style,
            isPopular = isPopular,
            isStickyDeletionEnabled = isStickyDeletionEnabled,
            isDeleteCommentVisible = isDeleteCommentVisible,
            deleteCommentVisibility = deleteCommentVisibility,
            onDeleteClick = onDeleteClick,
            stickyMedia = stickyMedia,
            mapImpressionEvent = mapImpressionEvent
        )
    }
}

@Composable
fun mapStickyContent(
    style: MapStickyStyle,
    isPopular: Boolean,
    lottieExt: LottieExt,
    stickyMedia: StickyMedia?,
    isLevelGreaterThanZero: Boolean,
    isLevelGreaterThanOne: Boolean,
    isLevelGreaterThanTwo: Boolean
) {
    // The fire animation shows only on popular stickies above level one.
    if (isPopular && isLevelGreaterThanOne) {
        // The URL is looked up by key in lottieExt's map, so a missing key passes null to
        // NetworkLottieAtom.
        NetworkLottieAtom(style.iconModifier, lottieExt.lottieUrls["sticky_fire"])
    }

    // The layoutId lets the parent's constraint set position the comment box.
    mapCommentComposable(
        style = style,
        modifier = Modifier.layoutId("commentBox"),
        stickyMedia = stickyMedia,
        isLevelGreaterThanZero = isLevelGreaterThanZero,
        isLevelGreaterThanTwo = isLevelGreaterThanTwo
    )
}

@Composable
fun mapCommentComposable(
    style: MapStickyStyle,
    modifier: Modifier,
    stickyMedia: StickyMedia?,
    isLevelGreaterThanZero: Boolean,
    isLevelGreaterThanTwo: Boolean
) {
    // Text sits on top and media below; the media box takes weight 1, so it gets whatever height
    // the text leaves.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center
    ) {
        mapStickyText(isLevelGreaterThanZero, stickyMedia)

        // Without a media URL only the text shows; at level zero the box is still laid out at a
        // 1.2 aspect ratio but draws nothing.
        stickyMedia?.mediaUrl?.let { url ->
            BoxWithConstraints(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterHorizontally)
                    .height(IntrinsicSize.Min).aspectRatio(1.2f)
            ) {
                // Above level two the GIF itself; above zero up to two its placeholder, 36 by 22.
                if (isLevelGreaterThanTwo) {
                    NetworkImageAtom(imageUrl = url, modifier = Modifier.align(Alignment.Center))
                }
                if (isLevelGreaterThanZero && !isLevelGreaterThanTwo) {
                    LocalResourceImageAtom(
                        modifier = Modifier.align(Alignment.Center).width(36.dp).height(22.dp),
                        drawableId = R.drawable.ic_gif_placeholder
                    )
                }
            }
        }
    }
}

/**
 * List body: an optional popular icon, an optional delete control with its confirmation dialog,
 * then the comment; the dialog is composed only while deletion is enabled.
 */
@Composable
fun stickyListContent(
    style: StickyStyle,
    isPopular: Boolean,
    isStickyDeletionEnabled: Boolean,
    isDeleteCommentVisible: Boolean,
    deleteCommentVisibility: (Boolean) -> Unit,
    onDeleteClick: () -> Unit,
    stickyMedia: StickyMedia?,
    mapImpressionEvent: Map<String, String>? = null
) {
    if (isPopular) {
        // Drawn with the style's popular-icon modifier so the constraint set can place it.
        LocalResourceImageAtom(modifier = style.popularStickyIconModifier, drawableId = R.drawable.ic_sticky_close)
    }

    if (isStickyDeletionEnabled) {
        // Tapping only raises the visibility flag; the deletion itself waits for the dialog's
        // answer.
        IconButton(
            onClick = { deleteCommentVisibility(true) },
            modifier = (style as ListStickyStyle).deleteIconModifier
        ) {
            LocalResourceImageAtom(modifier = Modifier, drawableId = R.drawable.ic_sticky_delete)
        }

        // Composed on every pass while deletion is enabled, but it shows the dialog only while the
        // flag is true.
        deleteCommentDialog(
            isDeleteCommentVisible = isDeleteCommentVisible,
            deleteCommentVisibility = deleteCommentVisibility,
            onDeleteClick = { onDeleteClick() }
        )
    }

    // Casts again to ListStickyStyle; no zoom level is passed, so the comment uses its default.
    listCommentComposable(
        style = style as ListStickyStyle,
        modifier = Modifier.layoutId("commentBox"),
        stickyMedia = stickyMedia,
        mapImpressionEvent = mapImpressionEvent
    )
}

/**
 * Two independent pieces in the same ConstraintLayout scope; each places itself through the
 * style's modifiers.
 */
@Composable
fun headerComposable(
    style: StickyStyle,
    stickyUser: InteractionUser?,
    postedTime: Long?,
    isMineSticky: Boolean,
    isLevelGreaterThanThree: Boolean
) {
    stickyUserComposable(
        stickyUser = stickyUser,
        postedTime = postedTime,
        style = style,
        isLevelGreaterThanThree = isLevelGreaterThanThree
    )

    mineStickyBadge(
        isMineSticky = isMineSticky,
        stickyUser = stickyUser,
        isLevelGreaterThanThree = isLevelGreaterThanThree,
        style = style
    )
}

/**
 * Above-level-three reaction pill: an icon and a count inside a white rounded row, with an
 * optional shadow, level-two and level-three decorations, and one-shot Lottie animations. The four
 * MutableState flags come from zingingComposable; this code only reads them and clears them when
 * an animation ends, so each animation plays until its end callback and is then replaced by its
 * static icon where one exists.
 */
@Composable
fun allTimeZingerBadge(
    reactionCount: Int,
    style: StickyStyle,
    isReactedBySelf: Boolean,
    lottieExt: LottieExt,
    onClick: () -> Unit,
    isZingLOneReached: Boolean,
    isZingLTwoReached: Boolean,
    isZingLThreeReached: Boolean,
    canShowZingyLTwoAnim: MutableState<Boolean>,
    canShowSparkAnimForLTwo: MutableState<Boolean>,
    canShowSparkAnimForLThree: MutableState<Boolean>,
    canShowAddToZingAnim: MutableState<Boolean>
) {
    // The icon follows whether the viewer has reacted; it is rebuilt on every recomposition.
    val reactionIconId by derivedStateOf {
        if (isReactedBySelf) R.drawable.ic_count_zing_reacted else R.drawable.ic_count_zing_non_reacted
    }

    // Holds a MutableState whose value is reactionCount > 0; it is read through .value below, so
    // the number fades out when the count drops to zero.
    val isCountVisible by derivedStateOf {
        mutableStateOf(reactionCount > 0)
    }

    // Lottie URLs are looked up by key; a missing key yields null.
    val attributes = lottieExt.lottieUrls

    // Because && binds tighter than ||, the spark plays when the level-two flag is up and level
    // two is reached, or when the level-three flag is up and level three is reached, and only on
    // map styles.
    if ((canShowSparkAnimForLTwo.value && isZingLTwoReached || canShowSparkAnimForLThree.value && isZingLThreeReached) &&
        style is MapStickyStyle
    ) {
        NetworkLottieAtom(
            modifier = style.sparkAnimationModifier,
            url = attributes["sticky_spark"],
            iterations = 3,
            onLottieEnd = {
                if (canShowSparkAnimForLTwo.value) {
                    // The level-two flag is cleared first; if both flags were up and level three
                    // is reached, the condition above stays true through the level-three flag, and
                    // only a later end clears that one.
                    canShowSparkAnimForLTwo.value = false
                } else if (canShowSparkAnimForLThree.value) {
                    canShowSparkAnimForLThree.value = false
                }
            }
        )
    }

    // The layoutId goes on the outer Box, which is the direct child the sticky's constraint set
    // places.
    var combinedMod: Modifier = Modifier.layoutId("reactionCountLayout")

    // From level one on, a colored shadow with a 100dp radius is added ahead of the click
    // handling.
    if (isZingLOneReached) {
        combinedMod = combinedMod.then(
            Modifier.customShadow(
                color = Color(0xFFFAC02E),
                borderRadius = 100.dp,
                offsetY = 0.dp
            )
        )
    }

    // The click area is the whole Box, including the decorations drawn over the pill.
    val clickMod = combinedMod.rippleFreeClickable(
        isEnabled = true,
        onClick = {
            onClick()
        }
    )

    Box(
        modifier = clickMod
    ) {
        Row(
            modifier = Modifier
                .layoutId("reactionCountLayout")
                .shadow(1.dp, RoundedCornerShape(100.dp))
                .background(Color.White, RoundedCornerShape(100.dp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The add-to-zing animation replaces the icon only while the viewer has reacted and
            // the flag is up; after it ends the flag drops and the static reacted icon takes over.
            // List styles always get the static icon.
            if (isReactedBySelf && canShowAddToZingAnim.value && style is MapStickyStyle) {
                NetworkLottieAtom(
                    modifier = style.reactionIconModifier,
                    url = attributes["add_to_zing"],
                    iterations = 1,
                    onLottieEnd = {
                        canShowAddToZingAnim.value = false
                    }
                )
            } else {
                LocalResourceImageAtom(
                    modifier = style.reactionIconModifier,
                    drawableId = reactionIconId
                )
            }

            // The number fades in and out over 400ms as the count crosses zero.
            AnimatedVisibility(
                visible = isCountVisible.value,
                modifier = style.reactionCountModifier,
                enter = fadeIn(tween(400)),
                exit = fadeOut(tween(400))
            ) {
                // Formatted by CoinFormatter from a Long and shown on a single line.
                mapCommentText(
                    modifier = Modifier,
                    color = style.primaryColor,
                    text = CoinFormatter.format(reactionCount.toLong()),
                    fontSize = style.reactionCountFontSize,
                    style = AppTypography.current.body.regular
                )
            }
        }

        // The ting animation sits at the top end while its flag is up; after it ends, the
        // level-two icon takes that spot for as long as level two is reached.
        if (canShowZingyLTwoAnim.value && isZingLTwoReached && style is MapStickyStyle) {
            NetworkLottieAtom(
                modifier = style.overlayModifier.align(Alignment.TopEnd),
                url = attributes["sticky_ting"],
                iterations = 3,
                onLottieEnd = {
                    canShowZingyLTwoAnim.value = false
                }
            )
        } else if (isZingLTwoReached && style is MapStickyStyle) {
            LocalResourceImageAtom(modifier = style.smallIconModifier.align(Alignment.TopEnd), drawableId = R.drawable.ic_zingy_level_two)
        }

        // The crown appears only once the level-three spark flag is down, that is, after that
        // spark has finished or when it was never armed.
        if (!canShowSparkAnimForLThree.value && isZingLThreeReached && style is MapStickyStyle) {
            LocalResourceImageAtom(modifier = style.largeIconModifier.align(Alignment.TopStart), drawableId = R.drawable.ic_vibe_crown)
        }
    }
}

@Composable
fun mapStickyText(isLevelGreaterThanZero: Boolean, stickyMedia: StickyMedia?) {
    // Nothing shows at level zero or for blank text. The size starts at 14sp and only shrinks, to the size its
    // line count allows (fewer lines, larger text; with audio the sizes fall faster and leave 32dp below).
    if (isLevelGreaterThanZero && !stickyMedia?.text.isNullOrBlank()) {
        // Remembered with no key, so the shrunk size survives text changes while this stays
        // composed, and it never grows back.
        val shrunkFontSize = remember { mutableStateOf(14.sp) }
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            val hasAudio = stickyMedia?.audio != null
            // Each layout pass reports its line count; a smaller fitting size starts another pass
            // at the new size, until the line count maps to a size no smaller than the current
            // one.
            Text(
                text = stickyMedia?.text ?: "",
                modifier = Modifier.fillMaxWidth().padding(bottom = 2.dp).layout(StickyTextMeasureLambda(stickyMedia, this)),
                maxLines = 10,
                onTextLayout = { result ->
                    val lines = result.lineCount
                    val fitting = if (hasAudio) {
                        // With audio the sizes drop sooner: two lines already give 12sp, and three
                        // give 8sp.
                        when (lines) { 0, 1 -> 14.sp; 2 -> 12.sp; 3 -> 8.sp; 4 -> 6.sp; 5 -> 4.sp; else -> 3.sp }
                    } else {
                        // Example without audio: four lines map to 10sp, which is below 14sp, so
                        // the size drops to 10sp; one to three lines map to 28, 24 or 18sp, and
                        // none of those raises it.
                        when (lines) { 1 -> 28.sp; 2 -> 24.sp; 3 -> 18.sp; 4 -> 10.sp; 5, 6, 7 -> 8.sp; else -> 5.sp }
                    }
                    if (shrunkFontSize.value.value > fitting.value) {
                        // Only smaller sizes are stored, so each write lowers the size and the
                        // passes stop.
                        shrunkFontSize.value = fitting
                    }
                },
                style = TextStyle(
                    fontSize = shrunkFontSize.value,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = Karla,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * List comment: the text shows from LEVEL_ONE on and the media above LEVEL_THREE;
 * stickyListContent passes no zoom level, so the default LEVEL_FOUR decides both checks.
 */
@Composable
fun listCommentComposable(
    style: ListStickyStyle,
    modifier: Modifier,
    stickyMedia: StickyMedia?,
    zoomLevel: ZoomLevel = ZoomLevel.LEVEL_FOUR,
    mapImpressionEvent: Map<String, String>? = null
) {
    val imageHeight = remember {
        mutableStateOf(127.dp)
    }
    // Starts at 64sp and is multiplied by 0.9 after each overflowing layout, so 64 becomes 57.6,
    // then 51.84, and so on until the text fits; it is remembered without a key, so a reduced size
    // carries over to new text.
    val shrunkFontSize = remember {
        mutableStateOf(64.sp)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center
    ) {
        if (zoomLevel.ordinal >= ZoomLevel.LEVEL_ONE.ordinal) {
            stickyMedia?.text?.let { text ->
                BoxWithConstraints(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = text,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 6.dp)
                            .layout { measurable, constraints ->
                                val placeable = measurable.measure(constraints)
                                // leave the rest of the box height to the media below the text
                                if (stickyMedia?.mediaUrl != null) {
                                    // Worked example: with a maxHeight of 200dp and the text
                                    // measured at 60dp, the media gets 140dp.
                                    imageHeight.value = maxHeight - placeable.height.toDp()
                                }
                                // The text is placed at its measured size and position; the block
                                // only observes the height.
                                layout(placeable.width, placeable.height) {
                                    placeable.placeRelative(0, 0)
                                }
                            },
                        maxLines = 10,
                        onTextLayout = { textLayoutResult ->
                            if (textLayoutResult.didOverflowHeight) {
                                // Each reduction causes a recomposition and a new layout, which
                                // repeats while the text still overflows its height.
                                shrunkFontSize.value = shrunkFontSize.value * 0.9f
                            }
                        },
                        style = TextStyle(
                            fontSize = shrunkFontSize.value,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = Karla,
                            textAlign = TextAlign.Center
                        )
                    )
                }
            }
        }
        if (zoomLevel.ordinal > ZoomLevel.LEVEL_THREE.ordinal) {
            // The media box takes weight 1 at a 1.7777778 aspect ratio, centered horizontally.
            stickyMedia?.mediaUrl?.let {
                BoxWithConstraints(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterHorizontally)
                        .height(IntrinsicSize.Min).aspectRatio(1.7777778f)
                ) {
                    NetworkImageAtom(
                        imageUrl = it,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        }
    }
}

/**
 * Confirmation for deleting a comment: while isDeleteCommentVisible is true, an effect shows a
 * dialog, and the flag is lowered again through deleteCommentVisibility.
 */
@Composable
fun deleteCommentDialog(
    isDeleteCommentVisible: Boolean,
    deleteCommentVisibility: (Boolean) -> Unit,
    onDeleteClick: (() -> Unit)?
) {
    if (isDeleteCommentVisible) {
        // While the flag is up, the system back press lowers it instead of passing on to other
        // handlers.
        BackHandler(true) {
            deleteCommentVisibility(false)
        }
        val context = LocalContext.current
        // Wraps the nullable callback so that a null one becomes a no-op.
        val onDeleteAction: () -> Unit = { onDeleteClick?.invoke() }
        // Keyed on Unit inside the if, so the dialog is shown once each time the flag turns true,
        // not on every recomposition; the context and listener come from that moment.
        LaunchedEffect(Unit) {
            // The dialog cannot be cancelled and has no title; the yes or no answer goes to the
            // listener, which holds both the visibility setter and the delete action.
            CustomDialogView.Builder()
                .with(context)
                .setCancelable(false)
                .setTitleVisible(false)
                .setMessage(context.getString(R.string.delete_comments))
                .setPositiveBtnName(context.getString(R.string.yes))
                .setNegativeBtnName(context.getString(R.string.no))
                .setListener(DeleteCommentDialogListener(deleteCommentVisibility, onDeleteAction))
                .show()
        }
    }
}

/**
 * At or below level three, a short pop of the reacted icon each time the count changes, scaled by
 * the zoom level.
 */
@Composable
fun realTimeZinger(
    zoomLevel: ZoomLevel,
    reactionCount: Int,
    style: StickyStyle
) {
    // At a zero count nothing is composed, and the visibility state is dropped along with it.
    if (reactionCount > 0) {
        // The icon stays up for 800ms, fading in over 200ms and out over 400ms.
        val maxDuration = 800L
        val isReactionVisible = remember { mutableStateOf(false) }

        // The target scale is ZoomLevelConverter.minZoomLevel divided by scaleOf(zoomLevel),
        // animated over 500ms; if scaleOf doubles, the icon is drawn at half the size.
        val animateScale = animateFloatAsState(
            ZoomLevelConverter.minZoomLevel / ZoomLevelConverter.scaleOf(zoomLevel),
            tween(500)
        )

        // restarts the pop-up whenever the reaction count changes
        key(reactionCount) {
            // A new count brings a new key, which cancels a running timer and starts a fresh 800ms
            // one, so quick reactions keep the icon up.
            LaunchedEffect(Unit) {
                isReactionVisible.value = true
                delay(maxDuration)
                isReactionVisible.value = false
            }

            AnimatedVisibility(
                visible = isReactionVisible.value,
                modifier = style.reactionIconModifier.graphicsLayer {
                    // Reading the animated value inside graphicsLayer changes only the drawing,
                    // not the measured size.
                    scaleX = animateScale.value
                    scaleY = animateScale.value
                },
                enter = fadeIn(tween(200)),
                exit = fadeOut(tween(400))
            ) {
                LocalResourceImageAtom(modifier = Modifier, drawableId = R.drawable.ic_count_zing_reacted)
            }
        }
    }
}

/**
 * Owns the animation flags, which all start false, and chooses the reaction view: the badge above
 * level three, otherwise the live counter when the count is positive.
 */
@Composable
fun zingingComposable(
    style: StickyStyle,
    reactionCount: Int,
    zoomLevel: ZoomLevel,
    isReactedBySelf: Boolean,
    isLevelGreaterThanThree: Boolean,
    lottieExt: LottieExt,
    onClick: () -> Unit
) {
    val canShowZingyLTwoAnim = remember { mutableStateOf(false) }
    val canShowSparkAnimForLTwo = remember { mutableStateOf(false) }
    val canShowSparkAnimForLThree = remember { mutableStateOf(false) }
    val canShowAddToZingAnim = remember { mutableStateOf(false) }
    // The three threshold states are rebuilt from the current reactionCount on each recomposition;
    // their lambdas decide where each level begins.
    val isZingLOneReached = derivedStateOf(IsZingLOneReachedLambda(reactionCount))
    val isZingLTwoReached = derivedStateOf(IsZingLTwoReachedLambda(reactionCount))
    val isZingLThreeReached = derivedStateOf(IsZingLThreeReachedLambda(reactionCount))
    // The animations are armed at every level (add-to-zing only while the viewer has not reacted); the
    // all-time badge shows above level three, the live counter at or below it.
    LaunchedEffect(canShowZingyLTwoAnim, canShowSparkAnimForLTwo, canShowSparkAnimForLThree, canShowAddToZingAnim, isReactedBySelf) {
        // The first four keys are remembered State objects whose identity stays the same, so the
        // effect restarts only when isReactedBySelf changes.
        allTimeZingerEffect(canShowZingyLTwoAnim, canShowSparkAnimForLTwo, canShowSparkAnimForLThree, canShowAddToZingAnim, isReactedBySelf)
    }
    if (isLevelGreaterThanThree) {
        allTimeZingerBadge(
            reactionCount, style, isReactedBySelf, lottieExt, onClick,
            isZingLOneReached.value, isZingLTwoReached.value, isZingLThreeReached.value,
            canShowZingyLTwoAnim, canShowSparkAnimForLTwo, canShowSparkAnimForLThree, canShowAddToZingAnim
        )
    }

    // realTimeZinger checks the count too; this guard also keeps its state out of composition at
    // zero.
    if (reactionCount > 0 && !isLevelGreaterThanThree) {
        realTimeZinger(zoomLevel, reactionCount, style)
    }
}

/**
 * Sender avatar: a network image with the dummy avatar as placeholder, or the dummy avatar alone
 * when the user or its imageUrl is null.
 */
@Composable
fun mapSenderImage(
    modifier: Modifier,
    imgUrl: InteractionUser?,
) {
    imgUrl?.imageUrl?.let {
        NetworkImageAtom(
            imageUrl = it,
            modifier = modifier,
            contentScale = ContentScale.FillWidth,
            placeholder = painterResource(R.drawable.ic_dummy_avatar)
        )
    } ?: run {
        LocalResourceImageAtom(modifier = modifier, drawableId = R.drawable.ic_dummy_avatar)
    }
}

/**
 * One-line, start-aligned text; a null text composes nothing.
 */
@Composable
fun mapCommentText(
    modifier: Modifier,
    color: Color,
    text: String?,
    fontSize: TextUnit,
    style: TextStyle = AppTypography.current.body.regular
) {
    if (text == null) {
        return
    }
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        textAlign = TextAlign.Start,
        maxLines = 1,
        style = style
    )
}

/**
 * Header for the sender, composed only when there is a user. The gradient strip, name and time
 * need a name, while the avatar shows for any user, and each fades over 400ms with the above-three
 * flag.
 */
@Composable
fun stickyUserComposable(
    stickyUser: InteractionUser?,
    postedTime: Long?,
    style: StickyStyle,
    isLevelGreaterThanThree: Boolean,
) {
    if (stickyUser != null) {
        stickyUser.name?.let { name ->
            AnimatedVisibility(
                visible = isLevelGreaterThanThree,
                modifier = style.headerGradientModifier,
                enter = fadeIn(tween(400)),
                exit = fadeOut(tween(400))
            ) {
                // The Box repeats the header modifier and adds a black background at 3% alpha.
                Box(
                    modifier = style.headerGradientModifier.background(Color.Black.copy(alpha = 0.03f))
                )
            }

            AnimatedVisibility(
                visible = isLevelGreaterThanThree,
                modifier = style.senderNameModifier,
                enter = fadeIn(tween(400)),
                exit = fadeOut(tween(400))
            ) {
                mapCommentText(
                    modifier = style.senderNameModifier,
                    color = style.primaryColor,
                    text = name,
                    fontSize = style.nameFontSize,
                    style = AppTypography.current.body.regular
                )
            }

            AnimatedVisibility(
                visible = isLevelGreaterThanThree,
                modifier = style.timeTextModifier,
                enter = fadeIn(tween(400)),
                exit = fadeOut(tween(400))
            ) {
                // elapsed is now minus postedTime, in milliseconds; zero or less gives an empty
                // label.
                postedTime?.toString()?.let { time ->
                    val elapsed = System.currentTimeMillis() - time.toLong()
                    val stickyTimeVal = if (elapsed <= 0L) {
                        ""
                    } else {
                        val unit = TimeUnit.MILLISECONDS
                        val days = unit.toDays(elapsed)
                        val builder = StringBuilder(10)
                        // Only the largest whole unit is shown: 25 hours gives "1d", 90 minutes
                        // gives "1h", and 59 seconds gives "Now".
                        if (days > 0L) {
                            builder.append("${days}d")
                        }
                        val hours = unit.toHours(elapsed)
                        if (builder.isEmpty() && hours > 0L) {
                            builder.append("${hours}h")
                        }
                        val minutes = unit.toMinutes(elapsed)
                        if (builder.isEmpty() && minutes > 0L) {
                            builder.append("${minutes}m")
                        }
                        if (builder.isEmpty()) {
                            builder.append("Now")
                        }
                        builder.toString()
                    }

                    // The label is computed during composition, so it changes only when this
                    // recomposes, not as time passes.
                    mapCommentText(
                        modifier = style.timeTextModifier,
                        color = style.secondaryColor,
                        text = stickyTimeVal,
                        fontSize = style.timeFontSizeUnused
                    )
                }
            }
        }

        // The avatar needs only a user, not a name.
        AnimatedVisibility(
            visible = isLevelGreaterThanThree,
            modifier = style.senderImageModifier,
            enter = fadeIn(tween(400)),
            exit = fadeOut(tween(400))
        ) {
            mapSenderImage(modifier = style.senderImageModifier, imgUrl = stickyUser)
        }
    }
}

/**
 * Own-sticky marker: above level three a badge, and at or below it a white circle behind the
 * sender's avatar; for a sticky that isn't the viewer's, neither shows.
 */
@Composable
fun mineStickyBadge(
    isMineSticky: Boolean,
    stickyUser: InteractionUser?,
    isLevelGreaterThanThree: Boolean,
    style: StickyStyle
) {

    val isMyAvatarVisible by derivedStateOf {
        !isLevelGreaterThanThree && isMineSticky
    }

    val isMineBadgeVisible by derivedStateOf {
        isLevelGreaterThanThree && isMineSticky
    }

    AnimatedVisibility(
        visible = isMineBadgeVisible,
        modifier = style.mineStickyBadgeAboveThreeModifier,
        enter = fadeIn(tween(400)),
        exit = fadeOut(tween(400))
    ) {
        LocalResourceImageAtom(modifier = Modifier, drawableId = R.drawable.ic_mine_sticky_badge)
    }

    AnimatedVisibility(
        visible = isMyAvatarVisible,
        modifier = style.mineStickyBadgeBelowFourModifier,
        enter = fadeIn(tween(400)),
        exit = fadeOut(tween(400))
    ) {
        // White circular backing under the avatar; both share the same visibility.
        Box(modifier = Modifier.fillMaxSize().background(Color.White, CircleShape))
    }

    AnimatedVisibility(
        visible = isMyAvatarVisible,
        modifier = style.mineStickyBadgeAvatarModifier,
        enter = fadeIn(tween(400)),
        exit = fadeOut(tween(400))
    ) {
        mapSenderImage(
            modifier = Modifier,
            imgUrl = stickyUser
        )
    }
}

/**
 * Tooltip image fading over 1200ms; it shows only for map styles, at the highest zoom gate, and
 * when the item asks for it.
 */
@Composable
fun reactionToolTipComposable(
    stickyModel: StickyItem,
    isLevelGreaterThanFive: Boolean,
    style: State<StickyStyle>
) {
    AnimatedVisibility(
        visible = stickyModel.showToolTip && isLevelGreaterThanFive && style.value is MapStickyStyle,
        modifier = style.value.tooltipModifier,
        enter = fadeIn(tween(1200)),
        exit = fadeOut(tween(1200))
    ) {
        LocalResourceImageAtom(modifier = Modifier, drawableId = R.drawable.ic_reaction_tooltip)
    }
}
