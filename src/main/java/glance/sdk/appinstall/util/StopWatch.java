package glance.sdk.appinstall.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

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
        // Both callbacks are set before the launch because the timer block receives this instance
        // and may run at once.
        this.onTick = onTick;
        this.onFinish = onFinish;
        kotlinx.coroutines.c2 parentJob = kotlinx.coroutines.h0.f();
        final CoroutineScope CoroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(parentJob));
        // The IO dispatcher passed here overrides the scope's Default dispatcher, so the timer
        // block runs on IO threads.
        timerJob = BuildersKt.launch(
                CoroutineScope,
                Dispatchers.getIO(),
                CoroutineStart.DEFAULT,
                new StopWatch$timer$1(0L, this, interval, null)
        );
    }
}
