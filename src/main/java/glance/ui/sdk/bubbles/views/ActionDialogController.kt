package glance.ui.sdk.bubbles.views

/**
 * The controller of one CTA action dialog; ActionDialogFragmentScope holds one per dialog.
 */
class ActionDialogController
