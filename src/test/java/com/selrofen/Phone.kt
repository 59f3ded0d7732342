package com.selrofen

import android.app.Activity
import android.app.AlarmManager
import android.app.Dialog
import android.app.Service
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import glance.sdk.GlanceSdkRegistry
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowPendingIntent
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * The app's start command: runs it the way a phone does, driven by adb-like commands.
 *   mvn test -Dtest=Phone                                  launch the MAIN/LAUNCHER activity, print the screen
 *   mvn test -Dtest=Phone -Dphone='am start -n com.x/.Act --es k v ; back ; screen'
 * Commands (separated by " ; "):
 *   am start [-n pkg/.Cls] [-a ACTION] [-d DATA] [-t TYPE] [-c CAT] [-f FLAGS] [--es k v] [--ei k n] [--el k n] [--ez k b] [--ef k f] [--eu k uri]
 *   am broadcast [-n pkg/.Cls] [-p PKG] -a ACTION [extras]
 *   service start|bind -n pkg/.Cls [extras]
 *   content query --uri U [--projection a:b] [--where W] [--sort S]   (each content command takes [--caller PKG], the calling package;
 *                                                                   content commands run off the main thread, as binder calls do)
 *   content insert|update|delete --uri U [--bind k:s|i|l|b|f|d|n:v ...] [--where W]
 *   content call --uri U --method M [--arg A] [--extra k:type:v ...]
 *   work | work run          jobs | job run ID          alarms | alarm run INDEX
 *   downloads | downloads run   the DownloadManager's requests; run does its part (fetches each pending one, then its completion broadcast)
 *   pm grant PKG PERMISSION  the user grants a runtime permission (e.g. android.permission.POST_NOTIFICATIONS)
 *   pm install PKG           the phone has the app PKG installed (no APK: just the package, e.g. com.whatsapp)
 *   sqlite3 DB-NAME "SQL"    rows of the app's database DB-NAME (as adb shell sqlite3), columns joined by '|'
 *   dumpsys glance           GlanceSdkRegistry.isInitialized(), the SDKs it reports up and the SDK's debug info
 *   settings put system KEY INT   a system setting, as System UI writes them (e.g. oplus_customize_pictorial_enable_play 1)
 *   logcat [-s TAG]          log lines written since the last logcat (with a logcat command the SDK's DebugTree is planted at the start)
 *   svc wifi enable          the phone is on Wi-Fi (Robolectric's default network has no capabilities)
 *   setprop persist.sys.locale TAG   the phone's language (e.g. bn-IN)
 *   ls [PATH]                the files under the app's data directory (or PATH in it, e.g. cache/glance_player), with their sizes
 *   backend stop             stops the backend stand-in (the app's fetches then fail as without a network)
 *   backend set KEY VALUE    a live setting the live stand-in's app init hands out (true/false; /PATH a page of the stand-in)
 *   js BRIDGE METHOD [ARG ...]   what a page's script does on a tap: calls the top web view's JS bridge method ("null" for none)
 *   screen | back | wait MS (MS of real time for the background threads, then MS of the main looper's clock)
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Phone {
    companion object {
        /** The app's backend is the local stand-in; its URL is the setting RestConfig reads. */
        @JvmStatic
        @org.junit.BeforeClass
        fun startBackend() {
            startBackendStandIn()
            System.setProperty(com.selrofen.activation.CloudControlStandIn.URL_PROPERTY, com.selrofen.activation.CloudControlStandIn.start())
            System.setProperty(com.dorririx.core.util.NetworkUtils.BASE_URL_PROPERTY, com.dorririx.backend.LiveBackendStandIn.start())
            System.setProperty(com.shop.backend.ShopBackendStandIn.URL_PROPERTY, com.shop.backend.ShopBackendStandIn.start())
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private val services = mutableMapOf<String, ServiceController<out Service>>()
    private val bg = Executors.newSingleThreadExecutor()
    private var shots = 0
    private var toasts = 0
    private var startId = 0
    private var logLines = 0

    @Test
    fun phone() {
        val cmds = System.getProperty("phone").orEmpty().split(" ; ").map { it.trim() }.filter { it.isNotEmpty() }
            .ifEmpty { listOf("am start -a android.intent.action.MAIN -c android.intent.category.LAUNCHER") }
        var failed = 0
        if (cmds.any { it.startsWith("logcat") }) glance.internal.sdk.commons.Logger.plant(glance.sdk.GlanceSdk.debugTree)
        // Every Android 10+ phone has a navigation mode (0: three buttons); Robolectric's has none (read by the lock-screen tap).
        android.provider.Settings.Secure.putInt(app.contentResolver, "navigation_mode", 0)
        installMarketStandIn() // the vendor's app market, which the one-click install opens
        installPackageInstallerStandIn() // the phone's package installer (HeadLessInstallerActivity)
        println("app: ${app.javaClass.name} package=${app.packageName}")
        for (cmd in cmds) {
            println("> $cmd")
            try {
                exec(words(cmd))
                report()
            } catch (t: Throwable) {
                failed++
                var e: Throwable? = t
                while (e != null) {
                    println("  ${if (e === t) "error" else "cause"}: $e")
                    e.stackTrace.take(8).forEach { println("      at $it") }
                    e = e.cause
                }
                t.printStackTrace()
            }
        }
        if (failed > 0) throw AssertionError("$failed of ${cmds.size} phone command(s) failed")
    }

    private fun exec(a: List<String>) {
        val key = if (a[0] in setOf("am", "service", "content", "work", "job", "alarm", "dumpsys", "pm", "input")) "${a[0]} ${a.getOrElse(1) { "" }}".trim() else a[0]
        when (key) {
            "am start" -> {
                val i = intentOf(a.drop(2))
                if (i.component == null && i.action == null && i.data == null) i.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                val cn = resolveActivity(i) ?: return noActivity(i)
                launch(cn, i.setComponent(cn))
            }
            "am broadcast" -> {
                val i = intentOf(a.drop(2))
                val reached = receiversFor(i)
                app.sendBroadcast(i)
                settle()
                println(if (reached.isEmpty()) "no receiver matched" else reached.joinToString("\n") { "receiver: $it" })
            }
            "service start", "service bind" -> {
                val i = intentOf(a.drop(2))
                val cn = i.component ?: app.packageManager.resolveService(Intent(i).setPackage(app.packageName), 0)
                    ?.serviceInfo?.let { ComponentName(it.packageName, it.name) } ?: error("no service resolves $i")
                startService(cn, i.setComponent(cn), bind = a[1] == "bind")
            }
            "content query", "content insert", "content update", "content delete", "content call" -> content(a)
            "work", "work run" -> work(run = a.getOrNull(1) == "run")
            "jobs" -> {
                val jobs = app.getSystemService(JobScheduler::class.java).allPendingJobs
                if (jobs.isEmpty()) println("no pending jobs")
                for (it in jobs) println("job id=${it.id} service=${it.service.className} periodic=${it.isPeriodic}" +
                    (if (it.isPeriodic) " every ${it.intervalMillis}ms" else "") + " extras=${it.extras}")
            }
            "job run" -> runJob(a[2].toInt())
            "downloads" -> if (a.getOrNull(1) == "run") completeDownloads(app).also { settle() }.forEach { (id, st) -> println("download $id status=$st") }
                else app.getSystemService(android.app.DownloadManager::class.java).query(android.app.DownloadManager.Query()).use { c ->
                    if (c.count == 0) println("no downloads")
                    while (c.moveToNext()) println("download ${c.getLong(c.getColumnIndexOrThrow("_id"))} status=${c.getInt(c.getColumnIndexOrThrow("status"))} " +
                        "title=${c.getString(c.getColumnIndexOrThrow("title"))} uri=${c.getString(c.getColumnIndexOrThrow("uri"))}")
                }
            "alarms" -> {
                val list = alarms().scheduledAlarms
                if (list.isEmpty()) println("no alarms")
                list.forEachIndexed { n, al -> println("#$n ${alarmText(al)}") }
            }
            "alarm run" -> {
                val al = alarms().scheduledAlarms[a[2].toInt()]
                println("firing ${alarmText(al)}")
                @Suppress("DEPRECATION") val si = al.operation?.let { shadowOf(it) }
                val reached = if (si != null && si.isBroadcast) receiversFor(si.savedIntent) else emptyList()
                alarms().fireAlarm(al)
                settle()
                reached.forEach { println("receiver: $it") }
            }
            "pm grant" -> { shadowOf(app).grantPermissions(a.last()); println("granted ${a.last()}") }
            "pm install" -> { shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = a[2] }); println("installed ${a[2]}") }
            "sqlite3" -> sqlite3(a[1], a.getOrElse(2) { error("usage: sqlite3 DB-NAME \"SQL\"") })
            "dumpsys glance" -> {
                val up = GlanceSdkRegistry.isInitialized()
                println("GlanceSdkRegistry.isInitialized()=$up sdks=${GlanceSdkRegistry.getSdkEventDetails()}")
                if (up) println("debugInfo: ${GlanceSdkRegistry.getGlanceSdk().getDebugInfo(app, false)}")
                if (up) (GlanceSdkRegistry.getGlanceSdk() as glance.sdk.GlanceController).configStore.run { println("config: lastUpdatedAt=$configLastUpdated " +
                    "refreshIntervalInHrs=$refreshIntervalInHrs wakeupMethod=$wakeupMethod partnerConfig=$partnerConfig") }
            }
            "settings" -> if (a.getOrNull(1) == "put" && a.getOrNull(2) == "system") println("put: " +
                android.provider.Settings.System.putInt(app.contentResolver, a[3], a[4].toInt())) else error("usage: settings put system KEY INT")
            "logcat" -> {
                val logs = ShadowLog.getLogs()
                logs.drop(logLines).filter { a.getOrNull(1) != "-s" || it.tag == a[2] }
                    .forEach { println("${"??VDIWEA".getOrElse(it.type) { '?' }}/${it.tag}: ${it.msg}" + (it.throwable?.let { t -> " $t" } ?: "")) }
                logLines = logs.size
            }
            "svc" -> if (a.getOrNull(1) == "wifi" && a.getOrNull(2) == "enable") {
                val cm = app.getSystemService(android.net.ConnectivityManager::class.java)
                shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also {
                    shadowOf(it).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
                    shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
                })
                println("wifi on")
            } else error("usage: svc wifi enable")
            "setprop" -> if (a.getOrNull(1) == "persist.sys.locale") {
                val locale = java.util.Locale.forLanguageTag(a[2])
                RuntimeEnvironment.setQualifiers("+${locale.language}" + if (locale.country.isEmpty()) "" else "-r${locale.country}")
                java.util.Locale.setDefault(locale)
                println("locale $locale")
            } else error("usage: setprop persist.sys.locale TAG")
            "ls" -> File(app.dataDir, a.getOrElse(1) { "." }).walk().filter { it.isFile }.sortedBy { it.path }
                .forEach { println("${it.length()} ${it.relativeTo(app.dataDir)}") }
            "backend" -> when (a.getOrNull(1)) {
                "stop" -> glance.backend.BackendStandIn.stop()
                "set" -> liveSetting(a[2], a[3])
                else -> error("usage: backend stop | backend set LIVE-SETTING VALUE")
            }
            "js" -> js(a[1], a[2], a.drop(3))
            "input tap" -> touch(a.drop(2).map { it.toFloat() }.let { listOf(it[0], it[1], it[0], it[1]) })
            "input swipe" -> touch(a.drop(2).take(4).map { it.toFloat() })
            "screen" -> screen()
            "back" -> back()
            "wait" -> {
                waitUntil(a[1].toLong()) { false }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(a[1].toLong()))
            }
            else -> error("unknown command: ${a.joinToString(" ")}")
        }
    }

    // ---- activities ----
    private fun resolveActivity(i: Intent): ComponentName? = i.component
        ?: app.packageManager.queryIntentActivities(Intent(i).setPackage(app.packageName), 0)
            .firstOrNull()?.activityInfo?.let { ComponentName(it.packageName, it.name) }

    private fun noActivity(i: Intent) {
        println("no activity of ${app.packageName} resolves $i; declared activities:")
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_ACTIVITIES)
            .activities.orEmpty().forEach { println("  ${it.name}") }
        error("no activity to start")
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(cn: ComponentName, intent: Intent) {
        val cls = Class.forName(cn.className) as Class<Activity>
        val prev = stack.lastOrNull()
        prev?.pause()
        val c = Robolectric.buildActivity(cls, intent).create()
        if (c.get().isFinishing) {
            println("activity ${cls.name} finished in onCreate (result=${shadowOf(c.get()).resultCode})")
            c.destroy()
            prev?.resume()
            return
        }
        c.start().postCreate(null).resume().visible().topActivityResumed(true)
        stack += c
        prev?.stop()
        settle()
        if (!checkFinished()) screen()
    }

    /** Pops finished activities off the top, returning to the one below (printed). True if any finished. */
    private fun checkFinished(): Boolean {
        var any = false
        while (stack.isNotEmpty() && stack.last().get().isFinishing) {
            val c = stack.removeAt(stack.size - 1)
            println("finished ${c.get().javaClass.name} (result=${shadowOf(c.get()).resultCode})")
            c.pause().stop().destroy()
            any = true
            stack.lastOrNull()?.let { it.restart().resume().topActivityResumed(true); settle(); if (!it.get().isFinishing) screen() }
                ?: println("no activity left (home screen)")
        }
        return any
    }

    private fun back() {
        val a = stack.lastOrNull()?.get() ?: return println("no activity")
        dialogOf(a)?.let { @Suppress("DEPRECATION") it.onBackPressed(); settle(); return screen() } // a dialog takes back first
        val handled = (a as? ComponentActivity)?.onBackPressedDispatcher?.hasEnabledCallbacks() == true
        @Suppress("DEPRECATION") a.onBackPressed()
        settle()
        // Since Android 12 back on a task root only moves the task to the back; here, unhandled back finishes it.
        if (!a.isFinishing && !handled) a.finish()
        if (!checkFinished()) screen()
    }

    /** The user's finger on the top activity's window: down at (x1, y1), ten moves to (x2, y2) over 200 ms, up (a tap when equal). */
    private fun touch(p: List<Float>) {
        val decor = stack.lastOrNull()?.get()?.window?.decorView ?: return println("no activity")
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, i: Int) = decor.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20L, action,
            p[0] + (p[2] - p[0]) * i / 10, p[1] + (p[3] - p[1]) * i / 10, 0))
        send(android.view.MotionEvent.ACTION_DOWN, 0)
        if (p[0] != p[2] || p[1] != p[3]) (1..10).forEach { send(android.view.MotionEvent.ACTION_MOVE, it) }
        send(android.view.MotionEvent.ACTION_UP, 10)
        settle()
    }

    /** A setting the live stand-in's app init hands out from now on: true/false a switch, a value starting with / a page of the stand-in. */
    private fun liveSetting(key: String, value: String) {
        val base = System.getProperty(com.dorririx.core.util.NetworkUtils.BASE_URL_PROPERTY).trimEnd('/')
        com.dorririx.backend.LiveBackendStandIn.appInitConfig[key] = value.toBooleanStrictOrNull() ?: if (value.startsWith("/")) base + value else value
        println("live setting $key=${com.dorririx.backend.LiveBackendStandIn.appInitConfig[key]}")
    }

    /**
     * What a page's script does on a tap there (Robolectric's web view runs no script): calls [method] of the JS bridge
     * [name] in the top activity's web view with [args] ("null" for none), on a thread of its own as the web view's bridge does.
     */
    private fun js(name: String, method: String, args: List<String>) {
        val decor = stack.lastOrNull()?.get()?.window?.decorView ?: return println("no activity")
        fun webViews(v: View): List<android.webkit.WebView> = (v as? android.webkit.WebView)?.let { listOf(it) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } }.orEmpty()
        val bridge = webViews(decor).firstNotNullOfOrNull { shadowOf(it).getJavascriptInterface(name) } ?: error("no web view has the bridge $name")
        val m = bridge.javaClass.methods.firstOrNull { it.name == method && it.parameterCount == args.size &&
            it.isAnnotationPresent(android.webkit.JavascriptInterface::class.java) } ?: error("$name has no page method $method of ${args.size} arguments")
        val values = m.parameterTypes.zip(args).map { (t, v) ->
            when {
                v == "null" -> null
                t == Int::class.javaPrimitiveType || t == Integer::class.java -> v.toInt()
                t == Boolean::class.javaPrimitiveType || t == java.lang.Boolean::class.java -> v.toBoolean()
                t == Float::class.javaPrimitiveType || t == java.lang.Float::class.java -> v.toFloat()
                else -> v
            }
        }
        println("$name.$method returned ${await(bg.submit(Callable { m.invoke(bridge, *values.toTypedArray()) }))}")
        settle()
    }

    // ---- what the screen shows ----
    private fun screen() {
        val a = stack.lastOrNull()?.get() ?: return println("screen: no activity")
        println("activity: ${a.javaClass.name}")
        val decor = a.window.decorView
        // Compose views nested in fragments lay out as they are drawn: draw a few frames before reading the texts.
        if (decor.width > 0 && decor.height > 0) Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)).let { c ->
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); decor.draw(c); Thread.sleep(20) }
        }
        texts(decor).forEach { println("  $it") }
        val dlg = dialogOf(a)
        if (dlg != null) println("dialog: ${dlg.javaClass.name}")
        dlg?.window?.decorView?.let { d -> texts(d).forEach { println("  $it") } }
        if (decor.width <= 0 || decor.height <= 0) return println("screenshot: decor view has no size")
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        decor.draw(canvas)
        dlg?.window?.decorView?.takeIf { it.width > 0 }?.let { d ->
            canvas.drawColor(0x99000000.toInt())
            canvas.translate((decor.width - d.width) / 2f, (decor.height - d.height) / 2f)
            d.draw(canvas)
        }
        val f = File("target/phone/screen-${++shots}.png").apply { parentFile?.mkdirs() }
        FileOutputStream(f).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${f.path} (${bmp.width}x${bmp.height})")
    }

    private fun dialogOf(a: Activity): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && activityOf(it.context) === a }

    private fun activityOf(c: Context?): Activity? = c as? Activity ?: (c as? ContextWrapper)?.let { activityOf(it.baseContext) }

    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView) {
            val t = if (v.text.isNullOrBlank()) v.hint?.let { "(hint) $it" } else v.text
            if (!t.isNullOrBlank()) out += "${v.javaClass.simpleName}: $t" + if (v is CompoundButton) " [${if (v.isChecked) "on" else "off"}]" else ""
        }
        if (v is android.webkit.WebView) org.robolectric.Shadows.shadowOf(v).lastLoadedUrl?.let { out += "WebView: $it" }
        if (v is RootForTest) try { semantics(v.semanticsOwner.unmergedRootSemanticsNode, out) } catch (e: Exception) { out += "compose: ($e)" }
        if (v is ViewGroup) for (k in 0 until v.childCount) texts(v.getChildAt(k), out)
        return out
    }

    private fun semantics(n: SemanticsNode, out: MutableList<String>) {
        n.config.getOrNull(SemanticsProperties.Text)?.let { t -> out += "compose: " + t.joinToString(" ") { it.text } }
        n.config.getOrNull(SemanticsProperties.EditableText)?.let { out += "compose field: ${it.text}" }
        n.children.forEach { semantics(it, out) }
    }

    /** After each command: idle, follow started activities/services, report finishes, toasts. */
    private fun report() {
        settle()
        val sa = shadowOf(app)
        for (n in 1..10) {
            val act = sa.nextStartedActivity
            val svc = if (act == null) sa.nextStartedService else null
            if (act == null && svc == null) break
            if (act != null) {
                println("started activity: $act")
                val cn = resolveActivity(act)
                if (cn != null && loadable(cn, Activity::class.java)) launch(cn, Intent(act).setComponent(cn)) else println("  (not an activity of this app)")
            }
            if (svc != null) {
                println("started service: $svc")
                val cn = svc.component
                if (cn != null && loadable(cn, Service::class.java)) startService(cn, svc, bind = false) else println("  (not a service of this app)")
            }
        }
        checkFinished()
        if (ShadowToast.shownToastCount() > toasts) println("toast: ${ShadowToast.getTextOfLatestToast()}")
        toasts = ShadowToast.shownToastCount()
    }

    private fun loadable(cn: ComponentName, base: Class<*>) =
        try { base.isAssignableFrom(Class.forName(cn.className)) } catch (e: ClassNotFoundException) { false }

    // ---- broadcasts, services, jobs, alarms ----
    /** The receivers Robolectric's sendBroadcast delivers to: by class for -n, else by action and data. */
    private fun receiversFor(i: Intent) = shadowOf(app).registeredReceivers.filter { w ->
        w.broadcastReceiver.javaClass.name == i.component?.className ||
            (w.intentFilter.matchAction(i.action) && w.intentFilter.matchData(i.type, i.scheme, i.data) >= 0)
    }.map { it.broadcastReceiver.javaClass.name }

    @Suppress("UNCHECKED_CAST")
    private fun startService(cn: ComponentName, i: Intent, bind: Boolean) {
        val c = services.getOrPut(cn.className) { Robolectric.buildService(Class.forName(cn.className) as Class<Service>, i).create() }
        if (bind) println("bound ${cn.className}: binder=${c.get().onBind(i)?.javaClass?.name}")
        // An FCM message (-a com.google.android.c2dm.intent.RECEIVE, data as extras) reaches the messaging service as FCM's receiver hands it on.
        else if (c.get() is com.google.firebase.messaging.FirebaseMessagingService && i.action == "com.google.android.c2dm.intent.RECEIVE") {
            (c.get() as com.google.firebase.messaging.FirebaseMessagingService).handleIntent(i); println("message handed to ${cn.className}") }
        else { c.get().onStartCommand(i, 0, ++startId); println("service ${cn.className} started (startId=$startId)") }
        settle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun runJob(id: Int) {
        val js = app.getSystemService(JobScheduler::class.java)
        val info = js.getPendingJob(id) ?: error("no pending job $id")
        val c = Robolectric.buildService(Class.forName(info.service.className) as Class<JobService>).create()
        val p = JobParameters(null, null, id, info.extras, info.transientExtras, info.clipData, info.clipGrantFlags,
            false, info.isExpedited, false, null, null, null)
        val more = c.get().onStartJob(p)
        println("${info.service.className}.onStartJob -> $more")
        val s = shadowOf(c.get())
        if (more) waitUntil(30_000) { s.getIsJobFinished() }
        println("jobFinished=${s.getIsJobFinished()} reschedule=${s.getIsRescheduleNeeded()}")
        if (!more || s.getIsJobFinished()) {
            c.destroy()
            if (!info.isPeriodic && !s.getIsRescheduleNeeded()) js.cancel(id)
        }
    }

    private fun alarms(): ShadowAlarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))

    private fun alarmText(al: ShadowAlarmManager.ScheduledAlarm): String {
        val now = if (al.getType() <= AlarmManager.RTC) System.currentTimeMillis() else SystemClock.elapsedRealtime()
        @Suppress("DEPRECATION") val target = al.operation?.let { pi ->
            val s: ShadowPendingIntent = shadowOf(pi)
            val kind = when { s.isBroadcast -> "broadcast"; s.isActivity -> "activity"; s.isService || s.isForegroundService -> "service"; else -> "?" }
            "$kind ${s.savedIntent}"
        } ?: "listener tag=${al.tag}"
        return "type=${al.getType()} at=${al.triggerAtMs} (in ${al.triggerAtMs - now}ms) interval=${al.intervalMs} -> $target"
    }

    // ---- WorkManager ----
    private fun work(run: Boolean) {
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, (app as? Configuration.Provider)?.workManagerConfiguration
            ?: Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        val wm = WorkManager.getInstance(app) as WorkManagerImpl
        val infos = await(wm.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED)))
        if (infos.isEmpty()) println("no pending work")
        for (w in infos) {
            println("work ${w.id} ${w.state} tags=${w.tags}")
            if (!run || w.state != WorkInfo.State.ENQUEUED) continue
            val spec = bg.submit(Callable { wm.workDatabase.workSpecDao().getWorkSpec(w.id.toString()) }).get() ?: continue
            val cfg = wm.configuration
            val te = wm.workTaskExecutor
            val params = WorkerParameters(w.id, spec.input, w.tags, WorkerParameters.RuntimeExtras(), spec.runAttemptCount,
                spec.generation, cfg.executor, cfg.workerCoroutineContext, te, cfg.workerFactory,
                WorkProgressUpdater(wm.workDatabase, te), WorkForegroundUpdater(wm.workDatabase, wm.processor, te))
            val worker = cfg.workerFactory.createWorkerWithDefaultFallback(app, spec.workerClassName, params)
                ?: error("cannot create worker ${spec.workerClassName}")
            println("  ${spec.workerClassName} -> ${await(worker.startWork())}")
        }
    }

    // ---- databases ----
    private fun sqlite3(name: String, sql: String) {
        val f = app.getDatabasePath(name)
        if (!f.exists()) error("no database $name; databases: ${app.databaseList().joinToString()}")
        SQLiteDatabase.openDatabase(f.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(sql, null).use { c ->
                while (c.moveToNext()) println((0 until c.columnCount).joinToString("|") { cell(c, it).orEmpty() })
                if (c.count == 0) println("(no rows)")
            }
        }
    }

    // ---- content provider ----
    /** System UI calls the keyguard providers from its own process: they run on a binder thread, not the app's main thread. */
    private fun content(a: List<String>) {
        await(bg.submit(Callable { binderCall(a) }))
        settle()
    }

    private fun binderCall(a: List<String>) {
        val uri = Uri.parse(opt(a, "--uri") ?: error("--uri required"))
        val where = opt(a, "--where")
        val cr = app.contentResolver
        // --caller PKG: an app PKG installed on the phone calls; the provider reads it as the binder hands it over
        // (calling uid and calling attribution source).
        val caller = opt(a, "--caller")?.let { pkg ->
            val uid = 10_000 + (pkg.hashCode() and 0xfff) + 1
            if (runCatching { app.packageManager.getPackageInfo(pkg, 0) }.isFailure) shadowOf(app.packageManager).installPackage(
                android.content.pm.PackageInfo().apply { packageName = pkg; applicationInfo = android.content.pm.ApplicationInfo().also { it.packageName = pkg; it.uid = uid } })
            org.robolectric.shadows.ShadowBinder.setCallingUid(app.packageManager.getPackageUid(pkg, 0))
            cr.acquireContentProviderClient(uri)?.use { it.localContentProvider }?.let { callingSource(it) }
                ?.apply { set(android.content.AttributionSource.Builder(app.packageManager.getPackageUid(pkg, 0)).setPackageName(pkg).build()) }
        }
        try { contentCall(a, uri, where, cr) } finally { caller?.remove(); org.robolectric.shadows.ShadowBinder.reset() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun callingSource(p: android.content.ContentProvider) = android.content.ContentProvider::class.java
        .getDeclaredField("mCallingAttributionSource").apply { isAccessible = true }.get(p) as ThreadLocal<android.content.AttributionSource?>

    private fun contentCall(a: List<String>, uri: Uri, where: String?, cr: android.content.ContentResolver) {
        when (a[1]) {
            "query" -> cr.query(uri, opt(a, "--projection")?.split(":")?.toTypedArray(), where, null, opt(a, "--sort"))?.use { c ->
                var r = 0
                while (c.moveToNext()) println("Row: ${r++} " + (0 until c.columnCount).joinToString(", ") { "${c.getColumnName(it)}=${cell(c, it)}" })
                if (r == 0) println("No result found.")
            } ?: println("query returned null")
            "insert" -> println("inserted: ${cr.insert(uri, values(a, "--bind"))}")
            "update" -> println("updated rows: ${cr.update(uri, values(a, "--bind"), where, null)}")
            "delete" -> println("deleted rows: ${cr.delete(uri, where, null)}")
            "call" -> {
                val extras = values(a, "--extra").takeIf { it.size() > 0 }?.let { cv ->
                    Bundle().apply {
                        cv.keySet().forEach { k ->
                            when (val v = cv.get(k)) {
                                is Int -> putInt(k, v); is Long -> putLong(k, v); is Boolean -> putBoolean(k, v)
                                is Float -> putFloat(k, v); is Double -> putDouble(k, v); else -> putString(k, v?.toString())
                            }
                        }
                    }
                }
                val b = cr.call(uri, opt(a, "--method") ?: error("--method required"), opt(a, "--arg"), extras)
                @Suppress("DEPRECATION")
                println("result: " + if (b == null) "null" else b.keySet().sorted().joinToString(", ", "Bundle[", "]") { "$it=${b.get(it)}" })
            }
        }
    }

    private fun cell(c: Cursor, i: Int): String? = when (c.getType(i)) {
        Cursor.FIELD_TYPE_NULL -> "NULL"
        Cursor.FIELD_TYPE_BLOB -> "<blob ${c.getBlob(i).size} bytes>"
        else -> c.getString(i)
    }

    /** "--bind k:type:v" (types s i l b f d n, as in adb's content command) -> ContentValues. */
    private fun values(a: List<String>, flag: String) = ContentValues().apply {
        a.indices.filter { a[it] == flag && it + 1 < a.size }.forEach {
            val p = a[it + 1].split(":", limit = 3)
            val v = p.getOrElse(2) { "" }
            when (p[1]) {
                "s" -> put(p[0], v); "i" -> put(p[0], v.toInt()); "l" -> put(p[0], v.toLong()); "b" -> put(p[0], v.toBoolean())
                "f" -> put(p[0], v.toFloat()); "d" -> put(p[0], v.toDouble()); "n" -> putNull(p[0])
                else -> error("unknown bind type in ${a[it + 1]}")
            }
        }
    }

    // ---- parsing and helpers ----
    private fun words(s: String) = Regex("\"([^\"]*)\"|'([^']*)'|(\\S+)").findAll(s)
        .map { m -> m.groups[1]?.value ?: m.groups[2]?.value ?: m.value }.toList()

    private fun opt(a: List<String>, name: String) = a.indexOf(name).takeIf { it >= 0 && it + 1 < a.size }?.let { a[it + 1] }

    private fun intentOf(a: List<String>): Intent {
        val i = Intent()
        var data: Uri? = null
        var type: String? = null
        var k = 0
        while (k < a.size) {
            val o = a[k]
            fun v(n: Int = 1) = a.getOrNull(k + n) ?: error("missing value after $o")
            when (o) {
                "-n" -> i.component = ComponentName.unflattenFromString(v().let { if ('/' in it) it else "${app.packageName}/$it" })
                "-a" -> i.action = v()
                "-p" -> i.setPackage(v())
                "-d" -> data = Uri.parse(v())
                "-t" -> type = v()
                "-c" -> i.addCategory(v())
                "-f" -> i.flags = Integer.decode(v())
                "--es" -> i.putExtra(v(), v(2))
                "--ei" -> i.putExtra(v(), v(2).toInt())
                "--el" -> i.putExtra(v(), v(2).toLong())
                "--ez" -> i.putExtra(v(), v(2).toBoolean())
                "--ef" -> i.putExtra(v(), v(2).toFloat())
                "--eu" -> i.putExtra(v(), Uri.parse(v(2)))
                else -> error("unknown intent option $o")
            }
            k += if (o.startsWith("--e")) 3 else 2
        }
        if (data != null || type != null) i.setDataAndType(data, type)
        return i
    }

    private fun settle() {
        val l = shadowOf(Looper.getMainLooper())
        repeat(3) { l.idle(); Thread.sleep(20); l.idleFor(Duration.ofMillis(100)) }
    }

    private fun waitUntil(ms: Long, cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (!cond()) {
            if (System.currentTimeMillis() > end) return false
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return true
    }

    private fun <T> await(f: Future<T>): T {
        if (!waitUntil(60_000) { f.isDone }) error("timed out after 60 s")
        return f.get()
    }
}
