package glance.ui.sdk.bubbles.playstorerating.view;

import com.google.android.gms.tasks.OnFailureListener;

import glance.ui.sdk.bubbles.playstorerating.listener.RatingListener;

/**
 * RatingFailureListener forwards task failures to the `onFailure` method of the provided
 * `RatingListener`, if one is set.
 */

public final class RatingFailureListener implements OnFailureListener {

    public final RatingListener ratingListener;

    /**
     * The listener may be null; failures are then dropped.
     */
    public RatingFailureListener(final RatingListener ratingListener) {
        this.ratingListener = ratingListener;
    }

    @Override
    public final void onFailure(final Exception e) {
        // With no listener, a failure is ignored without any log.
        if (null != ratingListener){
            this.ratingListener.onFailure(e);
        }
    }
}
