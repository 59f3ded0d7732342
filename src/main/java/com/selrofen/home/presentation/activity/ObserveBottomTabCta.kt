package com.selrofen.home.presentation.activity

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.lifecycle.lifecycleScope
import coil.request.ImageRequest
import com.selrofen.composable.repository.compose.utils.getImageLoader
import com.selrofen.home.domain.models.BottomTabCtaState
import glance.render.sdk.extensions.ViewExtensions
import glance.ui.sdk.R
import glance.ui.sdk.extensions.ImageLoadListener
import kotlinx.coroutines.launch

private fun GlHomeActivity.observeBottomTabCta(
    state: BottomTabCtaState
) {
    when (state) {
        is BottomTabCtaState.BottomTabCtaVisible -> {
            ViewExtensions.show(binding.bottomCtaImage)

            val imageView = binding.bottomCtaImage
            val imageUrl = state.imageUrl
            // A null or empty URL hides the view again, but the click listener below is still
            // attached.
            if (!imageUrl.isNullOrEmpty()) {
                val imageLoader = getImageLoader(imageView.context)
                // A black placeholder shows until the image arrives, then a 100 ms crossfade
                // replaces it.
                val request = ImageRequest.Builder(imageView.context)
                    .data(imageUrl)
                    .target(imageView)
                    .crossfade(100)
                    .placeholder(ColorDrawable(imageView.context.getColor(R.color.black)))
                    .listener(ImageLoadListener(imageView, imageView))
                    .build()
                imageLoader.enqueue(request)
            } else {
                // nothing to load, so the image is hidden
                imageView.visibility = View.GONE
            }

            binding.bottomCtaImage.setOnClickListener {
                // Click handling suspends, so it runs in lifecycleScope and ends with the
                // activity's lifecycle.
                lifecycleScope.launch { handleBottomCtaClick(state.cta) }
            }
        }
        is BottomTabCtaState.BottomTabCtaHidden -> {
            // The listener is cleared so a hidden CTA cannot fire an earlier cta.
            binding.bottomCtaImage.setOnClickListener(null)
            ViewExtensions.hide(binding.bottomCtaImage)
        }
    }
}
