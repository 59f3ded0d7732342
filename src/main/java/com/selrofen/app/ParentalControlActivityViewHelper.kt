/*
 * Acts as a no-argument factory that returns a new WindowHelper on every call.
 */
package com.selrofen.app

import com.selrofen.utils.helper.WindowHelper

internal class ParentalControlActivityViewHelper : Function0<WindowHelper> {
    override fun invoke(): WindowHelper {
        return WindowHelper()
    }
}
