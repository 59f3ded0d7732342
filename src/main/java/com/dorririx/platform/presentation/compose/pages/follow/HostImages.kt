package com.dorririx.platform.presentation.compose.pages.follow

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter
import com.dorririx.platform.explore.compose.organisms.prettyCount

/** A host's picture loaded from [url]. */
@Composable
fun rememberUrlImagePainter(url: String?): Painter = rememberAsyncImagePainter(model = url)

/** [count] as the host sheet shows it (1.2k, 15M), with [suffixes] for each thousandfold. */
fun beautifyCount(count: Int, suffixes: String): String = count.toLong().prettyCount(suffixes)
