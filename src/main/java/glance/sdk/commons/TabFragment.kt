/*
 * Turns the Listener states passed to subscribe into tab callbacks. Attached calls onSelected, and
 * also onFirstSelected the first time. Detached or Paused calls onDeselected only if the previous
 * state was set and was neither Detached nor Paused.
 */
package glance.sdk.commons

import androidx.annotation.LayoutRes

abstract class TabFragment(@LayoutRes contentLayoutId: Int) : BaseFragmentWithConstructor(contentLayoutId),
    Subscribable {

    private var currentState: Listener? = null
    private var initialized = false

    abstract fun onFirstSelected()     // called once, on the first attached state
    abstract fun onSelected()          // called on selected state
    abstract fun onDeselected()        // called on de-selected state

    override fun subscribe(state: Listener) {
        // Repeated states are ignored, so callbacks fire only on changes.
        if (state == currentState) return
        if (state == Listener.Detached && currentState != null && currentState != Listener.Paused) {
            onDeselected()
        } else if (state == Listener.Attached) {
            onSelected()
            if(!initialized){
                onFirstSelected()
                initialized = true
            }
        } else if(state == Listener.Paused && currentState != null && currentState != Listener.Detached){
            onDeselected()
        }
        currentState = state
    }
}
