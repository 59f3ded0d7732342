package com.dorririx.behold.sdk.features.channel.stories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dorririx.behold.sdk.features.channel.R
import com.dorririx.behold.sdk.internal.network.LogTags
import com.dorririx.behold.sdk.libraries.common.Logger
import com.dorririx.behold.sdk.libraries.network.OkHttpNetworkClient
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/** Reports the story (argument "story_eid") with the reason the user picks. */
class ReportBottomSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val storyId = arguments?.getString("story_eid")
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        resources.getStringArray(R.array.behold_report_reasons).forEach { reason ->
            list.addView(TextView(inflater.context).apply {
                text = reason
                setPadding(48, 32, 48, 32)
                setOnClickListener {
                    report(storyId, reason)
                    dismiss()
                }
            })
        }
        return list
    }

    private fun report(storyId: String?, reason: String) {
        GlobalScope.launch {
            try {
                OkHttpNetworkClient.post(LogTags.baseUrl + "/partner/v1/report", JSONObject().put("sid", storyId).put("reason", reason))
                Logger.debug("Story report success")
            } catch (e: Exception) {
                Logger.error("Story report call failed")
            }
        }
    }
}
