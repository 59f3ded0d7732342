/*
 * Draws a scrollable dark screen of utility rows. realmeUtilities fills the screen with a
 * LazyColumn whose first row is a fixed "Contact" entry, followed by one row per entry in the
 * given list. realmeUtilityItem draws each row as a rounded, clickable card with a circular icon
 * badge and a title. A tap passes the row's redirectEndPoint string to the callback it was given.
 */
package com.selrofen.app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrofen.R
import com.selrofen.app.data.model.UtilityItem
import com.selrofen.app.ui.theme.NeutralPalette

@Composable
fun realmeUtilities(list: List<UtilityItem> = emptyList()) {

    val listState = rememberLazyListState()
    // The Unit key makes this run once, when the screen enters composition, and not on later
    // recompositions or list changes. It puts the list at index 0, the Contact header.
    LaunchedEffect(Unit) {
        listState.scrollToItem(0)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(NeutralPalette.darkPrimary.toULong())),
        contentAlignment = androidx.compose.ui.Alignment.TopStart
    ) {
        LazyColumn(
            state = listState
        ) {
            item {
                // An 80dp-tall box with bottom alignment places the header card at its bottom edge
                // and leaves the remaining height as empty space above it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(80.dp),
                    contentAlignment = androidx.compose.ui.Alignment.BottomCenter
                ) {
                    // Both the entry's own callback and the onClick passed here are empty lambdas,
                    // so tapping the Contact card has no effect.
                    realmeUtilityItem(UtilityItem(
                        icon = R.drawable.ic_launcher_foreground,
                        title = "Contact",
                        redirectEndPoint = "com.realmecomm.app") {

                    }, onClick = { redirectEndPoint ->

                    })
                }
            }
            // Rows are addressed by index with no keys. An empty list leaves only the header.
            items(list.size) { index ->
                val masterItem = list[index]
                // The entry's own callback is passed in, so a tap calls it with that entry's
                // redirectEndPoint.
                realmeUtilityItem(masterItem, masterItem.onClick)
            }
        }
    }

}

@Composable
fun realmeUtilityItem(item: UtilityItem, onClick: (String) -> Unit) {

    val borderColor = remember {
        // With three colours, linearGradient spreads them evenly at 0, 0.5 and 1. The border stays
        // surface-coloured for the first half of the diagonal and then blends into the error
        // colour.
        mutableStateListOf(
            Color(NeutralPalette.darkSurface.toULong()),
            Color(NeutralPalette.darkSurface.toULong()),
            Color(NeutralPalette.darkError.toULong()),
        )
    }
    // Remembered so the brush is created once, not on every recomposition.
    val brush = remember { Brush.linearGradient(colors = borderColor) }

    Surface(
        modifier = Modifier
            .padding(start = 12.dp, end = 12.dp, top = 6.dp, bottom = 6.dp)
            .clickable { onClick(item.redirectEndPoint) },
        shape = RoundedCornerShape(18.dp),
        color = Color(NeutralPalette.darkSecondary.toULong()),
        border = BorderStroke(0.5.dp, brush)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(70.dp)
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(45.dp)
                    .background(Color(NeutralPalette.darkTertiary.toULong()), shape = CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = item.icon),
                    contentDescription = "Centered Vector Image",
                    modifier = Modifier.size(30.dp), // Image ka size
                    colorFilter = ColorFilter.tint(Color(NeutralPalette.darkWhite.toULong()))
                )
            }

            Spacer(modifier = Modifier.width(12.dp))

            Text(
                text = item.title,
                fontSize = 13.sp,
                color = Color(NeutralPalette.darkWhite.toULong())
            )
        }
    }


}
