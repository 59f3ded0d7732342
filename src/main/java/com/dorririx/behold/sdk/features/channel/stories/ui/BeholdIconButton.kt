/*
 * Builds a button from an inflated layout holding an icon, a text label and a progress bar, styled
 * from XML attributes read once in init. Text and icon visibility follow the stored text and
 * iconReference, so setText and setIconReference both set content and decide whether each view
 * shows. setProgressVisibility swaps the icon and label for a centered spinner. Before swapping,
 * it pins the button's measured size so the layout does not collapse. It later restores that size
 * and re-applies the stored text and icon. updateProgressLayout sizes the spinner from the
 * button's current width, height and padding.
 */
package com.dorririx.behold.sdk.features.channel.stories.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.dorririx.behold.sdk.features.channel.R

/**
 * In the layout editor nothing is inflated and every view reference stays null, so any method that
 * dereferences them with !! would throw there.
 */
class BeholdIconButton(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private var iconView: BeholdIconUnitView? = null
    private var textView: TextView? = null
    private var progressBar: ProgressBar? = null
    /**
     * A resource id for the icon's text; 0 means no icon, and the icon view is then hidden.
     */
    private var iconReference: Int = 0
    /**
     * Kept so the label can be re-applied after the progress bar hides it.
     */
    private var text: String? = null
    private var iconColor: Int = 0
    private var textColor: Int = 0
    private var textSize: Float = 0.toFloat()
    private var textAllCaps: Boolean = false
    private var iconSize: Float = 0.toFloat()
    /**
     * Gap between icon and label, applied as bottom padding in vertical orientation or as right
     * padding otherwise.
     */
    internal var textMargin: Int = 0
    internal var enableShadow: Boolean = false
    /**
     * Used as radius, x offset and y offset of the shadow. It also sets the icon padding (twice
     * this value) when there is no text.
     */
    internal var shadowSide = 2
    private var addPadding = true
    /**
     * Layout params width and height from before pinning, which may be MATCH_PARENT or
     * WRAP_CONTENT; valid only while sizePinned is true.
     */
    private var savedWidth = 0
    private var savedHeight = 0
    private var sizePinned = false

    init {
        if (!isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(R.layout.behold_icon_button, this, true)
            gravity = android.view.Gravity.CENTER
            iconView = findViewById(R.id.icon)
            textView = findViewById(R.id.text)
            progressBar = findViewById(R.id.progress_bar)

            // The typed array is recycled in the finally block, so it is released even if a read
            // throws.
            val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.BeholdIconButton,
                0, 0
            )
            var iconFont: Typeface? = null
            try {
                iconReference = a.getResourceId(R.styleable.BeholdIconButton_buttonIcon, 0)
                text = a.getString(R.styleable.BeholdIconButton_buttonText)
                iconColor = a.getColor(
                    R.styleable.BeholdIconButton_iconColor,
                    resources.getColor(R.color.behold_icon_button_color)
                )
                textColor = a.getColor(
                    R.styleable.BeholdIconButton_textColor,
                    resources.getColor(R.color.behold_icon_button_color)
                )

                // The default is 14sp converted to pixels and truncated, e.g. 28px at a density
                // scale of 2.
                textSize = a.getDimension(
                    R.styleable.BeholdIconButton_textSize,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        14f,
                        resources.displayMetrics
                    ).toInt().toFloat()
                )
                textAllCaps = a.getBoolean(R.styleable.BeholdIconButton_textAllCap, false)
                iconSize = a.getDimension(
                    R.styleable.BeholdIconButton_iconSize,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        14f,
                        resources.displayMetrics
                    ).toInt().toFloat()
                )
                textMargin = a.getDimension(
                    R.styleable.BeholdIconButton_textMargin,
                    8f.dpToPx(context).toFloat()
                ).toInt()

                enableShadow = a.getBoolean(R.styleable.BeholdIconButton_enableShadow, false)

                val useFontV2 = a.getBoolean(R.styleable.BeholdIconButton_icb_use_font_v2, false)

                // Runs after the views are found, because applyShadow dereferences iconView and
                // textView.
                if (enableShadow) {
                    applyShadow()
                }

                // A missing font resource leaves the typeface null instead of failing
                // construction.
                iconFont = try {
                    when (useFontV2) {
                        true -> ResourcesCompat.getFont(
                            context,
                            R.font.icons_behold_v2
                        )
                        else -> ResourcesCompat.getFont(
                            context,
                            R.font.icons_behold
                        )
                    }
                } catch (e: Resources.NotFoundException) {
                    null
                }
            } finally {
                a.recycle()
            }

            iconView!!.typeface = iconFont
            textView!!.setTextColor(textColor)
            iconView!!.setTextColor(iconColor)
            // TextView.setTextSize(Float) reads its argument as sp, so the pixel dimension from
            // the attributes is converted first.
            textView!!.setTextSize(textSize.convertPixelsToSp(context))
            textView!!.isAllCaps = textAllCaps

            iconView!!.setTextSize(iconSize.convertPixelsToSp(context))
            setText(text)
            // The spinner is tinted to match the label only when there is a label;
            // updateProgressLayout later overrides the tint with white.
            if (!TextUtils.isEmpty(text)) {
                progressBar!!.indeterminateDrawable.setColorFilter(
                    textColor,
                    PorterDuff.Mode.SRC_IN
                )
            }
            if (iconReference != 0) {
                iconView!!.setText(iconReference)
            } else {
                this.iconView!!.visibility = View.GONE
            }
            // The runnable is queued on the UI thread to run after construction, not inline.
            post(UpdateProgressRunnable(this))
        }
    }

    private fun applyShadow() {
        val colorRes = R.color.behold_black
        iconView!!.setShadowLayer(
            shadowSide.toFloat(),
            shadowSide.toFloat(), shadowSide.toFloat(), resources.getColor(colorRes)
        )
        textView!!.setShadowLayer(
            (shadowSide).toFloat(),
            shadowSide.toFloat(), shadowSide.toFloat(), resources.getColor(colorRes)
        )
    }

    /**
     * Example: a 120x80 button with no vertical padding and addPadding true gets 8dp of padding
     * (16px at density 2), so the spinner is 80 - 32 = 48px square.
     */
    internal fun updateProgressLayout() {
        val buttonSize = Math.min(width, height)
        // The average of the top and bottom padding is used as the spinner's inset on each side.
        var padding = (paddingTop + paddingBottom)/2
        padding = if (addPadding && padding<=0) 8f.dpToPx(context) else padding
        val progressSize = buttonSize - (2 * padding)
        // The edited params are assigned back so the progress bar sees the new size.
        progressBar?.layoutParams?.apply {
            height = progressSize
            width = progressSize
        }?.apply {
            progressBar?.layoutParams = this
        }
        if (progressBar?.indeterminateDrawable != null) {
            progressBar!!.indeterminateDrawable.setColorFilter(
                androidx.core.content.ContextCompat.getColor(
                    context,
                    R.color.behold_white
                ), PorterDuff.Mode.SRC_IN
            )
        }
        progressBar?.requestLayout()
    }

    fun getBeholdIconUnitView(): BeholdIconUnitView? = this.iconView

    fun getText(): CharSequence = textView!!.text

    fun getTextView(): TextView? = this.textView

    fun setAddPadding(value: Boolean) {
        addPadding = value
    }

    fun setAllCaps(value: Boolean) {
        this.textView!!.isAllCaps = value
    }

    fun setIconColor(value: Int) {
        this.iconColor = value
        this.iconView!!.setTextColor(value)
    }

    fun setIconReference(value: Int) {
        this.iconReference = value
        if (value != 0) {
            this.iconView!!.setText(value)
            this.iconView!!.visibility = View.VISIBLE
        } else {
            this.iconView!!.visibility = View.GONE
        }
    }

    /**
     * The value goes straight to the icon view without the pixel-to-sp conversion done in init.
     */
    fun setIconSize(value: Float) {
        this.iconSize = value
        this.iconView!!.setTextSize(value)
    }



    /**
     * Showing the bar first pins the current size into the layout params, so hiding the icon and
     * label doesn't shrink the button. Clicks are disabled while it shows. Hiding the bar
     * re-applies the stored icon and text, which also restores their visibility, and gives the
     * params back the size they had.
     */
    fun setProgressVisibility(visibility: Int) {

        val height = getHeight()
        val width = getWidth()
        if (visibility == View.VISIBLE) {
            this.layoutParams?.apply {
                // The size is pinned only once per show. A repeat VISIBLE call must not overwrite
                // the saved originals with the pinned pixel values, and a view not yet measured (0
                // size) is skipped.
                if (!sizePinned && height > 0 && width > 0) {
                    savedHeight = this.height
                    savedWidth = this.width
                    sizePinned = true
                    this.height = height
                    this.width = width
                    this@BeholdIconButton.layoutParams = this
                }
                updateProgressLayout()
            }
            progressBar?.visibility = View.VISIBLE
            iconView?.visibility = View.GONE
            textView?.visibility = View.GONE
            isEnabled = false
        } else {
            progressBar?.visibility = View.GONE
            if (sizePinned) {
                this.layoutParams?.apply {
                    this.height = savedHeight
                    this.width = savedWidth
                    this@BeholdIconButton.layoutParams = this
                }
                sizePinned = false
            }
            // Re-applying the stored icon and text restores the visibility each one had before, so
            // an empty label stays hidden.
            setIconReference(iconReference)
            setText(text)
            isEnabled = true
        }
        requestLayout()
    }

    fun setText(value: String?) {
        text = value
        // With no text, the label is hidden and the icon is padded evenly. The padding is 4px per
        // side when the shadow is on with the default shadowSide of 2, or 0 when it is off.
        if (!TextUtils.isEmpty(value)) {
            textView!!.text = value
            textView!!.visibility = View.VISIBLE
            if (orientation == LinearLayout.VERTICAL) {
                iconView!!.setPadding(0, 0, 0, textMargin)
            } else {
                iconView!!.setPadding(0, 0, textMargin, 0)
            }
        } else {
            val padding = if (enableShadow) 2*shadowSide else 0
            iconView!!.setPadding(padding, padding, padding, padding)
            textView!!.visibility = View.GONE
        }
    }

    fun setTextColor(value: Int) {
        this.textColor = value
        this.textView!!.setTextColor(value)
    }

    /**
     * TextView.setTextSize(Float) reads this value as sp, unlike the pixel dimension read from XML
     * in init.
     */
    fun setTextSize(value: Float) {
        this.textSize = value
        this.textView!!.setTextSize(value)
    }

    fun setTextViewGravity(value: Int) {
        this.textView!!.gravity = value
    }

    fun setTypeFace(typeFace: Typeface) {
        textView!!.typeface = typeFace
    }

    companion object {
        const val defaultIconFlags = 0
    }
}
