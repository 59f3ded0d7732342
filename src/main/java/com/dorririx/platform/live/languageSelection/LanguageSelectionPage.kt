/*
 * Compose UI for choosing content languages. LanguageSelectionPage keeps a map from language code
 * to a checked flag and lists the languages in a two-column grid of LanguageItem rows. It passes
 * each row its flag and a shared callback that writes to the map. Save sends the checked languages
 * in the original list order. Skip sends only the "en" entry. The "en" entry starts checked and
 * the callback never unchecks it.
 */
package com.dorririx.platform.live.languageSelection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.dorririx.common.appinit.LanguageModel
import com.dorririx.composableRepository.AppColors
import com.dorririx.composableRepository.TextStyles
import com.dorririx.platform.DrawableRes
import com.dorririx.platform.StringIds
import com.dorririx.platform.presentation.compose.constants.ComposeConstants

/**
 * Stateless row: it only reports the requested new state, and the caller decides whether to store
 * it.
 */
@Composable
fun LanguageItem(
    model: LanguageModel,
    selected: Boolean?,
    onLanguageSelected: (LanguageModel, Boolean) -> Unit
) {
    // A null flag, for a code missing from the caller's map, is drawn and toggled as unselected;
    // for example, a tap on it requests true.
    val isSelected = selected == true
    // The tick icon is always drawn, so this colour alone shows the selection, for the icon and
    // for both texts.
    val color = if (isSelected) Color.White else AppColors.colorGray
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = ComposeConstants.padding)
                .clickable { onLanguageSelected(model, !isSelected) },
            horizontalArrangement = Arrangement.spacedBy(ComposeConstants.spacing, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(
                    id = DrawableRes.ic_white_tick
                ),
                null,
                modifier = Modifier.align(Alignment.CenterVertically),
                tint = color
            )
            // Title and subtitle share the first baseline, so their different font sizes still
            // line up on one text line; a null string is shown empty.
            Text(
                model.title.orEmpty(),
                modifier = Modifier.alignBy(FirstBaseline),
                style = TextStyle(
                    color = color,
                    fontSize = ComposeConstants.titleSize,
                    fontWeight = FontWeight.Medium,
                    fontFamily = TextStyles.fontFamily
                )
            )
            Text(
                model.subtitle.orEmpty(),
                modifier = Modifier.alignBy(FirstBaseline),
                style = TextStyle(
                    color = color,
                    fontSize = ComposeConstants.subtitleSize,
                    fontWeight = FontWeight.Medium,
                    fontFamily = TextStyles.fontFamily
                )
            )
        }
        // The divider spans the full item width under each row, so in a grid it separates items
        // within one cell.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(ComposeConstants.dividerHeight)
                .background(AppColors.dividerColor)
        )
    }
}

/**
 * Holds the selection state for the page and reports it only through the two callbacks, never by
 * mutating the languages list.
 */
@Composable
fun LanguageSelectionPage(
    languages: List<LanguageModel>,
    onSkipClicked: (LanguageModel) -> Unit,
    onSaveClicked: (List<LanguageModel>) -> Unit,
) {

    // The map is built once, with no key on languages, so a later list with new codes is not added
    // here; those codes read null, appear unchecked, and are left out of Save. Codes that occur
    // twice share one entry.
    val selectedLanguages = remember {
        mutableStateMapOf<String, Boolean>().apply {
            languages.map {
                // Gives "en" a starting value of true, and the callback below never changes it, so
                // "en" stays in every saved list when it is present.
                if (it.code == "en") {
                    put(it.code, true)   // initial state
                } else {
                    put(it.code, false)  // initial state
                }
            }
        }
    }

    // Keyed on the map instance, which stays the same across recompositions, so one callback
    // object is shared by every row.
    val onLanguageSelected: (LanguageModel, Boolean) -> Unit = remember(selectedLanguages) {
        { item, isChecked ->
            if (item.code != "en")   // disable en lang
                selectedLanguages[item.code] = isChecked  // update state
        }
    }

    // The top corners use pageCorner as their radius and the bottom corners use pagePadding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(
                RoundedCornerShape(
                    topStart = ComposeConstants.pageCorner,
                    topEnd = ComposeConstants.pageCorner,
                    bottomEnd = ComposeConstants.pagePadding,
                    bottomStart = ComposeConstants.pagePadding
                )
            )
            .background(AppColors.pageBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ComposeConstants.horizontalPadding,
                    top = ComposeConstants.verticalPadding,
                    end = ComposeConstants.horizontalPadding
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier,
                text = stringResource(StringIds.content_languages),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = Color.White,
                    fontSize = ComposeConstants.titleSize,
                    fontWeight = FontWeight.Bold,
                    fontFamily = TextStyles.fontFamily,
                    textAlign = TextAlign.Left
                )
            )
            Text(
                modifier = Modifier
                    .clickable { languages.firstOrNull { it.code == "en" }?.let { onSkipClicked(it) } },
                text = stringResource(StringIds.skip),
                style = TextStyle(
                    color = AppColors.colorGray,
                    fontSize = ComposeConstants.skipTextSize,
                    fontWeight = FontWeight.Medium,
                    fontFamily = TextStyles.fontFamily
                )
            )
        }
        Text(
            modifier = Modifier.padding(
                start = ComposeConstants.horizontalPadding,
                bottom = ComposeConstants.editPadding
            ),
            text = stringResource(StringIds.edit_languages_from),
            style = TextStyle(
                color = AppColors.colorGray,
                fontSize = ComposeConstants.subtitleSize,
                fontWeight = FontWeight.Medium,
                fontFamily = TextStyles.fontFamily,
                textAlign = TextAlign.Left,
                lineHeight = ComposeConstants.lineHeight
            )
        )
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(ComposeConstants.dividerHeight)
                .background(AppColors.dividerColor)
        )
        // The weight gives the grid all the height the other children leave, so the Save button
        // stays pinned at the bottom while the grid scrolls.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.weight(1f)
        ) {

            // Each lookup reads the snapshot map, so a change to one code recomposes the rows that
            // read it.
            items(languages) {
                LanguageItem(
                    model = it,
                    selected = selectedLanguages[it.code],
                    onLanguageSelected = onLanguageSelected
                )
            }

        }
        Button(
            onClick = {
                onSaveClicked(
                    languages.filter { selectedLanguages[it.code] == true }
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(ComposeConstants.pagePadding),
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.White, contentColor = Color.Black),
            contentPadding = PaddingValues(vertical = ComposeConstants.verticalPadding),
        ) {
            Text(text = stringResource(StringIds.save))
        }
    }
}
