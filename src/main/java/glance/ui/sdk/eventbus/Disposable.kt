package glance.ui.sdk.eventbus

/** A subscription or resource that [disposeOnStop] releases when its owner stops. */
interface Disposable {
    fun dispose()
}
