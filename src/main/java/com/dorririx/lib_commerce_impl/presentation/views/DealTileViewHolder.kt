/*
 * Renders one deal tile for a CommerceProductItem: its image by type, its label, subtitle and CTA
 * texts, and its pinned or unpinned border. Pinned tiles fade in a stroked gradient border and
 * start a coroutine that repeats every 3 seconds on whatever scope the coroutineScope provider
 * returns at bind time. pinnedJob carries that loop across binds and is cancelled at the start of
 * every bind, so a reused holder runs at most one loop. The two drawable helpers build the rounded
 * backgrounds used for the root, the border and the CTA.
 */
package com.dorririx.lib_commerce_impl.presentation.views

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.r
import androidx.compose.animation.core.d
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dorririx.coreGlide.CornerTransformation
import com.dorririx.lib_commerce_api.abstraction.TileActionListener
import com.dorririx.lib_commerce_api.data.CommerceItem
import com.dorririx.lib_commerce_api.data.CommerceProductItem
import com.dorririx.lib_commerce_impl.R
import com.dorririx.lib_commerce_impl.databinding.DealTileBinding
import com.dorririx.lib_common.extensions.ClipOutlineProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * coroutineScope is called again on each pinned bind. If it returns null, no loop is launched and
 * pinnedJob is left null.
 */
@SuppressLint("ClickableViewAccessibility")
internal class DealTileViewHolder(
    parent: ViewGroup,
    private val clickListener: TileActionListener?,
    private val coroutineScope: () -> CoroutineScope?
) : BaseTileViewHolder(DealTileBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

    companion object  {
        private const val DEFAULT_FLAG = 0
    }

    /**
     * Holds the border loop from the most recent pinned bind.
     */
    private var pinnedJob: Job? = null

    private val binding: DealTileBinding = DealTileBinding.bind(itemView)

    /**
     * One instance is shared as the background of both the root and tileBorderView, and the
     * unpinned branch reuses it.
     */
    private val unPinnedDrawable: GradientDrawable by lazy {
        createGradientDrawable(R.color.kmm_white_o_10, R.color.kmm_white_o_10, DEFAULT_FLAG)
    }

    /**
     * The image is clipped to ClipOutlineProvider's outline. The CTA gets a strawberry rounded
     * background with stroke width 1.
     */
    init {
        binding.dealImageView.run {
            outlineProvider = ClipOutlineProvider()
            clipToOutline = true
        }
        binding.root.background = unPinnedDrawable
        binding.ctaView.background = createRoundedDrawable(R.color.kmm_strawberry, R.color.kmm_strawberry, 1)
        binding.tileBorderView.background = unPinnedDrawable
        binding.pinnedIcon.d()
        binding.borderGlazeAnimationView.d()
        pinnedJob?.cancel()
    }

    override fun bind(item: CommerceItem) {
        // Other CommerceItem types return at once and leave the views as a previous bind set them.
        val tile = item as? CommerceProductItem ?: return
        binding.run {
            // Tapping the image and tapping the CTA both report the same tile.
            dealImageView.setOnClickListener { clickListener?.onTileClick(tile) }
            ctaView.setOnClickListener { clickListener?.onTileClick(tile) }
            val type = tile.deal?.image?.type
            val urlString = tile.deal?.image?.url
            // Types other than "IMG" and "GIF" leave the image view untouched. A GIF is loaded
            // only when the check below is false and the URL is non-null.
            when (type) {
                "IMG" -> {
                    androidx.compose.ui.input.key.d.g(dealImageView, urlString)
                }

                "GIF" -> {
                    if (!androidx.compose.ui.input.key.d.d(dealImageView.context) && urlString != null) {
                        val cornerTransformation = CornerTransformation(-1)
                        Glide
                            .with(dealImageView.context)
                            .asGif()
                            .apply(RequestOptions())
                            .z(cornerTransformation)
                            .load(urlString)
                            .into(dealImageView)
                    }
                }
            }
            // The title gates all three texts. With no title, setTextsVisible(false) runs instead
            // of the block.
            val title = tile.deal?.title?.text
            title?.let {
                setTextsVisible(true)
                d.r(tileText, tile.deal?.label)
                d.r(tileSubText, tile.deal?.subtitle?.text)
                // The CTA shows the deal title, while tileText shows the label.
                d.r(ctaView, title)
                d.r(tileSubText, tile.deal?.subtitle?.text)
                // Only the strike-through bit is toggled, and other paint flags are kept. The bit
                // is cleared explicitly because a reused view keeps the flags from the previous
                // item.
                tileSubText.paintFlags = if (tile.deal?.subtitle?.strike == true) {
                    tileSubText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    tileSubText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
            } ?: setTextsVisible(false)
            val currentPin = tile.isPinned
            // Cancelling before branching means switching from pinned to unpinned also stops the
            // old loop.
            pinnedJob?.cancel()
            d.s(pinnedIcon, currentPin)
            d.s(borderGlazeAnimationView, currentPin)
            tileBorderView.run {
                // Pinned: the border starts transparent, gets a stroke-2 strawberry gradient and
                // fades in over 500 ms. The loop waits the same 500 ms, then repeats every 3000 ms
                // until cancelled: at 500, 3500, 6500 ms and so on.
                if (currentPin) {
                    alpha = 0f
                    background = createGradientDrawable(R.color.kmm_white_o_10, R.color.kmm_strawberry, 2)
                    animate().alpha(1f).setDuration(500).start()
                    pinnedIcon.g()
                    pinnedJob = coroutineScope()?.launch {
                        delay(500)
                        while (isActive) {
                            borderGlazeAnimationView.g()
                            delay(3_000)
                        }
                    }
                } else {
                    // Unpinned: alpha is restored to 1 so that the 0 set by an earlier pinned bind
                    // does not leave the border invisible.
                    this.animation?.cancel()
                    alpha = 1f
                    background = unPinnedDrawable
                    pinnedIcon.f()
                    borderGlazeAnimationView.f()
                }
            }
            // The recommendation label shows only when seoName contains "recom_tile".
            d.s(labelRecommendationTile, tile.seoName.contains("recom_tile"))
        }
    }

    fun setTextsVisible(visible: Boolean) {
        binding.run {
            d.s(tileText, visible)
            d.s(tileSubText, visible)
            d.s(ctaView, visible)
        }
    }

    /**
     * The colors array set after the rounded drawable takes the place of its solid fill. The
     * visible fill is therefore the top-to-bottom white, grey, black gradient, while the corners
     * and the strokeColorRes stroke are kept.
     */
    fun createGradientDrawable(fillColorRes: Int, strokeColorRes: Int, strokeWidth: Int): GradientDrawable {
        val context = itemView.context
        val start = ContextCompat.getColor(context, R.color.kmm_white_20)
        val center = ContextCompat.getColor(itemView.context, R.color.kmm_grey_25)
        val end = ContextCompat.getColor(itemView.context, R.color.kmm_black_35)
        return createRoundedDrawable(fillColorRes, strokeColorRes, strokeWidth).apply {
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            colors = intArrayOf(start, center, end)
        }
    }

    /**
     * Both the corner radius (input 4) and the stroke width pass through r.f with the view's
     * context. A new drawable is returned on every call.
     */
    fun createRoundedDrawable(fillColorRes: Int, strokeColorRes: Int, strokeWidth: Int) =
        GradientDrawable().apply {
            val context = itemView.context
            cornerRadius = r.f(context, 4).toFloat()
            setColor(ContextCompat.getColor(itemView.context, fillColorRes))
            setStroke(r.f(itemView.context, strokeWidth), ContextCompat.getColor(itemView.context, strokeColorRes))
        }
}
