package com.selrofen.feed.presentation.view

import androidx.compose.foundation.pager.PagerState

/** The indices of the pages the pager lays out in its viewport now (partly shown ones too). */
fun PagerState.getVisiblePages(): Set<Int> = layoutInfo.visiblePagesInfo.mapTo(mutableSetOf()) { it.index }
