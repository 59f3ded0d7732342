/*
 * An app install confirmation bottom sheet. It reads app details from its arguments Bundle, fills
 * the name, size, rating, download count, title and description, and hides any field whose value
 * is missing along with its pipe separators. Coil loads the logo and a horizontal strip of
 * screenshots. The OK button sets confirmed and dismissResult before dismissing, so
 * BaseOciFragment.onDismiss reports onResult. Cancel and the cross icon dismiss without
 * confirming, so the listener receives onDismiss. onStart clears confirmed each time the sheet
 * starts.
 */
package glance.ui.sdk.appinstall

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import coil.ImageLoader
import coil.request.ImageRequest
import glance.internal.content.sdk.appinstall.OciImageCacheManager
import glance.ui.sdk.ColorIds
import glance.ui.sdk.StringResources
import glance.ui.sdk.adapter.ScreenshotAdapter
import glance.ui.sdk.databinding.OciConfirmationBinding

internal class ConfirmationOciFragment : BaseOciFragment() {

    var binding: OciConfirmationBinding? = null
    var appName: String? = null
    var autoOpenCta = false
    var confScreenTransTime = 0L

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setOnShowListener(ConfirmationSheetShowListener(this))

        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The sheet container behind the content view is made transparent so that the rounded
        // background set in onViewCreated shows its corners.
        val bottomSheet = view?.parent as View
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OciConfirmationBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Resetting here stops a sheet that starts again from reporting an earlier confirmation.
        confirmed = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.background = GradientDrawable().apply { setColor(-0x1); cornerRadius = 24f }

        appName = arguments?.getString("app.name")
        val packageName = arguments?.getString("package.name") ?: ""
        val logoUrl = arguments?.getString("logo.url")
        var appSize = arguments?.getString("app.size") ?: ""
        // Bundle.getFloat returns 0f for a missing key, so rating is null only when there are no
        // arguments; a missing key shows a visible 0-star bar.
        var rating = arguments?.getFloat("rating")
        var downloadCounts = arguments?.getString("download.count") ?: ""
        var title = arguments?.getString("title") ?: ""
        var description = arguments?.getString("description") ?: ""
        val screenshotUrls = arguments?.getStringArrayList("screenshot.urls")
        // getBoolean yields false for a missing key; the value is null only when arguments are
        // absent.
        val showInstallLater = arguments?.getBoolean("install.later")
        val autoAppOpen = arguments?.getBoolean("auto.app.open") ?: false
        arguments?.let {
            autoOpenCta = it.getBoolean("auto.open.cta")
            confScreenTransTime = it.getLong("conf.screen.trans.time")
        }

        binding?.let { binding ->
            with(binding.applicationName) {
                // The ifEmpty block runs only for an empty name: it hides the view and supplies ""
                // as the text.
                text = appName.orEmpty().ifEmpty {
                    visibility = View.GONE
                    ""
                }
            }

            with(binding.size) {
                // An empty size also hides the first pipe separator, so no stray divider remains
                // before the rating.
                text = appSize.ifEmpty {
                    binding.size.visibility = View.GONE
                    binding.pipeFirst.visibility = View.GONE
                    ""
                }
            }

            with(binding.ratingBar) {
                // The range is inclusive. For example, 4.5 is shown as is, while null or 7.0 hides
                // the bar and the second pipe and sets the rating to 0.
                this.rating = if (rating != null && rating!! in 0.0f..5.0f) {
                    rating!!
                } else {
                    binding.ratingBar.visibility = View.GONE
                    binding.pipeSecond.visibility = View.GONE
                    0.0f
                }
            }

            // Either a hidden rating or an empty download count hides the second pipe.
            with(binding.downloadCount) {
                text = downloadCounts.ifEmpty {
                    binding.downloadCount.visibility = View.GONE
                    binding.pipeSecond.visibility = View.GONE
                    ""
                }
            }

            with(binding.title) {
                text = title.ifEmpty {
                    visibility = View.GONE
                    ""
                }
            }

            with(binding.description) {
                text = description.ifEmpty {
                    binding.description.visibility = View.GONE
                    ""
                }
            }

            // Only an explicit true reveals this text; false or null keeps the layout's own
            // visibility.
            if (showInstallLater == true) {
                with(binding.ociDialogDesc) {
                    visibility = View.VISIBLE
                }
            }

            with(binding.ok) {
                // The label is replaced only when autoAppOpen is true; otherwise the layout's text
                // stays.
                if (autoAppOpen) text = this@ConfirmationOciFragment.getString(StringResources.glance_oci_install_open)

                background = GradientDrawable().apply { setColor(-0xffff01); cornerRadius = 24f }
                setOnClickListener {
                    // Both fields must be set before dismiss, because onDismiss reads them.
                    // Without arguments, dismissResult defaults to true.
                    confirmed = true
                    dismissResult = showInstallLater ?: true
                    dialog?.dismiss()
                }
            }

            with(binding.cancel) {
                // confirmed stays false here, so the listener receives onDismiss rather than
                // onResult.
                setOnClickListener { dialog?.dismiss() }
                background = GradientDrawable().apply {
                    setColor(-0x1)
                    cornerRadius = 24f
                    // A 1 px stroke in the boundary color outlines the cancel button.
                    setStroke(1, ContextCompat.getColor(context, ColorIds.glance_oci_confirmation_cancel_boundary))
                }
            }

            // Without a context, neither the logo nor the screenshots are requested.
            context?.let {
                val logoUrlFinal = logoUrl?.takeIf { url -> url.isNotBlank() }
                // The logo is requested only for a non-blank URL; otherwise the logo
                // view keeps its layout content.
                logoUrlFinal?.let {
                    val loader : ImageLoader = OciImageCacheManager.initLoader(context!!)
                    val request = ImageRequest.Builder(binding.logo.context)
                        .data(logoUrlFinal)
                        .target(binding.logo)
                        .build()
                    loader.enqueue(request)
                }

                screenshotUrls?.let {
                    val finalUrls : MutableList<String> = mutableListOf<String>()
                    // Blank entries are dropped, so the adapter may receive
                    // fewer URLs than the argument list.
                    screenshotUrls.forEach {
                        val finalUrl : String? = it.takeIf { url -> url.isNotBlank() }
                        finalUrl?.let { finalUrls.add(finalUrl) }
                    }

                    // The preview label is shown whenever the screenshot list argument exists,
                    // even if every entry was blank and the strip is empty.
                    binding.textPreview.visibility = View.VISIBLE
                    val layoutManager = LinearLayoutManager(
                        /* context = */ getContext(),
                        /* orientation = */ LinearLayoutManager.HORIZONTAL,
                        /* reverseLayout = */ false
                    )
                    with (binding.screenshotsRecyclerview) {
                        setLayoutManager(layoutManager)
                        setAdapter(ScreenshotAdapter(context!!, finalUrls))
                    }
                }
            }

            // The cross also closes through onDismiss with confirmed unset, the same as cancel.
            binding.iconCross.setOnClickListener { dismiss() }
        }
    }

    companion object {
    }
}
