/*
 * Shows the stories' terms as a plain platform alert dialog with a title, a message and one OK
 * button.
 */
package com.dorririx.behold.sdk.features.channel.stories.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.dorririx.behold.sdk.features.channel.R

/** The stories' terms of use, shown once over the stories. */
class TncFragment : DialogFragment() {
    /**
     * The OK button has no listener, so a tap only dismisses the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.behold_tnc_title)
            .setMessage(R.string.behold_tnc_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
