package com.dorririx.platform.live.page.presentation.viewmodel

import androidx.lifecycle.ViewModel

/** How many new streams the user has seen, counted across the live pages of one host. */
class ContentSeenViewModel : ViewModel() {
    var seenCount = 0
}
