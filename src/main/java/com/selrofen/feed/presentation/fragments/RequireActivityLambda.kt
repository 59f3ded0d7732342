/*
 * Returns the fragment's activity on each call; requireActivity throws if the fragment is not
 * attached.
 */
package com.selrofen.feed.presentation.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class RequireActivityLambda(private val thisActivityViewModel: Fragment) :
    () -> FragmentActivity {
    override fun invoke(): FragmentActivity = thisActivityViewModel.requireActivity()
}
