package com.dorririx.platform.di

import com.dorririx.core_di_holder.DiComponent
import com.dorririx.platform.shoppingBag.data.ShoppingBagRemoteDataSource
import com.dorririx.platform.utility.HtmlHelper
import com.dorririx.platform.live.productdetail.domain.usecase.ProductDetailUseCase
import com.dorririx.platform.shoppingBag.data.ShoppingBagRepository

/** The live platform's data sources and repositories (so far the shopping bag's). */
class DataComponent : DiComponent {
    private val shoppingBagDataSource by lazy { ShoppingBagRemoteDataSource() }

    fun shoppingBagDataSource(): ShoppingBagRemoteDataSource = shoppingBagDataSource
    fun shoppingBagRepository(dataSource: ShoppingBagRemoteDataSource) = ShoppingBagRepository(dataSource)

    private val htmlHelper by lazy { HtmlHelper() }

    fun provideHtmlHelper(): HtmlHelper = htmlHelper

    private val productDetailUseCase by lazy { ProductDetailUseCase() }

    fun provideProductDetailsUseCase(): ProductDetailUseCase = productDetailUseCase
}

/** The product tiles' part of the platform graph (nothing is asked of it yet). */
class ProductTileComponent : DiComponent
