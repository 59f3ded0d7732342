/*
 * Shows one product's details in an expanded bottom sheet nested in a parent fragment, and handles
 * its add-to-bag, buy-now and go-to-bag actions. onCreateView copies the arguments onto
 * ProductDetailViewModel, and onViewCreated starts the load and observes the result.
 * handleProductDetailState then renders the product and wires every button. Navigation and variant
 * picking are not done here: they go through LiveSharedViewModel, which is shared with the parent
 * and also sends back native-config and paywall state. updateCtaButtons shows either the go-to-bag
 * button or the add-to-bag and buy-now pair, never both.
 */
package com.dorririx.platform.live.productdetail.presentation.fragment

import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorririx.core.kotlinExtensions.hide
import com.dorririx.core.kotlinExtensions.invisible
import com.dorririx.core.kotlinExtensions.onClick
import com.dorririx.core.kotlinExtensions.setGradientBackground
import com.dorririx.core.kotlinExtensions.setLottieAnimation
import com.dorririx.core.kotlinExtensions.show
import com.dorririx.core.network.NetworkResult
import com.dorririx.core.util.BaseFragment
import com.dorririx.core.util.DisplayUtils
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.platform.R
import com.dorririx.platform.databinding.ProductDetailBottomSheetBinding
import com.dorririx.platform.feed.presentation.viewmodel.LiveSharedViewModel
import com.dorririx.platform.live.commerceTiles.presentation.views.utility.CommerceNativeConfigHelper
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductDetailClickModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductDetailDataModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductTileDataModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductVariantsDataModel
import com.dorririx.platform.live.productdetail.data.dtomodel.SelectedProductVariantModel
import com.dorririx.platform.live.productdetail.domain.model.ProductDetailBottomSheetArgument
import com.dorririx.platform.live.productdetail.presentation.adapters.ProductDetailImageAdapter
import com.dorririx.platform.live.productdetail.presentation.viewmodel.ProductDetailViewModel
import com.dorririx.platform.utility.ViewBackgroundUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProductDetailBottomSheet : BaseFragment() {

    /**
     * Assigned in onCreateView; any access before that throws because the property is lateinit.
     */
    private lateinit var binding: ProductDetailBottomSheetBinding
    /**
     * Set by handleGoToBag and by a successful buy-now, and cleared by handleBackPressed once it
     * logs the return. Each navigation therefore produces at most one return impression.
     */
    private var pendingBackTrack = false

    /**
     * Only one add-to-bag collection runs at a time, because addToBagProduct cancels the previous
     * job before launching a new one. onPause also cancels it, so responses stop updating the UI
     * while the sheet is paused.
     */
    private var addToBagJob: Job? = null

    private val productDetailViewModel: ProductDetailViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so this sheet and its host share one instance;
     * requireParentFragment throws if this fragment is not nested.
     */
    private val liveSharedViewModel: LiveSharedViewModel by viewModels(ownerProducer = {requireParentFragment()})
    /**
     * Lazy, so the component is looked up on the first colour request, which happens in
     * onViewCreated.
     */
    private val resourceProvider by lazy {(ResourceProviderComponentHolder.getResourceProviderComponent() as ResourceProviderComponent).resourceProvider() }

    companion object {
        /**
         * The caller must store a ProductDetailBottomSheetArgument parcelable under this key.
         */
        private const val ARGUMENT_KEY = "product_detail_args"
    }

    /**
     * Logs a page view with source "back_button_cartpage" only when flag is true and a navigation
     * has set pendingBackTrack. The flag is reset before logging, so a second call does nothing.
     */
    override fun handleBackPressed(flag: Boolean) {
        if (flag && pendingBackTrack) {
            pendingBackTrack = false
            liveSharedViewModel.liveLogger.logPdpViewed(productDetailViewModel.createImpressionModel("back_button_cartpage"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        binding = ProductDetailBottomSheetBinding.inflate(inflater,container,false)
        // A missing argument triggers a back press, but the view still inflates and every view
        // model field below becomes null.
        val argument = arguments?.getParcelable<ProductDetailBottomSheetArgument>(ARGUMENT_KEY)
        if (argument == null) {
            activity?.onBackPressed()
        }
        argument?.userId
        // The argument fields are stored under different names: creatorId becomes userId, streamId
        // becomes sessionId, channelId becomes pageSource and source becomes referrer. They are
        // all set before onViewCreated requests the data.
        productDetailViewModel.productId = argument?.productId
        productDetailViewModel.userId = argument?.creatorId
        productDetailViewModel.sessionId = argument?.streamId
        productDetailViewModel.pageSource = argument?.channelId
        productDetailViewModel.referrer = argument?.source

        return binding.root
    }

    override fun onDestroyView() {
        // Tells the shared model the sheet is closing before the view is torn down.
        liveSharedViewModel.onProductDetailClosed()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        addToBagJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request starts before the observers attach. LiveData hands its current value to an
        // observer when it becomes active, so a result set in between still reaches
        // handleProductDetailState.
        productDetailViewModel.getProductDetailData()
        binding.close.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(resourceProvider.getColor(R.color.poll_timer_color))
        }
        // BottomSheetBehavior.from throws if container's layout params do not carry a
        // BottomSheetBehavior; the sheet opens fully expanded.
        val behavior = BottomSheetBehavior.from(binding.container)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.addBottomSheetCallback(ProductDetailBottomSheetCallback(this))
        binding.container.setGradientBackground(ViewBackgroundUtils.defaultBackground())
        productDetailViewModel.productDetailResult.observe(viewLifecycleOwner) { handleProductDetailState(it) }
        liveSharedViewModel.nativeConfigState.observe(viewLifecycleOwner) { handleNativeConfigResult(it) }
        // Paywall state sets buyNow visibility directly, separately from updateCtaButtons, so
        // whichever of the two runs last decides it.
        liveSharedViewModel.paywallState.observe(viewLifecycleOwner) { handleVideoOnOff(video = it) }
    }

    /**
     * Only Idle is handled, and non-null data counts as success. For example, Idle with data shows
     * only go-to-bag, while Idle with null data shows add-to-bag and buy-now.
     */
    private fun handleNativeConfigResult(state: NetworkResult<*>) {
        if (state is NetworkResult.Idle) {
            updateCtaButtons(state.data != null)
        }
    }

    private fun handleVideoOnOff(video: Boolean) {
        binding.buyNow.isVisible = video
    }

    /**
     * Loading shows the loader and Idle carries the result. Success and Error both hide the
     * progress bar and back out of the sheet.
     */
    private fun handleProductDetailState(state: NetworkResult<*>) {
        when(state) {
            is NetworkResult.Loading -> showLoader()
            is NetworkResult.Idle -> {
                // The unchecked cast throws if Idle carries another type. Null data falls through
                // to the run block below, which closes the sheet.
                val data = state.data as ProductDetailDataModel?
                data?.run {
                    // The model is cached on the view model; the price, rating and description
                    // lines below read it back from there rather than from the receiver.
                    productDetailViewModel.productDetail = this
                    binding.productImageViewList.apply {
                        setHasFixedSize(true)
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        // A new adapter is created for every result, and its image list is
                        // replaced and fully refreshed.
                        adapter = ProductDetailImageAdapter()
                        (this.adapter as ProductDetailImageAdapter).apply {
                            images = productDetailViewModel.productDetail?.imageUrls ?: emptyList()
                            notifyDataSetChanged()
                        }
                    }
                    binding.productTitle.text = name
                    // The rating bar and rating count both follow priceValue != 0f. A null
                    // priceValue also passes that check, so both are shown and the rating falls
                    // back to 0f.
                    binding.productRating.isVisible = productDetailViewModel.priceValue != 0f
                    binding.productRating.rating = productDetailViewModel.priceValue ?: 0f
                    binding.brandLogoView.isVisible = !logoUrl.isNullOrBlank()
                    Glide.with(binding.brandLogoView).load(logoUrl).into(binding.brandLogoView)
                    // The currency symbol and amount are joined with no separator between them.
                    binding.sellPrice.text = "${productDetailViewModel.productDetail?.currencySymbol}${productDetailViewModel.productDetail?.sellPrice}"
                    binding.originalPrice.text = "${productDetailViewModel.productDetail?.currencySymbol}${productDetailViewModel.productDetail?.originalPrice}"
                    // ORs in the strike-through flag so the paint flags already set are kept.
                    binding.originalPrice.paintFlags = binding.originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    binding.discountPercentage.text = productDetailViewModel.productDetail?.discount
                    binding.productRatingCount.isVisible = productDetailViewModel.priceValue != 0f
                    binding.productRatingCount.text = "${productDetailViewModel.productDetail?.ratingCount} ${productDetailViewModel.resourceProvider.getString(R.string.ratings)}"
                    binding.productDetails.text = productDetailViewModel.productDetail?.description?.let { productDetailViewModel.htmlHelper.fromHTML(it) }
                    // Out of stock hides all three action buttons and the variant arrow, and shows
                    // the out-of-stock label.
                    if (outOfStock) {
                        binding.goToBag.hide()
                        binding.addToBag.hide()
                        binding.buyNow.hide()
                        binding.productOutOfStock.show()
                        binding.selectVariantArrow.hide()
                    }
                    // Each flag is matched on iconId to one of three rows: cod, free shipping or
                    // return. Unknown ids are ignored. Because "1000" and "1003" both write the
                    // return row, the later of the two flags in the list wins.
                    flags?.forEach { flag ->
                        when(flag.iconId) {
                            "1001" -> {
                                binding.codLabel.text = flag.name
                                binding.codIcon.show()
                                Glide.with(binding.codIcon).load(flag.iconUrl).into(binding.codIcon)
                                binding.dividerTwo.show()
                            }
                            "1002" -> {
                                binding.freeShippingLabel.text = flag.name
                                binding.freeShippingIcon.show()
                                Glide.with(binding.freeShippingIcon).load(flag.iconUrl).into(binding.freeShippingIcon)
                            }
                            "1000", "1003" -> {
                                binding.returnLabel.text = flag.name
                                binding.returnIcon.show()
                                Glide.with(binding.returnIcon).load(flag.iconUrl).into(binding.returnIcon)
                                binding.dividerOne.show()
                            }
                        }
                    }
                    // Outline around the brand logo: 4dp corners with a 1-pixel stroke, since the
                    // stroke width is not converted from dp.
                    val background2 = GradientDrawable().apply {
                        cornerRadius = DisplayUtils.dpToPx(4f).toFloat()
                        setStroke(1, resourceProvider.getColor(R.color.white_five))
                    }
                    binding.brandLogoView.background = background2
                    // Logs the close event before dismissing, so the engagement model is built
                    // while the sheet is still open.
                    binding.close.onClick {
                        liveSharedViewModel.liveLogger.sendPdpEventCloseBackButton(productDetailViewModel.createEngagementModel())
                        dismissSheet()
                    }
                    val background = GradientDrawable().apply {
                        cornerRadius = DisplayUtils.dpToPx(4f).toFloat()
                        setColor(resourceProvider.getColor(R.color.white_five))
                    }
                    binding.selectVariantBackground.background = background
                    // Variant picker is only usable when there is a choice to make and nothing is preselected
                    val enabled = !outOfStock && !productVariants.isNullOrEmpty() && productDetailViewModel.variants?.size != 1 && findFirstAvailableVariant(
                            arrayList = productVariants
                        ) == null
                    // This follows the condition above, e.g. three in-stock variants that all have
                    // null availability give enabled = true, while any variant with availability
                    // set disables the row.
                    binding.selectVariantBackground.apply {
                        isEnabled = enabled
                        isClickable = enabled
                    }
                    binding.selectVariantBackground.onClick {
                        // The row opens the picker with navigation type 101 and the current
                        // selection; a null name is sent as an empty string.
                        liveSharedViewModel.openVariantSelection(ProductTileDataModel(productVariants, productDetailViewModel.selectedVariant, 101, id, name ?: "", productDetailViewModel.pageSource, productDetailViewModel.userId, productDetailViewModel.sessionId))
                        liveSharedViewModel.liveLogger.sendPdpEventVariantDropdown(productDetailViewModel.createEngagementModelForVariant(""))
                    }
                    binding.addToBag.background = GradientDrawable().apply {
                        cornerRadius = DisplayUtils.dpToPx(4f).toFloat()
                        setStroke(DisplayUtils.dpToPx(1f), resourceProvider.getColor(R.color.strawberry))
                        setColor(resourceProvider.getColor(R.color.white))
                    }

                    // With no selected variant, the picker opens with type 102; otherwise the add
                    // request goes straight to addToBagProduct with 102.
                    binding.addToBag.onClick {
                        if (productDetailViewModel.selectedVariant == null) {
                            liveSharedViewModel.openVariantSelection(ProductTileDataModel(productVariants, productDetailViewModel.selectedVariant, 102, id, name ?: "", productDetailViewModel.pageSource, productDetailViewModel.userId, productDetailViewModel.sessionId))
                        } else {
                            addToBagProduct(productDetailViewModel.selectedVariant, 102)
                        }
                    }
                    binding.buyNow.background = GradientDrawable().apply {
                        cornerRadius = DisplayUtils.dpToPx(4f).toFloat()
                        setColor(resourceProvider.getColor(R.color.strawberry))
                    }
                    // The buy-now event is logged before branching, so it is recorded whether the
                    // picker opens or the request is sent; both paths use type 103.
                    binding.buyNow.onClick {
                        liveSharedViewModel.liveLogger.sendPdpEventBuyNow(productDetailViewModel.createEngagementModel())
                        if (productDetailViewModel.selectedVariant == null) {
                            liveSharedViewModel.openVariantSelection(ProductTileDataModel(productVariants, productDetailViewModel.selectedVariant, 103, id, name ?: "", productDetailViewModel.pageSource, productDetailViewModel.userId, productDetailViewModel.sessionId))
                        } else {
                            addToBagProduct(productDetailViewModel.selectedVariant, 103)
                        }
                    }
                    binding.goToBag.background = GradientDrawable().apply {
                        cornerRadius = DisplayUtils.dpToPx(4f).toFloat()
                        setColor(resourceProvider.getColor(R.color.strawberry))
                    }
                    binding.goToBag.onClick {
                        handleGoToBag()
                    }
                    // The impression uses the referrer from the arguments, or "product_tile" when
                    // it is null.
                    liveSharedViewModel.liveLogger.logPdpViewed(productDetailViewModel.createImpressionModel(productDetailViewModel.referrer ?: "product_tile"))
                    // The first variant whose availability is non-null is treated as preselected;
                    // finding one switches the buttons to go-to-bag.
                    val selectedVariant = findFirstAvailableVariant(arrayList = productVariants)
                    updateCtaButtons(selectedVariant != null)
                    // When the view model holds exactly one variant, that variant is shown and
                    // pushed to the shared model with index 0 and type 101. This takes priority
                    // over the variant found above.
                    if (productDetailViewModel.variants?.size == 1) {
                        showSelectedVariant(productDetailViewModel.variants?.getOrNull(0))
                        liveSharedViewModel.setSelectedVariant(SelectedProductVariantModel(productDetailViewModel.variants?.getOrNull(0), 0, 101, null, null))
                    } else if (selectedVariant != null) {
                        showSelectedVariant(selectedVariant)
                    }
                    hideProgress()
                } ?: run {
                    // Null data is treated like a failure: the loader stops and the sheet backs
                    // out.
                    hideProgress()
                    activity?.onBackPressed()
                }
            }


            is NetworkResult.Success, is NetworkResult.Error -> {
                hideProgress()
                activity?.onBackPressed()
            }
        }
    }

    /**
     * pendingBackTrack is set even when getCartUrl returns null, in which case no click is
     * emitted.
     */
    private fun handleGoToBag() {
        pendingBackTrack = true
        val sessionId = productDetailViewModel.sessionId
        val pageSource = productDetailViewModel.pageSource
        CommerceNativeConfigHelper.getCartUrl()?.let { deeplink ->
            liveSharedViewModel.productDetailClick.value = ProductDetailClickModel(deeplink, sessionId, pageSource, 104, null, null, false)
            // setValue delivers the click to active observers at once; resetting to null means a
            // later observer does not replay it, so observers must accept null.
            liveSharedViewModel.productDetailClick.value = null
        }
    }

    /**
     * Checks only that availability is present, not what it holds.
     */
    private fun findFirstAvailableVariant(arrayList: ArrayList<ProductVariantsDataModel>?): ProductVariantsDataModel? {
        return arrayList?.firstOrNull{it.availability != null}
    }

    /**
     * Requests quantity 1 of the chosen variant. A null model or variant id is passed on as a null
     * id.
     */
    private fun addToBagProduct(model: SelectedProductVariantModel?, commerceNavigationType: Int) {
        addToBagJob?.cancel()
        addToBagJob = lifecycleScope.launch {
            val mutableStateFlow = productDetailViewModel.fetchVariants(
                model?.variant?.variantId?.toLong(), 1, commerceNavigationType)
            // Collection runs on lifecycleScope, so each emission updates views on the main thread
            // until the job is cancelled.
            mutableStateFlow.collect { response ->
                val variantId = model?.variant?.variantId
                when (response) {
                    is NetworkResult.Idle -> {
                        // Type 102 keeps the user on the sheet, switches to go-to-bag and logs a
                        // successful add. Type 103 also switches the buttons but then navigates to
                        // the buy-now link.
                        if (commerceNavigationType == 102) {
                            updateCtaButtons(true)
                            liveSharedViewModel.liveLogger.logAddToCart(this@ProductDetailBottomSheet.productDetailViewModel.createEngagementModel(), true)
                        } else if (commerceNavigationType == 103) {
                            pendingBackTrack = true
                            updateCtaButtons(true)
                            // The result is null if the selected variant, its id or the buy-now
                            // link is null; in that case null is emitted twice.
                            val newBuyNowModel = productDetailViewModel.selectedVariant?.variant?.variantId?.let { CommerceNativeConfigHelper.getBuyNowUrl(it) }?.let { commonParams ->
                                ProductDetailClickModel(
                                    commonParams,
                                    productDetailViewModel.sessionId,
                                    productDetailViewModel.pageSource,
                                    103,
                                    variantId,
                                    1,
                                    true
                                )
                            }

                            liveSharedViewModel.productDetailClick.value = newBuyNowModel
                            liveSharedViewModel.productDetailClick.value = null
                        }
                        hideProgress()
                    }
                    is NetworkResult.Loading -> {
                        showLoader()
                    }
                    is NetworkResult.Success, is NetworkResult.Error -> {
                        // Success and Error both end the request. Only type 102 logs a failed add;
                        // type 103 just stops the loader.
                        hideProgress()
                        if (commerceNavigationType == 102) {
                            liveSharedViewModel.liveLogger.logAddToCart(this@ProductDetailBottomSheet.productDetailViewModel.createEngagementModel(), false)
                        }
                    }
                }
            }
        }
    }

    private fun hideProgress() {
        binding.progressBar.cancelAnimation()
        binding.progressBar.hide()
    }

    /**
     * Fills the variant label and hides the arrow. The stock line is shown only when stockText is
     * present.
     */
    private fun showSelectedVariant(model: ProductVariantsDataModel?) {
        binding.selectVariant.text = model?.displayName
        binding.selectVariant.setTextColor(resourceProvider.getColor(R.color.grey_shade_text))
        binding.selectVariantArrow.hide()

        if (model?.stockText != null) {
            binding.numberOfProduct.show()
            val quantity = model.stockCount ?: 0
            // A stockCount of zero or null still sets the text but makes the view invisible,
            // keeping its space. For example, stockCount null becomes quantity 0, so the view is
            // invisible.
            if (quantity == 0) {
                binding.numberOfProduct.text = model.stockText
                binding.numberOfProduct.setTextColor(resourceProvider.getColor(R.color.grey_shade_text_light))
                binding.numberOfProduct.invisible()
            } else {
                binding.numberOfProduct.text = model.stockText
                binding.numberOfProduct.setTextColor(resourceProvider.getColor(R.color.strawberry))
            }
        } else {
            binding.numberOfProduct.hide()
        }
    }

    /**
     * true shows only go-to-bag; false shows add-to-bag and buy-now. This is called from native
     * config, the initial render and add-to-bag responses.
     */
    private fun updateCtaButtons(success: Boolean) {
        binding.goToBag.isVisible = success
        binding.addToBag.isVisible = !success
        binding.buyNow.isVisible = !success
    }

    private fun showLoader() {
        // Loads the loader animation by name each time before it plays.
        binding.progressBar.setLottieAnimation("dorririx_loader")
        binding.progressBar.playAnimation()
        binding.progressBar.show()
    }
}
