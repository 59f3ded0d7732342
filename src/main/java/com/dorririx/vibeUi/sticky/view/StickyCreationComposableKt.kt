/*
 * Renders the sticky-note composer: a 276dp square card with a gradient from a random color pair,
 * a text field whose font size shrinks as lines are added, an optional gif slot, and close,
 * add-gif and send controls. StickyCreationComposable owns the comment text and color pair and
 * passes them to CommentComposable and CommentEtComposable, which feed line counts from each text
 * layout into getTextSize. The card is shifted upward by the stored keyboard height, plus 44dp
 * while the gif sheet is visible, with a short linear animation. Sending runs isValidComment on
 * the IO dispatcher, then either builds an InteractionEvent for onSendClick or calls
 * onStopWordError. The remaining helpers pick, parse and format the colors.
 */
package com.dorririx.vibeUi.sticky.view

import android.content.Context
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.dorririx.composableRepository.EngagementScope
import com.dorririx.composableRepository.KeyboardInputContent
import com.dorririx.composableRepository.LocalKeyboardListener
import com.dorririx.composableRepository.StickyProperties
import com.dorririx.composableRepository.TextStyles
import com.dorririx.composableRepository.TrackImpressionEvent
import com.dorririx.composableRepository.addEngagementProperty
import com.dorririx.composableRepository.coloredShadow
import com.dorririx.composableRepository.localResourceImageAtom
import com.dorririx.composableRepository.rippleFreeClickable
import com.dorririx.common.utils.util.KeyboardVisibilityListener
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionEvent
import com.dorririx.lib_vibe_common_api.abstraction.interactions.ReactionCount
import com.dorririx.lib_vibe_common_api.abstraction.interactions.StickyColor
import com.dorririx.lib_vibe_common_api.abstraction.interactions.StickyText
import com.dorririx.vibeUi.DrawableResources
import com.dorririx.vibeUi.events.StickyCreationBaseEventModel
import com.dorririx.vibeUi.events.StickyCreationEventData
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun StickyCreationComposable(
    gifUrl: MutableState<String>,
    onSendClick: (InteractionEvent) -> Unit,
    onCloseClick: () -> Unit,
    onAddGifClick: () -> Unit,
    onStopWordError: (String, String) -> Unit,
    keyboardHeight: Int,
    isGifBottomSheetVisible: Boolean,
    stickyCreationBaseEventModel: StickyCreationBaseEventModel?,
    stickyCreationEventDataHolder: MutableState<StickyCreationEventData?>?
) {
    // keyboardListener may be null, and then the stored height starts at 0 until a positive
    // keyboardHeight arrives.
    val keyboardListener = LocalKeyboardListener.current
    // Read as maxKeyboardHeight.value.value: the derivedStateOf yields a MutableState whose Int is
    // the stored height, used below as a pixel offset.
    val maxKeyboardHeight = remember {
        derivedStateOf {
            mutableStateOf(
                keyboardListener?.height() ?: 0
            )
        }
    }
    // Keeps the stored height unless it is unset or not smaller than the reported one
    if (keyboardHeight > 0 && (maxKeyboardHeight.value.value == 0 ||
                maxKeyboardHeight.value.value >= keyboardHeight)
    ) {
        // The stored value only moves down once set: for example, stored 900 and reported 700
        // gives 700, and a later report of 1000 leaves it at 700. This runs during composition on
        // every recomposition.
        maxKeyboardHeight.value.value = keyboardHeight
    }

    // The target is negative so the card moves up. For example, a height of 700 with the gif sheet
    // visible at density 2.0 adds 44dp = 88px, for a target of -788. Changes animate linearly over
    // 150ms.
    val animateFloat = animateFloatAsState(
        targetValue = -maxKeyboardHeight.value.value.toFloat() -
                if (isGifBottomSheetVisible) with(LocalDensity.current) { 44.dp.roundToPx() } else 0,
        animationSpec = tween(durationMillis = 150, easing = LinearEasing)
    )

    // Everything below is passed as the keyboardView content, so the focus requester and keyboard
    // controller are scoped to that lambda.
    KeyboardInputContent(
        keyboardView = {
            val focusRequester = remember { FocusRequester() }
            val keyboardController = LocalSoftwareKeyboardController.current
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .rippleFreeClickable {},
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Picked once and remembered, so the gradient, the event-data snapshot and the
                // sent event all use the same pair across recompositions.
                val stickyColors by remember { mutableStateOf(getRandomColorPair()) }

                // Built once, because the reference IDs never change. They must match the layoutId
                // strings given to the children below.
                val constraints = remember {
                    getConstraintSet()
                }
                // Set by the close icon before onCloseClick runs, so CommentComposable can hide
                // the character-count warning while closing.
                val isRemove = remember {
                    mutableStateOf(false)
                }

                // The single source of the comment text. CommentComposable receives it as etText
                // and writes back through onCommentChange.
                val comment = remember {
                    mutableStateOf("")
                }
                val coroutineScope = rememberCoroutineScope()
                val context = LocalContext.current
                // True when the text has a non-space character or a gif URL is set. For example, "
                // " with no gif gives false, which turns the send icon gray and is passed to its
                // rippleFreeClickable.
                val isSendEnable = remember {
                    derivedStateOf {
                        comment.value.isNotBlank() || gifUrl.value.isNotEmpty()
                    }
                }

                // Runs on every recomposition, overwriting the holder with a fresh snapshot of the
                // current text, first color, gif URL, base model and a false flag.
                if (stickyCreationEventDataHolder != null) {
                    stickyCreationEventDataHolder.value = StickyCreationEventData(
                        comment.value,
                        stickyColors.first,
                        gifUrl.value,
                        stickyCreationBaseEventModel,
                        false
                    )
                }
                // Keyed on Unit, so focus is requested only on the first composition, putting the
                // cursor in the text field right away.
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }
                // The card's modifiers apply in order: animated offset, 28dp bottom padding,
                // shadow, the 276dp size, then the gradient drawn from stickyColors.
                ConstraintLayout(
                    constraintSet = constraints,
                    modifier = Modifier
                        .offset(
                            remember<Density.() -> IntOffset>(animateFloat) {
                                {
                                    // roundToInt throws on NaN, so a NaN animation value falls
                                    // back to no offset. The value is read inside the offset
                                    // lambda, so animation frames only affect placement.
                                    IntOffset(
                                        x = 0,
                                        y = if (animateFloat.value.isNaN()) 0 else animateFloat.value.roundToInt()
                                    )
                                }
                            }
                        )
                        .padding(bottom = 28.dp)
                        .layoutId("stickyBg")
                        .coloredShadow(Color(0x24000000), 0.dp, 6.dp, 4.dp, 1.dp, 0f, true)
                        .size(276.dp)
                        .background(
                            brush = Brush.verticalGradient(
                                parseGradientColors(stickyColors)
                            )
                        )
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        tint = Color.White,
                        modifier = Modifier
                            .layoutId("close")
                            .rippleFreeClickable {
                                // Flags removal before calling onCloseClick, so the warning text
                                // is already hidden while the caller tears the screen down.
                                isRemove.value = true
                                onCloseClick.invoke()
                            }
                    )
                    // An empty gifUrl is mapped to null, so downstream code treats "" as no gif
                    // selected. Removing a gif writes "" back into the shared state.
                    CommentComposable(
                        modifier = Modifier.layoutId("comment"),
                        gifUrl = gifUrl.value.ifEmpty { null },
                        etText = comment.value,
                        focusRequester = focusRequester,
                        onCommentChange = { commentText ->
                            comment.value = commentText
                        },
                        onGifRemove = { gifUrl.value = "" },
                        keyboardListener = keyboardListener,
                        isRemove = isRemove
                    )
                    // Enabled only while no gif is set. The keyboard is hidden before
                    // onAddGifClick, so the gif picker is not covered.
                    AddGifBtnComposable(
                        modifier = Modifier.layoutId("addGif"),
                        isEnable = gifUrl.value.isEmpty(),
                        onClick = {
                            keyboardController?.hide()
                            onAddGifClick.invoke()
                        }
                    )
                    Icon(
                        imageVector = Icons.Default.Send,
                        contentDescription = null,
                        tint = if (isSendEnable.value) Color.White else Color.Gray,
                        modifier = Modifier
                            .layoutId("send")
                            .rippleFreeClickable(isSendEnable.value) {
                                // sendMessage suspends for the stop-word check, so it runs in the
                                // composition-scoped coroutine scope and is cancelled if the
                                // composer leaves.
                                coroutineScope.launch {
                                    // onStopWordError reads comment.value when it fires, so it
                                    // reports the text as it is at that moment, together with the
                                    // first color.
                                    sendMessage(
                                        search = gifUrl.value,
                                        comment = comment.value,
                                        stickyColors = stickyColors,
                                        context = context,
                                        onSendClick = onSendClick,
                                        onStopWordError = {
                                            onStopWordError(comment.value, stickyColors.first)
                                        }
                                    )
                                }
                            }
                    )
                }
            }
            DisposableEffect(Unit) {
                // When the keyboard content leaves the composition, focus is released and the soft
                // keyboard is hidden, so it does not stay open after the sticky closes.
                onDispose {
                    focusRequester.freeFocus()
                    keyboardController?.hide()
                }
            }
        }
    )
}

/**
 * Lays out four children by ID inside the card: close at top-end, add-gif at bottom-start, send at
 * bottom-end, and the comment area filling the space between them.
 */
private fun getConstraintSet(): ConstraintSet = ConstraintSet {
    val closeRef = createRefFor("close")
    val commentRef = createRefFor("comment")
    val addGifRef = createRefFor("addGif")
    val sendRef = createRefFor("send")
    constrain(closeRef) {
        // A 12dp inset from the card edge, matching the other icons.
        top.linkTo(parent.top, 12.dp)
        end.linkTo(parent.end, 12.dp)
    }
    constrain(addGifRef) {
        bottom.linkTo(parent.bottom, 12.dp)
        start.linkTo(parent.start, 12.dp)
    }
    constrain(sendRef) {
        bottom.linkTo(parent.bottom, 12.dp)
        end.linkTo(parent.end, 12.dp)
    }
    constrain(commentRef) {
        // Horizontal bounds with 28dp margins on both sides. Combined with fillToConstraints, the
        // width is the card width minus 56dp.
        linkTo(parent.start, parent.end, 28.dp, 28.dp)
        // The comment area's height is the gap between the bottom of the close icon and the top of
        // the add-gif button, so resizing either icon changes the text area.
        linkTo(closeRef.bottom, addGifRef.top)
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
}

/**
 * remember(onClick) keeps the same wrapper lambda until onClick itself changes.
 */
@Composable
fun AddGifBtnComposable(
    modifier: Modifier, isEnable: Boolean, onClick: () -> Unit
) {
    localResourceImageAtom(
        modifier = modifier.rippleFreeClickable(
            isEnable, onClick = remember(onClick) { { onClick() } }),
        resId = DrawableResources.ic_gif
    )
}

/**
 * Stacks the text field, a warning once the text reaches 200 characters, and an optional gif
 * image. textSize holds the text field's measured height in dp, which sets the gif slot's height.
 */
@Composable
fun CommentComposable(
    modifier: Modifier,
    gifUrl: String?,
    etText: String,
    focusRequester: FocusRequester,
    onCommentChange: (String) -> Unit,
    onGifRemove: () -> Unit,
    keyboardListener: KeyboardVisibilityListener?,
    isRemove: MutableState<Boolean>
) {
    val textSize = remember {
        mutableStateOf(0.dp)
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center
    ) {
        CommentEtComposable(
            modifier = Modifier,
            etModifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 4.dp)
                .background(Color(0x33FFFFFF))
                .padding(4.dp)
                .layout(
                    remember<MeasureScope.(Measurable, Constraints) -> MeasureResult>(textSize) {
                        { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            // Written on every measure pass, so the gif slot below follows the
                            // text field's current height.
                            textSize.value = placeable.height.toDp()
                            layout(placeable.width, placeable.height) {
                                placeable.placeRelative(0, 0)
                            }
                        }
                    }
                )
                .nestedScroll(object : NestedScrollConnection {}),
            decorationBox = { innerTextField ->
                Box {
                    // The placeholder is drawn only while the text is empty, underneath the inner
                    // text field in the same Box.
                    if (etText.isEmpty()) {
                        DecorationBoxComposable(modifier = Modifier, gifUrl = gifUrl)
                    }
                    innerTextField()
                }
            },
            onCommentChange = onCommentChange,
            etText = etText,
            isGifSelected = gifUrl != null,
            focusRequester = focusRequester,
            onLineCountChange = remember<(Int, Boolean) -> Unit>(textSize, gifUrl) {
                { _, _ ->
                    if (gifUrl == null) {
                        // Both arguments are ignored. Without a gif, the stored height is reset to
                        // 0dp, and the next measure pass writes it again.
                        textSize.value = 0.dp
                    }
                }
            },
            keyboardListener = keyboardListener,
        )

        // Shown from 200 characters on. For example, 200 gives "200/200" and 205 gives "-205/200".
        if (etText.length >= 200) {
            val charCountText = "${if (etText.length == 200) "" else "-"}${etText.length}/200"
            // The warning is wrapped in an impression tracker tagged with the sticky_creation
            // activity and screen, and the sticky_char_error component.
            TrackImpressionEvent(
                activity = "sticky_creation",
                component = "sticky_char_error",
                screenContext = "sticky_creation",
            ) {
                // Hidden once close has been tapped, through the flag set in
                // StickyCreationComposable.
                if (!isRemove.value) {
                    Text(
                        text = charCountText,
                        modifier = Modifier.align(Alignment.End),
                        color = Color.Red,
                        style = TextStyles.body
                    )
                }
            }
        }

        // Present only when a gif URL is set. Its height equals the text field's measured height,
        // and tapping the image calls onGifRemove.
        if (gifUrl != null) {
            BoxWithConstraints(
                modifier = Modifier
                    .padding(top = 4.dp, bottom = 8.dp)
                    .align(Alignment.CenterHorizontally)
                    .height(textSize.value)
            ) {
                // The image shows the ic_gif drawable. The URL serves only as the key, so a new
                // URL recreates the image.
                key(gifUrl) {
                    localResourceImageAtom(
                        modifier = Modifier
                            .fillMaxSize()
                            .rippleFreeClickable(onClick = onGifRemove),
                        resId = DrawableResources.ic_gif
                    )
                }
            }
        }
    }
}

/**
 * Wraps a BasicTextField whose font size is recomputed from the line count after each text layout,
 * and again whenever gif selection flips.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CommentEtComposable(
    modifier: Modifier,
    etModifier: Modifier,
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit,
    onCommentChange: (String) -> Unit,
    etText: String,
    isGifSelected: Boolean,
    focusRequester: FocusRequester,
    onLineCountChange: (Int, Boolean) -> Unit,
    keyboardListener: KeyboardVisibilityListener?
) {
    BoxWithConstraints(modifier = modifier, contentAlignment = Alignment.Center) {
        // Holds the current font size as a TextUnit, starting at 48sp. It is applied only while
        // the text is non-empty.
        val maxLines = remember { mutableStateOf(48.sp) }
        // Holds the text length recorded at the last layout without visual overflow. getTextSize
        // compares the current length against it.
        val numberOfLines = remember {
            mutableStateOf(0)
        }
        // Mirrors isGifSelected as of the last recompute, so a mismatch means a gif was just added
        // or removed.
        val isGifInitialized = remember { mutableStateOf(false) }
        // Holds the line count from the most recent text layout.
        val lineIndex = remember {
            mutableStateOf(0)
        }
        val focusManger = LocalSoftwareKeyboardController.current
        // Checking false == !true catches a gif being added, and true == !false catches one being
        // removed. Either case recomputes the size at once, without waiting for the next text
        // layout. With no gif and the initial false, nothing happens.
        if (isGifInitialized.value == !isGifSelected) {
            maxLines.value = getTextSize(
                etText, numberOfLines, lineIndex.value, isGifSelected
            )
            isGifInitialized.value = isGifSelected
            // The Boolean is true when the text is longer than the last length that fitted without
            // overflow.
            onLineCountChange(lineIndex.value, etText.length > numberOfLines.value)
        }

        // Empty text uses 20sp, left alignment and the decoration placeholder. Non-empty text uses
        // the computed size and centered alignment.
        BasicTextField(
            value = etText,
            onValueChange = onCommentChange,
            modifier = etModifier
                .focusRequester(
                    focusRequester = focusRequester
                ),
            textStyle = TextStyle(
                color = Color(0xB31C1C1C),
                fontSize = if (etText.isNotEmpty()) maxLines.value else 20.sp,
                fontWeight = FontWeight.Light,
                fontFamily = TextStyles.font,
                textAlign = if (etText.isNullOrEmpty()) TextAlign.Left else TextAlign.Center,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            keyboardOptions = KeyboardOptions.Default
                .copy(imeAction = ImeAction.Done)
                .copy(autoCorrect = false)
                .copy(keyboardType = KeyboardType.Text),
            keyboardActions = KeyboardActions(onDone = {
                focusRequester.freeFocus()
                focusManger?.hide()
            }),
            singleLine = false,
            maxLines = 12,
            onTextLayout = remember(etText, numberOfLines, isGifSelected, lineIndex, maxLines, onLineCountChange) {
                { textLayoutResult: TextLayoutResult ->
                    lineIndex.value = textLayoutResult.lineCount
                    // The length is recorded only when the text fits, so after an overflow it
                    // keeps the last length that fitted.
                    if (!textLayoutResult.hasVisualOverflow) {
                        numberOfLines.value = etText.length
                    }
                    // Example with no gif: 50 characters that fit (stored length 50) on 4 lines
                    // hit the first table, giving 32sp.
                    maxLines.value = getTextSize(etText, numberOfLines, lineIndex.value, isGifSelected)
                    // The caller receives the new line count, and whether the text now exceeds the
                    // last length that fitted.
                    onLineCountChange(lineIndex.value, etText.length > numberOfLines.value)
                }
            },
            cursorBrush = Brush.verticalGradient(
                listOf(
                    StickyProperties.colorDummy, StickyProperties.colorDummy
                )
            ),
            decorationBox = decorationBox,
        )
    }
}

/**
 * The placeholder text is 20sp with a 4dp top inset when a gif is present, otherwise 32sp, leaving
 * room for the gif slot.
 */
@Composable
fun DecorationBoxComposable(modifier: Modifier, gifUrl: String?) {
    Text(
        text = "What\u2019re you thinking?",
        modifier = if (gifUrl != null) modifier.padding(top = 4.dp) else modifier,
        color = Color(0x331C1C1C),
        fontSize = if (gifUrl != null) 20.sp else 32.sp,
        fontWeight = FontWeight.Light,
        textAlign = TextAlign.Center,
        lineHeight = if (gifUrl != null) 20.sp else 32.sp,
        style = TextStyles.body,
    )
}

/**
 * search carries the gif URL, which may be empty. Validation runs first, and only a comment that
 * passes produces an event.
 */
suspend fun sendMessage(
    search: String,
    comment: String,
    stickyColors: Pair<String, String>,
    context: Context, onSendClick: (InteractionEvent) -> Unit,
    onStopWordError: () -> Unit
) {
    if (isValidComment(context, comment)) {
        // A new event with the current time as its timestamp, the gif URL and comment as its text,
        // a count of 0 and both colors.
        val interactionEvent = InteractionEvent(
            null,
            null,
            null,
            false,
            null,
            System.currentTimeMillis(),
            StickyText(search, comment),
            eventDuplicationCount = ReactionCount(
                count = 0
            ),
            col = StickyColor(
                first = stickyColors.first,
                second = stickyColors.second
            )
        )
        onSendClick(interactionEvent)
    } else {
        // Called without arguments. The caller's lambda supplies the text and color it reports.
        onStopWordError()
    }
}

/* -----------------------------------------------------------------------------------
-------------------------------------ANALYTICS ------------------------------------
------------------------------------------------------------------------------------*/


fun sendEngagementEvents(
    engagementScope: EngagementScope,
    text: MutableState<String>,
    colors: Pair<String, String>,
    gifAdded: MutableState<String>
) {
    // Records the raw comment text as typed.
    engagementScope.addEngagementProperty(
        "text",
        text.value
    )
    // Only the first color of the pair is recorded.
    engagementScope.addEngagementProperty(
        "Sticky_color",
        "${colors.first}"
    )
    // Records the gif URL string itself, which is empty when no gif was added.
    engagementScope.addEngagementProperty(
        "gif_added",
        "${gifAdded.value}"
    )
    // Records the character count as a string, spaces included.
    engagementScope.addEngagementProperty(
        "text_char_count",
        "${text.value.length}"
    )
}

// Picks a font size from the line count; smaller sizes when a gif takes part of the sticky
fun getTextSize(
    text: String,
    maxCharCount: MutableState<Int>,
    lineCount: Int,
    isGifSelected: Boolean
): TextUnit {
    // maxCharCount holds the length at the last layout that fitted. Equal or longer text uses the
    // first tables, and shorter text, as after deleting characters, uses the second. Without a
    // gif, 3 lines gives 48sp in the first table and 32sp in the second.
    return if (text.length >= maxCharCount.value) {
        // The gif tables are the same in both branches, so only the no-gif size depends on the
        // comparison.
        if (isGifSelected) {
            when (lineCount) {
                0, 1 -> 20.sp
                2 -> 16.sp
                3 -> 14.sp
                4, 5, 6 -> 12.sp
                else -> 10.sp
            }
        } else {
            when (lineCount) {
                0, 1, 2, 3 -> 48.sp
                4, 5 -> 32.sp
                6 -> 24.sp
                7 -> 20.sp
                8, 9 -> 16.sp
                else -> 12.sp
            }
        }
    } else if (isGifSelected) {
        when (lineCount) {
            0, 1 -> 20.sp
            2 -> 16.sp
            3 -> 14.sp
            4, 5, 6 -> 12.sp
            else -> 10.sp
        }
    } else {
        // Reached only for shorter text without a gif. This table drops sizes sooner, for example
        // 4 lines gives 20sp here versus 32sp in the first table.
        when (lineCount) {
            0, 1, 2 -> 48.sp
            3 -> 32.sp
            4, 5, 6 -> 20.sp
            7, 8, 9, 10 -> 16.sp
            else -> 12.sp
        }
    }
}

/**
 * A null comment counts as valid, with no lookup.
 */
suspend fun isValidComment(
    context: Context,
    comment: String?
): Boolean {
    return if (comment != null) {
        // Double the quotes before the stop word check
        val escapedComment = Regex.fromLiteral("\"").replace(comment, "\"\"")
        // The check runs on the IO dispatcher, and its result is negated, so finding stop words
        // means the comment is invalid.
        withContext(Dispatchers.IO) {
            !hasStopWords(context, escapedComment)
        }
    } else true
}

fun getRandomColorPair(): Pair<String, String> {
    val rand = Random.Default
    // stickyColors is a flat list of pairs, so the index is always even. With 10 entries,
    // nextInt(0, 5) gives 0 to 4, so the index runs 0 to 8. The list needs at least two entries,
    // or nextInt throws.
    val index = rand.nextInt(0, StickyProperties.stickyColors.size / 2) * 2
    // index + 1 stays in range because the index is at most size / 2 * 2 - 2.
    return Pair(StickyProperties.stickyColors[index], StickyProperties.stickyColors[index + 1])
}

/**
 * Turns a color-string pair into two Colors for the vertical gradient. A null pair, or a string
 * that parseColor rejects, falls back to a random pair.
 */
fun parseGradientColors(stickyMetaData: Pair<String, String>?): List<Color> {
    try {
        // A null pair reaches the catch block through this thrown exception, the same as a parse
        // failure.
        if (stickyMetaData?.first == null || stickyMetaData.second == null) throw Exception("Color is null")
        val colors: List<Color> = listOf(
            Color(android.graphics.Color.parseColor(stickyMetaData.first)),
            Color(android.graphics.Color.parseColor(stickyMetaData.second))
        )
        return colors
    } catch (e: Exception) {
        println("Exception while parsing color: ${e.message}")
        // The fallback pair is parsed outside the try block, so a bad entry in stickyColors throws
        // to the caller.
        val randomColors = getRandomColorPair()
        return listOf(
            Color(android.graphics.Color.parseColor(randomColors.first)),
            Color(android.graphics.Color.parseColor(randomColors.second))
        )
    }
}

/**
 * Each channel is scaled to 0–255 and written as two hex digits in red, green, blue, alpha order,
 * uppercased. For example, opaque red gives "#FF0000FF".
 */
fun Color.toHexString(): String {
    val red = (this.red * 255).roundToInt().toString(16).padStart(2, '0')
    val green = (this.green * 255).roundToInt().toString(16).padStart(2, '0')
    val blue = (this.blue * 255).roundToInt().toString(16).padStart(2, '0')
    val alpha = (this.alpha * 255).roundToInt().toString(16).padStart(2, '0')
    return "#$red$green$blue$alpha".uppercase()
}
