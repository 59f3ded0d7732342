/*
 * Shows a bottom sheet from the bubbles screen that invites the user to pin an app shortcut, and
 * logs how the user responds. onCreate takes its dependencies from the hosting BubblesActivity's
 * component, so the fragment only works inside that activity. onViewCreated then marks the dialog
 * as shown, reads the glanceId argument, logs a shown event, fills the texts and wires the
 * buttons. The add button asks the SDK controller to add the shortcut on the injected IO context.
 * Every dismissal, including the one forced in onPause, logs how long the sheet was open.
 */
package glance.ui.sdk.fragment

import android.content.DialogInterface
import android.content.pm.ShortcutManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import glance.render.sdk.config.ConfigValues
import glance.render.sdk.utils.AccessibilityUtil
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import glance.sdk.analytics.eventbus.EventBus
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.di.DaggerBubbleComponent
import glance.ui.sdk.bubbles.helpers.UserActionHelper
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.bubbles.viewmodels.OnlineFeedViewModel
import glance.ui.sdk.bubbles.views.BubblesActivity
import com.selrofen.home.databinding.GlDialogAddShortcutBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class AppShortcutDialogFragment : BottomSheetDialogFragment() {
    private val onlineFeedViewModel: OnlineFeedViewModel by activityViewModels { viewModelFactory }
    val bubbleViewModel: BubbleViewModel by activityViewModels { viewModelFactory }
    private var binding: GlDialogAddShortcutBinding? = null
    @Inject
    lateinit var uiConfigStore: ConfigValues

    @Inject
    lateinit var ioContext: CoroutineContext

    @Inject
    lateinit var analytics: EventBus

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var bubbleHelper: UserActionHelper

    @Inject
    lateinit var featureRegistry: FeatureRegistry

    /**
     * Set when the fragment instance is constructed, not when the sheet appears, so the dismiss
     * duration counts from construction.
     */
    val openedAtMillis: Long = System.currentTimeMillis()
    private lateinit var glanceId: String

    /**
     * Fills the injected fields by hand from the activity's component before any of them are used.
     * The cast throws if the host is not a BubblesActivity whose component is BubbleComponentImpl.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (
            (activity as BubblesActivity).component as DaggerBubbleComponent.BubbleComponentImpl
            ).apply {
                this@AppShortcutDialogFragment.uiConfigStore = renderDependencies.configValues()
                this@AppShortcutDialogFragment.ioContext = ioContextProvider.get()
                this@AppShortcutDialogFragment.analytics = analyticsManagerProvider.get()
                this@AppShortcutDialogFragment.viewModelFactory = viewModelFactory
                this@AppShortcutDialogFragment.bubbleHelper = userActionHelperProvider.get()
                this@AppShortcutDialogFragment.featureRegistry = renderDependencies.featureRegistry()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.gl_dialog_add_shortcut, container, false)
        binding = GlDialogAddShortcutBinding.bind(view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The last argument is the elapsed milliseconds since openedAtMillis; for example, opened
        // at 1000 and dismissed at 4500 gives 3500.
        analytics.appShortcutEvent(
            glanceId,
            "dialog_dismissed",
            System.currentTimeMillis() - openedAtMillis
        )
    }

    /**
     * Closes the sheet whenever the fragment pauses, so it never stays up across backgrounding,
     * and each pause also triggers the dismiss event in onDismiss.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view records the dialog as shown again.
        uiConfigStore.markAppShortcutDialogShown()
        // A missing argument falls back to the literal "glanceId" so that later events still carry
        // an id.
        glanceId = arguments?.getString("glanceId") ?: "glanceId"
        analytics.appShortcutEvent(glanceId, "dialog_shown")

        binding?.let { binding ->

            binding.iconCross.setOnClickListener {
                dismissAllowingStateLoss()
            }
            // Each text is replaced only when its feature registry default is non-null; otherwise
            // the layout's own text stays.
            lifecycleScope.launch {
                val favouriteShortCutHeaderValue = featureRegistry.featureAddShortcutHeader.defaultValue
                favouriteShortCutHeaderValue?.let {
                    binding.title.text = it
                }

                val favouriteShortCutHeaderDescriptionValue = featureRegistry.featureAddShortcutHeaderDescription.defaultValue
                favouriteShortCutHeaderDescriptionValue?.let {
                    binding.descriptionHeader.text = it
                }

                val favouriteShortCutSubHeaderValue = featureRegistry.featureAddShortcutSubHeader.defaultValue
                favouriteShortCutSubHeaderValue?.let {
                    binding.descriptionSubHeader.text = it
                }

                val favouriteShortCutButtonTextValue = featureRegistry.featureAddShortcutButtonText.defaultValue
                favouriteShortCutButtonTextValue?.let {
                    binding.addShortcut.text = it
                }
            }

            val isAccessibilityEnabled = AccessibilityUtil.isEnabled(this.context)

            // Without accessibility enabled, the button text is set from a string resource,
            // overriding any registry value the coroutine has already applied.
            if(!isAccessibilityEnabled) {
                binding.addShortcut.text = this.context?.getString(R.string.glance_app_shortcut_button_text_1)
            }

            // Null when the fragment has no activity or the service is unavailable, and in that
            // case the button click does nothing.
            val scManager = activity?.applicationContext?.let {
                ContextCompat.getSystemService(
                    it, ShortcutManager::class.java
                )
            }

            binding.addShortcut.setOnClickListener {
                // Clicks only act when the launcher supports pin requests; otherwise nothing
                // happens and the sheet stays open.
                if (scManager?.isRequestPinShortcutSupported == true) {
                    lifecycleScope.launch {
                        // Moves the SDK call off the main thread; it assumes the registered SDK is
                        // a GlanceController and passes the registry's default shortcut name.
                        withContext(ioContext) {
                            (GlanceSdkRegistry.getGlanceSdk() as GlanceController).addAppShortcut(
                                featureRegistry.featureAddShortcutName.defaultValue
                            )
                        }
                    }
                }
            }
        }
    }

}
