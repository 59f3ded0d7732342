/*
 * Declares the inject call SwipeLeftInjectListener makes on the activity component.
 */
package com.selrofen.app.ui;

public interface SwipeLeftEntryPoint {
    void injectSwipeLeft();
}
