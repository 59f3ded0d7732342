/*
 * A compound button that inflates an icon, a label and a progress bar into this LinearLayout,
 * styles them from XML attributes in the constructor, and swaps icon and label for the spinner
 * while loading. The constructor reads the attributes into public fields and then applies them. It
 * posts resizeProgressBar so that call runs once the button has a size, fitting the spinner into a
 * square inside the button. setProgressVisibility pins the button's laid-out size before hiding
 * icon and label, and afterwards restores the saved layout params and redraws icon and text from
 * the stored fields.
 */
package com.dorririx.common.baseui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorririx.common.R;
import com.dorririx.common.utils.DimenUtils;
import com.dorririx.common.utils.TypefaceProvider;
import com.dorririx.lib_common.di.ResourceProviderComponent;
import com.dorririx.lib_common.di.ResourceProviderComponentHolder;
import com.dorririx.lib_common.resourceProvider.ResourceProvider;

public class IconButton extends LinearLayout
{
    public String buttonText;
    public float iconSize, textSize;
    public int iconColor, textColor, iconResource;
    public TextView textView;
    public ProgressBar progressBar;
    public IconUnitView iconView;
    public int textMargin;
    public boolean allCaps;
    public boolean enableShadow;
    /**
     * When true and the button has no vertical padding, resizeProgressBar insets the spinner by
     * 8dp on each side.
     */
    public boolean addPadding = true;
    public final ResourceProvider resourceProvider;

    /**
     * Used both as the zero padding value and as typeface index 0.
     */
    public final static int DEFAULT_ZERO = 0;
    /**
     * In raw pixels; setText doubles it to give a 4px inset on all sides of a text-less icon when
     * the shadow is on.
     */
    public final int shadowPadding = 2;
    /**
     * Nullable; null or 0 counts as unset, and getProgressBarColor then falls back to textColor.
     */
    public Integer progressColor = null;
    /**
     * Layout params width and height saved by setProgressVisibility; they are meaningful only
     * while sizePinned is true, and the flag stops repeated VISIBLE calls from overwriting them
     * with the pinned sizes.
     */
    private int savedWidth, savedHeight;
    private boolean sizePinned = false;

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fetched before the edit-mode check, so it also runs in the layout preview, where nothing
        // else is inflated and the child view fields stay null.
        resourceProvider = ((ResourceProviderComponent) ResourceProviderComponentHolder.get()).resourceProvider();
        if (!isInEditMode()) {
            if (context != null) {
                LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                mInflater.inflate(R.layout.icon_button, this, true);
                setGravity(Gravity.CENTER);
                iconView = findViewById(R.id.icon);
                textView = findViewById(R.id.text);
                progressBar =  findViewById(R.id.progressBar);

                // Without attributes the fields keep Java defaults (0 for colors and sizes, null
                // text), and those values are then applied as they are.
                if (attrs != null) {
                    TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.IconButton, 0, 0);
                    try {
                        iconResource = array.getResourceId(R.styleable.IconButton_buttonIcon, 0);
                        buttonText = array.getString(R.styleable.IconButton_buttonText);
                        iconColor = array.getColor(R.styleable.IconButton_iconColor, resourceProvider.getColor(R.color.icon_button_color));
                        textColor = array.getColor(R.styleable.IconButton_textColor, resourceProvider.getColor(R.color.icon_button_color));
                        // The default is 14sp converted to pixels and truncated to int; the
                        // conversion back to sp happens further down.
                        textSize = array.getDimension(R.styleable.IconButton_textSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, DimenUtils.displayMetrics));
                        allCaps = array.getBoolean(R.styleable.IconButton_textAllCap, false);
                        iconSize = array.getDimension(R.styleable.IconButton_iconSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, DimenUtils.displayMetrics));
                        textMargin = (int) array.getDimension(R.styleable.IconButton_textMargin, DimenUtils.dpToPx(8));
                        enableShadow = array.getBoolean(R.styleable.IconButton_enableShadow, false);
                        // Defaults to textColor; a color of 0 is later treated as unset.
                        progressColor = array.getColor(R.styleable.IconButton_progress_col, textColor);
                        final boolean use_v2_font = array.getBoolean(R.styleable.IconButton_icb_use_font_v2, false);
                        final boolean use_v3_font = array.getBoolean(R.styleable.IconButton_icb_use_font_v3, false);
                        if (enableShadow) {
                            iconView.setShadowLayer(2, 2, 2, resourceProvider.getColor(R.color.black));
                            textView.setShadowLayer(2, 2, 2, resourceProvider.getColor(R.color.black));
                        }
                        // v3 wins when both flags are set, so the typeface index is 2, 1 or 0.
                        if (use_v3_font) {
                            iconView.setTypeface(TypefaceProvider.getTypeface(2));
                        } else {
                            iconView.setTypeface(TypefaceProvider.getTypeface(use_v2_font ? 1 : DEFAULT_ZERO));
                        }
                    } finally {
                        // Recycled in finally so the TypedArray is returned even if a read throws.
                        array.recycle();
                    }
                }
                textView.setTextColor(textColor);
                iconView.setTextColor(iconColor);
                // TextView.setTextSize takes sp, so the pixel size is divided by scaledDensity: at
                // scaledDensity 3, 42px gives 14sp, while 20px gives 6.67, which is truncated to
                // 6.
                textView.setTextSize((int) (textSize / DimenUtils.resourceProvider.getResources().getDisplayMetrics().scaledDensity));
                textView.setAllCaps(allCaps);
                iconView.setTextSize((int) (iconSize / DimenUtils.resourceProvider.getResources().getDisplayMetrics().scaledDensity));
                setText(buttonText);
                // The tint is applied here only when there is text; resizeProgressBar applies it
                // again whenever the drawable exists.
                if (!TextUtils.isEmpty(buttonText)) {
                    progressBar.getIndeterminateDrawable().setColorFilter(getProgressBarColor(), PorterDuff.Mode.SRC_IN);
                }
                // 0 means no icon, and the icon view is then GONE so it takes no space.
                if (iconResource != 0) {
                    iconView.setText(iconResource);
                } else {
                    iconView.setVisibility(View.GONE);
                }

                // Posted so it runs after the first layout pass, when getWidth and getHeight are
                // no longer 0.
                post(new ResizeRunnable(this));
            } else {
                setVisibility(View.GONE);
            }
        }
    }

    private int getProgressBarColor() {
        if (progressColor == null || progressColor == 0) {
            return textColor;
        } else {
            return progressColor;
        }
    }

    /**
     * The spinner becomes a square matching the button's shorter side minus the padding on both
     * sides, where the padding is the mean of top and bottom. Example: a 120x48 button with no
     * padding, where dpToPx(8) is 16, gets 48 - 32 = 16px.
     */
    public final void resizeProgressBar() {
        int size = Math.min(getWidth(), getHeight());
        int padding = (getPaddingTop() + getPaddingBottom()) / 2;
        if (addPadding && padding <= 0) {
            padding = DimenUtils.dpToPx(8);
        }
        size = size - padding * 2;
        ViewGroup.LayoutParams progressBarParams = progressBar.getLayoutParams();
        // With no layout params yet, only the tint and the relayout are applied.
        if (progressBarParams != null) {
            progressBarParams.height = size;
            progressBarParams.width = size;
            progressBar.setLayoutParams(progressBarParams);
        }
        if (progressBar.getIndeterminateDrawable() != null) {
            progressBar.getIndeterminateDrawable().setColorFilter(getProgressBarColor(), PorterDuff.Mode.SRC_IN);
        }
        progressBar.requestLayout();
    }

    public void setAddPadding(boolean pad) {
        addPadding = pad;
    }

    public IconUnitView getIconUnitView() {
        return iconView;
    }

    public CharSequence getText(){
        return textView.getText();
    }

    public TextView getTextView(){
        return textView;
    }

    public void setIconColor(int color) {
        this.iconColor = color;
        iconView.setTextColor(color);

    }

    /**
     * 0 hides the icon; any other id is shown and made visible again, which setProgressVisibility
     * relies on to restore the icon.
     */
    public void setIconReference(int mIconResource) {
        this.iconResource = mIconResource;
        if (iconResource != 0) {
            iconView.setText(iconResource);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    /**
     * The value goes straight to TextView.setTextSize and so is read as sp, unlike the pixel
     * dimension the constructor converts.
     */
    public void setIconSize(float iconSize){
        this.iconSize=iconSize;
        iconView.setTextSize(iconSize);
    }


    /**
     * Also stored, so later resizeProgressBar calls reapply this color; passing 0 makes those
     * calls fall back to textColor.
     */
    public void setProgressBarColor(int color){
        progressColor = color;
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Any value other than VISIBLE, including INVISIBLE, hides the spinner and restores the
     * content.
     */
    public void setProgressVisibility(int visibility) {
        int height = getHeight();
        int width  = getWidth();
        if (visibility == View.VISIBLE) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null) {
                // Freezes the current laid-out size into the params so that hiding icon and text
                // doesn't shrink a wrap_content button. This is skipped before layout, when the
                // size is 0, and when the size is already pinned, which keeps the first saved
                // params.
                if (!sizePinned && height > 0 && width > 0) {
                    savedHeight = params.height;
                    savedWidth = params.width;
                    sizePinned = true;
                    params.height = height;
                    params.width  = width;
                    setLayoutParams(params);
                }
                resizeProgressBar();
            }
            progressBar.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            setEnabled(false);
        } else {
            progressBar.setVisibility(View.GONE);
            // The original params, such as wrap_content, are put back only if they were pinned.
            if (sizePinned) {
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params != null) {
                    params.height = savedHeight;
                    params.width  = savedWidth;
                    setLayoutParams(params);
                }
                sizePinned = false;
            }
            // Icon and text are redrawn from the stored fields, so changes made through the
            // setters while loading are kept.
            setIconReference(iconResource);
            setText(buttonText);
            setEnabled(true);
        }
        requestLayout();
    }

    /**
     * Empty or null text hides the label and gives the icon equal padding on all sides. Otherwise
     * the icon gets textMargin on the side facing the label: the bottom in a vertical layout, the
     * right in a horizontal one.
     */
    public void setText(String buttonText) {
        this.buttonText=buttonText;
        if (!TextUtils.isEmpty(buttonText)) {
            textView.setText(buttonText);
            textView.setVisibility(View.VISIBLE);
            if (this.getOrientation() == LinearLayout.VERTICAL) {
                iconView.setPadding(DEFAULT_ZERO, DEFAULT_ZERO, DEFAULT_ZERO, textMargin);
            } else {
                iconView.setPadding(DEFAULT_ZERO, DEFAULT_ZERO, textMargin, DEFAULT_ZERO);
            }
        } else {
            final int padding;
            if (enableShadow) {
                padding = shadowPadding * 2;
            } else {
                padding = DEFAULT_ZERO;
            }
            iconView.setPadding(padding, padding, padding, padding);
            textView.setVisibility(View.GONE);
        }
    }



    public void setTextViewGravity(int gravity){
        textView.setGravity(gravity);
    }

    /**
     * The margin is given in dp; the cast assumes the label's params are LinearLayout params.
     */
    public void setTextViewTopMargin(int margin){
        LayoutParams params = (LayoutParams) textView.getLayoutParams();
        params.topMargin = DimenUtils.dpToPx(margin);
        textView.setLayoutParams(params);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textView.setTextColor(textColor);
    }

    /**
     * TextView reads this value as sp, as it does in setIconSize.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        textView.setTextSize(textSize);
    }

    public void setTypeFace(Typeface typeFace){
        textView.setTypeface(typeFace);
    }
}
