package glance.ui.sdk.bubbles.models

/**
 * A reason the dislike sheet offers (the config's glance.feature.dislike.dialog.options): its text, its icon and its
 * bit (dislikeOrder) in a glance's dislike bitmap.
 */
data class DislikeDialogOption(val text: String?, val iconUrl: String?, val dislikeOrder: Int)
