/*
 * Binds one product into a tile view and passes taps on the tile to the callback supplied at
 * construction. bind shows either a logo image or the name text, then derives a whole-number
 * discount from salePrice and mrp and uses it to decide which of the percent-off label,
 * struck-through original price and discounted price are visible. Price and percent strings are
 * formatted through a ResourceProvider fetched lazily from the shared component holder.
 */
package com.dorririx.platform.producttiles.presentation.viewholder

import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.appupdate.s1
import com.dorririx.core.kotlinExtensions.hide
import com.dorririx.core.kotlinExtensions.setClickListener
import com.dorririx.core.kotlinExtensions.show
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.platform.ResourceStrings
import com.dorririx.platform.base.data.models.Product
import com.dorririx.platform.databinding.ProductTileViewBinding

class ProductTileListViewHolder(private val binding: ProductTileViewBinding,
                           private val itemTileClickListener: ((product: Product)-> Unit)) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Resolved on first use inside bind; the as cast throws ClassCastException if the holder's
     * component is not a ResourceProviderComponent.
     */
    private val resourceProvider: ResourceProvider by lazy {
        (ResourceProviderComponentHolder.component.get() as ResourceProviderComponent).resourceProvider()
    }

    fun bind(product: Product?){
        product?.let { product ->
            binding.ptProductImage.s1(product.a())

            val productLogoUrl : String? = product.c()
            // A non-null logo URL replaces the name text; otherwise the name view is shown with
            // d(), or empty text when that is null.
            if(productLogoUrl != null){
                binding.ptProductName.hide()
                binding.ptProductLogoImage.show()
                binding.ptProductLogoImage.s1(productLogoUrl)

            }else {
                binding.ptProductLogoImage.hide()
                binding.ptProductName.show()
                binding.ptProductName.text = product.d() ?: ""

            }

            val salePrice = product.b()
            val mrp = product.e()
            // Discount percentage of the sale price relative to the original price
            val percentOff = if (salePrice != null && mrp != null) {
                ((mrp - salePrice) * 100 / mrp).toInt()
            } else {
                null
            }
            // Example: mrp 1000 and salePrice 750 give (1000 - 750) * 100 / 1000 = 25 through
            // toInt. If either value is null, percentOff stays null and all three price views go
            // INVISIBLE, which keeps their layout space.
            if (percentOff != null) {
                // A zero discount, for example equal prices, hides the percent label and original
                // price, while the sale price below can still be shown.
                if (percentOff != 0) {
                    binding.ptProductPercentOff.text = resourceProvider.getString(ResourceStrings.percent_off, percentOff)
                    binding.ptProductPercentOff.show()
                    binding.ptProductOriginalPrice.show()
                    if (mrp != null) {
                        binding.ptProductOriginalPrice.text = resourceProvider.getString(ResourceStrings.rupee_price, mrp.toInt())
                    } else {
                        binding.ptProductDiscountedPrice.visibility = View.INVISIBLE
                    }
                    // OR keeps the view's existing paint flags and adds the strike-through.
                    binding.ptProductOriginalPrice.paintFlags = binding.ptProductOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    binding.ptProductOriginalPrice.visibility = View.INVISIBLE
                    binding.ptProductPercentOff.visibility = View.INVISIBLE
                }
                if (salePrice != null) {
                    binding.ptProductDiscountedPrice.text = resourceProvider.getString(ResourceStrings.rupee_price, salePrice.toInt())
                    binding.ptProductDiscountedPrice.show()
                } else {
                    binding.ptProductDiscountedPrice.hide()
                }
            } else {
                binding.ptProductPercentOff.visibility = View.INVISIBLE
                binding.ptProductOriginalPrice.visibility = View.INVISIBLE
                binding.ptProductDiscountedPrice.visibility = View.INVISIBLE
            }

            // The lambda captures the product from this bind, so a tap reports the product
            // currently shown in the tile.
            itemView.setClickListener { itemTileClickListener.invoke(product) }
        }
    }
}
