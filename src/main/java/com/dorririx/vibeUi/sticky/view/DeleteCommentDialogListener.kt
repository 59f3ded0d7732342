package com.dorririx.vibeUi.sticky.view

import com.dorririx.common.baseui.CustomDialogView

/** The sticky's delete confirmation (written from `deleteCommentDialog`): "yes" deletes, either button closes it. */
class DeleteCommentDialogListener(
    private val deleteCommentVisibility: (Boolean) -> Unit,
    private val onDeleteAction: () -> Unit
) : CustomDialogView.DialogListener {
    override fun onPositiveClick() {
        onDeleteAction()
        deleteCommentVisibility(false)
    }

    override fun onNegativeClick() {
        deleteCommentVisibility(false)
    }
}
