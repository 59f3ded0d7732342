package com.dorririx.platform.live.commerceTiles.domain.dataModels

import com.google.gson.annotations.SerializedName
import com.dorririx.core.gson.BaseModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductDetailDataModel
import kotlinx.parcelize.Parcelize

/**
 * Both fields are nullable, and the list may also hold null entries.
 */
@Parcelize
data class ProductModel(
    @SerializedName("switchTime")
    val switchTime: Long?,
    @SerializedName("products")
    val productList: ArrayList<ProductDetailDataModel?>?,
) : BaseModel()
