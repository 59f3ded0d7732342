/*
 * Mutable holder for a view id, which stays null until assigned.
 */
package com.melravo.playercore.logging

data class ViewInformation(
    var viewId: String? = null
)
