/*
 * Matches only the exact, case-sensitive tab key "profileTab" and nothing else.
 */
package com.dorririx.platform.utility.deeplinking

internal object MyProfilePositionMatcher : (String) -> Boolean {
    override fun invoke(tab: String): Boolean {
        return tab == "profileTab"
    }

}
