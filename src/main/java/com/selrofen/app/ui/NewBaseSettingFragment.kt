/*
 * Serves as the base for settings screens. It inflates a view binding through the constructor
 * lambda, then on view creation registers LiveData observers, fills the text views and wires the
 * click handlers. Subclasses supply the concrete views through abstract and open properties, and
 * they react through empty hook methods. Three activity-scoped view models share state with the
 * host activity: the lockscreen toggle listener writes into them and the observers react to the
 * changes. A reactivation EULA dialog is dismissed on pause and shown again on resume, with the
 * consentChecked flag in SharedViewModel carrying the state between the two.
 */
package com.selrofen.app.ui

import com.selrofen.internet.ui.AboutActivity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.coui.appcompat.widget.COUISwitch
import com.selrofen.app.ui.deactivation.EditCategoryActivity
import com.selrofen.app.ui.viewmodel.AppViewModel
import com.selrofen.app.WebViewActivity
import com.selrofen.ui.R
import com.selrofen.ui.reactivation.ReactivationEulaPpDialogFragment
import com.selrofen.ui.viewmodel.SettingsViewModel
import com.selrofen.ui.viewmodel.SharedViewModel
import com.selrofen.utils.PictorialLogger
import com.selrofen.utils.helper.WindowUiHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Covers the deprecated Resources.getColor(int) call used in setSpannableSubtitle.
 */
@Suppress("DEPRECATION")
abstract class NewBaseSettingFragment<VB : ViewBinding>(
    private val inflateBinding: (LayoutInflater, ViewGroup?, Boolean) -> VB?
) : Fragment() {

    /**
     * Scoped to the activity, so sibling fragments in the same activity get the same instance. It
     * is open so a subclass can supply a different one.
     */
    protected open val settingsViewModel by activityViewModels<SettingsViewModel>()
    protected val sharedViewModel by activityViewModels<SharedViewModel>()
    protected val appViewModel by activityViewModels<AppViewModel>()


    /**
     * Non-null only between onCreateView and onDestroyView, and only if the inflate lambda
     * returned a binding.
     */
    protected var binding: VB? = null
    /**
     * Created on first use, which is the lockscreen refresh in onResume.
     */
    private val viewHelper by lazy { WindowUiHelper() }

    /**
     * Set to true only by lockscreenCheckedListener. Until then, values arriving on
     * glanceEnabledState do not trigger prepareDataUtils.
     */
    protected var hasUserToggledLockscreen: Boolean = false
    /**
     * Holds the dialog most recently created by showEulaDialog. onPause clears it.
     */
    private var eulaDialog: ReactivationEulaPpDialogFragment? = null


    // region Abstract views
    protected abstract val languagesCategoriesView: AppCompatTextView?
    protected abstract val resourceDateView: AppCompatTextView?
    protected abstract val contentLayout: ConstraintLayout?
    protected abstract val helpIconView: AppCompatImageView?
    protected abstract val updateContentView: AppCompatTextView?
    protected abstract val showOnLockscreenSwitch: COUISwitch?
    protected abstract val checkUpdateView: AppCompatTextView?

    protected open val glanceSubtitleView: AppCompatTextView? get() = null
    /**
     * Optional views default to null. Every use goes through a safe call, so a subclass that lacks
     * the view simply skips that setup.
     */
    protected open val privacyView: AppCompatTextView? get() = null
    protected open val termsAndConditionsView: AppCompatTextView? get() = null
    protected open val lockscreenToggle: CompoundButton? get() = null

    // endregion

    // region Lifecycle hooks
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passes false because the Fragment adds the returned root to the container itself.
        binding = inflateBinding(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here so that it does not
        // keep the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers go first because they use viewLifecycleOwner, which is only valid once the
        // view exists. The UI and click setup follow.
        observeLiveData()
        setupUi()
        setupClickListeners()
    }

    /**
     * Dismisses the reactivation EULA dialog if it is currently shown
     * and marks it to be shown again when the fragment resumes.
     */
    override fun onPause() {
        // Retrieve the local EULA dialog instance
        val dialog = eulaDialog

        // If the dialog exists and is currently attached & not in removing process,
        if (dialog != null && dialog.isAdded && !dialog.isRemoving) {
            // Marks consent as pending so that the next onResume shows the dialog again.
            sharedViewModel.consentChecked = true
            // Dismiss the dialog
            dialog.dismissDialog()
        }

        // Clear the dialog reference
        eulaDialog = null

        // The dialog is dismissed and the reference cleared before the superclass pause runs.
        super.onPause()
    }

    /**
     * Handles the resume state of the fragment.
     *
     * - If the reactivation state is active, refreshes the lockscreen toggle state.
     * - Otherwise records the "isResumed" state in [sharedViewModel].
     * - Re-displays the EULA dialog if consent is pending.
     */
    @Suppress("DEPRECATION")
    override fun onResume() {
        // Everything after this runs in a coroutine, so the refresh and the dialog reopening
        // happen after the superclass resume has finished.
        super.onResume()

        // Use lifecycleScope to safely handle coroutine operations tied to fragment lifecycle
        lifecycleScope.launch {

            // If reactivation state is currently true
            if (sharedViewModel.reactivationState.value == true) {

                // Apply current "Show on Lockscreen" state (from AppViewModel) to the toggle
                viewHelper.setCheckedSilently(
                    lockscreenToggle,
                    appViewModel.isGlanceSwitchOn(),
                    onCheckedChangeListener = lockscreenCheckedListener
                )
                // The hook fires only in the reactivation branch, after the toggle has been set
                // without notifying the listener.
                onSettingsRefreshed()
            } else {
                // Otherwise record the resumed state in SharedViewModel
                sharedViewModel.savedStateHandle["isResumed"] = true
            }

            // If consent flag is true and consent flow is enabled, show EULA dialog again
            if (sharedViewModel.consentChecked && sharedViewModel.isConsentFlowEnabled()) {
                // Reset the consent flag before showing the dialog
                sharedViewModel.consentChecked = false
                // Display EULA/PP (Terms & Privacy Policy) dialog again for user acknowledgment
                showEulaDialog()
            }
        }
    }
    // endregion


    // region EULA
    fun showEulaDialog() {
        //Dismiss Old dialog
        eulaDialog?.dismissDialog()

        // Without a context the arguments stay null and newInstance receives null.
        val arguments = context?.let {
            ReactivationEulaPpDialogFragment.createArguments(
                it,
                null,
                null,
                ":LAUNCH_SOURCE_SETTING",
                null
            )
        }
        // The listener gets this fragment so it can call back into it.
        eulaDialog = ReactivationEulaPpDialogFragment.newInstance(arguments).apply {
            listener = NewBaseSettingEulaListener(this@NewBaseSettingFragment)
        }
        // When no activity is attached, the dialog is still stored in eulaDialog but is not shown.
        activity?.let { eulaDialog?.showDialog(it) }
    }
    // endregion

    // region Observers
    protected open fun observeLiveData() {
        // Each emitted status is first written back to SharedViewModel and then passed to the
        // onToggleStateChanged hook.
        sharedViewModel.mobileUpdateState.observe(viewLifecycleOwner) { status ->
            sharedViewModel.updateMobileUpdateStatus(status)
            onToggleStateChanged(status)
        }

        // Prepares data once the user has toggled the lockscreen setting
        settingsViewModel.glanceEnabledState.observe(viewLifecycleOwner) { status ->
            if (hasUserToggledLockscreen) {
                // A value that arrives before any user toggle is ignored.
                settingsViewModel.prepareDataUtils()
            }
        }

        // Runs the pre-toggle hook, updates the lockscreen state and reports the glance status.
        // onSettingsRefreshed may run before updateGlanceStatus finishes if that call suspends.
        appViewModel.lockscreenState.observe(viewLifecycleOwner) { isChecked ->
            onBeforeSettingToggle()
            appViewModel.updateShowOnLockscreenState()
            lifecycleScope.launch {
                val referrer = appViewModel.referrer
                // For example, a null referrer sends "Settings" as the source.
                val source = referrer ?: SOURCE_SETTING
                // A null emission counts as unchecked.
                appViewModel.updateGlanceStatus(source, isChecked == true)
            }
            onSettingsRefreshed()
        }
    }

    protected open fun onSettingsRefreshed() {
        // Default implementation does nothing
    }

    protected open fun onBeforeSettingToggle() {
        // Default implementation does nothing
    }

    protected open fun onToggleStateChanged(isEnabled: Boolean) {
        // Default implementation does nothing
    }

    /**
     * Returns the Job so a caller could cancel it. setupTextViews ignores it.
     */
    protected open fun startGlanceSubtitleUpdate(): Job = lifecycleScope.launch {
        val rawSubtitle = getString(R.string.settings_glance_sub_title)

        // The same suffix is appended to both the key and the label.
        val regionLocaleKey = sharedViewModel.getRegionLocaleKey() + ":LAUNCH_SOURCE_SETTING"
        val regionLocaleLabel = sharedViewModel.getRegionLocaleLabel() + ":LAUNCH_SOURCE_SETTING"

        // Fills the resource's format placeholders with the key first and the label second.
        val formattedSubtitle = String.format(
            rawSubtitle,
            regionLocaleKey,
            regionLocaleLabel
        )

        // Apply HTML-formatted text to subtitle view
        glanceSubtitleView?.apply {
            // Compact mode parses the HTML, and LinkMovementMethod makes any links in the result
            // clickable.
            text = HtmlCompat.fromHtml(formattedSubtitle, HtmlCompat.FROM_HTML_MODE_COMPACT)
            movementMethod = LinkMovementMethod.getInstance()
        }

    }

    // endregion

    protected open fun onLockscreenSettingChanged(isEnabled: Boolean) {
        // Default implementation does nothing
    }

    /**
     * Joins the title and subtitle on two lines and lets SharedViewModel style the title part. A
     * null target view means nothing happens.
     */
    private fun setSpannableSubtitle(title: String, subtitle: String, targetView: AppCompatTextView?) {
        targetView ?: return
        val textView = targetView
        val combined = sharedViewModel.joinWithNewline(title, subtitle)
        textView.setText(combined, TextView.BufferType.SPANNABLE)
        // The cast holds because the text was set with BufferType.SPANNABLE just above.
        sharedViewModel.styleSpannable(textView.text as Spannable, title, combined, resources.getColor(R.color.gray_2))
    }

    /**
     * Starts the async subtitle, then sets the two title and subtitle pairs, and finally decides
     * asynchronously whether the terms view is visible.
     */
    protected open fun setupTextViews() {
        startGlanceSubtitleUpdate()

        // Languages & Categories
        setSpannableSubtitle(
            getString(R.string.settings_languages_categories),
            getString(R.string.settings_languages_categories_sub_title),
            languagesCategoriesView
        )

        // Update Content
        setSpannableSubtitle(
            getString(R.string.settings_update_content_title),
            getString(R.string.settings_update_content_sub_title),
            updateContentView
        )

        // Show on Lockscreen texts are resolved but not displayed
        getString(R.string.settings_show_on_ls)
        getString(R.string.settings_show_on_ls_sub_title)

        updateTermsVisibility()
    }

    /**
     * A listener is attached only to views the subclass actually provides.
     */
    protected open fun setupClickListeners() {
        languagesCategoriesView?.setOnClickListener {
            navigateToRefine()
        }
        checkUpdateView?.setOnClickListener {
            checkUpdate()
        }
        privacyView?.setOnClickListener {
            navigateToPrivacyPolicy()
        }

        helpIconView?.setOnClickListener {
            openAboutPage()
        }
        updateContentView?.setOnClickListener {
            // Tapping the update-content text flips the lockscreen switch, as populateTvText does
            // below.
            populateTvText()
        }
    }

    protected open fun setupUi() {
        setupTextViews()
        // The resource date needs a suspend call, so it fills in after setupUi returns.
        lifecycleScope.launch {
            setCurrentResourceDate()
        }
    }

    /**
     * The unavailable text is passed along, presumably for the view model to use when no download
     * date is known.
     */
    private suspend fun setCurrentResourceDate() {
        resourceDateView?.let { view ->
            view.text = sharedViewModel.getLastDownloadedAtText(getString(R.string.settings_update_unavailable))
        }
    }

    protected open fun updateTermsVisibility() {
        termsAndConditionsView?.let { view ->
            lifecycleScope.launch {
                // The view keeps its layout visibility until this coroutine decides between
                // VISIBLE and GONE.
                if (sharedViewModel.isConsentFlowEnabled()) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            }
        }
    }




    /**
     * Shows or hides the content layout.
     */
    private fun enableDisableUI(shouldDisplayShowOnLockscreenSwitch: Boolean) {
        // When true, the content layout becomes VISIBLE; otherwise it becomes GONE and takes no
        // space.
        lifecycleScope.launch {
            if (shouldDisplayShowOnLockscreenSwitch) {
                contentLayout?.let { it.visibility = View.VISIBLE }
            } else {
                contentLayout?.let { it.visibility = View.GONE }
            }
        }
    }

    private fun checkVisibilityForShowOnLockscreenUI() {
        lifecycleScope.launch {
            settingsViewModel.shouldDisplayShowOnLockscreenUI()
        }
    }

    private fun checkUpdate() {
        checkForUpdates(sharedViewModel)
    }

    /**
     * Checks run in order: SDK initialized, then a context, then connectivity. Failing any of them
     * stops the update, with a toast for the SDK and connectivity failures. On success, the check
     * button is hidden while content is fetched, then toasts report the result, the button comes
     * back and the date is refreshed.
     */
    private fun checkForUpdates(sharedViewModel: SharedViewModel) {
        lifecycleScope.launch {
            if (!sharedViewModel.isGlanceSdkInitialized()) {
                PictorialLogger.logDebug(TAG, "checkForUpdates, GlanceSdk not initialized")
                showToast(getString(R.string.settings_update_unavailable))
                return@launch
            }
            // If the fragment is detached, the coroutine ends silently.
            val context = this@NewBaseSettingFragment.context ?: return@launch
            if (!sharedViewModel.hasInternetConnection(context)) {
                Toast.makeText(context, getString(R.string.settings_internet_connection), Toast.LENGTH_SHORT).show()
                return@launch
            }
            // Check for updates...
            checkCheckUpdateViewState()
            sharedViewModel.fetchContent()
            // This runs in a second coroutine started after fetchContent returns, so it reads the
            // post-fetch state.
            lifecycleScope.launch {
                // On mobile data both toasts appear: first the mobile-data notice, then either
                // complete or unavailable.
                if (sharedViewModel.isConnectedToMobileData()) showToast(getString(R.string.settings_mobile_data_connection))
                if (sharedViewModel.checkIfContentIsUpdated()) showToast(getString(R.string.settings_update_complete))
                else showToast(getString(R.string.settings_update_unavailable))
                // Restores the button that checkCheckUpdateViewState hid.
                checkUpdateView?.let { it.visibility = View.VISIBLE }
                lifecycleScope.launch { setCurrentResourceDate() }
            }
        }
    }

    /**
     * While updating, the check button is GONE and the date view shows the updating text.
     */
    private fun checkCheckUpdateViewState() {
        checkUpdateView?.let { it.visibility = View.GONE }
        resourceDateView?.setText(getString(R.string.settings_updating))
    }

    private fun navigateToRefine() {
        context?.let { startActivity(Intent(it, EditCategoryActivity::class.java)) }
    }

    private fun navigateToPrivacyPolicy() {
        // The action string tells WebViewActivity which page to open.
        context?.let { startActivity(Intent(it, WebViewActivity::class.java).setAction("glance.action.privacy")) }
    }

    /** The text beside the show-on-lock-screen switch flips the switch. */
    private fun populateTvText() {
        // Setting isChecked fires whatever change listener the switch currently has.
        showOnLockscreenSwitch?.let { it.isChecked = !it.isChecked }
    }

    protected open fun openAboutPage() {
        context?.let { startActivity(Intent(it, AboutActivity::class.java)) }
    }

    /**
     * Posts through lifecycleScope. When no context is attached, no toast appears.
     */
    private fun showToast(message: String) {
        lifecycleScope.launch {
            context?.let {
                Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Lazy, so every access returns the same listener instance, including the one onResume passes
     * to setCheckedSilently.
     */
    val lockscreenCheckedListener by lazy {
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch {
                hasUserToggledLockscreen = true
                appViewModel.lockscreenToggleChecked = isChecked
                // Re-evaluated on every toggle. For user type 2, the value goes to
                // glanceEnabledState, whose observer then calls prepareDataUtils because the flag
                // above is now true. Other users have the value written as the mobile data state.
                appViewModel.cachedGlanceEnabled = appViewModel.isUserType2()
                if(appViewModel.cachedGlanceEnabled) {
                    settingsViewModel.glanceEnabledState.value = isChecked
                }else {
                    sharedViewModel.setMobileDataState(isChecked)
                }
            }
        }
    }

    companion object {
        /**
         * Tag used for debug logging.
         */
        private const val TAG = "NewBaseSettingFragment"
        /**
         * Source reported to updateGlanceStatus when appViewModel.referrer is null.
         */
        private const val SOURCE_SETTING = "Settings"
    }
}
