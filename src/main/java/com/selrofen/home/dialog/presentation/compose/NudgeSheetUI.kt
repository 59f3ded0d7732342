package com.selrofen.home.dialog.presentation.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrofen.home.dialog.viewmodel.NudgeViewModel
import glance.ui.sdk.nudge.NudgeEvent
import glance.ui.sdk.profile.data.SubscriptionModel
import org.koin.androidx.compose.koinViewModel

/** The sheet's callback codes: 1 shown, 2 the first call to action, 3 the second, 5 an age picked. */
private const val SHOWN = 1
private const val PRIMARY = 2
private const val SECONDARY = 3

/** A global nudge's texts (title, subtitle) and its calls to action (`cta1`, `cta2` when given). */
@Composable
fun NudgeSheetContent(
    nudgeEvent: NudgeEvent?,
    title: String? = nudgeEvent?.nudgeItem?.nudgeMeta?.title,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    body: @Composable () -> Unit = {},
) {
    val meta = nudgeEvent?.nudgeItem?.nudgeMeta
    Column(Modifier.fillMaxWidth().background(Color.White).padding(24.dp)) {
        title?.let { Text(it, color = Color(0xFF202124), fontSize = 20.sp) }
        meta?.subTitle?.let { Text(it, color = Color(0xFF5F6368), modifier = Modifier.padding(top = 8.dp)) }
        body()
        Row(Modifier.padding(top = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            meta?.cta2?.let { TextButton(onClick = onSecondary) { Text(it) } }
            Button(onClick = onPrimary) { Text(meta?.cta1 ?: "OK") }
        }
    }
}

/** Type 2/3: a nudge that leads somewhere (its first call to action) or not now (its second). */
@Composable
fun NudgeLaunchAppUI(nudgeEvent: NudgeEvent?, actionLink: (Int, List<String>?) -> Unit) {
    LaunchedEffect(nudgeEvent?.id) { actionLink(SHOWN, null) }
    NudgeSheetContent(nudgeEvent, onPrimary = { actionLink(PRIMARY, null) }, onSecondary = { actionLink(SECONDARY, null) })
}

/** Type 4: the interests (`subCat`) to pick; the first call to action sends the picked ones. */
@Composable
fun NudgeInterestSelectionUI(nudgeEvent: NudgeEvent?, ctaSelected: (Int, List<String>?) -> Unit) {
    LaunchedEffect(nudgeEvent?.id) { ctaSelected(SHOWN, null) }
    val picked = remember { mutableStateListOf<String>() }
    NudgeSheetContent(nudgeEvent, onPrimary = { ctaSelected(PRIMARY, picked.toList()) }, onSecondary = { ctaSelected(SECONDARY, null) }) {
        nudgeEvent?.nudgeItem?.nudgeMeta?.subCat.orEmpty().forEach { item ->
            SelectableRow(item, item in picked) { if (item in picked) picked.remove(item) else picked.add(item) }
        }
    }
}

/** Type 1: the languages to follow; a toggle follows or unfollows one, the first call to action closes the sheet. */
@Composable
fun NudgeLanguageSelectionUI(
    nudgeEvent: NudgeEvent?,
    languageItems: SnapshotStateList<SubscriptionModel>,
    onItemToggle: (SubscriptionModel) -> Unit,
    onPrimaryCta: (Int, List<String>?) -> Unit,
    followMessage: MutableState<String>,
) {
    LaunchedEffect(nudgeEvent?.id) { onPrimaryCta(SHOWN, null) }
    NudgeSheetContent(nudgeEvent, onPrimary = { onPrimaryCta(PRIMARY, null) }, onSecondary = { onPrimaryCta(SECONDARY, null) }) {
        nudgeEvent?.nudgeItem?.nudgeMeta?.langDesc?.let { Text(it, modifier = Modifier.padding(top = 8.dp)) }
        languageItems.forEach { model -> SelectableRow(model.displayName, model.isSubscribed) { onItemToggle(model) } }
        followMessage.value.takeIf { it.isNotEmpty() }?.let { Text(it, color = Color(0xFF1A73E8), modifier = Modifier.padding(top = 8.dp)) }
    }
}

/** Type 5: the age (first page) and then the gender (second page, `pageTitle2`); a pick answers after a second. */
@Composable
fun NudgeAgeSelectionUI(nudgeEvent: NudgeEvent?, onCtaClick: (Int, List<String>?) -> Unit) {
    val viewModel: NudgeViewModel = koinViewModel()
    val page by viewModel.currentPage.collectAsState()
    val selectedIndex = remember(page) { mutableIntStateOf(-1) }
    val checked = remember { mutableStateOf(false) }
    LaunchedEffect(nudgeEvent?.id) { onCtaClick(SHOWN, null) }
    LaunchedEffect(page, selectedIndex.intValue) {
        if (selectedIndex.intValue >= 0) runAgeAndGenderCta(nudgeEvent, { type, items, _ -> onCtaClick(type, items) }, selectedIndex, checked)
    }
    val meta = nudgeEvent?.nudgeItem?.nudgeMeta
    val title = if (page == 2) meta?.pageTitle2 else meta?.title
    NudgeSheetContent(nudgeEvent, title = title, onPrimary = { onCtaClick(PRIMARY, null) }, onSecondary = { onCtaClick(SECONDARY, null) }) {
        NudgeSelectionHelper.choices(nudgeEvent, page).forEachIndexed { index, item ->
            SelectableRow(item, index == selectedIndex.intValue) { selectedIndex.intValue = index }
        }
    }
}

@Composable
private fun SelectableRow(text: String, selected: Boolean, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = selected, onCheckedChange = { onClick() })
        Text(text)
    }
}

/** The age nudge's choices: ages on its first page, genders on its second. */
object NudgeSelectionHelper {
    fun choices(nudgeEvent: NudgeEvent?, page: Int): List<String> {
        val meta = nudgeEvent?.nudgeItem?.nudgeMeta
        return (if (page == 2) meta?.genderList else meta?.ageList).orEmpty()
    }

    /** The pick at [index] of the page the nudge is on. */
    fun selectedItems(nudgeEvent: NudgeEvent?, index: Int): List<String> =
        listOfNotNull(choices(nudgeEvent, nudgeEvent?.nudgeItem?.nudgePageShow ?: 1).getOrNull(index))
}
