/*
 * Collapses adapter change notifications into one update per animation frame. Each callback
 * cancels any pending AnimateRunnable and ScrollRunnable on the owning view and posts
 * AnimateRunnable for the next frame, and that runnable may then post ScrollRunnable. Both
 * runnables reach the view through this observer's recyclerView field.
 */
package com.dorririx.core.views;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
    public ScrollRunnable scrollRunnable;
    public AnimateRunnable animateRunnable;
    public final UniversalRecyclerView recyclerView;

    public AdapterChangeObserver(UniversalRecyclerView recylerView)
    {
        super();
        // The runnables are built before recyclerView is assigned, but they only read it when run,
        // which is after construction.
        scrollRunnable = new ScrollRunnable(this);
        animateRunnable = new AnimateRunnable(this);
        recyclerView = recylerView;
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload)
    {
        this.scheduleUpdate();
        // Each call first removes the previous post, so calling it twice still leaves one
        // AnimateRunnable pending.
        this.scheduleUpdate();
    }

    public final void scheduleUpdate()
    {
        // Removing both runnables before posting means a burst of changes in one frame ends in a
        // single update chain.
        recyclerView.removeCallbacks(animateRunnable);
        recyclerView.removeCallbacks(scrollRunnable);
        recyclerView.postOnAnimation(animateRunnable);
    }

    @Override
    public final void a()
    {
        this.scheduleUpdate();
    }

    @Override
    public final void b(int positionStart, int itemCount) {
        this.scheduleUpdate();
    }

    @Override
    public final void d(int positionStart, int itemCount) {
        this.scheduleUpdate();
    }

    @Override
    public final void e(int positionStart, int itemCount) {
        this.scheduleUpdate();
    }

    @Override
    public final void f(int positionStart, int itemCount) {
        this.scheduleUpdate();
    }
}
