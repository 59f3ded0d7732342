/*
 * Sets up a text view that shows icons by switching to one of two bundled icon fonts, chosen by an
 * XML attribute.
 */
package com.dorririx.behold.sdk.features.channel.stories.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.dorririx.behold.sdk.features.channel.R;

import kotlin.jvm.internal.Intrinsics;

public class BeholdIconUnitView extends AppCompatTextView {

    /**
     * Read only in the constructor, so changing it later does not swap the typeface.
     */
    public boolean useFontV2 = false;

    public BeholdIconUnitView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        if(attrs != null) {
            // The TypedArray must be recycled after use, since the system pools these arrays.
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.BeholdIconUnitView, android.R.attr.textViewStyle, 0);
            useFontV2 = attributes.getBoolean(R.styleable.BeholdIconUnitView_iuv_use_font_v2, false);
            attributes.recycle();
        }
        // Font loading is skipped in the layout editor preview.
        if (!isInEditMode()) {
            Typeface typeface = null;
            try {
                // If the font resource cannot be found, the exception is swallowed and typeface
                // stays null, which is still passed to setTypeface.
                typeface = useFontV2 ? ResourcesCompat.getFont(getContext(), R.font.icons_behold_v2) : ResourcesCompat.getFont(getContext(), R.font.icons_behold);
            } catch (Resources.NotFoundException e) {
            }
            setTypeface(typeface);
        }
    }
}
