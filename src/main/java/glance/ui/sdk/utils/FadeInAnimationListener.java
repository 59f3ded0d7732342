package glance.ui.sdk.utils;

import android.view.View;
import android.view.animation.Animation;

/** Keeps a view shown once its fade-in ends (the game centre's video timer). */
public final class FadeInAnimationListener implements Animation.AnimationListener {
    public final View view;

    public FadeInAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
