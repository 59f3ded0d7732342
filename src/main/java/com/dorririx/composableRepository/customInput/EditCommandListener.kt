package com.dorririx.composableRepository.customInput

import androidx.compose.ui.text.input.EditCommand

/** Where the host keyboard's edits and editor actions for a compose text field go. */
interface EditCommandListener {
    fun onEditCommand(list: java.util.ArrayList<EditCommand>)

    fun onImeAction(imeAction: Int)
}
