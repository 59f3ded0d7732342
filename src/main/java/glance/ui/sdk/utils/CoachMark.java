package glance.ui.sdk.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A hint shown over a view (the online game centre's native games: they need a download), in the given colours,
 * placed at an offset within it, fading in with its show animator.
 */
public class CoachMark extends AppCompatTextView {
    public final ObjectAnimator showAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).setDuration(300);

    public CoachMark(Context context, ViewGroup anchor, int backgroundColorId, int textColorId) {
        super(context);
        setBackgroundColor(ContextCompat.getColor(context, backgroundColorId));
        setTextColor(ContextCompat.getColor(context, textColorId));
        setPadding(16, 8, 16, 8);
        anchor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setPosition(int x, int y) {
        setTranslationX(x);
        setTranslationY(y);
    }
}
