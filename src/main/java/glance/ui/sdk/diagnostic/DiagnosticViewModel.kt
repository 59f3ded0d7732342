package glance.ui.sdk.diagnostic

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import glance.internal.content.sdk.GlanceContentManager2
import glance.internal.sdk.commons.util.JsonSerializer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The diagnostic screen's work: a stored glance's details as text ([state]), the SDK's diagnostic
 * log lines ([logs]; its DiagnosticLogHandler keeps none, so the list is empty) and a file with
 * both for sharing ([error], named as the screen observes it).
 */
class DiagnosticViewModel(
    private val application: Application,
    private val contentManager: () -> GlanceContentManager2
) : ViewModel() {
    val state: LiveData<String> = MutableLiveData()
    val logs: LiveData<List<Any>> = MutableLiveData()
    val error: LiveData<File> = MutableLiveData()

    suspend fun fetchGlanceAndBubbleDetails(glanceId: String) {
        (state as MutableLiveData).value = details(glanceId)
    }

    suspend fun performLogOperation() {
        (logs as MutableLiveData).value = emptyList()
    }

    suspend fun performLogFileShareOperation(glanceId: String) {
        val text = details(glanceId)
        (error as MutableLiveData).value = withContext(Dispatchers.IO) {
            File(application.cacheDir, "diagnostics").apply { mkdirs() }
                .resolve("glance_$glanceId.log").apply { writeText(text) }
        }
    }

    private suspend fun details(glanceId: String): String = withContext(Dispatchers.IO) {
        val entity = contentManager().getEntity(glanceId)
            ?: return@withContext "No stored glance $glanceId"
        JsonSerializer.toJson(entity.glanceContent, false)
    }
}
