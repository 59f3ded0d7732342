package glance.ui.sdk.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The in-screen message line of the categories screens (binding.toastText, handed to CategoriesAdapter). */
class ToastText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    /** Shows the message for two seconds (the web screens' unsupported-action note). */
    fun show(message: String?) {
        text = message
        visibility = VISIBLE
        removeCallbacks(hide)
        postDelayed(hide, 2000)
    }

    private val hide = Runnable { visibility = GONE }
}
