/*
 * Forwards a photo click to the holder's listener with the wallpaper id.
 */
package com.selrofen.ui.personalPhoto

import android.view.View

class PhotoClickListener(private val holder: WallpaperViewHolder, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.callback.onItemClicked(position)
    }
}
