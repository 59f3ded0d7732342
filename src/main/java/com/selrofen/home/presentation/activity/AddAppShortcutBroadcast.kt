package com.selrofen.home.presentation.activity

private suspend fun GlHomeActivity.addAppShortcutBroadcast() {
    // Prepare runs before register; keep this order when changing setup.
    receiverManager.prepare(this)
    receiverManager.register(this)
}
