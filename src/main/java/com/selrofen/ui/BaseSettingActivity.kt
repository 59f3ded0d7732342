/*
 * Provides the shared base for settings screens: subclasses supply a view binding and the views,
 * and this class wires their text, listeners and state. onCreate builds the layout, attaches the
 * view model observers, fills the highlighted subtitles and the last-update text, and sets the
 * click listeners. onResume syncs the switches and lockscreen UI from the view model when the
 * reactivation state is true. A EULA/privacy-policy dialog open at pause is dismissed, flagged in
 * saved state, and rebuilt on the next resume. checkForUpdates runs a two-step connectivity check
 * before fetching content and reporting the result.
 */
package com.selrofen.ui

import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.coui.appcompat.widget.COUISwitch
import com.selrofen.app.ClickHandler
import com.selrofen.app.MultiClickListener
import com.selrofen.app.ui.MultiActionClickListener
import com.selrofen.app.ui.SettingsNavClickListener
import com.selrofen.app.ui.deactivation.DeactivationActionClickListener
import com.selrofen.ui.reactivation.ReactivationEulaPpDialogFragment
import com.selrofen.ui.viewmodel.SettingsViewModel
import com.selrofen.ui.viewmodel.SharedViewModel
import com.selrofen.utils.PictorialLogger
import com.selrofen.utils.helper.NetworkHelper
import com.selrofen.utils.helper.WindowUiHelper
import glance.ui.sdk.IntentLauncher
import kotlinx.coroutines.launch
import androidx.compose.animation.core.o

abstract class BaseSettingActivity<B : ViewBinding> :
    AppCompatActivity() {

    /**
     * Called once in onCreate before anything reads binding; the getters below may be called at
     * any later point, so their views must exist once the binding is set.
     */
    protected abstract fun createBinding(): B
    protected abstract fun getTurnOnSwitch(): COUISwitch
    protected abstract fun getCategoriesView(): AppCompatTextView
    protected abstract fun getCheckUpdatesView(): AppCompatTextView
    protected abstract fun getDeactivationButton(): AppCompatTextView
    /**
     * Getters returning nullable views let a subclass leave out that row; every use of them below
     * is null-guarded.
     */
    protected abstract fun getUpdateContentView(): AppCompatTextView?
    protected abstract fun getLockscreenSwitch(): COUISwitch?
    protected abstract fun getLockscreenSubtitleView(): AppCompatTextView?
    protected abstract fun getTurnOnSubtitleView(): AppCompatTextView?
    protected abstract fun getActionIcon(): AppCompatImageView
    protected abstract fun getUpdateStatusView(): AppCompatTextView
    protected abstract fun getLockscreenContainer(): ConstraintLayout
    protected abstract fun getSecondarySwitch(): COUISwitch

    protected val settingsViewModel: SettingsViewModel by viewModels()
    protected val sharedViewModel: SharedViewModel by viewModels()
    /**
     * Set only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: B
    private var eulaDialogFragment: ReactivationEulaPpDialogFragment? = null
    /**
     * Set in onPause when a visible dialog is torn down, saved in onSaveInstanceState, restored in
     * onCreate and consumed in onResume.
     */
    private var shouldReLaunchEulaDialog: Boolean = false
    private val relaunchStateKey = "shouldReLaunchEulaPpDialog"
    private val viewHelper by lazy { WindowUiHelper() }
    /**
     * Lazy, so the same listener instance is handed to the helper on every resume; turn-on switch
     * changes are forwarded to setMobileDataState.
     */
    private val turnOnListener by lazy {
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            sharedViewModel.setMobileDataState(isChecked)
        }
    }

    /**
     * Lazy for the same reason as turnOnListener; lockscreen switch changes are forwarded to
     * glanceEnabledState.
     */
    private val showOnLsListener by lazy {
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            settingsViewModel.glanceEnabledState.l(isChecked)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)

        // Observers are bound to this activity's lifecycle; each new mobileUpdateState value is
        // passed straight back to updateMobileUpdateStatus.
        sharedViewModel.mobileUpdateState
            .observe(this) {
                sharedViewModel.updateMobileUpdateStatus(it)
            }

        // The emitted value is ignored; any change of glanceEnabledState just reruns
        // prepareDataUtils.
        settingsViewModel.glanceEnabledState.observe(this) {
            settingsViewModel.prepareDataUtils()
        }

        setGlanceTurnOnSubtitleText()

        // Only the title depends on shouldShowLanguageOption; both variants share the same
        // subtitle.
        val categoriesTitle =
            if (settingsViewModel.shouldShowLanguageOption()) {
                getString(R.string.settings_languages_categories)
            } else {
                getString(R.string.settings_categories_title)
            }
        val categoriesSubtitle =
            getString(R.string.settings_languages_categories_sub_title)
        setHighlightedSubtitle(categoriesTitle, categoriesSubtitle, getCategoriesView())

        val titleText = getString(R.string.settings_update_content_title)
        val descriptionText = getString(R.string.settings_update_content_sub_title)
        setHighlightedSubtitle(titleText, descriptionText, getUpdateContentView())

        val showOnLockscreenTitle = getString(R.string.settings_show_on_ls)
        val showOnLockscreenSubtitle = getString(R.string.settings_show_on_ls_sub_title)
        setHighlightedSubtitle(showOnLockscreenTitle, showOnLockscreenSubtitle, getLockscreenSubtitleView())

        setCurrentResourceDate()

        getCategoriesView().setOnClickListener(MultiActionClickListener(this, 3))
        getCheckUpdatesView().setOnClickListener(SettingsClickHandler(this, 0))
        getActionIcon().setOnClickListener(SettingsNavClickListener(this, 3))
        getDeactivationButton().setOnClickListener(DeactivationActionClickListener(this, 1))
        getUpdateContentView()?.setOnClickListener(ClickHandler(this, 5))
        getLockscreenSubtitleView()?.setOnClickListener(MultiClickListener(this, 4))

        // Restored last in onCreate, so onResume, which runs after onCreate, sees the saved flag;
        // with no saved state the flag is false.
        shouldReLaunchEulaDialog = savedInstanceState?.getBoolean(relaunchStateKey) ?: false
    }

    /**
     * Only a dialog that is added and not already being removed marks a relaunch; the reference is
     * cleared in every case, so onResume always builds a fresh instance.
     */
    override fun onPause() {
        eulaDialogFragment?.let {
            if (it.isAdded && !it.isRemoving) {
                shouldReLaunchEulaDialog = true
                it.dismissDialog()
            }
        }
        eulaDialogFragment = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // A null or false reactivation state both take the else branch.
            if (sharedViewModel.reactivationState.value == true) {
                // Setting UI here based on the current user selection
                viewHelper.setCheckedSilently(getTurnOnSwitch(), settingsViewModel.isGlanceEnabled(), turnOnListener)
                // The lockscreen switch may be null here, and it is passed to the helper as is.
                viewHelper.setCheckedSilently(getLockscreenSwitch(), settingsViewModel.isShowOnLockscreenEnabled(), showOnLsListener)
                // Glance is off while the lockscreen container is still shown: turn mobile data off
                if (!settingsViewModel.isGlanceEnabled() && getLockscreenContainer().visibility == View.VISIBLE) {
                    sharedViewModel.setMobileDataState(false)
                }

                enableDisableUI(settingsViewModel.isGlanceEnabled())
                checkVisibilityForShowOnLockscreenUI()
            } else {
                // Reached only when reactivation is not true, so the switches and lockscreen UI
                // are left untouched on this resume.
                sharedViewModel.savedStateHandle.c(true, "isResumed")
            }

            // Both conditions are needed; if the consent flow is disabled the flag stays true and
            // the check repeats on the next resume.
            if (shouldReLaunchEulaDialog && sharedViewModel.isConsentFlowEnabled()) {
                // Cleared before showing, so one pause leads to at most one relaunch.
                shouldReLaunchEulaDialog = false
                // (Re)instantiate & show Eula/Pp dialog
                eulaDialogFragment?.dismissDialog()
                eulaDialogFragment = getEulaPpDialogInstance()
                eulaDialogFragment?.showDialog(this@BaseSettingActivity)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Persists the flag set in onPause so a recreated activity can restore it in onCreate.
        outState.putBoolean(relaunchStateKey, shouldReLaunchEulaDialog)
    }

    /**
     * Returns early for a null view, which is how the optional subtitle rows are skipped.
     */
    fun setHighlightedSubtitle(
        leftHandText: String,
        rightHandText: String,
        subtitleView: AppCompatTextView?,
    ) {
        if (subtitleView == null) return
        val combinedText = sharedViewModel.joinWithNewline(
            leftHandText,
            rightHandText,
        )

        // Setting the text with BufferType.SPANNABLE makes TextView keep a Spannable copy, which
        // the cast on the next line relies on; a plain setText could make that cast fail.
        subtitleView.setText(combinedText, TextView.BufferType.SPANNABLE)

        // Styling is applied in place to the view's own span buffer, using leftHandText to locate
        // the part of combinedText to style and gray_2 as the color.
        val spannable = subtitleView.text as Spannable
        sharedViewModel.styleSpannable(
            spannable,
            leftHandText,
            combinedText,
            resources.getColor(R.color.gray_2),
        )
    }

    /**
     * Launches its own coroutine and hands the lockscreen container to one of two calls chosen by
     * shouldShow.
     */
    private fun enableDisableUI(shouldShow: Boolean) {
        lifecycleScope.launch {
            if (shouldShow) {
                o.E(getLockscreenContainer())
            } else {
                o.C(getLockscreenContainer())
            }
        }
    }

    /**
     * The lockscreen subtitle and switch always go the same way; either one is skipped if the
     * subclass returns null for it.
     */
    private fun checkVisibilityForShowOnLockscreenUI() {
        lifecycleScope.launch {
            if (settingsViewModel.shouldDisplayShowOnLockscreenUI()) {
                getLockscreenSubtitleView()?.let { o.E(it) }
                getLockscreenSwitch()?.let { o.E(it) }
            } else {
                getLockscreenSubtitleView()?.let { o.C(it) }
                getLockscreenSwitch()?.let { o.C(it) }
            }
        }
    }

    private fun setCurrentResourceDate() {
        lifecycleScope.launch {
            val statusView = getUpdateStatusView()
            // The unavailable string is passed in as a fallback; whatever getLastDownloadedAtText
            // returns is shown unchanged.
            val currentText = sharedViewModel.getLastDownloadedAtText(getString(R.string.settings_update_unavailable))
            statusView.text = currentText
        }
    }

    /**
     * The listener is set in apply before onResume calls showDialog, so clicks are handled from
     * the first display; each click launches on the activity's lifecycleScope, not the dialog's.
     */
    private fun getEulaPpDialogInstance(): ReactivationEulaPpDialogFragment =
        ReactivationEulaPpDialogFragment
            .fromArgs(
                ReactivationEulaPpDialogFragment.createArgs(
                    this,
                    source = ":LAUNCH_SOURCE_SETTING",
                ),
            ).apply {
                eulaPpClickListener =
                    object : OnTermsInteractionListener {
                        override fun onEulaClicked() {
                            this@BaseSettingActivity.lifecycleScope.launch {
                                openEulaUrl()
                            }
                        }

                        override fun onPpClicked() {
                            this@BaseSettingActivity.lifecycleScope.launch {
                                openPpUrl()
                            }
                        }
                    }
            }

    private fun setGlanceTurnOnSubtitleText() {
        lifecycleScope.launch {
            val formatString = getString(R.string.settings_glance_sub_title)
            val eulaUrl = sharedViewModel.getRegionLocaleKey()
            val ppUrl = sharedViewModel.getRegionLocaleLabel()
            // The first format argument is the region key and the second the region label, each
            // with ":LAUNCH_SOURCE_SETTING" appended; openEulaUrl and openPpUrl use the same
            // values without the suffix.
            val text = String.format(formatString, eulaUrl + ":LAUNCH_SOURCE_SETTING", ppUrl + ":LAUNCH_SOURCE_SETTING")
            // The text is HTML; LinkMovementMethod makes its EULA and privacy policy links clickable.
            getTurnOnSubtitleView()?.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
            getTurnOnSubtitleView()?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Parses the region key as a Uri and hands it to IntentLauncher; openPpUrl does the same with
     * the region label.
     */
    private fun openEulaUrl() {
        val eulaUrl = sharedViewModel.getRegionLocaleKey()
        IntentLauncher.launchUrl(this, Uri.parse(eulaUrl))
    }

    private fun openPpUrl() {
        val ppUrl = sharedViewModel.getRegionLocaleLabel()
        IntentLauncher.launchUrl(this, Uri.parse(ppUrl))
    }

    private fun keyguardCheck() {
        // recreate goes through onSaveInstanceState and onCreate again, so a pending dialog
        // relaunch survives it.
        recreate()
    }

    /**
     * Two checks run in order: the view model check first, then NetworkHelper; each failure shows
     * its own message and stops, and only when both pass is content fetched and the UI updated.
     */
    fun checkForUpdates() {
        lifecycleScope.launch {
            if (!sharedViewModel.checkForInternetConnection()) {
                PictorialLogger.logDebug(BASE_SETTING_TAG, "checkForUpdates, GlanceSdk not initialized")
                val statusText = getString(R.string.settings_update_unavailable)
                o.F(this@BaseSettingActivity, statusText)
                return@launch
            }
            if (NetworkHelper.hasInternetConnection(this@BaseSettingActivity)) {
                sharedViewModel.fetchContent()
                updateUiOnSync()
            } else {
                val statusText = getString(R.string.settings_internet_connection)
                o.F(this@BaseSettingActivity, statusText)
            }
        }
    }

    /**
     * The check-updates view is passed to o.C at the start and to o.E at the end, with the status
     * text set to updating in between, then one result message, completed or unavailable, is shown
     * depending on checkIfContentIsUpdated.
     */
    private fun updateUiOnSync() {
        lifecycleScope.launch {
            getCheckUpdatesView()?.let { o.C(it) }
            getUpdateStatusView()?.text = getString(R.string.settings_updating)
            // The mobile-data message is shown in addition to the result message, not instead of
            // it.
            if (sharedViewModel.isConnectedToMobileData()) {
                val mobileDataStatus = getString(R.string.settings_mobile_data_connection)
                o.F(this@BaseSettingActivity, mobileDataStatus)
            }
            if (sharedViewModel.checkIfContentIsUpdated()) {
                o.F(
                    this@BaseSettingActivity,
                    getString(R.string.settings_update_complete),
                )
            } else {
                o.F(
                    this@BaseSettingActivity,
                    getString(R.string.settings_update_unavailable),
                )
            }
            getCheckUpdatesView()?.let { o.E(it) }
            // Launches its own coroutine, so the updating text is replaced by the last-download
            // text once that coroutine runs.
            setCurrentResourceDate()
        }
    }

    companion object {
        const val BASE_SETTING_TAG = "BaseBaseSettingActivity"
    }

    fun triggerGlanceStateChangeFlow(isEnabled: Boolean) {
        lifecycleScope.launch {
            // Set before updateGlanceStatus so the view model sees the flag during the update; a
            // null launchSource falls back to "Settings".
            settingsViewModel.stateChangeTriggered = true
            settingsViewModel.updateGlanceStatus(settingsViewModel.launchSource ?: "Settings", isEnabled)

            // When Glance ends up enabled but show-on-lockscreen is off, the lockscreen switch is
            // checked and the method returns, skipping the UI refresh below; setting isChecked
            // notifies any listener attached to that switch.
            if (settingsViewModel.isGlanceEnabled() && !settingsViewModel.isShowOnLockscreenEnabled()) {
                getLockscreenSwitch()?.isChecked = true
                return@launch
            }
            enableDisableUI(settingsViewModel.isGlanceEnabled())
            checkVisibilityForShowOnLockscreenUI()
        }
    }
}
