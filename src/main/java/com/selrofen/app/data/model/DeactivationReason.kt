/*
 * Carries an id, an internal name, a display name and a mutable selected flag that starts false.
 */
package com.selrofen.app.data.model

data class DeactivationReason(
    val id: Int,
    val name: String,
    val displayName: String,
    var selected: Boolean = false
)
