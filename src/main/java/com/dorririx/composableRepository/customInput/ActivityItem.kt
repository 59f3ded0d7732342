/*
 * Turns a host keyboard's InputConnection calls into compose edit commands. Each committed text,
 * deletion or editor action goes to the EditCommandListener, and every call reports success.
 */
package com.dorririx.composableRepository.customInput

import android.view.inputmethod.InputConnectionWrapper
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.TextFieldValue

/** A compose text field's input session as the host keyboard types into it: its keys become the field's edit commands. */
class ActivityItem(val textValue: TextFieldValue, private val editCommandListener: EditCommandListener) :
    InputConnectionWrapper(null, false) {

    /**
     * Wraps the text in one CommitTextCommand and passes newCursorPosition through unchanged.
     */
    override fun commitText(text: CharSequence, newCursorPosition: Int): Boolean {
        editCommandListener.onEditCommand(arrayListOf(CommitTextCommand(text.toString(), newCursorPosition)))
        return true
    }

    /**
     * Both lengths count characters before and after the selection, as
     * DeleteSurroundingTextCommand reads them.
     */
    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
        editCommandListener.onEditCommand(arrayListOf(DeleteSurroundingTextCommand(beforeLength, afterLength)))
        return true
    }

    /**
     * The action code goes to onImeAction as is, not as an edit command.
     */
    override fun performEditorAction(editorAction: Int): Boolean {
        editCommandListener.onImeAction(editorAction)
        return true
    }
}
