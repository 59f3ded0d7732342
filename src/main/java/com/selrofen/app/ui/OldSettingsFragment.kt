/*
 * Runs a settings screen that points the base settings fragment's abstract view roles at this
 * layout's binding and keeps them in step with system settings and consent state. When the view is
 * created, it stores the referrer, registers two ContentObservers on Settings.System keys, syncs
 * mobile-data support and runs SwitchStateUpdater. onPause dismisses any open EULA dialog and sets
 * sharedViewModel.consentChecked, and onResume reads that flag to show the dialog again. onDestroy
 * clears the viewModelStore and unregisters both observers.
 */
package com.selrofen.app.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.coui.appcompat.widget.COUISwitch
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.selrofen.data.PictorialSettings
import com.selrofen.updatemanager.UpdateManager
import com.selrofen.StringResources
import com.selrofen.app.ui.viewmodel.AppViewModel
import com.selrofen.databinding.FragSettingOldBinding
import com.selrofen.ui.reactivation.ReactivationEulaPpDialogFragment
import com.selrofen.ui.viewmodel.SharedViewModel
import com.selrofen.utils.PictorialLogger
import kotlinx.coroutines.launch

class OldSettingsFragment :
    OldBaseSettingFragment<FragSettingOldBinding>(FragSettingOldBinding::inflate) {

    /**
     * Holds the dialog that showReactivationEulaDialog shows. onPause sets it back to null, so
     * onResume always builds a new instance.
     */
    private var eulaPpDialog: ReactivationEulaPpDialogFragment? = null
    /**
     * Both observers are assigned inside a coroutine in registerContentObserver. They stay null
     * until that coroutine runs, so onDestroy checks them before unregistering.
     */
    private var turnOnObserver: ContentObserver? = null
    private var autoPlayObserver: ContentObserver? = null

    /**
     * Returns appViewModel on each access, so the base class and this fragment work with the same
     * instance.
     */
    public override val settingsViewModel: AppViewModel get() = appViewModel

    override fun onEnabledChanged(enabled: Boolean) {
        appViewModel.updateMobileUpdateStatus(enabled)
    }

    /**
     * Each view property below returns null whenever binding is null. For example,
     * settingsItem.title serves as the optional subtitle.
     */
    override val optionalSubtitleView: AppCompatTextView?
        get() = binding?.settingsItem?.title

    override val glanceTurnOnSubtitleView: AppCompatTextView?
        get() = binding?.glanceTurnOnSubtitle

    override val languagesCategoriesView: AppCompatTextView?
        get() = binding?.settingsItem?.label

    override val currentResourceView: AppCompatTextView?
        get() = binding?.settingsItem?.caption

    override val showOnLockscreenSwitch: COUISwitch?
        get() = binding?.settingsItem?.primarySwitch

    override val showOnLockscreenView: AppCompatTextView?
        get() = binding?.settingsItem?.badge

    override val lockscreenContainer: ConstraintLayout?
        get() = binding?.settingsItem?.contentLayout

    override val aboutIcon: AppCompatImageView?
        get() = binding?.toolbar?.helpIcon

    override val turnOnSwitch: COUISwitch?
        get() = binding?.turnOnSwitch

    override val checkUpdatesView: AppCompatTextView?
        get() = binding?.checkUpdates

    override val updateSwitch: COUISwitch?
        get() = binding?.settingsItem?.secondarySwitch

    override val updateContentView: AppCompatTextView?
        get() = binding?.settingsItem?.footerText

    override val updateStatusView: AppCompatTextView?
        get() = binding?.settingsItem?.detailText

    override fun onDestroy() {
        super.onDestroy()
        // If clear throws IllegalStateException, the error is only logged, so the observer
        // unregistering below still runs.
        try {
            viewModelStore.clear()
        } catch (e: IllegalStateException) {
            PictorialLogger.logError(TAG, e.message)
        }
        turnOnObserver?.let {
            context?.contentResolver?.unregisterContentObserver(it)
        }
        autoPlayObserver?.let {
            context?.contentResolver?.unregisterContentObserver(it)
        }
    }

    override fun onPause() {
        // Only an attached dialog that is not already being removed is dismissed. Setting
        // consentChecked to true tells onResume to show it again.
        eulaPpDialog?.let { df ->
            if (df.isAdded && !df.isRemoving) {
                sharedViewModel.consentChecked = true
                df.dismissDialog()
            }
        }
        eulaPpDialog = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            if (!sharedViewModel.consentChecked) return@launch
            // The dialog was dismissed in onPause, so it is shown again here
            if (!sharedViewModel.isConsentFlowEnabled()) return@launch
            // The flag is reset before the dialog is shown, so a second resume without a pause in
            // between does not show it twice.
            sharedViewModel.consentChecked = false
            showReactivationEulaDialog(this@OldSettingsFragment)
        }
    }

    private fun showReactivationEulaDialog(fragment: OldSettingsFragment) {
        // Any earlier dialog is dismissed first, so the field only ever holds the newest instance.
        fragment.eulaPpDialog?.dismissDialog()
        // The bundle is null when the fragment has no context, and that null is passed straight to
        // newInstance.
        val bundle = fragment.context?.let {
            ReactivationEulaPpDialogFragment.createArguments(it, null, null, ":LAUNCH_SOURCE_SETTING", null)
        }
        fragment.eulaPpDialog = ReactivationEulaPpDialogFragment.newInstance(bundle).apply {
            // If the user agrees, the subtitle is refreshed. If the user declines, the turn-on
            // switch is unchecked.
            listener = ReactivationEulaPpDialogFragment.OnEulaResultListener { agreed ->
                if (agreed) {
                    fragment.setGlanceTurnOnSubtitleText()
                } else {
                    fragment.turnOnSwitch?.isChecked = false
                }
            }
        }
        // The dialog is shown only while the fragment is attached to an activity.
        fragment.activity?.let {
            fragment.eulaPpDialog?.showDialog(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The referrer is null when the arguments or the key are missing.
        settingsViewModel.referrer = arguments?.getString("referrer")
        registerContentObserver()
        checkForMobileDataUpdate()
        lifecycleScope.launch {
            SwitchStateUpdater(settingsViewModel, this@OldSettingsFragment).update()
        }
    }

    private fun registerContentObserver() {
        lifecycleScope.launch {
            // Using the main looper means every onChange runs on the main thread, where the views
            // are updated.
            val handler = Handler(Looper.getMainLooper())
            val turnOn = object : ContentObserver(handler) {
                override fun onChange(selfChange: Boolean) {
                    setGlanceTurnOnSubtitleText()
                }
            }
            val autoPlay = object : ContentObserver(handler) {
                override fun onChange(selfChange: Boolean) {
                    setupTextViews()
                }
            }
            // The observers are stored before they are registered, so onDestroy can find them to
            // unregister.
            turnOnObserver = turnOn
            autoPlayObserver = autoPlay
            context?.contentResolver?.let { resolver ->
                resolver.registerContentObserver(Settings.System.getUriFor(PictorialSettings.enablePlayKey), false, turnOn)
                resolver.registerContentObserver(Settings.System.getUriFor(PictorialSettings.autoPlayKey), false, autoPlay)
            }
        }
    }

    private fun checkForMobileDataUpdate() {
        lifecycleScope.launch {
            settingsViewModel.syncMobileDataPictorialSupport()
        }
    }

    override fun openAboutPage() {
        context?.let { startActivity(Intent(it, RealmeAboutActivity::class.java)) }
    }

    override fun observeLiveData() {
        // The fragment itself, not its view lifecycle, is the observer owner, so updates stop at
        // the fragment's own lifecycle.
        sharedViewModel.mobileDataState.observe(this) {
            setupTextViews()
            // The main switch's new state (pendingUpdate) goes to the SDK and SystemUI.
            updateGlanceStateOnSdk { }
        }
        super.observeLiveData()
    }

    override fun setGlanceTurnOnSubtitleText() {
        lifecycleScope.launch {
            // When the consent flow is enabled, a fixed global subtitle replaces the base class
            // text.
            if (!sharedViewModel.isConsentFlowEnabled()) {
                super.setGlanceTurnOnSubtitleText()
            } else {
                glanceTurnOnSubtitleView?.text = getString(StringResources.settings_glance_sub_title_global)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setClickListeners() {
        binding?.settingsItem?.status?.setOnClickListener {
            // The cast throws if the host activity is not an AppCompatActivity.
            UpdateManager(requireActivity() as AppCompatActivity).checkForUpdate()
        }
        binding?.settingsItem?.rating?.setOnClickListener {
            // Tapping the rating row toggles the lockscreen switch, the same as tapping the switch
            // itself.
            showOnLockscreenSwitch?.toggle()
        }
        binding?.settingsItem?.price?.setOnClickListener {
            showReactivationEulaDialog(this)
        }
        super.setClickListeners()
    }

    override fun setupTextViews() {
        val appViewModel = settingsViewModel
        lifecycleScope.launch {
            // The switch state is read inside a coroutine, so it is applied after setupTextViews
            // returns.
            updateSwitch?.isChecked = appViewModel.isUpdateOverMobileDataEnabled()
        }
        binding?.settingsItem?.run {
            lifecycleScope.launch {
                // The caption shows this app's own versionName, looked up through the package
                // manager.
                caption.text = root.context.packageManager.getPackageInfo(root.context.packageName, 0).versionName
            }
        }
        super.setupTextViews()
    }

    companion object {
        /**
         * Passed as the log tag when clearing the viewModelStore fails in onDestroy.
         */
        private const val TAG = "OldSettingsFragment"
    }
}
