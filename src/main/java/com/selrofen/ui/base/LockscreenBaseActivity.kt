package com.selrofen.ui.base

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.viewbinding.ViewBinding

/**
 * A [BaseActivity] that may be opened from the lock screen: it shows over the keyguard.
 */
abstract class LockscreenBaseActivity<B : ViewBinding>(
    bindingInflater: (LayoutInflater) -> B,
) : BaseActivity<B>(bindingInflater) {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }
        super.onCreate(savedInstanceState)
    }
}
