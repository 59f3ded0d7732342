package glance.ui.sdk.bubbles.di.koinScopes

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.core.scope.Scope

object BubbleScopes {
    /**
     * Ties [scope] to [owner]: the scope closes when the owner is destroyed.
     */
    fun bindScope(owner: LifecycleOwner, scope: Scope) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                scope.close()
            }
        })
    }
}
