/*
 * Plays the hint as a fake drag on the vertical pager, driven by a ValueAnimator. Only one bounce
 * runs at a time: the animator field is set while one runs and cleared when it ends or is
 * cancelled.
 */
package app.ui.feed.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;

import app.feature.settings.store.ConfigStore;
import app.ui.kit.presenter.GlancePresenter;
import glance.ui.sdk.utils.VerticalViewPager;

/**
 * The feed's bounce hint: the pager is dragged a little towards the next card and back, twice, so the user sees there
 * is more; the current card keeps playing.
 */
public class BounceController {
    private final Context context;
    private final ConfigStore settings;
    private final VerticalViewPager pager;
    private ValueAnimator animator;

    public BounceController(Context context, ConfigStore settings, VerticalViewPager pager) {
        this.context = context;
        this.settings = settings;
        this.pager = pager;
    }

    public void startBounce(GlancePresenter current, GlancePresenter next) {
        // Nothing happens while a bounce runs, when there is no next card, or when the pager will
        // not begin a fake drag.
        if (animator != null || next == null || !pager.beginFakeDrag()) {
            return;
        }
        // The goal is 15% of the pager's width, negative: a 1000 px wide pager gets -150.
        pager.setGoal(-0.15f * pager.getWidth());
        final float[] last = {0f};
        // 0 to 1 to 0 pulls out and back; one repeat plays it twice, each pass lasting twice the
        // pager's scroll duration.
        animator = ValueAnimator.ofFloat(0f, 1f, 0f);
        animator.setDuration(pager.scrollDuration * 2L);
        animator.setRepeatCount(1);
        animator.addUpdateListener(a -> {
            float value = (float) a.getAnimatedValue();
            // setProgress gets the change since the last frame, not the value itself: frames at
            // 0.2 then 0.5 send 0.2 then 0.3, and the way back sends negative steps.
            pager.setProgress(value - last[0]);
            last[0] = value;
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancelling also ends the animation, so stopBounce ends up here too; the drag is
                // ended only if it is still going.
                if (pager.isFakeDragging()) {
                    pager.endFakeDrag();
                }
                // Cleared so a later startBounce can run.
                animator = null;
            }
        });
        animator.start();
    }

    public void stopBounce() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
