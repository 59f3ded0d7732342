/*
 * Shows a horizontal row of product tiles over a live stream, auto-scrolls the row while it is
 * collapsed, and expands or collapses it on horizontal swipes. onAttachWidget seeds
 * ProductTileRepository from the widget config and starts a load through
 * ProductTilesWidgetDataBinding, which is given this view and the repository. The
 * ProductTileWidgetView overrides are the hooks that load can use to switch between shimmer, tiles
 * and hidden states. The isExpanded and isSwiping flags are shared by the touch listener, the
 * auto-scroll loop and animateHide. Each of the three jobs is cancelled before it is replaced.
 * Tile clicks and tracking calls go to the product detail listener reached through
 * liveStoryViewListener.
 */
package com.dorririx.platform.live.commerceTiles.presentation.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.core.feature_registry.registries.ProductTilesFeatureRegistry
import com.dorririx.core.feature_registry.registries.ToggleFeatureRegistry
import com.dorririx.common.extentions.gone
import com.dorririx.common.extentions.visible
import com.dorririx.core.kotlinExtensions.setOnClickDebounced
import com.dorririx.core.ui.RecyclerItemSpaceDecoration
import com.dorririx.core.util.AppSession
import com.dorririx.core.util.DisplayUtils
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.platform.R
import com.dorririx.platform.databinding.ProductTileWidgetViewBinding
import com.dorririx.platform.di.PlatformComponent
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.feed.util.FeedAnimationHelper
import com.dorririx.platform.live.commerceTiles.data.dataSources.ProductTileRepository
import com.dorririx.platform.live.commerceTiles.domain.ProductTilesWidgetDataBinding
import com.dorririx.platform.live.commerceTiles.domain.dataModels.ProductModel
import com.dorririx.platform.live.commerceTiles.domain.dataModels.ProductTileDetailModel
import com.dorririx.platform.live.commerceTiles.presentation.adapter.CommerceTileAdapter
import com.dorririx.platform.live.commerceTiles.presentation.listeners.ProductTileInteractionListener
import com.dorririx.platform.live.commerceTiles.presentation.listeners.ProductTileWidgetView
import com.dorririx.platform.live.commerceTiles.presentation.views.utility.CommerceNativeConfigHelper
import com.dorririx.platform.live.page.data.widgetconfig.LiveWidgetViewConfig
import com.dorririx.platform.live.page.presentation.liveviews.abstraction.LiveStreamBaseView
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductDetailClickModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductDetailDataModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductTileDataModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductVariantsDataModel
import com.dorririx.platform.live.productdetail.data.dtomodel.SelectedProductVariantModel
import com.dorririx.platform.navigation.presentation.recycleview.CustomLinearLayoutManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay

class ProductTilesWidgetView(
    context: Context, attrs: AttributeSet?
) : LiveStreamBaseView(context, attrs), ProductTileWidgetView {

    /**
     * Resolved on first use, which is the close button colour set in init.
     */
    val resourceProvider: ResourceProvider by lazy {
        val resourceProviderComponent = ResourceProviderComponentHolder.getResourceProviderComponent() as ResourceProviderComponent
        resourceProviderComponent.resourceProvider()
    }
    /**
     * The dataBinding initializer below reads this, so the lazy value is resolved while the view
     * is being constructed, before the init block runs.
     */
    val repository: ProductTileRepository by lazy {
        PlatformComponentHolder.getComponent().getProductTileRepository()
    }
    /**
     * Receives onSingleProduct, onExpand (with the expand offset) and onCollapse (with the negated
     * offset, duration and delay).
     */
    var productTileInteractionListener: ProductTileInteractionListener? = null
    /**
     * The auto-scroll loop. It is cancelled before every restart, when a swipe expands the row,
     * when the widget is hidden and on detach.
     */
    private var scrollJob: Job? = null
    private val viewBinding: ProductTileWidgetViewBinding
    /**
     * The product load started on attach. A new attach cancels the previous load, so only one load
     * runs at a time.
     */
    private var fetchJob: Job? = null
    private var addToBagJob: Job? = null
    /**
     * Becomes true only 500 ms after a left swipe starts expanding, and false again in
     * resetSelectionState after a collapse. It gates auto-scroll, the scroll back to the first
     * tile, and the visibility of the header.
     */
    private var isExpanded = false
    /**
     * Set while an expand or collapse animation runs. Any second swipe or close is ignored until
     * the posted reset clears it.
     */
    private var isSwiping = false
    /**
     * Set on each attach and cleared by the first non-null product list. The single-product
     * callback and the impression therefore fire at most once per attach.
     */
    private var isInitialLoad = false
    private val dataBinding = ProductTilesWidgetDataBinding(this@ProductTilesWidgetView, repository)

    /**
     * The click lambda first records the position, then routes on navigationType. Codes without a
     * branch, and a null model, only update the selected position. The second lambda reads
     * widgetCoroutineScope each time it is called, so the adapter gets the scope that is current
     * then, which may be null.
     */
    private val productTileAdapter by lazy {
        CommerceTileAdapter(
            { model, position ->

                dataBinding.selectedPosition = position
                if (model != null) {
                    when (model.navigationType) {

                        108 -> {
                            // A null detail model does not count as single-variant. It falls
                            // through to showProductDetail with a null model.
                            if (model.productDetailDataModel?.hasSingleVariant() == true) {
                                dataBinding.onProductTileClick(model)
                            } else {
                                showProductDetail(model.productDetailDataModel, position)
                            }

                        }

                        106 -> {
                            if (model.productDetailDataModel?.hasSingleVariant() == true) {
                                dataBinding.onProductTileClick(model)
                            } else {
                                showVariantSheet(model.productDetailDataModel, position)
                            }
                        }

                        // This branch only reports the tap. The adapter position is passed as the
                        // centerOffset.
                        105 -> {
                            trackEvent(
                                model.productDetailDataModel?.id,
                                model.productDetailDataModel?.name,
                                position
                            )
                        }

                        107 -> openCart()
                    }
                }
            },
            {
                widgetCoroutineScope
            },
            101
        )
    }

    /**
     * Provides the fetch delay used on attach and one of the three switches checked by
     * isWidgetEnabled.
     */
    val productTilesFeatReg: ProductTilesFeatureRegistry by lazy {
        (FeatureRegistriesComponentHolder.getFeatureRegistries() as FeatureRegistriesComponent).productTilesFeatureRegistry()
    }

    val toggleFeatReg: ToggleFeatureRegistry by lazy {
        (FeatureRegistriesComponentHolder.getFeatureRegistries() as FeatureRegistriesComponent).toggleFeatureRegistry()
    }

    /**
     * A single instance is reused for every auto-scroll step. Its onStart enables swiping and its
     * onStop disables it, so each finished step leaves user swiping off.
     */
    private val smoothScroller by lazy {
        ProductTilesSmoothScroller(context, this)
    }

    override fun trackAddToCart(
        coupon: Boolean, couponCode: String?,
        variantId: String?, productId: String?, screen: String?, centerOffset: Int
    ) {
        // A fresh detail model is built for each call. Null coupon code, product id and screen are
        // sent as empty strings, while variantId stays nullable.
        val model = dataBinding.buildTileDetailModel()
        liveStoryViewListener?.getStoryViewCallbacks()?.getProductDetailListener()?.onAddToCart(
            model, coupon, couponCode.orEmpty(), productId.orEmpty(), screen.orEmpty(),
            variantId, centerOffset, isExpanded, dataBinding.isCurrentStreamProduct(productId)
        )
    }

    override fun onVariantSelected(
        productVariant: ProductVariantsDataModel?,
        indexPosition: Int?, centerOffset: Int
    ) {
        // Nothing is sent unless the variant has an id and the helper returns a URL for it.
        val buyNowUrl = productVariant?.variantId?.let { CommerceNativeConfigHelper.getBuyNowUrl(it) }
        if (buyNowUrl != null) {
            liveStoryViewListener?.getStoryViewCallbacks()?.getProductDetailListener()?.onProductDetailClicked(
                ProductDetailClickModel(
                    buyNowUrl,
                    liveWidgetViewConfig?.storyDet?.streamId,
                    liveWidgetViewConfig?.storyDet?.channelId,
                    108,
                    productVariant?.variantId,
                    indexPosition,
                    true
                )
            )
        }
    }

    override fun trackEvent(productId: String?, productName: String?, centerOffset: Int) {
        val detail = dataBinding.buildTileDetailModel()
        // The built model's product id and name are replaced by those of the tapped tile before it
        // is reported.
        detail.setProductId(productId)
        detail.setProductName(productName)
        liveStoryViewListener?.getStoryViewCallbacks()?.getProductDetailListener()?.onProductTileClicked(
            detail, isExpanded, centerOffset, dataBinding.isCurrentStreamProduct(productId)
        )
    }

    override fun openProductVariant(data: SelectedProductVariantModel) {
        // Any add-to-bag still running is cancelled, so only the latest selection is added, with
        // quantity 1. If there is no scope, the job is null and nothing runs.
        addToBagJob?.cancel()
        addToBagJob = widgetCoroutineScope?.launch {
            dataBinding.addToBagProduct(data, 1)
        }
    }

    fun openCart() {
        // If the helper returns no cart URL, the tap does nothing.
        CommerceNativeConfigHelper.getCartUrl()?.let {
            liveStoryViewListener?.getStoryViewCallbacks()?.getProductDetailListener()?.onRedirectionClicked(
                it, liveWidgetViewConfig?.storyDet?.streamId,
                liveWidgetViewConfig?.storyDet?.channelId,
                liveWidgetViewConfig?.userDet?.id
            )

        }

    }

    /**
     * Hides the close button, divider and list, and runs the shimmer. notifyDataChanged undoes
     * this.
     */
    override fun showLoading() {
        viewBinding.closeBtn.gone()
        viewBinding.headerDivider.gone()
        viewBinding.recyclerView.gone()
        viewBinding.shimmerViewLayout.shimmerView.visible()
        viewBinding.shimmerViewLayout.shimmerView.startShimmer()
    }

    /**
     * When expanded, only the tile whose id matches the RTM product id can stay selected, and only
     * while RTM is live. Every other ProductDetailDataModel is unselected. When collapsed, the
     * repository model is re-applied through updateProductCount.
     */
    override fun hideLoading() {
        if (isExpanded) {
            // This early return also skips the pinned-state report below, so an empty expanded row
            // reports nothing.
            if (productTileAdapter.items.isEmpty()) return
            productTileAdapter.items.filterIsInstance<ProductDetailDataModel>().forEach {
                it.selected = false
                if (it.id == dataBinding.getRtmModel()?.productId) {
                    it.selected = dataBinding.isRtmLive()
                }
            }
            productTileAdapter.notifyDataSetChanged()
        } else repository.getProductModel()
            ?.apply { updateProductCount(this) }
        dataBinding.buildTileDetailModel().apply {
            liveStoryViewListener?.getStoryViewCallbacks()?.getProductDetailListener()?.onPinnedStateChanged(
                dataBinding.getRtmModel()?.productId, getChannelId(), getCreatorId(), getStreamId(),
                getEventSource(), dataBinding.isRtmLive()
            )
        }
    }

    override fun showProductTiles(model: ProductModel?) {
        // Only stores the model on the config. The next onAttachWidget seeds the repository from
        // it.
        liveWidgetViewConfig?.product = model
    }

    override fun updateProductCount(model: ProductModel?) {
        // A null model or null list hides the widget and returns. Because the let block ends in
        // startScrolling, which returns Unit, the run branch is reached only in that null case.
        model?.productList?.let { productList ->

            if (isInitialLoad) {
                // The flag is cleared first, so a later update in the same attach cannot repeat
                // the impression. A list of exactly one product also triggers onSingleProduct.
                isInitialLoad = false
                if (productList.size == 1) {
                    productTileInteractionListener?.onSingleProduct?.invoke()
                }
                liveStoryViewListener?.getStoryViewCallbacks()?.getProductDetailListener()
                    ?.onProductImpression(dataBinding.buildTileDetailModel())
            }
            productTileAdapter.items.apply {
                clear()
                // Null entries are dropped. For example, a list of three with one null shows two
                // tiles.
                addAll(productList.filterNotNull())
            }
            viewBinding.recyclerView.apply {
                // RecyclerView does not allow adapter notifications while it is computing a
                // layout. In that case, the refresh is posted to run after the current pass.
                if (isComputingLayout || isAnimating) {
                    post {
                        refreshAndScrollToStart()
                    }
                } else {
                    productTileAdapter.notifyDataSetChanged()
                    // An expanded row keeps the user's scroll position. A collapsed row jumps back
                    // to the first tile.
                    if (!isExpanded) scrollToPosition(INITIAL_POSITION)
                }
            }
            this.visible()
            // startScrolling cancels the previous loop, so every list update restarts the
            // countdown.
            startScrolling(model.switchTime)

        } ?: run {
            this@ProductTilesWidgetView.gone()
            return
        }
    }

    /**
     * Runs from a post, so it reads isExpanded at the moment it runs, not when it was posted.
     */
    private fun refreshAndScrollToStart() {
        productTileAdapter.notifyDataSetChanged()
        if (!isExpanded) {
            viewBinding.recyclerView.scrollToPosition(INITIAL_POSITION)
        }
    }

    /** A failed load shows no tiles: the loading stops and the widget hides. */
    override fun showError() {
        viewBinding.shimmerViewLayout.shimmerView.stopShimmer()
        this@ProductTilesWidgetView.gone()
    }

    override fun notifyDataChanged() {
        viewBinding.shimmerViewLayout.shimmerView.stopShimmer()
        viewBinding.shimmerViewLayout.shimmerView.gone()
        // The close button and divider only appear on an expanded row, so a collapsed row shows
        // just the tiles.
        viewBinding.closeBtn.isVisible = isExpanded
        viewBinding.headerDivider.isVisible = isExpanded
        viewBinding.recyclerView.visible()
    }

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        // The layout must be inflated into this view before bind can find its children.
        LayoutInflater.from(context).inflate(R.layout.product_tiles_widget_view, this)

        viewBinding = ProductTileWidgetViewBinding.bind(this)

        viewBinding.closeBtn.apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(resourceProvider.getColor(R.color.white))
            }
            // Collapses with a 500 duration and 200 delay, and reports the collapse as
            // cross_clicked. Debouncing keeps repeated taps from queueing.
            setOnClickDebounced { animateHide(500, 200, "cross_clicked") }
            gone()
        }

        viewBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager =
                CustomLinearLayoutManager(context, RecyclerView.HORIZONTAL)
            adapter = productTileAdapter

            addItemDecoration(
                RecyclerItemSpaceDecoration(
                    0,
                    DisplayUtils.dpToPx(10f),
                    DisplayUtils.dpToPx(8f),
                    0
                )
            )
            // Swiping left expands the tiles, swiping right at the first tile collapses them
            addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                // downX is the start of the gesture and is compared on release. interceptEnabled
                // decides whether this listener claims the event, and it is reset on every down.
                // touchSlop is the system distance a finger must move before the movement counts
                // as a swipe.
                private var downX: Float = 0f
                private var interceptEnabled = false
                private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

                override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
                    return when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Keeps the parent from taking the horizontal gesture. Returning false
                            // lets the tiles still receive the down.
                            rv.parent?.requestDisallowInterceptTouchEvent(true)
                            downX = event.x
                            interceptEnabled = false
                            interceptEnabled
                        }

                        MotionEvent.ACTION_MOVE -> {
                            // The flag is always false between down and release, so drags pass
                            // through to the RecyclerView.
                            interceptEnabled
                        }

                        MotionEvent.ACTION_UP -> {
                            rv.parent?.requestDisallowInterceptTouchEvent(true)
                            // A positive delta means the finger moved left. For example, down at
                            // 300 and up at 200 with a slop of 16 gives a delta of 100, which
                            // counts as a left swipe.
                            val deltaX = downX - event.x
                            if (deltaX > touchSlop) {
                                // A left swipe on a collapsed row claims the release, so the tile
                                // under the finger does not treat it as its own touch.
                                interceptEnabled = !isExpanded
                                // Expansion needs a collapsed row, more than one product and no
                                // animation in progress.
                                if (!isExpanded && dataBinding.getProductCount() > 1 && !isSwiping) {
                                    isSwiping = true
                                    // Auto-scroll stops while the row is expanded. animateHide
                                    // restarts it on collapse.
                                    scrollJob?.cancel()
                                    productTileInteractionListener?.onExpand?.let { listener ->
                                        // Horizontal space the tiles take once expanded
                                        val productCount = dataBinding.getProductCount()
                                        var expandOffset = 0
                                        if (productCount > 1) {
                                            // Worked example at 2 px per dp with three products:
                                            // spacing is 48 and tilesWidth is 648. On a 1080 px
                                            // screen this gives 648 - 260 + 32 = 420. With six
                                            // products, tilesWidth is 1296, which is not below
                                            // 1080, so the offset is 1080 - 260 - 8 = 812.
                                            val spacing = DisplayUtils.convertDpToPx(8, context) * productCount
                                            val tilesWidth =
                                                DisplayUtils.convertDpToPx(100, context) * productCount + spacing
                                            val screenWidth = DisplayUtils.displayMetrics.widthPixels
                                            expandOffset = if (tilesWidth < screenWidth) {
                                                tilesWidth - DisplayUtils.convertDpToPx(130, context) +
                                                        DisplayUtils.convertDpToPx(8, context) * 2
                                            } else {
                                                screenWidth - DisplayUtils.convertDpToPx(130, context) -
                                                        DisplayUtils.convertDpToPx(4, context)
                                            }
                                        }
                                        // Stored so animateHide can pass the negated value to
                                        // onCollapse and reverse the same distance.
                                        dataBinding.counter = expandOffset
                                        listener.invoke(expandOffset)
                                    }
                                    FeedAnimationHelper.animate(
                                        viewBinding.closeBtn,
                                        View.VISIBLE,
                                        500,
                                        400L
                                    )
                                    FeedAnimationHelper.animate(
                                        viewBinding.headerDivider,
                                        View.VISIBLE,
                                        500,
                                        400L
                                    )
                                    // The flags change only after the 500 ms animation. Until
                                    // then, isSwiping blocks another toggle. Because of this, the
                                    // event sent below reports isExpanded as false.
                                    this@ProductTilesWidgetView.postDelayed({
                                        isExpanded = true
                                        isSwiping = false
                                        // The user can scroll the tiles by hand only once the row
                                        // is expanded.
                                        setProductTileScrollEnable(true)
                                    }, 500L)
                                    sendProductEvent(
                                        "swipe_left",
                                        isExpanded,
                                        dataBinding.buildTileDetailModel()
                                    )

                                }
                            } else if (deltaX < -touchSlop) {
                                (viewBinding.recyclerView.layoutManager as? CustomLinearLayoutManager)?.let {
                                    // A right swipe collapses the row only when the first tile is
                                    // the first visible one. Elsewhere it just scrolls back.
                                    // animateHide also requires an expanded row.
                                    if (it.findFirstVisibleItemPosition() == INITIAL_POSITION)
                                        animateHide(500, 200, "swipe_right")
                                }

                            }
                            interceptEnabled
                        }

                        else -> interceptEnabled
                    }
                }
            })
        }
        val containerParams = viewBinding.container.layoutParams as ConstraintLayout.LayoutParams
        // The container is fixed at half the display height. For example, 2400 px gives 1200.
        containerParams.height = (DisplayUtils.displayMetrics.heightPixels * 0.5).toInt()
        viewBinding.container.layoutParams = containerParams
        viewBinding.headerDivider.gone()
        // The view starts hidden and not swipeable, and stays that way until onAttachWidget
        // enables it.
        setProductTileScrollEnable(false)
        this@ProductTilesWidgetView.gone()
    }

    override fun onAttachWidget() {
        super.onAttachWidget()
        // Each attach resets the row to collapsed and hidden-header, whatever state the previous
        // attach left.
        if (isWidgetEnabled()) {
            repository.setProductModel(liveWidgetViewConfig?.product)
            isInitialLoad = true
            isExpanded = false
            viewBinding.headerDivider.gone()
            viewBinding.closeBtn.gone()
            setProductTileScrollEnable(false)
            this@ProductTilesWidgetView.visible()
            fetchJob?.cancel()
            fetchJob = widgetCoroutineScope?.launch {
                dataBinding.lazyLoadProducts(
                    liveWidgetViewConfig?.storyDet?.streamId,
                    liveWidgetViewConfig?.userDet?.id,
                    AppSession.getInstance().userId,
                    productTilesFeatReg.fetchDelay.value?.toLongOrNull() ?: 0L,
                    false
                )
            }
        } else {
            this@ProductTilesWidgetView.gone()
        }
    }

    override fun onDetachWidget() {
        // Jobs are cancelled and the repository reset before the collapse, so no load or
        // add-to-bag can update the view after detach.
        fetchJob?.cancel()
        addToBagJob?.cancel()
        repository.reset()
        // With default arguments, this collapses with zero duration and sends no event. It does
        // nothing unless the view is visible, expanded, has more than one product and is not
        // animating.
        animateHide()
        // This is cancelled after animateHide because animateHide restarts auto-scroll. In the
        // reverse order, that new loop would outlive the detach.
        scrollJob?.cancel()
        // Cleared so that a late list update after detach does not send an impression.
        isInitialLoad = false
        super.onDetachWidget()
    }


    /**
     * This and showVariantSheet build the same ProductTileDataModel and differ only in the code
     * passed. cardPosition carries the adapter position given by the click lambda.
     */
    override fun showProductDetail(model: ProductDetailDataModel?, centerOffset: Int) {
        dataBinding.buildTileDetailModel().apply {
            liveStoryViewListener?.getStoryViewCallbacks()?.getProductDetailListener()?.onProductSelected(
                ProductTileDataModel(
                    model?.productVariants,
                    null,
                    108,
                    model?.id,
                    model?.name,
                    this.getChannelId(),
                    this.getCreatorId(),
                    this.getStreamId(),
                    productTrayExpanded = this@ProductTilesWidgetView.isExpanded,
                    cardPosition = centerOffset
                )
            )
        }
    }

    override fun showVariantSheet(model: ProductDetailDataModel?, centerOffset: Int) {
        dataBinding.buildTileDetailModel().apply {
            liveStoryViewListener?.getStoryViewCallbacks()?.getProductDetailListener()?.onProductSelected(
                ProductTileDataModel(
                    model?.productVariants,
                    null,
                    106,
                    model?.id,
                    model?.name,
                    this.getChannelId(),
                    this.getCreatorId(),
                    this.getStreamId(),
                    productTrayExpanded = this@ProductTilesWidgetView.isExpanded,
                    cardPosition = centerOffset
                )
            )
        }
    }

    fun startScrolling(switchTime: Long?) {
        // A null switchTime stops auto-scrolling without starting a new loop.
        scrollJob?.cancel()
        switchTime?.let {
            // switchTime is in seconds. For example, 5 gives 5000 ms between steps.
            val switchTimeMs = TimeUnit.SECONDS.toMillis(it)
            scrollJob = widgetCoroutineScope?.launch {
                // Waits one full interval before the first step.
                delay(switchTimeMs)

                // The loop ends only when the job is cancelled. While expanded, or while RTM is
                // live, each tick does nothing.
                while (true) {
                    if (!isExpanded && !dataBinding.isRtmLive()) {
                        viewBinding.recyclerView.apply {
                            val itemCount = adapter?.itemCount ?: 0
                            val currentPosition =
                                (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                            // Wraps from the last tile back to the first. With four items, first
                            // visible 3 gives 0 and first visible 1 gives 2. With no items, -1
                            // equals itemCount - 1, so the next position is 0, which is outside
                            // 0..<0, and the step is skipped.
                            val nextPosition =
                                if (currentPosition == itemCount - 1) 0
                                else currentPosition + 1
                            if (nextPosition in 0..<itemCount) {
                                smoothScroller.targetPosition = nextPosition
                                layoutManager?.startSmoothScroll(smoothScroller)
                            }
                        }
                    }
                    delay(switchTimeMs)
                }
            }
        }
    }

    /**
     * Collapses an expanded row. The defaults give an instant collapse that sends no event.
     */
    private fun animateHide(
        animationDuration: Int = 0, delay: Int = 0, eventName: String? = null
    ) {
        if (visibility == View.VISIBLE
            && isExpanded
            && dataBinding.getProductCount() > 1
            && !isSwiping
        ) {
            isSwiping = true
            // Passes the negated expand offset. For example, a counter of 420 sends -420.
            productTileInteractionListener?.onCollapse
                ?.invoke(-dataBinding.counter, animationDuration, delay)
            FeedAnimationHelper.animate(
                viewBinding.closeBtn,
                View.GONE,
                animationDuration,
                0L
            )
            FeedAnimationHelper.animate(
                viewBinding.headerDivider,
                View.GONE,
                animationDuration,
                0L
            )
            // Returns to the first tile and restarts auto-scroll from the repository's current
            // switch time.
            viewBinding.recyclerView.scrollToPosition(INITIAL_POSITION)
            startScrolling(repository.getProductModel()?.switchTime)
            // The flags are reset only after the animation duration, so isSwiping blocks re-entry
            // until then.
            this@ProductTilesWidgetView.postDelayed(
                { resetSelectionState() },
                animationDuration.toLong()
            )
            eventName?.let {
                // isExpanded is still true here, so the event reports the row as it was before
                // collapsing.
                sendProductEvent(
                    eventName,
                    isExpanded,
                    dataBinding.buildTileDetailModel()
                )
            }

        }
    }

    private fun resetSelectionState() {
        isExpanded = false
        isSwiping = false
        // If RTM is live and the first tile is not the RTM product, the tiles are rebuilt from the
        // repository model. That also scrolls to the start and restarts auto-scroll.
        if (dataBinding.getRtmModel() != null && dataBinding.isRtmLive()
            && productTileAdapter.items.getOrNull(0)?.id != dataBinding.getRtmModel()?.productId
        )
            updateProductCount(repository.getProductModel())
    }

    /**
     * Called by the touch handling, attach and ProductTilesSmoothScroller. Nothing happens if the
     * layout manager is not a CustomLinearLayoutManager.
     */
    fun setProductTileScrollEnable(enabled: Boolean) {
        (viewBinding.recyclerView.layoutManager as? CustomLinearLayoutManager)?.isSwipeEnabled =
            enabled
    }

    private fun sendProductEvent(
        eventName: String, isExpanded: Boolean, model: ProductTileDetailModel
    ) {
        liveStoryViewListener?.getStoryViewCallbacks()?.getProductDetailListener()
            ?.onProductTrayToggled(eventName, isExpanded, model)
    }

    fun setContainerVisibility(isVisible: Boolean) {
        // Affects only the inner container. The widget's own visibility and auto-scroll are left
        // as they are.
        viewBinding.container.isVisible = isVisible
    }

    fun setWidgetVisibility(newVisibility: Int) {
        // VISIBLE shows the widget and restarts auto-scroll only when the widget is enabled. A
        // VISIBLE request while it is disabled changes nothing. Any other value stops auto-scroll
        // and hides the widget.
        if (newVisibility == View.VISIBLE && isWidgetEnabled()) {
            this@ProductTilesWidgetView.visible()
            startScrolling(repository.getProductModel()?.switchTime)
        } else if (newVisibility != View.VISIBLE) {
            scrollJob?.cancel()
            this@ProductTilesWidgetView.gone()
        }
    }

    override fun getWidgetViewConfig(): LiveWidgetViewConfig? = liveWidgetViewConfig

    /**
     * All three conditions must hold: the toggle feature is off, commerce is enabled on the story,
     * and the product tiles feature is on. A null config or story gives false.
     */
    fun isWidgetEnabled(): Boolean = (!toggleFeatReg.getFeature().isEnabled()
            && (liveWidgetViewConfig?.storyDet?.isCommerceEnabled == true)
            && productTilesFeatReg.getFeature().isEnabled())

    companion object {
        // The first adapter index. It is the target of every reset scroll and the position the
        // right-swipe check compares against.
        const val INITIAL_POSITION = 0
    }
}
