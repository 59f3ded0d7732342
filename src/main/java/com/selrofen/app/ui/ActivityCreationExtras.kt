/*
 * Returns the creation extras for an activity-scoped view model: the caller's producer if given,
 * else the host activity's defaults.
 */
package com.selrofen.app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public fun Fragment.getActivityCreationExtras(
    extrasProducer: (() -> CreationExtras)?,
): CreationExtras {
    // fall back to default
    return extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
}
