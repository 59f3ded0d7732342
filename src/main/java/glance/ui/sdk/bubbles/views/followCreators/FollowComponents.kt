package glance.ui.sdk.bubbles.views.followCreators

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import glance.content.sdk.model.GlanceCreator
import glance.sdk.commons.DimenResources
import glance.ui.sdk.StringResources
import glance.ui.sdk.view.compose.ComposeColors
import glance.ui.sdk.view.compose.HeaderLogo
import glance.ui.sdk.view.compose.TopSectionLayout

/**
 * A Composable function that represents the follow creators screen.
 *
 * This function displays a list of glance creators that the user can follow.
 * It also provides a back button that triggers the [onBackPressed] callback when pressed.
 *
 * @param followersState The state containing a list of [GlanceCreator] to follow.
 * @param followCreator The function to be called when the user clicks the follow or unfollow button.
 * It takes a boolean flag indicating whether the user wants to follow or unfollow
 * the creator and the [GlanceCreator] representing the creator itself.
 * @param onBackPressed The function to be called when the user presses the back button.
 *
 * @see TopSectionLayout for the top section layout that includes the back button.
 * @see FollowWidget for the composable function that represents the follow widget.
 */
@Composable
fun FollowCreatorsScreen(
    followersState: State<List<GlanceCreator>?>,
    followCreator: (Boolean, GlanceCreator) -> Unit,
    onBackPressed: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background, RectangleShape)
    ) {
        Spacer(modifier = Modifier.size(24.dp))
        Box(
            modifier = Modifier
                .height(dimensionResource(id = DimenResources.control_octa_space))
                .fillMaxWidth()
        ) {
            HeaderLogo(Modifier.align(Alignment.CenterStart))
        }
        // The rounded top corners and panel color match the widget background below, so the two
        // read as one panel.
        TopSectionLayout(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .background(ComposeColors.panelBackground, RectangleShape)
                .padding(32.dp),
            title = stringResource(
                id = StringResources.glance_category_following
            ),
            description = "",
            backClicked = onBackPressed
        )
        // The widget comes last, so its fillMaxSize takes only the height left under the header.
        FollowWidget(followersState, followCreator)
    }
}

/**
 * Shows the creators as a divided list, or a message when the list is empty. Nothing is shown
 * while the state holds null.
 */
@Composable
fun FollowWidget(
    followersState: State<List<GlanceCreator>?>,
    followCreator: (isFollow: Boolean, creator: GlanceCreator) -> Unit
) {
    // This repeats the panel color so the area below the list matches the header section.
    Box(
        modifier = Modifier
            .background(ComposeColors.panelBackground, RectangleShape)
            .fillMaxSize()
    ) {
        // A null list draws only the empty panel. An empty list shows the empty-screen message
        // instead.
        followersState.value?.let {
            when {
                it.isEmpty() -> {
                    Text(
                        text = stringResource(id = StringResources.highlights_follow_creator_empty_screen),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 18.sp,
                            textAlign = TextAlign.Center
                        )
                    )
                }
                else -> {
                    LazyColumn {
                        // Rows are not keyed, so each row's remembered follow state stays tied to
                        // its position in the list.
                        itemsIndexed(items = it) { index, followItem ->
                            FollowingItem(followItem, followCreator)
                            // Dividers go only between rows, never after the last one, so three
                            // creators give two dividers.
                            if (index != it.size - 1) {
                                Divider(
                                    modifier = Modifier.padding(horizontal = 24.dp),
                                    color = Color.White.copy(alpha = 0.1f),
                                    thickness = 1.dp
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * One creator row with the avatar and name on the left and a follow toggle aligned to the right in
 * the same Box.
 */
@Composable
fun FollowingItem(
    item: GlanceCreator,
    followCreator: (isFollow: Boolean, creator: GlanceCreator) -> Unit
) {
    Box(modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(id = DimenResources.control_triple_space),
                vertical = dimensionResource(id = DimenResources.control_double_space)
            ),
        contentAlignment = Alignment.TopStart) {

        /**
         * A Row Container which acts as a holder for the different Profile Elements added within it
         */
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart),
            verticalAlignment = Alignment.CenterVertically) {

            /**
             * A creator's profile picture holder
             */
            Image(painter = rememberAsyncImagePainter(model = item.picUrl),
                contentDescription = "",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(dimensionResource(id = DimenResources.control_quad_extra_space))
                    .clip(CircleShape)
            )

            Spacer(modifier = Modifier.size(8.dp))

            Column(
                modifier = Modifier
            ) {

                /**
                 * A creator's name holder
                 */
                Text(
                    text = item.name.orEmpty(), style = TextStyle(
                        color = Color.White,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }
        // The follow state is read from the item only on first composition and then kept locally,
        // so taps change it without waiting for new data. A null following value counts as
        // followed.
        val shouldFollow = remember { mutableStateOf(item.following ?: true) }
        // A tap flips the state first and then passes the new value, so the callback gets true
        // when the user asks to follow and false when they unfollow.
        Text(
            text = when (shouldFollow.value) {
                // The label offers the opposite of the current state: a creator not followed shows
                // the follow action.
                false -> "+ ${stringResource(id = StringResources.glance_category_follow)}"
                true -> stringResource(id = StringResources.glance_category_unfollow)
            },
            modifier = Modifier
                .clickable(
                    onClick = {
                        shouldFollow.value = !shouldFollow.value
                        followCreator.invoke(shouldFollow.value, item)
                    }
                )
                .align(Alignment.CenterEnd),
            style = TextStyle(
                color = when (shouldFollow.value) {
                    // Followed creators get the highlight color on their unfollow action.
                    true -> ComposeColors.highlight
                    false -> Color.White
                },
                fontWeight = FontWeight.Medium
            )
        )
    }
}
