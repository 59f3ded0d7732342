package glance.ui.sdk.bubbles.custom.views

/** The highlights container as its bubbles' views reach it: a change of the session's source, back. */
interface BubbleNavigationListener {
    fun onSourceChanged(source: BubbleSource)
    fun goBack()
}
