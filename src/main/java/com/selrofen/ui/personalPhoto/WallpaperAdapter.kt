/*
 * Shows WallpaperInfo items in a RecyclerView and diffs each submitted list by id and url.
 * onCreateViewHolder builds the item binding by hand. Each bind then takes one of three paths. It
 * shows the add tile, loads an image and wires the edit and photo listeners, or hides the tile
 * when the url is null. All clicks reach the WallpaperListener that the adapter hands to every
 * holder.
 */
package com.selrofen.ui.personalPhoto

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import com.selrofen.data.store.WallpaperInfo
import com.selrofen.ui.databinding.WallpaperItemBinding
import com.selrofen.ui.IdRes
import com.selrofen.ui.LayoutRes

class WallpaperAdapter(
    private val context: Context,
    private val callback: WallpaperViewHolder.WallpaperListener
) : ListAdapter<WallpaperInfo, WallpaperViewHolder>(WallpaperDiffCallback()) {

    /**
     * The layout root must be a ConstraintLayout or the cast throws, and it is passed twice as
     * both rootView and container; attachToRoot false lets RecyclerView attach it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperViewHolder {
        val view = LayoutInflater.from(context).inflate(LayoutRes.wallpaper_item, parent, false)
        val layout = view as ConstraintLayout
        // Holds the id of the child view being looked up, for the error message
        var viewId = IdRes.editIcon
        val editIcon = ViewBindings.findChildViewById<ImageView>(view, viewId)
        if (editIcon != null) {
            viewId = IdRes.photo
            val photo = ViewBindings.findChildViewById<ImageView>(view, viewId)
            if (photo != null) {
                val binding = WallpaperItemBinding(layout, layout, editIcon, photo)
                return WallpaperViewHolder(context, binding, callback)
            }
        }
        // Reached when either child is missing; viewId then names the first missing one, e.g.
        // photo when editIcon was found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    override fun onBindViewHolder(holder: WallpaperViewHolder, position: Int) {
        // Reads the submitted list, as getItemCount does, so positions and count come from the
        // same source.
        val wallpaper = currentList[position]
        // Holders are reused, so a tile hidden for a null url must be made visible again when
        // rebound to another item.
        holder.binding.container.visibility = View.VISIBLE
        // The add tile needs both type -1 and url "addPlaceHolder"; its click listener comes from
        // bindImage.
        val isAddPlaceholder = wallpaper.type == -1 && wallpaper.url == "addPlaceHolder"
        if (isAddPlaceholder) {
            holder.bindImage(null)
        } else {
            val wallpaperUrl = wallpaper.url
            val binding = holder.binding
            // The listeners carry wallpaper.id, not the adapter position, so onItemClicked
            // receives the item's id.
            if (wallpaperUrl != null) {
                holder.bindImage(Uri.parse(wallpaperUrl))
                (binding.editIcon as ImageView).setOnClickListener(EditIconClickListener(holder, wallpaper.id))
                (binding.photo as ImageView).setOnClickListener(PhotoClickListener(holder, wallpaper.id))
            } else {
                binding.container.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return currentList.size
    }


    /**
     * Items match by id but contents compare url only, so an item keeping id 5 and its url is not
     * rebound even if its other fields change.
     */
    class WallpaperDiffCallback : DiffUtil.ItemCallback<WallpaperInfo>() {
        override fun areContentsTheSame(oldItem: WallpaperInfo, newItem: WallpaperInfo): Boolean {
            return oldItem.url == newItem.url
        }

        override fun areItemsTheSame(oldItem: WallpaperInfo, newItem: WallpaperInfo): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
