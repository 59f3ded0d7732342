/*
 * Shows one image per URL string in a RecyclerView. Each row inflates ItemScreenshotBinding, and
 * binding a row sends an asynchronous Coil request that loads the URL at that position into the
 * row's screenshot ImageView. The loader comes from OciImageCacheManager, and the item count is
 * the size of the URL list.
 */
package glance.ui.sdk.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest
import glance.internal.content.sdk.appinstall.OciImageCacheManager
import glance.ui.sdk.databinding.ItemScreenshotBinding

internal class ScreenshotAdapter(
    private val context: Context,
    private val screenshotUrls: List<String>
) : RecyclerView.Adapter<ScreenshotAdapter.ScreenshotViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScreenshotViewHolder {
        val binding = ItemScreenshotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ScreenshotViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ScreenshotViewHolder, position: Int) {
        val binding : ImageView = holder.binding.screenshot
        val screenshotUrl : String = screenshotUrls[position]
        // A loader is fetched from OciImageCacheManager on every bind rather than held by the
        // adapter.
        val loader : ImageLoader = OciImageCacheManager.initLoader(context)

        val request = ImageRequest.Builder(binding.context)
            .data(screenshotUrl)
            .target(binding)
            .build()

        // The request runs asynchronously, so the ImageView is filled when loading completes, not
        // before this method returns.
        loader.enqueue(request)
    }

    override fun getItemCount(): Int {
        return screenshotUrls.size
    }

    inner class ScreenshotViewHolder(val binding: ItemScreenshotBinding) :
        RecyclerView.ViewHolder(binding.root)
}
