package glance.ui.sdk.media

import android.app.Application
import android.media.MediaPlayer
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The video's trigger watch: it polls the player's position and stops when its screen cancels it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ObserveTriggerTest {
    /** A prepared video whose player is not there yet: the watch waits between looks, so cancelling it ends it. */
    @Test
    fun stopsWhenCancelledWhileThePlayerIsMissing() = runBlocking {
        val job = CoroutineScope(Dispatchers.Default).launch {
            observeTrigger(1000L, {}, mutableStateOf(true), mutableStateOf<MediaPlayer?>(null), mutableStateOf(false))
        }
        delay(300)
        job.cancel()
        assertNotNull(withTimeoutOrNull(2000) { job.join() })
    }
}
