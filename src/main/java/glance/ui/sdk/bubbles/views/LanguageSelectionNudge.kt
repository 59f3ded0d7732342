/*
 * Renders a language-selection nudge with three parts: a title and subtitle from the nudge event's
 * metadata, a three-column grid of language tiles built from filteredItems, and two call-to-action
 * controls, with a message overlaid at the centre. Each tile sends every tap to itemClicked. For
 * modifiable languages, a tap also flips the tile's own remembered subscribed flag, which drives
 * its border, background and check icon. The two CTA controls report the fixed codes 2 and 3
 * through ctaClicked. Missing metadata, including a null nudgeEvent, shows empty strings rather
 * than hiding the texts. Because filteredItems is a SnapshotStateList, adding or removing items
 * recomposes the grid.
 */
package glance.ui.sdk.bubbles.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import glance.ui.sdk.R
import glance.ui.sdk.nudge.NudgeEvent
import glance.ui.sdk.profile.data.SubscriptionModel
import glance.ui.sdk.view.compose.MessageText

//region UI

@Composable
internal fun LanguageItem(
    item: SubscriptionModel,
    itemClicked: (SubscriptionModel) -> Unit = {},
) {
    // Seeded from item.isSubscribed whenever the item changes and otherwise changed only by the
    // click handler, so it mirrors the flag of the item currently shown in this slot.
    val isSubscribed = remember(item) { mutableStateOf(item.isSubscribed) }
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The tile fills the cell and keeps a width-to-height ratio of 1.08, so it is about 8%
        // wider than tall. Passing true makes the ratio try the height constraints first.
        Box(
            modifier = Modifier
                .clickable {
                    // The callback runs before the local flag flips, and it runs on every tap,
                    // including non-modifiable languages. It receives the item exactly as passed
                    // in, because this code never writes item.isSubscribed, so the callback cannot
                    // learn the new visual state from the item.
                    itemClicked(item)
                    // Only modifiable languages flip their flag on tap; for the rest the border,
                    // background and check icon stay as they were.
                    if (item.isModifiable) {
                        // The border, background and check icon read this state, so flipping it
                        // is what redraws them.
                        isSubscribed.value = !isSubscribed.value
                    }
                }
                .fillMaxSize()
                .aspectRatio(1.08f, true)
                .border(
                    border = if (isSubscribed.value) whiteBorderStroke else grayBorderStroke,
                    shape = buttonShape
                )
                .background(
                    brush = if (isSubscribed.value) primaryGradientBrush else secondaryGradientBrush,
                    shape = buttonShape
                )
        ) {
            // Language Icon
            val context = LocalContext.current
            // The icon is looked up by name at runtime rather than by a compiled resource id. For
            // an item with id "en", the lookup asks for the drawable ic_en_icon in the app's own
            // package.
            val packageName = context.packageName
            val resId = context.resources.getIdentifier("ic_${item.id}_icon", "drawable", packageName)
            // getIdentifier returns 0 when no drawable has that name. In that case the tile shows
            // only its background and check mark instead of calling vectorResource with an invalid
            // id.
            if (resId != 0) {
                Image(
                    imageVector = ImageVector.vectorResource(id = resId),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(
                            top = 7.dp,
                            start = 5.dp
                        )
                )
            }

            // Language Subscription Status Image
            Row(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(12.dp)
            ) {
                // The check mark reads the local state, not item.isSubscribed, so it changes on
                // tap together with the border and background.
                val painter = painterResource(
                    id = when (isSubscribed.value) {
                        true -> {
                            R.drawable.ic_nudge_checked
                        }

                        false -> {
                            R.drawable.ic_nudge_unchecked
                        }
                    }
                )
                Image(
                    painter = painter,
                    contentDescription = "Subscription",
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))

        // Language Name
        Text(
            text = item.displayName,
            style = headingTextStyle
        )
    }
}

/**
 * nudgeEvent may be null, and every text falls back to an empty string. messageState is read
 * inside the composition, so a new message value recomposes this nudge and redraws the overlay.
 */
@Composable
internal fun LanguageSelectionNudge(
    nudgeEvent: NudgeEvent?,
    filteredItems: SnapshotStateList<SubscriptionModel>,
    itemClicked: (SubscriptionModel) -> Unit = {},
    ctaClicked: (Int) -> Unit = {},
    messageState: State<String>
) {
    NudgeSurface {
        Box(
            Modifier
                .fillMaxSize()
                .padding(headerPadding)
        ) {
            // The children of this column share the height left after the fixed 3, 2 and 5 dp
            // spacers, split by weight: header 0.9, grid 6, CTA block 2 and trailing spacer 2.
            // With 10.9 weight units in total, the grid gets 6/10.9, or about 55%, of that space,
            // and it scrolls when the tiles do not fit.
            Column(
                modifier = Modifier.fillMaxWidth()
            ){
                Spacer(modifier = Modifier.height(3.dp))
                // This header takes 0.9 of the 10.9 weight units, so long titles or subtitles are
                // clipped to that share rather than pushing the grid down.
                Column(
                    modifier = Modifier
                        .weight(.9f)
                        .fillMaxWidth()
                ) {
                    // Title
                    Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = nudgeEvent?.nudgeItem?.nudgeMeta?.title ?: "",
                        style = titleTextStyle
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    // Subtitle
                    Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = nudgeEvent?.nudgeItem?.nudgeMeta?.subTitle ?: "",
                        style = subtitleTextStyle
                    )
                }
                Spacer(modifier = Modifier.height(2.dp))

                //Language List
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    verticalArrangement = Arrangement.spacedBy(17.dp),
                    horizontalArrangement = Arrangement.spacedBy(19.dp),
                    contentPadding = iconPadding,
                    modifier = Modifier.weight(6f),
                    content = {
                        items(filteredItems) {item ->
                            LanguageItem(item, itemClicked)
                        }
                    }
                )

                // Continue section
                Column(
                    modifier = Modifier.weight(2f)
                ) {
                    // Continue Button
                    Button(
                        onClick = { ctaClicked(2) }, modifier = Modifier
                            .fillMaxWidth()
                            .padding(15.dp)
                            .height(38.dp),
                        shape = pillShape,
                        colors = ButtonDefaults
                            .buttonColors(lightBackgroundColor)
                    ) {
                        // The first CTA label comes from cta1 and sits on the filled button, which
                        // reports code 2. The plain text below it uses cta2 and reports code 3.
                        Text(
                            text = nudgeEvent?.nudgeItem?.nudgeMeta?.cta1 ?: "",
                            modifier = Modifier.padding(vertical = 4.dp),
                            style = footnoteTextStyle
                        )
                    }

                    // CTA - 3
                    Text(
                        text = nudgeEvent?.nudgeItem?.nudgeMeta?.cta2 ?: "",
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .height(38.dp)
                            .padding(top = 10.dp)
                            .clickable(true) { ctaClicked(3) },
                        style = secondaryCaptionTextStyle
                    )
                }
                // This weighted spacer takes the last 2 of the 10.9 weight units, which leaves
                // empty space below the CTA block inside the padded box.
                Spacer(modifier = Modifier
                    .height(5.dp)
                    .weight(2f))
            }
            // Message shown over the content
            MessageText(Modifier.align(Alignment.Center), messageState.value)
        }
    }
}
//endregion
