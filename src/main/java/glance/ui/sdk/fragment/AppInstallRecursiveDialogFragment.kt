/*
 * Shows an app-install prompt as a dimmed dialog. It reads a brand color and image URLs, app
 * details, a rating and two optional action buttons from its arguments bundle in onViewCreated.
 * Button clicks reach onActionClicked, which drives the shared PostUnlockIntentHandler singleton
 * to retry or queue installs. The cancelOnDismiss flag links onActionClicked to onDismiss: "retry"
 * and "installLater" clear it, so only other dismissals (cross, pause, unknown action) report
 * onDialogDismissed to the handler.
 */
package glance.ui.sdk.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import coil.request.ImageRequest

import com.selrofen.composable.repository.compose.utils.ImageLoaderProvider
import glance.internal.sdk.commons.util.NetworkUtil
import glance.render.sdk.PostUnlockIntentHandler
import glance.ui.sdk.ColorIds
import glance.ui.sdk.LayoutIds
import glance.ui.sdk.StringResources
import glance.ui.sdk.databinding.FragmentAppInstallRecursiveBinding

class AppInstallRecursiveDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView, so every later callback reaches views through this nullable reference.
     */
    private var binding: FragmentAppInstallRecursiveBinding? = null
    // Cleared once an action has already handled the pending install
    private var cancelOnDismiss = true

    /**
     * Sets the dialog content's parent container to DEFAULT_VALUE, color 0, which as ARGB is fully
     * transparent.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.parent.let {
            (it as View).setBackgroundColor(
                DEFAULT_VALUE
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because DialogFragment attaches the returned view to
        // the dialog itself.
        val view = inflater.inflate(LayoutIds.fragment_app_install_recursive, container, false)
        binding = FragmentAppInstallRecursiveBinding.bind(view)
        return view
    }

    /**
     * Runs for every dismissal, including those made by onPause and onActionClicked, so the flag
     * alone decides whether the handler hears about it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (cancelOnDismiss) {
            PostUnlockIntentHandler.getInstance().onDialogDismissed(context)
        }
    }

    /**
     * Leaving the screen closes the dialog; with cancelOnDismiss still true, this is reported as a
     * dismissal.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    /**
     * The dialog window exists only after creation, so the dim is applied here. Assigning flags
     * replaces all existing window flags with FLAG_DIM_BEHIND alone, and 0.95 makes the backdrop
     * almost fully dark.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        val layoutParams = window?.attributes
        layoutParams?.dimAmount = 0.95f
        layoutParams?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        window?.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appName = arguments?.getString("app.name")
        val logoUrl = arguments?.getString("logo.url")
        val appSize = arguments?.getString("app.size")
        // With a bundle present, Bundle.getFloat returns 0f for a missing key, so rating is null
        // only when arguments itself is null.
        val rating = arguments?.getFloat("rating")
        val title = arguments?.getString("title")
        val description = arguments?.getString("description")
        val positiveText = arguments?.getString("positive.text")
        val negativeText = arguments?.getString("negative.text")
        val positiveAction = arguments?.getString("positive.action")
        val negativeAction = arguments?.getString("negative.action")
        val giveBrandColor = arguments?.getString("brand.color")
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // anything else; both that case and a null or empty value fall back to the grey resource.
        var newBrandColor: Int = if (!giveBrandColor.isNullOrEmpty()) {
            try {
                Color.parseColor(giveBrandColor)
            } catch (ex: Exception) {
                resources.getColor(ColorIds.glance_85_alpha_grey)
            }
        } else {
            resources.getColor(ColorIds.glance_85_alpha_grey)
        }
        // Vertical gradient from the brand color at the top to a fixed color at the bottom.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(newBrandColor, -0xe1e1e2)
        )
        binding?.gradientLayer?.background = gradientDrawable
        val giveBackgroundUrl = arguments?.getString("brand.background.url")
        // The background is fetched only with a non-empty URL and a live connection; Coil loads it
        // asynchronously into the ImageView, so the view shows the gradient until the image
        // arrives.
        if (!giveBackgroundUrl.isNullOrEmpty() && NetworkUtil.isConnected()) {
            context?.let { ctx ->
                binding?.ivBackground?.let {
                    ImageLoaderProvider.getImageLoader(ctx).enqueue(
                        ImageRequest.Builder(it.context)
                            .data(giveBackgroundUrl)
                            .target(it)
                            .build()
                    )
                }
            }
        }
        binding?.run {
            if (appName.isNullOrEmpty()) {
                binding?.appName?.visibility = View.GONE
                binding?.appName?.text = ""
            } else {

                binding?.appName?.text = appName
            }
            if (appSize.isNullOrEmpty()) {
                // The separator pipe is hidden together with the size so no stray divider remains.
                binding?.size?.visibility = View.GONE
                binding?.pipeFirst?.visibility = View.GONE
                binding?.size?.text = ""
            } else {
                binding?.size?.text = appSize
            }
            var validRating = 0.0f
            // Only 0..5 inclusive is shown, so 4.5 displays 4.5 stars. A value of 7 or a null
            // rating hides the bar and leaves it at 0. A missing key yields 0f, which shows an
            // empty bar.
            if (rating != null && rating >= 0.0f && rating <= 5.0f) {
                validRating = rating
            } else {
                binding?.ratingBar?.visibility = View.GONE
            }
            //Rating bar
            binding?.ratingBar?.rating = validRating
            binding?.tvOciTitle?.text = title
            binding?.tvOciDescription?.text = description
            //Setting positive button & cancel button.
            binding?.tvOciPositiveBtn?.visibility = View.INVISIBLE
            // A button appears only when both its action and its label are non-empty.
            if (!positiveAction.isNullOrEmpty()
                && !(positiveText.isNullOrEmpty())
                && (positiveText?.length ?: 0) > 0 && (positiveAction?.length
                    ?: 0) > 0
            ) {
                binding?.tvOciPositiveBtn?.visibility = View.VISIBLE
                binding?.tvOciPositiveBtn?.text = positiveText
                // The listener carries the fragment, the action string and appName.
                binding?.tvOciPositiveBtn?.setOnClickListener(
                    AppInstallActionClickListener(
                        this@AppInstallRecursiveDialogFragment, positiveAction,
                        appName
                    )
                )
            }
            binding?.tvOciNegativeBtn?.visibility = View.INVISIBLE
            if (!negativeAction.isNullOrEmpty() && !(negativeText.isNullOrEmpty()) && (negativeText?.length
                    ?: 0) > 0 && (negativeAction?.length ?: 0) > 0
            ) {
                binding?.tvOciNegativeBtn?.visibility = View.VISIBLE
                binding?.tvOciNegativeBtn?.text = negativeText
                binding?.tvOciNegativeBtn?.setOnClickListener(
                    AppInstallActionClickListener(
                        this@AppInstallRecursiveDialogFragment,
                        negativeAction, appName
                    )
                )
            }
            //Loading logo.
            if (NetworkUtil.isConnected() && !(logoUrl.isNullOrEmpty())) {
                context?.let { ctx ->
                    binding?.logo?.let {
                        ImageLoaderProvider.getImageLoader(ctx).enqueue(
                            ImageRequest.Builder(it.context)
                                .data(logoUrl)
                                .target(it)
                                .build()
                        )
                    }
                }
            }
            //Handling cross button
            binding?.iconCross?.setOnClickListener(
                AppInstallCancelClickListener(
                    this@AppInstallRecursiveDialogFragment, appName
                )
            )
        }
    }

    /**
     * Maps an action string to handler calls. The two known actions clear cancelOnDismiss before
     * dismissing. Any other string only dismisses, so onDismiss still notifies the handler.
     */
    fun onActionClicked(action: String, appName: String?) {
        when (action) {
            "retry" -> {
                val intentHandler = PostUnlockIntentHandler.getInstance()
                // Clears the recorded install error before retrying, so the retry starts without
                // the earlier failure.
                intentHandler.installError = null
                if (!PostUnlockIntentHandler.isListEmpty(intentHandler.appMetaList)) {
                    intentHandler.retryInstalls()
                }
                // This must come before dismiss(), because onDismiss reads the flag during that
                // call.
                cancelOnDismiss = false
                dismiss()
            }

            "installLater" -> {
                val intentHandler = PostUnlockIntentHandler.getInstance()
                val appContext = context
                if (intentHandler.pendingInstall != null && !PostUnlockIntentHandler.isListEmpty(
                        intentHandler.appMetaList
                    )
                ) {
                    // The non-null assertions depend on the pendingInstall and list checks just
                    // above.
                    PostUnlockIntentHandler.prepareIntent(
                        intentHandler.pendingInstall!!, intentHandler.appMetaList!!,
                        intentHandler.ociAppConfig
                    )
                    // This flag is set before submitting, so the handler already sees the request
                    // when submit runs.
                    intentHandler.isInstallLater = true
                    appContext?.let { intentHandler.submit(it) }
                }
                // The confirmation toast is shown even when nothing was submitted, for example
                // when there is no pending install.
                Toast.makeText(
                    getContext(),
                    getString(StringResources.glance_oci_confirmation_toast, appName),
                    Toast.LENGTH_LONG
                ).show()
                cancelOnDismiss = false
                dismiss()
            }

            else -> dismiss()
        }
    }

    companion object {
        /**
         * Used as a color value, where 0 means transparent.
         */
        const val DEFAULT_VALUE = 0
    }
}
