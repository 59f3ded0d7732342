/*
 * Shows a bottom-sheet cookie consent screen in one of two layouts, picked by the host activity's
 * "source" intent extra: a disclaimer with accept and modify buttons, or a settings page with
 * first- and third-party switches. onCreate fetches the feature registry and the general prefs.
 * onViewCreated copies registry texts into fields and wires the buttons, and showSettingsLayout
 * reads those fields, so they must be filled before it runs. Button handlers write consent flags
 * to the config store, then submitConsent sends a "cookies" analytics event read back from that
 * store and closes through dismissFragment. The DPDA compliance flag changes which buttons, links
 * and switch behaviour appear in both layouts.
 */
package glance.ui.sdk.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selrofen.di.FeatureRegistryProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import glance.content.sdk.GlanceContentSdk
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.JsonSerializer
import glance.render.sdk.config.ConfigValues
import glance.render.sdk.extensions.setVisible
import glance.render.sdk.utils.ViewInsetsUtils
import glance.render.sdk.utils.WebUtils
import glance.sdk.analytics.eventbus.events.CookieFlowSdkExtras
import glance.sdk.analytics.eventbus.events.SdkEvent
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.DrawableRes
import glance.ui.sdk.LayoutIds
import glance.ui.sdk.SdkInjector
import glance.ui.sdk.StringResources
import glance.ui.sdk.activity.WebviewActivity
import glance.ui.sdk.databinding.CookiesConsentBinding
import glance.ui.sdk.bubbles.views.ActionDialogFragment
import javax.inject.Inject

class CookiesConsentDialogFragment : BottomSheetDialogFragment() {
    @Inject
    lateinit var uiConfigStore: ConfigValues
    /**
     * Set in onCreateView and null before it, which is why nearly every use goes through a safe
     * call.
     */
    var binding: CookiesConsentBinding? = null
    /**
     * These texts stay empty unless the registry supplies a non-null value. Most readers use them
     * only when non-empty, but settingsTitle is assigned to the title as is, even when empty.
     */
    var firstPartyText = ""
    var settingsTitle = ""
    var disclaimerText = ""
    var disclaimerFullText = ""
    var firstPartySubtitle = ""
    var clearCookiesText = ""
    var thirdPartySubtitle = ""
    var acceptButtonText = ""
    /**
     * Read from the "startSource" argument in onCreate, and null when there are no arguments.
     */
    var startSource: String? = null
    /**
     * Invoked with this fragment's dialog, but only on the ActionDialogFragment branch of
     * dismissFragment.
     */
    var dismissListener: DialogInterface.OnDismissListener? = null

    fun dismissFragment() {
        // opened from ActionDialogFragment
        if (startSource.equals(ActionDialogFragment.javaClass.name, false)) {
            childFragmentManager.popBackStack()
            dismissListener?.onDismiss(dialog)
        } else {
            // Ends the whole host task rather than just this sheet.
            activity?.finishAndRemoveTask()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the registry and the prefs come from the render config and are assigned here by
        // hand, so they are ready before onViewCreated reads them.
        val injector = SdkInjector.getInjector().renderConfig
        featureRegistry = FeatureRegistryProvider.provideFeatureRegistry(injector)
        uiConfigStore = injector.provideGeneralPrefs()
        startSource = this.arguments?.getString("startSource")
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutIds.fragment_cookies_consent, container, false)
        this.binding = CookiesConsentBinding.bind(view)
        // The non-null assertion holds because bind returned on the line above.
        ViewInsetsUtils.applyInsetsListenerRecursively(binding!!.root)
        return binding?.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.bottomSheet?.let { BottomSheetBehavior.from(it) }

        // Each registry value replaces its field only when non-null, so the layout's own text
        // remains otherwise.
        featureRegistry.cookiesUserConsentTitle.defaultValue?.let {
            firstPartyText = it
        }
        featureRegistry.cookiesUserConsentModifyTitle.defaultValue?.let {
            settingsTitle = it
        }
        // Switch labels go straight to the views instead of through fields.
        featureRegistry.cookiesUserConsentFirstPartyText.defaultValue?.let { text ->
            binding?.firstPartySwitch?.setText(text)
        }
        featureRegistry.cookiesUserConsentThirdPartyText.defaultValue?.let { text ->
            binding?.thirdPartySwitch?.setText(text)
        }
        featureRegistry.cookiesUserConsentAcceptButtonText.defaultValue?.let {
            disclaimerText = it
        }
        featureRegistry.cookiesUserConsentModifyButtonText.defaultValue?.let {
            disclaimerFullText = it
        }
        featureRegistry.cookiesUserConsentFirstPartyCookiesSubtitle.defaultValue?.let {
            firstPartySubtitle = it
        }
        featureRegistry.cookiesUserConsentClearAllButtonText.defaultValue?.let {
            clearCookiesText = it
        }
        featureRegistry.cookiesUserConsentSaveExitButtonText.defaultValue?.let {
            acceptButtonText = it
        }
        featureRegistry.cookiesUserConsentThirdPartyCookiesSubtitle.defaultValue?.let {
            thirdPartySubtitle = it
        }

        // Under DPDA compliance the first-party switch shows its image and cannot be toggled by
        // the user.
        if (featureRegistry.cookiesDpdaComplianceEnabled.isEnabled) {
            binding?.firstPartySwitch?.setImageAsVisible()
            binding?.firstPartySwitch?.setToggleable(false)
        }

        val source = activity?.intent?.getStringExtra("source")
        // Only the exact value "setting" selects the settings layout. Any other value, including
        // null, selects the disclaimer.
        val isSettingsLayout = source == "setting"
        if (isSettingsLayout) {
            // Stored consent presets the switch, but showSettingsLayout may then force it checked
            // when the first-party feature is on and DPDA is off.
            binding?.firstPartySwitch?.setChecked(uiConfigStore.isFirstPartyCookieEnabled)
            showSettingsLayout()
            binding?.run {
                thirdPartySwitch.setChecked(uiConfigStore.isThirdPartyCookiesEnabled)
                clearCookiesButton.visibility = View.GONE
                backToDisclaimer.setOnClickListener(CookiesConsentPrimaryClickListener(this@CookiesConsentDialogFragment))

                // With DPDA, acceptCookies is reused as a clear-all button with a gray outline.
                // Its click still goes to CookiesClearClickListener, set below with
                // isSettingsLayout true. Without DPDA, Not now closes the sheet without saving.
                if (featureRegistry.cookiesDpdaComplianceEnabled.isEnabled) {
                    cookiePolicyLink.setVisible()
                    cookiePolicyLink.setOnClickListener(CookiesConsentSecondaryClickListener(this@CookiesConsentDialogFragment))
                    acceptCookies.setVisible()
                    if (clearCookiesText.isNotEmpty())
                        acceptCookies.text = clearCookiesText
                    else
                        acceptCookies.setText(StringResources.clear_all_cookies)
                    acceptCookies.setBackgroundDrawable(acceptCookies.context?.resources?.getDrawable(DrawableRes.bg_highlights_gray_outline))
                } else {
                    buttonNotNow.setVisibility(View.VISIBLE)
                    buttonNotNow.setOnClickListener { dismissFragment() }
                }
            }
        } else {
            val isDPDAMessagingEnabled = featureRegistry.cookiesDpdaComplianceEnabled.isEnabled
            // May be null, in which case the disclaimer text view is set to null below.
            var longText = featureRegistry.cookiesUserConsentShortText.defaultValue
            var hyperlinkTxt = ""
            binding?.let { binding ->
                if (disclaimerText.isNotEmpty()) {
                    binding.acceptCookies.text = disclaimerText
                }
                if (disclaimerFullText.isNotEmpty()) {
                    binding.modifyCookies.text = disclaimerFullText
                }
                // Compared with false so that a null flag leaves the switch in its layout default.
                if (uiConfigStore.isAdditionalCookieToggled == false) {
                    binding.thirdPartySwitch.setChecked(false)
                }
                // With DPDA the link goes on the cookie-policy phrase and the short text is shown
                // unchanged. Otherwise, when short text exists, a newline and the read-more phrase
                // are appended and that phrase becomes the link.
                if(isDPDAMessagingEnabled) {
                    hyperlinkTxt = getString(StringResources.cookie_policy_text)
                    if (uiConfigStore.isConsentModifyButtonVisible == true) {
                        binding.modifyCookies.visibility = View.VISIBLE
                    }
                    binding.clearCookiesButton.visibility = View.GONE
                }else if (longText != null) {
                    hyperlinkTxt = getString(StringResources.read_more_text)
                    longText = longText + "\n" + getString(StringResources.read_more_text)
                    val readMoreTxt = featureRegistry.cookiesUserConsentFullText.defaultValue
                    readMoreTxt?.let {
                        binding.disclaimerFullText.text = it
                    }
                    binding.buttonNotNow.visibility = View.GONE
                }
                binding.backToDisclaimer.setOnClickListener(
                    CookiesConsentUpdateClickListener(
                        this,
                        isDPDAMessagingEnabled
                    )
                )
                // Assigned after both branches so it receives the appended read-more text when
                // that branch ran.
                binding.disclaimerText.text = longText
            }
            Logger.info("Cookies shortText displayed")
            // A failure here is only logged, leaving the disclaimer shown without a clickable
            // link.
            try {
                binding?.disclaimerText?.let {
                    TextLinks.applyLinks(it,
                        hyperlinkTxt to {
                            openCookiePolicy()
                        }
                    )
                }
            } catch (ex: Exception) {
                Logger.error("Cookies hyper link text not found: ${ex.message}")
            }
        }
        binding?.run {
            // The same listener serves both layouts, and isSettingsLayout tells it which one is
            // showing.
            acceptCookies.setOnClickListener(CookiesClearClickListener(this@CookiesConsentDialogFragment, isSettingsLayout))
            // Switches to settings in place without leaving the sheet.
            modifyCookies.setOnClickListener {
                showSettingsLayout()
                val layoutParams = rootContainer.layoutParams
                if (layoutParams != null) {
                    // The container resizes to fit the settings layout.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                rootContainer.layoutParams = layoutParams
            }
            // Save-exit and clear-cookies both mark the consent as not dismissed and submit
            // without storing switch states.
            saveExit.setOnClickListener {
                uiConfigStore.setConsentCookiesDismissed(false)
                submitConsent()
            }
            clearCookiesButton.setOnClickListener {
                uiConfigStore.setConsentCookiesDismissed(false)
                submitConsent()
            }
            notNow.setOnClickListener {
                // Both switches and the updated flag are stored before submitConsent runs.
                uiConfigStore.setFirstPartyCookieEnabled(firstPartySwitch.isChecked())
                uiConfigStore.setThirdPartyCookiesEnabled(thirdPartySwitch.isChecked())
                uiConfigStore.markConsentCookiesUpdated()
                submitConsent()
            }
            // Keeps third-party consent dependent on first-party: unchecking first party clears
            // third party, and checking third party checks first party.
            firstPartySwitch?.setOnCheckedChangeListener { isChecked ->
                if (!isChecked)
                    thirdPartySwitch?.setChecked(false)
            }
            thirdPartySwitch?.setOnCheckedChangeListener { isChecked ->
                if (isChecked)
                    firstPartySwitch?.setChecked(true)
            }
        }

    }

    /**
     * The host's back press (allowed only when opened from the settings, or without DPDA
     * compliance): the consent is stored as dismissed.
     */
    fun handleBackPressed() {
        uiConfigStore.setConsentCookiesDismissed(true)
    }

    fun clearCookies() {
        WebUtils.clearCookies()
        Logger.info("Cookies cleared")
        // Uses source "setting" and isSettingPage true. actionStatus is the inverse of the stored
        // dismissed flag.
        sendCookieEvent("setting", !uiConfigStore.isConsentCookiesDismissed, uiConfigStore.isFirstPartyCookieEnabled, uiConfigStore.isThirdPartyCookiesEnabled, uiConfigStore.settingsOpenCount, uiConfigStore.clearCookiesCount, true)
    }

    @SuppressLint("SetTextI18n")
    fun showSettingsLayout() {
        binding?.let { binding ->
            binding.fragmentTitle.text = settingsTitle
            binding.disclaimerFullText.visibility = View.GONE
            binding.disclaimerText.visibility = View.GONE
            binding.acceptCookies.visibility = View.GONE
            binding.saveExit.visibility = View.GONE
            binding.modifyCookies.visibility = View.GONE
            binding.switchLayout.visibility = View.VISIBLE
            binding.notNow.visibility = View.VISIBLE
            binding.backToDisclaimer.visibility = View.VISIBLE
            val firstPartySwitch = binding.firstPartySwitch
            if (firstPartySubtitle.isNotEmpty()) {
                firstPartySwitch.setSubtitleAsVisible()
                firstPartySwitch.setSubtitleText(firstPartySubtitle)
            }
            val thirdPartySwitch = binding.thirdPartySwitch
            if (thirdPartySubtitle.isNotEmpty()) {
                thirdPartySwitch.setSubtitleAsVisible()
                thirdPartySwitch.setSubtitleText(thirdPartySubtitle)
            }
            if (acceptButtonText.isNotEmpty()) {
                binding.notNow.text = acceptButtonText
            }
        }
        // When the first-party feature is on without DPDA, the switch is hidden but forced
        // checked, so Not now stores first-party consent as enabled.
        if (featureRegistry.isFirstPartyCookiesEnabled.isEnabled && !featureRegistry.cookiesDpdaComplianceEnabled.isEnabled) {
            binding?.firstPartySwitch?.visibility = View.GONE
            binding?.firstPartySwitch?.setChecked(true)
            binding?.dividerLine?.visibility = View.GONE
        }
    }

    fun openCookiePolicy() {
        val url = featureRegistry.cookiesPrivacyPolicyUrl.defaultValue
        // Without a configured URL, the policy link does nothing.
        url?.let {
            WebviewActivity.start(requireContext(), url)
        }
    }

    private fun getDialogHeight(): Int {
        // 70% of the screen height; for example, 2000 px gives 1400.
        return (resources.displayMetrics.heightPixels * 0.7).toInt()
    }

    fun setSheetHeight() {
        // Has no effect when the binding, sheet or its layout params are null.
        binding?.bottomSheet?.layoutParams?.height = getDialogHeight()
    }

    fun submitConsent() {
        Logger.info("Cookies update action called")
        Logger.info("Cookies isDismiss" + uiConfigStore.isConsentCookiesDismissed)
        val source = activity?.intent?.getStringExtra("source")
        // Reads the store after the calling handler has written it, so the event carries the
        // just-saved choices. isSettingPage is false here.
        sendCookieEvent((if(source == "setting") "setting" else "consent_screen"), !uiConfigStore.isConsentCookiesDismissed, uiConfigStore.isFirstPartyCookieEnabled, uiConfigStore.isThirdPartyCookiesEnabled, uiConfigStore.settingsOpenCount, uiConfigStore.clearCookiesCount, false)
        dismissFragment()
    }

    companion object {
        /**
         * Builds the extras, serializes them and dispatches a "cookies" event stamped with the
         * current time in milliseconds.
         */
        fun sendCookieEvent(source: String, actionStatus: Boolean, firstPartyStatus: Boolean, thirdPartyStatus: Boolean, settingsOpenCount: Int, clearCookiesCount: Int, isSettingPage: Boolean){
            val extras = CookieFlowSdkExtras(
                source,
                actionStatus,
                firstPartyStatus,
                thirdPartyStatus,
                settingsOpenCount,
                clearCookiesCount,
                isSettingPage
            )
            val timestamp = System.currentTimeMillis()
            val json = JsonSerializer.toJson(extras, true)
            // Called before the analytics tracker is accessed.
            GlanceContentSdk.checkInitialized()
            GlanceContentSdk.analyticsTracker.dispatchSdkEvent(SdkEvent("cookies", timestamp, json))
        }
    }

    @Inject
    lateinit var featureRegistry: FeatureRegistry

}
