/*
 * Hosts a WebViewFragment for a page chosen from the launching intent. The toolbar title comes
 * from the LAUNCHER extra or the intent action. initData sets the title, resolves the URL and
 * swaps the fragment into the container. createIntent builds intents that carry webUrl, LAUNCHER
 * and referrer. After normal back handling, a back press reopens PictorialActivateActivity with
 * the EULA/PP dialog flag when the intent data names the discovery launch source.
 */
package com.selrofen.app

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.selrofen.R
import com.selrofen.app.utils.GlanceAppUtils
import com.selrofen.databinding.ActivityWebViewBinding
import com.selrofen.ui.viewmodel.SharedViewModel
import glance.internal.sdk.commons.Logger
import com.selrofen.ui.R as UiR

class WebViewActivity : WebViewBaseActivity<ActivityWebViewBinding>(ActivityWebViewBinding::inflate) {

    private val viewModel by viewModels<SharedViewModel>()

    override fun onBackPressed() {
        // super runs first, so this activity is already finishing when the activation screen
        // starts; the referrer is passed on.
        super.onBackPressed()
        // The template turns null data into the text "null", so the contains check is then false.
        val uri = "${intent.data}"
        val intent = getIntent()
        val referer = intent?.extras?.getString("referrer")
        if (uri.contains(":LAUNCH_SOURCE_DISCOVERY")) {
            startActivity(Intent(this, PictorialActivateActivity::class.java)
                .putExtra("should_launch_eula_pp_dialog", true)
                .putExtra("referrer", referer))
        }
    }

    override fun initViews() {
        binding.toolbar.backButton.setOnClickListener { v -> onBackPressed() }
    }

    @SuppressLint("CommitTransaction")
    override fun initData() {

        try {
            // The match is exact and case-sensitive; a missing extra never matches.
            if (intent.getStringExtra("LAUNCHER").equals(":LAUNCH_SOURCE_THIRD_PARTY", false)) {
                binding.toolbar.title.text = getString(UiR.string.third_part_libs)
            } else if (intent.action == "glance.action.eula") {
                binding.toolbar.title.text = getString(R.string.settings_eula_global)
            } else if (intent.action == "glance.action.privacy") {
                binding.toolbar.title.text =
                    getString(UiR.string.settings_privacy_policy)
            } else {
                // With no recognised title, the whole toolbar is hidden.
                binding.toolbar.toolbar.visibility = android.view.View.GONE
            }
            val webUrl = intent?.getStringExtra("webUrl")
            // An explicit URL wins; otherwise the action picks the page, falling back to the intent data
            val url = if (!webUrl.isNullOrBlank() || intent == null) {
                webUrl
            } else {
                when (intent.action) {
                    "glance.action.eula" -> viewModel.getRegionLocaleKey() ?: intent.data.toString()
                    "glance.action.privacy" -> viewModel.getRegionLocaleLabel() ?: intent.data.toString()
                    else -> intent.data.toString()
                }
            }
            openFragment(url)
        } catch (e: Exception) {
            Logger.log("WebViewActivity exception = %s", e)
        }

        GlanceAppUtils.setInsetsListenerRecursive(binding.rootView)
    }

    private fun openFragment(url: String?) {
        val ft = supportFragmentManager.beginTransaction()
        // A null URL loads about:blank instead.
        val url = url ?: "about:blank"
        val intent = intent
        val referer = intent?.extras?.getString("referrer")
        val bundle = Bundle().apply {
            putString(WebViewFragment.ARG_URL, url)
            putString("referrer", referer)
        }
        val fragment = WebViewFragment().apply {
            arguments = bundle
        }
        ft.replace(R.id.fragment_container, fragment)
        // commit only schedules the transaction; the fragment is attached later on the main
        // thread.
        ft.commit()
    }

    companion object {

        /**
         * The intent carries no action, so initData takes the title only from launcher and uses
         * webUrl whenever it is not blank.
         */
        fun createIntent(context: Context, webUrl: String, launcher: String, referer: String?): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("webUrl", webUrl)
            intent.putExtra("LAUNCHER", launcher)
            intent.putExtra("referrer", referer)
            return intent
        }
    }
}
