/*
 * Binds the ask-me-anything sheet's layout. inflate inflates ask_me_anything_fragment and casts
 * the returned view to FrameLayout. The constructor then looks up every child view by id once and
 * keeps each in a typed property.
 */
package com.dorririx.platform.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dorririx.platform.R

/** The AMA sheet's view binding (layout ask_me_anything_fragment). */
class AskMeAnythingFragmentBinding(private val rootView: FrameLayout) : ViewBinding {
    /**
     * Every lookup runs at construction, so the layout must hold each id with a view of the
     * declared type.
     */
    val amaView: View = rootView.findViewById(R.id.amaView)
    val coinCount: TextView = rootView.findViewById(R.id.coinCount)
    val coinProgressBar: ProgressBar = rootView.findViewById(R.id.coinProgressBar)
    val beKindText: TextView = rootView.findViewById(R.id.beKindText)
    val inSufficientCoinText: TextView = rootView.findViewById(R.id.inSufficientCoinText)
    val inputView: View = rootView.findViewById(R.id.inputView)
    val amaInputBox: EditText = rootView.findViewById(R.id.amaInputBox)
    val sendAmaGroup: View = rootView.findViewById(R.id.sendAmaGroup)
    val amaAskGroup: View = rootView.findViewById(R.id.amaAskGroup)
    val amaCost: TextView = rootView.findViewById(R.id.amaCost)
    val amaProgressGroup: View = rootView.findViewById(R.id.amaProgressGroup)
    val progressBar: ProgressBar = rootView.findViewById(R.id.progressBar)
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * With attach true, LayoutInflater.inflate returns parent instead of the inflated layout,
         * so the cast and all lookups then act on parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            AskMeAnythingFragmentBinding(inflater.inflate(R.layout.ask_me_anything_fragment, parent, attach) as FrameLayout)
    }
}
