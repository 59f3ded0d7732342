/*
 * Compound row made of a title, a tinted image, a subtitle and a SwitchCompat, inflated from
 * custom_switch_layout into this LinearLayout. Every constructor calls initViews, which binds the
 * lateinit child views that all the setters below depend on, and the setters then change those
 * children directly.
 */
package glance.ui.sdk.utils

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import glance.ui.sdk.R

class CustomSwitchView : LinearLayout {
    private lateinit var textView: TextView
    private lateinit var imageView : ImageView
    private lateinit var toggleButton: SwitchCompat
    private lateinit var subtitleTextView : TextView

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.custom_switch_layout, this)
        textView = findViewById(R.id.text_view)
        imageView = findViewById(R.id.image_view)
        toggleButton = findViewById(R.id.toggle_button)
        subtitleTextView = findViewById(R.id.text_view_subtitle)
        // The image is multiplied by light_gray, so its pixels are darkened toward that color
        // rather than replaced by it.
        imageView.setColorFilter(ContextCompat.getColor(context,R.color.light_gray), PorterDuff.Mode.MULTIPLY);
    }

    fun setText(text: String) {
        textView.text = text
    }
    fun setImageAsVisible() {
        imageView.visibility = View.VISIBLE
    }
    fun setImageResource(resId: Int) {
        imageView.setImageResource(resId)
    }
    fun setSubtitleText(text: String) {
        subtitleTextView.text = text
    }
    fun setSubtitleAsVisible() {
        subtitleTextView.visibility = View.VISIBLE
    }
    fun setSubtitleAsInvisible() {
        subtitleTextView.visibility = View.GONE
    }
    fun setChecked(checked: Boolean) {
        toggleButton.isChecked = checked
    }
    fun isChecked(): Boolean = toggleButton.isChecked
    /**
     * The switch stays enabled in both cases, so it keeps its enabled look; only clickability
     * changes, so with false, taps are ignored but setChecked still flips it.
     */
    fun setToggleable(isToggleable: Boolean) {
        toggleButton.apply {
            this.isEnabled = true
            this.isClickable = isToggleable
        }
    }
    companion object {
        const val defaultValue : Int = 0
    }

    /**
     * The listener gets only the new state; CompoundButton also calls it on programmatic
     * setChecked changes, not just on taps.
     */
    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        toggleButton.setOnCheckedChangeListener { _, isChecked ->
            listener(isChecked)
        }
    }
}
