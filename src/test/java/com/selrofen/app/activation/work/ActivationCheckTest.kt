/*
 * Runs GlanceActivationHandler.checkActivation against the server whose URL
 * CloudControlStandIn.start() returns. It then checks that the callback receives enabled
 * activation data, that the server saw a query naming this package, and that unique work
 * "periodicActivationCheck" gets enqueued. The test application is a plain Application, so
 * WorkManager, Firebase and the AppStoreHolder store are all set up here by hand, before the
 * handler runs.
 */
package com.selrofen.app.activation.work

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import com.selrofen.activation.CloudControlStandIn
import com.selrofen.activation.callback.ActivationCallback
import com.selrofen.activation.model.GlanceActivationData
import com.selrofen.app.activation.GlanceActivationHandler
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.data.store.PreferenceStore
import com.selrofen.di.AppModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.google.firebase.FirebaseApp
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The activation check asks cloud control (local stand-in), hands the answer on and keeps the periodic check scheduled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivationCheckTest {
    @Test
    fun asksCloudControlAndSchedulesPeriodicCheck() {
        val app = RuntimeEnvironment.getApplication()
        // WorkManager.initialize throws if it was already initialised, hence the guard.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        // The app's start initialises Firebase before the check's remote config is read (GlanceApplication.onCreate).
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        // Puts a store over the app's own preference file into the global holder before the check
        // runs.
        AppStoreHolder.instance = AppStoreHolder(app, PreferenceStore(app.getSharedPreferences("com.selrofen.internet", Context.MODE_PRIVATE)))
        // Enabled, so the answer's isEnabled is expected to be true below.
        CloudControlStandIn.enabled = true
        val api = AppModule.provideActivationApiClient(AppModule.provideRetrofitBuilder(), CloudControlStandIn.start())

        // Both callbacks count down, so an error also ends the wait, leaving answer null and
        // failing the isEnabled check instead of timing out.
        val answered = CountDownLatch(1)
        var answer: GlanceActivationData? = null
        GlanceActivationHandler(api).checkActivation(app, object : ActivationCallback {
            override fun onActivated(glanceActivationData: GlanceActivationData) { answer = glanceActivationData; answered.countDown() }
            override fun onError(code: Int?, error: Throwable?) = answered.countDown()
        })
        // await returns false if no callback arrives within 10 s.
        assertTrue(answered.await(10, TimeUnit.SECONDS))
        assertEquals(true, answer?.isEnabled)
        // orEmpty turns a missing query into a failed contains check rather than a null error.
        assertTrue(CloudControlStandIn.lastQuery.orEmpty().contains("packageName=com.selrofen.internet"))

        var scheduled = false
        // Same polling as above, at most about 10 s.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            scheduled = WorkManager.getInstance(app).getWorkInfosForUniqueWork("periodicActivationCheck").get().isNotEmpty()
            if (scheduled) break
            Thread.sleep(100)
        }
        assertTrue(scheduled)
    }
}
