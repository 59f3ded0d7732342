package glance.ui.sdk.bubbles.playstorerating.util;

import glance.ui.sdk.bubbles.playstorerating.usecase.RatingUseCase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A {@link RatingUseCase} that marks the rating as prompted and runs a callback when fired.
 */
public final class DelayedRatingAction extends RatingUseCase {

    /**
     * Invoked on every fire(), after the rating-prompted flag is already set.
     */
    public final Function0<Unit> callback;

    /**
     * @param delayMillis The delay time in milliseconds.
     * @param callback The callback function to be executed when fired.
     */
    public DelayedRatingAction(long delayMillis, Function0<Unit> callback) {
        this.callback = callback;
        durationMillis = delayMillis;
        intervalMillis = 1000L;
        autoStart = true;
        // Starts equal to the full delay, so the countdown begins from the whole duration.
        remainingMillis = delayMillis;
    }

    /**
     * Sets the rating prompted flag to true and executes the callback action.
     */
    @Override
    public final void fire() {
        // Set before the callback runs, so the flag is already true if the callback reads it or
        // throws.
        PlayStoreRatingHelper.ratingPrompted = true;
        callback.invoke();
    }

    /**
     * No-op.
     */
    @Override
    public final void cancel() {
    }
}
