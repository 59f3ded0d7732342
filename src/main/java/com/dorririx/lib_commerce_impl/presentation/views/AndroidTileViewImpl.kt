/*
 * Drives a tile carousel in a RecyclerView, with a shimmer placeholder and a close button, and
 * forwards state and events to a lazily created CommonTileViewImp. The host must supply the
 * RecyclerView, close button and shimmer view through the setters first; setUpRecyclerView then
 * installs the layout manager, TileAdapter, spacing and a TileScrollListener bound to a
 * TileAnimationHelper. setTiles refreshes the adapter and queues a view event on the provider's
 * coroutine scope. Start, hide and shimmer calls pair the common controller with the helper's
 * scroll flags, while click and social proofing callbacks pass through to listeners held here.
 */
package com.dorririx.lib_commerce_impl.presentation.views

import android.view.View
import android.widget.ImageView
import androidx.compose.animation.core.f
import androidx.compose.ui.layout.p0
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.lib_commerce_api.abstraction.SocialProofingDataListener
import com.dorririx.lib_commerce_api.abstraction.TileAnimationCallback
import com.dorririx.lib_commerce_api.abstraction.TileViewClickListener
import com.dorririx.lib_commerce_api.abstraction.TileViewEventLogger
import com.dorririx.lib_commerce_api.data.PinningData
import com.dorririx.lib_commerce_api.data.Tile
import com.dorririx.lib_commerce_api.data.TileItem
import com.dorririx.lib_commerce_api.data.TilesInitData
import com.dorririx.lib_commerce_api.presentation.ShimmerView
import com.dorririx.lib_commerce_api.presentation.TileView
import com.dorririx.lib_commerce_api.presentation.TileViewController
import com.dorririx.lib_commerce_api.presentation.TileViewProvider
import com.dorririx.lib_commerce_impl.presentation.adapter.TileAdapter
import kotlinx.coroutines.launch

internal class AndroidTileViewImpl(
    private val tileViewProvider: TileViewProvider,
    tileViewEventLogger: TileViewEventLogger,
) : TileView, TileAnimationView {

    private var animationCallback: TileAnimationCallback? = null
    private var socialProofingDataListener: SocialProofingDataListener? = null

    private lateinit var shimmerView: ShimmerView
    private lateinit var recycleView: RecyclerView
    private lateinit var closeButton: ImageView

    /**
     * Built on first use and handed this instance, so one controller serves every call below.
     */
    private val commonTileView: TileViewController by lazy {
        CommonTileViewImp(tileViewProvider, this, tileViewEventLogger)
    }

    private fun getCommonTileView(): TileViewController {
        return commonTileView
    }

    private var tileClickListener: TileViewClickListener? = null
    /**
     * Captures recycleView, closeButton and the controller's action listener on first access, so
     * setRecycleView and setCloseButton must run before setUpRecyclerView, startTiles, hideTiles,
     * showShimmer or scrollToNextTile; otherwise the lateinit read throws, and views set later
     * never reach the helper.
     */
    private val animationHelper: TileAnimationHelper by lazy {
        TileAnimationHelper(
            tileAnimationView = this,
            recyclerView = getRecycleView(),
            closeButton = getCloseButton(),
            tileViewActionListener = getCommonTileView().getActionListener(),
        )
    }

    private fun getAnimationHelper(): TileAnimationHelper {
        return animationHelper
    }

    private fun getCloseButton(): ImageView {
        return closeButton
    }

    private fun getRecycleView(): RecyclerView {
        return recycleView
    }


    override fun setTiles(tileItems: List<TileItem>?) {
        // A null list leaves the current tiles untouched, while an empty list clears them.
        if (tileItems == null) return
        val adapter = getRecycleView().adapter as? TileAdapter
        adapter ?.let {
            it.items.clear()
            it.items.addAll(tileItems)
            // When either S() or T() is true, the notify is posted to run later instead of now.
            if (getRecycleView().S() || getRecycleView().T()) {
                getRecycleView().post { it.notifyDataSetChanged() }
            } else {
                it.notifyDataSetChanged()
            }
            // The view event is posted after the refresh and launched on the provider's scope,
            // since sendViewEvent suspends.
            getRecycleView().post { tileViewProvider.getScope().launch { sendViewEvent() } }
        }
    }

    override suspend fun sendViewEvent() {
        getCommonTileView().sendEvent("v0")
    }

    override fun onScrolled(dx: Int, dy: Int) {
        animationCallback?.onScrolled(dx, dy)
        getCommonTileView().notifyScrolled()
    }

    override fun onPageSelected(position: Int) {
        getCommonTileView().notifyPageSelected()
        animationCallback?.onPageSelected(position)
    }

    override val itemCount: Int
        get() {
            // Gives -1 when no adapter is attached, which TileAnimationHelper's count check treats
            // like a single tile and skips.
            return recycleView.adapter?.itemCount ?: -1
        }

    override fun isVisible(): Boolean {
        val visibleYN = recycleView.visibility == View.VISIBLE
        return visibleYN
    }

    override fun setUpRecyclerView() {
        // Closing runs the same steps as hideTiles.
        getCloseButton().setOnClickListener {
            getCommonTileView().stop()
            getAnimationHelper().scrollToNext(0)
            p0.o(getRecycleView(), false)
            p0.o(getCloseButton(), false)
        }

        val recycleView = getRecycleView()

        recycleView.context.let { context ->
            val layoutManager = CustomLinearLayoutManager(context).apply {
                scrollEnabled = false
            }
            recycleView.layoutManager = layoutManager
            // The adapter is given a lambda that returns the provider's scope rather than the
            // scope itself.
            recycleView.adapter = TileAdapter(getCommonTileView().getActionListener()) {tileViewProvider.getScope()}
            recycleView.setHasFixedSize(true)
            recycleView.g(TileSpacingDecoration(f.G(10, recycleView.context)))
            getAnimationHelper().let { helper -> helper.recyclerView.h(TileScrollListener(helper)) }
        }
    }

    override fun scrollToNextTile() {
        val helper = getAnimationHelper()
        // Acts only while auto scroll is off, the opposite of TileAnimationHelper.scrollToNext,
        // which needs it on.
        if (!helper.autoScrollEnabled) {
            val recyclerView = helper.recyclerView
            val itemCount = recyclerView.adapter?.itemCount ?: 0
            // The cast throws if the layout manager is not a LinearLayoutManager.
            val currentPosition = (recyclerView.layoutManager as LinearLayoutManager).t()
            // Wrap around to the first tile after the last one
            val nextPosition = if (currentPosition == itemCount - 1) 0 else currentPosition + 1
            // With 3 items, position 2 wraps to 0 and position 0 goes to 1; with 0 items no next
            // position passes this check, so nothing scrolls.
            if (nextPosition >= 0 && nextPosition < itemCount) {
                helper.smoothScroller.a = nextPosition
                recyclerView.layoutManager?.startSmoothScroll(helper.smoothScroller)
            }
        }
    }

    override fun setTileInitData(tilesInitData: TilesInitData) {
        getCommonTileView().setTileInitData(tilesInitData)
    }

    override fun setPinningData(data: PinningData?) {
        getCommonTileView().setPinningData(data)
    }

    override fun startTiles() {
        // Resets the helper to auto scroll off, offset 0 and layout scrolling locked, so
        // TileAnimationHelper.scrollToNext does nothing until autoScrollEnabled is set true
        // elsewhere.
        getCommonTileView().start()
        getAnimationHelper().autoScrollEnabled = false
        getAnimationHelper().scrollOffset = 0
        getAnimationHelper().setLayoutScrollEnabled(false)
    }

    override fun hideTiles() {
        getCommonTileView().stop()
        // Only acts while the view is visible, auto scroll is on, more than one tile exists and no
        // step is pending.
        getAnimationHelper().scrollToNext(0)
        p0.o(getRecycleView(), false)
        p0.o(getCloseButton(), false)
    }

    override fun showShimmer() {
        p0.o(getRecycleView(), true)
        // The close button's state follows autoScrollEnabled.
        p0.o(getCloseButton(), getAnimationHelper().autoScrollEnabled)
        shimmerView.show()
    }

    override fun hideShimmer() {
        shimmerView.hide()
        p0.o(getRecycleView(), false)
        p0.o(getCloseButton(), false)
    }

    override fun setCloseButton(button: ImageView) {
        closeButton = button
    }

    override fun setTileClickListeners(tileViewClickListener: TileViewClickListener) {
        tileClickListener = tileViewClickListener
    }


    override fun trackEvent(event: String) {
        getCommonTileView().trackEvent(event)
    }

    override fun onTileClicked(tileData: String?, id: String?) {
        // A null tileData is forwarded as the text "null" because of toString().
        tileClickListener?.onTileClick(tileData.toString(), id)
    }


    override fun setRecycleView(recycleView: RecyclerView) {
        this.recycleView = recycleView
    }

    override fun setShimmerView(shimmerView: ShimmerView) {
        this.shimmerView = shimmerView
    }

    override fun setAnimationCallback(callback: TileAnimationCallback) {
        this.animationCallback = callback
    }

    override fun setSocialProofingDataListener(listener: SocialProofingDataListener?) {
        socialProofingDataListener = listener
    }

    override fun notifySocialProofing(tile: Tile?) {
        socialProofingDataListener?.onTileUpdated(tile)
    }
}
