/*
 * Builds a tile container that inflates its own layout, binds its child views and gives the close
 * button an oval background. All TileView calls are forwarded unchanged to androidTileView, a
 * lateinit property that must be assigned before attachViews or any override runs, or Kotlin
 * throws UninitializedPropertyAccessException. attachViews passes the recycler view, a shimmer
 * controller and the close button to androidTileView, then asks it to load tiles. The shimmer
 * controller acts on this view's own binding, so androidTileView drives the shimmer through that
 * object.
 */
package com.dorririx.lib_commerce_api.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.animation.core.d
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dorririx.lib_commerce_api.R
import com.dorririx.lib_commerce_api.abstraction.AnimationCallback
import com.dorririx.lib_commerce_api.abstraction.SocialProofingListener
import com.dorririx.lib_commerce_api.abstraction.TileClickListeners
import com.dorririx.lib_commerce_api.abstraction.TileView
import com.dorririx.lib_commerce_api.data.PinningData
import com.dorririx.lib_commerce_api.data.TilesInitData
import com.dorririx.lib_commerce_api.databinding.TileViewBinding

@SuppressLint("ViewConstructor")
class TileViewGroup(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), TileView {

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    private val binding: TileViewBinding

    /**
     * Assigned from outside the class. Nothing in this class sets it, so the caller must set it
     * before any delegating method is used.
     */
    lateinit var androidTileView: AndroidTileView

    /**
     * Created on first access, which happens when attachViews hands it to androidTileView.
     * startShimmer and stopShimmer call the same pair of members on the binding's shimmer view, in
     * opposite order.
     */
    private val shimmerView: ShimmerControl by lazy {
        object : ShimmerControl {
            override fun startShimmer() {
                binding.dorririxTileShimmerView.shimmer.run {
                    d.s(this, true)
                    b()
                }
            }

            override fun stopShimmer() {
                binding.dorririxTileShimmerView.shimmer.run {
                    c()
                    d.s(this, false)
                }
            }
        }
    }

    /**
     * Inflating with this as the root attaches the layout's children here, which is why
     * TileViewBinding.bind(this) can find them next. binding is a val, so it has to be assigned in
     * init.
     */
    init {
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.tile_view, this)

        TileViewBinding.bind(this).let {
            binding = it
        }

        // The close button gets a fresh oval drawable filled with the kmm_black_o_40 color
        // resource.
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(context, R.color.kmm_black_o_40))
        }.let {
            binding.closeBtn.background = it
        }
        // The shimmer view is put into the same state that stopShimmer leaves it in, before any
        // androidTileView exists.
        binding.run {
            dorririxTileShimmerView.shimmer.c()
            d.s(dorririxTileShimmerView.shimmer, false)
        }
    }

    /**
     * These calls go through androidTileView rather than straight to shimmerView. androidTileView
     * only gets shimmerView inside attachViews.
     */
    override fun startShimmer() = androidTileView.startShimmer()

    override fun stopShimmer() = androidTileView.stopShimmer()

    /**
     * The views are handed over before loadTiles, so the loader already has its recycler view,
     * shimmer and close button when it starts.
     */
    fun attachViews() {
        androidTileView.run {
            binding.run {
                setRecyclerView(recyclerView)
                setShimmerView(shimmerView)
                setCloseButton(closeBtn)
                loadTiles()
            }
        }
    }

    /**
     * The remaining overrides pass their arguments to androidTileView unchanged.
     */
    override fun setSubtitle(s: String?) = androidTileView.setSubtitle(s)

    override suspend fun fetchTiles() = androidTileView.fetchTiles()

    override fun setAnimationCallback(callback: AnimationCallback) {
        androidTileView.setAnimationCallback(callback)
    }

    override fun setPinningData(pinningData: PinningData?) {
        androidTileView.setPinningData(pinningData)
    }

    override fun setSocialProofingDataListener(listener: SocialProofingListener?) {
        androidTileView.setSocialProofingDataListener(listener)
    }

    override fun setTileClickListeners(tileViewClickListener: TileClickListeners) {
        androidTileView.setTileClickListeners(tileViewClickListener)
    }

    override fun setTileInitData(tilesInitData: TilesInitData) {
        androidTileView.setTileInitData(tilesInitData)
    }
}
