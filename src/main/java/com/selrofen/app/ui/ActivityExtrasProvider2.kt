/*
 * Uses the supplied extras producer when present; otherwise falls back to the hosting activity's
 * default ViewModel creation extras.
 */
package com.selrofen.app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProvider2(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) :
        Function0<CreationExtras> { override fun invoke(): CreationExtras { return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
