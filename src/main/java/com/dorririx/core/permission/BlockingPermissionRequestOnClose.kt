/*
 * Close handler that dismisses the request it was built with.
 */
package com.dorririx.core.permission

class BlockingPermissionRequestOnClose(private val request: BlockingPermissionRequest) : () -> Unit {

    override fun invoke() {
        request.dismiss()
    }
}
