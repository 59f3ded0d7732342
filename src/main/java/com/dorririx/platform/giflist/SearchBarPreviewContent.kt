/*
 * Renders SearchBar with fixed sample text and the no-op callback objects. Because the text is
 * non-empty, the preview shows the clear icon and hides the placeholder.
 */
package com.dorririx.platform.giflist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf

@Composable
fun SearchBarPreview() {
    SearchBar(
        searchText = mutableStateOf("searchText"),
        placeholderText = "placeholderText",
        onSearchTextChanged = SearchBarPreviewOnTextChanged,
        onCloseClick = SearchBarPreviewOnCloseClick,
        onClearClick = SearchBarPreviewOnClearClick
    )
}
