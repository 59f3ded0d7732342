/*
 * Shows a full-screen preview of the image whose URI arrives as the intent data, and lets the user
 * confirm or cancel it. initData hides the system bars and loads the image with Coil, and
 * initListeners wires the two buttons. Confirming passes the URI to the wallpapers view model off
 * the main thread, then sets RESULT_OK and finishes. onDestroy clears the view models and marks
 * the preview as closed in the store, but skips both when the activity is only being recreated for
 * a configuration change.
 */
package com.selrofen.app.ui

import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import coil.load
import com.selrofen.app.ui.viewmodel.AppViewModel
import com.selrofen.data.TabKeys
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.databinding.ActivityWallpaperPreviewBinding
import com.selrofen.ui.personalPhoto.viewModel.WallpapersViewModel
import com.selrofen.utils.PictorialLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WallpaperPreviewActivity :
    WallpaperPreviewHiltBase<ActivityWallpaperPreviewBinding>(ActivityWallpaperPreviewBinding::inflate) {
    private val wallpapersViewModel: WallpapersViewModel by viewModels()
    private val appViewModel: AppViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appViewModel.onPreviewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release the view models held by this activity
        try {
            // Skipping the clear during a configuration change keeps both view models alive for
            // the recreated activity; an IllegalStateException is logged rather than thrown.
            if (!isChangingConfigurations) viewModelStore.clear()
        } catch (ise: IllegalStateException) {
            PictorialLogger.logError("WallpaperPreviewActivity", ise.message)
        }
        // A new IO scope is used because lifecycleScope is cancelled once the activity is
        // destroyed, which could stop this write from running.
        if (!isChangingConfigurations) CoroutineScope(Dispatchers.IO).launch {
            AppStoreHolder.getStore()?.setPreviewOpen(false)
        }
    }

    override fun initListeners() {
        binding.mixAddImage.setOnClickListener {
            // If the intent carries no URI, this button does nothing.
            intent.data?.let { addSelectedImage(imageUri = it) }
        }
        binding.mixCancel.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.decorView.rootView.let { view ->
            WindowInsetsControllerCompat(window, view).apply {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
        // Together with the hidden bars above, this lets the image extend into cutout areas on the
        // short edges.
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        val previewImage = binding.previewImage
        previewImage.load(intent.data)
    }

    private fun addSelectedImage(imageUri: Uri) {
        lifecycleScope.launch {
            // These steps run one after another, so the result is set and the activity finishes
            // only after every view-model call has returned.
            withContext(Dispatchers.Default) {
                wallpapersViewModel.wallpaperSetPending = true
                wallpapersViewModel.repository.clearCache()
                wallpapersViewModel.insertOrUpdateWallPaper(imageUri.toString(), TabKeys.TabValues.SETTINGS)
                wallpapersViewModel.setWallpaperRotationFlag(true)
                wallpapersViewModel.sendPhotoRotationActivatedEvent(this@WallpaperPreviewActivity)
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    companion object
}
