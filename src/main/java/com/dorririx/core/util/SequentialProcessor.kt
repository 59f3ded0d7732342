/*
 * Runs submitted elements one at a time by posting every operation (submit, clear, remove,
 * advance) as a task onto one channel that a single coroutine drains in posting order. Tasks
 * therefore never overlap, so the queue and current are changed by one task at a time. A submit
 * queues the element and then posts an advance step. That step asks the subclass to start the next
 * element, but only when nothing is current or isBusy reports false.
 */
package com.dorririx.core.util

import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * Processes submitted elements one at a time.
 * Override the abstract methods to start and track the work on an element.*/
abstract class SequentialProcessor<Element> {
    private val job = SupervisorJob()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + job)
    private val queue: Queue<Element> = LinkedList()
    /**
     * With unlimited capacity, trySend only fails if the channel is closed, so posting never waits
     * for room.
     */
    private val channel: Channel<() -> Unit> = Channel(Channel.UNLIMITED)

    /**
     * Non-null while an element is in progress. ProcessNextTask starts another only when this is
     * null or no longer busy.
     */
    private var current: ElementHandle<Element>? = null

    init {
        // Runs the posted tasks one after another
        scope.launch {
            // consumeEach finishes each task before taking the next, which is what keeps the tasks
            // from overlapping.
            channel.consumeEach { task -> task.invoke() }
        }
    }

    abstract fun isBusy(): Boolean
    abstract fun startNext(el: Element): ElementHandle<Element>?

    fun submit(el: Element) = channel.trySend(SubmitTask(this, el))
    /**
     * Posted rather than run directly, so it runs after the task that calls it has finished.
     */
    private fun processNext() = channel.trySend(ProcessNextTask(this))
    private fun onCompletion() = Unit

    private fun completionListenerCall() {
        assertInvariants()
        channel.trySend { onCompletion() }
    }

    fun clear() = channel.trySend(ClearTask(this))
    fun remove(element: Element) = channel.trySend(RemoveTask(this, element))


    interface ElementHandle<Element> {
        val element: Element
        fun cancel()
    }

    private fun assertInvariants() {
        assert(isOnMainThread())
    }

    private class SubmitTask<Element>(
            private val processor: SequentialProcessor<Element>,
            private val element: Element)
        : () -> Unit {

        override fun invoke() {
            processor.assertInvariants()

            processor.queue.offer(element)
            processor.processNext()
        }
    }

    private class ProcessNextTask<Element>(
            private val processor: SequentialProcessor<Element>)
        : () -> Unit {
        override fun invoke() {
            processor.assertInvariants()

            // For example, if current is set and isBusy is true, nothing starts, and the new
            // element waits for a later advance step.
            if (processor.current == null || !processor.isBusy()) {
                processor.current = null
                val next = processor.queue.poll()
                // An empty queue posts onCompletion as a separate task instead of starting
                // anything.
                if (next == null) processor.completionListenerCall()
                else processor.current = processor.startNext(next)
            }
        }
    }

    private class ClearTask<Element>(
            private val processor: SequentialProcessor<Element>)
        : () -> Unit {

        override fun invoke() {
            processor.assertInvariants()

            processor.queue.clear()

            // Cancels the element in progress, so nothing from before the clear keeps running.
            processor.current?.cancel()
            processor.current = null
        }
    }

    private class RemoveTask<Element>(
            private val processor: SequentialProcessor<Element>,
            private val element: Element)
        : () -> Unit {

        override fun invoke() {
            processor.assertInvariants()

            // Queue.remove drops only the first queued element equal to this one.
            processor.queue.remove(element)

            val current = processor.current
            if (current != null && current.element == element) {
                // Cancel only while busy; a finished element's handle is simply dropped.
                if (processor.isBusy()) {
                    current.cancel()
                }
                processor.current = null
                // Frees the slot and posts an advance step so the next queued element can start.
                processor.processNext()
            }

        }


    }
}
