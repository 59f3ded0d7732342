/*
 * Shows the install confirmation as a bottom-sheet dialog whose content is drawn in Compose from a
 * ConfirmationScreenMeta taken from the fragment arguments. Factory.create packs the template id,
 * the metadata and the tracking ids into a Bundle under fixed keys, and onViewCreated and the
 * private getters read them back by the same keys. Actions in the sheet set the exit fields
 * inherited from BaseOciFragment, log an analytics event and dismiss. onDismiss then logs one more
 * event tagged with dismissSource, and onStart resets shouldExitApp to false each time the sheet
 * starts.
 */
package glance.ui.sdk.appinstall.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog
import glance.internal.sdk.commons.Logger
import glance.sdk.GlanceSdk
import glance.ui.sdk.R
import glance.ui.sdk.appinstall.components.confirmationOciDialog
import glance.ui.sdk.appinstall.utils.ConfirmationScreenDismissSource
import glance.ui.sdk.fragment.BaseOciFragment
import glance.ui.sdk.view.compose.GlanceTheme

class ConfirmationOciFragmentV2: BaseOciFragment() {

    /**
     * This value is reported as the source of the dismiss event. It stays TAP_OUTSIDE unless
     * something changes it before dismissal, as the sheet's onDismiss callback does by setting
     * CANCEL.
     */
    var dismissSource: ConfirmationScreenDismissSource = ConfirmationScreenDismissSource.TAP_OUTSIDE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_confirmation_oci_v2, container, false)
    }

    /**
     * Created once per fragment instance and attached to the dialog in onResume.
     */
    private val keyListener = DismissKeyListener(this)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument gives null, which takes the branch that logs and dismisses instead of
        // drawing the sheet.
        val meta = arguments?.getParcelable<ConfirmationScreenMeta>("conf_meta")
        view.findViewById<ComposeView>(R.id.oci_compose_view).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // merely when the ComposeView detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GlanceTheme {
                    if (meta != null) {
                        // The Boolean passed to onInstallNowClicked picks the event: true logs
                        // tap_install_later and false logs tap_install_now. The same value is
                        // stored in exitApp, and shouldExitApp is set to true before dismissing.
                        confirmationOciDialog(
                            confirmationScreenMeta = meta,
                            onInstallNowClicked = { reason ->
                                shouldExitApp = true
                                exitApp = reason
                                GlanceSdk.appInstallAnalytics().logAppInstallEvent(
                                    "confirmation_screen",
                                    if(reason) "tap_install_later" else "tap_install_now",
                                    getPackageName(), getGlanceId(), getImpId(), "glance_content",
                                    null, null
                                )
                                dismiss()
                            },
                            onPageChanged = {
                                GlanceSdk.appInstallAnalytics().logAppInstallEvent(
                                    "confirmation_screen",
                                    it.name.lowercase(),
                                    getPackageName(), getGlanceId(), getImpId(), "glance_content",
                                    null, null
                                )
                            },
                            onDismiss = {
                                dismissSource = ConfirmationScreenDismissSource.CANCEL
                                shouldExitApp = false
                                dismiss()
                            }
                        )
                        // The constant key makes the render event fire once when this branch first
                        // enters composition, not on every recomposition.
                        LaunchedEffect("render") {
                            GlanceSdk.appInstallAnalytics().logAppInstallEvent(
                                "confirmation_screen",
                                "render",
                                getPackageName(),
                                getGlanceId(),
                                getImpId(),
                                "glance_content",
                                null,
                                mapOf("template" to arguments?.getString("template_id"))
                            )
                        }
                    } else {
                        Logger.log("confScreenMeta is null! dismissing fragment")
                        shouldExitApp = false
                        dismiss()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // By this point the dialog has been created, and the null-safe call skips attaching if
        // there is none.
        dialog?.setOnKeyListener(keyListener)
    }

    override fun onStart() {
        super.onStart()
        // Keep the content behind the sheet undimmed
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Reset on every start, so a value left from an earlier showing does not carry into this
        // one.
        shouldExitApp = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The ids and the source are captured before super.onDismiss, so the event reflects the
        // state at dismissal. The source name is lowercased, so CANCEL becomes cancel.
        val packageName: String? = getPackageName()
        val glanceId = getGlanceId()
        val impId = getImpId()
        val source = dismissSource
        GlanceSdk.appInstallAnalytics().logAppInstallEvent(
            "confirmation_screen",
            "dismiss",
            packageName, glanceId, impId, "glance_content",
            null,
            mapOf(Pair("source", source.name.lowercase()))
        )
        super.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the base class builds a BottomSheetDialog; any other dialog type throws
        // ClassCastException here.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(ConfirmationOciShowListener(this))
        return dialog
    }

    /**
     * These keys must match the ones written by Factory.create. A missing key, or missing
     * arguments, gives null.
     */
    private fun getPackageName(): String? {
        return arguments?.getString("package_name")
    }

    private fun getGlanceId(): String? {
        return arguments?.getString("glance_id")
    }

    private fun getImpId(): String? {
        return arguments?.getString("imp_id")
    }

    companion object Factory {
        /**
         * A null confScreenMeta is stored as it is, and the fragment later dismisses itself
         * without drawing any content.
         */
        fun create(
            confTemplate: ConfirmationOciTemplate,
            confScreenMeta: ConfirmationScreenMeta?,
            packageName: String?, glanceId: String?, impId: String?
        ): ConfirmationOciFragmentV2 {
            val args = Bundle().apply {
                putString("template_id", confTemplate.id)
                putParcelable("conf_meta", confScreenMeta)
                putString("package_name", packageName)
                putString("glance_id", glanceId)
                putString("imp_id", impId)
            }
            return ConfirmationOciFragmentV2().also { it.arguments = args }
        }
    }
}
