/*
 * Runs on an animation frame after an adapter change and, if the view's Q() check passes, posts
 * the observer's ScrollRunnable for a later frame.
 */
package com.dorririx.core.views;

public final class AnimateRunnable implements Runnable {
    public final AdapterChangeObserver observer;

    @Override
    public final void run() {
        if(this.observer.recyclerView.Q()) {
            this.observer.recyclerView.postOnAnimation(this.observer.scrollRunnable);
        }

    }

    public AnimateRunnable(AdapterChangeObserver adapterChangeObserver)
    {
        this.observer = adapterChangeObserver;
    }
}
