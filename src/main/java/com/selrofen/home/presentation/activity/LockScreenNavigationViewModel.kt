package com.selrofen.home.presentation.activity

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the home screen still stands over the lock screen. */
class LockScreenNavigationViewModel : ViewModel() {
    val overLockScreen = MutableStateFlow(true)
}
