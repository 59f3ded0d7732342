package com.selrofen.home.presentation.activity

import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.selrofen.home.domain.models.NudgeState

/** The keep-screen-on nudge: the home's window keeps the screen on while [on]. */
internal fun GlHomeActivity.setKeepScreenOn(on: Boolean) {
    if (on) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

/** Once the home has left the screen, the nudge it showed is over: the session's nudge state is reset. */
internal class ResetNudgeObserver(private val activity: GlHomeActivity) : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        activity.viewModel.updateNudgeState(NudgeState.None)
    }
}
