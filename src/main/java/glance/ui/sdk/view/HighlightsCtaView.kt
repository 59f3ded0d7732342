package glance.ui.sdk.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import coil.ImageLoader
import glance.content.sdk.model.CtaDisplay

/** A feed page's call-to-action button (SwipeUpControllerImpl's ctaView): the CTA's text in the content's colours. */
class HighlightsCtaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setCtaText(display: CtaDisplay) {
        text = display.text
    }

    /** The content's colours (text and background; white on blue when it gives none). */
    fun customize(display: CtaDisplay?, imageLoader: ImageLoader) {
        isEnabled = true
        setTextColor(parse(display?.textColor, Color.WHITE))
        background = pill(parse(display?.bgColor, 0xFF1A73E8.toInt()))
    }

    /** Greyed out: the CTA needs the network and the phone is offline. */
    fun setCtaDisabled(display: CtaDisplay?) {
        setTextColor(0xFF5F6368.toInt())
        background = pill(0xFFDADCE0.toInt())
    }

    private fun parse(color: String?, default: Int) = runCatching { Color.parseColor(color) }.getOrDefault(default)

    private fun pill(color: Int) = GradientDrawable().apply { setColor(color); cornerRadius = 48f }
}
