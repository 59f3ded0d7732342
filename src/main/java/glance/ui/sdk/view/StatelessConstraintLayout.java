package glance.ui.sdk.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The root and keyboard host of the UI SDK's web screens (the live PWA page); a ConstraintLayout.
 */
public class StatelessConstraintLayout extends ConstraintLayout {
    public StatelessConstraintLayout(Context context) {
        super(context);
    }

    public StatelessConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
