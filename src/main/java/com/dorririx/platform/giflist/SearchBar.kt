/*
 * Draws a search header: a small handle bar above a rounded pill that holds a search icon, a
 * single-line text field and, while there is text, a clear icon. The text lives in the caller's
 * MutableState, but nothing here writes to it. Each keystroke is only passed to
 * onSearchTextChanged, so the caller must store the new value or the field stays unchanged. The
 * handle and the clear icon only report taps through onCloseClick and onClearClick.
 */
package com.dorririx.platform.giflist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dorririx.composableRepository.AppTheme
import com.dorririx.composableRepository.DrawableImage
import com.dorririx.composableRepository.clickableArea
import com.dorririx.platform.R

@Composable
fun SearchBar(
    searchText: MutableState<String>,
    placeholderText: String = "",
    onSearchTextChanged: ((searchedText: String) -> Unit) = {},
    onCloseClick: (() -> Unit) = {},
    onClearClick: (() -> Unit) = {}
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Small rounded bar at the top; tapping it triggers onCloseClick
        Box(
            modifier = Modifier.padding(top = 12.dp, bottom = 12.dp).width(34.dp).height(4.dp)
                .fillMaxWidth().background(color = Color(0x1A1C1C1C), shape = RoundedCornerShape(50))
                .clickable(onClick = {
                    onCloseClick()
                }
                )
        ) {
        }
        // The pill row is fixed at 35dp high and lays out the search icon, then the text field
        // taking the leftover width, then the optional clear icon.
        Row(
            modifier = Modifier.fillMaxWidth(1f).padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 12.dp)
                .height(35.dp)
                .background(color = Color(0xFFF2F2F2), shape = RoundedCornerShape(50)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            DrawableImage(
                Modifier.padding(start = 14.dp).size(16.dp),
                R.drawable.ic_gif_search
            )
            SearchTextFieldComposable(
                searchText = searchText,
                placeholderText = placeholderText,
                onSearchTextChanged = onSearchTextChanged
            )
            // The clear icon is composed only for non-empty text. For "" it is left out and the
            // text field's weight absorbs its space. onClearClick itself must reset searchText,
            // because nothing here empties it.
            if (searchText.value.isNotEmpty()) {
                DrawableImage(
                    Modifier.padding(end = 10.dp).clickableArea(true) {
                        onClearClick()
                    }.padding(4.dp).size(8.dp),
                    R.drawable.ic_gif_clear
                )
            }
        }
    }
}

/**
 * This is a RowScope extension because Modifier.weight exists only inside a Row. weight(1f, true)
 * makes the field fill whatever width the icons leave.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RowScope.SearchTextFieldComposable(
    searchText: MutableState<String>,
    placeholderText: String = "",
    onSearchTextChanged: ((searchedText: String) -> Unit) = {}
) {
    // This can be null when no software keyboard controller is available, hence the safe call in
    // onDone.
    val keyboardController = LocalSoftwareKeyboardController.current
    // ImeAction.Done shows a Done key. Pressing it only hides the keyboard and triggers none of
    // the callbacks.
    BasicTextField(
        value = searchText.value,
        onValueChange = onSearchTextChanged,
        modifier = Modifier.weight(1f, true).background(Color.Transparent)
            .padding(start = 10.dp, end = 10.dp),
        textStyle = TextStyle(
            color = Color(0xFF1C1C1C),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppTheme.fontFamily
        ),
        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = {
            keyboardController?.hide()
        }),
        singleLine = true,
        maxLines = 1,
        decorationBox = { innerTextField ->
            if (searchText.value.isEmpty()) {
                // The hint is drawn before innerTextField, so the cursor is layered over it. It
                // disappears once the caller stores the first typed character in searchText.
                DecorationBoxComposable(placeholderText = placeholderText)
            }
            innerTextField()
        }
    )
}

/**
 * The explicit 14.sp fontSize and color override the matching values from the hint style, since
 * Text's direct parameters take precedence over its style.
 */
@Composable
fun DecorationBoxComposable(placeholderText: String) {
    Text(
        placeholderText,
        modifier = Modifier.fillMaxWidth().background(Color.Transparent),
        color = Color(0x661C1C1C),
        fontSize = 14.sp,
        style = AppTheme.typography.hint
    )
}
