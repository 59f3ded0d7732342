/*
 * Receives broadcasts, maps each intent action to a lock-screen UI event and hands it, with the
 * intent's extras, to the injected handler.
 */
package glance.sdk.feed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.selrofen.feed.presentation.composeViews.LockScreenEventHandler
import glance.appinstall.feed.model.LockScreenUiEvent

class PartnerEventReceiver(
    val eventHandler: LockScreenEventHandler,
) : BroadcastReceiver() {

    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        val action = intent?.action
        // A null intent or action yields a null event, which the handler still receives;
        // unrecognised actions become Unsupported.
        val e = if (intent == null || action == null) null
        else when (action) {
            "com.lock.screen.confirmed.install.now" -> LockScreenUiEvent.Confirmation(false)
            "com.lock.screen.confirmed.install.later" -> LockScreenUiEvent.Confirmation(true)
            "com.lock.screen.show.ui" -> LockScreenUiEvent.Show
            "com.lock.screen.hide.ui" -> LockScreenUiEvent.Hide(0)

            else -> LockScreenUiEvent.Unsupported
        }
        eventHandler.invoke(
            e,
            intent?.extras,
        )
    }

}
