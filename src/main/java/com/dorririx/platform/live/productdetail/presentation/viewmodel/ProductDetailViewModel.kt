package com.dorririx.platform.live.productdetail.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.play.core.assetpacks.c1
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

    private val productDetailUseCase: ProductDetailUseCase by lazy {
        (PlatformComponentHolder.getPlatformComponent() as PlatformComponent).platformDataComponent
            .provideProductDetailsUseCase()
    }

    private val htmlHelper: HtmlHelper by lazy {
        (PlatformComponentHolder.getPlatformComponent() as PlatformComponent).platformDataComponent
            .provideHtmlHelper()
    }

    var referrer: String? = null
    var userId: String? = null
    var productId: String? = null
    var sessionId: String? = null
    var pageSource: String? = null

    var selectedVariant: SelectedProductVariantModel? = null

    val resourceProvider: ResourceProvider by lazy {
        ((ResourceProviderComponentHolder.getResourceProviderComponent() as ResourceProviderComponent).resourceProvider)
    }

    val productDetailResult =
        MutableLiveData<NetworkResult<ProductDetailDataModel>>()
    var productDetail: ProductDetailDataModel? = null

    /**
     * Any missing field becomes "N/A", so the engagement model never gets a null id. The variant
     * name comes from the current selection.
     */
    fun createEngagementModel() = PdpEngagementModel(userId = userId ?: "N/A",
        productId = productId ?: "N/A",
        productName = productDetail?.name ?: "N/A",
        sessionId = sessionId ?: "N/A",
        variantName = selectedVariant?.variant?.variantName ?: "N/A",
        pageSource = pageSource ?: "N/A")

    /**
     * Unlike createEngagementModel, the given variant name is passed on as is, null included.
     */
    fun createEngagementModelForVariant(variantName: String?) = PdpEngagementModel(
        userId = userId ?: "N/A",
        productId = productId ?: "N/A",
        productName = productDetail?.name ?: "N/A",
        sessionId = sessionId ?: "N/A",
        variantName = variantName,
        pageSource = pageSource ?: "N/A")

    fun createImpressionModel(variantName: String?) =
        PdpImpressionModel(referrer = referrer ?: "N/A",
            userId = userId ?: "N/A",
            productId = productId ?: "N/A",
            productName = productDetail?.name ?: "N/A",
            sessionId = sessionId ?: "N/A",
            pageSource = pageSource ?: "N/A",
            variantName = variantName)

    /**
     * This reads through to the current productDetail and is null whenever productDetail is null.
     */
    val variants: ArrayList<ProductVariantsDataModel>?
    get() {
        return productDetail?.productVariants
    }

    fun getProductDetailData() = c1.I(this).launch {
        productDetailResult.o(NetworkResult.Loading)
        // productId is passed on even when null. The use case receives it unchecked.
        val result = productDetailUseCase.getProductDetail(productId)
        // A null from the use case is reported as an Error wrapping a NullPointerException, so
        // Success always carries data. Loading is handed over before the request, and exactly one
        // of Error or Success follows it.
        if(result == null) {
            productDetailResult.o(
                NetworkResult.Error(
                    NullPointerException()
                ))
        } else {
            productDetailResult.o(NetworkResult.Success(result))
        }
    }

    suspend fun fetchVariants(
        buyingProductId: Long?,
        quantity: Int?,
        source: Int
    ): kotlinx.coroutines.flow.e<NetworkResult<AddToBagResponse>> {
        // With no productDetail loaded, the product id argument is null and is passed along with
        // the other arguments.
        return productDetailUseCase.getCategoryList(productDetail?.id?.toLong(), buyingProductId, quantity, source)
    }

    /**
     * A missing avgRating yields 0f rather than null. For example, no rating gives 0f, and 4 gives
     * 4.0f.
     */
    val priceValue: Float?
        get() = if(productDetail?.avgRating == null) 0f else productDetail?.avgRating?.toFloat()
}
