package com.selrofen.composable.repository.compose.widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp

/** An icon, the drawable [icon], with [count] over its corner where there is one to show (null or none: no count). */
@Composable
fun CountBadgeHost(modifier: Modifier, count: Int?, @DrawableRes icon: Int) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Image(painter = painterResource(icon), contentDescription = null)
        if (count != null && count > 0) Text("$count", Modifier.align(Alignment.TopEnd), fontSize = 10.sp)
    }
}
