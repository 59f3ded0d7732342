package com.selrofen

import android.app.Application
import android.app.DownloadManager
import android.app.job.JobParameters
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.os.PersistableBundle
import android.provider.Settings
import com.android.packageinstaller.PackageInstallerStandIn
import com.heytap.market.MarketStandIn
import com.selrofen.data.PictorialSettings
import glance.internal.content.sdk.store.GlanceRoomDB
import glance.internal.sdk.commons.job.GlanceJobService
import glance.internal.sdk.commons.job.TaskRegistry
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager

/** Points the SDK start's backend URL setting at the local stand-in (tests call it before the app starts). */
fun startBackendStandIn() {
    System.setProperty(glance.internal.sdk.transport.rest.RestConfig.BASE_URL_PROPERTY, glance.backend.BackendStandIn.start())
}

/** Tests whose app start is to reach the backend stand-in (JUnit runs this class's @BeforeClass before theirs). */
abstract class AppStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = startBackendStandIn()
    }
}

/** The analytics store's events (name, data), in the order stored; none before the store's first write makes its table. */
fun storedAnalyticsEvents(): List<Pair<String, String>> {
    val db = RuntimeEnvironment.getApplication().getDatabasePath("glance_analytics.db")
    if (!db.exists()) return emptyList()
    return SQLiteDatabase.openDatabase(db.path, null, SQLiteDatabase.OPEN_READONLY).use {
        runCatching { it.rawQuery("SELECT name, data FROM analytics", null) }.getOrNull()?.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toList()
        }.orEmpty()
    }
}

/** Idles the main looper until [get] answers (not null, not false), for up to 30 s (the app's work hops through background threads first, slow on a busy machine). */
fun <T> waitFor(get: () -> T?): T {
    repeat(3000) { shadowOf(Looper.getMainLooper()).idle(); get()?.takeIf { it != false }?.let { return it }; Thread.sleep(10) }
    error("timed out")
}

/**
 * With System UI's switch on, the SDK start done and the EULA accepted, runs the glance fetch (job 52707540), does the
 * DownloadManager's part for its two image requests and returns once both glances are downloaded (state 4).
 */
fun fetchAndDownloadGlances(app: Application) {
    fetchGlances(app)
    completeDownloads(app)
    waitForGlancesInState(app, 4)
}

/** The config fetch as the job scheduler runs it: job 52111391, scheduled by the SDK start, through GlanceJobService. */
fun runConfigFetchJob() {
    waitFor { TaskRegistry.getTask(52111391) }
    Robolectric.buildService(GlanceJobService::class.java).create().get().onStartJob(
        JobParameters(null, null, 52111391, PersistableBundle(), null, null, 0, false, false, false, null, null, null))
}

/** The glance fetch (job 52707540) with System UI's switch on, once the SDK has started; returns when its two image downloads are requested. */
fun fetchGlances(app: Application) {
    Settings.System.putInt(app.contentResolver, PictorialSettings.enablePlayKey, 1)
    waitFor { GlanceSdkRegistry.isInitialized() && (GlanceSdkRegistry.getGlanceSdk() as GlanceController).isEulaAccepted }
    TaskRegistry.getTask(52707540).execute()
    waitFor { shadowOf(app.getSystemService(DownloadManager::class.java)).requestCount == 2 }
}

fun waitForGlancesInState(app: Application, state: Int) {
    val dao = GlanceRoomDB.getInstance(app).glanceDao()
    waitFor { runBlocking(Dispatchers.IO) { dao.getGlancesByIds(listOf(state)).size == 2 } }
}

/**
 * The DownloadManager's part, which Robolectric's never does: fetches each unfinished request's URL into its file, marks
 * it successful (failed when the fetch fails) and broadcasts the completion to the app. Returns the ids and statuses.
 */
fun completeDownloads(app: Application): Map<Long, Int> {
    val manager = app.getSystemService(DownloadManager::class.java)
    val ids = manager.query(DownloadManager.Query()).use { c -> List(c.count) { c.moveToNext(); c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID)) } }
    val done = mutableMapOf<Long, Int>()
    for (id in ids) {
        val request = Shadow.extract<ShadowDownloadManager.ShadowRequest>(shadowOf(manager).getRequest(id))
        if (request.status == DownloadManager.STATUS_SUCCESSFUL || request.status == DownloadManager.STATUS_FAILED) continue
        val fetched = runCatching { File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(URL(request.uri.toString()).readBytes()) }
        request.status = if (fetched.isSuccess) DownloadManager.STATUS_SUCCESSFUL else DownloadManager.STATUS_FAILED
        done[id] = request.status
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.packageName)
            .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
    }
    return done
}

/** The phone's app market: its package (at a version the lock screen's market check accepts) and its OAPS install dialog (the stand-in). */
fun installMarketStandIn() {
    val app = RuntimeEnvironment.getApplication()
    val pm = shadowOf(app.packageManager)
    pm.installPackage(PackageInfo().apply { packageName = MarketStandIn.PACKAGE; longVersionCode = Long.MAX_VALUE / 2 })
    val dialog = ComponentName(app.packageName, MarketStandIn::class.java.name)
    pm.addActivityIfNotPresent(dialog)
    pm.addIntentFilterForActivity(dialog, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("oaps") })
}

/** The phone's package installer: its install prompt for APKs (the stand-in). */
fun installPackageInstallerStandIn() {
    val app = RuntimeEnvironment.getApplication()
    val prompt = ComponentName(app.packageName, PackageInstallerStandIn::class.java.name)
    shadowOf(app.packageManager).addActivityIfNotPresent(prompt)
    shadowOf(app.packageManager).addIntentFilterForActivity(prompt, IntentFilter(Intent.ACTION_INSTALL_PACKAGE).apply {
        addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("file"); addDataScheme("content"); addDataType("application/vnd.android.package-archive")
    })
}
