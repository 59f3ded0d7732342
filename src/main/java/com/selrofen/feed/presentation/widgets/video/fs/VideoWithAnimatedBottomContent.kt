/*
 * Shows a video that shrinks into a mini view with a close button when the action bar reports its
 * hidden state, while call-to-action content slides up below it over a blurred snapshot of the
 * last frame. VideoWithAnimatedBottomContent listens to the widget lifecycle and, while resumed,
 * to the view model's action bar events. It keeps the collapse flag, the captured frame and the
 * CTA data in remembered state. ShowVideoWithAnimation turns that flag into three 600 ms
 * animations for MiniViewContainer and RenderBottomContent, TrackMiniViewEvent reports each flag
 * change to the use case and analytics, and the close button flips the flag back to expanded.
 */
package com.selrofen.feed.presentation.widgets.video.fs

import android.graphics.Bitmap
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.selrofen.analytics.AnalyticsEvents
import com.selrofen.composable.repository.compose.AppColors
import com.selrofen.composable.repository.compose.utils.CornerTokens
import com.selrofen.composable.repository.compose.utils.DimensionTokens
import com.selrofen.composable.repository.compose.utils.SpacingTokens
import com.selrofen.composable.repository.compose.widgets.BitmapImage
import com.selrofen.composable.repository.compose.widgets.ButtonWithIcon
import com.selrofen.feed.R
import com.selrofen.feed.domain.models.view.ActionBarAction
import com.selrofen.feed.domain.models.view.ActionBarCtaData
import com.selrofen.feed.domain.models.view.ActionBarEvent
import com.selrofen.feed.domain.models.view.CtaKind
import com.selrofen.feed.domain.usecases.ActionBarUseCase
import com.selrofen.feed.presentation.commons.LocalWidgetViewLifecycle
import com.selrofen.feed.presentation.renderer.ContentRenderer
import com.selrofen.feed.presentation.view.VideoContentViewTracker
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.feed.presentation.widgets.WidgetViewLifecycle
import com.selrofen.feed.presentation.widgets.video.fs.model.AnimatedBottomState
import com.selrofen.feed.utils.CoilFastBlurTransformation
import com.melravo.playercore.api.adaptive.PlayerController
import glance.internal.sdk.commons.analytics.WidgetEventTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * üì± Video content with animated bottom section using Transition animations
 *
 * - Base layer: blurred thumbnail of the last player frame
 * - Mini view: the video content with a close button while collapsed
 * - Bottom content: the CTA content rendered below the mini view
 *
 * üé¨ State transitions:
 * - EXPANDED: video full size, bottom content moved out of view
 * - COLLAPSED: video shrinks into the mini view, bottom content slides in, close button appears
 */
@Composable
fun BoxScope.VideoWithAnimatedBottomContent(
  actionBarUseCase: ActionBarUseCase,
  zIndex: Int,
  playerController: PlayerController,
  content: @Composable () -> Unit
) {
  // Single source of truth for the layout: true means full-size video, false means mini view plus
  // bottom content. It starts expanded, so nothing moves until a HiddenState event arrives.
  val expanded = remember { mutableStateOf(true) }
  // Holds the running action bar collector so a later Resumed, Paused or disposal can cancel it
  // before another is started.
  val ctaObserverJob = remember { mutableStateOf<Job?>(null) }

  val feedViewModel: FeedViewModel = koinViewModel()
  // When no lifecycle is provided this is null, the effect below returns at once, and the video
  // never leaves the expanded state.
  val widgetViewLifecycle = LocalWidgetViewLifecycle.current

  val cachedThumbnail = remember { mutableStateOf<Bitmap?>(null) }
  val actionBarCtaData = remember { mutableStateOf<ActionBarCtaData?>(null) }

  /**
   * ‚úÖ Observe CTA events while the widget is active
   * - Capture frame and collapse when the CTA is shown
   * - Expand when the CTA is hidden
   */
  LaunchedEffect(widgetViewLifecycle) {
    if (widgetViewLifecycle == null) return@LaunchedEffect
    widgetViewLifecycle.collect {
      when (it) {
        is WidgetViewLifecycle.Resumed -> {
          // Cancelling first prevents two collectors from running after repeated Resumed
          // emissions, which would handle each event twice.
          ctaObserverJob.value?.cancel()
          ctaObserverJob.value = launch {
            // collectLatest cancels the handling of an event still in progress when a newer one
            // arrives, so only the most recent state is finally applied.
            feedViewModel.actionBarEvents(actionBarUseCase)?.filterNotNull()?.collectLatest { event ->
              when (event) {
                is ActionBarEvent.HiddenState -> {
                  feedViewModel.onActionBarAction(
                    ActionBarAction.ShowCtaAction(
                      CtaKind.VideoWidget
                    )
                  )

                  // The frame is taken just before collapsing, so the blurred background shows
                  // what the video displayed at that moment.
                  val frame = playerController.captureFrame()
                  // A null or recycled frame leaves the previous thumbnail in place rather than
                  // clearing it.
                  if (frame != null && !frame.isRecycled) {
                    cachedThumbnail.value =
                      frame
                  }

                  // The CTA data is set before the flag flips, so the background and bottom
                  // content already have data when the collapse animation starts.
                  actionBarCtaData.value = event.ctaData
                  expanded.value = false
                }

                is ActionBarEvent.VisibleState -> {
                  feedViewModel.onActionBarAction(
                    ActionBarAction.HideCtaAction(
                      CtaKind.VideoWidget
                    )
                  )
                  expanded.value = true
                }

                else -> {}
              }
            }
          }
        }

        is WidgetViewLifecycle.Paused -> {
          // Pausing stops event handling, but the current expanded value and thumbnail are left as
          // they are.
          ctaObserverJob.value?.cancel()
        }

        else -> {}
      }
    }
  }


  // The flag is passed as MutableState so the children can both read it and toggle it. The
  // thumbnail and CTA are read here, so a change to either recomposes this call.
  ShowVideoWithAnimation(
    this@VideoWithAnimatedBottomContent, cachedThumbnail.value, actionBarCtaData.value, actionBarUseCase, feedViewModel, expanded, content, zIndex
  )

  // On leaving composition the collector is stopped and the bitmap reference is dropped.
  DisposableEffect(Unit) {
    onDispose {
      ctaObserverJob.value?.cancel()
      cachedThumbnail.value = null
    }
  }
}


/**
 * Derives all motion from one transition on the expanded flag, so alpha and both offsets always
 * animate together over 600 ms. With screenH = 800, the collapsed mini view moves up 120 dp at
 * half opacity. The bottom content box is 272 dp tall and slides from 320 dp below its bottom
 * anchor to 0. Since 320 exceeds 272, it sits fully below the anchor while expanded.
 */
@Composable
private fun ShowVideoWithAnimation(
  scope: BoxScope,
  cachedThumbnail: Bitmap?,
  ctaData: ActionBarCtaData?,
  actionBarUseCase: ActionBarUseCase,
  viewModel: FeedViewModel,
  expanded: MutableState<Boolean>,
  content: @Composable () -> Unit,
  zIndex: Int,
) {
  val coroutineScope = rememberCoroutineScope()
  val isExpanded = expanded.value

  // The screen height is in dp, so the fractions below scale with the device.
  val screenH = LocalConfiguration.current.screenHeightDp.toFloat()

  val transition = updateTransition(isExpanded, label = "VideoTransition")

  val bottomAlpha = transition.animateFloat(transitionSpec = { tween(600) }) { expanded ->
    if (expanded) 1f else 0.5f
  }

  val bottomOffsetX = transition.animateDp(transitionSpec = { tween(600) }) { expanded ->
    if (expanded) 0.dp
    else (-screenH * 0.15f).dp
  }

  val bottomOffsetY = transition.animateDp(transitionSpec = { tween(600) }) { expanded ->
    if (expanded) (screenH * 0.4f).dp
    else 0.dp
  }

  // The size value is static, 34 percent of the screen height, and is not animated.
  val animatedState = AnimatedBottomState(
    alpha = bottomAlpha.value,
    offsetX = bottomOffsetX.value.value,
    offsetY = bottomOffsetY.value.value,
    size = screenH * 0.34f
  )

  // üé® Background thumbnail with blur (always bottom)
  DrawThumbnailBackground(cachedThumbnail, ctaData != null)

  VideoContentViewTracker(actionBarUseCase) {
    val eventTracker by actionBarUseCase.eventTracker

    // The toggle runs in a coroutine. Only the change to expanded notifies the view model and
    // tracks an Expanded event; a collapse only flips the flag.
    val onExpandToggle: () -> Unit = {
      coroutineScope.launch {
        expanded.value = !expanded.value
        if (!expanded.value) return@launch
        viewModel.onMiniViewExpanded(actionBarUseCase)
        eventTracker?.track(
          AnalyticsEvents.MiniView.Expanded
        )
      }
    }

    TrackMiniViewEvent(actionBarUseCase, eventTracker, expanded, ctaData)

    // The animated offsetX value is applied as the vertical offset of the mini view.
    MiniViewContainer(
      modifier = Modifier,
      exported = expanded.value,
      transformAlpha = animatedState.alpha,
      size = animatedState.offsetX,
      onExpandToggle = onExpandToggle,
      content = content
    )

    // The bottom content receives the animated offsetY as its y offset and the static size as its
    // height.
    RenderBottomContent(
      modifier = with(scope) { Modifier.align(Alignment.BottomCenter) },
      bottomOffsetX = animatedState.offsetY,
      bottomOffsetY = animatedState.size,
      cta = ctaData,
      zIndex = zIndex
    )
  }

  // Cancels any toggle coroutines still running when this leaves composition.
  DisposableEffect(Unit) {
    onDispose {
      coroutineScope.coroutineContext.cancelChildren()
    }
  }
}

/**
 * Renders nothing when the CTA, its content or its item list is null or empty. Otherwise it
 * renders only the first item, inside a box of the given height shifted down by the given offset.
 */
@Composable
private fun RenderBottomContent(
  modifier: Modifier,
  bottomOffsetX: Float,
  bottomOffsetY: Float,
  cta: ActionBarCtaData?,
  zIndex: Int,
) {
  val item = cta?.content?.items?.firstOrNull() ?: return

  val contentRenderer = koinInject<ContentRenderer>()

  Box(
    modifier = modifier
      .fillMaxWidth()
      .height(bottomOffsetY.dp)
      .offset(y = bottomOffsetX.dp)
      .zIndex(1f)
      // Keeps touches on the bottom content from reaching the layers below
      .clickable(interactionSource = null, indication = null, onClick = {})
  ) {
    contentRenderer.render(zIndex, item, Modifier)
  }
}

/**
 * Draws nothing while expanded. While collapsed, it lays a gradient across the bottom of the mini
 * view and a gray icon button in the bottom-end corner that calls the toggle. Because only the
 * collapsed state shows it, a tap always expands.
 */
@Composable
private fun BoxScope.CloseButton(
  exported: Boolean,
  onExpandToggle: () -> Unit,
) {
  if (exported) return
  // Gradient behind the close button
  Spacer(
    modifier = Modifier
      .fillMaxWidth()
      .height(DimensionTokens.bottomGradientHeight)
      .align(Alignment.BottomCenter)
      .background(
        Brush.verticalGradient(
          listOf(
            Color.Black.copy(alpha = 0f),
            Color.Black.copy(alpha = 0f),
            Color.Black.copy(alpha = 1f)
          )
        )
      )
  )
  // The same string serves as the button's description and its semantics content description.
  val closeButtonDescription = stringResource(R.string.close_button)
  // clickable is applied before padding and size, so the touch area includes the end and bottom
  // padding, not just the icon.
  ButtonWithIcon(
    Modifier
      .align(Alignment.BottomEnd)
      .clickable { onExpandToggle() }
      .padding(end = SpacingTokens.closeButtonEndPadding, bottom = SpacingTokens.closeButtonBottomPadding)
      .size(DimensionTokens.closeButtonSize)
      .semantics { contentDescription = closeButtonDescription },
    R.drawable.full_screen,
    closeButtonDescription,
    Color.Gray
  )
}

/**
 * Wraps the video content and close button in a full-width box that is shifted and faded by the
 * animated values. The rounded shadow, clip and border are added only while collapsed. The shadow
 * comes before the clip so it is drawn outside the clipped corners.
 */
@Composable
private fun MiniViewContainer(
  modifier: Modifier,
  exported: Boolean,
  transformAlpha: Float,
  size: Float,
  onExpandToggle: () -> Unit,
  content: @Composable () -> Unit,
) {
  Box(
    modifier = modifier
      .fillMaxWidth()
      .offset(y = size.dp)
      .alpha(transformAlpha)
      .then(
        if (!exported) Modifier
          .shadow(DimensionTokens.miniViewElevation, RoundedCornerShape(CornerTokens.miniViewCorner))
          .clip(RoundedCornerShape(CornerTokens.miniViewCorner))
          .border(
            DimensionTokens.miniViewBorderWidth,
            AppColors.miniViewBorder,
            RoundedCornerShape(CornerTokens.miniViewCorner)
          )
        else Modifier
      )
  ) {
    // Base content layer
    content()
    CloseButton(
      exported, onExpandToggle
    )
  }

}

/**
 * Restarts whenever the tracker or CTA data changes. snapshotFlow first emits the current flag and
 * then every distinct change. Each emission tells the use case whether the view is collapsed. Each
 * collapsed emission, including the first one after a restart, tracks Shown, plus
 * ShownAfterVideoCompleted when the CTA trigger matches.
 */
@Composable
private fun TrackMiniViewEvent(
  actionBarUseCase: ActionBarUseCase,
  eventTracker: WidgetEventTracker?,
  expanded: MutableState<Boolean>,
  ctaData: ActionBarCtaData?
) {
  LaunchedEffect(eventTracker, ctaData) {

    snapshotFlow { expanded.value }.collect {
      actionBarUseCase.setCollapsed(
        !expanded.value
      )
      if (expanded.value) return@collect


      eventTracker?.track(
        AnalyticsEvents.MiniView.Shown
      )

      if (ctaData != null && ctaData.trigger == "videoCompleted") {
        eventTracker?.track(
          AnalyticsEvents.MiniView.ShownAfterVideoCompleted
        )
      }
    }
  }
}

/**
 * Shows the cached frame, blurred and cropped to fill the area, only when the flag passed in is
 * true. The caller passes true whenever CTA data exists. The same drawable is supplied for each of
 * the three painter arguments, so it shows whenever the bitmap itself is not drawn.
 */
@Composable
fun DrawThumbnailBackground(
  cachedThumbnail: Bitmap?,
  exported: Boolean
) {
  if (!exported) return
  BitmapImage(
    cachedThumbnail,
    Modifier.fillMaxSize().drawWithContent { drawContent() },
    listOf(
      CoilFastBlurTransformation()
    ),
    painterResource(R.drawable.pip_bg_min),
    painterResource(R.drawable.pip_bg_min),
    painterResource(R.drawable.pip_bg_min),
    ContentScale.Crop
  )
}
