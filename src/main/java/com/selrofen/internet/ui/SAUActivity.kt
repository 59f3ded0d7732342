/*
 * Hosts the self-update prompt over a transparent layout, and tapping the transparent view closes
 * it. onCreate builds a SauSelfUpdateAgent with a dialog theme and text colour. onResume then
 * checks the view model's isSauUpdateShown flag in a lifecycle coroutine. When the flag is set and
 * an update exists, it stores the current time in shared preferences, then either shows the dialog
 * for a finished download or starts a new SelfUpdateTask worker; with no update the activity
 * finishes. When the flag is not set, it only records in saved state that the activity resumed.
 */
package com.selrofen.internet.ui

import android.app.Activity
import android.app.Service
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.selrofen.internet.R
import com.selrofen.app.ui.viewmodel.PictorialViewModel
import glance.internal.sdk.commons.Logger
import core.update.sau.task.download.SelfUpdateTask
import core.update.sau.agent.SauSelfUpdateAgent
import kotlinx.coroutines.launch

class SAUActivity : AppCompatActivity() {

    private val viewModel: PictorialViewModel by viewModels()
    /**
     * Assigned in onCreate, which the lifecycle runs before onResume reads it.
     */
    lateinit var sauSelfUpdateAgent: SauSelfUpdateAgent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        setContentView(R.layout.activity_pictorial_slide)
        val transparentView = findViewById<View>(R.id.transparentView)
        // Lets a tap anywhere on the transparent overlay close the prompt.
        transparentView.setOnClickListener { finish() }

        val selfUpdateBuilder =
            SauSelfUpdateAgent.Builder(this, R.style.Theme_COUI_Dialog_Alert).apply {
                textColor = resources.getColor(R.color.coui_alert_dialog_content_text_color)
            }
        sauSelfUpdateAgent = selfUpdateBuilder.build()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // Comparing with true makes a null LiveData value take the same path as false.
            if (viewModel.isSauUpdateShown.value == true) {
                if (sauSelfUpdateAgent.isUpdateAvailable()) {
                    Logger.d("update available")
                    // With no config store the timestamp is skipped, but the update flow still
                    // goes on.
                    viewModel.appConfigStore?.run {
                        val currentTime = System.currentTimeMillis()
                        sharedPreferences.edit().putLong("glance.last.sau.timestamp", currentTime)
                            .apply()
                    }
                    if (sauSelfUpdateAgent.isDownloadComplete()) {
                        // When the download has finished, the dialog is shown with the APK URL,
                        // and a 2001 message carrying the download URL with arg1 set to 0 is sent
                        // to the controller's handler.
                        sauSelfUpdateAgent.controller.showUpdateDialog(sauSelfUpdateAgent.apkUrl)
                        sauSelfUpdateAgent.controller.handler.apply {
                            val message = obtainMessage(
                                2001,
                                sauSelfUpdateAgent.getDownloadUrl()
                            ).also { it.arg1 = 0 }
                            message.sendToTarget()
                        }
                    } else if (sauSelfUpdateAgent.isUpdateAvailable()) {
                        val selfUpdateTask =
                            SelfUpdateTask(sauSelfUpdateAgent.context).also { sauSelfUpdateAgent.task = it }
                        selfUpdateTask.apply {
                            result = null
                            mode = sauSelfUpdateAgent.mode
                            url = sauSelfUpdateAgent.getDownloadUrl()
                            listener = null
                            // The worker starts only for an Activity that is not finishing or for
                            // a Service; any other kind of context starts nothing.
                            if (context != null) {
                                context.run {
                                    when (this) {
                                        is Activity -> {
                                            if (!isFinishing) {
                                                selfUpdateTask.Worker().execute("SAU")
                                            }
                                        }

                                        is Service -> selfUpdateTask.Worker().execute("SAU")
                                    }
                                }
                            }
                        }

                    }
                } else {
                    finish()
                    Logger.d("Finish SAU flow. $")
                }
            } else {
                // Tells the view model this resume happened without the update check running.
                viewModel.savedStateHandle.set("isResumed", true)
            }
        }
    }
}
