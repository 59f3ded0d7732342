/*
 * Lists the report reasons from a string array, one tappable row each. A tap sends the report for
 * that reason and closes the sheet.
 */
package com.dorririx.behold.sdk.features.channel.stories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.net.Uri
import com.dorririx.behold.sdk.features.channel.R
import com.dorririx.behold.sdk.features.channel.stories.ui.reportOptionClicked
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Reports the story (argument "story_eid") with the reason the user picks (the report option's url names it). */
class ReportBottomSheet : BottomSheetDialogFragment() {
    /**
     * Null when the sheet was opened without that argument.
     */
    val sid: String? get() = arguments?.getString("story_eid")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        // One row for each entry of the array, in the array's order.
        resources.getStringArray(R.array.behold_report_reasons).forEach { reason ->
            list.addView(TextView(inflater.context).apply {
                text = reason
                // Padding is in pixels, not dp.
                setPadding(48, 32, 48, 32)
                setOnClickListener {
                    // The report is sent before dismiss, and the call does not wait for it to
                    // finish.
                    report(reason)
                    dismiss()
                }
            })
        }
        return list
    }

    private fun report(reason: String) {
        // The reason is URL-encoded, so spaces and & in it stay inside the query value.
        // GlobalScope keeps the request running after the sheet is gone.
        GlobalScope.launch { reportOptionClicked("/partner/v1/report?reason=" + Uri.encode(reason)) }
    }
}
