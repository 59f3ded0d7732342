/*
 * Renders one navigation drawer section as a semibold title above an indented column of entries,
 * with a divider after each entry. Each entry is drawn by DrawerSectionItem, which receives the
 * same actions, closeDrawer and sharedViewModel passed in here.
 */
package com.shop.common.ui.widget.navigationDrawer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import com.shop.common.api.ProductActions
import com.shop.common.api.data.SectionData
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.composable.ColorTokens
import com.shop.common.composable.Dimens
import com.shop.common.composable.verticalSpacer
import androidx.compose.material.Text

@Composable
fun DrawerSection(
    navSection: SectionData,
    actions: ProductActions,
    closeDrawer: () -> Unit,
    sharedViewModel: SharedViewModel
) {
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(
            horizontal = Dimens.k
        )
    ) {
        // A null title is shown as empty text, so the title row and the spacer below it still take
        // their place.
        Text(
            text = navSection.title.orEmpty(),
            fontSize = Dimens.D,
            color = Color.Black,
            fontWeight = FontWeight.SemiBold,
        )
        verticalSpacer(Dimens.g)
        // Because spacedBy puts the gap between all children, each divider is spaced from its item
        // as well as from the next item.
        Column(
            modifier = Modifier.fillMaxWidth(1f).wrapContentHeight()
                .padding(start = Dimens.g),
            verticalArrangement = Arrangement.spacedBy(Dimens.g),
        ) {
            // Copying the list into a local val lets the null check below smart-cast it.
            val items = navSection.items
            // A null list draws nothing, and an empty list draws nothing either.
            if (items != null) {
                // The index only marks the last entry. With three items, index 2 gets Dimens.b
                // start padding and indices 0 and 1 get Dimens.t, and every item, including the
                // last, is followed by a divider.
                items.forEachIndexed { index, navItem ->
                    DrawerSectionItem(
                        navItem = navItem.content,
                        actions = actions,
                        closeDrawer = closeDrawer,
                        sharedViewModel = sharedViewModel
                    )

                    // The last divider uses a different start indent than the ones between items
                    Divider(
                        modifier = Modifier
                            .padding(
                                start = if (items.size - 1 == index) Dimens.b else Dimens.t
                            )
                            .fillMaxWidth(),
                        color = ColorTokens.p,
                        thickness = Dimens.c,
                    )
                }
            }
        }
    }
}
