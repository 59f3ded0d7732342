/*
 * Toolbar action buttons for Compose: plain icon buttons, icon buttons on a filled circle, and
 * versions of each wrapped in a badge. Both badged versions pass their optional count to IconBadge
 * and pass the click handler through unchanged to the inner button, which draws the icon from a
 * drawable resource id.
 */
package com.shop.common.ui.widget.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.shop.common.composable.ColorTokens
import com.shop.common.composable.Dimens

@Composable
fun BadgeIconAction(
    iconId: Int,
    description: String = "",
    badgeCount: String? = null,
    onClick: () -> Unit,
) {
    // Only this badged variant gets end padding; the circular variant below adds no outer spacing.
    val modifier = Modifier.padding(end = 10.dp)
    BadgedBox(
        badge = {
            IconBadge(badgeCount = badgeCount)
        },
        modifier = modifier,
    ) {
        IconAction(
            iconId = iconId,
            description = description,
            onClick = onClick,
        )
    }
}

@Composable
fun BadgeCircularIconAction(
    iconId: Int,
    description: String = "",
    badgeCount: String? = null,
    darkVariant: Boolean = false,
    onClick: () -> Unit,
) {
    BadgedBox(
        badge = {
            IconBadge(badgeCount = badgeCount)
        }
    ) {
        // A bare Modifier is passed, so the circle's size, color and padding all come from
        // CircularIconAction itself.
        CircularIconAction(
            modifier = Modifier,
            iconId = iconId,
            description = description,
            darkVariant = darkVariant,
            onClick = onClick,
        )
    }
}

@Composable
fun IconBadge(badgeCount: String? = null) {
    // Without a count the badge is drawn as a small fixed-size dot
    val modifier = if (badgeCount.isNullOrEmpty()) {
        Modifier
            .size(Dimens.badgeDotSize)
    } else {
        Modifier
    }
    // The top padding is chained after the optional dot size, so it applies to both the dot and
    // the counted badge; a null count renders as empty text.
    Badge(
        backgroundColor = ColorTokens.badgeBackground,
        modifier = modifier.padding(top = 8.dp),
        content = {
            Text(
                text = badgeCount ?: "",
                color = ColorTokens.badgeContent
            )
        }
    )
}

@Composable
fun IconAction(
    iconId: Int,
    description: String = "",
    onClick: () -> Unit,
) {
    // Width and height are both Dimens.iconButtonSize, giving a square tap target.
    IconButton(
        modifier = Modifier
            .width(Dimens.iconButtonSize)
            .height(Dimens.iconButtonSize),
        onClick = onClick,
    ) {
        // Color.Unspecified leaves the drawable's own colors untouched.
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = description,
            tint = Color.Unspecified
        )
    }
}

@Composable
fun CircularIconAction(
    modifier: Modifier,
    iconId: Int,
    description: String,
    darkVariant: Boolean = false,
    onClick: () -> Unit,
) {
    // Background comes before padding, so the circle fills the full button size while the padding
    // shrinks only the icon inside it.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .size(Dimens.iconButtonSize)
            .background(
                color = if (darkVariant) ColorTokens.circleDarkBackground else ColorTokens.circleLightBackground,
                shape = CircleShape
            )
            .padding(Dimens.circularIconPadding)
    ) {
        // With darkVariant the icon is tinted white over the dark circle; otherwise it keeps its
        // drawable colors.
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = description,
            tint = if (darkVariant) Color.White else Color.Unspecified
        )
    }
}
