/*
 * Shows an app-install confirmation as a bottom-sheet dialog fragment whose content is a Compose
 * screen picked by a template id. The Factory packs the template, screen metadata, ids, auto-open
 * flag and translation time into the arguments Bundle, and every later step reads them back by the
 * same string keys. The back-key listener, the CANCEL callback and the install callback each set
 * the inherited confirmed flag, and some also set dismissSource, before dismissing. onDismiss then
 * reports the current dismissSource to analytics. If metadata is missing or the template is not
 * DOUBLE_CTA_V1, the fragment dismisses itself as soon as composition runs.
 */
package glance.ui.sdk.appinstall

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.graphics.Color
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog
import glance.appinstall.ui.analytics.ConfirmationAnalytics
import glance.appinstall.ui.analytics.ConfirmationScreenDismissSource
import glance.appinstall.ui.data.ConfirmationOciTemplate
import glance.appinstall.ui.presentation.model.ConfirmationScreenMeta
import glance.appinstall.ui.presentation.template.DoubleCtaV1ConfirmationScreen
import glance.internal.sdk.commons.Logger
import glance.sdk.GlanceSdkRegistry
import glance.ui.sdk.LayoutIds
import glance.ui.sdk.ViewIds
import glance.ui.sdk.view.compose.AppTheme

internal class ConfirmationOciFragmentV2 : BaseOciFragment() {
    /**
     * Starts as TAP_OUTSIDE, so onDismiss reports that source for any dismissal no handler
     * relabels. A handler must set it before calling dismiss, because onDismiss reads it at that
     * moment.
     */
    var dismissSource = ConfirmationScreenDismissSource.TAP_OUTSIDE
    /**
     * Only the ACTION_UP of the back key is handled here. Returning true on that event keeps the
     * dialog's own key handling from acting on it, so this listener alone performs the dismissal
     * and labels it BACK_PRESS.
     */
    private val keyListener = DialogInterface.OnKeyListener { dialog, keyCode, event ->
        if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            dismissSource = ConfirmationScreenDismissSource.BACK_PRESS
            confirmed = false
            dialog.dismiss()
            true
        } else {
            false
        }
    }

    /**
     * The show listener clears the Material sheet container's background so only the inflated
     * layout's own background is visible.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { shown ->
            (shown as BottomSheetDialog).findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
                ?.setBackgroundColor(Color.TRANSPARENT)
            // The entrance animation runs only with auto_open_cta and a positive translation time.
            val translationTime = arguments?.getLong("conf_screen_translation_time") ?: 0L
            // For example, auto_open_cta true with a time of 300 animates. A missing time key
            // reads as 0 through getLong's default, so it does not animate.
            if (arguments?.getBoolean("auto_open_cta") == true && translationTime > 0L) {
                BaseOciFragment.animateDialogEntrance(dialog, translationTime)
            }
        }
        return dialog
    }

    /**
     * These getters re-read the arguments on each access and yield null when arguments or the key
     * are absent.
     */
    private val packageName: String?
        get() = arguments?.getString("package_name")

    private val glanceId: String?
        get() = arguments?.getString("glance_id")

    private val impId: String?
        get() = arguments?.getString("imp_id")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_confirmation_oci_v2, container, false)
    }

    /**
     * Tracking runs before super.onDismiss, with the source fixed to "glance_content".
     */
    override fun onDismiss(dialog: DialogInterface) {
        val packageName = packageName
        val glanceId = glanceId
        val impId = impId
        val dismissSource = dismissSource
        val source = "glance_content"
        ConfirmationAnalytics.trackDismiss(packageName, glanceId, impId, dismissSource, source)
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Attached on every resume rather than once in onCreateDialog, so it stays in place each
        // time the fragment comes back to the foreground.
        dialog?.setOnKeyListener(keyListener)
    }

    override fun onStart() {
        super.onStart()
        // 2 = FLAG_DIM_BEHIND
        dialog?.window?.clearFlags(2)
        // Clears any confirmed value left from an earlier start, so only an action taken while
        // this start is active marks it confirmed.
        confirmed = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val confScreenMeta: ConfirmationScreenMeta? = arguments?.getParcelable("conf_meta")
        // Any id that does not resolve to DOUBLE_CTA_V1 falls to the else branch below and closes
        // the sheet.
        val template = ConfirmationOciTemplate.fromId(arguments?.getString("template_id"))
        val composeView = view.findViewById<ComposeView>(ViewIds.oci_compose_view)
        // Ties the composition's lifetime to the fragment's view, not the fragment, so it is
        // disposed when the view is destroyed.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            AppTheme {
                if(confScreenMeta != null) {
                    when (template) {
                        ConfirmationOciTemplate.DOUBLE_CTA_V1 -> {
                            // confirmInstall stores isLater in dismissResult and tracks
                            // "tap_install_later" or "tap_install_now" before dismissing. It does
                            // not change dismissSource.
                            DoubleCtaV1ConfirmationScreen(
                                screenMeta = confScreenMeta,
                                confirmInstall = { isLater ->
                                    confirmed = true
                                    dismissResult = isLater
                                    val packageName = packageName
                                    val glanceId = glanceId
                                    val impId = impId
                                    val source = "glance_content"
                                    val interaction =
                                        if (isLater) "tap_install_later" else "tap_install_now"
                                    val sdk = GlanceSdkRegistry.getAppInstallSdk()
                                    val extras: Map<String, Any>? = null
                                    val params = null
                                    sdk.trackEvent(
                                        "confirmation_screen",
                                        interaction,
                                        packageName,
                                        glanceId,
                                        impId,
                                        source,
                                        extras,
                                        params
                                    )
                                    dismissFragment()
                                },
                                onCarouselPageChanged = { pageChangeAction ->
                                    val packageName = packageName
                                    val glanceId = glanceId
                                    val impId = impId
                                    val source = "glance_content"
                                    ConfirmationAnalytics.trackCarouselPageChange(
                                        packageName,
                                        glanceId,
                                        impId,
                                        pageChangeAction,
                                        source
                                    )
                                },
                                dismiss = {
                                    dismissSource = ConfirmationScreenDismissSource.CANCEL
                                    confirmed = false
                                    dismissFragment()
                                }
                            )
                        }

                        else -> {
                            // Dismisses from inside composition, so an unsupported template closes
                            // the sheet as soon as it is first composed.
                            Logger.log("Unsupported template!")
                            confirmed = false
                            dismissFragment()
                        }
                    }
                    // A constant key runs this effect once when the branch enters composition, not
                    // on each recomposition. It sits after the when, so render is tracked whenever
                    // metadata exists, including for the unsupported-template path.
                    LaunchedEffect("render") {
                        val packageName = packageName
                        val glanceId = glanceId
                        val impId = impId
                        // Sends the raw template_id string, not the parsed enum, so an
                        // unrecognised id is reported exactly as received.
                        val template =
                            arguments?.getString("template_id")
                        GlanceSdkRegistry.getAppInstallSdk().trackEvent(
                            "confirmation_screen",
                            "render",
                            packageName,
                            glanceId,
                            impId,
                            "glance_content",
                            null,
                            mapOf("template" to template)
                        )
                    }
                } else {
                    Logger.log("confScreenMeta is null! dismissing fragment")
                    confirmed = false
                    dismissFragment()
                }
            }
        }
    }

    companion object Factory {
        fun newInstance(
            template: ConfirmationOciTemplate,
            meta: ConfirmationScreenMeta?,
            packageName: String?,
            glanceId: String?,
            impId: String?,
            autoOpenCta: Boolean,
            confScreenTransTime: Long
        ): ConfirmationOciFragmentV2 {
            // These keys must match the ones read in onCreateDialog, the getters and
            // onViewCreated. A mismatch yields null or default values there.
            val args = Bundle().apply {
                putString("template_id", template.id)
                putParcelable("conf_meta", meta)
                putString("package_name", packageName)
                putString("glance_id", glanceId)
                putString("imp_id", impId)
                putBoolean("auto_open_cta", autoOpenCta)
                putLong("conf_screen_translation_time", confScreenTransTime)
            }
            return ConfirmationOciFragmentV2().apply {
                arguments = args
            }
        }
    }
}
