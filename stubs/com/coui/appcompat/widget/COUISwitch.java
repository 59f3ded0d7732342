// Stand-in for OPPO's COUI switch widget (com.coui.appcompat.widget.COUISwitch, ColorOS UI library,
// served by no public registry): a plain AndroidX SwitchCompat.
package com.coui.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class COUISwitch extends SwitchCompat {
    public COUISwitch(Context context) {
        super(context);
    }

    public COUISwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
