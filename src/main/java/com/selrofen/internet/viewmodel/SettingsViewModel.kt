package com.selrofen.internet.viewmodel

import android.app.Application
import android.text.Spannable
import androidx.annotation.IntRange
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.selrofen.internet.core.UrlHelper
import com.selrofen.internet.data.ContentDataHandler
import com.selrofen.internet.data.PictorialDataHelper
import com.selrofen.internet.data.provider.PictorialProvider
import com.selrofen.internet.helper.LinkSpan
import com.selrofen.internet.helper.TimeHelper
import com.selrofen.internet.helper.ViewHelper
import com.selrofen.internet.logging.DebugLog
import com.selrofen.internet.service.GlanceApiService
import com.selrofen.internet.service.NudgeService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * [AndroidViewModel] implementation which holds the business logic for setting screen.
 * @param savedStateHandle is used for handling state changes when LifeCycle's resume/pause event are triggered.
 */
class SettingsViewModel constructor(mApplication: Application, private val savedStateHandle: SavedStateHandle) :
    AndroidViewModel(mApplication) {

    /**
     * Created on first access with the application context, so the handler holds no Activity
     * reference.
     */
    private val contentDataHandlerLazy: ContentDataHandler by lazy {
        ContentDataHandler(getApplication<Application>().applicationContext)
    }

    val contentDataHandler get() = contentDataHandlerLazy

    private val glanceApiServiceLazy: GlanceApiService by lazy {
        GlanceApiService()
    }

    internal val glanceApiService get() = glanceApiServiceLazy

    private val timeHelperLazy: TimeHelper by lazy {
        TimeHelper()
    }

    private val timeHelper get() = timeHelperLazy

    private val viewHelperLazy: ViewHelper by lazy {
        ViewHelper()
    }

    private val nudgeServiceLazy: NudgeService by lazy {
        NudgeService()
    }

    val nudgeService get() = nudgeServiceLazy

    private val viewHelper get() = viewHelperLazy

    /**
     * Value to hold [Lifecycle.Event] < ON_RESUME or = ON_RESUME. This is controlled via [SavedStateHandle] state.
     */
    val isResumed: LiveData<Boolean> = savedStateHandle.getLiveData("isResumed", false)

    /**
     * Value to hold the state of <Glance Switch>.
     */
    var glanceEnabled = MutableLiveData<Boolean>()

    /**
     * Value to hold the state of <Show in Lockscreen Switch>.
     */
    var lockscreenEnabled = MutableLiveData<Boolean>()

    /**
     * Value to hold the state of <Mobile Update Switch>.
     */
    var mobileUpdateEnabled = MutableLiveData<Boolean>()

    /**
     * Value to hold the state if the mobile data is connected or not.
     */
    var mobileDataConnected = MutableLiveData<Boolean>()

    /**
     * Value to hold the state if the internet is available or not.
     */
    var internetAvailable = MutableLiveData<Boolean>()

    /**
     * Value to hold the state if the update is available after 8s or not.
     */
    var updateAvailable = MutableLiveData<Boolean>()

    /**
     * Method to disable the nudging for recommendiation for the user.
     * @param isDisabled [Boolean] flag to set if the nudging is disabled or not.
     */
    fun setNudgeDisabled(isDisabled: Boolean) {
        // Does nothing when getInstance() returns null, so the flag is then not stored.
        PictorialDataHelper.getInstance()?.let {
            it.setBooleanInApp("glance.nudge.disabled", isDisabled)
        }
    }

    /**
     * Method to get the EULA URL from the passed [contentRegion] as String.
     * @param contentRegion [String] for which EULA URL is fetched.
     * @return [String] value representing EULA URL.
     */
    fun getEulaUrl2(contentRegion: String) = try {
        // valueOf throws IllegalArgumentException for a region with no match; the generic EULA URL
        // is returned instead.
        UrlHelper.valueOf(contentRegion).eulaUrl
    } catch (e: IllegalArgumentException) {
        DebugLog.e(e)
        "https://selrofen.com/eula"
    }

    /**
     * Method to get the Privacy URL from the passed [contentRegion] as String.
     * @param contentRegion [String] for which Privacy URL is fetched.
     * @return [String] value representing Privacy URL.
     */
    fun getPrivacyUrl2(contentRegion: String) = try {
        // Same fallback rule as getEulaUrl2, using the generic privacy URL.
        UrlHelper.valueOf(contentRegion).privacyUrl
    } catch (e: IllegalArgumentException) {
        DebugLog.e(e)
        "https://selrofen.com/privacy-policy"
    }

    /**
     * To get the first word's end[index]
     */
    fun indexOfWordEnd(content: String, word: String): Int {
        // Example: content "Read the EULA", word "EULA" gives 9 + 4 = 13, an exclusive end. If
        // word is absent, indexOf gives -1 and the result is word.length - 1.
        return content.indexOf(word) + word.length
    }

    /**
     * Method to update the glance status when notifications are toggled.
     * @param referrer [String] flag to set the referrer for opt in notificiation.
     * @param isEnabled [Boolean] flag to set if the notificiation is opted in or not.
     */
    fun updateGlanceStatus(referrer: String, isEnabled: Boolean) {
        viewModelScope.launch {
            // The referrer is set before the provider row is written and before any nudge work
            // starts.
            glanceApiService.setReferrer(referrer, isEnabled)
            contentDataHandler.apply {
                contentHelper.run {
                    // Stores "1" when enabled and "0" when disabled; observers are notified only
                    // if insert returns a non-null URI.
                    insert(
                        PictorialProvider.oppoPictorialEnablePlayUri,
                        Collections.singletonMap(
                            "oppo_pictorial_enable_play",
                            isEnabled.compareTo(false).toString()
                        )
                    )?.let { uri ->
                        notifyChange(uri)
                    }
                }
            }
            // Disabling reschedules nudge work; enabling resets the nudge and requests pictorial
            // content with the "ui" referrer.
            if (!isEnabled) {
                DebugLog.d("Disabling nudge")
                setNudgeDisabled(false)
                nudgeService.scheduleWork(
                    getApplication<Application>().applicationContext
                )
            } else {
                DebugLog.d("Enabling nudge")
                nudgeService.resetNudge(
                    getApplication<Application>().applicationContext
                )
                contentDataHandler.triggerPictorial(referrer = "ui")
            }
        }
    }

    /**
     * Sampled twice by startTimerToCheckForUpdateState to tell whether a new download happened.
     */
    suspend fun getLastDownloadedAtTime() =
        withContext(Dispatchers.Default) {
            glanceApiService.contentValue
        }

    suspend fun getLastDownloadedAtText(defaultOutput: String) =
        getLastDownloadedAtTime().let {
            // 0 means nothing was downloaded yet, so the caller's text is shown rather than an
            // epoch date.
            if (it == 0L) {
                return@let defaultOutput
            }
            "MM/dd/yyyy HH:mm".millisToDate(it) ?: defaultOutput
        }

    /**
     * Formats [lastDownloadedAtEpochTime] with this date format, or returns null if formatting fails.
     */
    private suspend fun String.millisToDate(lastDownloadedAtEpochTime: Long): String? =
        withContext(Dispatchers.Default) {
            timeHelper.run {
                try {
                    val date = Date(lastDownloadedAtEpochTime)
                    // The receiver string is the pattern. Locale.ENGLISH keeps the numeric fields
                    // in ASCII digits on any device locale. A bad pattern throws and yields null
                    // below.
                    val format = SimpleDateFormat(this@millisToDate, Locale.ENGLISH)
                    // The time is shown in the device's current time zone.
                    format.timeZone = TimeZone.getDefault()
                    format.format(date)
                } catch (e: Exception) {
                    DebugLog.w(e.toString())
                    null
                }
            }
        }

    /**
     * Both reads run on Dispatchers.Default. shouldDisplayShowOnLockscreenUI uses the negation of
     * isShowOnLockscreenEnabled.
     */
    suspend fun isGlanceEnabled() =
        withContext(Dispatchers.Default) {
            contentDataHandler.isPictorialEnabled()
        }

    suspend fun isShowOnLockscreenEnabled() =
        withContext(Dispatchers.Default) {
            contentDataHandler.isAutoPlayEnabled()
        }

    /**
     * To add responsive listener to the text span
     */
    fun applyClickableSpans(
            @IntRange(from = 0) privacyIndexStart: Int, @IntRange(from = 0) privacyIndexEnd: Int,
            @IntRange(from = 0) eulaIndexStart: Int, @IntRange(from = 0) eulaIndexEnd: Int,
            onPrivacyTextClicked: (() -> Unit)?,
            onEulaTextClicked: (() -> Unit)?,
            spanTextToApplyClickableSpan: Spannable
    ): Spannable {
        viewHelper.run {
            // Each range needs start <= end <= text length, or setSpan throws. EXCLUSIVE_EXCLUSIVE
            // keeps text typed at either edge outside the link.
            spanTextToApplyClickableSpan.setSpan(
                LinkSpan(onPrivacyTextClicked, isUnderlineText = true),
                privacyIndexStart, privacyIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        viewHelper.run {
            spanTextToApplyClickableSpan.setSpan(
                LinkSpan(onEulaTextClicked, isUnderlineText = true),
                eulaIndexStart, eulaIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The same Spannable passed in is returned, now carrying both spans.
        return spanTextToApplyClickableSpan
    }

}
