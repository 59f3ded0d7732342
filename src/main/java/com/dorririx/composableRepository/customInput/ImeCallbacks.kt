/*
 * Adapts keyboard callbacks that arrive through EditCommandListener into the two Compose lambdas
 * given at construction. Edit command batches are forwarded as they arrive. Integer editor action
 * codes are first translated to an ImeAction, and any unrecognised code falls back to
 * ImeAction.Default.
 */
package com.dorririx.composableRepository.customInput

import android.view.inputmethod.EditorInfo
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.ImeAction

class ImeCallbacks(
    private val editCommandHandler: (List<EditCommand>) -> Unit,
    private val imeActionHandler: (ImeAction) -> Unit
) :EditCommandListener{

    /**
     * The ArrayList is passed on as a plain List without being copied here, so the handler
     * receives the caller's own instance.
     */
    override fun onEditCommand(list: java.util.ArrayList<EditCommand>) {
        editCommandHandler(list)
    }

    /**
     * The keyboard's editor action code (EditorInfo's) becomes its ImeAction for the Compose handler.
     */
    override fun onImeAction(imeAction: Int) {
        imeActionHandler(
            when (imeAction) {
                EditorInfo.IME_ACTION_NONE -> ImeAction.None
                EditorInfo.IME_ACTION_GO -> ImeAction.Go
                EditorInfo.IME_ACTION_SEARCH -> ImeAction.Search
                EditorInfo.IME_ACTION_SEND -> ImeAction.Send
                EditorInfo.IME_ACTION_NEXT -> ImeAction.Next
                EditorInfo.IME_ACTION_DONE -> ImeAction.Done
                EditorInfo.IME_ACTION_PREVIOUS -> ImeAction.Previous
                else -> ImeAction.Default
            }
        )
    }

}
