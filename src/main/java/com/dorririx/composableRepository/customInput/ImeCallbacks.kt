package com.dorririx.composableRepository.customInput

import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.ImeAction

/**
 * Adapts the Compose input callbacks to EditCommandListener.
 */
class ImeCallbacks(
    private val editCommandHandler: (List<EditCommand>) -> Unit,
    private val imeActionHandler: (ImeAction) -> Unit
) :EditCommandListener{

    override fun onEditCommand(list: java.util.ArrayList<EditCommand>) {
        editCommandHandler(list)
    }

    /**
     * The raw Int is wrapped into ImeAction for the Compose handler.
     */
    override fun onImeAction(imeAction: Int) {
        imeActionHandler(ImeAction(imeAction))
    }

}
