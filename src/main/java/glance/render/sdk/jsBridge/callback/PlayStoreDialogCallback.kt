package glance.render.sdk.jsBridge.callback

import glance.render.sdk.PlayStoreDialogUseCaseType

/** Shows the Play Store rating dialog a web page asked for. */
fun interface PlayStoreDialogCallback {
    fun showDialog(type: PlayStoreDialogUseCaseType)
}
