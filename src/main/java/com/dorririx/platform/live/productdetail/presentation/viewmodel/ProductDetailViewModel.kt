/*
 * Keeps the state of a product detail page. The caller sets the ids, loads the product through the
 * use case into productDetailResult, and forwards add-to-bag requests as a Flow. It also builds
 * engagement and impression models, using "N/A" for any value that is null. getProductDetailData
 * only posts to the LiveData, so productDetail is null until the caller assigns it, and until then
 * name, variants and priceValue fall back.
 */
package com.dorririx.platform.live.productdetail.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorririx.core.network.NetworkResult
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.platform.di.PlatformComponent
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.live.productdetail.data.dtomodel.AddToBagResponse
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductDetailDataModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductVariantsDataModel
import com.dorririx.platform.live.productdetail.data.dtomodel.SelectedProductVariantModel
import com.dorririx.platform.live.productdetail.domain.model.PdpEngagementModel
import com.dorririx.platform.live.productdetail.domain.model.PdpImpressionModel
import com.dorririx.platform.live.productdetail.domain.usecase.ProductDetailUseCase
import com.dorririx.platform.utility.HtmlHelper
import kotlinx.coroutines.launch

class ProductDetailViewModel: ViewModel() {

    /**
     * Resolved from the platform component on first use.
     */
    private val productDetailUseCase: ProductDetailUseCase by lazy {
        (PlatformComponentHolder.holder.get() as PlatformComponent).dataComponent()
            .provideProductDetailsUseCase()
    }

    val htmlHelper: HtmlHelper by lazy {
        (PlatformComponentHolder.holder.get() as PlatformComponent).dataComponent()
            .provideHtmlHelper()
    }

    /**
     * Set by the caller before loading or building models; a null becomes "N/A" in every analytics
     * model.
     */
    var referrer: String? = null
    var userId: String? = null
    var productId: String? = null
    var sessionId: String? = null
    var pageSource: String? = null

    /**
     * Read only by createEngagementModel for the selected variant's name.
     */
    var selectedVariant: SelectedProductVariantModel? = null

    val resourceProvider: ResourceProvider by lazy {
        ((ResourceProviderComponentHolder.get() as ResourceProviderComponent).resourceProvider())
    }

    val productDetailResult =
        MutableLiveData<NetworkResult<ProductDetailDataModel>>()
    /**
     * Not written by anything in this class; variants, priceValue, fetchVariants and the product
     * name fields all read it.
     */
    var productDetail: ProductDetailDataModel? = null

    /**
     * With userId null and productDetail unset, creatorId and productName are both "N/A".
     */
    fun createEngagementModel() = PdpEngagementModel(creatorId = userId ?: "N/A",
        productId = productId ?: "N/A",
        productName = productDetail?.name ?: "N/A",
        streamId = sessionId ?: "N/A",
        selectedVariant = selectedVariant?.variant?.variantName ?: "N/A",
        channelId = pageSource ?: "N/A")

    fun createEngagementModelForVariant(variantName: String?) = PdpEngagementModel(
        creatorId = userId ?: "N/A",
        productId = productId ?: "N/A",
        productName = productDetail?.name ?: "N/A",
        streamId = sessionId ?: "N/A",
        selectedVariant = variantName ?: "N/A",
        channelId = pageSource ?: "N/A")

    /**
     * The variant name is placed in srcPage and referrer in source.
     */
    fun createImpressionModel(variantName: String?) =
        PdpImpressionModel(source = referrer ?: "N/A",
            creatorId = userId ?: "N/A",
            productId = productId ?: "N/A",
            productName = productDetail?.name ?: "N/A",
            streamId = sessionId ?: "N/A",
            channelId = pageSource ?: "N/A",
            srcPage = variantName ?: "N/A")

    /**
     * Null when productDetail is unset or has no variant list.
     */
    val variants: ArrayList<ProductVariantsDataModel>?
    get() {
        return productDetail?.productVariants
    }

    /**
     * Runs in viewModelScope, so it is cancelled when the ViewModel is cleared, and setValue runs
     * on the main dispatcher. A null productId is passed to the use case unchanged.
     */
    fun getProductDetailData() = viewModelScope.launch {
        productDetailResult.setValue(NetworkResult.Loading)
        val result = productDetailUseCase.getProductDetail(productId)
        // A null from the use case is reported as an Error wrapping a NullPointerException, so
        // Idle always carries data. Loading is handed over before the request, and exactly one
        // of Error or Idle follows it.
        if(result == null) {
            productDetailResult.setValue(
                NetworkResult.Error(
                    NullPointerException()
                ))
        } else {
            productDetailResult.setValue(NetworkResult.Idle(result))
        }
    }

    suspend fun fetchVariants(
        buyingProductId: Long?,
        quantity: Int?,
        source: Int
    ): kotlinx.coroutines.flow.Flow<NetworkResult<AddToBagResponse?>> {
        // Sends the current product's id as a Long, which is null when productDetail is unset, and
        // returns the use case's Flow without collecting it.
        return productDetailUseCase.getCategoryList(productDetail?.id?.toLong(), buyingProductId, quantity, source)
    }

    /**
     * A missing rating or an unset productDetail gives 0f, and an avgRating of 4 gives 4.0f.
     */
    val priceValue: Float?
        get() = if(productDetail?.avgRating == null) 0f else productDetail?.avgRating?.toFloat()
}
