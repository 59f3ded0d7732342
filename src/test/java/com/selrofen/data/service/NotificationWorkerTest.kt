/*
 * Runs NotificationWorker directly, with the post action and JSON notification data. It checks the
 * posted title, then fires the notification's first action, after which every notification must be
 * gone. Posting the same data again must then show nothing.
 */
package com.selrofen.data.service

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.work.workDataOf
import com.selrofen.workerParams
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationWorkerTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)

    /**
     * doWork is a suspend function, so runBlocking runs it to completion on the test thread before
     * the notifications are checked.
     */
    private fun post() = runBlocking {
        NotificationWorker(app, workerParams(workDataOf(ACTION to POST_NOTIFICATION,
            NOTIFICATION_DATA to """{"title":"Cricket tonight","url":"https://example.com/a","scheduleId":"s1"}"""))).doWork()
    }

    @Test
    fun postsNotificationAndDontShowAgainClearsItAndLaterPosts() {
        post()
        val shown = shadowOf(manager).allNotifications
        assertEquals(listOf("Cricket tonight"), shown.map { shadowOf(it).contentTitle.toString() })

        // The first action's PendingIntent is sent, and the main looper is drained so whatever it
        // triggers there runs before the count is read.
        shown[0].actions[0].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, shadowOf(manager).allNotifications.size)

        // The later post shows nothing, so the dismissal outlasts the single notification it came
        // from.
        post()
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }
}
