/*
 * Prepares the activity's receiver, then registers it with this activity.
 */
package com.selrofen.home.presentation.activity

internal suspend fun GlHomeActivity.addAppShortcutBroadcast() {
    receiver.prepare(this)
    receiver.register(this)
}
