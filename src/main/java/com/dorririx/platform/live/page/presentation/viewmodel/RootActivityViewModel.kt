package com.dorririx.platform.live.page.presentation.viewmodel

import androidx.lifecycle.ViewModel

/** The host activity's state the live page reads: how the user came back to it ("tab_change" once read). */
class RootActivityViewModel : ViewModel() {
    var backPressSource: String? = null
}
