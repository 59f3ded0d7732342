/*
 * Renders one product variant row: bind sets the name, shows or hides the stock-left count and
 * greys it and strikes through the name when stock is zero, and wires taps to the listener with
 * the variant and its adapter position. setSelectedState is called separately and only restyles
 * the row as selected or unselected. Both methods read colors through a ResourceProvider that is
 * resolved once per holder.
 */
package com.dorririx.platform.live.productdetail.presentation.viewHolder

import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.core.kotlinExtensions.hide
import com.dorririx.core.kotlinExtensions.setClickListener
import com.dorririx.core.kotlinExtensions.show
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.platform.ColorResources
import com.dorririx.platform.databinding.ProductVariantItemBinding
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductVariantsDataModel

class ProductVariantViewHolder(val binding: ProductVariantItemBinding,
                               val listener:(variant: ProductVariantsDataModel, index: Int)->Unit) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Resolved on the first color lookup rather than when the holder is constructed.
     */
    private val resourceProvider: ResourceProvider by lazy {
        ((ResourceProviderComponentHolder.getResourceProviderComponent() as ResourceProviderComponent)
            .resourceProvider())
    }

    fun bind(variant: ProductVariantsDataModel?) {

        // A null variant returns early, so a recycled row keeps whatever the previous bind left on
        // it.
        if(variant == null) return

        with(binding) {

            textProductVariantName.text = variant.variantName
            // Clears the strike-through first because a recycled holder may still carry it from an
            // out-of-stock variant; only the zero-stock branch sets it again.
            textProductVariantName.paintFlags = textProductVariantName.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()

            itemView.setClickListener {
                // The position is read when the tap happens, not at bind time, so it follows later
                // moves and can be RecyclerView.NO_POSITION if the row was removed.
                listener.invoke(variant, bindingAdapterPosition)
            }

            // With no stockLeftText the count is hidden and the name is never struck through, even
            // when stock is 0.
            if(variant.stockLeftText == null)
                textVariantLeftCount.hide()
            else {
                textVariantLeftCount.show()
                // Out of stock: grey count text and struck-through variant name
                if((variant.stock ?: 0) == 0) {
                    textVariantLeftCount.text = variant.stockLeftText
                    textVariantLeftCount.setTextColor(resourceProvider.getColor(ColorResources.grey_shade_text_light))
                    textProductVariantName.paintFlags = textProductVariantName.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    textVariantLeftCount.text = variant.stockLeftText
                    textVariantLeftCount.setTextColor(resourceProvider.getColor(ColorResources.strawberry))
                }
            }
        }
    }

    /**
     * Sets the name's typeface and color, which bind leaves alone, so a recycled row shows the
     * last selection state applied to it.
     */
    fun setSelectedState(isOn: Boolean) {

        if(isOn) {
            binding.imageVariantPointer.show()
            binding.textProductVariantName.typeface = Typeface.DEFAULT_BOLD
            binding.textProductVariantName.setTextColor(resourceProvider.getColor(ColorResources.strawberry))
            // A new GradientDrawable is built on each call, with only a fill color.
            itemView.background = GradientDrawable().apply {
                setColor(resourceProvider.getColor(ColorResources.strawberry_o_05))
            }
        } else {
            binding.imageVariantPointer.hide()
            binding.textProductVariantName.typeface = Typeface.DEFAULT
            binding.textProductVariantName.setTextColor(resourceProvider.getColor(ColorResources.grey_shade_text))
            itemView.background = GradientDrawable().apply {
                setColor(resourceProvider.getColor(ColorResources.white))
            }
        }
    }
}
