/*
 * Gives the two HomeSource values the home draws from, primary and secondary.
 */
package com.selrofen.home.domain

import com.selrofen.home.data.source.HomeSource

interface HomeTabState {
    fun primarySource(): HomeSource
    fun secondarySource(): HomeSource
}
