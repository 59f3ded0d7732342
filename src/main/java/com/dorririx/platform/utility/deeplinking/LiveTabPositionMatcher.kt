/*
 * Matches only the exact, case-sensitive tab key "liveTab" and nothing else.
 */
package com.dorririx.platform.utility.deeplinking

internal object LiveTabPositionMatcher : (String) -> Boolean {
    override fun invoke(tab: String): Boolean {
        return tab == "liveTab"
    }

}
