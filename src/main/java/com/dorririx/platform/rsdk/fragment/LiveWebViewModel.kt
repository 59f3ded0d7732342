package com.dorririx.platform.rsdk.fragment

import androidx.lifecycle.ViewModel

/** The live web tab's page address, kept across its view's re-creation. */
class LiveWebViewModel : ViewModel() {
    var webUrl: String? = null
}
