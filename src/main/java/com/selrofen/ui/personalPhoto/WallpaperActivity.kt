/*
 * Shows the personal lockscreen photos in a horizontal list and lets the user add, replace or
 * remove one and pick a wallpaper frequency. setUpViews builds the list adapter, the edit sheet
 * and the frequency popup. observeLiveData pushes the view model's list and label back into the
 * views. Picker results go to the view model, and the tapped position travels there through
 * pendingFrequency because the picker result carries only a uri.
 */
package com.selrofen.ui.personalPhoto

import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selrofen.ui.R
import com.selrofen.ui.databinding.ActivityWallpaperBinding
import com.selrofen.ui.personalPhoto.viewModel.WallpaperFrequencyOption
import com.selrofen.ui.personalPhoto.viewModel.WallpapersViewModel
import kotlinx.coroutines.launch

class WallpaperActivity : BaseBindingActivity<ActivityWallpaperBinding>(
    ActivityWallpaperBinding::inflate
) {

    /**
     * Public so FrequencyItemClickListener can reach it.
     */
    val viewModel: WallpapersViewModel by viewModels()
    private lateinit var adapter: WallpaperAdapter

    companion object {
    }

    /**
     * Lazy because getString needs the activity's resources, which are not ready when fields are
     * first set; the fetch and the popup share this one list.
     */
    private val wallpaperFreqOptions by lazy {
        ArrayList<WallpaperFrequencyOption>().apply {
            // Each option pairs a display string with a number: 2, 3 or 4.
            this.add(
                WallpaperFrequencyOption(
                    getString(R.string.settings_wallpaper_frequency_two),
                    2
                )
            )

            this.add(
                WallpaperFrequencyOption(
                    getString(R.string.settings_wallpaper_frequency_three),
                    3
                )
            )

            this.add(
                WallpaperFrequencyOption(
                    getString(R.string.settings_wallpaper_frequency_four),
                    4
                )
            )
        }
    }

    override fun setUpViews() {
        binding.toolbar.title.text = getString(R.string.use_your_photo_on_lockscreen)
        // The fetch waits until the activity is started and is suspended while it is stopped.
        lifecycleScope.launchWhenStarted {
            viewModel.fetchWallpaperFrequency(wallpaperFreqOptions)
        }
        adapter = WallpaperAdapter(this, object : WallpaperViewHolder.WallpaperListener {
            override fun onItemClicked(position: Int) {
                EditWallpaperBottomSheet(object : EditWallpaperBottomSheet.EditWallpaperCallback {
                    override fun onReplace() {
                        // Stored before the picker opens, since the result callback gets only the
                        // uri.
                        viewModel.pendingFrequency = position
                        imagePickerLauncher.launch("image/*")
                    }

                    override fun onRemove() {
                        lifecycleScope.launch {
                            // The flag is raised before markAsSeen runs, so it is already set when
                            // a resulting list update reaches the observer.
                            viewModel.wallpaperSetPending = true
                            viewModel.repository.markAsSeen(position)
                        }
                    }

                }).show(supportFragmentManager, "EditBottomSheet")
            }

            // Adding opens the same picker but leaves pendingFrequency as it is.
            override fun onAddClicked() {
                imagePickerLauncher.launch("image/*")
            }

        })
        binding.personalWallpaperList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.personalWallpaperList.adapter = adapter
        val popUpAdapter = ArrayAdapter(this, R.layout.popup_freq_item, wallpaperFreqOptions)
        // The appcompat attribute gives the popup the theme's list popup style.
        val listPopupWindow = androidx.appcompat.widget.ListPopupWindow(
            this, null, androidx.appcompat.R.attr.listPopupWindowStyle, 0
        )
        listPopupWindow.setAdapter(popUpAdapter)
        listPopupWindow.setOnItemClickListener(
            FrequencyItemClickListener(this, popUpAdapter, listPopupWindow))
        // Modal, so a touch outside closes the popup instead of reaching the views below.
        listPopupWindow.isModal = true
        listPopupWindow.anchorView = binding.wallpaperFreq
        binding.wallpaperFreq.setOnClickListener { listPopupWindow.show() }

    }

    override fun observeLiveData() {

        // Every list emission, the first one included, is followed by sendWallpaperSetEvent.
        viewModel.wallpapers.observe(this) {
            adapter.submitList(it)
            viewModel.sendWallpaperSetEvent()
        }


        viewModel.frequencyLabel.observe(this) {
            binding.wallpaperFreq.text = it
        }
    }

    override fun initListeners() {
        binding.toolbar.backButton.setOnClickListener { finish() }
    }


    /**
     * Registered as a field because registration must happen before the activity starts.
     * GetContent gives a null uri when the user cancels, and that null is passed on unchanged.
     */
    private val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        lifecycleScope.launch {
            viewModel.insertOrUpdateWallPaper(uri)
        }
    }
}
