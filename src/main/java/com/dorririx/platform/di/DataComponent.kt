/*
 * Holds lazily built singletons for the live platform's data layer: each private lazy field is
 * created on first call to its getter and reused after that. The shopping bag repository is the
 * exception, built new around whatever data source the caller passes.
 */
package com.dorririx.platform.di

import com.dorririx.core_di_holder.DiComponent
import com.dorririx.platform.live.commerceTiles.data.dataSources.ProductTileLocalDataSource
import com.dorririx.platform.live.commerceTiles.data.dataSources.ProductTileRemoteDataSource
import com.dorririx.platform.live.commerceTiles.data.dataSources.ProductTileRepository
import com.dorririx.platform.live.commerceTiles.data.dataSources.ProductTileWidgetRepositoryImpl
import com.dorririx.platform.shoppingBag.data.ShoppingBagRemoteDataSource
import com.dorririx.platform.utility.HtmlHelper
import com.dorririx.platform.live.productdetail.domain.usecase.ProductDetailUseCase
import com.dorririx.platform.shoppingBag.data.ShoppingBagRepository

/** The live platform's data sources and repositories (so far the shopping bag's). */
class DataComponent : DiComponent {
    private val shoppingBagDataSource by lazy { ShoppingBagRemoteDataSource() }

    fun shoppingBagDataSource(): ShoppingBagRemoteDataSource = shoppingBagDataSource
    /**
     * Not cached: each call wraps the given source in a fresh repository, so callers needing one
     * shared instance must keep it themselves.
     */
    fun shoppingBagRepository(dataSource: ShoppingBagRemoteDataSource) = ShoppingBagRepository(dataSource)

    private val htmlHelper by lazy { HtmlHelper() }

    fun provideHtmlHelper(): HtmlHelper = htmlHelper

    private val productDetailUseCase by lazy { ProductDetailUseCase() }

    fun provideProductDetailsUseCase(): ProductDetailUseCase = productDetailUseCase
}

/** The product tiles' part of the platform graph: the stream's product tiles repository (one for the app). */
class ProductTileComponent : DiComponent {
    /**
     * Built on first access with new local and remote sources, and handed out only as the
     * ProductTileRepository interface.
     */
    private val productTileRepository by lazy { ProductTileWidgetRepositoryImpl(ProductTileLocalDataSource(), ProductTileRemoteDataSource()) }

    fun getProductTileRepository(): ProductTileRepository = productTileRepository
}
