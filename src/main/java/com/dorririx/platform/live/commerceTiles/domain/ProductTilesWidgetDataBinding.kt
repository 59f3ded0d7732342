/*
 * Implements ProductTileWidgetView around another ProductTileWidgetView and a
 * ProductTileRepository, forwarding each view call unchanged to the wrapped view. It adds product
 * loading, tile-click handling, add-to-bag and live-stream checks on top of that forwarding.
 * Loaded products arrive through the repository's flow, and each emitted model is pushed to the
 * view as tiles, then a count, then a data-changed notice. Adding to the bag calls the repository,
 * tracks the outcome, and redraws the tiles from the repository's cached model. Live-state checks
 * read the repository's RtmModel.
 */
package com.dorririx.platform.live.commerceTiles.domain

import com.dorririx.core.live.data.rtmmodel.RtmModel
import com.dorririx.core.util.AppSession
import com.dorririx.platform.live.commerceTiles.data.dataSources.ProductTileRepository
import com.dorririx.platform.live.commerceTiles.domain.dataModels.ProductModel
import com.dorririx.platform.live.commerceTiles.domain.dataModels.ProductTileDetailModel
import com.dorririx.platform.live.commerceTiles.presentation.listeners.ProductTileWidgetView
import com.dorririx.platform.live.commerceTiles.presentation.views.utility.CommerceNativeConfigHelper
import com.dorririx.platform.live.page.data.widgetconfig.LiveWidgetViewConfig
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductDetailDataModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductTileClickModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductVariantsDataModel
import com.dorririx.platform.live.productdetail.data.dtomodel.SelectedProductVariantModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductTilesWidgetDataBinding(
    productTileWidgetView: ProductTileWidgetView,
    repository: ProductTileRepository
) : ProductTileWidgetView {
    @JvmField
    val repository: ProductTileRepository = repository
    @JvmField
    val productTileWidgetView: ProductTileWidgetView = productTileWidgetView
    /**
     * Starts at -1 and is sent as the position in trackAddToCart; nothing in this class assigns
     * it, so it stays -1 unless set from outside.
     */
    @JvmField
    var selectedPosition: Int = -1
    @JvmField
    var counter: Int = 0

    override fun showProductDetail(model: ProductDetailDataModel?, position: Int) {
        this.productTileWidgetView.showProductDetail(model, position)
    }

    override fun trackEvent(eventName: String?, source: String?, position: Int) {
        this.productTileWidgetView.trackEvent(eventName, source, position)
    }

    override fun showVariantSheet(model: ProductDetailDataModel?, position: Int) {
        this.productTileWidgetView.showVariantSheet(model, position)
    }

    override fun showProductTiles(productModel: ProductModel?) {
        this.productTileWidgetView.showProductTiles(productModel)
    }

    override fun updateProductCount(model: ProductModel?) {
        this.productTileWidgetView.updateProductCount(model)
    }

    override fun onVariantSelected(variant: ProductVariantsDataModel?, quantity: Int?, navigationType: Int) {
        productTileWidgetView.onVariantSelected(variant, quantity, navigationType)
    }

    override fun openProductVariant(data: SelectedProductVariantModel) {
        this.productTileWidgetView.openProductVariant(data)
    }

    override fun trackAddToCart(success: Boolean, source: String?, variantSku: String?, id: String?, productName: String?, selectedPosition: Int) {
        this.productTileWidgetView.trackAddToCart(success, source, variantSku, id, productName, selectedPosition)
    }

    override fun notifyDataChanged() {
        this.productTileWidgetView.notifyDataChanged()
    }

    override fun showLoading() {
        this.productTileWidgetView.showLoading()
    }

    override fun hideLoading() {
        this.productTileWidgetView.hideLoading()
    }

    override fun showError() {
        this.productTileWidgetView.showError()
    }

    override fun getWidgetViewConfig(): LiveWidgetViewConfig? {
        return this.productTileWidgetView.getWidgetViewConfig()
    }

    /**
     * Shows loading, then suspends until the repository flow completes; every emission, including
     * null ones, is redrawn through ProductModelCollector.
     */
    suspend fun lazyLoadProducts(requestUrl: String?, storyId: String?, sessionId: String?, position: Long, forceLoad: Boolean) {
        this.showLoading()
        val flow: Flow<ProductModel?> = this.repository.loadProducts(requestUrl, storyId, sessionId, position, forceLoad)
        flow.collect(ProductModelCollector())
    }

    private inner class ProductModelCollector : FlowCollector<ProductModel?> {
        /**
         * Tiles and count are updated before notifyDataChanged, so the view refreshes with both
         * changes applied.
         */
        override suspend fun emit(value: ProductModel?) {
            showProductTiles(value)
            updateProductCount(value)
            notifyDataChanged()
        }
    }

    /**
     * Builds the selection from the clicked product and hands it to openProductVariant, carrying
     * the click's navigation type through.
     */
    fun onProductTileClick(productTileClickModel: ProductTileClickModel) {
        val productDetailDataModel = productTileClickModel.productDetailDataModel
        val i = productTileClickModel.navigationType
        val index: Int? = 0
        // Always picks the variant at index 0: with three variants the first is chosen, and with a
        // null or empty list getOrNull yields a null variant.
        val productVariantsDataModel: ProductVariantsDataModel? =
            productDetailDataModel?.productVariants?.let { variants -> index?.let { variants.getOrNull(it) } }
        val id = productDetailDataModel?.id
        val name = productDetailDataModel?.name
        this.openProductVariant(SelectedProductVariantModel(productVariantsDataModel, index, i, id, name))
    }

    /**
     * Counts the repository's cached product list, returning 0 when the model or its list is null.
     */
    fun getProductCount(): Int {
        val productModel = this.repository.getProductModel()
        return (productModel?.productList?.size ?: 0)
    }

    suspend fun addToBagProduct(productVariantModel: SelectedProductVariantModel, quantity: Int?) {
        showLoading()
        // A null selectionType is treated as 0 here and in the navigation checks below.
        val cartItemsUrl = CommerceNativeConfigHelper.getCartItemsUrl(productVariantModel.productVariant?.variantId, quantity, productVariantModel.selectionType ?: 0)
        // Product and variant ids are parsed with toLongOrNull, so a non-numeric id such as "abc"
        // reaches the repository as null.
        val response = this.repository.addToBag(
            productVariantModel.productId?.toLongOrNull(),
            productVariantModel.productVariant?.variantId?.toLongOrNull(),
            quantity,
            cartItemsUrl
        )
        val variant = productVariantModel.productVariant
        val navigationType = productVariantModel.selectionType ?: 0
        // Navigation type 106 is tracked as add to cart, every other type as buy now
        val source = if (navigationType == 106) "add_to_cart" else "buy_now"
        val sku = variant?.sku
        // Kotlin's toString on a null productId gives the text "null", not a null value.
        val id = productVariantModel.productId.toString()
        val name = productVariantModel.productName ?: ""
        // Success only means the repository returned a non-null response.
        val success = response != null

        this.trackAddToCart(success, source, sku, id, name, selectedPosition)
        // Redraws from the repository's cached model after the call; if none is cached, tiles and
        // count are left as they were.
        val updateModel = this.repository.getProductModel()
        if (updateModel != null) {
            showProductTiles(updateModel)
            updateProductCount(updateModel)
        }

        // Only navigation type 108 reports the chosen variant and quantity back to the wrapped
        // view.
        if (navigationType == 108) {
            this.productTileWidgetView.onVariantSelected(variant, quantity, navigationType)
        }

        // Runs whether or not the add succeeded.
        this.notifyDataChanged()
    }

    fun getRtmModel(): RtmModel? {
        return this.repository.getRtmModel()
    }

    /**
     * Reads the widget config three times; any missing config, story or user details leave the
     * matching fields null, and the source is always "product_tray".
     */
    fun buildTileDetailModel(): ProductTileDetailModel {
        val streamId = this.getWidgetViewConfig()?.storyDet?.streamId
        val s = this.getWidgetViewConfig()?.userDet?.id
        val channelId = this.getWidgetViewConfig()?.storyDet?.channelId
        val sessionId = AppSession.getInstance().sessionId
        return ProductTileDetailModel(streamId, s, channelId, sessionId, "product_tray", null, null)
    }

    fun isCurrentStreamProduct(streamId: String?): Boolean {
        // True only when the id is non-null, equals the RTM stream id, and the RTM model reports
        // live; for example, a matching id on a stream that is not live gives false.
        return streamId != null && streamId == this.getRtmModel()?.streamId && this.isRtmLive()
    }

    fun isRtmLive(): Boolean {
        // A missing RTM model or a null isLive counts as not live.
        return this.getRtmModel()?.isLive == true
    }
}
