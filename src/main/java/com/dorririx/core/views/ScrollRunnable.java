/*
 * The last step of the observer's chain: if Q() still passes when it runs, it scrolls the view by
 * zero pixels on both axes.
 */
package com.dorririx.core.views;

public final class ScrollRunnable implements Runnable {
    public final AdapterChangeObserver observer;

    @Override
    public final void run() {
        if(this.observer.recyclerView.Q())
            this.observer.recyclerView.scrollBy(0, 0);
    }

    public ScrollRunnable(AdapterChangeObserver adapterChangeObserver)
    {
        this.observer = adapterChangeObserver;
    }
}
