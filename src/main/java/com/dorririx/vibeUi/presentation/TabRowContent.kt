/*
 * Places the sticky tab row at the bottom end of the enclosing box, 18 dp above its bottom edge,
 * with tab titles taken from the tabNames string array. A TabSelectionHandler receives each
 * selection. It toggles the map view, stores the chosen index and records read-mode engagement on
 * the scope given at invoke time.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.unit.dp
import com.dorririx.vibeUi.R
import com.dorririx.vibeUi.sticky.view.StickyTabRow

/**
 * Composable content for the sticky TabRow.
 */
internal class TabRowContent(
    private val boxScope: BoxScope,
    private val setMapView: (Boolean) -> Unit,
    private val currentTabIndex: MutableState<Int>,
    private val fragment: VibeFragment
) : @Composable ((com.dorririx.composableRepository.EngagementScope) -> Unit) {

    @Composable
    override fun invoke(dropoffScope: com.dorririx.composableRepository.EngagementScope) {
        StickyTabRow(
            modifier = with(boxScope) { Modifier.align(Alignment.BottomEnd) }.padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 18.dp
            ), tabList = stringArrayResource(R.array.tabNames).toList(),
            onTabSelected = TabSelectionHandler(setMapView, currentTabIndex, fragment, dropoffScope)
        )
    }
}
