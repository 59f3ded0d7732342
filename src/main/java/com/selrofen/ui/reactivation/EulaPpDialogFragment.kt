/*
 * Shows a non-cancelable dialog with a heading and an HTML description that contains clickable
 * links. Callers build arguments with createArguments, wrap them with newInstance and call show,
 * which adds the fragment under its tag. onCreateView inflates the layout and stores the binding.
 * onViewCreated then sizes the window, sets the heading, starts a coroutine that fills the
 * description through setupEulaPpDialog, and attaches the button handlers. The binding is the
 * state these steps share, and it stays null until onCreateView has run.
 */
package com.selrofen.ui.reactivation

import ai.meson.rendering.DialogClickListener
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.selrofen.databinding.LayoutEulaPpBinding
import com.selrofen.ui.LayoutIds
import com.selrofen.ui.StringIds
import com.selrofen.ui.ViewIds
import com.selrofen.ui.personalPhoto.OnClickAction
import com.selrofen.ui.viewmodel.SharedViewModel
import glance.internal.sdk.commons.Logger
import kotlinx.coroutines.launch

class EulaPpDialogFragment : DialogFragment() {
    /**
     * Every later access uses a safe call, so work done before the view exists, or after it is
     * gone, silently does nothing.
     */
    private var binding: LayoutEulaPpBinding? = null
    private val viewModel: SharedViewModel by activityViewModels()
    var listener: ResultListener? = null

    companion object {
        internal const val EULA_DIALOG_TAG = "EulaPpDialogFragment"
        /**
         * A null title or description is replaced by a string resource, but a null source is
         * stored as is, so later reads of "dialog_source" return null.
         */
        internal fun createArguments(
            context: Context,
            title: String?,
            description: String?,
            source: String?
        ): Bundle {
            return Bundle().apply {
                putString(
                    "dialog_title",
                    title ?: context.getString(StringIds.terms_and_pp)
                )
                putString(
                    "dialog_description",
                    description ?: context.getString(StringIds.eula_pp_description)
                )
                putString(
                    "dialog_source",
                    source
                )
            }
        }

        /**
         * The bundle is attached as-is, and its keys are read only in onViewCreated and
         * setupEulaPpDialog.
         */
        internal fun newInstance(arguments: Bundle?): EulaPpDialogFragment {
            return EulaPpDialogFragment().apply {
                this.arguments = arguments
            }
        }
    }

    /**
     * desc is used as a format string with two slots, filled with the EULA label and then the
     * privacy label. Each label is the processed link text followed by the source argument.
     */
    internal suspend fun EulaPpDialogFragment.setupEulaPpDialog(desc: String) {
        val eulaLink = viewModel.processEulaText(viewModel.loadEulaText())
        val ppLink = viewModel.processPrivacyText(viewModel.loadEulaText())
        val eulaLabel = eulaLink + arguments?.getString("dialog_source")
        val ppLabel = ppLink + arguments?.getString("dialog_source")
        val text =
            String.format(
                desc,
                eulaLabel,
                ppLabel
            )
        // The formatted text is parsed as compact HTML, and LinkMovementMethod is needed for its
        // links to respond to taps.
        binding?.descriptionText?.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding?.descriptionText?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Dismisses only while attached and not already being removed, and logs an
     * IllegalStateException instead of throwing it.
     */
    internal fun dismissSafely() {
        if (isAdded && !isRemoving) {
            try {
                dismiss()
            } catch (e: IllegalStateException) {
                Logger.logError("exception dismissing eula pp dialog", e)
            }
        }
    }

    internal fun show(activity: FragmentActivity) {
        try {
            // Adding a fragment to a finishing or destroyed activity is skipped and only logged.
            if (activity.isFinishing || activity.isDestroyed) {
                Logger.logInfo("Menu is finished or destroyed already, Ignoring...")
                return
            }
            activity.supportFragmentManager.beginTransaction().apply {
                add(this@EulaPpDialogFragment, EULA_DIALOG_TAG)
                commit()
            }
            // Set right after the asynchronous commit and before the dialog exists, so back
            // presses and outside taps cannot dismiss it.
            isCancelable = false
        } catch (e: IllegalStateException) {
            Logger.logError("Exception while showing eula pp dialog", e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background leaves the inflated layout as the only visible
        // background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Each required child is looked up by id, and a missing one throws with its resource name.
        return with(
            layoutInflater
                .inflate(LayoutIds.layout_eula_pp, null, false)
        ) {
            val btn1 = ViewBindings.findChildViewById<AppCompatTextView>(this, ViewIds.button_1)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(ViewIds.button_1)
                )
            val btn2 = ViewBindings.findChildViewById<AppCompatTextView>(this, ViewIds.button_2)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(ViewIds.button_2)
                )
            val descriptionText = ViewBindings.findChildViewById<AppCompatTextView>(this, ViewIds.description_text)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(ViewIds.description_text)
                )
            val headingText = ViewBindings.findChildViewById<AppCompatTextView>(this, ViewIds.heading_text)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(ViewIds.heading_text)
                )
            // The cast requires the layout root to be a ConstraintLayout; any other root throws
            // ClassCastException.
            LayoutEulaPpBinding(
                this as ConstraintLayout,
                btn1,
                btn2,
                descriptionText,
                headingText
            ).also { binding = it }.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dialog spans 80% of the screen width
        val width = Resources.getSystem().displayMetrics.run {
            // The width comes from the whole display rather than the window; for example, 1080 px
            // gives 864 px.
            Rect(0, 0, widthPixels, heightPixels).width() * (80f / 100)
        }
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("dialog_title")?.let {
            binding?.headingText?.text = it
        }
        arguments?.getString("dialog_description")?.let {
            // The description fill suspends while the text loads, and it runs in the fragment's
            // lifecycleScope, so it is cancelled when the fragment is destroyed.
            lifecycleScope.launch {
                setupEulaPpDialog(it)
            }
        }
        binding?.button1?.setOnClickListener(DialogClickListener(this, 7))
        binding?.button2?.setOnClickListener(
            OnClickAction(
                this,
                1
            )
        )
    }

    /**
     * A single callback that receives a boolean outcome; the listener field holds one for callers
     * to set.
     */
    interface ResultListener {
        fun onResult(result: Boolean)
    }
}
