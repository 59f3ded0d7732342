package com.selrofen.ui.reactivation

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.selrofen.databinding.LayoutEulaPpBinding
import com.selrofen.ui.StringRes
import glance.internal.sdk.commons.Logger

/**
 * The EULA / privacy-policy dialog shown before Glance is turned on (settings, activation) and to
 * confirm a consent withdrawal. The positive button reports true to the listeners, the other one
 * false; the dialog then closes. Back and outside taps do not close it.
 */
class ReactivationEulaPpDialogFragment : DialogFragment() {
    private var binding: LayoutEulaPpBinding? = null

    var listener: OnEulaResultListener? = null
    var consentListener: OnEulaResultListener? = null
    var resultListener: ReactivationResultListener? = null

    companion object {
        const val EULA_DIALOG_TAG = "ReactivationEulaPpDialogFragment"

        /**
         * A null title or description falls back to the EULA/PP defaults; a null positive text
         * keeps the layout's "agree".
         */
        fun createArguments(
            context: Context,
            title: String?,
            description: String?,
            source: String?,
            positiveText: String?,
        ): Bundle = Bundle().apply {
            putString("dialog_title", title ?: context.getString(StringRes.terms_and_pp))
            putString("dialog_description", description ?: context.getString(StringRes.eula_pp_description))
            putString("dialog_source", source)
            putString("dialog_positive_text", positiveText)
        }

        fun newInstance(arguments: Bundle?): ReactivationEulaPpDialogFragment =
            ReactivationEulaPpDialogFragment().apply { this.arguments = arguments }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LayoutEulaPpBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        arguments?.getString("dialog_title")?.let { binding.headingText.text = it }
        arguments?.getString("dialog_description")?.let {
            binding.descriptionText.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT)
            binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
        }
        arguments?.getString("dialog_positive_text")?.let { binding.button1.text = it }
        binding.button1.setOnClickListener { onResult(true) }
        binding.button2.setOnClickListener { onResult(false) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onResult(accepted: Boolean) {
        listener?.onEulaResult(accepted)
        consentListener?.onEulaResult(accepted)
        resultListener?.onReactivationResult(accepted)
        dismissDialog()
    }

    fun onDismissClicked() {
        dismissDialog()
    }

    fun showDialog(activity: FragmentActivity) {
        try {
            // A finishing or destroyed activity cannot take the fragment.
            if (activity.isFinishing || activity.isDestroyed) return
            isCancelable = false
            activity.supportFragmentManager.beginTransaction().add(this, EULA_DIALOG_TAG).commit()
        } catch (e: IllegalStateException) {
            Logger.logError("Exception while showing eula pp dialog", e)
        }
    }

    fun dismissDialog() {
        // Dismissing after the state is saved throws, so that case is only logged.
        if (isAdded && !isRemoving) {
            try {
                dismiss()
            } catch (e: IllegalStateException) {
                Logger.logError("exception dismissing eula pp dialog", e)
            }
        }
    }

    fun interface OnEulaResultListener {
        fun onEulaResult(accepted: Boolean)
    }

    fun interface ReactivationResultListener {
        fun onReactivationResult(accepted: Boolean)
    }
}
