/*
 * Returns the same fragment that was passed to the constructor on every call.
 */
package com.dorririx.platform.live.page.presentation.fragment

import androidx.fragment.app.Fragment

class ThisFragmentProducer(private val viewModelsFragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return viewModelsFragment
    }
}
