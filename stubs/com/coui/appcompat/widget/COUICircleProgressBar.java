// Stand-in for OPPO's COUI circular progress widget (com.coui.appcompat.widget.COUICircleProgressBar,
// ColorOS UI library, served by no public registry): a plain indeterminate ProgressBar.
package com.coui.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class COUICircleProgressBar extends ProgressBar {
    public COUICircleProgressBar(Context context) {
        super(context);
    }

    public COUICircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
