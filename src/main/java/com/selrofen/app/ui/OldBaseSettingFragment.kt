/*
 * Provides a base settings screen whose subclasses supply a binding inflater and the concrete
 * views. It wires those views to three activity-scoped view models. onCreateView inflates the
 * binding, and onViewCreated registers observers, fills the text rows and attaches click
 * listeners, in that order. onResume re-reads the stored switch states only when the reactivation
 * flag is true; otherwise it records "isResumed" in the shared saved state. An update check runs
 * from a tap: SDK, context and connectivity guards, then fetchContent, then updateUiOnSync, which
 * toasts the outcome and refreshes the last-download text.
 */
package com.selrofen.app.ui

import com.selrofen.internet.ui.AboutActivity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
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
import com.selrofen.ui.R.color as ColorRes
import com.selrofen.ui.R.string as StringRes
import com.selrofen.ui.viewmodel.SettingsViewModel
import com.selrofen.ui.viewmodel.SharedViewModel
import com.selrofen.utils.PictorialLogger
import com.selrofen.utils.helper.WindowUiHelper
import android.widget.Toast
import com.selrofen.app.WebViewActivity
import kotlinx.coroutines.launch

/**
 * The inflate function is called with attachToParent false and must return the subclass's binding
 * type.
 */
abstract class OldBaseSettingFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so reads outside that window see null.
     */
    var binding: VB? = null

    val sharedViewModel: SharedViewModel by activityViewModels()
    protected open val settingsViewModel: SettingsViewModel by activityViewModels()
    protected val appViewModel: AppViewModel by activityViewModels()
    private val viewHelper: WindowUiHelper by lazy { WindowUiHelper() }
    /**
     * Lazy, so every use gets one listener instance, including the one passed to
     * setCheckedSilently in onResume. A change both marks settingsViewModel.pendingUpdate and
     * forwards the value to the shared mobile data state.
     */
    internal val turnOnCheckedListener by lazy {
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            settingsViewModel.pendingUpdate = isChecked
            sharedViewModel.setMobileDataState(isChecked)
        }
    }
    /**
     * Writing glanceEnabledState triggers the observer in observeLiveData, which calls
     * prepareDataUtils.
     */
    internal val showOnLSCheckedListener by lazy {
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            settingsViewModel.glanceEnabledState.value = isChecked
        }
    }

    /**
     * If the fragment has no context when the coroutine runs, no toast is shown.
     */
    private fun showToast(message: String) {
        lifecycleScope.launch { context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() } }
    }

    /**
     * Flipping isChecked fires whatever change listener the switch holds, so a row tap behaves
     * like tapping the switch itself.
     */
    private fun toggleChecked(switch: CompoundButton) {
        switch.isChecked = !switch.isChecked
    }

    /**
     * The label and the switch are always shown or hidden together, based on
     * shouldDisplayShowOnLockscreenUI.
     */
    internal fun checkVisibilityForShowOnLockscreenUI() {
        lifecycleScope.launch {
            if (settingsViewModel.shouldDisplayShowOnLockscreenUI()) {
                showOnLockscreenView?.visibility = View.VISIBLE
                showOnLockscreenSwitch?.visibility = View.VISIBLE
            } else {
                showOnLockscreenView?.visibility = View.GONE
                showOnLockscreenSwitch?.visibility = View.GONE
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden lockscreen container takes no layout space.
     */
    internal fun enableDisableUI(shouldShow: Boolean) {
        lifecycleScope.launch {
            lockscreenContainer?.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * Hook run from the mobileUpdateState observer, after the shared view model is updated. The
     * parameter carries the new enabled value.
     */
    protected open fun onEnabledChanged(newName: Boolean) {}

    abstract val currentResourceView: AppCompatTextView?
    abstract val checkUpdatesView: AppCompatTextView?
    abstract val updateStatusView: AppCompatTextView?
    open val optionalSubtitleView: AppCompatTextView?
        get() = null
    abstract val languagesCategoriesView: AppCompatTextView?
    abstract val updateContentView: AppCompatTextView?
    abstract val showOnLockscreenView: AppCompatTextView?
    abstract val aboutIcon: AppCompatImageView?
    abstract val updateSwitch: COUISwitch?
    abstract val turnOnSwitch: COUISwitch?
    abstract val showOnLockscreenSwitch: COUISwitch?
    abstract val lockscreenContainer: ConstraintLayout?
    open val glanceTurnOnSubtitleView: AppCompatTextView?
        get() = null

    /**
     * Final, so every subclass goes through the binding inflater. Returns null if the inflater
     * somehow leaves binding unset.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Dropping the binding here keeps the fragment from holding view references after its view is
     * destroyed.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * A true reactivation state means the settings may have changed elsewhere. Both switches are
     * re-set from storage through the helper, each with its own listener, then the container and
     * lockscreen row visibility are recomputed. Any other state, including null, only sets
     * "isResumed" to true. The languages row click resets that flag to false.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            if (sharedViewModel.reactivationState.value == true) {
                viewHelper.setCheckedSilently(
                    turnOnSwitch,
                    appViewModel.isGlanceEnabled(), turnOnCheckedListener
                )

                viewHelper.setCheckedSilently(
                    showOnLockscreenSwitch,
                    settingsViewModel.isShowOnLockscreenEnabled(),
                    showOnLSCheckedListener
                )

                enableDisableUI(appViewModel.isGlanceEnabled())
                checkVisibilityForShowOnLockscreenUI()
            } else sharedViewModel.savedStateHandle["isResumed"] = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before text setup and click wiring, so LiveData values
        // delivered on registration reach the hooks first.
        observeLiveData()
        setupTextViews()
        setClickListeners()
    }

    protected open fun openAboutPage() {
        context?.let { safeContext ->
            startActivity(Intent(safeContext, AboutActivity::class.java))
        }
    }

    protected open fun observeLiveData() {
        // Each emission is copied into the mobile update status before onEnabledChanged sees it.
        sharedViewModel.mobileUpdateState.observe(viewLifecycleOwner) { isEnabled ->
            sharedViewModel.updateMobileUpdateStatus(isEnabled)
            onEnabledChanged(isEnabled)
        }

        with(settingsViewModel) {
            glanceEnabledState.observe(viewLifecycleOwner) {
                prepareDataUtils()
            }
        }
    }

    /**
     * Opens the URL inside the app's WebViewActivity under the "webUrl" extra rather than an
     * external browser.
     */
    protected fun openUrl(url: String) {
        context?.let { safeContext ->
            startActivity(Intent(safeContext, WebViewActivity::class.java).putExtra("webUrl", url))
        }
    }

    protected open fun setClickListeners() {
        // Clears "isResumed" before leaving for EditCategoryActivity, so onResume can tell that
        // the fragment was left.
        languagesCategoriesView?.setOnClickListener {
            sharedViewModel.savedStateHandle["isResumed"] = false
            context?.let { startActivity(Intent(it, EditCategoryActivity::class.java)) }
        }

        aboutIcon?.setOnClickListener {
            openAboutPage()
        }

        // This view and updateContentView both start the same update check.
        checkUpdatesView?.setOnClickListener {
            checkForUpdates()
        }

        updateContentView?.setOnClickListener {
            checkForUpdates()
        }

        showOnLockscreenView?.setOnClickListener {
            // Does nothing when the subclass supplies no lockscreen switch.
            toggleChecked(showOnLockscreenSwitch ?: return@setOnClickListener)
        }
    }

    protected open fun setGlanceTurnOnSubtitleText() {
        lifecycleScope.launch {
            // The subtitle format string gets two arguments, the region locale key and the region
            // locale label, each suffixed with ":LAUNCH_SOURCE_SETTING". The result is parsed as
            // HTML in compact mode, and LinkMovementMethod makes any links in it tappable.
            val text = String.format(
                getString(StringRes.settings_glance_sub_title),
                sharedViewModel.getRegionLocaleKey() + ":LAUNCH_SOURCE_SETTING",
                sharedViewModel.getRegionLocaleLabel() + ":LAUNCH_SOURCE_SETTING"
            )
            glanceTurnOnSubtitleView?.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
            glanceTurnOnSubtitleView?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    protected open fun setupTextViews() {
        // Each row combines a title and a subtitle string; views the subclass leaves null are
        // skipped inside setHighlightedText.
        setGlanceTurnOnSubtitleText()
        val languageTitle = getString(StringRes.settings_languages_categories)
        val languageSubtitle =
            getString(StringRes.settings_languages_categories_sub_title)
        setHighlightedText(languageTitle, languageSubtitle, languagesCategoriesView)
        val updateContentTitle = getString(StringRes.settings_update_content_title)
        val updateContentSubtitle = getString(StringRes.settings_update_content_sub_title)
        setHighlightedText(updateContentTitle, updateContentSubtitle, updateContentView)
        val showOnLSTitle = getString(StringRes.settings_show_on_ls)
        val showOnLSSubtitle = getString(StringRes.settings_show_on_ls_sub_title)
        setHighlightedText(showOnLSTitle, showOnLSSubtitle, showOnLockscreenView)
        setCurrentResourceDate()
    }

    private fun setHighlightedText(
        mainText: String, highlightedText: String, textView: AppCompatTextView?
    ) {
        if (textView == null) return

        val combinedText = sharedViewModel.joinWithNewline(mainText, highlightedText)

        // Setting the text with BufferType.SPANNABLE is what makes the cast to Spannable below
        // valid; a plain buffer would fail that cast.
        val spannable = textView.let {
            it.setText(combinedText, TextView.BufferType.SPANNABLE)
            it.text as Spannable
        }

        // styleSpannable receives the main text, the combined text and the gray_2 color so it can
        // style the parts within the combined string.
        sharedViewModel.styleSpannable(
            spannable, mainText, combinedText,
            resources.getColor(ColorRes.gray_2)
        )
    }

    private fun setCurrentResourceDate() {
        lifecycleScope.launch {
            // The settings_update_unavailable string is passed as the fallback for
            // getLastDownloadedAtText.
            currentResourceView?.text = sharedViewModel.getLastDownloadedAtText(getString(StringRes.settings_update_unavailable))
        }
    }

    private fun updateUiOnSync() {
        // The status view is hidden and "updating" text shown while the checks run. The mobile
        // data warning can precede the result toast, so two toasts may queue. The status view and
        // the real date are restored afterwards.
        lifecycleScope.launch {
            updateStatusView?.visibility = View.GONE
            currentResourceView?.text = getString(StringRes.settings_updating)

            if (sharedViewModel.isConnectedToMobileData()) {
                showToast(
                    getString(StringRes.settings_mobile_data_connection)
                )
            }

            if (sharedViewModel.checkIfContentIsUpdated()) {
                showToast(
                    getString(StringRes.settings_update_complete)
                )
            } else {
                showToast(
                    getString(StringRes.settings_update_unavailable)
                )
            }

            updateStatusView?.visibility = View.VISIBLE
            setCurrentResourceDate()
        }
    }

    /**
     * Runs in the view lifecycle scope, so the check stops with the view. The guards run in order
     * (SDK initialized, context present, internet available), and any failure shows a toast
     * instead of fetching. updateUiOnSync starts only after fetchContent returns.
     */
    private fun checkForUpdates() {
        with(sharedViewModel) {
            viewLifecycleOwner.lifecycleScope.launch {
                if (!isGlanceSdkInitialized()) {
                    PictorialLogger.logDebug("OldBaseSettingFragment", "checkForUpdates, GlanceSdk not initialized")
                    showToast(getString(StringRes.settings_update_unavailable))
                    return@launch
                }
                val localContext = context ?: return@launch
                if (hasInternetConnection(localContext)) {
                    fetchContent()
                    updateUiOnSync()
                } else showToast(getString(StringRes.settings_internet_connection))
            }
        }
    }
}
