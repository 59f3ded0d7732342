/*
 * Declares what the product tile widget must show and report: product detail and variant sheets,
 * the tile list and its count, loading and error states, and tracking of taps and add-to-cart
 * results.
 */
package com.dorririx.platform.live.commerceTiles.presentation.listeners

import com.dorririx.platform.live.commerceTiles.domain.dataModels.ProductModel
import com.dorririx.platform.live.page.data.widgetconfig.LiveWidgetViewConfig
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductDetailDataModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductVariantsDataModel
import com.dorririx.platform.live.productdetail.data.dtomodel.SelectedProductVariantModel

/** The stream's product tiles widget as its data binding drives it. */
interface ProductTileWidgetView {
    fun showProductDetail(model: ProductDetailDataModel?, position: Int)
    fun trackEvent(eventName: String?, source: String?, position: Int)
    fun showVariantSheet(model: ProductDetailDataModel?, position: Int)
    fun showProductTiles(productModel: ProductModel?)
    fun updateProductCount(model: ProductModel?)
    fun onVariantSelected(variant: ProductVariantsDataModel?, quantity: Int?, navigationType: Int)
    fun openProductVariant(data: SelectedProductVariantModel)
    /**
     * success separates the two tracked add-to-cart outcomes; the other arguments describe the
     * product and its tile.
     */
    fun trackAddToCart(success: Boolean, source: String?, variantSku: String?, id: String?, productName: String?, selectedPosition: Int)
    fun notifyDataChanged()
    fun showLoading()
    fun hideLoading()
    fun showError()
    /**
     * May return null, so callers must handle a widget with no view config.
     */
    fun getWidgetViewConfig(): LiveWidgetViewConfig?
}
