/*
 * Holds one tile's binding and the listener that its click handlers report to. bindImage switches
 * the tile between two states. A non-null Uri loads the photo through Picasso and shows the edit
 * icon. Null shows the background drawable, hides the edit icon and makes the photo call
 * onAddClicked.
 */
package com.selrofen.ui.personalPhoto

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.selrofen.ui.databinding.WallpaperItemBinding
import com.selrofen.ui.DrawableRes
import com.squareup.picasso.Picasso

class WallpaperViewHolder(
    context: Context,
    val binding: WallpaperItemBinding,
    val callback: WallpaperListener
) : RecyclerView.ViewHolder(binding.rootView) {

    interface WallpaperListener {
        fun onItemClicked(wallpaperId: Int)
        fun onAddClicked()
    }

    /**
     * The non-null branch sets no click listener; the adapter sets the photo and edit listeners
     * right after, replacing any add listener from an earlier null bind.
     */
    fun bindImage(token: Uri?) {
        if (token != null) {
            // fit() waits until the ImageView is measured; the placeholder shows until loading
            // finishes.
            Picasso.get().load(token).fit().centerCrop().noFade().placeholder(DrawableRes.wallpaper_background).into(binding.photo as ImageView)
            (binding.editIcon as ImageView).visibility = View.VISIBLE
        } else {
            (binding.photo as ImageView).setImageResource(DrawableRes.wallpaper_background)
            (binding.editIcon as ImageView).visibility = View.GONE
            (binding.photo as ImageView).setOnClickListener { callback.onAddClicked() }
        }
    }
}
