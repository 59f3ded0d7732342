/*
 * Wraps a Fragment as a no-argument function that returns that same instance on each call.
 */
package com.dorririx.platform.shoppingBag.presentation

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProducer(
private val thisViewModels: Fragment
) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
