/*
 * Forwards an edit-icon click to the holder's listener with the stored wallpaper id.
 */
package com.selrofen.ui.personalPhoto

import android.view.View

class EditIconClickListener(private val holder: WallpaperViewHolder, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.callback.onItemClicked(position)
    }
}
