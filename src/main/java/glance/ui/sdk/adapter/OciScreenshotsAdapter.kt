/*
 * Shows a list of screenshot URLs in a RecyclerView with one image per row. onCreateViewHolder
 * inflates each row from item_screenshot and wraps it in a ScreenshotViewHolder. onBindViewHolder
 * then loads the URL at that position into the row's ImageView with an asynchronous Coil request,
 * using the loader from OciImageCacheManager.
 */
package glance.ui.sdk.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import coil.request.ImageRequest

import glance.internal.content.sdk.appinstall.OciImageCacheManager
import glance.ui.sdk.R

class OciScreenshotsAdapter(private val context: Context, private val screenshots: ArrayList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ScreenshotViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.screenshot)
    }

    override fun getItemCount(): Int {
        return screenshots.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast works because onCreateViewHolder creates only ScreenshotViewHolder; any other
        // holder type would throw ClassCastException here.
        val holder = holder as ScreenshotViewHolder
        val imageView = holder.imageView
        val url: String = screenshots[position]
        val imageLoader = OciImageCacheManager.getImageLoader(context)
        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .build()
        // enqueue returns at once, and the image is set on the target view when loading finishes.
        imageLoader.enqueue(request)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.item_screenshot, parent, false)
        return ScreenshotViewHolder(view)
    }

}
