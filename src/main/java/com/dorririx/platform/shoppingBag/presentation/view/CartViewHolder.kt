/*
 * Shows the cart's items as a nested RecyclerView inside the outer shopping-bag list. The inner
 * adapter and layout manager are created once per holder in init. bind replaces the adapter's data
 * with the model's items, adds a full-width divider on the first bind only and then refreshes the
 * whole inner list.
 */
package com.dorririx.platform.shoppingBag.presentation.view

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorririx.common.utils.DimenUtils
import com.dorririx.platform.R
import com.dorririx.platform.databinding.LiveDestinationBinding
import com.dorririx.platform.ColorResources
import com.dorririx.platform.feed.presentation.recycleview.DividerItemDecoration
import com.dorririx.platform.shoppingBag.data.dataModels.BaseCartModel
import com.dorririx.platform.shoppingBag.data.dataModels.CartItemsModel
import com.dorririx.platform.shoppingBag.presentation.adapters.CartItemsAdapter
import com.dorririx.platform.shoppingBag.presentation.listener.ShoppingBagListener
import com.dorririx.lib_common.di.ResourceProviderComponentHolder

class CartViewHolder(parent: ViewGroup, shoppingBagListener: ShoppingBagListener) :
    ShoppingBagViewHolder(
        LiveDestinationBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.cart_view_holder,
                parent,
                false
            )
        ).root
    ) {

    private val listener = shoppingBagListener
    companion object {
        const val viewType = 0
    }

    /**
     * Binds the already inflated itemView again; the binding built in the super call is not kept.
     */
    private val binding: LiveDestinationBinding = LiveDestinationBinding.bind(itemView)
    private val resourceProvider by lazy { (ResourceProviderComponentHolder.get() as com.dorririx.lib_common.di.ResourceProviderComponent).resourceProvider() }

    init {
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // The listener this holder received is handed to the inner adapter, so item taps reach
            // it directly.
            adapter = CartItemsAdapter(shoppingBagListener)
        }
    }

    override fun bind(cartModel: BaseCartModel) {
        // Models of any other type leave the inner list as it was.
        if (cartModel !is CartItemsModel)
            return

        val recyclerView = binding.recyclerView as RecyclerView
        (recyclerView.adapter as? CartItemsAdapter)?.run {
            // The adapter's own list is mutated in place, which is why notifyDataSetChanged is
            // called at the end.
            data.clear()
            data.addAll(cartModel.cartItems)
            val gradientDrawable = GradientDrawable().apply {
                setColor(resourceProvider.getColor(ColorResources.white_five))
                // A 1dp tall strip as wide as the display; the inset below trims 16dp on the left
                // and 10dp on the right.
                setSize(DimenUtils.displayMetrics.widthPixels, DimenUtils.dpToPx(1))
            }
            val insetDrawable = InsetDrawable(
                gradientDrawable,
                DimenUtils.dpToPx(16),
                0,
                DimenUtils.dpToPx(10),
                0
            )
            // The count check keeps rebinds from stacking dividers; drawables built on later binds
            // go unused.
            if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(DividerItemDecoration(itemView.context).apply {
                this.drawable = insetDrawable
            })
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
