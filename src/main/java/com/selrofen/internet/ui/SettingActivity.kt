/*
 * Builds the settings screen: onCreate reads switch states and texts from SettingsViewModel in
 * coroutines, styles titles with subtitles, and wires click and checked listeners that hand each
 * action to the view model. LiveData observers form the update loop: updateCheckState leads to
 * checkForUpdates, which posts isGettingUpdated to show an "updating" label, and isUpdated later
 * toasts the result and refreshes the last-update date. A ContentObserver on a system setting and
 * onResume both re-run enableDisableUI, which shows or hides the sub-layout children by the
 * enabled state. onDestroy clears the view model store unless the activity is being recreated for
 * a configuration change.
 */
package com.selrofen.internet.ui

import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.shared.core.AppIds
import app.shared.core.listener.SettingsObserver
import app.shared.core.listener.ShowOnLsListener
import app.shared.core.listener.TurnOnListener
import app.shared.core.listener.UpdateContentListener
import app.shared.core.log.DebugLog
import app.shared.core.view.ViewHelper
import com.coui.appcompat.widget.COUISwitch
import com.selrofen.internet.R
import com.selrofen.internet.data.PictorialDataHelper
import com.selrofen.internet.data.provider.PictorialProvider
import com.selrofen.internet.viewmodel.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import web.browser.util.UrlLauncher

class SettingActivity : AppCompatActivity() {

    /**
     * Scoped to this activity's ViewModelStore, which onDestroy clears explicitly when the
     * activity is really finishing.
     */
    private val viewModel: SettingsViewModel by viewModels()
    private val viewHelper by lazy { ViewHelper() }
    /**
     * Lazy so one instance is made on first use; setSwitchUI and onResume attach this same object
     * to the show-on-lockscreen switch.
     */
    private val showOnLSCheckedListener by lazy { ShowOnLsListener(this) }
    private val turnOnCheckedListener by lazy { TurnOnListener(this) }
    /**
     * Assigned in registerContentObserver and unregistered in onDestroy, so it must be set before
     * the activity is destroyed.
     */
    private lateinit var turnOnObserver: ContentObserver

    companion object {
        const val defaultCode = 0

        /**
         * Shows every child of the sub layout when shouldShow is true and hides them (GONE)
         * otherwise.
         */
        private fun enableDisableUI(activity: SettingActivity, shouldShow: Boolean) {
            activity.findViewById<ConstraintLayout>(AppIds.sub_layout).children.forEach {
                it.visibility = if (shouldShow) View.VISIBLE else View.GONE
            }
            with(activity.viewModel) {
                // The launch comes after the loop, so setVisibilityForShowOnLs writes the
                // show-on-lockscreen title and switch visibility last.
                activity.lifecycleScope.launch {
                    activity.setVisibilityForShowOnLs(shouldDisplayShowOnLockscreenUI())
                }
            }
        }

    }

    /**
     * Renders "title\nsubtitle" in one TextView; view must be a non-null TextView or the cast
     * below throws.
     */
    fun setTitleWithSubtitle(title: String, subTitle: String, view: View?) {
        val content = StringBuilder("$title\n").append(subTitle)
        val finalContentStr = content.toString()

        val textView = view as TextView
        textView.setText(finalContentStr, TextView.BufferType.SPANNABLE)
        val s = textView.text as Spannable

        // Spans start at title.length, so they cover the newline and subtitle; e.g. title "Update"
        // (6) and subtitle "Daily" give "Update\nDaily" (12), styling indices 6 to 12 gray.
        s.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.gray_2)),
            title.length,
            finalContentStr.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Shrinks the same subtitle range to 80% of the text size, leaving the title at full size.
        s.setSpan(
            RelativeSizeSpan(0.8f),
            title.length,
            finalContentStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun setVisibilityForShowOnLs(shouldShow: Boolean) {
        val showOnLsTitle = findViewById<AppCompatTextView>(AppIds.show_on_ls_text)
        val showOnLsSwitch = findViewById<COUISwitch>(AppIds.show_on_ls_switch)

        showOnLsTitle.visibility = if (shouldShow) View.VISIBLE else View.GONE
        showOnLsSwitch.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)

        // Registering runs in a coroutine because registerContentObserver is suspending.
        lifecycleScope.launch { registerContentObserver() }

        viewModel.settingsState.observe(this, SettingsObserver(viewModel, this))
        // The first ObserverAdapter argument picks its branch: 0 and 1 expect the view model as
        // model, 2 expects this activity.
        viewModel.updateState.observe(this, ObserverAdapter(0, viewModel))
        // Switches the screen to its updating state: hides "update now", replaces the date with
        // the updating text, and warns by toast when on mobile data.
        viewModel.isGettingUpdated.observe(this, { isGettingUpdated ->
            if (isGettingUpdated) {
                findViewById<AppCompatTextView>(AppIds.update_now).visibility = View.GONE
                findViewById<AppCompatTextView>(AppIds.last_update_time).text =
                    getString(R.string.settings_updating)
                lifecycleScope.launch {
                    if (viewModel.isConnectedToMobileData()) {
                        Toast.makeText(
                            this@SettingActivity,
                            getString(R.string.settings_mobile_data_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        })
        // A true value here runs checkForUpdates, which in turn posts isGettingUpdated.
        viewModel.updateCheckState.observe(this, ObserverAdapter(1, viewModel))

        viewModel.refreshState.observe(this, ObserverAdapter(2, this))
        // Ends an update cycle: toasts success or "unavailable", brings "update now" back and
        // reloads the date.
        viewModel.isUpdated.observe(this, { updated ->
            lifecycleScope.launch {
                val msg =
                    if (updated) getString(R.string.settings_update_complete) else getString(R.string.settings_update_unavailable)
                Toast.makeText(this@SettingActivity, msg, Toast.LENGTH_SHORT).show()
            }

            findViewById<AppCompatTextView>(AppIds.update_now).visibility = View.VISIBLE

            lifecycleScope.launch {
                setCurrentResourceDate()
            }
        })

        lifecycleScope.launch {
            // Suspends to read stored states, so it runs after onCreate returns.
            setSwitchUI(viewModel)
        }

        // The strings are read up front; the EULA and privacy-policy texts are searched for inside
        // content to find the link ranges.
        val content = getString(R.string.settings_glance_sub_title)
        val eula = getString(R.string.settings_eula)
        val privacyPolicy = getString(R.string.settings_privacy_policy)
        lifecycleScope.launch {
            setClickableSpanOnGlanceInfo(viewModel, content, eula, privacyPolicy)
        }

        setTitleWithSubtitle(
            getString(R.string.settings_languages_categories),
            getString(R.string.settings_languages_categories_sub_title),
            findViewById(AppIds.languages_and_categories)
        )
        setTitleWithSubtitle(
            getString(R.string.settings_update_content_title),
            getString(R.string.settings_update_content_sub_title),
            findViewById(AppIds.update_content_switch)
        )
        setTitleWithSubtitle(
            getString(R.string.settings_show_on_ls),
            getString(R.string.settings_show_on_ls_sub_title),
            findViewById(AppIds.show_on_ls_text)
        )

        lifecycleScope.launch {
            setCurrentResourceDate()
        }

        // The number given to ClickListener selects the branch in its when; adding a view needs a
        // matching new branch there. Calls with ?. skip views missing from the layout.
        findViewById<AppCompatTextView>(AppIds.turn_on_text).setOnClickListener(ClickListener(0, this))
        findViewById<AppCompatTextView>(AppIds.glance_info).setOnClickListener(ClickListener(1, this))
        findViewById<AppCompatTextView>(AppIds.update_content_text)?.setOnClickListener(ClickListener(2, this))
        findViewById<AppCompatTextView>(AppIds.show_on_ls_text)?.setOnClickListener(ClickListener(3, this))
        findViewById<AppCompatTextView>(AppIds.languages_and_categories)?.setOnClickListener(ClickListener(4, this))
        findViewById<AppCompatTextView>(AppIds.update_now)?.setOnClickListener(ClickListener(5, this))
        findViewById<AppCompatTextView>(AppIds.about_glance)?.setOnClickListener(ClickListener(6, this))
        val toolbar = findViewById<View>(AppIds.toolbar)
        toolbar.findViewById<AppCompatImageView>(AppIds.back)?.setOnClickListener(ClickListener(7, this))

        lifecycleScope.launch {
            checkForMobileDataUpdate()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // On a configuration change the view models are kept for the new instance; otherwise
            // they are cleared here.
            if (!isChangingConfigurations) viewModelStore.clear()
        } catch (e: IllegalStateException) {
            DebugLog.log(e.message)
        }
        contentResolver.unregisterContentObserver(turnOnObserver)
    }

    override fun onResume() {
        super.onResume()

        lifecycleScope.launch {
            // The first resume only records the state; later ones refresh the switches.
            if (viewModel.isEnabled.value != true) {
                // When isEnabled holds null or false, only the "isResumed" flag is saved and the
                // switches are left as setSwitchUI set them.
                viewModel.savedStateHandle.set("isResumed", true)
            } else {
                // Otherwise the enabled and show-on-lockscreen switches are re-synced with their
                // listeners, then the sub layout is re-shown or hidden.
                viewHelper.setSwitchChecked(
                    findViewById(AppIds.glance_enabled_switch),
                    viewModel.isEnabledAsync(),
                    turnOnCheckedListener
                )
                viewHelper.setSwitchChecked(
                    findViewById(AppIds.show_on_ls_switch),
                    viewModel.isShowOnLsEnabled(),
                    showOnLSCheckedListener
                )
                enableDisableUI(this@SettingActivity, viewModel.isEnabledAsync())
            }
        }
    }

    private suspend fun registerContentObserver() {
        // A Handler on the main looper makes onChange run on the main thread, where views can be
        // touched.
        turnOnObserver = object : ContentObserver(Handler(mainLooper))  {
            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)
                // Any change to the observed setting re-reads the enabled state and re-applies the
                // sub-layout visibility.
                lifecycleScope.launch {
                    enableDisableUI(this@SettingActivity, viewModel.isEnabledAsync())
                }
            }
        }

        viewModel.contentHandler()
        // getUriFor may give null, in which case nothing is registered; false means only this
        // exact URI is observed, not its descendants.
        Settings.System.getUriFor("oppo_pictorial_enable_play")?.also {
            contentResolver.registerContentObserver(it, false, turnOnObserver)
        }
    }

    private suspend fun setCurrentResourceDate() {
        // The "update unavailable" text is passed to currentResourceDate and its result is shown
        // as is.
        findViewById<AppCompatTextView>(AppIds.last_update_time).text =
            viewModel.currentResourceDate(getString(R.string.settings_update_unavailable))
    }
    private suspend fun setSwitchUI(viewModel: SettingsViewModel) {
        // States are set before the listeners are attached below, so this initial setup does not
        // fire them.
        findViewById<COUISwitch>(AppIds.glance_enabled_switch).isChecked =
            viewModel.isEnabledAsync()
        findViewById<COUISwitch>(AppIds.update_content_switch).isChecked =
            viewModel.isUpdateOverMobileDataEnabled()
        findViewById<COUISwitch>(AppIds.show_on_ls_switch).isChecked = viewModel.isShowOnLsEnabled()
        // Applies the enabled state to the sub layout once the switches hold their stored values.
        enableDisableUI(this, viewModel.isEnabledAsync())
        findViewById<COUISwitch>(AppIds.glance_enabled_switch)?.setOnCheckedChangeListener(turnOnCheckedListener)
        findViewById<COUISwitch>(AppIds.update_content_switch)?.setOnCheckedChangeListener(UpdateContentListener(this))
        findViewById<COUISwitch>(AppIds.show_on_ls_switch)?.setOnCheckedChangeListener(showOnLSCheckedListener)
    }
    private suspend fun setClickableSpanOnGlanceInfo(
        viewModel: SettingsViewModel,
        content: String,
        eula: String,
        privacyPolicy: String
    ) {
        // The region is read once and falls back to "IN" when null; both link lambdas reuse it.
        val contentRegion = viewModel.getContentRegion() ?: "IN"
        // indexOf returns -1 when content does not contain the EULA or policy text; these indices
        // go to applySpans unchanged.
        setClickableSpan(
            findViewById(AppIds.glance_info),
            content,
            content.indexOf(eula),
            viewModel.indexEnd(content, eula),
            content.indexOf(privacyPolicy),
            viewModel.indexEnd(content, privacyPolicy),
            {
                openUrl(viewModel.termsUrl(contentRegion))
            },
            {
                openUrl(viewModel.privacyUrl(contentRegion))
            }
        )
    }

    private fun setClickableSpan(
        view: View?,
        finalContent: String,
        firstTextStartIndex: Int,
        firstTextEndIndex: Int,
        secondTextStartIndex: Int,
        secondTextEndIndex: Int,
        firstTextClickExec: () -> Unit,
        secondTextClickExec: () -> Unit,
    ) {
        // Runs in a coroutine because applySpans is called on the view model from here.
        lifecycleScope.launch {
            val textView = view as TextView
            textView.setText(finalContent, TextView.BufferType.SPANNABLE)
            val s = textView.text as Spannable

            viewModel.applySpans(
                firstTextStartIndex,
                firstTextEndIndex,
                secondTextStartIndex,
                secondTextEndIndex,
                firstTextClickExec,
                secondTextClickExec,
                s
            )

            // Sets the span-carrying text back on the view after applySpans has changed it.
            textView.setText(s)
            // LinkMovementMethod routes taps in the text to ClickableSpans; without it, tapping
            // any clickable span that applySpans adds does nothing.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.setLinkTextColor(textView.resources.getColor(R.color.blue))
        }
    }

    private fun openUrl(url: String) {
        UrlLauncher.open(this, Uri.parse(url))
    }

    private suspend fun checkForMobileDataUpdate() {
        with(viewModel) {
            // The default true makes a missing key count as the first launch; a null prefs() makes
            // the whole check false and skips this block.
            if (PictorialDataHelper.prefs()?.preferences?.getBoolean(
                    "glance.settings.launched",
                    true
                ) == true
            ) {
                // Clearing the flag right away means later launches skip this check.
                PictorialDataHelper.prefs()?.also {
                    it.preferences.edit().putBoolean("glance.settings.launched", false).apply()
                }
                // == and != bind left to right, so this is (count == -1) !=
                // isMobileDataSupported(): it notifies when exactly one of the two holds, e.g.
                // count -1 with support off.
                if ((contentApi.getCount() == -1 != contentHandler().isMobileDataSupported())) {
                    contentHandler().let {
                        it.notifyUri(
                            PictorialProvider.unlockNotificationUri
                        )
                    }
                }
            }
        }
    }

    /**
     * index must be 0 to 7 as assigned in onCreate; any other value makes a click do nothing.
     */
    private class ClickListener(private val index: Int, private val activity: SettingActivity) :
        View.OnClickListener {

        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    activity.viewModel.viewTurnOnScreen(activity)
                }

                1 -> {
                    activity.viewModel.viewDetailText(activity)
                }

                2 -> {
                    activity.viewModel.viewUpdateText(activity)
                }

                3 -> {
                    activity.viewModel.viewShowOnLockScreenText(activity)
                }

                4 -> {
                    // The languages-and-categories entry opens with updates allowed and the
                    // categories tab selected.
                    activity.viewModel.onLaunchActivity(
                        canUpdate = true,
                        useCategoriesTab = true,
                        activity = activity
                    )
                }

                5 -> {
                    activity.viewModel.viewUpdateNow(activity)
                }

                6 -> {
                    activity.viewModel.viewAbout(activity)
                }

                7 -> {
                    activity.viewModel.onBackImgClick()
                }
            }
        }
    }

    /**
     * Dispatches one LiveData<Boolean> by index; model is cast per branch, so it must be the view
     * model for 0 and 1 and the activity for 2.
     */
    private inner class ObserverAdapter(private val index: Int, private val model: Any) :
        Observer<Boolean> {

        /**
         * Runs checkForUpdates on Main when status is true, since it may show a toast; otherwise
         * toasts message.
         */
        private fun isTrue(status: Boolean, message: String) {
            lifecycleScope.launch(Dispatchers.Main) {
                if (status) {
                    checkForUpdates(model as SettingsViewModel, this@SettingActivity)
                } else {
                    Toast.makeText(this@SettingActivity, message, Toast.LENGTH_SHORT).show()
                }
            }
        }

        override fun onChanged(it: Boolean) {
            when (index) {
                // A true update state marks the view model as updating, driving the activity's
                // isGettingUpdated observer.
                0 -> if (it) {
                    (model as SettingsViewModel).isGettingUpdated.postValue(true)
                } else {
                    Toast.makeText(
                        this@SettingActivity,
                        getString(R.string.settings_update_unavailable),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                1 -> isTrue(
                    it,
                    getString(R.string.settings_update_unavailable)
                )

                // A successful refresh reloads the last-update date; a failed one toasts the
                // processing-issue text.
                2 -> if (it) {
                    lifecycleScope.launch {
                        (model as SettingActivity).setCurrentResourceDate()
                    }
                } else {
                    Toast.makeText(
                        this@SettingActivity,
                        resources.getString(R.string.settings_processing_issue),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

    }
}
