package com.selrofen.home.presentation.pager

/** Whether the home pager is shown and focused. */
data class PagerUiState(val visible: Boolean = false, val focused: Boolean = false)
