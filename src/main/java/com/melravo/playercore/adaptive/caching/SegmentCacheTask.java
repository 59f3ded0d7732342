/*
 * Runs the cache.g object built for one request, the media item's URI with the given length, on an
 * executor until it completes. The constructor builds the request and that object; a blocks the
 * caller and submits a fresh worker each pass, stopping on success, on a failure it rethrows, or
 * once cancel sets the flag. cancel and a share the cancelled flag and the worker field, both
 * volatile so that a cancel from another thread is seen. remove hands a key derived from the same
 * request to the cache's a_4.j.
 */
package com.melravo.playercore.adaptive.caching;

import androidx.appcompat.view.menu.t;
import androidx.compose.ui.graphics.colorspace.q;
import androidx.media3.common.PriorityTaskManager;
import androidx.media3.common.p;
import androidx.media3.common.util.f0;
import androidx.media3.common.util.x;
import androidx.media3.exoplayer.offline.k;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SegmentCacheTask
    implements k {
    public final androidx.media3.datasource.cache.a cache;
    public final androidx.media3.datasource.h dataSpec;
    public final androidx.media3.datasource.cache.g cacheWriter;
    public final Executor executor;
    public final PriorityTaskManager priorityTaskManager;
    public k.a listener;
    /**
     * Checked before each new attempt, so no attempt starts once cancel has run.
     */
    public volatile boolean cancelled;
    /**
     * The attempt in progress, replaced on every pass; cancel acts on whichever one is current.
     */
    public volatile x worker;

    public SegmentCacheTask(p mediaItem,
                            androidx.media3.datasource.cache.a.a_2 cacheDataSourceFactory,
                            ExecutorService executor,
                            long length) {

        this.executor = executor;
        p.f localConfiguration = mediaItem.b;
        androidx.media3.datasource.h.a builder = new androidx.media3.datasource.h.a();
        builder.a = localConfiguration.a_4;
        builder.h = localConfiguration.e;
        builder.i = 4;
        builder.g = length;
        this.dataSpec = builder.a();
        this.cache = cacheDataSourceFactory.b();
        q cacheWriterListener = new q(this, 5);
        this.cacheWriter = new androidx.media3.datasource.cache.g(this.cache, dataSpec, null, cacheWriterListener);
        this.priorityTaskManager = cacheDataSourceFactory.g;
    }

    @Override
    public final void a(k.a listener)
        throws IOException,
        InterruptedException {
        this.listener = listener;
        PriorityTaskManager priorityTaskManager = this.priorityTaskManager;
        if ((priorityTaskManager != null)) {
            // -4000 goes to a here and the same value goes to d in the finally block, so the pair
            // brackets the whole call even when it throws.
            priorityTaskManager.a( -4000);
        }
        try {
            boolean finished = false;
            while (!finished && !cancelled) {
                // A fresh worker per attempt: its b sets the writer's j_2 flag, and its d runs the
                // writer's a.
                worker = new x() {
                    @Override
                    public final void b() {
                        cacheWriter.j_2 = true;
                    }

                    @Override
                    public final Object d()
                        throws Exception {
                        cacheWriter.a();
                        return null;
                    }
                };

                if (priorityTaskManager != null) {
                    // The manager's b is called before each submission; a PriorityTooLowException
                    // from the attempt is handled below by looping again.
                    priorityTaskManager.b();
                }
                executor.execute(worker);
                try {
                    // Blocks until the attempt ends; a normal return ends the loop, while an
                    // ExecutionException is sorted by its cause.
                    worker.get();
                    finished = true;
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    // A higher-priority task is running: try again on the next pass
                    if (cause instanceof PriorityTaskManager.PriorityTooLowException) {}
                    else if (cause instanceof IOException) {
                        // An IOException keeps its declared type; any other cause, e.g. a
                        // RuntimeException from the writer, goes out through sneakyThrow as itself
                        // rather than wrapped.
                        throw (IOException)cause;
                    } else {
                        int ignored = f0.a_4;
                        throw sneakyThrow(cause);
                    }
                }
            }
        } finally {
            // The last worker's a is called on the way out, whether the loop finished, threw or
            // was cancelled.
            x worker = this.worker;
            ((x) worker).a();
            PriorityTaskManager priorityTaskManager2 = this.priorityTaskManager;
            if ((priorityTaskManager2 != null)) {
                priorityTaskManager2.d(-4000);
            }
        }
    }

    @Override
    public final void cancel() {
        // The flag is set before the worker is cancelled, so the loop in a cannot start another
        // attempt after this one stops.
        cancelled = true;
        x worker = this.worker;
        if ((worker != null)) {
            ((x) worker).cancel(true);
        }
    }

    @Override
    public final void remove() {
        this.cache.a_4.j(((t) this.cache.e_3).f(this.dataSpec));
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(cause).
        throw (T) thrown;
    }
}
