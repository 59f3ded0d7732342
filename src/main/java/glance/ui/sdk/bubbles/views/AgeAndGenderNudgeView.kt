/*
 * Renders a two-page nudge: the first page asks the user to choose an age range and the second a
 * gender, each as a row of chips under an optional title and subtitle. The page number comes from
 * the event's nudgePageShow field, and AgeAndGenderNudgeView reads it on every composition to pick
 * its subtitle, its list, its primary button label and the action code it reports.
 * RenderAgeAndGenderNudge tracks the page in Compose state and moves from page 1 to page 2 when
 * the primary button is pressed. getSelectedItems turns the chosen chip index into the list of
 * labels passed to ctaClicked.
 */
package glance.ui.sdk.bubbles.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import glance.ui.sdk.R
import glance.ui.sdk.nudge.NudgeEvent

/**
 * Draws one page and reports taps through ctaClicked as (action code, chosen labels, "don't show
 * again" state). The primary button sends 5 on page 1 and 2 on other pages, and the outlined
 * button sends 3. Chip taps also call itemSelected.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AgeAndGenderNudgeView(
    event: NudgeEvent?,
    isSelected: Boolean,
    itemSelected: (() -> Unit)? = null,
    ctaClicked: (Int, List<String>, Boolean) -> Unit = { _, _, _ -> },
) {
    NudgeSurface {
        // Index of the tapped chip, or -1 while nothing is chosen. Compose keeps remembered state
        // per call site, so each of the two calls in RenderAgeAndGenderNudge has its own state and
        // page 2 starts at -1 again.
        val selectedIndex = remember { mutableIntStateOf(-1) }
        // isSelected only seeds the first composition. Later changes to the argument do not reset
        // the checkbox.
        val checkedState = remember { mutableStateOf(value = isSelected) }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .background(darkColor, RectangleShape)
                .padding(ctaPadding)
        ) {
            val headerTitle = event?.nudgeItem?.nudgeMeta?.title

            // The title row is left out when the title is null or empty.
            if (headerTitle?.isNotEmpty() == true) {
                Text(
                    text = headerTitle ?: "",
                    style = titleTextStyle.copy(
                        fontSize = 18.sp,
                        fontWeight = FontWeight(550)
                    ),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }

            // The subtitle and the spacers on either side of it are drawn only when
            // resolveSubtitle returns a non-empty string for the current page.
            val subText = resolveSubtitle(event)
            if (!subText.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = subText,
                    textAlign = TextAlign.Center,
                    style = captionTextStyle.copy(
                        fontWeight = FontWeight(450),
                        color = Color(0xFFFFFFFF).copy(alpha = 0.8f),
                        fontSize = 14.sp
                    ),
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            FlowRow(
                modifier = Modifier
                    .background(darkColor, shape = RectangleShape)
                    .padding(horizontal = 4.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalArrangement = Arrangement.Center
            ) {

                // The first page offers age ranges, the second page genders
                val list =
                    if (event?.nudgeItem?.nudgePageShow == 1) {
                        // Any page value other than 1, including null, falls through to the gender
                        // list.
                        event.nudgeItem?.nudgeMeta?.ageList
                    } else {
                        event?.nudgeItem?.nudgeMeta?.genderList
                    }
                // Age and gender labels both go through this loop. Age labels match none of the
                // cases below, so they get no icon.
                list?.forEachIndexed { index, genderName ->
                    val context = LocalContext.current
                    val pkg = context.packageName
                    val resources = LocalContext.current.resources

                    // Maps a known gender label to a drawable suffix. For example, "Female"
                    // becomes "ic_female".
                    val drawableName = when (genderName) {
                        "Male" -> "male"
                        "Female" -> "female"
                        "Non-binary" -> "non"
                        "Prefer not to say" -> "not"
                        else -> ""
                    }

                    // Labels without a known icon get no drawable (-1)
                    val iconName = "ic_$drawableName"
                    // Unmapped labels give "ic_", which is sent as -1 without a lookup. For a
                    // mapped name with no matching resource, Android's getIdentifier returns 0.
                    val resourceId = if (iconName == "ic_") -1 else resources.getIdentifier(iconName, "drawable", pkg)

                    // Exactly one chip can be highlighted, the one whose position equals
                    // selectedIndex. Tapping replaces the previous choice.
                    Chip(
                        icon = resourceId,
                        text = genderName,
                        isSelected = selectedIndex.intValue == index,
                        onClick = {
                            selectedIndex.intValue = index
                            itemSelected?.invoke()
                        },
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                }
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // The checkbox and the text next to it both change the same checkedState, so
                // either one toggles the option.
                Checkbox(
                    checked = checkedState.value,
                    onCheckedChange = { checkedState.value = it },
                    modifier = Modifier.scale(0.9f).padding(0.dp),
                    colors = CheckboxDefaults.colors(
                        checkedColor = Color.White,
                        uncheckedColor = Color(0xFFEEEEEE).copy(alpha = 0.6f)
                    )
                )
                Text(
                    text = stringResource(R.string.dont_show_this_again),
                    style = captionTextStyle.copy(
                        fontSize = 14.sp
                    ),
                    modifier = Modifier
                        .padding(start = 0.dp)
                        .clickable {
                            // Tapping the label flips the flag, the same as tapping the checkbox.
                            checkedState.value = !checkedState.value
                        },
                )
            }
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceAround,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp, top = 5.dp)
            ) {

                // The secondary button appears only when cta2 has text. It always reports code 3
                // with an empty list.
                if(!event?.nudgeItem?.nudgeMeta?.cta2.isNullOrEmpty()) {
                    OutlinedButton(
                        border = dimmedBorderStroke,
                        modifier = Modifier.weight(1f),
                        onClick = {
                            ctaClicked(3, emptyList(), checkedState.value)
                        },
                        shape = pillShape,
                        colors = ButtonDefaults.outlinedButtonColors(
                            contentColor = Color.White,
                            backgroundColor = Color.Transparent
                        ),
                        contentPadding = PaddingValues(vertical = 11.dp, horizontal = 11.dp)
                    ) {
                        Text(
                            text = event?.nudgeItem?.nudgeMeta?.cta2 ?:"",
                            style = subtitleTextStyle,
                        )
                    }
                }
                // The gap is added even when one of the buttons is hidden.
                Spacer(modifier = Modifier.width(20.dp))
                if(!event?.nudgeItem?.nudgeMeta?.cta1.isNullOrEmpty()) {
                    // The button is shown only if cta1 is non-empty, but on page 1 its label is
                    // always "Next" instead of cta1.
                    val title = if(event?.nudgeItem?.nudgePageShow == 1) {
                        "Next"
                    } else {
                        event?.nudgeItem?.nudgeMeta?.cta1
                    }
                    // The button is disabled only when no chip is chosen and the checkbox is
                    // unchecked. With index -1 and the box checked it stays enabled, and
                    // getSelectedItems then handles the -1.
                    val enabled = !(selectedIndex.intValue == -1 && checkedState.value == false)
                    Button(
                        modifier = Modifier.weight(1f),
                        enabled = enabled,
                        onClick = {
                            if (event?.nudgeItem?.nudgePageShow == 1) {
                                // Page 1 reports 5, which RenderAgeAndGenderNudge treats as the
                                // move to the gender page.
                                ctaClicked(
                                    5,
                                    getSelectedItems(event, selectedIndex.intValue),
                                    checkedState.value
                                )
                            } else {
                                // Every other page reports 2 together with the chosen gender.
                                ctaClicked(
                                    2,
                                    getSelectedItems(event, selectedIndex.intValue),
                                    checkedState.value
                                )
                            }
                        },
                        shape = pillShape,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = shadowColor,
                            contentColor = overlayColor,
                            disabledBackgroundColor = disabledBackgroundColor,
                            disabledContentColor = disabledContentColor
                        ),
                        contentPadding = PaddingValues(vertical = 12.dp, horizontal = 12.dp)
                    ) {
                        Text(
                            text = title ?:"",
                            style = subtitleTextStyle,
                            )
                     }
                }
            }
        }
    }
}

/**
 * selectedIndex here holds the current page number, not a chip index, and starts from the event's
 * nudgePageShow, or 1 when that is null. Page 1 gets its own view call so that code 5 can switch
 * pages. Each page's view sits at a separate call site, so the chip choice is reset when the page
 * changes.
 */
@Composable
fun RenderAgeAndGenderNudge(
    event: NudgeEvent?,
    ctaClicked: (Int, List<String>, Boolean) -> Unit = { _, _, _ -> },
    itemSelected: (() -> Unit)? = null,
) {
    val selectedIndex = remember {
        mutableIntStateOf(event?.nudgeItem?.nudgePageShow ?: 1)
    }

    val checkedState = remember { mutableStateOf(value = false) }
    if (selectedIndex.intValue == 1) {
        AgeAndGenderNudgeView(
            itemSelected = { itemSelected?.invoke() },
            event = event,
            isSelected = false,
            ctaClicked = { clicked: Int, items: List<String>, checked: Boolean ->
                if (clicked == 5) {
                    // The view reads the page from the event, not from this state, so the event is
                    // updated as well. The state write is what triggers recomposition into the
                    // else branch.
                    event?.nudgeItem?.nudgePageShow = 2
                    selectedIndex.intValue = 2;
                    // Carries the checkbox value forward so that page 2's view starts with the
                    // same "don't show again" choice.
                    checkedState.value = checked
                    ctaClicked.invoke(5, items, checked)
                } else {
                    // Any other code from page 1 is forwarded with an empty list, even if a chip
                    // was chosen.
                    ctaClicked.invoke(clicked, emptyList(), checked)
                }
            })
    } else {
        // Any page number other than 1 lands here, and all callbacks are passed through unchanged.
        AgeAndGenderNudgeView(
            itemSelected = { itemSelected?.invoke() },
            isSelected = checkedState.value,
            event = event,
            ctaClicked = { clicked: Int, items: List<String>, checked: Boolean ->
                ctaClicked.invoke(clicked, items, checked)
            })
    }
}

/**
 * Chooses subTitle on page 1 and pageTitle2 on every other page. A null event gives null, so the
 * subtitle is hidden.
 */
fun resolveSubtitle(event: NudgeEvent?): String? {
    return if (event?.nudgeItem?.nudgePageShow == 1) {
        event.nudgeItem?.nudgeMeta?.subTitle
    } else {
        event?.nudgeItem?.nudgeMeta?.pageTitle2
    }
}

/**
 * Returns at most one label. With index -1 on page 1, it falls back to the first age entry: an
 * ageList of ["18-24", "25-34"] gives ["18-24"]. With index -1 on page 2, it returns an empty
 * list. Otherwise the index is looked up directly in the age list (page 1) or the gender list (any
 * other page).
 */
fun getSelectedItems(event: NudgeEvent?,index: Int ): List<String> {
    when {
        index == -1 && event?.nudgeItem?.nudgePageShow == 1 -> {
            // An empty or missing age list gives an empty result.
            return event.nudgeItem?.nudgeMeta?.ageList?.firstOrNull()?.let { listOf(it) } ?: emptyList()
        }
        index == -1 && event?.nudgeItem?.nudgePageShow == 2 -> {
            return emptyList()
        }
        event?.nudgeItem?.nudgePageShow == 1 -> {
            // The index comes from forEachIndexed over the same list that drew the chips.
            return event.nudgeItem?.nudgeMeta?.ageList?.get(index)?.let { listOf(it) } ?: emptyList()
        }
        else -> return event?.nudgeItem?.nudgeMeta?.genderList?.get(index)?.let { listOf(it) } ?: emptyList()
    }
}
