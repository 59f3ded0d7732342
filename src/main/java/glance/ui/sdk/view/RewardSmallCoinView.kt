/*
 * Shows the coin count as text and forwards taps to a callback that can be replaced.
 */
package glance.ui.sdk.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The highlights' reward coin count; a tap tells its callback. */
class RewardSmallCoinView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun interface Callback {
        fun onCoinClicked()
    }

    private var callback: Callback? = null

    init {
        // The callback is read at tap time, so setCallback can swap or clear it; with null, taps
        // do nothing.
        setOnClickListener { callback?.onCoinClicked() }
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }
}
