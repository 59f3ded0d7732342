package glance.internal.appinstall.sdk.attribution

import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.UserManager
import glance.internal.sdk.commons.job.JobTask
import glance.internal.sdk.commons.job.TaskParams
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * One-shot job that reports an AppsFlyer preload attribution: it requests the attribution URL (macros
 * already replaced) for the package; a failed request throws so the scheduler retries.
 */
class PreloadAttributionJob(
    private val userManager: UserManager,
    private val packageName: String,
    private val url: String,
) : JobTask {
    private val taskParams = TaskParams().apply {
        id = 5378152 + packageName.hashCode() % 1000
        networkType = 1
        numRetries = 3
    }

    override fun execute() {
        Logger.d("Preload attribution for %s (user %s)", packageName, userManager.getUserId())
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
            if (!it.isSuccessful) throw Exception("Preload attribution failed: ${it.code}")
        }
    }

    override fun getTaskParams(): TaskParams = taskParams
}
