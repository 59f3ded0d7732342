package glance.ui.sdk.eventbus

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The highlights' in-screen events: a page posts one (GetNextPriorityNudge's NudgeEvent), each subscriber of its type
 * takes it on the poster's thread until its [Disposable] is disposed (disposeOnStop).
 */
object EventBus {
    internal val subscribers = CopyOnWriteArrayList<(Any) -> Unit>()

    fun <T : Any> subscribe(type: Class<T>, onEvent: (T) -> Unit): Disposable {
        val subscriber: (Any) -> Unit = { if (type.isInstance(it)) onEvent(type.cast(it)!!) }
        subscribers += subscriber
        return object : Disposable {
            override fun dispose() {
                subscribers -= subscriber
            }
        }
    }
}

fun EventBus.post(event: Any) = subscribers.forEach { it(event) }
