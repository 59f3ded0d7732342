/*
 * Two RecyclerView adapters for the shopping bag screen. Each keeps a public, mutable list that
 * its owner fills, and builds one view holder per row. The bag adapter hands each holder the bag
 * listener; the coupon adapter hands it the scope function and the selection callback. Binding
 * reads the list with getOrNull, so a position past the end binds null instead of throwing.
 */
package com.dorririx.platform.shoppingBag.presentation.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.platform.shoppingBag.data.dataModels.CartItem
import com.dorririx.platform.shoppingBag.data.dataModels.Coupon
import com.dorririx.platform.shoppingBag.presentation.listener.ShoppingBagListener
import com.dorririx.platform.shoppingBag.presentation.view.CartItemViewHolder
import com.dorririx.platform.shoppingBag.presentation.view.CouponItemViewHolder
import kotlinx.coroutines.CoroutineScope

/** The bag's items, one CartItemViewHolder each. */
class CartItemsAdapter(private val listener: ShoppingBagListener) : RecyclerView.Adapter<CartItemViewHolder>() {
    /**
     * The owner edits this list directly, and the adapter is not told of those edits, so the owner
     * must call a notify method after changing it.
     */
    val data = ArrayList<CartItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CartItemViewHolder(parent, listener)
    override fun onBindViewHolder(holder: CartItemViewHolder, position: Int) = holder.bind(data.getOrNull(position))
    override fun getItemCount() = data.size
}

/** The coupons offered, one CouponItemViewHolder each. */
class CouponAdapter(
    private val coroutineScope: () -> CoroutineScope,
    private val couponSelectionListener: ((couponId: String, couponCode: String) -> Unit)?
) : RecyclerView.Adapter<CouponItemViewHolder>() {
    /**
     * Entries may be null, and getOrNull also gives null out of range; the holder's bind receives
     * either one as it is.
     */
    val items = ArrayList<Coupon?>()

    /**
     * The scope is passed on uncalled, as a function, so each holder gets a fresh scope lookup
     * rather than one fixed when the holder is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CouponItemViewHolder(parent, coroutineScope, couponSelectionListener)
    override fun onBindViewHolder(holder: CouponItemViewHolder, position: Int) = holder.bind(items.getOrNull(position))
    override fun getItemCount() = items.size
}
