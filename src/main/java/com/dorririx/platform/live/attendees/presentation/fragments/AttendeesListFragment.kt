/*
 * Shows a paged list of stream attendees inside a bottom sheet and passes taps on an attendee to a
 * view model shared with the parent fragment. onCreate reads the stream identifiers from the
 * arguments. onViewCreated then wires the list with load-state adapters, sets up the sheet, and
 * starts collecting paging data for a request path built from those identifiers. The sheet starts
 * hidden, the title toggles it, and the title text comes from the attendees view model.
 */
package com.dorririx.platform.live.attendees.presentation.fragments

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.dorririx.core.live.attendees.domain.AttendeesListViewModel
import com.dorririx.core.live.data.LiveChannelStreamIdModel
import com.dorririx.core.loader.LoaderAdapter
import com.dorririx.core.util.dpToPx
import com.dorririx.platform.base.extentions.withLoadStateCustomAdapters
import com.dorririx.platform.databinding.AttendeesListFragmentBinding
import com.dorririx.platform.feed.presentation.viewmodel.LiveSharedViewModel
import com.dorririx.platform.live.attendees.presentation.adapters.AttendeesListAdapter
import com.dorririx.platform.live.profile.presentation.fragment.ProfileFragmentCallbacks
import kotlinx.coroutines.launch

internal class AttendeesListFragment : Fragment(), ProfileFragmentCallbacks {

    private lateinit var binding: AttendeesListFragmentBinding
    private val attendeesViewModel: AttendeesListViewModel by viewModels()
    /**
     * Scoped to the parent fragment so both share one instance; requireParentFragment throws if
     * this fragment has no parent.
     */
    private val liveSharedViewModel : LiveSharedViewModel by viewModels({requireParentFragment()})
    private var streamId: LiveChannelStreamIdModel? = null
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    private val adapter by lazy {
        AttendeesListAdapter { handle ->
            handle?.let {
                // The handle is set and then cleared within the same call, so the shared selection
                // holds it only between these two calls; null handles are dropped.
                liveSharedViewModel.setAttendeeSelection(it)
                liveSharedViewModel.clearAttendeeSelection()
            }
        }
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when the argument is missing, which makes the request below fall back to the
        // bare path.
        streamId = arguments?.getParcelable("stream_id")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = AttendeesListFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rcv.let {
            it.layoutManager = LinearLayoutManager(it.context)
            // Both load-state adapters call retry on the paging adapter, which retries the last
            // failed load.
            it.adapter = adapter.withLoadStateCustomAdapters(
                LoaderAdapter { adapter.retry() },
                LoaderAdapter { adapter.retry() }
            )
        }

        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetLayout).apply {
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(AttendeesSheetCallback(this@AttendeesListFragment))
        }

        // Posted so it runs after layout, when the measured height is known rather than 0; a peek
        // height equal to the full height makes the collapsed state show the whole sheet.
        binding.bottomSheetLayout.post {
            bottomSheetBehavior?.peekHeight = binding.bottomSheetLayout.height
        }

        binding.bottomSheetLayout.background = GradientDrawable().apply {
            setColor(Color.parseColor("#100018"))
            // Four x/y pairs, in the order top-left, top-right, bottom-right, bottom-left, so only
            // the top corners are rounded by 16dp.
            cornerRadii = floatArrayOf(
                dpToPx(16f), dpToPx(16f),
                dpToPx(16f), dpToPx(16f),
                0f, 0f, 0f, 0f
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
        binding.backButton.setOnClickListener {
        }
        binding.title.setOnClickListener {
            bottomSheetBehavior?.let {
                // The condition reduces to state == EXPANDED; collapsed, dragging or settling
                // sheets are left unchanged.
                if (it.state != STATE_COLLAPSED && it.state == STATE_EXPANDED) {
                    it.state = STATE_COLLAPSED
                } else if (it.state == STATE_HIDDEN) {
                    it.state = STATE_EXPANDED
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            attendeesViewModel.streamListOfAttendees(
                streamId?.let {
                    // For example, channelId "a" and streamId "b" give
                    // "/live/attendees/v1/get?channelId=a&streamId=b".
                    Uri.parse("/live/attendees/v1/get").buildUpon()
                        .appendQueryParameter("channelId", it.channelId)
                        .appendQueryParameter("streamId", it.streamId).build().toString()
                } ?: "/live/attendees/v1/get"
            ).cachedIn(attendeesViewModel.viewModelScope).collect {
                adapter.submitData(viewLifecycleOwner.lifecycle, it)
            }
        }

        attendeesViewModel.titleLiveData().observe(viewLifecycleOwner) {
            binding.title.text = it
        }
    }

    override fun onAttendeesClosed() {
    }

}
