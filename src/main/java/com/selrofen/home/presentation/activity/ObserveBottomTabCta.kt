package com.selrofen.home.presentation.activity

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.lifecycle.lifecycleScope
import coil.request.ImageRequest
import coil.imageLoader
import com.selrofen.home.domain.models.BottomTabCtaState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import glance.render.sdk.extensions.setGone
import glance.render.sdk.extensions.setVisible
import glance.ui.sdk.R
import glance.ui.sdk.extensions.ImageLoadListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private fun GlHomeActivity.observeBottomTabCta(
    state: BottomTabCtaState
) {
    when (state) {
        is BottomTabCtaState.BottomTabCtaVisible -> {
            binding.bottomCtaImage.setVisible()

            val imageView = binding.bottomCtaImage
            val imageUrl = state.imageUrl
            // A null or empty URL hides the view again, but the click listener below is still
            // attached.
            if (!imageUrl.isNullOrEmpty()) {
                val imageLoader = imageView.context.imageLoader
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
            binding.bottomCtaImage.setGone()
        }
    }
}

/**
 * ## Role:
 *  Launches a coroutine to collect CTA (Call to Action) events from bottom tabs.
 *
 * ## Params:
 *  - `this`: Instance of [GlHomeActivity].
 *
 * ## Workflow:
 *  - Starts collection on the `STARTED` lifecycle state.
 *  - Collects the latest values from `viewModel.bottomTabCta()`.
 *  - Forwards collected events to the [BottomTabCtaCollector].
 *
 */
internal fun GlHomeActivity.observeBottomTabCta() {
    lifecycleScope.launch {
        // Collection stops when the activity drops below STARTED and restarts on return, so CTA
        // events are not handled while stopped.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A new collector is bound on each restart.
            viewModel.bottomTabCta().collectLatest { observeBottomTabCta(it) }
        }
    }
}
