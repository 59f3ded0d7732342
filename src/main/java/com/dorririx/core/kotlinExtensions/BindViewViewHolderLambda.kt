/*
 * Each call searches the holder's item view for the id, and nothing is cached between calls.
 */
package com.dorririx.core.kotlinExtensions

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class BindViewViewHolderLambda(private val holder: RecyclerView.ViewHolder, private val id: Int) : () -> (View) {

    override fun invoke(): View {
        return holder.itemView.findViewById<View>(id)
    }
}
