package com.selrofen.feed.presentation.commons

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.ViewModelStoreOwner

/** The home container that hosts a feed screen (the owner of its container view model); none outside a container. */
val LocalFeedService = staticCompositionLocalOf<ViewModelStoreOwner?> { null }
