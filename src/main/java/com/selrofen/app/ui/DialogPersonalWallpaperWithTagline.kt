package com.selrofen.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import com.selrofen.app.ui.viewmodel.AppViewModel
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import glance.sdk.OneHandModeObserver

class DialogPersonalWallpaperWithTagline : BottomSheetDialogFragment() {

    private val appViewModel: AppViewModel by activityViewModels()
    private var bottomSheetView: View? = null

    // Property delegate to observe the device mode FOR OneHandMode
    private val oneHandModeObserver: OneHandModeObserver by lazy {
        EngagementEventSource(
            this@DialogPersonalWallpaperWithTagline
        )
    }

    // Define the listener to the device mode change FOR OneHandMode
    private val oneHandModeListener = OneHandModeListener {
        // Re-runs the sheet setup whenever the one-hand mode changes; it does nothing while there
        // is no dialog or it is not a BottomSheetDialog.
        setupBottomSheet(dialog as? BottomSheetDialog ?: return@OneHandModeListener)
    }

    private fun setupBottomSheet(bottomSheet: BottomSheetDialog) {
        // If the Material sheet container is not found, nothing is registered or expanded.
        bottomSheet.findViewById<View>(R.id.design_bottom_sheet)?.let { innerView ->
            bottomSheetView = innerView
            // Good practice: unregister first to avoid adding multiple listeners
            oneHandModeObserver.unregister(oneHandModeListener)
            oneHandModeObserver.register(this@DialogPersonalWallpaperWithTagline::requireActivity, oneHandModeListener)

            val behavior = BottomSheetBehavior.from(innerView)
            // Set expanded state initially (slides up fully)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle, not on window
            // detach, so it is not rebuilt while the view lives.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {

                PersonalWallpaperWithTagline(appViewModel, dismiss = { dismiss() })
            }
        }
    }
    override fun getTheme(): Int {
        return com.selrofen.R.style.BottomSheetDialogTheme
    }

    /**
     * Unregister before the view goes away so a late mode change cannot run setup on a torn-down
     * sheet, then drop the view reference.
     */
    override fun onDestroyView() {
        oneHandModeObserver.unregister(oneHandModeListener)
        bottomSheetView = null
        super.onDestroyView()
    }

    /**
     * The sheet is dismissed whenever the fragment pauses, so it never reappears on resume.
     */
    override fun onPause() {
        super.onPause()
        if (dialog?.isShowing == true) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // MUST set up listeners here so they are registered when the dialog view is ready
        oneHandModeObserver.register(this@DialogPersonalWallpaperWithTagline::requireActivity, oneHandModeListener)


        // DialogFragment shows its dialog in onStart, after this point, so the first setup
        // normally comes from this show listener.
        dialog?.setOnShowListener { setupBottomSheet(it as? BottomSheetDialog ?: return@setOnShowListener) }

        // Also call it immediately if the dialog is already showing (e.g., on configuration change)
        dialog?.let { d ->
            if (d is BottomSheetDialog && d.isShowing) setupBottomSheet(d)
        }
    }

    companion object
}
