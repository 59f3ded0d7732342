/*
 * Exposes the user's wallpaper list from the repository, appending a placeholder entry whenever
 * the list does not hold exactly four items, and tracks a rotation-frequency label. Frequency
 * options are matched to the repository's current index to produce that label, and choosing one
 * writes the index back. Inserting an image marks a wallpaper set as pending, which
 * sendWallpaperSetEvent later consumes to report gallery versus other-source counts. The remaining
 * methods forward photo-rotation analytics events or read and write the rotation flag in the app
 * store.
 */
package com.selrofen.ui.personalPhoto.viewModel

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.selrofen.data.GlanceRepository
import com.selrofen.data.TabKeys
import com.selrofen.data.helper.AnalyticsEvents
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.data.store.WallpaperInfo
import glance.internal.sdk.commons.Logger
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WallpapersViewModel @Inject constructor(val repository: GlanceRepository) :
    ViewModel() {

    val frequencyLabel = MutableLiveData<String>()

    private val mutableWallpapers: MediatorLiveData<List<WallpaperInfo>> = MediatorLiveData()
    val wallpapers: MediatorLiveData<List<WallpaperInfo>> = mutableWallpapers

    var rotationEnabled = false
    var wallpaperSetPending = false
    /**
     * Zero means nothing is pending; the insert methods hand a non-zero value to markAsSeen and
     * then reset it to 0.
     */
    var pendingFrequency: Int = 0

    init {
        mutableWallpapers.addSource(repository.contentsLiveData.distinctUntilChanged()) { imagesList ->
            val modifiableList = imagesList.toMutableList()
            // A list of 2 images becomes 3 entries with the placeholder last, while a list of
            // exactly 4 is published unchanged.
            if (imagesList.size != 4) {
                // placeholder entry, marked with type -1
                val wallpaper = WallpaperInfo("addPlaceHolder")
                wallpaper.type = -1
                modifiableList.add(wallpaper)
            }
            mutableWallpapers.value = modifiableList
        }
    }

    /**
     * Posts the label of every option whose index equals the repository's current index, so the
     * last match wins. If none matches, the label keeps its old value. postValue is needed because
     * this runs on a background dispatcher.
     */
    suspend fun fetchWallpaperFrequency(freq: ArrayList<WallpaperFrequencyOption>) {
        withContext(Dispatchers.Default) {
            val currentIndex = repository.currentIndex
            freq.forEach {
                if (currentIndex == it.index) {
                    frequencyLabel.postValue(it.label)
                }
            }
        }
    }

    suspend fun insertOrUpdateWallPaper(uri: Uri?) {
        if (uri == null) {
            Logger.w("image Uri is null while replacing wallpaper")
        } else {
            // Arms the one-shot flag read by sendWallpaperSetEvent, unless a non-zero
            // pendingFrequency clears it straight away.
            wallpaperSetPending = true
            if (pendingFrequency != 0) {
                wallpaperSetPending = false
                repository.markAsSeen(pendingFrequency)
                pendingFrequency = 0
            }
            repository.downloadImage(uri, TabKeys.TabValues.SETTINGS)
        }
    }

    /**
     * Behaves like the Uri overload, but parses the string first and passes the caller's source
     * instead of the settings tab value.
     */
    suspend fun insertOrUpdateWallPaper(imageUri: String?, source: String) {
        if (imageUri == null) {
            Logger.w("image Uri is null while replacing wallpaper")
        } else {
            wallpaperSetPending = true
            if (pendingFrequency != 0) {
                wallpaperSetPending = false
                repository.markAsSeen(pendingFrequency)
                pendingFrequency = 0
            }
            repository.downloadImage(Uri.parse(imageUri), source)
        }
    }

    fun setWallpaperRotationFlag(active: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            AppStoreHolder.getStore()?.setPhotoRotationEnabled(active)
            // The index is set to 2 whether rotation is being turned on or off.
            repository.setIndex(2)
        }
    }

    /**
     * A null option is ignored. The index and label are updated synchronously, and setting value
     * requires the main thread. The analytics event is sent in the background.
     */
    fun setWallpaperFrequency(freq: WallpaperFrequencyOption?) {
        if (freq == null) {
            return
        }
        val index = freq.index
        repository.setIndex(index)
        viewModelScope.launch(Dispatchers.Default) {
            val timeStamp = System.currentTimeMillis()
            val b = Bundle()
            b.putInt("frequency", index)
            AnalyticsEvents.sendBundleEvent(timeStamp, b, "personal_wallpaper_frequency_set")
        }
        frequencyLabel.value = freq.label
    }

    fun sendWallpaperSetEvent() {
        val wallpaperList = mutableWallpapers.value
        // Clearing the flag before launching means repeated calls report at most once per pending
        // insert.
        if (wallpaperList != null && wallpaperList.size > 1 && wallpaperSetPending) {
            wallpaperSetPending = false
            viewModelScope.launch(Dispatchers.Default) {
                mutableWallpapers.value?.let { data ->
                    val tempList = data.toMutableList()
                    // drop the trailing placeholder entry
                    if (data.last().type == -1) {
                        tempList.remove(data.last())
                    }
                    // Every non-gallery entry counts as settings. For example, 3 real entries with
                    // 1 from the gallery give gallery 1 and settings 2.
                    val galleryPhotos = tempList.filter { it.source == TabKeys.TabValues.GALLERY }
                    val gallery = galleryPhotos.size
                    val settings = tempList.size - gallery
                    val timeStamp = System.currentTimeMillis()
                    val b = Bundle()
                    b.putInt ("settings", settings)
                    b.putInt ("gallery", gallery)
                    AnalyticsEvents.sendBundleEvent(timeStamp, b, "personal_wallpaper_set")
                }
            }
        }
    }

    fun sendPhotoRotationInfoPopUpShownEvent(context: Context) {
        viewModelScope.launch(Dispatchers.Default) {
            AnalyticsEvents.trackPhotoRotation(context, "info_popup_shown")
        }
    }

    fun sendPhotoRotationInitiatedEvent(context: Context) {
        viewModelScope.launch(Dispatchers.Default) {
            AnalyticsEvents.trackPhotoRotation(context, "initiated")
        }
    }

    fun sendPhotoRotationPhotoSelectedEvent(context: Context) {
        viewModelScope.launch(Dispatchers.Default) {
            AnalyticsEvents.trackPhotoRotation(context, "photo_selected")
        }
    }

    fun sendPhotoRotationActivatedEvent(context: Context) {
        viewModelScope.launch(Dispatchers.Default) {
            AnalyticsEvents.trackPhotoRotation(context, "activated")
        }
    }

    suspend fun isWallpaperRotationEnabled(): Boolean {
        return withContext(Dispatchers.IO) {
            // Returns false when no store is available.
            AppStoreHolder.getStore()?.isPhotoRotationEnabled() == true
        }
    }
}
