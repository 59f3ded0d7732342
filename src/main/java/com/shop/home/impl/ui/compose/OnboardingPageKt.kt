/*
 * Shows an onboarding screen where the shopper picks a gender or skips, driven by the
 * HomeViewModel's UI state and wrapped in tracking calls fed by the SharedViewModel.
 * OnboardingPage gets both view models, starts loading once, and shows a loader, an error screen
 * with retry, or the content. The content puts a full-size background image next to a column
 * holding the skip link, the header image and GenderChooser, which lays out two GenderCard entries
 * split by a divider. Each tap first hands the choice and ProductActions to the HomeViewModel,
 * then fires its tracking event. The page stores its id in the shared eventId before the
 * engagement trackers read that field.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.shop.home.impl.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.shop.common.api.ProductActions
import com.shop.common.api.data.CardMedia
import com.shop.common.api.data.GenderData
import com.shop.common.api.koin.IsolatedKoinContext
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.composable.AppColors
import com.shop.common.composable.CoponaText
import com.shop.common.composable.Dimens
import com.shop.common.composable.NetworkImageAtom
import com.shop.common.composable.verticalSpacer
import com.shop.common.ui.widget.R
import com.shop.common.ui.widget.common.Container
import com.shop.common.ui.widget.common.ErrorScreen
import com.shop.common.ui.widget.common.LoaderScreen
import com.shop.common.ui.widget.common.UiState
import com.shop.common.ui.widget.events.TrackEngagementEvent
import com.shop.common.ui.widget.events.TrackImpressionEvent
import com.shop.common.ui.widget.events.addEventProperty
import com.shop.common.ui.widget.events.addEventParam
import com.shop.common.ui.widget.events.triggerLogging
import com.shop.common.ui.widget.events.markTracked
import com.shop.home.impl.viewModel.HomeViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Entry composable for the onboarding page; the caller's ProductActions goes unchanged to every
 * view-model call the skip link and gender cards make.
 */
@Composable
fun OnboardingPage(
    actions: ProductActions
) {
    // Both view models are resolved against the root scope of IsolatedKoinContext rather than a
    // default Koin context.
    val viewModel =
        koinViewModel<HomeViewModel>(scope = IsolatedKoinContext.koin.scopeRegistry.rootScope)

    val sharedViewModel =
        koinViewModel<SharedViewModel>(scope = IsolatedKoinContext.koin.scopeRegistry.rootScope)
    // The key is a constant, so init runs when the page enters composition and is not rerun on
    // recomposition; later reloads come only from the error screen's retry.
    LaunchedEffect("init") {
        viewModel.init()
    }
    // Reading the state through collectAsState makes the when below recompose on each new value
    // from uiState.
    val uiState = viewModel.uiState.collectAsState().value

    when (uiState) {
        is UiState.Loading -> {
            LoaderScreen()
        }

        is UiState.Error -> {
            // Retry calls init directly, because the LaunchedEffect above will not run again with
            // its unchanging key.
            ErrorScreen { viewModel.init() }
        }

        is UiState.Success -> {
            // The cast accepts null, and then nothing is drawn for Success; data of any other type
            // throws ClassCastException here.
            val onboardingData = uiState.data as CardMedia?
            onboardingData?.let { data ->
                val pageId = "gender_select"
                // Impression for the page, tagged with page id "gender_select" and name
                // "page_viewed"; the lambda attaches the session attributes, then calls
                // markTracked.
                TrackImpressionEvent(
                    pageId,
                    "page_viewed",
                    sharedViewModel.sessionId,
                    sharedViewModel.eventId
                ) {
                    addEventParam("utm_src", sharedViewModel.getUtmSource())
                    addEventParam("user_id", sharedViewModel.getUserId())
                    addEventParam("gp_id", sharedViewModel.getGpid())
                    addEventParam("utm_medium", sharedViewModel.getUtmMedium())
                    addEventParam("glanceId", sharedViewModel.getUtmMedium())
                    addEventParam("card_source", sharedViewModel.getCardSource())
                    markTracked()
                }
                // The page id doubles as the event id for taps. The impression above read eventId
                // before this assignment, so on first composition it sends whatever value the
                // shared model held before; on later recompositions it sends "gender_select".
                val tapEventId = pageId
                sharedViewModel.eventId = tapEventId
                // The background image fills the whole container, and the column of controls also
                // fills it.
                Container {
                    NetworkImageAtom(
                        imageUrl = data.background?.url,
                        modifier = Modifier.fillMaxSize(),
                        contentDescription = data.header?.label
                    )
                    // SpaceBetween puts the skip link at the top, the gender chooser at the bottom
                    // and the header image in the gap between them.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Wraps the skip link so its click is recorded as "page_skipped" under
                        // this page's event id.
                        TrackEngagementEvent(
                            tapEventId,
                            "click",
                            "page_skipped",
                            sharedViewModel.sessionId,
                            sharedViewModel.eventId
                        ) {
                            addEventProperty("utm_src", sharedViewModel.getUtmSource())
                            addEventProperty("user_id", sharedViewModel.getUserId())
                            addEventProperty("gp_id", sharedViewModel.getGpid())
                            addEventProperty("utm_medium", sharedViewModel.getUtmMedium())
                            addEventProperty("glanceId", sharedViewModel.getUtmMedium())
                            addEventProperty("card_source", sharedViewModel.getCardSource())
                            // A null skip text shows as an empty string, which still leaves a
                            // padded, clickable area at the end edge.
                            CoponaText(
                                text = data.skip.text ?: "",
                                fontSize = Dimens.textSizeMedium,
                                textColor = Color.White,
                                fontWeight = FontWeight.W600,
                                modifier = Modifier
                                    .padding(all = Dimens.spacingMedium)
                                    .align(Alignment.End)
                                    .clickable {
                                        // Skipping passes null as the choice. The preference
                                        // update runs before triggerLogging, so the view model has
                                        // the call before the event is sent.
                                        viewModel.updatePreference(null, actions, false)
                                        triggerLogging()
                                    },
                                textDecoration = TextDecoration.Underline
                            )
                        }
                        // FillHeight scales the header image to its height inside the horizontal
                        // padding, so wide art may be cropped or letterboxed at the sides.
                        NetworkImageAtom(
                            imageUrl = data.header?.url,
                            modifier = Modifier
                                .padding(horizontal = Dimens.spacingLarge)
                                .wrapContentHeight(),
                            contentScale = ContentScale.FillHeight,
                            contentDescription = data.header?.label
                        )

                        // The chooser gets the same view models and actions, so gender taps reach
                        // the HomeViewModel that drives this page.
                        GenderChooser(
                            gender = data.gender,
                            viewModel = viewModel,
                            actions = actions,
                            sharedViewModel = sharedViewModel
                        )

                    }
                }
            }
        }

        else -> {

        }
    }
}

/**
 * Draws the titled panel with the men and women options side by side; each option sends its fixed
 * key to selectGender.
 */
@Composable
fun GenderChooser(
    gender: GenderData,
    viewModel: HomeViewModel,
    actions: ProductActions,
    sharedViewModel: SharedViewModel,
) {
    // The first padding is the outer margin and the background is painted inside it with rounded
    // corners. The second padding insets the content, with a smaller bottom inset.
    Column(
        modifier = Modifier
            .padding(Dimens.spacingMedium)
            .fillMaxWidth()
            .background(AppColors.chooserBackground, RoundedCornerShape(Dimens.spacingMedium))
            .padding(
                start = Dimens.spacingSmall,
                top = Dimens.spacingSmall,
                end = Dimens.spacingSmall,
                bottom = Dimens.spacingXSmall
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is capped at three lines, and a null title shows as empty text.
        CoponaText(
            text = gender.title ?: "",
            fontSize = Dimens.textSizeLarge,
            textColor = Color.White,
            fontWeight = FontWeight.W600,
            maxLines = 3
        )
        verticalSpacer(Dimens.spacerHeight)

        // IntrinsicSize.Max makes the row as tall as its tallest card, which gives the
        // fillMaxHeight divider a bounded height to span.
        Row(
            modifier = Modifier.fillMaxWidth()
                .height(intrinsicSize = IntrinsicSize.Max),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Passes the key "men" to selectGender; the label on screen comes from the data and
            // can differ from the key.
            GenderCard(
                imageUrl = gender.men.url,
                text = gender.men.label,
                onClick = {
                    viewModel.selectGender(
                        "men",
                        actions,
                        false
                    )
                },
                sharedViewModel=sharedViewModel
            )
            // A vertical rule between the two cards, as wide as it is thick.
            Divider(
                modifier = Modifier.fillMaxHeight()
                    .width(Dimens.dividerWidth),
                color = AppColors.dividerColor,
                thickness = Dimens.dividerWidth
            )
            // Same as the men card but with the key "women".
            GenderCard(
                imageUrl = gender.women.url,
                text = gender.women.label,
                onClick = {
                    viewModel.selectGender(
                        "women",
                        actions,
                        false
                    )
                },
                sharedViewModel=sharedViewModel
            )
        }

    }
}

/**
 * One gender option: image over label with a chevron. A tap runs onClick, then records the chosen
 * label and sends the engagement event.
 */
@Composable
fun GenderCard(
    imageUrl: String?,
    text: String?,
    sharedViewModel: SharedViewModel,
    onClick: () -> Unit
) {
    // The element type, event name and option id are fixed, so both cards send identical events
    // except for the selected_gender property.
    val optionId = "gender_selected"
    val elementType = "gender_select"
    val eventName = "click"
    TrackEngagementEvent(
        elementType,
        eventName,
        optionId,
        sharedViewModel.sessionId,
        sharedViewModel.eventId
    ) {
        addEventProperty("utm_src", sharedViewModel.getUtmSource())
        addEventProperty("user_id", sharedViewModel.getUserId())
        addEventProperty("gp_id", sharedViewModel.getGpid())
        addEventProperty("utm_medium", sharedViewModel.getUtmMedium())
        addEventProperty("glanceId", sharedViewModel.getUtmMedium())
        addEventProperty("card_source", sharedViewModel.getCardSource())
        Column(
            modifier = Modifier
                .clickable {
                    // onClick runs before the property is added and the event fires, so the
                    // selection reaches the view model first.
                    onClick()
                    // The label is read at click time and may be null when the data has none.
                    addEventProperty("selected_gender", text)
                    triggerLogging()
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // The image is drawn at a fixed size, so both cards have the same image footprint
            // whatever the source dimensions.
            NetworkImageAtom(
                imageUrl = imageUrl,
                contentDescription = text,
                modifier = Modifier.size(Dimens.genderImageSize),
            )
            TextWithRightIcon(text)
        }
    }
}

/**
 * Label followed by a trailing arrow, centred vertically in a row; a null label shows as empty
 * text.
 */
@Composable
fun TextWithRightIcon(text: String?) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        CoponaText(
            text = text ?: "",
            fontSize = Dimens.textSizeMedium,
            textColor = Color.White,
            fontWeight = FontWeight.W600,
        )
        // The left chevron is rotated 180 degrees so it points right, after the text.
        Icon(
            painter = painterResource(id = R.drawable.chevron_left),
            contentDescription = "chevron",
            modifier = Modifier
                .size(Dimens.iconSize)
                .rotate(180f),
            tint = Color.White
        )
    }
}
