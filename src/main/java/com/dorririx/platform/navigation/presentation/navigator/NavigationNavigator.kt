package com.dorririx.platform.navigation.presentation.navigator

import android.content.Context
import com.dorririx.lib_common.resourceProvider.ResourceProvider

/** What a navigation page's listener shows things with: the page's context and its strings. */
interface NavigationNavigator {
    val context: Context

    val resourceProvider: ResourceProvider
}
