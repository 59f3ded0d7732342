/*
 * Runs one coroutine, built by StopWatchTimerKt.timer from 0L, this instance and the interval,
 * while holding the tick and finish callbacks and the duration and elapsed fields that the
 * coroutine can reach through the instance it receives. start and stop both act on that single
 * job, and release only calls stop.
 */
package glance.sdk.appinstall.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * @exclude
 */
public final class StopWatch {
    
    public final Job timerJob;
    public final Function0<Unit> onTick;
    public final Function0<Unit> onFinish;
    public long durationMillis;
    public long elapsedMillis;
    
    public StopWatch(long interval, long duration, Function0<Unit> onTick, Function0<Unit> onFinish) {
        this.durationMillis = duration;
        this.onTick = onTick;
        this.onFinish = onFinish;
        // The scope pairs the default dispatcher with a fresh parent job, but launch passes
        // Dispatchers.IO, which replaces the dispatcher, so the timer runs on IO as a child of
        // parentJob; DEFAULT start schedules it at once.
        CompletableJob parentJob = JobKt.Job(null);
        final CoroutineScope CoroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(parentJob));
        timerJob = BuildersKt.launch(
                CoroutineScope,
                Dispatchers.getIO(),
                CoroutineStart.DEFAULT,
                StopWatchTimerKt.timer(0L, this, interval)
        );
    }

    /** Starts the ticks if they have not started yet. */
    public final void start() {
        timerJob.start();
    }

    /** Cancels the ticks left; onFinish then does not run. */
    public final void stop() {
        timerJob.cancel(null);
    }

    public final void release() {
        stop();
    }
}
