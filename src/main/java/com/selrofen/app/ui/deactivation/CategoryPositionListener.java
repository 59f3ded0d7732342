package com.selrofen.app.ui.deactivation;

/**
 * Implementers receive only the new position, never the previous one.
 */
public interface CategoryPositionListener {

    /**
     * Called when the position changes
     *
     * @param position The new position
     */
    void onPositionChanged(int position);
}
