/*
 * Shows a bottom sheet that lists six fixed deactivation reasons, tracks a single selected reason,
 * and hands that reason to the parent fragment through CategoryChangeListener. onAttach requires
 * the parent to be that listener. onViewCreated then sends an event through SettingsViewModel,
 * builds the reason list and wires both buttons. The adapter gets this fragment as its
 * CategoryPositionListener, and onPositionChanged moves the selection and reacts to reason ids 2
 * and 5. getSelectedReason supplies the value both buttons report.
 */
package com.selrofen.app.ui.deactivation

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selrofen.R
import com.selrofen.app.data.model.DeactivationReason
import com.selrofen.databinding.FragmentDeactivationFeedbackBinding
import com.selrofen.ui.personalPhoto.viewModel.WallpapersViewModel
import com.selrofen.ui.viewmodel.SettingsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

class DeactivationFeedbackDialogFragment: BottomSheetDialogFragment(), CategoryPositionListener {
    private lateinit var binding : FragmentDeactivationFeedbackBinding
    internal var adapter: DeactivationFeedbackAdapter? = null
    private val wallpapersViewModel by activityViewModels<WallpapersViewModel>()
    private val settingsViewModel by activityViewModels<SettingsViewModel>()

    /**
     * -1 means no reason is selected yet. Any other value is an index into adapter.reasons.
     */
    private var selectedIndex :Int = -1
    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener gets the BottomSheetDialog itself, so the cast assumes super.onCreateDialog
        // returns that type.
        dialog.setOnShowListener(BottomSheetShowListener(dialog as BottomSheetDialog))
        return dialog
    }
    /**
     * Clears the old row's flag before setting the new one, so at most one reason is marked
     * selected and both rows are redrawn. For example, tapping index 4 after index 1 unsets
     * reasons[1] and sets reasons[4]. The position must be a valid index into adapter.reasons.
     */
    override fun onPositionChanged(position: Int) {
        adapter?.let { adapter ->
            val oldItemSelection = selectedIndex
            val dataList = adapter.reasons
            if(oldItemSelection != -1) {
                dataList[oldItemSelection].selected = false
                // selectedIndex still holds the old value at this point, so this redraws the
                // previously selected row.
                adapter.notifyItemChanged(selectedIndex)
            }
            selectedIndex = position
            dataList[selectedIndex].selected = true
            adapter.notifyItemChanged(selectedIndex)
            val item = dataList[selectedIndex]
            when (item.id) {
                2 -> {
                    binding.customActionBtn.visibility = View.VISIBLE
                }

                5 -> {
                    binding.customActionBtn.visibility = View.GONE
                    // Runs in the fragment's lifecycleScope, so the check is dropped if the
                    // fragment is destroyed. onCategoryRemoved fires only when rotation is
                    // reported off.
                    lifecycleScope.launch {
                        val rotationState =
                            wallpapersViewModel.isWallpaperRotationEnabled()
                        if (!rotationState)
                            listener?.onCategoryRemoved(item)
                    }
                }

                else -> {
                    binding.customActionBtn.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Returns a placeholder with id 0 when nothing is selected. It returns null if a selection
     * exists but the adapter has not been created.
     */
    fun getSelectedReason(): DeactivationReason? {
        return if (selectedIndex == -1) {
            DeactivationReason(
                0,
                "Unknown reason",
                "Unknown reason"
            )
        } else {
            adapter?.reasons?.get(selectedIndex)
        }
    }

    private var listener: CategoryChangeListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the hosting fragment is checked, not the activity. With no parent fragment, the
        // message reads "null must implement…".
        if (parentFragment is CategoryChangeListener) {
            listener = parentFragment as CategoryChangeListener
        } else {
            throw RuntimeException(parentFragment.toString() + " must implement CategoryChangeListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeactivationFeedbackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        settingsViewModel.sendOptOutFlowReasonPopupEvent(requireContext())

        // Both buttons send the current selection, but through different callbacks: the custom
        // action button calls onCategoryRemoved and the turn-off button calls onCategoryAdded.
        binding.customActionBtn.setOnClickListener { listener?.onCategoryRemoved(getSelectedReason()) }
        binding.turnOffBtn.setOnClickListener { listener?.onCategoryAdded(getSelectedReason()) }

        binding.deactivationReasonsRcv.layoutManager = LinearLayoutManager(requireContext())
        // Each id matches its position plus one. Ids 2 and 5 are the ones onPositionChanged
        // handles specially. The second argument is a fixed English label and the third is
        // localized display text.
        val data = ArrayList<DeactivationReason>()
        data.add(DeactivationReason(1, "Battery usage", getString(R.string.reason_battery_usage)))
        data.add(DeactivationReason(2, "Glance content isn't engaging", getString(R.string.reason_content_not_engaging)))
        data.add(DeactivationReason(3, "Mobile data usage", getString(R.string.reason_data_usage)))
        data.add(DeactivationReason(4, "Kid spends too much time on this", getString(R.string.reason_kid_spend_time)))
        data.add(DeactivationReason(5, "I want to use personal wallpaper", getString(R.string.reason_personal_wallpaper)))
        data.add(DeactivationReason(6, "Other", getString(R.string.reason_other)))


        // Passing this makes row taps reach onPositionChanged.
        adapter = DeactivationFeedbackAdapter(requireContext(), data, this)
        binding.deactivationReasonsRcv.adapter = adapter
    }

    companion object
}
