/*
 * Warms the image cache near the focused feed position. On the IO dispatcher it executes up to
 * five Coil requests for image items after the focus.
 */
package com.selrofen.feed.presentation.media

import android.content.Context
import coil.request.ImageRequest
import com.selrofen.composable.repository.compose.utils.ImageLoaderProvider
import com.selrofen.feed.data.source.model.FeedItem
import com.selrofen.feed.data.source.model.ImageMedia
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class ImageCachingMediatorImp(
  val context: Context
) : ImageCachingMediator {
    override suspend fun addImagePreLoadData(list: List<FeedItem>, focusedIndex: Int) {
        withContext(Dispatchers.IO){
            // The scan includes the focused item only at index 0. Otherwise it starts one past it,
            // so focus 3 with endIndex 13 scans indices 4 to 12.
            val startIndex = if(focusedIndex==0){0}else{focusedIndex+1}
            val endIndex = min(list.size, focusedIndex+10)
            var i = startIndex
            var c =0
            while (i< endIndex ){
                // c counts only items with a non-null image URL, so non-image items never use up
                // the five-request budget.
                if(!isActive || c >= 5) break
                val item = list.getOrNull(i)
                    // The safe cast yields null for non-image media, so those items are skipped.
                    val media = item?.media as? ImageMedia
                    val  url = media?.url
                       url?.let {
                           c++
                           try {
                               val  request = ImageRequest.Builder(context)
                                   .data(it)
                                   .build()

                               val imageLoader = ImageLoaderProvider.imageLoader(context)
                               // execute suspends until the load finishes, so requests run one at
                               // a time.
                               imageLoader.execute(request)
                           }catch (_: Exception){
                               // preloading is best effort; failures are ignored
                           }
                       }
                    // The index advances outside the let, so items without a URL still move the
                    // loop on.
                    i+=1
            }
        }
    }
}
