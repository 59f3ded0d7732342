/*
 * Matches only the exact, case-sensitive tab key "shopTab" and nothing else.
 */
package com.dorririx.platform.utility.deeplinking

internal object ShopTabPositionMatcher : (String) -> Boolean {
    override fun invoke(tab: String): Boolean {
        return tab == "shopTab"
    }

}
