/*
 * Callable reference to a fragment's removeFragment step: on invoke it turns off the fragment's
 * back callback, calls its e(), then asks the host activity to handle back.
 */
package com.selrofen.feed.presentation.fragments

import kotlin.jvm.internal.FunctionReferenceImpl

internal class RemoveFragmentFunction(receiver: ActionDialogFragment) :
    FunctionReferenceImpl(0, receiver, ActionDialogFragment::class.java, "removeFragment", "removeFragment()V", 0), Function0<Unit> {
    override fun invoke() {
        this.removeFragment()
    }
    private fun removeFragment() {
        val receiver = this.receiver as ActionDialogFragment
        val backCallback = receiver.backCallbackLazy.value
        backCallback.isEnabled = false
        backCallback.e()
        // When the fragment has no activity, no back press is sent.
        receiver.getActivity()?.onBackPressed()
    }
}
